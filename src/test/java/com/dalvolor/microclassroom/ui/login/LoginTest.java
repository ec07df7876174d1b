package com.dalvolor.microclassroom.ui.login;

import com.dalvolor.microclassroom.app.AppViewModelFactory;
import static com.dalvolor.microclassroom.ui.login.Screens.idle;
import static com.dalvolor.microclassroom.ui.login.Screens.next;
import static com.dalvolor.microclassroom.ui.login.Screens.smsCode;
import static com.dalvolor.microclassroom.ui.login.Screens.tap;
import static com.dalvolor.microclassroom.ui.login.Screens.texts;
import static com.dalvolor.microclassroom.ui.login.Screens.toast;
import static com.dalvolor.microclassroom.ui.login.Screens.type;
import static com.dalvolor.microclassroom.ui.login.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.WxtServer;

/** Logging in from Main's Me tab: by SMS code, by password, and the one-click login's fallback. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Activity main;

    @Before
    public void setUp() {
        WxtServer.start();
        AppViewModelFactory.destroyInstance();
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        LocalDataSourceImpl.getInstance().saveCurrGrade(grade);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
    }

    @Test
    public void smsCodeLoginSavesTheUserAndTheMeTabShowsIt() {
        tap(main, "我的");
        Activity login = next(LoginYzmActivity.class);
        tap(login, "登录");
        assertEquals("请输入手机号！", toast());

        type(login, "请输入手机号", "13800000001");
        String code = smsCode(login, "13800000001");
        type(login, "请输入验证码", code.equals("000000") ? "111111" : "000000");
        tap(login, "我已阅读并同意");
        tap(login, "登录");
        until(() -> "验证码错误".equals(toast()));
        assertEquals("a wrong code is refused with the server's message", "验证码错误", toast());
        assertFalse(login.isFinishing());

        type(login, "请输入验证码", code);
        tap(login, "登录");
        until(login::isFinishing);
        assertEquals("登录成功", toast());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("13800000001", sp.getString("UserName"));
        assertEquals("1", sp.getString("user_id"));
        assertEquals("13800000001", sp.getString("1_mobile"));
        assertTrue(sp.getString("user_token").length() > 5);

        tap(main, "我的");
        until(() -> texts(main).contains("小明"));
        assertTrue("the Me tab shows the user: " + texts(main), texts(main).contains("小明"));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndLogsInWithTheRightOne() {
        tap(main, "我的");
        tap(next(LoginYzmActivity.class), "密码登录");
        Activity login = next(LoginPwdActivity.class);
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
        tap(next(LoginYzmActivity.class), "密码登录");
        tap(next(LoginPwdActivity.class), "忘记密码");
        Activity forget = next(ForgetPasswordActivity.class);
        type(forget, "请输入手机号", "13800000003");
        type(forget, "请输入验证码", smsCode(forget, "13800000003"));
        tap(forget, "下一步");
        Activity setPwd = next(SetPwdActivity.class);
        type(setPwd, "请输入新密码", "new333");
        type(setPwd, "请再次输入新密码", "new333");
        tap(setPwd, "确定");
        until(setPwd::isFinishing);
        assertEquals("密码设置成功", toast());
        assertEquals("logged in as the user", "3", SPUtils.getInstance().getString("user_id"));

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
        Activity mob = Robolectric.buildActivity(MobLoginActivity.class).setup().get();
        next(LoginYzmActivity.class);
        assertTrue(mob.isFinishing());
    }
}
