package com.dalvolor.microclassroom.ui.me;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.tapInRow;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.daldatia.activity.ClassroomActivity;
import com.daldatia.activity.RoomPeer;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.english.EnglishActivity;
import com.dalvolor.microclassroom.ui.english.TimeTableActivity;
import com.dalvolor.microclassroom.ui.english.TimeTableDetailActivity;
import com.quavero.room.YSRoomInterface;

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
        newRun();
        RoomServer.start();
        logIn("1");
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
        Activity main = main();
        tap(main, "我的");
        tap(main, "我的课程");
        Activity courses = follow(MyCourseActivity.class);
        until(() -> texts(courses).contains("初一英语直播课"));

        tap(courses, "初一英语直播课");
        Activity course = follow(CourseDetailActivity.class);
        until(() -> texts(course).contains("第2课 问路"));
        assertTrue(texts(course).toString(), texts(course).containsAll(java.util.Arrays.asList("第1课 自我介绍", "第3课 购物", "共3课时")));

        tap(course, "观看回放");
        Intent replay = started(X5WebViewActivity.class);
        assertEquals("http://wxt.example/uploads/courses/9001.mp4", replay.getStringExtra("url"));

        tap(course, "进入教室");
        started(ClassroomActivity.class);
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
            Activity room = follow(ClassroomActivity.class);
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
            ActivityController<ClassroomActivity> room = Robolectric.buildActivity(ClassroomActivity.class, started(ClassroomActivity.class)).setup();
            room.get().onBackPressed();
            room.pause().stop().destroy();
            // a moment passes before the user's next tap, in which the left room's connection closes
            long tap = System.currentTimeMillis() + 1000;
            until(() -> System.currentTimeMillis() > tap);
        }
    }

    /** Home → 英语1对1 → the toolbar's 上课: the time table. */
    private static Activity timeTableFromHome() {
        Activity main = main();
        tap(main, "英语1对1");
        Activity english = follow(EnglishActivity.class);
        tap(english, "上课");
        return follow(TimeTableActivity.class);
    }

    /** 课表: lessons to come and lessons over in their tabs; a lesson's material opens in the web view. */
    @Test
    public void timeTableListsLessonsAndTheirMaterials() {
        Activity table = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        until(() -> texts(table).contains("第2课 问路 (45分钟)"));
        tap(table, "已结束");
        until(() -> texts(table).contains("第1课 自我介绍 (45分钟)"));

        tap(table, "第1课 自我介绍 (45分钟)");
        Activity detail = follow(TimeTableDetailActivity.class);
        until(() -> texts(detail).contains("第1课讲义"));
        tap(detail, "第1课讲义");
        Intent material = started(X5WebViewActivity.class);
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
}
