/*
 * Robolectric tests of the Home tab on MainActivity. One test switches the grade through the
 * picker and checks that the subjects and books follow the new grade. The other taps banners by
 * their titles, first logged out and then after logIn on the same Main screen, and checks which
 * activity each one starts or which url it carries.
 */
package com.dalvolor.microclassroom.ui.home;

import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.tapBanner;
import static com.dalvolor.microclassroom.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.question.OnLineActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Home tab: another grade chosen, and where its banners lead (the homework banner for a
 * logged-in user is followed in HomeworkAnswersTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void anotherGradeListsItsSubjectsAndBooks() {
        Activity main = main();
        // Tapping the current grade opens the picker; 八年级 is chosen and confirmed, and idle(3)
        // lets the new grade's content load.
        tap(main, "三年级");
        tap(main, "八年级");
        tap(main, "确定");
        idle(3);
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("八年级") && shown.contains("物理") && shown.contains("语文八年级上册 同步练习"));
        // The third-grade book must be gone, not merely joined by the eighth-grade one.
        assertFalse(shown.toString(), shown.contains("语文三年级上册 同步练习"));
    }

    @Test
    public void bannersOpenTheScreensTheirAddressesName() throws Exception {
        Activity main = main();
        tapBanner(main, "作业答案");
        // Logged out, the homework banner leads to the SMS login screen instead of the answers.
        started(LoginYzmActivity.class);

        // Logging in affects the same Main instance, so the remaining banners are tapped without
        // reopening it.
        logIn("1");
        tapBanner(main, "名师答疑");
        started(OnLineActivity.class);
        tapBanner(main, "真题试卷");
        started(TestPaperActivity.class);
        tapBanner(main, "开学季");
        // A web banner opens X5WebViewActivity with its address as the url extra.
        assertEquals("http://wxt.example/activity/school", started(X5WebViewActivity.class).getStringExtra("url"));
    }
}
