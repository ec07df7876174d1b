package com.dalvolor.microclassroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.model.data.api.ApiService;
import com.dalvolor.microclassroom.model.data.api.RetrofitClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.WxtServer;

/**
 * What the shop tests do as the host and the user: a stored login as the app keeps it after a
 * login, starting a screen, letting time pass, reading and tapping the texts on screen.
 */
public final class ShopScreens {

    private ShopScreens() {
    }

    /** Stores the login of the user as the app does after a login, with a token from Api/Auth/getToken. */
    public static DataSourceRepository logIn(String userId) throws Exception {
        WxtServer.start();
        // A new process has an empty event bus; Robolectric keeps static state from the tests
        // before, whose finished screens are still subscribed.
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
        Utils.init(RuntimeEnvironment.getApplication());
        DataSourceRepository model = AppDataDourceInjection.provideRepository();
        String token = RetrofitClient.getInstance().create(ApiService.class)
                .refToken(AppConfig.APP_SECRET, userId).execute().body().getData().getToken();
        UserBean user = model.getUserInfo(token, userId).blockingFirst().getData();
        model.saveUserName(user.getUser_mobile());
        model.saveToken(token);
        model.saveUserInfo(user);
        model.saveUserId(userId);
        return model;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        return activity;
    }

    /** Starts the screen the last tap asked for, after checking it is the expected one. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next = nextActivity(3);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }

    /** Lets the seconds pass on the main thread, giving the server's answers real time to come back. */
    public static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) idle100();
    }

    private static void idle100() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent nextActivity(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            idle100();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts shown in the activity and in any dialog laid over it. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View root : roots(activity)) texts(root, out);
        return out;
    }

    /** Taps the view, as a finger would. */
    public static void tap(View v) {
        if (v.isEnabled()) v.performClick();
        idle(1);
    }

    /** Taps the shown view whose text is the given one, as a finger would. */
    public static void tap(Activity activity, String text) {
        // as a user would, waits up to 3 s for it to show
        for (int wait = 0; wait < 30; wait++) {
            for (View root : roots(activity)) {
                if (tap(root, text)) {
                    idle(1);
                    return;
                }
            }
            idle100();
        }
        throw new AssertionError("no shown view says " + text + ": " + texts(activity));
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d.getContext()) == activity) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** Shown and given room on the screen. */
    private static boolean seen(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    private static Context owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    private static void texts(View v, List<String> out) {
        if (!seen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static boolean tap(View v, String text) {
        if (!seen(v)) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            // a disabled view takes no taps
            if (v.isEnabled()) v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
