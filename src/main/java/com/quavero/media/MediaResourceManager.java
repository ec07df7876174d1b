/*
 * Builds and owns the local camera and microphone media for a WebRTC session. At construction it
 * picks a camera enumerator, and createMediaConstraints then builds the peer connection, audio,
 * video and SDP constraints. createLocalMediaStream opens a capturer for a chosen camera, wraps it
 * in a video source and track, and creates the local audio track. Captured frames, local audio
 * data and volume go to a FrameCallback, which also gets camera open, close, error and disconnect
 * events. Start, stop, enable and switch requests are posted as Runnables to the shared
 * LooperExecutor and run in posting order, while constructor, constraint building, stream
 * creation, setVideoProfile and close run on the caller's thread.
 */
package com.quavero.media;

import android.content.Context;

import com.quavero.utils.LooperExecutor;
import com.yswebrtc.AudioSource;
import com.yswebrtc.AudioTrack;
import com.yswebrtc.Camera1Enumerator;
import com.yswebrtc.Camera2Enumerator;
import com.yswebrtc.CameraEnumerator;
import com.yswebrtc.CameraVideoCapturer;
import com.yswebrtc.EglBase;
import com.yswebrtc.MediaConstraints;
import com.yswebrtc.PeerConnectionFactory;
import com.yswebrtc.VideoCapturer;
import com.yswebrtc.VideoRenderer;
import com.yswebrtc.VideoSource;
import com.yswebrtc.VideoTrack;

import java.util.Arrays;
import java.util.HashMap;

import solvevia.elvishew.xlog.XLog;

public final class MediaResourceManager {
    private static final String TAG = "MediaResourceManager";
    private final static int HD_VIDEO_WIDTH = 1280;
    private final static int HD_VIDEO_HEIGHT = 720;
    private final static int MAX_VIDEO_WIDTH = 1280;
    private final static int MAX_VIDEO_HEIGHT = 1280;
    private final static int MAX_VIDEO_FPS = 30;
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String VIDEO_SMALL_TRACK_ID = "ARDAMSv0small";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String AUDIO_SMALL_TRACK_ID = "ARDAMSa0small";
    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";

    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";

    /**
     * Every Runnable in this class is posted here, but fields such as videoCapturer,
     * localVideoTrack and localAudioTrack are also written by methods that run on the caller's
     * thread, so callers choose which thread those run on.
     */
    private final LooperExecutor executor;
    private final Context context;
    /**
     * Starts from the parameters and is only ever set to false in this class: by
     * createMediaConstraints when there is no camera, or by createCapturerVideoTrack when
     * startCapture throws. It gates video creation and every camera switch.
     */
    private boolean videoCallEnabled;
    private PeerConnectionFactory factory;
    private YSMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    private MediaConstraints pcConstraints;
    private MediaConstraints videoConstraints;
    private MediaConstraints audioConstraints;
    private MediaConstraints sdpMediaConstraints;

    /**
     * Counted once in the constructor from the enumerator's device names, or 0 when the enumerator
     * returns null.
     */
    private int numberOfCameras = 0;
    private VideoCapturer videoCapturer;
    public boolean shouldUseCamera1 = true;
    // renderVideo is set to true if video should be rendered and sent.
    private boolean renderVideo;
    private VideoTrack localVideoTrack;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;

    private boolean enableLocalAudio = true;
    private boolean enableLocalVideo;

    private FrameCallback frameCallback;

    private AudioSource smallAudioSource;
    private AudioTrack localSmallAudioTrack;
    /**
     * True after stopVideoSource stopped the capturer, and cleared when capture restarts or a new
     * track is built. startVideoSource and stopVideoSource each act only on a change of this
     * state.
     */
    private boolean videoSourceStopped;

    private VideoSource videoSource;
    private int currentCameraId;
    /**
     * Name of the open camera as given by the enumerator. selectCameraPosition starts its search
     * from it.
     */
    private String currentCameraName;
    /**
     * Holds the requested facing until a camera is chosen, then that camera's facing;
     * switchCameraInternal flips it on each switch.
     */
    private NBMCameraPosition currentCameraPosition;

    MediaResourceManager(YSMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
                         LooperExecutor executor,
                         PeerConnectionFactory factory, Context context, FrameCallback frameCallback) {
        this.peerConnectionParameters = peerConnectionParameters;
        this.executor = executor;
        this.factory = factory;
        this.context = context;
        this.renderVideo = true;
        this.videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        this.enableLocalAudio = true;
        this.frameCallback = frameCallback;

        CameraEnumerator enumerator;
        // Field initializers run before this body, so shouldUseCamera1 already holds its declared
        // value here. Camera2 is chosen only when that flag is false and Camera2Enumerator reports
        // support.
        if (shouldUseCamera1 || !Camera2Enumerator.isSupported(this.context)) {
            XLog.i("Using Camera1", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            enumerator = new Camera1Enumerator(false);
        } else {
            XLog.i("Using Camera2", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            enumerator = new Camera2Enumerator(this.context);
        }
        // The enumerator field is declared further down but has no initializer, so this assignment
        // is kept; the map fields are initialized before this body runs.
        this.enumerator=enumerator;
        this.numberOfCameras = enumerator.getDeviceNames() != null ? enumerator.getDeviceNames().length : 0;
    }

    private HashMap<String,VideoSource> mtVideoSource=new HashMap<>();
    private HashMap<String,VideoCapturer> mtVideoCapturer=new HashMap<>();
    private HashMap<String,VideoTrack> mtVideoTrack=new HashMap<>();

    private CameraEnumerator enumerator;

    public String getCurrentCameraName() {
        return currentCameraName;
    }

    public VideoTrack getLocalVideoTrackEx() {
        return null;
    }

    public VideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public AudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    public AudioTrack getLocalSmallAudioTrack() {
        return localSmallAudioTrack;
    }

    public VideoTrack getScreenVideoTrack() {
        return null;
    }

    /**
     * Returns a clone, so a caller can't change the array the enumerator returned. When there is
     * no enumerator it returns an empty array rather than null.
     */
    public String[] getDeviceNames() {
        if (enumerator != null) {
            return enumerator.getDeviceNames().clone();
        }
        return new String[0];
    }

    /**
     * Create peer connection, audio, video and SDP constraints.
     */
    void createMediaConstraints() {
        // Create peer connection constraints.
        pcConstraints = new MediaConstraints();

        // Loopback turns DTLS-SRTP key agreement off for the peer connection; the SDP constraints
        // below ask for it in every case.
        if (peerConnectionParameters.loopback) {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "false"));
        } else {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
        }

        // Check if there is a camera on device and disable video call if not.
        if (numberOfCameras == 0) {
            XLog.w("No camera on device. Switch to audio only call.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Once cleared here, createLocalMediaStream builds no video, and switchCamera and
            // selectCameraPosition refuse to switch; nothing in this class turns it back on.
            videoCallEnabled = false;
        }

        // Create audio constraints.
        audioConstraints = new MediaConstraints();

        videoConstraints = new MediaConstraints();
        // The four processing constraints are added, each set to false, only with
        // noAudioProcessing; otherwise audioConstraints stays empty.
        if (peerConnectionParameters.noAudioProcessing) {
            XLog.d("Disabling audio processing", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        }
        // These caps go into videoConstraints only; createCapturerVideoTrack sizes video from
        // peerConnectionParameters through adaptOutputFormat and startCapture.
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT, "80"));
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT, "60"));

        // Create SDP constraints.
        sdpMediaConstraints = new MediaConstraints();
        // Offers ask to receive both audio and video whatever videoCallEnabled is.
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "true"));
        sdpMediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
    }

    MediaConstraints getPcConstraints() {
        return this.pcConstraints;
    }

    MediaConstraints getSdpMediaConstraints() {
        return sdpMediaConstraints;
    }

    /**
     * Runs on the executor. The track is disabled, disposed and its reference dropped, so close()
     * and setLocalAudioEnabled no longer reach it.
     */
    void stopLocalAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(false);
                    localAudioTrack.dispose();
                    localAudioTrack = null;
                }
            }
        });
    }

    /**
     * Posted to the executor; the small track is disabled and its reference dropped, so a later
     * setLocalSmallAudioTrack finds null and does nothing.
     */
    void stopLocalSmallAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(false);
                    localSmallAudioTrack = null;
                }
            }
        });
    }

    /**
     * Posted to the executor; does nothing unless a capturer exists and stopVideoSource stopped
     * it, so repeated calls have no further effect.
     */
    void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && videoSourceStopped) {
                    XLog.d("Restart video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        // Restarts with the current profile, which setVideoProfile may have
                        // changed while capture was stopped.
                        videoCapturer.startCapture(peerConnectionParameters.videoWidth,
                                peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
                    } catch (Exception e) {
                        // Restarting failed, recreate the video track instead.
                        createCapturerVideoTrack(videoCapturer);
                        localVideoTrack.setEnabled(enableLocalVideo);
                    }
                    // Cleared on both the restart path and the rebuild path.
                    videoSourceStopped = false;
                }
            }
        });
    }

    /**
     * Posted to the executor; acts only while capture is running.
     */
    void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !videoSourceStopped) {
                    XLog.d("Stop video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                    }
                    // Set even when stopCapture was interrupted, so a later startVideoSource will
                    // call startCapture again.
                    videoSourceStopped = true;
                }
            }
        });
    }

    /**
     * Builds a new VideoSource from the capturer, starts capture, and stores a new track for that
     * source in localVideoTrack; every caller then applies enableLocalVideo. If startCapture
     * throws, it clears videoCallEnabled and returns null, leaving videoSource set to the new
     * source and localVideoTrack unchanged.
     */
    private VideoTrack createCapturerVideoTrack(VideoCapturer capturer) {

        videoSource = factory.createVideoSource(capturer);
        // Set before capture starts, so the first frames already match the profile.
        videoSource.adaptOutputFormat(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight,
                peerConnectionParameters.videoFps);
        try {
            capturer.startCapture(peerConnectionParameters.videoWidth,
                    peerConnectionParameters.videoHeight,
                    peerConnectionParameters.videoFps);
        }catch (Exception e){
            e.printStackTrace();
            videoCallEnabled = false;
            return null;
        }
        // 截到的图像数据回调设置
        videoSource.registerDataSink(new VideoSource.VideoDataSink() {
            @Override
            public boolean onVideoData(VideoRenderer.I420Frame frame) {
                boolean release = false;
                if (frameCallback != null) {
                    release = frameCallback.onCaptureVideoFrame(frame);
                }
                VideoRenderer.renderFrameDone(frame);
                return release;
            }
        });
        // A freshly started capturer counts as running for startVideoSource and stopVideoSource.
        videoSourceStopped = false;

        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        // Enabled from renderVideo at creation; every caller then overrides this with
        // enableLocalVideo.
        localVideoTrack.setEnabled(renderVideo);
        return localVideoTrack;
    }

    /**
     * Runs on the caller's thread. The values are written into the shared parameters, so later
     * startCapture calls use them, and a live source is rescaled at once.
     */
    public void setVideoProfile(int videoWidth, int videoHeight, int videoFps) {
        peerConnectionParameters.videoWidth = videoWidth;
        peerConnectionParameters.videoHeight = videoHeight;
        peerConnectionParameters.videoFps = videoFps;
        if (videoSource != null){

            videoSource.adaptOutputFormat(videoWidth, videoHeight, videoFps);
        }

    }

    /**
     * Builds video only when video is enabled, a camera exists and no local video track exists
     * yet, so a repeat call adds no second video track. A new audio source and track are built
     * whenever createAudio is true.
     */
    void createLocalMediaStream(EglBase.Context localEGLContext,boolean createAudio, NBMCameraPosition position) {
        if (factory == null) {
            XLog.e("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        this.currentCameraPosition = position;

        if (videoCallEnabled && numberOfCameras > 0) {
            if (localVideoTrack == null) {

                String[] deviceNames = enumerator.getDeviceNames();

                String cameraDeviceName = null;

                if (deviceNames != null && deviceNames.length > 0) {
                    // First, try to find a camera facing the requested position
                    for (String deviceName : deviceNames) {
                        // With names {"0","1"} where "1" faces front, FRONT picks "1" and BACK
                        // picks the first back-facing name. ANY passes neither test.
                        if (currentCameraPosition == NBMCameraPosition.FRONT
                                && enumerator.isFrontFacing(deviceName)) {
                            cameraDeviceName = deviceName;
                            currentCameraName = cameraDeviceName;
                            break;
                        }
                        if (currentCameraPosition == NBMCameraPosition.BACK
                                && enumerator.isBackFacing(deviceName)) {
                            cameraDeviceName = deviceName;
                            currentCameraName = cameraDeviceName;
                            break;
                        }
                    }

                    // Reached for ANY, or when no camera has the asked facing. The first name is
                    // used, and the position is reset to that camera's real facing: BACK for
                    // anything not front-facing.
                    if (cameraDeviceName == null) {
                        currentCameraName = cameraDeviceName = deviceNames[0];
                        currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName) ? NBMCameraPosition.FRONT
                                : NBMCameraPosition.BACK;
                    }
                }

                XLog.d("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

                // Opens a capturer only if none is held; a capturer left from an earlier call is
                // reused.
                if (cameraDeviceName != null && videoCapturer == null) {
                    canOpenCamera(cameraDeviceName);
                }

                // Without a capturer no video track is made, but audio is still created below.
                if (videoCapturer == null) {
                    XLog.d("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                // If startCapture fails, createCapturerVideoTrack returns null and the capturer is
                // dropped below.
                VideoTrack videoTrack = videoCapturer != null ? createCapturerVideoTrack(videoCapturer) : null;

                if (videoTrack != null) {
                    localVideoTrack.setEnabled(enableLocalVideo);
                } else {
                    videoCapturer = null;
                    XLog.d("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        }

        if (createAudio) {
            // Built from audioConstraints, so createMediaConstraints has to run first.
            audioSource = factory.createAudioSource(audioConstraints);
            // The sink forwards volume levels, and raw PCM with its format, to frameCallback, and
            // always returns false.
            localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource, new AudioTrack.AudioSink() {
                @Override
                public void onAudioVolume(int volume) {
                    if (frameCallback != null) {
                        frameCallback.onLocalAudioVolume(volume);
                    }
                }

                @Override
                public boolean onAudioData(byte[] bytes, int bitsPerSample, int sampleRate, int channels,
                                           int frames) {
                    if (frameCallback != null) {
                        frameCallback.onLocalAudioData(bytes, bitsPerSample, sampleRate, channels, frames);
                    }
                    return false;
                }
            });
            // Applies the last value set by setLocalAudioEnabled, which starts as true.
            localAudioTrack.setEnabled(enableLocalAudio);
        }
        XLog.d("Local media stream created.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Opens the named camera instead of searching by facing. It returns at once while a local
     * video track exists, so close has to run before another camera is chosen this way. Audio is
     * always built here, as in the other overload.
     */
    void createLocalMediaStream(String cameraDeviceName) {
        if (factory == null || localVideoTrack!=null) {
            XLog.e("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        // Video is not supported in audio only mode.
        if (videoCallEnabled && numberOfCameras > 0) {
            String[] deviceNames = enumerator.getDeviceNames();

            // The given name is not checked against the list; it is dropped only when the
            // enumerator reports no devices. Facing comes from isFrontFacing, and anything else
            // counts as BACK.
            if (deviceNames != null && deviceNames.length > 0) {
                currentCameraName = cameraDeviceName;
                currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName) ? NBMCameraPosition.FRONT
                        : NBMCameraPosition.BACK;
            } else {
                cameraDeviceName = null;
            }

            this.currentCameraName = cameraDeviceName;

            XLog.d("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

            // Any held capturer, source and track are released before opening, so the new capturer
            // starts from nothing.
            if (videoCapturer != null) {
                videoCapturer.dispose();
                videoCapturer=null;
            }
            if (videoSource != null) {
                videoSource.dispose();
            }
            if(localVideoTrack!=null){
                localVideoTrack.dispose();
            }

            if (cameraDeviceName != null && videoCapturer == null) {
                canOpenCamera(cameraDeviceName);
            }

            if (videoCapturer == null) {
                XLog.d("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            // Same failure handling as the other overload: a failed start drops the capturer.
            VideoTrack videoTrack = videoCapturer != null ? createCapturerVideoTrack(videoCapturer) : null;

            if (videoTrack != null) {
                localVideoTrack.setEnabled(enableLocalVideo);
            } else {
                videoCapturer = null;
                XLog.d("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource, new AudioTrack.AudioSink() {
            @Override
            public void onAudioVolume(int volume) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioVolume(volume);
                }
            }

            @Override
            public boolean onAudioData(byte[] bytes, int bitsPerSample, int sampleRate, int channels,
                                       int frames) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioData(bytes, bitsPerSample, sampleRate, channels, frames);
                }
                return false;
            }
        });
        localAudioTrack.setEnabled(enableLocalAudio);

        XLog.d("Local media stream created.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Counts consecutive camera-error reopen attempts, and onCameraOpening resets it. Example:
     * three errors with no opening in between leave it at 3, and any further error is only
     * reported to frameCallback.
     */
    int counter = 0;

    /**
     * Creates a capturer for the name and stores it in videoCapturer, which is null if the
     * enumerator gives none, without starting capture. The events handler forwards camera events
     * to frameCallback and reopens the camera after errors.
     */
    private void canOpenCamera(String cameraDeviceName) {
        XLog.d("canOpenCamera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        videoCapturer = enumerator.createCapturer(cameraDeviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                XLog.e("onCameraError" + s, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

                if (frameCallback != null) {
                    frameCallback.CameraLost(s);
                }

                if (counter < 3) {//重新打开，count<3 防止异常陷入死循环
                    counter++;
                    // The reopen runs on the executor, off the camera's event callback, and builds
                    // a new capturer, source and track for the same camera name.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (videoCapturer != null) {
                                // If stopCapture is interrupted, dispose and clearing are skipped,
                                // and canOpenCamera then replaces the old capturer.
                                try {
                                    videoCapturer.stopCapture();
                                    videoCapturer.dispose();
                                    videoCapturer = null;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The new capturer gets its track and starts capture, as in
                            // startVideoSource's fallback.
                            canOpenCamera(cameraDeviceName);
                            if (videoCapturer != null) {
                                createCapturerVideoTrack(videoCapturer);
                                localVideoTrack.setEnabled(enableLocalVideo);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCameraDisconnected() {
                if (frameCallback != null) {
                    frameCallback.onCameraDisconnected();
                }

                XLog.e("onCameraDisconnected", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraFreezed(String s) {
                XLog.e("onCameraFreezed" + s, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraOpening(String s) {
                XLog.e("onCameraOpening" + s, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                // A successful opening ends an error streak, so later errors get three fresh
                // retries.
                counter = 0;
                if (frameCallback != null) {
                    frameCallback.onCapturerStarted();
                }
            }

            @Override
            public void onFirstFrameAvailable() {
                XLog.e("onCameraFirstFrameAvailable", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (frameCallback != null) {
                    frameCallback.onFirstVideoFrameCaptured();
                }
            }

            @Override
            public void onCameraClosed() {
                XLog.i("onCameraClosed", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (frameCallback != null) {
                    frameCallback.onCapturerStopped();
                }
            }
        });

    }

    /**
     * ANY passes no facing test: hasCameraPosition returns false for it, and camera search falls
     * back to the first device.
     */
    public enum NBMCameraPosition {
        ANY,
        BACK,
        FRONT
    }

    /**
     * Checked on the caller's thread and again on the executor, because an earlier queued switch
     * may already have reached the requested position.
     */
    void selectCameraPosition(final NBMCameraPosition position) {
        if (videoCallEnabled && videoCapturer != null && hasCameraPosition(position)) {
            if (position != currentCameraPosition) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        XLog.d("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                        if (position == currentCameraPosition) {
                            return;
                        }
                        String[] names = getDeviceNames();
                        if (names.length < 2) {
                            return;
                        }
                        int idx = Arrays.asList(names).indexOf(currentCameraName);
                        // Searches the names after the current one, wrapping around, for the first
                        // camera with the requested facing. A current name not in the list gives
                        // index -1, so the search starts at names[0].
                        for (int i = 1; i <= names.length; i++) {
                            // Example: names {"0","1","2"}, current "1", BACK wanted: indices 2,
                            // 0, then 1 are tried, so the current camera comes last.
                            String name = names[(idx + i) % names.length];
                            if ((position == NBMCameraPosition.FRONT && enumerator.isFrontFacing(name))
                                    || (position == NBMCameraPosition.BACK && enumerator.isBackFacing(name))) {
                                currentCameraName = name;
                                // currentCameraName is updated before the switch request, and
                                // switchCameraInternal then flips currentCameraPosition.
                                switchCameraInternal(currentCameraName);
                                return;
                            }
                        }
                    }
                });
            }
        } else {
            XLog.e("Failed to switch camera. Video: " + videoCallEnabled + ". . Number of cameras: "
                    + numberOfCameras, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

    }

    /**
     * Switches to the given name without checking that it exists or differs from the current
     * camera, and unlike selectCameraPosition it leaves currentCameraName unchanged.
     */
    void switchCamera(final String cameraName) {
        if (videoCallEnabled && videoCapturer != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    XLog.d("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    switchCameraInternal(cameraName);
                }
            });
        } else {
            XLog.e("Failed to switch camera. Video: " + videoCallEnabled + ". . Number of cameras: "
                    + numberOfCameras, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    boolean getLocalVideoEnabled() {
        return enableLocalVideo;
    }

    boolean getLocalAudioEnabled() {
        return enableLocalAudio;
    }

    /**
     * The flag is stored on the executor, so getLocalAudioEnabled returns the old value until the
     * Runnable has run. A track created later also picks up the stored flag.
     */
    void setLocalAudioEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                enableLocalAudio = enable;
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enableLocalAudio);
                }
            }
        });
    }

    /**
     * Changes only the held track's state and stores no flag; it does nothing when no small track
     * is held.
     */
    void setLocalSmallAudioTrack(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Reports renderVideo, the initial enabled state of new video tracks, not enableLocalVideo.
     */
    boolean getVideoEnabled() {
        return renderVideo;
    }

    /**
     * Scans every device for one with the given facing; returns false when there are no devices,
     * or for ANY.
     */
    boolean hasCameraPosition(NBMCameraPosition position) {
        String[] deviceNames = enumerator.getDeviceNames();
        if (deviceNames == null || deviceNames.length == 0)
            return false;

        for (String deviceName : deviceNames) {
            if (position == NBMCameraPosition.FRONT && enumerator.isFrontFacing(deviceName)) {
                return true;
            }
            if (position == NBMCameraPosition.BACK && enumerator.isBackFacing(deviceName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs on the caller's thread and releases capturer, sources and tracks in that order. It then
     * clears the capturer, track and source fields, so createLocalMediaStream can build again.
     */
    void close() {
        if (videoCapturer != null)
            videoCapturer.dispose();
        if (audioSource != null)
            audioSource.dispose();
        if (smallAudioSource != null)
            smallAudioSource.dispose();
        if (videoSource != null)
            videoSource.dispose();
        if (localVideoTrack != null)
            localVideoTrack.dispose();
        if (localAudioTrack != null)
            localAudioTrack.dispose();
        videoCapturer = null;
        localVideoTrack = null;
        localAudioTrack = null;
        videoSource = null;
        audioSource = null;
    }

    /**
     * Asks the capturer to switch to the name with no completion handler, so an outcome is not
     * seen here. The stored position is flipped as soon as the request is made: BACK becomes
     * FRONT, and anything else becomes BACK.
     */
    private void switchCameraInternal(String cameraName) {
        if (videoCapturer instanceof CameraVideoCapturer) {
            if (!videoCallEnabled || videoCapturer == null) {
                XLog.e("Failed to switch camera. Video: " + videoCallEnabled, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                return; // No video is sent.
            }
            XLog.d("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            ((CameraVideoCapturer) videoCapturer).switchCamera(cameraName, null);
            if (currentCameraPosition == NBMCameraPosition.BACK) {
                currentCameraPosition = NBMCameraPosition.FRONT;
            } else {
                currentCameraPosition = NBMCameraPosition.BACK;
            }
        } else {
            XLog.d("Will not switch camera, video caputurer is not a camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

    }
}
