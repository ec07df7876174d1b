package com.dalvolor.microclassroom.ui.splash;

import com.dalvolor.microclassroom.app.AppViewModelFactory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.AdBean;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;
import com.dalvolor.microclassroom.ui.common.UserAgreementActivity;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.WxtServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        WxtServer.start();
        AppViewModelFactory.destroyInstance();
    }

    @Test
    public void firstRunAsksForTheAgreementThenOpensMainWithTheGradeChooser() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForNextActivity(3);
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());

        Activity agreement = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        assertTrue(tap(agreement.getWindow().getDecorView(), "同意"));
        next = waitForNextActivity(1);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SPUtils.getInstance().getInt("is_first", 0));

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue("no grade yet, so the grade chooser is offered: " + shown, shown.contains("三年级"));
    }

    @Test
    public void laterRunShowsTheCachedAdThenMainWithTheHomeTabForTheSavedGrade() {
        SPUtils.getInstance().put("is_first", 1);
        AdBean ad = new AdBean();
        ad.setAd_img("http://wxt.example/static/ad.png");
        LocalDataSourceImpl.getInstance().saveAdList(AppConfig.APP_SECRET, new ArrayList<>(Collections.singletonList(ad)));
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        LocalDataSourceImpl.getInstance().saveCurrGrade(grade);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lyt_ad).getVisibility());
        Intent next = waitForNextActivity(5);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue("subjects of grade 3 from the server: " + shown, shown.contains("英语") && !shown.contains("物理"));
        assertTrue("its reference books: " + shown, shown.contains("英语三年级上册 同步练习"));
        assertEquals("the server's banners", View.VISIBLE, main.findViewById(R.id.banner).getVisibility());

        assertTrue(tap(main.getWindow().getDecorView(), "我的"));
        next = waitForNextActivity(1);
        assertEquals("a logged-out user is sent to log in", LoginYzmActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent waitForNextActivity(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // the tap lands on the text's nearest clickable container, as a finger's would
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
