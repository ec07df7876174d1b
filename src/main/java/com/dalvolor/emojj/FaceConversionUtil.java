package com.dalvolor.emojj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the face codes of a comment ("[name]") into face pictures: a code whose picture
 * (drawable "emoji_name") the app holds is drawn at text size; any other text stays as it is.
 */
public class FaceConversionUtil {

    private static final Pattern FACE = Pattern.compile("\\[([a-z0-9_]+)\\]");

    public static CharSequence getExpressionString(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = FACE.matcher(text);
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier("emoji_" + matcher.group(1), "drawable",
                    context.getPackageName());
            if (resId != 0) {
                Drawable face = context.getResources().getDrawable(resId);
                face.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(face), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
