package com.dalvolor.microclassroom.activity;

import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

/**
 * Help for the code search: where the 12-character video code is printed in a book and how to
 * type or scan it.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        HeaderLayout header = (HeaderLayout) findViewById(R.id.headerLayout);
        header.showTitle(R.string.title_help);
        header.showBackButton();
    }
}
