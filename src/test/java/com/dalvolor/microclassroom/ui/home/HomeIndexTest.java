package com.dalvolor.microclassroom.ui.home;

import com.dalvolor.microclassroom.app.AppViewModelFactory;
import static com.dalvolor.microclassroom.ui.homework.Screens.idle;
import static com.dalvolor.microclassroom.ui.homework.Screens.login;
import static com.dalvolor.microclassroom.ui.homework.Screens.main;
import static com.dalvolor.microclassroom.ui.homework.Screens.next;
import static com.dalvolor.microclassroom.ui.homework.Screens.tap;
import static com.dalvolor.microclassroom.ui.homework.Screens.tapBanner;
import static com.dalvolor.microclassroom.ui.homework.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.question.OnLineActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.WxtServer;

/**
 * The Home tab: another grade chosen, and where its banners lead (the homework banner for a
 * logged-in user is followed in HomeworkAnswersTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {

    @Before
    public void setUp() {
        WxtServer.start();
        AppViewModelFactory.destroyInstance();
    }

    @Test
    public void anotherGradeListsItsSubjectsAndBooks() {
        Activity main = main();
        tap(main, "三年级");
        tap(main, "八年级");
        tap(main, "确定");
        idle(3);
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("八年级") && shown.contains("物理") && shown.contains("语文八年级上册 同步练习"));
        assertFalse(shown.toString(), shown.contains("语文三年级上册 同步练习"));
    }

    @Test
    public void bannersOpenTheScreensTheirAddressesName() throws Exception {
        Activity main = main();
        tapBanner(main, "作业答案");
        assertStarted(LoginYzmActivity.class, next(1));

        login("1");
        tapBanner(main, "名师答疑");
        assertStarted(OnLineActivity.class, next(1));
        tapBanner(main, "真题试卷");
        assertStarted(TestPaperActivity.class, next(1));
        tapBanner(main, "开学季");
        Intent web = next(1);
        assertStarted(X5WebViewActivity.class, web);
        assertEquals("http://wxt.example/activity/school", web.getStringExtra("url"));
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }
}
