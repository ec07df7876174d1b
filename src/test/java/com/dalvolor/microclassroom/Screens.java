package com.dalvolor.microclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvolor.microclassroom.activity.GuidePageActivity;
import com.dalvolor.microclassroom.activity.LoginActivity;
import com.dalvolor.microclassroom.activity.MainTabActivity;
import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.model.data.api.ApiService;
import com.dalvolor.microclassroom.model.data.api.RetrofitClient;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.subjects.PublishSubject;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WxtServer;

/**
 * What the job tests do as the user and the host: a new run of the app, a stored login and grade,
 * starting and following screens, letting time pass for the servers' replies, reading the texts
 * shown, tapping them and typing.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Each test is a new run of the app: the server stand-in is up, and what a run keeps in static
     * fields (the view model factory with its Application, the event bus) starts anew.
     */
    public static void newRun() {
        WxtServer.start();
        AppViewModelFactory.destroyInstance();
        // Robolectric keeps static state from the tests before, whose finished screens are still subscribed
        try {
            Field bus = RxBus.class.getDeclaredField("bus");
            bus.setAccessible(true);
            bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A later run: the agreement accepted before, grade 3 chosen. */
    public static void laterRun() {
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        AppDataDourceInjection.provideRepository().saveCurrGrade(grade);
    }

    /** Main of a later run, on the Home tab. */
    public static Activity main() {
        laterRun();
        return start(MainActivity.class, null);
    }

    /**
     * Stores the login as the app does after an SMS login (token, user, user id, mobile), with a
     * token the server issued for that user.
     */
    public static DataSourceRepository logIn(String userId) throws IOException {
        DataSourceRepository model = AppDataDourceInjection.provideRepository();
        String token = RetrofitClient.getInstance().create(ApiService.class)
                .refToken(AppConfig.APP_SECRET, userId).execute().body().getData().getToken();
        UserBean user = model.getUserInfo(token, userId).blockingFirst().getData();
        model.saveUserName(user.getUser_mobile());
        model.saveToken(token);
        model.saveUserInfo(user);
        model.saveUserId(userId);
        model.setMobile(userId, user.getUser_mobile());
        return model;
    }

    /** The older version's first run: the guide, swiped to its last page, whose button opens the home tabs. */
    public static ActivityController<MainTabActivity> oldHome() {
        Activity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(1);
        tap(guide, "立即体验");
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class, started(MainTabActivity.class)).setup();
        idle(1);
        return home;
    }

    /** Logs in on the older version's school-account login screen opened from the "mine" tab. */
    public static void oldLogIn(Activity home, String user, String password) {
        tap(home, "我的");
        tap(home, "您还没有登录，点击登录");
        Activity login = follow(LoginActivity.class);
        type(login, "用户名", user);
        type(login, "密码", password);
        tap(login, "登录");
        idle(3);
        assertTrue("login done: " + texts(login), login.isFinishing());
    }

    /** Lets the seconds pass on the main looper, with real time for the servers' replies. */
    public static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) tick();
    }

    /** A tenth of a second on the main looper, after a tenth of that in real time. */
    private static void tick() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets time pass until the condition holds (a server's reply is in), at most 10 s of real time; whether it holds. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            tick();
        }
        return true;
    }

    /** The activity the app starts next, waited for up to the seconds; null if none. */
    public static Intent nextActivity(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            tick();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity the app starts next (waited for as by until), checked to be of this type. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("the screen started", type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    /** Creates and shows the activity the app starts next, after checking it is of this type. */
    public static <T extends Activity> T follow(Class<T> type) {
        return start(type, started(type));
    }

    /** Creates and shows the activity (its window gets the focus, as on a phone), then lets a second pass. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        idle(1);
        return activity;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown in the activity and in the dialogs over it. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View root : roots(activity)) out.addAll(texts(root));
        return out;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Taps the shown view with this text (or content description) in the activity or a dialog over
     * it, as a user would waiting up to 3 s for it to show; then lets a second pass.
     */
    public static void tap(Activity activity, String text) {
        for (int wait = 0; wait < 30; wait++) {
            for (View root : roots(activity)) {
                if (tap(root, text)) {
                    idle(1);
                    return;
                }
            }
            tick();
        }
        throw new AssertionError("no shown view says " + text + ": " + texts(activity));
    }

    /** Taps the shown view with this text (or content description, or hint where it has no text); false if none is shown. */
    public static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (says(v, text)) {
            View target = control(v);
            if (!target.isClickable() && target.getParent() instanceof AdapterView) {
                // a row of a list: the list reports the row's click
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return true;
            }
            if (target.isClickable()) {
                // a disabled view takes no taps
                if (target.isEnabled()) target.performClick();
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Whether the view shows this text, or has it as content description, or as the hint it shows with no text. */
    public static boolean says(View v, String text) {
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return true;
        if (!(v instanceof TextView)) return false;
        TextView t = (TextView) v;
        return text.contentEquals(t.getText()) || (t.length() == 0 && t.getHint() != null && text.contentEquals(t.getHint()));
    }

    /** What a finger on the view lands on: its nearest clickable container (itself too), or else the list row it is in. */
    public static View control(View v) {
        View target = v;
        while (!target.isClickable() && !(target.getParent() instanceof AdapterView) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target;
    }

    /** A finger's tap at the middle of the view: it lands on whatever shows topmost there. Then a second passes. */
    public static void touch(View v) {
        Rect at = bounds(v);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        idle(1);
    }

    /** Taps the button of the list row that shows this text, then lets a second pass. */
    public static void tapInRow(Activity activity, String row, String button) {
        View v = find(activity.getWindow().getDecorView(), TextView.class, t -> row.contentEquals(t.getText()));
        while (!texts(v).contains(button)) v = (View) v.getParent();
        assertTrue(tap(v, button));
        idle(1);
    }

    /** The decor views of the dialogs shown over the activity, the newest first, then its own. */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d.getContext()) == activity) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static Context owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** Where the view is drawn in its window. */
    public static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Types into the field whose hint is the given one. */
    public static void type(Activity activity, String hint, String text) {
        EditText field = find(activity.getWindow().getDecorView(), EditText.class, f -> f.getHint() != null && hint.contentEquals(f.getHint()));
        assertNotNull("no field \"" + hint + "\"", field);
        field.setText(text);
    }

    /** The first view of the type in v (v itself too) that passes the test; null if none. */
    public static <T extends View> T find(View v, Class<T> type, Predicate<T> test) {
        if (type.isInstance(v) && test.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps "获取验证码", drags the captcha's slider to its end, and returns the SMS code the server
     * stand-in prints for this mobile.
     */
    public static String smsCode(Activity activity, String mobile) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Dialog captcha = ShadowDialog.getLatestDialog();
            if (captcha == null || !captcha.isShowing() || find(captcha.getWindow().getDecorView(), SeekBar.class, s -> true) == null) {
                tap(activity, "获取验证码");
                captcha = ShadowDialog.getLatestDialog();
            }
            SeekBar slider = find(captcha.getWindow().getDecorView(), SeekBar.class, s -> true);
            slider.setProgress(slider.getMax());
            Pattern code = Pattern.compile("SMS code for " + mobile + " .*: (\\d{6})");
            Matcher[] m = new Matcher[1];
            until(() -> (m[0] = code.matcher(printed.toString())).find());
            assertTrue("no code printed for " + mobile + ": " + printed, m[0].find(0));
            idle(1);
            return m[0].group(1);
        } finally {
            System.setOut(out);
            System.out.print(printed);
        }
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
            tick();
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

    /** A photo the user has on the device, as a file the picker can hand over. */
    public static Uri photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
