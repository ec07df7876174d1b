/*
 * Renders HTML in a TextView, first wrapping each occurrence of an optional key in a red font tag.
 * replaceOutsideTags replaces the key only in text between tags, so tag names and attributes are
 * never altered, and the result then goes through Html.fromHtml.
 */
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
            html = replaceOutsideTags(html, highlightKey, "<font color=\"" + KEY_COLOR + "\">" + highlightKey + "</font>");
        }
        textView.setText(Html.fromHtml(html));
    }

    private static String replaceOutsideTags(String html, String key, String replacement) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < html.length()) {
            // Each pass copies text up to the next '<' with the key replaced, then copies the tag
            // through its '>' unchanged; for "a<b>a" with key "b", the output stays "a<b>a".
            int lt = html.indexOf('<', i);
            int end = lt < 0 ? html.length() : lt;
            sb.append(html.substring(i, end).replace(key, replacement));
            if (lt < 0) {
                break;
            }
            int gt = html.indexOf('>', lt);
            // An unclosed '<' copies the rest of the string as a tag, so text after it is not
            // highlighted.
            int tagEnd = gt < 0 ? html.length() : gt + 1;
            sb.append(html, lt, tagEnd);
            i = tagEnd;
        }
        return sb.toString();
    }
}
