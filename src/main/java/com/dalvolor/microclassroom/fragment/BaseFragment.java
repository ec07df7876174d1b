package com.dalvolor.microclassroom.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.app.App;

/**
 * Base of the older fragments: gives them their context and the application.
 */
public class BaseFragment extends Fragment {

    protected Context ctx;
    protected App mAapplication;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ctx = context;
        mAapplication = (App) context.getApplicationContext();
    }
}
