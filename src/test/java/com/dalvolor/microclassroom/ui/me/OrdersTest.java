/*
 * Exercises the order list, detail, pay and refund screens for seeded user "33". After each screen
 * action, the test reads the order's state back from DataSourceRepository. The order helper
 * fetches one order's detail. The cancelled helper scans the first page of orders for one the
 * server cancelled exactly at its deadline. The first test makes a fresh order on the server
 * before opening the list, so the list holds both a live countdown and the seeded expired order.
 * Every payment attempt is expected to fail, so no order's pay status moves because of a payment.
 */
package com.dalvolor.microclassroom.ui.me;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.english.PayOrderActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class OrdersTest {

    @Before
    public void setUp() {
        newRun();
    }

    /**
     * Title of a seeded paid order; its row opens the detail used in the refund test.
     */
    private static final String PAID_COURSE = "外教一对一 口语入门 10课时";
    /**
     * Title of course 102, the order made in the first test; tapping it opens that new order's
     * detail.
     */
    private static final String SMALL_CLASS = "外教小班课 自然拼读 8课时";

    @Test
    public void unpaidOrderCountsDownPaysAgainUnpaidAndIsCancelledWhileAnExpiredOneShowsCancelled() throws Exception {
        DataSourceRepository model = logIn("33");
        // The order is made straight on the server, so the list opened next holds an order still
        // inside its payment window.
        Map<String, String> form = new HashMap<>();
        form.put("course_id", "102");
        form.put("id", "1021");
        form.put("order_classify", "4");
        String orderId = model.makeOrder(model.getToken(), model.getUserId(), model.getUserName(), form).blockingFirst().getData().getOrder_id();

        Activity orders = openOrders();
        List<String> shown = texts(orders);
        assertTrue("the server cancelled the order left unpaid past its deadline: " + shown, shown.contains("已取消"));
        // The order was made seconds ago, so its countdown reads 30:00 or just under, for example
        // 29:57. The pattern admits either minute.
        assertTrue("the new one counts down: " + shown, shown.stream().anyMatch(t -> t.matches("(29|30):\\d\\d后自动取消")));

        tap(orders, "去支付");
        Activity pay = follow(PayOrderActivity.class);
        tap(pay, "确认支付");
        assertEquals("支付错误:支付宝支付失败", toast());
        // The failed payment leaves the server's pay status where it was.
        assertEquals(1, order(model, orderId).getPay_status());

        // The list is still open under the pay screen, so the new order's row can be tapped from
        // it.
        tap(orders, SMALL_CLASS);
        Activity detail = follow(OrderDetailActivity.class);
        String time = ((TextView) detail.findViewById(R.id.tv_time)).getText().toString();
        // The detail counts down to the same server deadline as the list, so the same pattern
        // holds.
        assertTrue("the detail counts down to the server's deadline: " + time, time.matches("(29|30):\\d\\d后自动取消"));
        tap(detail, "取消订单");
        assertEquals("订单已取消", toast());
        assertTrue(detail.isFinishing());
        assertEquals("已取消", order(model, orderId).getPay_status_des());
    }

    @Test
    public void paidOrderIsRefundedWithAReasonAndTheRefundCancelled() throws Exception {
        DataSourceRepository model = logIn("33");
        Activity orders = openOrders();
        tap(orders, PAID_COURSE);
        Activity detail = follow(OrderDetailActivity.class);
        // The id comes from the detail's own intent, so the server checks below look at the exact
        // order tapped.
        String orderId = detail.getIntent().getStringExtra("order_id");
        tap(detail, "申请退款");
        Activity refund = follow(RefundActivity.class);
        // The refund screen shows the value of the lessons left; the check matches 319.20 anywhere
        // in the joined texts.
        assertTrue("what the lessons left are worth: " + texts(refund), texts(refund).toString().contains("319.20"));
        // Two reasons are tapped in turn; the refund type read back below shows that only the last
        // choice is sent.
        tap(refund, "不想学了");
        tap(refund, "时间安排不开");
        tap(refund, "申请退款");
        assertEquals("退款申请已提交", toast());
        assertEquals("退款中", order(model, orderId).getPay_status_des());
        assertEquals("the reason chosen", "时间安排不开", order(model, orderId).getRefund_type());

        // Back on the list, the refund tab holds the order. Cancelling the refund there returns
        // its status to paid.
        tap(orders, "退款订单");
        tap(orders, "取消退款");
        assertEquals("已支付", order(model, orderId).getPay_status_des());
    }

    @Test
    public void refundOfAnOrderTheServerWillNotRefundHasNoReasonAndIsRefused() throws Exception {
        DataSourceRepository model = logIn("33");
        EnglishOrderBean cancelled = cancelled(model);
        Bundle extras = new Bundle();
        extras.putString("order_id", cancelled.getOrder_id());
        extras.putParcelable("order", cancelled);
        // The refund screen is opened directly with the cancelled order, passed both as its id and
        // as a parcelable.
        Activity refund = start(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtras(extras));
        // On opening, the screen only warns; it stays usable, so the submit below can still be
        // tried.
        assertEquals("订单已取消，不能退款", toast());
        tap(refund, "申请退款");
        // With no reason chosen the submit is refused, the screen stays open, and the order stays
        // cancelled.
        assertEquals("请选择退款原因!", toast());
        assertFalse(refund.isFinishing());
        assertEquals("已取消", order(model, cancelled.getOrder_id()).getPay_status_des());
    }

    @Test
    public void payScreenOfAnOrderPastItsDeadlineSaysItTimedOutAndTheServerRefusesPayment() throws Exception {
        DataSourceRepository model = logIn("33");
        EnglishOrderBean expired = cancelled(model);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("order_id", expired.getOrder_id());
        Activity pay = start(PayOrderActivity.class, intent);
        // The time field shows the timeout text in place of a countdown, and no pay button is
        // offered.
        assertEquals("订单已超时", ((TextView) pay.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(texts(pay).contains("确认支付"));
        // Even when payOrder is called directly, the server refuses it with the cancelled-order
        // message.
        assertEquals("订单已取消，不能支付", model.payOrder(model.getToken(), model.getUserId(), expired.getOrder_id(), "2")
                .blockingFirst().getErrmsg());
    }

    /** The seeded order the server cancelled when its deadline passed. */
    private static EnglishOrderBean cancelled(DataSourceRepository model) {
        // Only the first page of ten orders is searched, so the seeded order must be among them.
        for (EnglishOrderBean o : model.getMyOrderList(model.getToken(), model.getUserId(), "0", 10, 1, null).blockingFirst().getData().getData()) {
            // A cancel time equal to the deadline marks an order cancelled by expiry, not by the
            // user.
            if (o.getPay_status() == 3 && o.getCancle_time().equals(o.getDeadline())) return o;
        }
        // Failing here means the seed lacks the expired order, not that a screen misbehaved.
        throw new AssertionError("no order cancelled at its deadline");
    }

    private static EnglishOrderBean order(DataSourceRepository model, String orderId) {
        // Each call reads fresh from the server, so it sees the effect of the last screen action.
        return model.getOrderDetail(model.getToken(), model.getUserId(), orderId, 0).blockingFirst().getData();
    }

    /** From the Me tab's 我的订单. */
    private static Activity openOrders() {
        Activity main = main();
        tap(main, "我的");
        tap(main, "我的订单");
        return follow(MyOrderActivity.class);
    }
}
