/*
 * Drives the Me tab and the settings reached from it. Each test checks both the screens and the
 * server's state, using the repository kept in model. Every test calls openMeTabAs first. It logs
 * a seeded user in, builds Main, switches to the Me tab and waits for the grade to load, leaving
 * model, mainScreen and main set. The tests then check which screen each entry opens, a password
 * change by SMS code confirmed through fresh logins, logging out, and profile edits read back from
 * the server, including the uploaded avatar's bytes.
 */
package com.dalvolor.microclassroom.ui.setting;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.laterRun;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.smsCode;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.type;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.login.SetPwdActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.dalvolor.microclassroom.ui.me.AboutActivity;
import com.dalvolor.microclassroom.ui.me.FeadBackActivity;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.ui.me.MyCourseActivity;
import com.dalvolor.microclassroom.ui.me.MyOrderActivity;
import com.dalvolor.microclassroom.ui.me.TradingRecordActivity;
import com.dalvolor.microclassroom.ui.question.OnLineActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Me tab of a logged-in user, and from it the settings: password, log out, profile. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Set by openMeTabAs; after UI actions, the tests read server state through it.
     */
    private DataSourceRepository model;
    /**
     * Kept so the test can pause and resume Main when it returns from a screen opened over it.
     */
    private ActivityController<MainActivity> mainScreen;
    /**
     * Main's activity; the Me tab's views are read and tapped through it.
     */
    private Activity main;

    /** Logs the user in, then opens Main on the Me tab. */
    private void openMeTabAs(String userId) throws IOException {
        newRun();
        laterRun();
        model = logIn(userId);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        idle(1);
        tap(main, "我的");
        // the grade shows once the server's reply to userBaseInfo is in
        until(() -> texts(main).contains("三年级"));
    }

    @Test
    public void meTabShowsTheUserAndOpensEachEntry() throws Exception {
        openMeTabAs("2");
        // User "2" is a member named 小红 in third grade, so the VIP badge must show.
        assertTrue(texts(main).toString(), texts(main).containsAll(java.util.Arrays.asList("小红", "VIP会员", "三年级")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_vip_small).getVisibility());

        // entries and screens pair up by index; the last two entries are the user's name and the
        // VIP label on the tab.
        String[] entries = {"我的问答", "我的订单", "交易记录", "我的课程", "意见反馈", "关于我们", "设置", "小红", "VIP会员"};
        Class<?>[] screens = {OnLineActivity.class, MyOrderActivity.class, TradingRecordActivity.class,
                MyCourseActivity.class, FeadBackActivity.class, AboutActivity.class, SettingActivity.class,
                SetUserInfoActivity.class, MemberActivity.class};
        String[] opened = new String[entries.length];
        String[] expected = new String[entries.length];
        // Each pair is recorded as a string and the whole arrays are compared, so one failure
        // reports every wrong entry, not just the first.
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            Intent started = nextActivity(0);
            // If a tap started nothing, the row reads "→ null".
            opened[i] = entries[i] + " → " + (started == null ? null : started.getComponent().getShortClassName());
            // Removing the package prefix matches the short class name form, for example
            // ".ui.me.MyOrderActivity".
            expected[i] = entries[i] + " → " + screens[i].getName().replace("com.dalvolor.microclassroom", "");
        }
        assertArrayEquals(expected, opened);
    }

    @Test
    public void changePasswordWithAnSmsCode() throws Exception {
        openMeTabAs("4");
        tap(main, "设置");
        tap(follow(SettingActivity.class), "修改密码");
        Activity sms = follow(SendSmsActivity.class);
        // The mobile shows only its first three and last four digits.
        assertTrue("the masked mobile: " + texts(sms), texts(sms).contains("验证码将发送至手机：138****0004"));
        type(sms, "请输入验证码", smsCode(sms, "13800000004"));
        tap(sms, "下一步");
        Activity setPwd = follow(SetPwdActivity.class);
        type(setPwd, "请输入新密码", "new444");
        type(setPwd, "请再次输入新密码", "new444");
        tap(setPwd, "确定");
        // Waiting for the screen to finish ensures the server call completed before the logins
        // below.
        until(setPwd::isFinishing);
        assertEquals("密码设置成功", toast());

        // The new password now logs in, and the old one is refused with 密码错误.
        assertEquals("the server now takes the new password", 0,
                model.login(AppConfig.APP_SECRET, "13800000004", "new444").blockingFirst().getErrcode());
        assertEquals("密码错误", model.login(AppConfig.APP_SECRET, "13800000004", "old444").blockingFirst().getErrmsg());
    }

    @Test
    public void logOutClearsTheUserAndGoesBackToTheHomeTab() throws Exception {
        openMeTabAs("2");
        tap(main, "设置");
        Activity setting = follow(SettingActivity.class);
        tap(setting, "退出登录");
        assertTrue(setting.isFinishing());
        // Logging out clears the token, the user and the user id together.
        assertNull(model.getToken());
        assertNull(model.getUser());
        assertNull(model.getUserId());
        idle(1);
        // layout_top is visible only on the Home tab, so Main has switched tabs.
        assertEquals("Main is back on the Home tab", View.VISIBLE, main.findViewById(R.id.layout_top).getVisibility());
        assertTrue(texts(main).toString(), texts(main).contains("英语"));
    }

    @Test
    public void editProfileNicknameSexGradeAndAvatar() throws Exception {
        openMeTabAs("5");
        tap(main, "小华");
        Activity info = follow(SetUserInfoActivity.class);

        tap(info, "昵称");
        Activity nick = follow(SetNickNameActivity.class);
        type(nick, "请输入昵称", "华华");
        tap(nick, "保存");
        until(nick::isFinishing);
        assertEquals("修改成功", toast());

        tap(info, "性别");
        tap(info, "女");
        // The sex choice is saved, and the row then shows 女.
        until(() -> texts(info).contains("女"));

        tap(info, "年级");
        tap(info, "四年级");
        // The grade choice shows at once on the profile screen.
        assertTrue(texts(info).toString(), texts(info).contains("四年级"));

        // Storage and camera are granted first, so choosing an avatar goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(info, "头像");
        tap(info, "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("avatar", ".png");
        // The content is arbitrary; the test only needs the same bytes served back after upload.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait ends once the upload has returned and the held user has an avatar link.
        until(() -> model.getUser().getUser_avatar() != null && !model.getUser().getUser_avatar().isEmpty());

        // The user is read from the server, not from the cached copy, so the edits are proven
        // stored.
        UserBean held = model.getUserInfo(model.getToken(), model.getUserId()).blockingFirst().getData();
        assertEquals("华华", held.getUser_nice_name());
        assertEquals(2, held.getUser_sex());
        // Downloading the avatar link must give exactly the bytes uploaded.
        try (InputStream in = new URL(held.getUser_avatar()).openStream()) {
            assertArrayEquals("the server serves the uploaded avatar", bytes, in.readAllBytes());
        }
        info.finish();
        // Resuming Main makes it show the edited nickname and grade.
        mainScreen.pause().resume(); // back on Main
        until(() -> texts(main).contains("华华"));
        assertTrue(texts(main).toString(), texts(main).containsAll(java.util.Arrays.asList("华华", "四年级")));
    }
}
