package com.dalvolor.microclassroom.ui.homework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.model.data.api.ApiService;
import com.dalvolor.microclassroom.model.data.api.RetrofitClient;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Home tab tests share: the state a user has reached before (a later run with a saved
 * grade, logged in), starting Main, and a user's taps.
 */
public final class Screens {

    private Screens() {
    }

    /** A later run with grade 3 chosen: Main opens on the Home tab. */
    public static Activity main() {
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        AppDataDourceInjection.provideRepository().saveCurrGrade(grade);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        return main;
    }

    /**
     * Stores the login as the app does after an SMS login (token, user, user id, mobile), with a
     * token the server issued for that user.
     */
    public static UserBean login(String userId) throws IOException {
        DataSourceRepository model = AppDataDourceInjection.provideRepository();
        String token = RetrofitClient.getInstance().create(ApiService.class)
                .refToken(AppConfig.APP_SECRET, userId).execute().body().getData().getToken();
        UserBean user = model.getUserInfo(token, userId).blockingFirst().getData();
        model.saveUserName(user.getUser_mobile());
        model.saveToken(token);
        model.saveUserInfo(user);
        model.saveUserId(user.getUser_id());
        model.setMobile(user.getUser_id(), user.getUser_mobile());
        return user;
    }

    /** Follows the activity the last tap started. */
    public static Activity follow(Class<? extends Activity> expected, int seconds) {
        Intent next = next(seconds);
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // shown, the screen's window gets the focus, as on a phone
        Activity a = Robolectric.buildActivity(expected, next).setup().windowFocusChanged(true).get();
        idle(2);
        return a;
    }

    public static Intent next(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            idle(Duration.ofMillis(100));
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle(int seconds) {
        idle(Duration.ofSeconds(seconds));
    }

    /** Lets time pass on the main looper, a tenth of it also in real time for the server's answers. */
    private static void idle(Duration d) {
        for (long ms = 0; ms < d.toMillis(); ms += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Taps the shown view with this text (or content description), then lets a second pass. */
    public static void tap(Activity a, String text) {
        if (!tap(a.getWindow().getDecorView(), text)) throw new AssertionError("nothing shown says " + text + ": " + texts(a));
        idle(1);
    }

    private static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if ((v instanceof TextView && text.contentEquals(((TextView) v).getText())) || (v.getContentDescription() != null && text.contentEquals(v.getContentDescription()))) {
            // the tap lands on the text's nearest clickable container, as a finger's would
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Swipes the banner to the page with this title, then taps the page's middle. */
    public static void tapBanner(Activity main, String title) {
        View banner = main.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        int page = -1;
        // the banner turns by itself too: swipe again until the page shows laid out, still current
        for (int tries = 0; tries < 5 && page < 0; tries++) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                if (texts(banner).contains(title)) break;
            }
            int current = pager.getCurrentItem();
            idle(Duration.ofMillis(100));
            if (pager.getCurrentItem() == current && pager.getScrollX() == current * pager.getWidth() && texts(banner).contains(title)) page = current;
        }
        if (page < 0) throw new AssertionError("no banner " + title + ": " + texts(banner));
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }
}
