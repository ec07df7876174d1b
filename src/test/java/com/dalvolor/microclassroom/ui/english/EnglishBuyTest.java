/*
 * Robolectric tests of buying English courses. openEnglish opens the course list from Main's 英语1对1
 * entry, and buy walks the course info, order confirmation and pay screens, returning
 * PayOrderActivity. User 31 sees the one-time trial ad and switches to the small-class tab. Both
 * Alipay and WeChat payments fail for user 31, and the order is then queried directly on the
 * server to show it is still unpaid. User 32 pays from the account balance; the success screen,
 * the new balance and the order's paid state are then checked in that order.
 */
package com.dalvolor.microclassroom.ui.english;

import static com.dalvolor.microclassroom.Screens.bounds;
import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.course.CourseInfoActivity;
import com.dalvolor.microclassroom.ui.me.OrderDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EnglishBuyTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void courseBoughtThroughAlipayOrWechatStaysUnpaidAndTheTrialAdShowsOnce() throws Exception {
        // logIn returns the repository, which is used later to query the server directly with the
        // logged-in token and user id.
        DataSourceRepository model = logIn("31");
        Activity english = openEnglish();
        assertTrue("the trial ad: " + texts(english), texts(english).contains("立即领取"));
        tap(english, "立即领取");
        // nextActivity(1) yields the Intent started from the ad, titled as the free trial lesson.
        assertEquals("免费体验课", nextActivity(1).getStringExtra("title"));
        List<String> shown = texts(english);
        assertTrue("teachers and one-to-one courses: " + shown, shown.contains("Emma") && shown.contains("外教一对一 口语入门"));
        // The small-class course is absent on the default tab and appears only after 小班课 is
        // tapped.
        assertFalse(shown.contains("外教小班课 自然拼读"));
        tap(english, "小班课");
        assertTrue(texts(english).contains("外教小班课 自然拼读"));

        Activity pay = buy(english, "外教小班课 自然拼读");
        // The order id travels in the pay screen's Intent and is used afterwards to look the order
        // up on the server.
        String orderId = pay.getIntent().getStringExtra("order_id");
        TextView time = pay.findViewById(R.id.tv_time);
        // Either 29 or 30 minutes are accepted, so the check holds whether or not the countdown
        // has already ticked below 30:00 when read.
        assertTrue("the countdown to the server's deadline: " + time.getText(), time.getText().toString().matches("(29|30):\\d\\d后自动取消"));
        tap(pay, "确认支付");
        // With no method chosen, the payment goes through Alipay, whose failure is shown as this
        // toast.
        assertEquals("支付错误:支付宝支付失败", toast());
        tap(pay, "微信支付");
        tap(pay, "确认支付");
        assertEquals("未安装微信或微信版本过低", toast());
        assertNull("no success screen without a paid result", nextActivity(1));
        EnglishOrderBean order = model.getOrderInfo(model.getToken(), model.getUserId(), orderId).blockingFirst().getData();
        // A pay_status of 1 is how the server reports the order as still unpaid.
        assertEquals("the server still holds the order unpaid", 1, order.getPay_status());

        // Reopening English as the same user must no longer offer the trial ad.
        english = openEnglish();
        assertFalse("the ad shows once a user: " + texts(english), texts(english).contains("立即领取"));
    }

    @Test
    public void aBalanceThatCoversTheOrderPaysItAndOnlyThenTheSuccessScreenOpens() throws Exception {
        DataSourceRepository model = logIn("32");
        Activity pay = buy(openEnglish(), "外教一对一 口语入门");
        tap(pay, "确认支付");
        Activity success = follow(CourseBuySuccessActivity.class);
        // The 查看订单 button's top must be at or below the title bar's bottom, meaning the bar does
        // not overlap it.
        assertTrue("查看订单 under the title bar", bounds(find(success.getWindow().getDecorView(), TextView.class, t -> "查看订单".contentEquals(t.getText()))).top
                >= bounds(success.findViewById(R.id.include)).bottom);
        // The balance left on the server after paying for the one-to-one course.
        assertEquals("101.00", model.getUserAccountBalance(model.getToken(), model.getUserId()).blockingFirst().getData());
        tap(success, "查看订单");
        Activity detail = follow(OrderDetailActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains("已支付"));
    }

    /** From the home page's English entry. */
    private static Activity openEnglish() {
        Activity main = main();
        tap(main, "英语1对1");
        return follow(EnglishActivity.class);
    }

    /** Course, its first set, the confirmed order: the pay screen. */
    private static Activity buy(Activity english, String course) {
        tap(english, course);
        Activity info = follow(CourseInfoActivity.class);
        assertTrue(texts(info).toString(), texts(info).contains(course));
        // The first 立即购买 tap does not leave the course page; the second one leads on to
        // ConfirmOrderActivity.
        tap(info, "立即购买");
        tap(info, "立即购买");
        Activity confirm = follow(ConfirmOrderActivity.class);
        tap(confirm, "提交订单");
        // Submitting before the agreement checkbox is ticked must start no activity.
        assertNull("no order before the agreement is ticked", nextActivity(1));
        confirm.findViewById(R.id.cbx).performClick();
        tap(confirm, "提交订单");
        return follow(PayOrderActivity.class);
    }
}
