package com.dalvolor.microclassroom.ui.splash;

import static com.dalvolor.microclassroom.Screens.bounds;
import static com.dalvolor.microclassroom.Screens.control;
import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.says;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.Screens;
import com.dalvolor.microclassroom.ui.common.UserAgreementActivity;
import com.dalvolor.microclassroom.ui.homework.SubjectBookListActivity;
import com.dalvolor.microclassroom.ui.login.LoginPwdActivity;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.dalvolor.microclassroom.ui.main.ScanActivity;
import com.dalvolor.microclassroom.ui.me.MyOrderActivity;
import com.dalvolor.microclassroom.ui.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, by a finger alone: each control it
 * touches shows with a size, lies on the screen, and is the one the touch reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {

    @Test
    public void firstRunThroughTheGradeHomeABookLoginAndTheMeTabByTouch() {
        newRun();
        Robolectric.buildActivity(SplashActivity.class).setup();
        press(follow(UserAgreementActivity.class), "同意");
        Activity main = follow(MainActivity.class);
        idle(2);
        press(main, "三年级");
        press(main, "确定");
        press(main, "多多日报");
        Activity news = follow(NewsActivity.class);
        press(news, "科技");
        press(news.getWindow().getDecorView(), news.findViewById(R.id.iv_back));
        assertTrue("back from the news", news.isFinishing());
        press(main, "语文三年级上册 同步练习");
        Activity book = follow(SubjectBookListActivity.class);
        press(book, "扫一扫");
        follow(ScanActivity.class);
        press(book.getWindow().getDecorView(), book.findViewById(R.id.iv_back));
        assertTrue("back from the book", book.isFinishing());

        press(main, "我的");
        press(follow(LoginYzmActivity.class), "密码登录");
        Activity login = follow(LoginPwdActivity.class);
        enter(login, "请输入手机号", "13800000002");
        enter(login, "请输入密码", "vip888");
        press(login, "我已阅读并同意");
        press(login, "登录");
        assertTrue("logged in: " + texts(login), login.isFinishing());

        press(main, "我的");
        press(main, "我的订单");
        press(follow(MyOrderActivity.class), "待支付");
    }

    /** Touches the field with this hint and types into it. */
    private static void enter(Activity activity, String hint, String text) {
        press(activity, hint);
        EditText field = find(activity.getWindow().getDecorView(), EditText.class, View::isFocused);
        assertNotNull("the touched field " + hint + " has the focus", field);
        field.setText(text);
    }

    /**
     * A finger's tap on the shown view with this text (or content description, or hint), in the newest window
     * that shows it: the control it lands on has a size, lies within the screen and is the topmost there.
     */
    private static void press(Activity activity, String text) {
        View v = null;
        View window = null;
        for (int wait = 0; wait < 30 && v == null; wait++) {
            for (View root : Screens.roots(activity)) {
                v = find(root, View.class, x -> x.isShown() && says(x, text));
                if (v != null) {
                    window = root;
                    break;
                }
            }
            if (v == null) idle(1);
        }
        assertNotNull("no shown view says " + text + ": " + texts(activity), v);
        press(window, v);
    }

    /** A finger's tap on the shown view in this window: the control it lands on has a size, lies within the screen and is the topmost there. */
    private static void press(View window, View v) {
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(v);
        View control = control(v);
        Rect at = bounds(control);
        assertTrue(text + " has a size: " + at, at.width() > 0 && at.height() > 0);
        assertTrue(text + " lies on the screen: " + at, new Rect(0, 0, window.getWidth(), window.getHeight()).contains(at));
        View reached = reached(window, at.exactCenterX(), at.exactCenterY());
        assertEquals(text + " is what a touch at its middle reaches", control, reached);
        touch(control);
    }

    /** The view that takes a touch at this point of the window: the deepest one that takes touches, the topmost first. */
    private static View reached(View v, float x, float y) {
        if (!v.isShown() || !bounds(v).contains((int) x, (int) y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View inner = reached(group.getChildAt(i), x, y);
                if (inner != null) return inner;
            }
        }
        return v.isClickable() || v.getParent() instanceof AdapterView ? v : null;
    }
}
