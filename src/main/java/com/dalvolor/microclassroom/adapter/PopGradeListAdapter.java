package com.dalvolor.microclassroom.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The choices of the bottom picker popup, one centred row each, shown as the grade popup shows its grades.
 */
public class PopGradeListAdapter extends GradeListAdapter {

    public PopGradeListAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
