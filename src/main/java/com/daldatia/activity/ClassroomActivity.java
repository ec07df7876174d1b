package com.daldatia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.belbezo.bean.ShareDoc;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.interfaces.IWBStateCallBack;
import com.belbezo.interfaces.OnYsShowPageListener;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.manage.SharePadMgr;
import com.belbezo.manage.WBSession;
import com.belbezo.tools.Packager;
import com.daldatia.R;
import com.daldatia.manage.RoomSession;
import com.daldatia.view.yswidget.YSActionbar;
import com.daldatia.view.yswidget.YSChatView;
import com.daldatia.view.yswidget.YSRosterView;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The classroom: the action bar, the whiteboard, the tools, the chat and the roster. It hands
 * itself to the whiteboard (SharePadMgr, WBSession, MultiWhiteboardManager) and to RoomSession,
 * which feeds it the room's users and chat; the board shows the whiteboard page the room shows
 * (the blank whiteboard if none) with the shapes drawn on it, until the room shows a document. The
 * action bar's clock ticks from the start and shows the class time while the class is on.
 */
public class ClassroomActivity extends FragmentActivity implements IWBStateCallBack, OnYsShowPageListener {
    private FrameLayout mWbContainer;
    private YSActionbar mActionbar;
    private YSChatView mChatView;
    private YSRosterView mRosterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        mActionbar = findViewById(R.id.ys_actionbar);
        mWbContainer = findViewById(R.id.wb_container);
        mChatView = findViewById(R.id.ys_chat);
        mRosterView = findViewById(R.id.ys_roster);

        SharePadMgr.getInstance().setContext(this);
        SharePadMgr.getInstance().addOnYsShowPageListener(this);
        WBSession.getInstance().addobservers(this);
        MultiWhiteboardManager.getInstance().init(this);
        RoomSession.getInstance().setClassroom(this);

        ShareDoc whiteboard = MultiWhiteboardManager.getInstance().getWhiteBoardDoc();
        if (whiteboard == null) {
            whiteboard = new ShareDoc();
            whiteboard.setFilename("whiteboard");
            whiteboard.setFiletype("whiteboard");
        }
        ShowPageBean page = Packager.getShowPageBean(whiteboard);
        MultiWhiteboardManager.getInstance().createAndShowWhiteBoard(mWbContainer, this, page);
        String fileId = page.getFiledata().getFileid();
        Map<String, List<TL_PadAction>> shapes = SharePadMgr.getInstance().toIdPaintData(fileId);
        if (shapes != null) {
            updatePaintData(fileId, fileId + "-" + page.getFiledata().getCurrpage(), shapes);
        }
        refresh();
        mActionbar.starTimer();
    }

    /** The class began: the clock counts from its start. */
    public void onClassBegin() {
        mActionbar.starTimer();
    }

    /** The class is over: the clock stops and shows zero. */
    public void onClassDismiss() {
        mActionbar.stopTimer();
    }

    /** Leaving the classroom leaves the room and goes back to the screen that joined it. */
    @Override
    public void onBackPressed() {
        YSRoomInterface.getInstance().leaveRoom();
        super.onBackPressed();
    }

    /** The room's users or chat changed. */
    public void refresh() {
        mActionbar.refreshList();
        mChatView.NotifyMessages();
        mRosterView.refreshList();
    }

    /** A user came in (or left): the chat says so and the lists follow. */
    public void onUserInOut(RoomUser user, boolean in) {
        if (in) {
            mActionbar.AddRoomuser(user);
        } else {
            mActionbar.removeRoomuser(user);
        }
        mChatView.infoOfInandOut(user, false, in);
        refresh();
    }

    public void onChatMessage(RoomUser user, JSONObject message) {
        mChatView.setChatData(user, message);
    }

    @Override
    protected void onDestroy() {
        RoomSession.getInstance().setClassroom(null);
        mActionbar.release();
        MultiWhiteboardManager.getInstance().clear();
        WBSession.getInstance().onRelease();
        super.onDestroy();
    }

    @Override
    public void onWhiteBoardFullScreen(String fileId, boolean isFull) {
    }

    @Override
    public void onWhiteBoradZoom(boolean isZoom) {
    }

    @Override
    public void documentInfor(String json, ShowPageBean showPageBean) {
    }

    @Override
    public void onRoomDocChange() {
        mActionbar.refreshList();
    }

    /** The room shows another document: its board is created (or brought up) in the container. */
    @Override
    public void switchFile(ShowPageBean showPageBean, Map<String, List<TL_PadAction>> paint, boolean isReLoadImg) {
        MultiWhiteboardManager.getInstance().createAndShowWhiteBoard(mWbContainer, this, showPageBean);
    }

    @Override
    public void refreshImage(ShowPageBean showPageBean, Bitmap bitmap) {
        MultiWhiteboardManager.getInstance().refreshImage(showPageBean, bitmap);
    }

    @Override
    public void setPdfPathForSize(File file, String instanceId, ShowPageBean showPageBean) {
        MultiWhiteboardManager.getInstance().setPdfPathForSize(file, instanceId, showPageBean);
    }

    @Override
    public void updatePaintData(String instanceId, String defaultPath, Map<String, List<TL_PadAction>> paint) {
        MultiWhiteboardManager.getInstance().updatePaintData(instanceId, defaultPath, paint);
    }

    @Override
    public void exitFullScreen(boolean exit, String instanceId) {
        if (exit) {
            MultiWhiteboardManager.getInstance().exitFullScreen();
        }
    }
}
