package com.daldatia.manage;

import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.interfaces.RoomNotify;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.RoomServer;

@RunWith(RobolectricTestRunner.class)
public class RoomClientJoinTest {
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        RoomServer.start();
    }

    @Test
    public void joinReportsTheEnterRoomResultOfTheRoomServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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

        RoomClient.getInstance().joinRoom(activity, params("1000001", "wrong"));
        assertEquals(RoomServer.RESULT_BAD_PASSWORD, awaitResult());

        RoomClient.getInstance().joinRoom(activity, params("1000001", "123456"));
        assertEquals(RoomServer.RESULT_OK, awaitResult());
    }

    /** The map the app's screens pass (TimeTableActivity.loginRoom). */
    private static Map<String, Object> params(String serial, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("host", "api.media-room.example");
        map.put("port", 443);
        map.put("userrole", 2);
        map.put("clientType", "2");
        map.put("userid", "1");
        map.put("serial", serial);
        map.put("password", password);
        map.put("nickname", "测试学生");
        return map;
    }

    private int awaitResult() {
        until(() -> !results.isEmpty());
        assertEquals("one result", 1, results.size());
        return results.remove(0);
    }
}
