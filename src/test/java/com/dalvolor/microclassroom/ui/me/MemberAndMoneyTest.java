/*
 * Drives the membership and account screens of a logged-in user and checks each outcome twice:
 * once on screen and once through DataSourceRepository, using the token and user id the login
 * holds. Each test walks taps to a purchase or recharge, expects the payment step to fail with a
 * toast, and then reads the server to show that nothing was bought or credited. The record screens
 * are then checked under user "33", whose seeded history holds a paid yearly plan. Every test
 * starts from newRun in setUp, so no login or screen carries over between tests.
 */
package com.dalvolor.microclassroom.ui.me;

import static com.dalvolor.microclassroom.Screens.bounds;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MemberAndMoneyTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void membershipPaidThroughAlipayStaysUnboughtWhileAPaidOneIsInTheRecord() throws Exception {
        // User "31" is not a member, as the plans screen's text shows, so the purchase path is
        // open.
        DataSourceRepository model = logIn("31");
        Activity main = openMe();
        main.findViewById(R.id.lytVip).performClick();
        Activity member = follow(MemberActivity.class);
        assertTrue("plans from the server: " + texts(member), texts(member).containsAll(Arrays.asList("你暂时没有开通会员", "月卡会员", "年卡会员")));
        // The title's right edge must lie within the decor view's width, so on this 360dp screen
        // the benefits row does not run off the side.
        assertTrue("the benefits row fits the screen", bounds(member.findViewById(R.id.tv_sj_title)).right <= member.getWindow().getDecorView().getWidth());
        tap(member, "年卡会员");
        assertTrue(texts(member).contains("合计：198.00元"));
        tap(member, "立即开通");
        tap(member, "确认支付");
        assertEquals("支付错误:支付宝支付失败", toast());
        // The server still reports is_vip 0, so the failed payment made nobody a member.
        assertEquals("the server made nobody a member", 0, model.getMemberVipList(model.getToken(), model.getUserId()).blockingFirst().getData().getIs_vip());
        tap(member, "购买记录");
        Activity record = follow(MemberBuyRecordActivity.class);
        // The yearly order made above is unpaid, so it must not be listed as bought.
        assertFalse("no unpaid order counts as bought: " + texts(record), texts(record).contains("年卡会员"));

        // The login switches to user "33", and the record screen is started directly with no
        // intent.
        logIn("33");
        record = start(MemberBuyRecordActivity.class, null);
        // A paid yearly plan at 198.00 is listed, so the earlier absence comes from the order
        // being unpaid, not from an empty screen.
        assertTrue(texts(record).toString(), texts(record).containsAll(Arrays.asList("年卡会员", "¥198.00")));
    }

    @Test
    public void accountScreenStartedByTheHostLeadsToTradesAndARechargeThatStaysUnpaid() throws Exception {
        DataSourceRepository model = logIn("33");
        // The screen is started on its own with a null intent, not through the Me tab, the way a
        // host app would start it.
        Activity account = start(AccountBalanceActivity.class, null);
        assertTrue(texts(account).toString(), texts(account).containsAll(Arrays.asList("我的帐户", "账户余额")));
        tap(account, "交易记录");
        Activity trades = follow(TradingRecordActivity.class);
        assertTrue("the server's trade records: " + texts(trades), texts(trades).containsAll(Arrays.asList("余额充值", "充值")));

        // The account screen is still open under the trades screen, so tapping 充值 there works.
        tap(account, "充值");
        Activity recharge = follow(RechargeActivity.class);
        tap(recharge, "100多多币");
        tap(recharge, "确认支付");
        assertEquals("支付错误:支付宝支付失败", toast());
        assertFalse(recharge.isFinishing());
        // After the failed 100-coin recharge the server's balance is still the seeded 20.00.
        assertEquals("20.00", model.getUserAccountBalance(model.getToken(), model.getUserId()).blockingFirst().getData());
    }

    /** The Me tab of a logged-in user. */
    private static Activity openMe() {
        Activity main = main();
        tap(main, "我的");
        // A null next activity means no login screen was started, so the Me tab opened inside
        // Main.
        assertNull("logged in, the Me tab opens in place", nextActivity(1));
        return main;
    }
}
