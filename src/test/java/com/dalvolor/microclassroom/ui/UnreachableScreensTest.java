package com.dalvolor.microclassroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltemex.activity.WangxiaoActivity;
import com.beltemex.fragment.ClassFragment;
import com.beltemex.fragment.PersonFragment;
import com.belbezo.utils.HttpdnsCacheUtil;
import com.dalvolor.microclassroom.ui.chinese.ChineseActivity;
import com.dalvolor.microclassroom.ui.course.CourseIndexFragment;
import com.dalvolor.microclassroom.ui.english.MoreAppActivity;
import com.dalvolor.microclassroom.ui.home.SubjectTeacherFragment;
import com.dalvolor.microclassroom.ui.me.AccountBalanceActivity;
import com.dalvolor.microclassroom.ui.me.MistakesCollectionActivity;
import com.dalvolor.microclassroom.ui.read.BookListFragment;
import com.dalvolor.microclassroom.ui.read.BookTypeListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.WxtServer;

/**
 * Screens nothing in the app starts, opened the way the host would start them: each activity by
 * itself, each fragment added to a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest {

    @Before
    public void setUp() {
        WxtServer.start();
    }

    @Test
    public void wangxiaoOpensOnTheClassTabAndSwitchesToThePersonTab() {
        FragmentActivity wx = Robolectric.buildActivity(WangxiaoActivity.class).setup().get();
        assertEquals("[课堂, 我的]", texts(wx.getWindow().getDecorView()).toString());
        assertTrue(only(wx) instanceof ClassFragment);

        assertTrue(tap(wx.getWindow().getDecorView(), "我的"));
        idle(1);
        assertTrue(only(wx) instanceof PersonFragment);
    }

    @Test
    public void activitiesOpenWithWhatTheyShow() throws InterruptedException {
        assertShows(open(MoreAppActivity.class), "直播测试", "进入直播间");
        assertShows(open(MistakesCollectionActivity.class), "错题本", "暂无错题");
        assertShows(open(AccountBalanceActivity.class), "我的帐户", "交易记录", "账户余额", "充值");
        assertShows(open(ChineseActivity.class), "语文", "启蒙", "三字经");
        Activity books = open(BookTypeListActivity.class);
        assertShows(books, "精品阅读", "图书分类0", "图书分类19");
        assertEquals("the first category's books", 20, list(books.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void fragmentsOpenInAPlainHost() throws InterruptedException {
        assertEquals(20, list(host(BookListFragment.newInstance("1")).getWindow().getDecorView()).getAdapter().getItemCount());
        assertShows(host(new CourseIndexFragment()), "点击登录");
        FragmentActivity teachers = host(SubjectTeacherFragment.newInstance("3"));
        assertTrue(list(teachers.getWindow().getDecorView()).isShown());
    }

    @Test
    public void aNetworkChangeMarksTheWhiteboardDnsCacheStale() {
        HttpdnsCacheUtil.isNetChange = false;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1);
        assertTrue(HttpdnsCacheUtil.isNetChange);
    }

    private static Activity open(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        idle(2);
        return a;
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(2);
        return a;
    }

    private static Fragment only(FragmentActivity a) {
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static void assertShows(Activity a, String... wanted) throws InterruptedException {
        List<String> shown = texts(a.getWindow().getDecorView());
        // the server answers on another thread, in real time
        for (int i = 0; i < 50 && !shown.containsAll(Arrays.asList(wanted)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = texts(a.getWindow().getDecorView());
        }
        for (String w : wanted) assertTrue(a.getClass().getSimpleName() + " shows " + w + ": " + shown, shown.contains(w));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
