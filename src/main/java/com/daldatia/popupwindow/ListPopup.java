/*
 * Base for list popups on the right of the screen. Subclasses supply the row texts and handle
 * taps. show builds the list view and a non-focusable popup sized from the activity's window, and
 * the dismiss listener reports the subclass's from code to listener. refreshList reloads rows into
 * the adapter from the last show and does nothing before the first show.
 */
package com.daldatia.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daldatia.listener.OnPopWindowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list popup on the right of the classroom screen, shared by the file list and the roster:
 * shows texts, reports taps, tells the action bar (code "from") when it closes.
 */
abstract class ListPopup {
    private final int from;
    private PopupWindow popupWindow;
    private ArrayAdapter<String> adapter;
    OnPopWindowListener listener;

    ListPopup(int from) {
        this.from = from;
    }

    /** The rows' texts, now. */
    abstract List<String> rows();

    /** Row position was tapped. */
    abstract void onRowClick(int position);

    void show(Context context) {
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        // rows() is copied into a new ArrayList because refreshList later calls clear and addAll
        // on the adapter, which throw on a fixed-size list.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(rows()));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(position);
            }
        });
        View decor = ((Activity) context).getWindow().getDecorView();
        // The popup takes a third of the window's width and its full height, so a width of 1080
        // gives 360. Before layout the decor reports 0, and 400 by 600 pixels are used instead.
        popupWindow = new PopupWindow(list, decor.getWidth() / 3 > 0 ? decor.getWidth() / 3 : 400,
                decor.getHeight() > 0 ? decor.getHeight() : 600, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable but touchable outside, so a touch outside dismisses it, and that also
        // fires onPopWindowDiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) listener.onPopWindowDiss(from);
            }
        });
        popupWindow.showAtLocation(decor, Gravity.END | Gravity.TOP, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(rows());
            adapter.notifyDataSetChanged();
        }
    }
}
