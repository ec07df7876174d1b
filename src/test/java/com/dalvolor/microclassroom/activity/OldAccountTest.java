/*
 * Drives the older version's screens as a user would, through the Screens helpers, and checks
 * toasts, whether screens finish and the texts shown. Each test starts a fresh run. Most tests
 * reach the home tabs through the guide and log in on the school-account screen before doing their
 * part. Tests that read the Mine tab after login first pause and resume the home controller, which
 * is how the screen comes back into view after the login screen closes.
 */
package com.dalvolor.microclassroom.activity;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.oldHome;
import static com.dalvolor.microclassroom.Screens.oldLogIn;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.touch;
import static com.dalvolor.microclassroom.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The older version's school account: login, logout, the user's notices, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldAccountTest {

    @Before
    public void setUp() {
        // Resets the view model factory and the event bus, so screens from earlier tests in this
        // JVM are no longer subscribed.
        newRun();
    }

    @Test
    public void schoolAccountLoginRefusesAWrongPasswordAndThenShowsTheUserOnMine() {
        // The controller is kept, not just the activity, so the test can later pause and resume
        // the home screen.
        ActivityController<MainTabActivity> home = oldHome();
        tap(home.get(), "我的");
        tap(home.get(), "您还没有登录，点击登录");
        Activity login = follow(LoginActivity.class);
        type(login, "用户名", "xs2016001");
        // The wrong password comes first: the refusal toast shows, and the screen must stay open.
        type(login, "密码", "000000");
        tap(login, "登录");
        idle(3);
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());

        // The user name field still holds its text, so only the password is typed again.
        type(login, "密码", "123456");
        tap(login, "登录");
        idle(3);
        assertTrue(login.isFinishing());
        // The closed login screen uncovers home, as on a phone, before its texts are read.
        home.pause().resume();
        idle(1);
        List<String> shown = texts(home.get());
        assertTrue(shown.toString(), shown.contains("王小明") && shown.contains("实验小学") && shown.contains("学生"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLoginScreensBackArrowClosesItWithoutOpeningRegister() {
        Activity home = oldHome().get();
        tap(home, "我的");
        tap(home, "您还没有登录，点击登录");
        Activity login = follow(LoginActivity.class);
        // The tap is a real touch at the arrow's middle, so it lands on whatever view is topmost
        // there, not on the arrow by id.
        touch(login.findViewById(R.id.backbtn));
        assertTrue(login.isFinishing());
        // follow already took the login screen's intent, so any intent left here means another
        // screen was started.
        assertNull("nothing else opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aUserLogsOutOnMine() {
        ActivityController<MainTabActivity> home = oldHome();
        oldLogIn(home.get(), "xs2016001", "123456");
        home.pause().resume();
        tap(home.get(), "退出登录");
        // The confirmation dialog's button is found first, because the dialogs over home are
        // searched before home's own window.
        tap(home.get(), "确定");
        List<String> shown = texts(home.get());
        assertTrue(shown.toString(), shown.contains("您还没有登录，点击登录") && !shown.contains("王小明"));
    }

    @Test
    public void aLaterStartSkipsTheGuideAndOpensTheHomeTabs() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_first", false).apply();
        // With is_first false, the guide should start the home tabs by itself within the three
        // seconds; follow fails if another screen starts or none does.
        Robolectric.buildActivity(GuidePageActivity.class).setup();
        idle(3);
        follow(MainTabActivity.class);
    }

    @Test
    public void bookFeedbackIsSentAndTheScreenCloses() {
        ActivityController<MainTabActivity> home = oldHome();
        oldLogIn(home.get(), "xs2016001", "123456");
        // nothing in the older version opens this screen; it is started as its caller would
        Activity feedback = Robolectric.buildActivity(BookFeedBackActivity.class).setup().get();
        // The empty form must be refused with a toast, before any description is typed.
        tap(feedback, "提交");
        assertEquals("请填写完整信息", toast());
        type(feedback, "请输入描述", "第12页答案印错了");
        tap(feedback, "提交");
        idle(3);
        assertTrue(texts(feedback).toString(), feedback.isFinishing());
    }

    @Test
    public void messagesShowTheNoticesForAllAndForTheUser() {
        ActivityController<MainTabActivity> home = oldHome();
        oldLogIn(home.get(), "xs2016001", "123456");
        home.pause().resume();
        tap(home.get(), "我的消息");
        Activity messages = follow(MessageActivity.class);
        List<String> shown = texts(messages);
        assertTrue(shown.toString(), shown.contains("开学通知") && shown.contains("作业提醒"));
        // This notice is addressed to another user, so its absence shows that the list is filtered
        // per user.
        assertFalse("another user's notice: " + shown, shown.contains("教研会议"));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        ActivityController<MainTabActivity> home = oldHome();
        oldLogIn(home.get(), "xs2016001", "123456");
        home.pause().resume();
        tap(home.get(), "意见反馈");
        Activity feedback = follow(FeedBackActivity.class);
        type(feedback, "请输入您的意见", "视频能不能再清楚一点");
        tap(feedback, "提交");
        idle(3);
        assertTrue(texts(feedback).toString(), feedback.isFinishing());
    }
}
