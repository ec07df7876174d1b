/*
 * Drives the splash screen under Robolectric through a first start and a later start of the app,
 * and checks which screens follow and what they show. Each test begins from newRun and leans on
 * the Screens helpers to follow started activities, tap by text, let queued work run and collect
 * shown texts. The first start passes through the user agreement to the main screen with a grade
 * chooser. The later start shows a cached ad, then grade 3 content, and sends a logged-out user
 * from the "我的" tab to login.
 */
package com.dalvolor.microclassroom.ui.splash;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.laterRun;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.UserAgreementActivity;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before each test, so the first-run test does not see state left by another test.
        newRun();
    }

    @Test
    public void firstRunAsksForTheAgreementThenOpensMainWithTheGradeChooser() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        tap(follow(UserAgreementActivity.class), "同意");
        Activity main = follow(MainActivity.class);
        // The "is_first" preference is read with a default of 0, so 1 here means agreeing recorded
        // the first run.
        assertEquals(1, SPUtils.getInstance().getInt("is_first", 0));

        // Lets pending work run before the shown texts are collected.
        idle(2);
        List<String> shown = texts(main);
        assertTrue("no grade yet, so the grade chooser is offered: " + shown, shown.contains("三年级"));
    }

    @Test
    public void laterRunShowsTheCachedAdThenMainWithTheHomeTabForTheSavedGrade() {
        laterRun();
        // the start before kept the server's ads for this one, as the splash does
        DataSourceRepository model = AppDataDourceInjection.provideRepository();
        // blockingFirst waits for the first reply of the ad request; saving it under the same key
        // lets the splash find a cached ad on this start.
        model.saveAdList(AppConfig.APP_SECRET, model.getAdList(AppConfig.APP_SECRET).blockingFirst().getData());

        Activity splash = start(SplashActivity.class, null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lyt_ad).getVisibility());
        ImageView ad = splash.findViewById(R.id.image_ad);
        // The picture arrives after the screen is up, so until keeps polling and returns whether
        // the drawable ever appeared.
        assertTrue("the ad's picture from the server shows", until(() -> ad.getDrawable() != null));
        Activity main = follow(MainActivity.class);
        idle(2);
        List<String> shown = texts(main);
        // Grade 3 has English but not physics, so both checks together tell grade 3 from a later
        // grade.
        assertTrue("subjects of grade 3 from the server: " + shown, shown.contains("英语") && !shown.contains("物理"));
        assertTrue("its reference books: " + shown, shown.contains("英语三年级上册 同步练习"));
        View banner = main.findViewById(R.id.banner);
        assertEquals("the server's banners", View.VISIBLE, banner.getVisibility());
        // Looks through the banner's views for an ImageView whose picture has loaded.
        assertTrue("a banner's picture shows", until(() -> find(banner, ImageView.class, i -> i.getDrawable() != null) != null));

        tap(main, "我的");
        // a logged-out user is sent to log in
        started(LoginYzmActivity.class);
    }
}
