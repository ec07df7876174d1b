/*
 * Robolectric tests that open screens directly rather than through the app's own navigation. Each
 * test starts from newRun in setUp. Activities come from the Screens start helper, and fragments
 * come from host. Assertions read on-screen text through assertShows, which waits with until
 * before checking each expected string. list finds the first shown RecyclerView. only returns the
 * one visible tab fragment in R.id.container. The Wangxiao test also starts RoomServer and grants
 * runtime permissions before launching, then walks the class list, the classroom, the replay
 * dialog and the tab bar in that order.
 */
package com.dalvolor.microclassroom.ui;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tapInRow;
import static com.dalvolor.microclassroom.Screens.touch;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltemex.R;
import com.beltemex.activity.WangxiaoActivity;
import com.beltemex.fragment.ClassFragment;
import com.beltemex.fragment.PersonFragment;
import com.belbezo.utils.HttpdnsCacheUtil;
import com.daldatia.activity.ClassroomActivity;
import com.dalvolor.microclassroom.videoplayer.FullScreenVideoPlayerActivity;
import com.quavero.room.YSRoomInterface;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.RoomServer;

/**
 * Screens nothing in the app starts, opened the way the host would start them: each activity by
 * itself, each fragment added to a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest {

    @Before
    public void setUp() {
        // Called before every test, so no test depends on state left by another.
        newRun();
    }

    /**
     * Wangxiao opens on the class tab: the room server's classes by their state; one in class is
     * entered, a finished one opens its details, whose replay plays.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void wangxiaoListsTheClassesEntersOneAndPlaysAFinishedOnesReplay() {
        // Started before WangxiaoActivity so the class list it loads has classes in all three
        // states.
        RoomServer.start();
        // Granted before start so the permissions are already held when the activity launches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        FragmentActivity wx = start(WangxiaoActivity.class, null);
        // only fails if two tab fragments are visible at once. It returns null if none is visible,
        // and then the instanceof check fails.
        assertTrue(only(wx) instanceof ClassFragment);
        // Each class title is checked together with its state label: in class, not started,
        // finished with a replay.
        assertShows(wx, "初一英语直播课", "上课中", "初二数学公开课", "未开始", "初二数学旧课", "已结束", "回放");

        // Entering the live class must start ClassroomActivity. leaveRoom on the room singleton
        // then ends that session before the replay steps.
        tapInRow(wx, "初一英语直播课", "进入教室");
        started(ClassroomActivity.class);
        YSRoomInterface.getInstance().leaveRoom();

        tapInRow(wx, "初二数学旧课", "回放");
        // The details dialog fills in asynchronously, so the test waits for the replay part's name
        // before reading duration and size.
        until(() -> texts(wx).contains("初二数学旧课_1"));
        assertShows(wx, "时长: 45'10''", "大小: 50.00M");
        // The play button sits in the dialog's own window, not the activity's, so it is looked up
        // from the latest dialog's decor view by id.
        touch(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class, v -> v.getId() == R.id.ys_repaly_play));
        // started returns the launching Intent, whose url extra must be the replay's media
        // address.
        assertEquals("https://video.example/media/1000003_1.mp4", started(FullScreenVideoPlayerActivity.class).getStringExtra("url"));
        // Dismissed before the tab bar underneath is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        tap(wx, "我的");
        assertTrue(only(wx) instanceof PersonFragment);
    }

    @Test
    public void activitiesOpenWithWhatTheyShow() {
        // Each activity is started with no extras, and assertShows waits for its expected labels.
        assertShows(start(MoreAppActivity.class, null), "直播测试", "进入直播间");
        assertShows(start(MistakesCollectionActivity.class, null), "错题本", "暂无错题");
        assertShows(start(AccountBalanceActivity.class, null), "我的帐户", "交易记录", "账户余额", "充值");
        assertShows(start(ChineseActivity.class, null), "语文", "启蒙", "三字经");
        Activity books = start(BookTypeListActivity.class, null);
        assertShows(books, "精品阅读", "图书分类0", "图书分类19");
        // The first category is selected on open, and its list holds 20 books.
        assertEquals("the first category's books", 20, list(books).getAdapter().getItemCount());
    }

    @Test
    public void fragmentsOpenInAPlainHost() {
        // Category "1" lists 20 books when the fragment is hosted alone.
        assertEquals(20, list(host(BookListFragment.newInstance("1"))).getAdapter().getItemCount());
        // No logIn call is made in this test, so the course page shows its login prompt.
        assertShows(host(new CourseIndexFragment()), "点击登录");
        assertTrue(list(host(SubjectTeacherFragment.newInstance("3"))).isShown());
    }

    @Test
    public void aNetworkChangeMarksTheWhiteboardDnsCacheStale() {
        // The static flag is cleared first, so the later assertion proves the broadcast set it;
        // idle(1) gives the receiver time to run.
        HttpdnsCacheUtil.isNetChange = false;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1);
        assertTrue(HttpdnsCacheUtil.isNetChange);
    }

    /**
     * commitNow adds the fragment synchronously into the content view, and idle(2) then lets its
     * pending loading run before the caller reads the screen.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = start(FragmentActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(2);
        return a;
    }

    /**
     * Only visible fragments whose container id is R.id.container count, so any fragment placed
     * elsewhere is skipped. A second match fails the one-tab assertion.
     */
    private static Fragment only(FragmentActivity a) {
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // the tabs share the container (Glide keeps its own fragment beside them)
            if (!f.isHidden() && f.getId() == R.id.container) {
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static void assertShows(Activity a, String... wanted) {
        // the server answers on another thread, in real time
        until(() -> texts(a).containsAll(Arrays.asList(wanted)));
        // The text is read again after the wait, so that each missing string fails on its own with
        // the activity name and everything shown.
        List<String> shown = texts(a);
        for (String w : wanted) assertTrue(a.getClass().getSimpleName() + " shows " + w + ": " + shown, shown.contains(w));
    }

    /** The first list shown. */
    private static RecyclerView list(Activity a) {
        // The first RecyclerView in view-tree order that is currently shown, so hidden lists on
        // other tabs are passed over.
        return find(a.getWindow().getDecorView(), RecyclerView.class, View::isShown);
    }
}
