package com.dalvolor.microclassroom.ui.me;

import static com.dalvolor.microclassroom.ShopScreens.follow;
import static com.dalvolor.microclassroom.ShopScreens.logIn;
import static com.dalvolor.microclassroom.ShopScreens.nextActivity;
import static com.dalvolor.microclassroom.ShopScreens.start;
import static com.dalvolor.microclassroom.ShopScreens.tap;
import static com.dalvolor.microclassroom.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MemberAndMoneyTest {

    @Test
    public void membershipPaidThroughAlipayStaysUnboughtWhileAPaidOneIsInTheRecord() throws Exception {
        DataSourceRepository model = logIn("31");
        Activity main = openMe(model);
        tap(main.findViewById(R.id.lytVip));
        Activity member = follow(MemberActivity.class);
        assertTrue("plans from the server: " + texts(member), texts(member).containsAll(Arrays.asList("你暂时没有开通会员", "月卡会员", "年卡会员")));
        tap(member, "年卡会员");
        assertTrue(texts(member).contains("合计：198.00元"));
        tap(member, "立即开通");
        tap(member, "确认支付");
        assertEquals("支付错误:支付宝支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("the server made nobody a member", 0, model.getMemberVipList(model.getToken(), model.getUserId()).blockingFirst().getData().getIs_vip());
        tap(member, "购买记录");
        Activity record = follow(MemberBuyRecordActivity.class);
        assertFalse("no unpaid order counts as bought: " + texts(record), texts(record).contains("年卡会员"));

        logIn("33");
        record = start(MemberBuyRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MemberBuyRecordActivity.class));
        assertTrue(texts(record).toString(), texts(record).containsAll(Arrays.asList("年卡会员", "¥198.00")));
    }

    @Test
    public void accountScreenStartedByTheHostLeadsToTradesAndARechargeThatStaysUnpaid() throws Exception {
        DataSourceRepository model = logIn("33");
        Activity account = start(AccountBalanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountBalanceActivity.class));
        assertTrue(texts(account).toString(), texts(account).containsAll(Arrays.asList("我的帐户", "账户余额")));
        tap(account, "交易记录");
        Activity trades = follow(TradingRecordActivity.class);
        assertTrue("the server's trade records: " + texts(trades), texts(trades).containsAll(Arrays.asList("余额充值", "充值")));

        tap(account, "充值");
        Activity recharge = follow(RechargeActivity.class);
        tap(recharge, "100多多币");
        tap(recharge, "确认支付");
        assertEquals("支付错误:支付宝支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        assertEquals("20.00", model.getUserAccountBalance(model.getToken(), model.getUserId()).blockingFirst().getData());
    }

    /** The Me tab of a logged-in user. */
    private static Activity openMe(DataSourceRepository model) {
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        model.saveCurrGrade(grade);
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, "我的");
        assertNull("logged in, the Me tab opens in place", nextActivity(1));
        return main;
    }
}
