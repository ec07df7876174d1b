/*
 * Runs video polling from one shared instance whose state lives on the main thread. Tapping the
 * start button publishes the room's "VideoPolling" message and posts the turn runnable. Each turn
 * takes the previous student off stage, picks the next student not in the drag set, puts them on
 * stage, and schedules itself again. Only release stops the turns, and it does not delete the
 * message, which delMsgPolling does. The candidate list and the drag set are filled from outside
 * through AddRoomuser, removeRoomuser, setAddDragPid and removeDragPid.
 */
package com.daldatia.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belbezo.bean.Msg_ToID_Type;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Video polling: the teacher starts it here, then the students take turns on stage, one every
 * interval, skipping those whose video was dragged out of the row. Starting publishes the room's
 * "VideoPolling" message; stopping deletes it.
 */
public class VideoPollPopupWindow {
    /**
     * Time between turns: 10 seconds.
     */
    private static final long INTERVAL_MS = 10000;
    private static VideoPollPopupWindow instance;
    private final List<RoomUser> users = new ArrayList<>();
    /**
     * Peer ids skipped when choosing a student; it is checked on every turn, so a change takes
     * effect at the next turn.
     */
    private final Set<String> dragPids = new HashSet<>();
    /**
     * Bound to the main looper, so turns run on the UI thread, the same thread as the start
     * button's click.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popupWindow;
    private onPollingStatus statusListener;
    /**
     * Counts turns, only goes up and is never reset, not even by release, so a restarted poll
     * carries on from the current count.
     */
    private int next;
    private RoomUser onStage;

    public interface onPollingStatus {
        /** 1: polling can be started again. */
        void setStatus(int status);
    }

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Candidates are rebuilt on each turn from users minus the dragged peer ids.
            List<RoomUser> candidates = new ArrayList<>();
            for (RoomUser u : users) {
                if (!dragPids.contains(u.peerId)) candidates.add(u);
            }
            // With no candidates, nobody is changed, the student already on stage stays there, and
            // the turn is still scheduled again.
            if (!candidates.isEmpty()) {
                // The previous student is taken down before the next is raised; with one
                // candidate, that student goes down and straight back up each turn.
                if (onStage != null) {
                    YSRoomInterface.getInstance().changeUserProperty(onStage.peerId, Msg_ToID_Type.__all.name(),
                            "publishstate", RoomUser.PUBLISH_STATE_NONE);
                }
                // Round robin over the current candidates: with 3, next values 0,1,2,3 pick
                // indexes 0,1,2,0. If the list shrinks to 2 while next is 4, index 0 is picked.
                onStage = candidates.get(next++ % candidates.size());
                YSRoomInterface.getInstance().changeUserProperty(onStage.peerId, Msg_ToID_Type.__all.name(),
                        "publishstate", RoomUser.PUBLISH_STATE_BOTH);
            }
            // Reschedules itself unconditionally; only removeCallbacks in release or at the next
            // start ends the chain.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static synchronized VideoPollPopupWindow getInstance() {
        if (instance == null) {
            instance = new VideoPollPopupWindow();
        }
        return instance;
    }

    /** Shows the popup with 开始轮播 next to the screen's centre. */
    public void showPollingPop(Context context, onPollingStatus listener) {
        // Kept until clearStatusListener drops it; release reports to it.
        statusListener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setBackgroundColor(Color.WHITE);
        Button start = new Button(context);
        start.setText("开始轮播");
        content.addView(start);
        // A new popup is built on each call, and the field then points at the newest one.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = new JSONObject();
                try {
                    data.put("isPolling", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Publishes the "VideoPolling" message to everyone, with data {"isPolling":true}.
                YSRoomInterface.getInstance().pubMsg("VideoPolling", "VideoPolling", Msg_ToID_Type.__all.name(),
                        data.toString(), true, null, null);
                // Removing pending turns first means a second start runs one chain instead of two,
                // which would otherwise double the rate of turns.
                handler.removeCallbacks(turn);
                // post rather than postDelayed, so the first student goes on stage right away
                // instead of after 10 seconds.
                handler.post(turn);
                popupWindow.dismiss();
            }
        });
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        View anchor = ((android.app.Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** Stops polling and closes the popup. */
    public void release() {
        handler.removeCallbacks(turn);
        // The student left on stage is put back to PUBLISH_STATE_NONE, so nobody stays on stage
        // after the poll stops.
        if (onStage != null) {
            YSRoomInterface.getInstance().changeUserProperty(onStage.peerId, Msg_ToID_Type.__all.name(),
                    "publishstate", RoomUser.PUBLISH_STATE_NONE);
        }
        onStage = null;
        // The null check covers a release before the popup was ever shown, or a second release.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (statusListener != null) {
            // Status 1 tells the screen that polling can be started again.
            statusListener.setStatus(1);
        }
    }

    /**
     * Forgets listener if it is the one showPollingPop kept, so this singleton stops holding the
     * screen.
     */
    public void clearStatusListener(onPollingStatus listener) {
        // Compares by reference, so only the exact listener object kept by showPollingPop is
        // cleared.
        if (statusListener == listener) {
            statusListener = null;
        }
    }

    public void delMsgPolling() {
        // Deletes the "VideoPolling" message that the start button published; release leaves it in
        // place, so stopping a poll needs both calls.
        YSRoomInterface.getInstance().delMsg("VideoPolling", "VideoPolling", Msg_ToID_Type.__all.name(), null);
    }

    /** A student who can take a turn. */
    public void AddRoomuser(RoomUser user) {
        for (RoomUser u : users) {
            // A duplicate peerId is ignored, and the first RoomUser object added for it is kept.
            if (u.peerId.equals(user.peerId)) return;
        }
        users.add(user);
    }

    /** The teacher adds a student while polling runs. */
    public void TeacherAddRoomuser(RoomUser user) {
        AddRoomuser(user);
    }

    public void removeRoomuser(RoomUser user) {
        // Walks backwards so each removal does not shift an unvisited entry; every entry with that
        // peerId goes. A student removed while on stage is not taken down here.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).peerId.equals(user.peerId)) users.remove(i);
        }
    }

    /** A video dragged out of the row is skipped. */
    public void setAddDragPid(String peerId) {
        // A Set, so marking the same peer id twice has no extra effect.
        dragPids.add(peerId);
    }

    public void removeDragPid(String peerId) {
        dragPids.remove(peerId);
    }
}
