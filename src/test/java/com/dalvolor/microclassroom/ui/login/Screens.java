package com.dalvolor.microclassroom.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account tests do as a user would: tap by text, type by hint, read the screen. */
public final class Screens {

    private Screens() {
    }

    public static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass until the condition holds (a server reply has arrived), at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity started, waited for up to 3 s, already created and shown. */
    public static Activity next(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue("expected " + expected.getSimpleName(), next[0] != null
                && expected.getName().equals(next[0].getComponent().getClassName()));
        Activity a = Robolectric.buildActivity(expected, next[0]).setup().get();
        idle(500);
        return a;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        texts(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void tap(Activity a, String text) {
        assertTrue("no \"" + text + "\" on " + texts(a), tap(a.getWindow().getDecorView(), text));
        idle(300);
    }

    public static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // the tap lands on the text's nearest clickable container, as a finger's would
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the text in the dialog on top. */
    public static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no \"" + text + "\" in a dialog", d != null && d.isShowing() && tap(d.getWindow().getDecorView(), text));
        idle(300);
    }

    /** Types into the field whose hint is the given one. */
    public static void type(Activity a, String hint, String text) {
        EditText field = field(a.getWindow().getDecorView(), hint);
        assertTrue("no field \"" + hint + "\"", field != null);
        field.setText(text);
    }

    private static EditText field(View v, String hint) {
        if (v instanceof EditText && ((EditText) v).getHint() != null && hint.contentEquals(((EditText) v).getHint())) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = field(((ViewGroup) v).getChildAt(i), hint);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Taps "获取验证码", drags the captcha's slider to its end, and returns the SMS code the server
     * stand-in prints for this mobile.
     */
    public static String smsCode(Activity a, String mobile) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Dialog captcha = ShadowDialog.getLatestDialog();
            if (captcha == null || !captcha.isShowing() || find(captcha.getWindow().getDecorView(), SeekBar.class) == null) {
                tap(a, "获取验证码");
                captcha = ShadowDialog.getLatestDialog();
            }
            SeekBar slider = find(captcha.getWindow().getDecorView(), SeekBar.class);
            slider.setProgress(slider.getMax());
            Pattern code = Pattern.compile("SMS code for " + mobile + " .*: (\\d{6})");
            Matcher[] m = new Matcher[1];
            until(() -> (m[0] = code.matcher(printed.toString())).find());
            assertTrue("no code printed for " + mobile + ": " + printed, m[0].find(0));
            idle(300);
            return m[0].group(1);
        } finally {
            System.setOut(out);
            System.out.print(printed);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
