/*
 * Robolectric tests of the login screens reached from Main's 我的 tab. setUp creates a fresh Main
 * for each test, and that same instance is tapped again after login to check the Me tab. Each
 * login flow waits with until for the server's toast or for the screen to finish. Several flows
 * take the code sent to a number through smsCode. After logging in, the tests check the values
 * saved in SPUtils, the name shown on the Me tab, a password reset, and the one-click login's
 * fallback to SMS login.
 */
package com.dalvolor.microclassroom.ui.login;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.smsCode;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.type;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in from Main's Me tab: by SMS code, by password, and the one-click login's fallback. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Built fresh in setUp; tests tap 我的 on it before and after logging in.
     */
    private Activity main;

    @Before
    public void setUp() {
        newRun();
        main = main();
    }

    @Test
    public void smsCodeLoginSavesTheUserAndTheMeTabShowsIt() {
        tap(main, "我的");
        Activity login = follow(LoginYzmActivity.class);
        tap(login, "登录");
        // Logging in with no phone number is refused before any request is made.
        assertEquals("请输入手机号！", toast());

        type(login, "请输入手机号", "13800000001");
        // smsCode returns the code issued for this number on the login screen.
        String code = smsCode(login, "13800000001");
        // Picks a code that surely differs from the real one: if the real code is 000000, 111111
        // is typed, otherwise 000000.
        type(login, "请输入验证码", code.equals("000000") ? "111111" : "000000");
        // The agreement box is ticked so the refusal comes from the server's code check.
        tap(login, "我已阅读并同意");
        tap(login, "登录");
        until(() -> "验证码错误".equals(toast()));
        assertEquals("a wrong code is refused with the server's message", "验证码错误", toast());
        assertFalse(login.isFinishing());

        type(login, "请输入验证码", code);
        tap(login, "登录");
        // A successful login finishes the login screen, which is what the wait looks for.
        until(login::isFinishing);
        assertEquals("登录成功", toast());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("13800000001", sp.getString("UserName"));
        // Mobile 13800000001 belongs to user 1. The saved mobile key is prefixed with that id, so
        // it is 1_mobile.
        assertEquals("1", sp.getString("user_id"));
        assertEquals("13800000001", sp.getString("1_mobile"));
        assertTrue(sp.getString("user_token").length() > 5);

        tap(main, "我的");
        until(() -> texts(main).contains("小明"));
        assertTrue("the Me tab shows the user: " + texts(main), texts(main).contains("小明"));
    }

    @Test
    public void smsCodeLoginOfANewMobileRegistersItAndTheMeTabShowsTheShortMobile() {
        tap(main, "我的");
        Activity login = follow(LoginYzmActivity.class);
        type(login, "请输入手机号", "13900000009");
        type(login, "请输入验证码", smsCode(login, "13900000009"));
        tap(login, "我已阅读并同意");
        tap(login, "登录");
        until(login::isFinishing);
        tap(main, "我的");
        // A new user's name is its masked mobile: the first 3 digits, four stars, then the last 4,
        // so 13900000009 becomes 139****0009.
        until(() -> texts(main).contains("139****0009"));
        assertTrue("a new user's name is its short mobile: " + texts(main), texts(main).contains("139****0009"));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndLogsInWithTheRightOne() {
        tap(main, "我的");
        tap(follow(LoginYzmActivity.class), "密码登录");
        Activity login = follow(LoginPwdActivity.class);
        type(login, "请输入手机号", "13800000002");
        tap(login, "我已阅读并同意");
        type(login, "请输入密码", "wrong1");
        tap(login, "登录");
        until(() -> "密码错误".equals(toast()));
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());

        type(login, "请输入密码", "vip888");
        tap(login, "登录");
        until(login::isFinishing);
        assertEquals("登录成功", toast());

        tap(main, "我的");
        until(() -> texts(main).contains("小红"));
        assertTrue("the Me tab shows the user: " + texts(main), texts(main).contains("小红"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndOnlyTheNewOneLogsIn() {
        tap(main, "我的");
        tap(follow(LoginYzmActivity.class), "密码登录");
        tap(follow(LoginPwdActivity.class), "忘记密码");
        Activity forget = follow(ForgetPasswordActivity.class);
        type(forget, "请输入手机号", "13800000003");
        type(forget, "请输入验证码", smsCode(forget, "13800000003"));
        tap(forget, "下一步");
        Activity setPwd = follow(SetPwdActivity.class);
        type(setPwd, "请输入新密码", "new333");
        type(setPwd, "请再次输入新密码", "new333");
        tap(setPwd, "确定");
        until(setPwd::isFinishing);
        assertEquals("密码设置成功", toast());
        // Setting the new password also logs the user in as user 3.
        assertEquals("logged in as the user", "3", SPUtils.getInstance().getString("user_id"));

        // Built directly rather than followed. No number is typed here; only the password changes
        // between the two attempts.
        Activity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        tap(login, "我已阅读并同意");
        type(login, "请输入密码", "old333");
        tap(login, "登录");
        until(() -> "密码错误".equals(toast()));
        assertEquals("the old password no longer logs in", "密码错误", toast());
        type(login, "请输入密码", "new333");
        tap(login, "登录");
        until(login::isFinishing);
        assertEquals("登录成功", toast());
    }

    @Test
    public void oneClickLoginWithoutACarrierFallsBackToSmsLogin() {
        // Built directly; with no carrier available it opens SMS login and finishes itself.
        Activity mob = Robolectric.buildActivity(MobLoginActivity.class).setup().get();
        follow(LoginYzmActivity.class);
        assertTrue(mob.isFinishing());
    }
}
