package com.daldatia.activity;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbezo.bean.TL_PadAction;
import com.belbezo.common.PaintPad;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.manage.SharePadMgr;
import com.belbezo.viewUi.BaseMultiWhiteboard;
import com.daldatia.R;
import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.interfaces.RoomNotify;
import com.daldatia.manage.RoomClient;
import com.dalvolor.microclassroom.Screens;
import com.dalvolor.microclassroom.ui.me.CourseDetailActivity;
import com.dalvolor.microclassroom.ui.me.MyCourseActivity;
import com.quavero.room.YSRoomInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.RoomServer;

@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {
    private final List<Integer> results = new ArrayList<>();

    private final List<String> notified = new ArrayList<>();
    private RoomPeer teacher;

    @Before
    public void setUp() {
        RoomServer.start();
        SharePadMgr.getInstance().resetInstance();
        MultiWhiteboardManager.getInstance().resetInstance();
    }

    @After
    public void tearDown() {
        YSRoomInterface.getInstance().leaveRoom();
        if (teacher != null) teacher.close();
    }

    /**
     * The room is entered (enter-room answers 0) and the SDK joins it through the signaling:
     * RoomClient opens the classroom, which shows the action bar with the room number, the tools,
     * the roster, the chat, and the blank whiteboard with nothing drawn on it.
     */
    @Test
    public void joinedRoomOpensTheClassroomWithItsWidgetsAndABlankWhiteboard() throws InterruptedException {
        ActivityController<ClassroomActivity> controller = join("1000002", "");
        ClassroomActivity activity = controller.get();
        assertEquals("房间号：1000002", ((TextView) activity.findViewById(R.id.ab_room)).getText().toString());
        assertNotNull(activity.findViewById(R.id.ll_draw_tools));
        assertNotNull(activity.findViewById(R.id.lv_roster));
        assertNotNull(activity.findViewById(R.id.lv_chat));

        FrameLayout board = activity.findViewById(R.id.wb_container);
        assertEquals(1, board.getChildCount());
        assertTrue(board.getChildAt(0) instanceof BaseMultiWhiteboard);
        assertNull(SharePadMgr.getInstance().toIdPaintData("0"));
        controller.pause().stop().destroy();
    }

    /** The room already holds the teacher's page 2 of the whiteboard and two shapes on it: the board shows them. */
    @Test
    public void teachersPageAndShapesInTheRoomShowOnTheBoard() throws InterruptedException {
        ActivityController<ClassroomActivity> controller = join("1000004", "");
        FrameLayout board = controller.get().findViewById(R.id.wb_container);
        BaseMultiWhiteboard whiteboard = (BaseMultiWhiteboard) board.getChildAt(0);
        assertEquals(2, whiteboard.getShowPageBean().getFiledata().getCurrpage());
        assertTrue(all(whiteboard).toString(), all(whiteboard).contains("2  /  2"));
        List<String> shapes = new ArrayList<>();
        for (TL_PadAction a : whiteboard.getFilesDataMap().get("0-2")) shapes.add(a.nActionMode + " " + a.fromID);
        assertEquals("[ft_markerPen t1, ft_Rectangle t1]", shapes.toString());
        PaintPad pad = find(whiteboard, PaintPad.class, v -> true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        // the teacher's pen stroke is drawn on the page shown
        assertEquals(1, Shadows.shadowOf(canvas).getPathPaintHistoryCount());
        controller.pause().stop().destroy();
    }

    /**
     * The pupil draws on the board with the pen, a shape and the eraser: each goes to the room as a
     * SharpsChange, shows on the pupil's board, reaches the teacher and is kept for whoever joins later.
     */
    @Test
    public void pupilsPenShapeAndEraserGoToTheRoom() throws Exception {
        teacher = new RoomPeer("1000001", "t1", "王老师", 0);
        ClassroomActivity activity = join("1000001", "123456").get();
        BaseMultiWhiteboard board = (BaseMultiWhiteboard) ((FrameLayout) activity.findViewById(R.id.wb_container)).getChildAt(0);
        PaintPad pad = find(board, PaintPad.class, v -> true);
        for (int tool : new int[]{R.id.cb_draw_pen, R.id.cb_draw_form, R.id.cb_draw_eraser}) {
            activity.findViewById(tool).performClick();
            drag(pad, 40, 40, 80, 60, 120, 90);
        }
        List<String> drawn = new ArrayList<>();
        for (TL_PadAction a : board.getFilesDataMap().get("0-1")) drawn.add(a.nActionMode.name());
        // the room may hold shapes drawn in it before
        assertEquals("[ft_markerPen, ft_Rectangle, ft_Eraser]", drawn.subList(drawn.size() - 3, drawn.size()).toString());
        for (String shape : new String[]{"LinePath", "Rectangle", "ErasedLinePath"}) {
            assertTrue(teacher.next("pubMsg", "\\\"className\\\":\\\"" + shape + "\\\"").contains("SharpsChange"));
        }
        RoomPeer late = new RoomPeer("1000001", "t2", "李老师", 0);
        late.close();
        for (String shape : new String[]{"LinePath", "Rectangle", "ErasedLinePath"}) {
            assertTrue(late.joinAnswer, late.joinAnswer.contains("\\\"className\\\":\\\"" + shape + "\\\""));
        }
    }

    /**
     * The teacher is in the room: the roster lists him; chat goes from him to the pupil and back;
     * going back leaves the room.
     */
    @Test
    public void rosterListsTheTeacherAndChatGoesBothWays() throws Exception {
        teacher = new RoomPeer("1000001", "t1", "王老师", 0);
        ActivityController<ClassroomActivity> controller = join("1000001", "123456");
        ClassroomActivity activity = controller.get();
        assertTrue(all(activity.findViewById(R.id.ys_roster)).toString(), all(activity.findViewById(R.id.ys_roster)).contains("王老师"));
        teacher.next("participantJoined", "测试学生");

        teacher.emit("sendMessage", new JSONObject().put("toID", "__all")
                .put("message", new JSONObject().put("msg", "同学们好").put("msgtype", "text").put("type", 0).toString()));
        await(() -> all(activity.findViewById(R.id.lv_chat)).contains("同学们好"));

        activity.findViewById(R.id.et_chat_input).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText input = find(pop, EditText.class, v -> true);
        input.setText("老师好");
        for (View v : children(pop)) if (v instanceof Button && "发送".contentEquals(((Button) v).getText())) v.performClick();
        assertTrue(teacher.next("sendMessage", "老师好").contains("测试学生"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        teacher.next("participantLeft", "1");
        controller.pause().stop().destroy();
    }

    /**
     * The teacher begins the class (the class clock counts up), ends it (the clock stops at zero),
     * then puts the pupil out (the classroom closes): the screen hears each.
     */
    @Test
    public void classBeginEndAndKickOutReachRoomNotify() throws Exception {
        teacher = new RoomPeer("1000001", "t1", "王老师", 0);
        ClassroomActivity activity = join("1000001", "123456").get();
        View clock = activity.findViewById(R.id.ab_timer);
        teacher.emit("pubMsg", new JSONObject().put("name", "ClassBegin").put("id", "ClassBegin").put("toID", "__all").put("data", "{}"));
        await(() -> notified.contains("begin 3"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("hh:mm:ss", "00:00:03", String.join("", all(clock)));
        teacher.emit("delMsg", new JSONObject().put("name", "ClassBegin").put("id", "ClassBegin").put("toID", "__all").put("data", "{}"));
        await(() -> notified.contains("dismiss 3"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("hh:mm:ss", "00:00:00", String.join("", all(clock)));
        teacher.emit("evictParticipant", new JSONObject().put("id", "1"));
        await(() -> notified.contains("kick 0"));
        assertEquals("participantLeft 1", "participantLeft " + teacher.next("participantLeft", "1"));
        assertTrue(activity.isFinishing());
    }

    /**
     * The pupil's classroom from the program's start (我的 → 我的课程 → the course → 进入教室), the
     * teacher in the room: chat typed with a finger and a pen stroke drawn with one reach the
     * teacher; the teacher's timer shows and counts down; after 退出 → 确定, entering again shows
     * the room's board with the stroke on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pupilsClassroomFromTheStart() throws Exception {
        Screens.newRun();
        Screens.logIn("1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        teacher = new RoomPeer("1000001", "t1", "王老师", 0);
        // the teacher shows the whiteboard's page 1
        teacher.emit("pubMsg", new JSONObject().put("name", "ShowPage").put("id", "DocumentFilePage_ShowPage").put("toID", "__all")
                .put("data", new JSONObject().put("sourceInstanceId", "default").put("isGeneralFile", true).put("action", "show")
                        .put("filedata", new JSONObject().put("currpage", 1).put("pagenum", 1).put("fileid", "0")
                                .put("filetype", "whiteboard").put("filename", "whiteboard")).toString()));
        Activity main = main();
        tap(main, "我的");
        tap(main, "我的课程");
        Activity courses = follow(MyCourseActivity.class);
        until(() -> texts(courses).contains("初一英语直播课"));
        tap(courses, "初一英语直播课");
        Activity course = follow(CourseDetailActivity.class);
        ActivityController<ClassroomActivity> first = enterFrom(course);
        ClassroomActivity room = first.get();

        View input = room.findViewById(R.id.et_chat_input);
        drag(input, input.getWidth() / 2f, input.getHeight() / 2f);
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(pop, EditText.class, v -> "说点什么吧".contentEquals(v.getHint())).setText("老师好");
        assertTrue(Screens.tap(pop, "发送"));
        teacher.next("sendMessage", "老师好");

        tap(room, "画笔");
        BaseMultiWhiteboard board = (BaseMultiWhiteboard) ((FrameLayout) room.findViewById(R.id.wb_container)).getChildAt(0);
        drag(find(board, PaintPad.class, v -> true), 600, 100, 650, 140, 700, 200);
        assertTrue(teacher.next("pubMsg", "LinePath").contains("SharpsChange"));
        List<String> drawn = shapes(board);
        assertTrue(drawn.toString(), drawn.get(drawn.size() - 1).startsWith("ft_markerPen"));

        teacher.emit("pubMsg", new JSONObject().put("name", "timer").put("id", "timer").put("toID", "__all").put("data",
                "{\"isStatus\":true,\"time\":300,\"isRestart\":false,\"isShow\":true,\"defaultTime\":300}"));
        View timer = room.findViewById(R.id.ys_timer);
        assertTrue(until(() -> String.join("", texts(timer)).matches("04:5\\d")));

        tap(room, "退出");
        tap(room, "确定");
        assertTrue(room.isFinishing());
        first.pause().stop().destroy();
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xhdpi");
        FrameLayout again = enterFrom(course).get().findViewById(R.id.wb_container);
        assertEquals(drawn, shapes((BaseMultiWhiteboard) again.getChildAt(0)));
    }

    /** 进入教室 on the course: the classroom the program opens, as the host creates it (in landscape, as its manifest entry says). */
    private static ActivityController<ClassroomActivity> enterFrom(Activity course) {
        idle(1);
        tap(course, "进入教室");
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xhdpi");
        ActivityController<ClassroomActivity> room = Robolectric.buildActivity(ClassroomActivity.class, started(ClassroomActivity.class)).setup();
        idle(1);
        return room;
    }

    /** A wrong password is refused with the room server's code; the right one then joins. */
    @Test
    public void wrongPasswordIsRefusedAndTheRightOneJoins() throws InterruptedException {
        assertEquals(RoomServer.RESULT_BAD_PASSWORD, enter("1000001", "wrong"));
        join("1000001", "123456").pause().stop().destroy();
    }

    /** Joins the room as the app's screens do and opens the classroom RoomClient starts. */
    private ActivityController<ClassroomActivity> join(String serial, String password) throws InterruptedException {
        assertEquals(RoomServer.RESULT_OK, enter(serial, password));
        ActivityController<ClassroomActivity> controller = Robolectric.buildActivity(ClassroomActivity.class, started(ClassroomActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Asks RoomClient to join the room with the map the app's screens pass (TimeTableActivity.loginRoom); the enter-room result it reports. */
    private int enter(String serial, String password) throws InterruptedException {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        RoomClient.getInstance().regiestInterface(new JoinRoomCallBack() {
            @Override
            public void callBack(int resultCode) {
                results.add(resultCode);
            }
        }, new RoomNotify() {
            @Override
            public void onKickOut(int reason) {
                notified.add("kick " + reason);
            }

            @Override
            public void onClassBegin(int roomType) {
                notified.add("begin " + roomType);
            }

            @Override
            public void onClassDismiss(int roomType) {
                notified.add("dismiss " + roomType);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("host", "api.media-room.example");
        map.put("port", 443);
        map.put("userrole", 2);
        map.put("clientType", "2");
        map.put("userid", "1");
        map.put("serial", serial);
        map.put("password", password);
        map.put("nickname", "测试学生");
        RoomClient.getInstance().joinRoom(course, map);
        await(() -> !results.isEmpty());
        assertEquals("one result", 1, results.size());
        return results.remove(0);
    }

    /** The shapes on the board's page 1 of the whiteboard: kind and id. */
    private static List<String> shapes(BaseMultiWhiteboard board) {
        List<String> out = new ArrayList<>();
        for (TL_PadAction a : board.getFilesDataMap().get("0-1")) out.add(a.nActionMode + " " + a.sID);
        return out;
    }

    /** A finger put down on the view at the first point, moved through the others and lifted. */
    private static void drag(View v, float... xy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, at[0] + xy[i], at[1] + xy[i + 1], 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP,
                at[0] + xy[xy.length - 2], at[1] + xy[xy.length - 1], 0));
        ShadowLooper.idleMainLooper();
    }

    /** Waits in real time for the room's messages, the class clock standing still (as Screens.until does not). */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        boolean holds = false;
        for (int i = 0; i < 200 && !(holds = condition.getAsBoolean()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(holds);
    }

    /** Every text in the view, shown or not (the roster and chat lists). */
    private static List<String> all(View v) {
        List<String> out = new ArrayList<>();
        for (View c : children(v)) if (c instanceof TextView) out.add(((TextView) c).getText().toString());
        return out;
    }

    private static List<View> children(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(children(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
