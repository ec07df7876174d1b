package com.dalvolor.microclassroom.activity;

import static com.dalvolor.microclassroom.activity.OldScreens.follow;
import static com.dalvolor.microclassroom.activity.OldScreens.idle;
import static com.dalvolor.microclassroom.activity.OldScreens.logIn;
import static com.dalvolor.microclassroom.activity.OldScreens.openHome;
import static com.dalvolor.microclassroom.activity.OldScreens.press;
import static com.dalvolor.microclassroom.activity.OldScreens.texts;
import static com.dalvolor.microclassroom.activity.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.dalvolor.microclassroom.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WxtServer;

/** The older version's school account: login, the user's notices, feedback. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    @Before
    public void setUp() {
        WxtServer.start();
    }

    @Test
    public void schoolAccountLoginRefusesAWrongPasswordAndThenShowsTheUserOnMine() {
        ActivityController<MainTabActivity> home = openHome();
        press(home.get(), "我的");
        idle(1);
        press(home.get(), "您还没有登录，点击登录");
        Activity login = follow(LoginActivity.class).get();
        type(login, R.id.et_user, "xs2016001");
        type(login, R.id.et_password, "000000");
        press(login, "登录");
        idle(3);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "123456");
        press(login, "登录");
        idle(3);
        assertTrue(login.isFinishing());
        home.pause().resume();
        idle(1);
        List<String> shown = texts(home.get());
        assertTrue(shown.toString(), shown.contains("王小明") && shown.contains("实验小学") && shown.contains("学生"));
    }

    @Test
    public void aLaterStartSkipsTheGuideAndOpensTheHomeTabs() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_first", false).apply();
        Robolectric.buildActivity(GuidePageActivity.class).setup();
        idle(3);
        follow(MainTabActivity.class);
    }

    @Test
    public void bookFeedbackIsSentAndTheScreenCloses() {
        ActivityController<MainTabActivity> home = openHome();
        logIn(home.get(), "xs2016001", "123456");
        // nothing in the older version opens this screen; it is started as its caller would
        Activity feedback = Robolectric.buildActivity(BookFeedBackActivity.class).setup().get();
        press(feedback, "提交");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_desc, "第12页答案印错了");
        press(feedback, "提交");
        idle(3);
        assertTrue(texts(feedback).toString(), feedback.isFinishing());
    }

    @Test
    public void messagesShowTheNoticesForAllAndForTheUser() {
        ActivityController<MainTabActivity> home = openHome();
        logIn(home.get(), "xs2016001", "123456");
        home.pause().resume();
        press(home.get(), "我的消息");
        Activity messages = follow(MessageActivity.class).get();
        List<String> shown = texts(messages);
        assertTrue(shown.toString(), shown.contains("开学通知") && shown.contains("作业提醒"));
        assertFalse("another user's notice: " + shown, shown.contains("教研会议"));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        ActivityController<MainTabActivity> home = openHome();
        logIn(home.get(), "xs2016001", "123456");
        home.pause().resume();
        press(home.get(), "意见反馈");
        Activity feedback = follow(FeedBackActivity.class).get();
        type(feedback, R.id.et_text, "视频能不能再清楚一点");
        press(feedback, "提交");
        idle(3);
        assertTrue(texts(feedback).toString(), feedback.isFinishing());
    }
}
