package com.beltemex.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the Wangxiao screens: an AppCompatActivity, so they hold support fragments.
 */
public class BaseActivity extends AppCompatActivity {
}
