package com.beltemex.fragment;

import android.support.v4.app.Fragment;

/**
 * The person tab of WangxiaoActivity, added once to its container and then shown or hidden.
 */
public class PersonFragment extends Fragment {
}
