package com.dalvolor.microclassroom.ui.question;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.data.api.ApiService;
import com.dalvolor.microclassroom.model.data.api.RetrofitClient;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WxtServer;

/**
 * What the job tests do as the user and the host: a stored login and grade, taps by text, the
 * texts shown, the next activity started.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Each test is a new run of the app: the server stand-in is up, and what a run keeps in static
     * fields (the view model factory with its Application) starts anew.
     */
    public static void newRun() {
        WxtServer.start();
        AppViewModelFactory.destroyInstance();
    }

    /**
     * A later run (agreement accepted, grade 3 chosen) of a user who has logged in: the login
     * stored as the app stores it, with a token the server issued.
     */
    public static void loggedIn(String userId) throws IOException {
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
        local.saveCurrGrade(grade);
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        String token = api.refToken(AppConfig.APP_SECRET, userId).execute().body().getData().getToken();
        UserBean user = api.getUserInfo(token, userId).blockingFirst().getData();
        local.saveUserName(user.getUser_mobile());
        local.saveToken(token);
        local.saveUserInfo(user);
        local.saveUserId(userId);
    }

    /** The window of the dialog fragment shown under this tag. */
    public static View dialog(FragmentActivity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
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

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Lets time pass (on the clock and for the server's replies) until a shown view has this text;
     * then the texts shown.
     */
    public static List<String> waitForText(View root, String text, int seconds) throws InterruptedException {
        return waitFor(root, shown -> shown.contains(text), seconds);
    }

    /** Lets time pass until the texts shown are as asked; then those texts. */
    public static List<String> waitFor(View root, Predicate<List<String>> done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.test(texts(root)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return texts(root);
    }

    public static Intent waitForNextActivity(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /** Clicks the shown view with this text (its nearest clickable container); false if none is shown. */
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

    /** Lets time pass until a toast shows; its text. */
    public static String waitForToast() throws InterruptedException {
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
