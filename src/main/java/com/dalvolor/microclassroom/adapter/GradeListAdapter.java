/*
 * Shows a list of strings as full-width rows built in code: a centred TextView with 12 dp padding
 * on each side, reused when the list recycles a row.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The grades of the grade popup, one centred row each.
 */
public class GradeListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list is kept as is, so changes the caller makes to it show after the list is
     * refreshed.
     */
    private final ArrayList<String> mList;

    public GradeListAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this adapter, which only makes TextViews.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(mContext);
            text.setGravity(Gravity.CENTER);
            // 12 dp in pixels: at density 2 the padding is 24 px.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            // AbsListView.LayoutParams because the row's parent is a list view.
            text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Set on every call, since a recycled row still shows its old text.
        text.setText(mList.get(position));
        return text;
    }
}
