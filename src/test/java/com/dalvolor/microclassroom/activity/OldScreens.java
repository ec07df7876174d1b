package com.dalvolor.microclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the older screens' job tests do as a user and as the host: start the old entry, follow
 * started screens, tap a shown text, type, read what is shown.
 */
final class OldScreens {

    private OldScreens() {
    }

    /** The first run: the guide, swiped to its last page, whose button opens the home tabs. */
    static ActivityController<MainTabActivity> openHome() {
        Activity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(1);
        press(guide, "立即体验");
        return follow(MainTabActivity.class);
    }

    /** Logs in on the school-account login screen opened from the "mine" tab. */
    static void logIn(Activity home, String user, String password) {
        press(home, "我的");
        idle(1);
        press(home, "您还没有登录，点击登录");
        Activity login = follow(LoginActivity.class).get();
        type(login, R.id.et_user, user);
        type(login, R.id.et_password, password);
        press(login, "登录");
        idle(3);
        assertTrue("login done: " + texts(login), login.isFinishing());
    }

    /** The screen the app started last, built from its intent. */
    static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        Intent next = nextActivity(3);
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        idle(1);
        return controller;
    }

    static Intent nextActivity(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            idleMillis(100);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle(int seconds) {
        // replies come on OkHttp's threads and are posted to the main looper
        for (int i = 0; i < seconds * 10; i++) idleMillis(100);
    }

    private static void idleMillis(long millis) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Taps the shown text; fails with what is shown when it is not there. */
    static void press(Activity screen, String text) {
        assertTrue("\"" + text + "\" not among " + texts(screen), tap(screen.getWindow().getDecorView(), text));
    }

    static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // the tap lands on the text's nearest clickable container, as a finger's would
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                if (target.getParent() instanceof AdapterView) {
                    // a row of a list: the list reports the row's click
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    return true;
                }
                target = (View) target.getParent();
            }
            if (target.isClickable()) {
                target.performClick();
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
