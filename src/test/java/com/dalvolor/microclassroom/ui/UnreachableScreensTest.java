package com.dalvolor.microclassroom.ui;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens nothing in the app starts, opened the way the host would start them: each activity by
 * itself, each fragment added to a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void wangxiaoOpensOnTheClassTabAndSwitchesToThePersonTab() {
        FragmentActivity wx = Robolectric.buildActivity(WangxiaoActivity.class).setup().get();
        assertEquals("[课堂, 我的]", texts(wx).toString());
        assertTrue(only(wx) instanceof ClassFragment);

        tap(wx, "我的");
        assertTrue(only(wx) instanceof PersonFragment);
    }

    @Test
    public void activitiesOpenWithWhatTheyShow() {
        assertShows(start(MoreAppActivity.class, null), "直播测试", "进入直播间");
        assertShows(start(MistakesCollectionActivity.class, null), "错题本", "暂无错题");
        assertShows(start(AccountBalanceActivity.class, null), "我的帐户", "交易记录", "账户余额", "充值");
        assertShows(start(ChineseActivity.class, null), "语文", "启蒙", "三字经");
        Activity books = start(BookTypeListActivity.class, null);
        assertShows(books, "精品阅读", "图书分类0", "图书分类19");
        assertEquals("the first category's books", 20, list(books).getAdapter().getItemCount());
    }

    @Test
    public void fragmentsOpenInAPlainHost() {
        assertEquals(20, list(host(BookListFragment.newInstance("1"))).getAdapter().getItemCount());
        assertShows(host(new CourseIndexFragment()), "点击登录");
        assertTrue(list(host(SubjectTeacherFragment.newInstance("3"))).isShown());
    }

    @Test
    public void aNetworkChangeMarksTheWhiteboardDnsCacheStale() {
        HttpdnsCacheUtil.isNetChange = false;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1);
        assertTrue(HttpdnsCacheUtil.isNetChange);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = start(FragmentActivity.class, null);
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

    private static void assertShows(Activity a, String... wanted) {
        // the server answers on another thread, in real time
        until(() -> texts(a).containsAll(Arrays.asList(wanted)));
        List<String> shown = texts(a);
        for (String w : wanted) assertTrue(a.getClass().getSimpleName() + " shows " + w + ": " + shown, shown.contains(w));
    }

    /** The first list shown. */
    private static RecyclerView list(Activity a) {
        return find(a.getWindow().getDecorView(), RecyclerView.class, View::isShown);
    }
}
