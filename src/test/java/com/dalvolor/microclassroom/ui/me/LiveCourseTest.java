package com.dalvolor.microclassroom.ui.me;

import static com.dalvolor.microclassroom.ui.login.Screens.idle;
import static com.dalvolor.microclassroom.ui.login.Screens.tap;
import static com.dalvolor.microclassroom.ui.login.Screens.texts;
import static com.dalvolor.microclassroom.ui.login.Screens.toast;
import static com.dalvolor.microclassroom.ui.login.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.daldatia.activity.ClassroomActivity;
import com.daldatia.activity.RoomPeer;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.english.EnglishActivity;
import com.dalvolor.microclassroom.ui.english.TimeTableActivity;
import com.dalvolor.microclassroom.ui.english.TimeTableDetailActivity;
import com.dalvolor.microclassroom.ui.homework.Screens;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.quavero.room.YSRoomInterface;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.RoomServer;
import stubs.server.WxtServer;

/**
 * The live courses of a logged-in pupil: my courses with their lessons, replays and the join of a
 * lesson's room from the program's start; the time table with its tabs, a lesson's materials; a
 * room the room server refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveCourseTest {

    @Before
    public void setUp() throws Exception {
        WxtServer.start();
        RoomServer.start();
        Screens.login("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        YSRoomInterface.getInstance().leaveRoom();
    }

    /** Me → 我的课程 → a course → its lessons; a replay opens in the web view; 进入教室 joins. */
    @Test
    public void myCourseLessonJoinsTheClassroom() {
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        AppDataDourceInjection.provideRepository().saveCurrGrade(grade);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        tap(main, "我的");
        tap(main, "我的课程");
        Activity courses = next(MyCourseActivity.class);
        until(() -> texts(courses).contains("初一英语直播课"));

        tap(courses, "初一英语直播课");
        Activity course = next(CourseDetailActivity.class);
        until(() -> texts(course).contains("第2课 问路"));
        assertTrue(texts(course).toString(), texts(course).containsAll(java.util.Arrays.asList("第1课 自我介绍", "第3课 购物", "共3课时")));

        tap(course, "观看回放");
        Intent replay = nextIntent();
        assertEquals(X5WebViewActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://wxt.example/uploads/courses/9001.mp4", replay.getStringExtra("url"));

        tap(course, "进入教室");
        Intent classroom = nextIntent();
        assertEquals(ClassroomActivity.class.getName(), classroom.getComponent().getClassName());
    }

    /**
     * Home → 英语1对1 → 上课 → the time table → 进入教室: the teacher begins and ends the class, then
     * puts the pupil out; the time table says each, and the classroom closes back to it.
     */
    @Test
    public void timeTableFromHomeHearsTheClassItsEndAndTheKickOut() throws Exception {
        RoomPeer teacher = new RoomPeer("1000001", "t9", "王老师", 0);
        try {
            Activity table = timeTableFromHome();
            until(() -> texts(table).contains("第2课 问路 (45分钟)"));
            tapInRow(table, "第2课 问路 (45分钟)", "进入教室");
            Activity room = next(ClassroomActivity.class);
            teacher.emit("pubMsg", new JSONObject().put("name", "ClassBegin").put("id", "ClassBegin").put("toID", "__all").put("data", "{}"));
            until(() -> "上课了".equals(toast()));
            teacher.emit("delMsg", new JSONObject().put("name", "ClassBegin").put("id", "ClassBegin").put("toID", "__all").put("data", "{}"));
            until(() -> "下课了".equals(toast()));
            teacher.emit("evictParticipant", new JSONObject().put("id", "1"));
            until(() -> "您已被老师请出教室".equals(toast()));
            until(room::isFinishing);
            assertFalse(table.isFinishing());
        } finally {
            teacher.close();
        }
    }

    /** Going back from the classroom leaves the room; 进入教室 on the same time table opens it again. */
    @Test
    public void classroomLeftOpensAgainFromTheSameScreen() {
        Activity table = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        until(() -> texts(table).contains("第2课 问路 (45分钟)"));
        for (int i = 0; i < 2; i++) {
            tapInRow(table, "第2课 问路 (45分钟)", "进入教室");
            Intent classroom = nextIntent();
            assertEquals(ClassroomActivity.class.getName(), classroom.getComponent().getClassName());
            ActivityController<ClassroomActivity> room = Robolectric.buildActivity(ClassroomActivity.class, classroom).setup();
            room.get().onBackPressed();
            room.pause().stop().destroy();
            // a moment passes before the user's next tap, in which the left room's connection closes
            long tap = System.currentTimeMillis() + 1000;
            until(() -> System.currentTimeMillis() > tap);
        }
    }

    /** Home → 英语1对1 → the toolbar's 上课: the time table. */
    private static Activity timeTableFromHome() {
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        AppDataDourceInjection.provideRepository().saveCurrGrade(grade);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        tap(main, "英语1对1");
        Activity english = next(EnglishActivity.class);
        tap(english, "上课");
        return next(TimeTableActivity.class);
    }

    /** 课表: lessons to come and lessons over in their tabs; a lesson's material opens in the web view. */
    @Test
    public void timeTableListsLessonsAndTheirMaterials() {
        Activity table = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        until(() -> texts(table).contains("第2课 问路 (45分钟)"));
        tap(table, "已结束");
        until(() -> texts(table).contains("第1课 自我介绍 (45分钟)"));

        tap(table, "第1课 自我介绍 (45分钟)");
        Activity detail = next(TimeTableDetailActivity.class);
        until(() -> texts(detail).contains("第1课讲义"));
        tap(detail, "第1课讲义");
        Intent material = nextIntent();
        assertEquals(X5WebViewActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("http://wxt.example/uploads/courses/9001.pdf", material.getStringExtra("url"));
    }

    /** A lesson whose room is over: the room server refuses it and the screen says why. */
    @Test
    public void refusedRoomShowsTheRoomServersReason() {
        Activity table = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        until(() -> texts(table).contains("第2课 几何初步 (60分钟)"));
        tapInRow(table, "第2课 几何初步 (60分钟)", "进入教室");
        until(() -> "教室已删除或过期".equals(toast()));
        assertEquals("教室已删除或过期", toast());
    }

    /** Taps the button of the list row that shows this text. */
    private static void tapInRow(Activity a, String row, String button) {
        android.view.View v = find(a.getWindow().getDecorView(), row);
        while (!Screens.texts(v).contains(button)) v = (android.view.View) v.getParent();
        assertTrue(com.dalvolor.microclassroom.ui.login.Screens.tap(v, button));
        idle(500);
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity next(Class<? extends Activity> expected) {
        Intent next = nextIntent();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, next).setup().get();
        idle(500);
        return a;
    }

    private static Intent nextIntent() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
