package com.dalvolor.microclassroom.binding;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapter that shows HTML text with every occurrence of the search key in red (the
 * sinology search results).
 */
public class HtmlTextView {
    private static final String KEY_COLOR = "#FF0000";

    @BindingAdapter(value = {"htmlText", "highlightKey"}, requireAll = false)
    public static void htmlText(TextView textView, String text, String highlightKey) {
        String html = text == null ? "" : text;
        if (!TextUtils.isEmpty(highlightKey)) {
            html = html.replace(highlightKey, "<font color=\"" + KEY_COLOR + "\">" + highlightKey + "</font>");
        }
        textView.setText(Html.fromHtml(html));
    }
}
