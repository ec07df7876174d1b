/*
 * Plays a shared media file from a room peer in a SurfaceViewRenderer and keeps a VideoPaint
 * drawing layer sized to it. The layer also responds to "VideoWhiteboard" remote messages. init
 * binds the views and creates an EGL context for the renderer. setShareFilePeerId and onStart
 * start playback through YSRoomInterface with aspect-fit scaling, and onStart also hooks surface
 * size changes to the paint layer. onDestroyView releases the renderer and EGL context and clears
 * the shared instance. Remote message callbacks post their view work to the UI thread.
 */
package com.daldatia.fragment;

import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldatia.R;
import com.quavero.room.YSRoomInterface;
import com.belbezo.common.VideoPaint;
import com.belbezo.fragment.BaseFragment_YS;
import com.belbezo.manage.SharePadMgr;
import com.yswebrtc.EglBase;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.SurfaceViewRenderer;

import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

public class MovieFragment extends BaseFragment_YS {
    private VideoPaint videoPaint;
    private SurfaceViewRenderer suf_mp4;
    private String peerIdShareFile;
    /**
     * Shared instance returned by getInstance. It is cleared in onDestroyView.
     */
    private static MovieFragment mInstance;
    private RelativeLayout re_laoding;
    private ImageView loadingImageView;
    private SurfaceHolder.Callback surfaceCallback;
    private EglBase mEglBase;

    @Override
    public void init(View view) {
        videoPaint = (VideoPaint) view.findViewById(R.id.videoPaint);
        videoPaint.setPadMgr(SharePadMgr.getInstance());
        videoPaint.setContext(getActivity());
        videoPaint.setSoundEffectsEnabled(false);
        videoPaint.requestParentFocus(false);
        suf_mp4 = (SurfaceViewRenderer) view.findViewById(R.id.suf_mp4);
        // If EGL creation or renderer init throws, the exception is only logged and init goes on
        // with the remaining views.
        try {
            mEglBase = EglBase.create();
            suf_mp4.init(mEglBase.getEglBaseContext(), null);
        }catch (Exception e){
            XLog.i("MovieFragment+init","YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        re_laoding = (RelativeLayout) view.findViewById(R.id.re_laoding);
        loadingImageView = (ImageView) view.findViewById(R.id.loadingImageView);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_movie_ys;
    }

    /**
     * Stores the peer id so onStart can replay it, then starts playback at once. This needs init
     * to have assigned suf_mp4 first.
     */
    public void setShareFilePeerId(String peerId) {
        this.peerIdShareFile = peerId;
        YSRoomInterface.getInstance().playFile(peerIdShareFile, suf_mp4, RendererCommon.ScalingType.SCALE_ASPECT_FIT);

    }

    public static MovieFragment getInstance() {
        // The null check and the creation run inside one synchronized block, so concurrent callers
        // receive the same instance.
        synchronized ("") {
            if (mInstance == null) {
                mInstance = new MovieFragment();
            }
            return mInstance;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Playback resumes only once a peer id has been set. Until then no surface callback is
        // registered.
        if (peerIdShareFile != null) {
            YSRoomInterface.getInstance().playFile(peerIdShareFile, suf_mp4, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            suf_mp4.requestLayout();
            // Removing the earlier callback keeps repeated onStart calls from stacking several
            // callbacks on the same holder.
            if (surfaceCallback != null) {
                suf_mp4.getHolder().removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceHolder.Callback() {

                @Override
                public void surfaceCreated(SurfaceHolder holder) {

                }


                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    // Each surface size change passes the new width and height to the paint layer,
                    // with mode 3 as given.
                    videoPaint.setPadSizeAndMode(3, width, height);

                }


                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            };
            suf_mp4.getHolder().addCallback(surfaceCallback);
            // Leaves the video surface at its default Z order, behind the window's own views.
            suf_mp4.setZOrderMediaOverlay(false);
        }
    }

    @Override
    public void onStop() {
        // Hides the loading overlay whenever the fragment stops.
        re_laoding.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The renderer is released before the EGL context it was initialised with. Nulling each
        // field stops later callbacks from using released objects.
        if (suf_mp4 != null) {
            suf_mp4.release();
            suf_mp4 = null;
        }
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        if (videoPaint != null) {
            videoPaint = null;
        }
        // Clearing the shared instance makes the next getInstance call build a new fragment.
        mInstance = null;
        super.onDestroyView();
    }


    @Override
    public void onRemoteMsg(String id, String name, long ts, Object data, boolean inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
        // View work is posted to the UI thread. With no attached activity the message is ignored.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only "VideoWhiteboard" is handled. Both views are null-checked because
                    // onDestroyView may clear them before the posted task runs.
                    if (name.equals("VideoWhiteboard")) {
                        if (videoPaint != null) {
                            if (suf_mp4 != null) {
                                // Both Z-order flags are turned off so the paint layer shown next
                                // is not placed under the video surface.
                                suf_mp4.setZOrderMediaOverlay(false);
                                suf_mp4.setZOrderOnTop(false);
                            }
                            videoPaint.setVisibility(View.VISIBLE);

                        }
                    }

                }
            });

        }
    }

    @Override
    public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Deleting the "VideoWhiteboard" message clears the drawing but leaves the
                    // paint layer's visibility unchanged.
                    if (name.equals("VideoWhiteboard")) {
                        if (videoPaint != null) {
                            videoPaint.clearPab();
                        }
                    }

                }
            });
        }
    }

}
