package com.daldatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbezo.manage.SharePadMgr;
import com.belbezo.viewUi.BaseMultiWhiteboard;
import com.daldatia.R;
import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.interfaces.RoomNotify;
import com.daldatia.manage.RoomClient;
import com.daldatia.manage.RoomSession;
import com.quavero.room.YSRoomInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.RoomServer;

@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {
    private final List<Integer> results = new ArrayList<>();

    /**
     * The room is entered (enter-room answers 0) and the SDK reports it joined: RoomClient opens
     * the classroom, which shows the action bar with the room number, the tools, the roster, the
     * chat, and the blank whiteboard with nothing drawn on it.
     */
    @Test
    public void joinedRoomOpensTheClassroomWithItsWidgetsAndABlankWhiteboard() throws InterruptedException {
        RoomServer.start();
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        RoomClient.getInstance().regiestInterface(new JoinRoomCallBack() {
            @Override
            public void callBack(int resultCode) {
                results.add(resultCode);
            }
        }, new RoomNotify() {
            @Override
            public void onKickOut(int reason) {
            }

            @Override
            public void onClassBegin(int roomType) {
            }

            @Override
            public void onClassDismiss(int roomType) {
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("host", "api.media-room.example");
        map.put("port", 443);
        map.put("userrole", 2);
        map.put("clientType", "2");
        map.put("userid", "1");
        map.put("serial", "1000001");
        map.put("password", "123456");
        map.put("nickname", "测试学生");
        RoomClient.getInstance().joinRoom(course, map);
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Integer.valueOf(RoomServer.RESULT_OK), results.get(0));

        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ClassroomActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ClassroomActivity> controller = Robolectric.buildActivity(ClassroomActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        ClassroomActivity activity = controller.get();
        assertEquals("房间号：1000001", ((TextView) activity.findViewById(R.id.ab_room)).getText().toString());
        assertNotNull(activity.findViewById(R.id.ll_draw_tools));
        assertNotNull(activity.findViewById(R.id.lv_roster));
        assertNotNull(activity.findViewById(R.id.lv_chat));

        FrameLayout board = activity.findViewById(R.id.wb_container);
        assertEquals(1, board.getChildCount());
        assertTrue(board.getChildAt(0) instanceof BaseMultiWhiteboard);
        assertNull(SharePadMgr.getInstance().toIdPaintData("0"));
        controller.pause().stop().destroy();
        YSRoomInterface.getInstance().leaveRoom();
    }
}
