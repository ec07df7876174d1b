package com.daldatia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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
import com.daldatia.fragment.MovieFragment;
import com.daldatia.fragment.VideoFragment;
import com.daldatia.manage.RoomSession;
import com.daldatia.utils.Tools;
import com.daldatia.view.yswidget.YSActionbar;
import com.daldatia.view.yswidget.YSChatView;
import com.daldatia.view.yswidget.YSMp3Controller;
import com.daldatia.view.yswidget.YSRosterView;
import com.daldatia.view.yswidget.YSTimeRoomView;
import com.daldatia.view.yswidget.YSVideoView;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The classroom: the action bar (with the boxes my role may use), the tools, the whiteboard with
 * the teacher's shared media, audio and timer over it, the teacher's and my video, the roster and
 * the chat. It hands itself to the whiteboard (SharePadMgr, WBSession, MultiWhiteboardManager)
 * until it closes, and to RoomSession, which feeds it the room's users, chat, timer and shared
 * media; the board shows the whiteboard page the room shows (the blank whiteboard if none) with
 * the shapes drawn on it, until the room shows a document. The action bar's clock ticks from the
 * start and shows the class time while the class is on. There is no media server: a video shows
 * its user's no-camera or camera-closed state from the user's properties.
 */
public class ClassroomActivity extends FragmentActivity implements IWBStateCallBack, OnYsShowPageListener {
    private FrameLayout mWbContainer;
    private YSActionbar mActionbar;
    private YSChatView mChatView;
    private YSRosterView mRosterView;
    private YSVideoView mTeacherVideo;
    private YSVideoView mMyVideo;
    private YSTimeRoomView mTimer;
    private YSMp3Controller mMp3;
    private View mMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        mActionbar = findViewById(R.id.ys_actionbar);
        mWbContainer = findViewById(R.id.wb_container);
        mChatView = findViewById(R.id.ys_chat);
        mRosterView = findViewById(R.id.ys_roster);
        mTeacherVideo = findViewById(R.id.ys_video_teacher);
        mMyVideo = findViewById(R.id.ys_video_me);
        mTimer = findViewById(R.id.ys_timer);
        mMp3 = findViewById(R.id.ys_mp3);
        mMedia = findViewById(R.id.ys_media);
        // the audio bar is dragged within the board; only the teacher plays, pauses, seeks or stops it
        if (YSRoomInterface.getInstance().getMySelf().role != RoomUser.ROLE_TYPE_TEACHER) {
            mMp3.findViewById(R.id.iv_mp3_play).setVisibility(View.GONE);
            mMp3.findViewById(R.id.iv_mp3_close).setVisibility(View.GONE);
            mMp3.findViewById(R.id.ys_mp3_progress).setEnabled(false);
        }
        final int[] boardSize = new int[2];
        mMp3.setParentSize(boardSize);
        findViewById(R.id.ys_board_area).addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            boardSize[0] = r - l;
            boardSize[1] = b - t;
        });
        // a tool my role does not have goes with its word
        View clear = findViewById(R.id.cb_draw_del);
        ((View) clear.getParent()).setVisibility(clear.getVisibility());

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
        showUsers();
        onChatAllowed();
        showTimer();
        mActionbar.starTimer();
    }

    /** The class began: the clock counts from its start. */
    public void onClassBegin() {
        mActionbar.starTimer();
        showUsers();
    }

    /** The class is over: the clock stops and shows zero. */
    public void onClassDismiss() {
        mActionbar.stopTimer();
        showUsers();
    }

    /**
     * What the room's users and the class show (a user came, left or changed): the action bar's
     * boxes for my role, the teacher's video and mine.
     */
    public void showUsers() {
        boolean on = RoomSession.isClassBegin;
        mActionbar.updateActionbarState(true, on, on, true, on);
        RoomUser teacher = null;
        for (RoomUser u : YSRoomInterface.getInstance().getUsers().values()) {
            if (u.role == RoomUser.ROLE_TYPE_TEACHER) teacher = u;
        }
        showVideo(mTeacherVideo, teacher);
        showVideo(mMyVideo, YSRoomInterface.getInstance().getMySelf());
    }

    /**
     * The user's video: name, trophies, pen (may draw) and hand; no camera, camera closed, or the
     * video when publishing; the camera's and mic's failures. Nobody yet: the teacher's placeholder.
     */
    private void showVideo(YSVideoView video, RoomUser user) {
        if (user == null) {
            video.resetVideoView();
            video.hideGift();
            video.hideVolume();
            video.showClassTeacherPlaceHolder();
            video.showClassTeacherJoinRoomState();
            return;
        }
        if (!user.peerId.equals(video.getPeerId())) {
            video.resetVideoView();
            video.setPeerId(user.peerId);
            video.setRole(user.role);
        }
        video.hideTeacherJoinRoomState();
        video.setName(user.nickName);
        if (user.hasVideo) {
            video.onChangeVideoToOne(user);
        } else {
            video.showClassNoCamera();
        }
        video.setvfailStatue(Tools.toInt(user.properties.get("vfail")));
        video.onChangeMic(user);
        video.setAfailStatue(Math.max(0, Tools.toInt(user.properties.get("afail"))));
        video.setGift(String.valueOf(Math.max(0, Tools.toInt(user.properties.get("giftnumber")))));
        if (user.properties.get("primaryColor") instanceof String) {
            video.setPenColor((String) user.properties.get("primaryColor"));
        }
        video.setPenVisibility(Tools.isTrue(user.properties.get("candraw")) ? View.VISIBLE : View.GONE);
        video.setHandVisibility(Tools.isTrue(user.properties.get("raisehand")) ? View.VISIBLE : View.GONE);
    }

    /** Everybody may chat, or nobody (the teacher's LiveAllNoChatSpeaking). */
    public void onChatAllowed() {
        mChatView.disableChat(!RoomSession._possibleSpeak);
    }

    /**
     * The room's timer, as the teacher set it: counting down, paused or at its end; a restart
     * counts anew. Gone when the teacher closes it.
     */
    public void showTimer() {
        JSONObject timer = RoomSession.timer;
        if (timer == null) {
            mTimer.stopTimer();
            mTimer.setVisibility(View.GONE);
            return;
        }
        if (YSRoomInterface.getInstance().getMySelf().role != RoomUser.ROLE_TYPE_TEACHER) {
            mTimer.hideStudentView();
        }
        if (timer.optBoolean("isRestart")) {
            mTimer.stopTimer();
        }
        mTimer.setVisibility(View.VISIBLE);
        mTimer.setData(timer.optInt("time"), timer.optBoolean("isStatus"), timer.optBoolean("isShow"),
                RoomSession.timerTs, timer.optBoolean("isRestart"), timer.optInt("defaultTime"));
    }

    /**
     * The teacher shares a media file (1) or stops (0): a video plays over the board with the
     * teacher's small video on it; an audio file shows in the audio bar.
     */
    public void onShareMedia(String peerId, int state, Map<String, Object> attributes) {
        if (state == 1 && Tools.isTrue(attributes.get("video"))) {
            VideoFragment video = VideoFragment.getInstance();
            video.setStream(peerId, attributes);
            video.setPictureVideoParam(mTeacherVideo.getWidth(), mTeacherVideo.getHeight(), mTeacherVideo);
            showMedia(video, true);
        } else if (state == 1) {
            mMp3.setVideoName(String.valueOf(attributes.get("filename")));
            mMp3.setVisibility(View.VISIBLE);
        } else {
            showMedia(VideoFragment.getInstance(), false);
            mMp3.setVisibility(View.GONE);
        }
    }

    /** The shared media's position and pause: in the audio bar, or the video's controls. */
    public void onMediaProgress(long position, boolean pause, Map<String, Object> attributes) {
        if (mMp3.getVisibility() == View.VISIBLE) {
            mMp3.updateViewState(attributes, position, !pause);
        } else if (VideoFragment.getInstance().isAdded()) {
            VideoFragment.getInstance().controlMedia(attributes, position, pause);
            VideoFragment.getInstance().pauseMedia(pause);
        }
    }

    /** The teacher shares a file (1) or stops (0): it plays over the board. */
    public void onShareFile(String peerId, int state) {
        MovieFragment movie = MovieFragment.getInstance();
        showMedia(movie, state == 1);
        if (state == 1) {
            movie.setShareFilePeerId(peerId);
        }
    }

    /** Shows the shared media's fragment over the board, or takes it away. */
    private void showMedia(Fragment media, boolean show) {
        if (show) {
            getSupportFragmentManager().beginTransaction().replace(R.id.ys_media, media).commitNowAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().remove(media).commitNowAllowingStateLoss();
        }
        mMedia.setVisibility(getSupportFragmentManager().findFragmentById(R.id.ys_media) != null ? View.VISIBLE : View.GONE);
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
        showUsers();
    }

    public void onChatMessage(RoomUser user, JSONObject message) {
        mChatView.setChatData(user, message);
    }

    /**
     * Closing hands back what onCreate took: the whiteboard no longer tells this screen (the next
     * classroom's room shows in the next one) and WBSession starts anew.
     */
    @Override
    protected void onDestroy() {
        RoomSession.getInstance().setClassroom(null);
        SharePadMgr.getInstance().addOnYsShowPageListener(null);
        MultiWhiteboardManager.getInstance().init(null);
        mActionbar.release();
        MultiWhiteboardManager.getInstance().clear();
        WBSession.getInstance().onRelease();
        WBSession.getInstance().resetInstance();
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
