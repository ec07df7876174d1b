/*
 * Runs the WebRTC media side of a room on Android. It builds the peer connection factory, creates
 * publishing and receiving peer connections with their SDP offers and answers, wires local and
 * remote video tracks to on-screen views, and can mix remote audio into an MP3 recording through
 * native code. Most work is queued on one LooperExecutor, and initialize() must run first: its
 * task creates the factory, the connection and media managers and the EGL context that later tasks
 * read, and most public methods check for these being null. Peer connection and capture events
 * come back through the implemented callbacks and are forwarded to a single Observer. Two timers
 * poll statistics every second and check every 600 ms how long ago each peer's last video frame
 * and audio chunk arrived, reporting frozen and resumed streams, and close() tears everything down
 * and resets the shared state.
 */
package com.quavero.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;
import android.util.Log;

import com.quavero.media.entity.IceState;
import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YSAudioInfo;
import com.quavero.media.entity.YSIceCandidate;
import com.quavero.media.entity.YSStreamState;
import com.quavero.media.entity.YSVideoFrame;
import com.quavero.media.entity.YS_AUDIO_STATE;
import com.quavero.media.entity.YS_VIDEO_STATE;
import com.quavero.room.YSVideoMirrorMode;
import com.quavero.room.bean.YSBaseStatsReport;
import com.quavero.room.entity.YS_VIDEO_TYPE;
import com.quavero.utils.LooperExecutor;
import com.yswebrtc.AudioTrack;
import com.yswebrtc.DataChannel;
import com.yswebrtc.EglBase;
import com.yswebrtc.IceCandidate;
import com.yswebrtc.Logging;
import com.yswebrtc.MediaCodecVideoDecoder;
import com.yswebrtc.MediaCodecVideoEncoder;
import com.yswebrtc.MediaStream;
import com.yswebrtc.PeerConnectionFactory;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.SessionDescription;
import com.yswebrtc.SurfaceViewRenderer;
import com.yswebrtc.VideoRenderer;
import com.yswebrtc.voiceengine.WebRtcAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import solvevia.elvishew.xlog.XLog;

/**
 * Implements the peer connection observer, the audio sink and the frame callback so connections
 * and the media layer all report to this one object, which forwards most events to its Observer.
 */
public class YSMediaEngine implements YSPeerConnection.Observer, AudioTrack.AudioSink, FrameCallback {
    /**
     * Field trial entries are concatenated in createPeerConnectionFactoryInternal; each ends in a
     * slash so the next entry can be appended directly after it.
     */
    private static final String FIELD_TRIAL_VP9 = "WebRTC-SupportVP9/Enabled/";
    private static final String FIELD_TRIAL_AUTOMATIC_RESIZE = "WebRTC-MediaCodecVideoEncoder-AutomaticResize/Enabled/";
    private static final String TAG = "YSMediaEngine";

    /**
     * Runs the queued tasks of this class; it is started in the constructor, and tasks read
     * managers that only the initialize task creates, so many of them re-check those managers for
     * null.
     */
    private final LooperExecutor executor;
    /**
     * Monitor held for the read-modify-write of audioStates in onAudioData and for the removal in
     * muteAudio, so a timestamp update and a removal for the same peer never interleave.
     */
    private final String lock = "lock";

    /**
     * Source ids registered on the native mixer in mixerCreate; this class feeds REMOTE_SOURCE
     * from the sink callback, and MIC_SOURCE is fed only through callers of the public
     * mixerReceiveData.
     */
    public static String MIC_SOURCE = "MIC_SOURCE";
    public static String REMOTE_SOURCE = "REMOTE_SOURCE";
    /**
     * Created by the initialize task and set back to null by close(); null means not yet
     * initialised or already closed, and most methods return early on it.
     */
    private PeerConnectionResourceManager PCRManager;
    /**
     * Owns local capture, the local tracks and the media constraints; created and cleared together
     * with PCRManager.
     */
    private MediaResourceManager mediaResourceManager;

    private Observer observer;
    private Context context;
    private YSMediaConfiguration config;
    private NBMPeerConnectionParameters peerConnectionParameters;
    /**
     * Set by the initialize task; the offer and answer tasks create connections only while it is
     * non-null.
     */
    private SignalingParameters signalingParameters = null;
    /**
     * Both timers are replaced with a fresh Timer each time events are enabled, because a
     * cancelled java.util.Timer cannot schedule tasks again.
     */
    private Timer statsTimer;
    private Timer streamStateTimer;
    private EglBase rootEglBase;
    private boolean initialized = false;
    /**
     * View that shows the local preview, set when the local id is attached; selectCameraPosition
     * re-mirrors it and detach or close clear it.
     */
    private SurfaceViewRenderer mySuferView;
    private PeerConnectionFactory peerConnectionFactory;
    /**
     * Connection id to the renderer attached for it, either on that connection's first video track
     * or, for the local id, on the local video track.
     */
    private ConcurrentHashMap<String, YSVideoRenderer> peerVideo  = new ConcurrentHashMap<>();
    /**
     * Connection id to the callback a view was attached with; onRemoteStreamAdded attaches a
     * renderer only for ids found here.
     */
    private ConcurrentHashMap<String, VideoRenderer.Callbacks> renderCallbacks = new ConcurrentHashMap<>();
    /**
     * Per-peer time of the last rendered frame plus the broken flag, written by VideoDataCallback
     * and read by the 600 ms state timer.
     */
    private ConcurrentHashMap<String, YSStreamState> videoStates = new ConcurrentHashMap<>();
    /**
     * Per-peer time of the last audio chunk plus the broken flag, written in onAudioData under
     * lock and read by the same timer.
     */
    private ConcurrentHashMap<String, YSStreamState> audioStates = new ConcurrentHashMap<>();
    /**
     * Id of the local publishing connection; its small and screen connections use localId +
     * ":yssmall" and localId + ":screen".
     */
    private String localId = "";
    private boolean isDisableAGC = false;
    private int video_codec = 0;
    /**
     * Set true when a local preview view is attached and cleared by detach, close and
     * closeAllConnection.
     */
    private boolean isFirstVideo = false;
    private boolean isFirstAudio = true;
    // Read and changed from the render threads and the UI thread; the first-frame check below
    // also holds its lock for the check and the add together.
    private final Set<String> videoPlaySet = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Last requested camera facing; when mirrorMode is Auto it decides whether the local view is
     * mirrored.
     */
    private boolean isFront = true;
    private YSVideoMirrorMode mirrorMode = YSVideoMirrorMode.YSVideoMirrorModeAuto;
    /**
     * Camera names seen at the last USB broadcast or local media start, used as the baseline that
     * diffNames compares the current list against.
     */
    String[] oldCameraNames = {};
    /**
     * Camera facing passed to createLocalMediaStream and to the manager's camera selection; reset
     * to FRONT by close().
     */
    MediaResourceManager.NBMCameraPosition  position = MediaResourceManager.NBMCameraPosition.FRONT;
    /**
     * Guards startLocalMedia and stopLocalMedia so each only acts once until the other has run.
     */
    private boolean isLocalMediaStart = false;
    /**
     * Streams built by GenerateOfferTask for the publishing, small and screen connections; the
     * first two have their tracks removed before those connections close.
     */
    MediaStream localstream;
    MediaStream localsmallstream;
    MediaStream screenStream;
    /**
     * Sum of the packaged stats that onComplete receives during one stats round; getStats resets
     * it at the start of each round.
     */
    private RtcStats totalRtcStats = new RtcStats();
    /**
     * Reacts to USB attach and detach broadcasts by comparing the current camera list with
     * oldCameraNames and reporting the changed name to the Observer as state 1 on attach or 0 on
     * detach.
     */
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            String deviceName = device.getDeviceName();
            int vid = device.getDeviceId();
            int cameraCount = Camera.getNumberOfCameras();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                String[] cameraNames = getDeviceNames();
                // first camera plugged in while publishing: start it and add its track
                YSPeerConnection pc = getConnection(localId);
                // Capture starts only when the baseline held no camera and one now exists, so
                // plugging in a second camera does not restart capture; a publishing connection
                // must already exist.
                if (pc != null && mediaResourceManager != null  && oldCameraNames.length == 0 && cameraNames.length > 0) {
                    startLocalMediaSync(cameraNames[0]);
                    pc.getMediaStream().addTrack(mediaResourceManager.getLocalVideoTrack());
                }
                // Reports only when the list grew; diffNames returns names found in just one list,
                // and with several changes the first element is arbitrary since the result comes
                // from a HashSet.
                if (cameraNames.length > oldCameraNames.length) {
                    String[] diffNames = diffNames(cameraNames, oldCameraNames);
                    if (observer != null && diffNames.length > 0) {
                        observer.onVideoDeviceStateChanged(diffNames[0], 1);
                    }

                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                String[] cameraNames = getDeviceNames();
                // Detach is reported only when the list shrank; the same symmetric diff yields the
                // name that disappeared.
                if (oldCameraNames.length > cameraNames.length) {
                    String[] diffNames = diffNames(cameraNames, oldCameraNames);
                    if (observer != null && diffNames.length > 0) {
                        observer.onVideoDeviceStateChanged(diffNames[0], 0);
                    }
                }
            }
            // The baseline is refreshed after every broadcast, whatever its action, so the next
            // event diffs against the current list.
            oldCameraNames = getDeviceNames();

        }
    };


    /**
     * Native handles; 0 means no mixer or recorder exists, and every wrapper below checks for 0
     * before calling native code.
     */
    long mixer;
    long mp3recorder;

    static {
        System.loadLibrary("audioMixer");
    }

    /**
     * Per-view frame callback: records frame arrival for the state timer, reports the first frame
     * of each peer and every remote frame to the Observer, then draws the frame into its view.
     */
    public class VideoDataCallback implements VideoRenderer.Callbacks, Cloneable {
        private String peerId;
        private int type;
        private SurfaceViewRenderer sView;
        /**
         * Recomputed on every frame from videoPlaySet, so it tells whether the current frame was
         * the first one seen for the peer.
         */
        boolean isFirst = true;
        /**
         * Set for the local preview so that none of the Observer frame callbacks fire for its
         * frames.
         */
        boolean isLocal = false;
        public VideoDataCallback(SurfaceViewRenderer sView, String peerId, int type) {
            this.sView = sView;
            this.peerId = peerId;
            this.type = type;
        }

        public SurfaceViewRenderer getsView() {
            return sView;
        }

        public void setPeerId(String peerId) {
            this.peerId = peerId;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        @Override
        public void renderFrame(VideoRenderer.I420Frame i420Frame) {
            // Refreshing ts keeps the state timer from reporting this peer as frozen; the first
            // frame for a peer creates its entry.
            if (videoStates.containsKey(peerId) && videoStates.get(peerId) != null) {
                videoStates.get(peerId).ts = System.currentTimeMillis();
            } else {
                videoStates.put(peerId, new YSStreamState(System.currentTimeMillis()));
            }

            // A peer counts as unseen until it is added here; removal by detach, switchRender or
            // onRemoteStreamRemoved makes the next frame count as a first frame again.
            synchronized (videoPlaySet) {
                if (videoPlaySet.contains(peerId)) {
                    isFirst = false;
                } else {
                    videoPlaySet.add(peerId);
                    isFirst = true;
                }
            }

            // On a first remote frame, the new ts is compared with the state's fristRenderFramets
            // field, and NoSignal is reported when they are at least 10000 ms apart.
            if (isFirst && observer != null && !isLocal &&
                    videoStates.get(peerId).ts - videoStates.get(peerId).fristRenderFramets >= 10000) {
                observer.onVideoStateChange(peerId, YS_VIDEO_STATE.YS_VIDEO_STATE_NoSignal);
            }

            if (isFirst && observer != null && !isLocal) {

                observer.onFirstVideoFrame(peerId, type, i420Frame.width, i420Frame.height);
            }

            // Each remote frame for a peer in videoPlaySet is wrapped in a YSVideoFrame with its
            // size, strides, planes and rotation and handed to the Observer; the Observer's result
            // is not used.
            if (observer != null  && videoPlaySet.contains(peerId) && !isLocal) {

                YSVideoFrame videoFrame = new YSVideoFrame(i420Frame.width, i420Frame.height, i420Frame.yuvStrides, i420Frame.yuvPlanes, i420Frame.rotationDegree);
                observer.onRenderVideoFrame(videoFrame, peerId, type);
            }

            // The view draws the frame only after all Observer calls have returned, so slow
            // Observer work delays what appears on screen.
            sView.renderFrame(i420Frame);
        }

        /**
         * Object.clone gives a shallow copy: the clone shares the same view and copies peerId,
         * type and both flags; switchRender then changes only its peerId.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Creates a native mixer and registers both source ids on it; called only from
     * mp3RecorderStartRecord, before the recorder is built on that mixer.
     */
    private void mixerCreate() {
        mixer = nativeMixerCreate();
        nativeMixerAddSource(mixer, MIC_SOURCE);

        nativeMixerAddSource(mixer, REMOTE_SOURCE);

    }

    private void mixerDestroy() {
        if (mixer != 0) {
            nativeMixerDestroy(mixer);
            mixer = 0;
        }
    }

    /**
     * Audio is dropped while no mixer exists, so data is only collected while a recording is
     * running.
     */
    public void mixerReceiveData(String sourceId, byte[] data,YSAudioInfo audioInfo) {
        if (mixer != 0) {

            nativeMixerReceiveData(mixer, sourceId, data, audioInfo);
        }
    }

    /**
     * The recorder is built on the current mixer, so mixerCreate must run first; with no mixer the
     * handle stays 0 and the later recorder calls do nothing.
     */
    private void mp3RecorderCreate() {
        if (mixer != 0) {
            mp3recorder = nativeMP3RecorderCreate(mixer);
        }

    }

    private void mp3RecorderDestroy() {
        if (mp3recorder != 0) {
            nativeMP3RecorderDestroy(mp3recorder);
            mp3recorder = 0;
        }

    }

    private void mp3RecorderSetAudioParam(int sample, int channel,int sampleFormat) {
        if (mp3recorder != 0) {
            nativeMP3RecorderSetAudioParam(mp3recorder, sample, channel, sampleFormat);
        }

    }

    /**
     * Starts only when no recorder exists, so repeated calls while recording are ignored. Example:
     * the first call creates the mixer and recorder, sets 44100 Hz, 2 channels and format value 1
     * (S16), then starts writing to filePath.
     */
    public void mp3RecorderStartRecord(String filePath) {
        if (mp3recorder == 0) {
            mixerCreate();
            mp3RecorderCreate();
            mp3RecorderSetAudioParam(this.GENERAL_AUDIO_SAMPLE, this.GENERAL_AUDIO_CHANNEL, this.GENERAL_AUDIO_FORMAT.getValue());
            nativeMP3RecorderStartRecord(mp3recorder, filePath);
        }
    }

    /**
     * Stops the native recording, then frees the mixer and the recorder and zeroes both handles,
     * so a later start builds a fresh pair.
     */
    public void mp3RecorderStopRecord() {
        if (mp3recorder  != 0) {
            nativeMP3RecorderStopRecord(mp3recorder);
            mixerDestroy();
            mp3RecorderDestroy();
        }
    }

    /**
     * Pauses or resumes the running recorder; ignored when none exists.
     */
    public void mp3RecorderPause(boolean isPause) {
        if (mp3recorder != 0) {
            nativeMP3RecorderPause(mp3recorder, isPause);
        }
    }

    /**
     * Only stores settings, creates the timers and starts the executor; no factory, manager or
     * connection exists until initialize() runs.
     */
    public YSMediaEngine(YSMediaConfiguration config, Context context, Observer observer,int video_codec,boolean disableAGC,boolean enableLevelControl) {

        this.context = context;
        this.observer = observer;
        this.config = config;
        this.isDisableAGC = disableAGC;
        this.video_codec = video_codec;

        // The timers exist from construction so enabling or disabling events can cancel them even
        // before initialize() has run.
        statsTimer = new Timer();
        streamStateTimer = new Timer();

        executor = new LooperExecutor();
        executor.requestStart();

        // Video call on, loopback off, receive size, frame rate and bandwidths from config,
        // hardware acceleration on, audio processing kept, CPU overuse detection on; the frame
        // rate is truncated to an int.
        peerConnectionParameters = new NBMPeerConnectionParameters(
                true, false, config.getReceiverVideoFormat().width,
                config.getReceiverVideoFormat().heigth, (int) config.getReceiverVideoFormat().frameRate, config.getVideoBandwidth(),
                config.getVideoCodec().toString(), true, config.getAudioBandwidth(),
                config.getAudioCodec().toString(), false, true,enableLevelControl);


    }

    /**
     * Before initialisation the id is just stored; the initialize task passes the current value to
     * the new PCRManager when it runs.
     */
    public void setLocalId(String localId) {
        this.localId = localId;
        if (PCRManager != null) {
            PCRManager.setLocalId(localId);
        }
    }

    public void setFirstVideo(boolean firstVideo) {
        this.isFirstVideo = firstVideo;
    }

    public void setFirstAudio(boolean firstAudio) {
        this.isFirstAudio = firstAudio;
    }

    public boolean isFirstVideo() {
        return this.isFirstVideo;
    }

    public boolean isFirstAudio() {
        return isFirstAudio;
    }

    /**
     * Static pass-through to the audio track class, so it can be set before any engine exists.
     */
    public static void setAudioSource(int audioSource) {
        WebRtcAudioTrack.setAudioSource(audioSource);
    }

    public void setFront(boolean front) {
        isFront = front;
    }

    /**
     * Only stored; it takes effect the next time a local view is attached or a camera position is
     * selected, and an attached view keeps its current mirroring until then.
     */
    public void setLocalVideoMirrorMode(YSVideoMirrorMode mode) {
        this.mirrorMode = mode;
    }

    @Override
    public void onLocalSdpOfferGenerated(String sdp, String connectionId) {
        // SDP and ICE events from connections are passed straight to the Observer; nothing about
        // them is kept here.
        if (observer != null) {
            observer.onLocalSdpOfferGenerated(sdp, connectionId);
        }
    }

    @Override
    public void onLocalSdpAnswerGenerated(String sdp, String connectionId) {
        if (observer != null) {
            observer.onLocalSdpAnswerGenerated(sdp, connectionId);
        }
    }

    @Override
    public void onIceCandidate(YSIceCandidate candidate, String connectionId) {
        if (observer != null) {
            observer.onIceCandidate(candidate, connectionId);
        }
    }

    @Override
    public void onIceStatusChanged(IceState state, String connectionId) {
        if (observer != null) {
            observer.onIceStatusChanged(state, connectionId);
        }
    }

    /**
     * Attaches a renderer only when a callback for this connection is already in renderCallbacks,
     * its stream has exactly one video track and no renderer is registered yet, so repeated stream
     * events do not stack renderers.
     */
    @Override
    public void onRemoteStreamAdded(MediaStream stream, YSPeerConnection connection) {

        if (!renderCallbacks.containsKey(connection.getConnectionId()) || connection.getMediaStream().videoTracks.size() != 1 || peerVideo.containsKey(connection.getConnectionId())) {

            return;
        }

        YSVideoRenderer mRenderer = new YSVideoRenderer(renderCallbacks.get(connection.getConnectionId()));
        peerVideo.put(connection.getConnectionId(), mRenderer);
        connection.getMediaStream().videoTracks.get(0).addRenderer(mRenderer);
        XLog.d("onRemoteStreamAdded++++++", TAG,0);
    }

    /**
     * Clearing the played mark makes the next frame for this connection count as a first frame
     * again.
     */
    @Override
    public void onRemoteStreamRemoved(MediaStream stream, YSPeerConnection connection) {

        videoPlaySet.remove(connection.getConnectionId());
    }

    @Override
    public void onPeerConnectionError(String description) {
        if (observer != null) {
            observer.onPeerConnectionError(description);
        }
    }

    @Override
    public void onAudioVolume(String muid, int level) {
        if (observer != null) {
            observer.onAudioVolume(muid, level);
        }
    }

    /**
     * Each connection's stats result is forwarded, and its packaged stats are added into
     * totalRtcStats for the current round.
     */
    @Override
    public void onComplete(ArrayList<YSBaseStatsReport> states, String connectionId, HashMap<String, Object> ysStateCache, RtcStats packagedStats) {
        if (observer != null) {
            observer.onComplete(states, connectionId, ysStateCache);
        }

        totalRtcStats.add(packagedStats);
    }

    /**
     * Output format handed to the MP3 recorder: 44100 Hz, 2 channels and signed 16-bit samples,
     * whose enum value is 1.
     */
    int GENERAL_AUDIO_SAMPLE = 44100;
    int GENERAL_AUDIO_CHANNEL = 2;
    YS_SAMPLEFMT GENERAL_AUDIO_FORMAT = YS_SAMPLEFMT.YS_SAMPLE_FMT_S16;

    /**
     * Timestamps each peer's audio chunks; a gap of 1000 ms or more since the previous chunk
     * raises NoSignal before the data is forwarded. Example: previous chunk at 5000 ms and this
     * one at 6200 ms give an offset of 1200, so NoSignal is sent; at 5400 ms the offset is 400 and
     * nothing is sent. The first chunk for a peer only creates its entry.
     */
    @Override
    public boolean onAudioData(String peerId, byte[] data, int bitsPerSample, int sampleRate, int channels, int frames) {
        boolean isSendAudioState = false;
        synchronized (lock) {
            if (audioStates.containsKey(peerId) && audioStates.get(peerId) != null) {
                long offset = System.currentTimeMillis() - audioStates.get(peerId).ts;
                audioStates.get(peerId).ts = System.currentTimeMillis();

                if (offset >= 1000) {
                    isSendAudioState = true;

                } else {
                    isSendAudioState = false;
                }


            } else {
                isSendAudioState = false;
                audioStates.put(peerId, new YSStreamState(System.currentTimeMillis()));
            }
        }

        if (observer != null) {
            if (isSendAudioState) {
                observer.onAudioStateChange(peerId, YS_AUDIO_STATE.YS_AUDIO_STATE_NoSignal);
            }
            // The Observer's result goes back to the caller; with no Observer the method returns
            // false.
            return observer.onAudioData(peerId, data, bitsPerSample, sampleRate, channels, frames);
        }
        return false;
    }

    /**
     * Packs the chunk's format into a YSAudioInfo and feeds it to the mixer as REMOTE_SOURCE;
     * while no recording runs mixerReceiveData drops it. Always returns false.
     */
    @Override
    public boolean onAudioData(byte[] audioData, int bitsPerSample, int sampleRate, int channels, int frames) {

        YSAudioInfo audioInfo = new YSAudioInfo();
        audioInfo.bytes_per_sample = bitsPerSample;
        audioInfo.fromat = 1;
        audioInfo.number_of_channels = channels;
        audioInfo.number_of_frames =frames;
        audioInfo.sample_rate = sampleRate;
        if (audioData != null) {
            mixerReceiveData(REMOTE_SOURCE,audioData, audioInfo);
        }
        return false;
    }

    @Override
    public void CameraLost(String deviceName) {
        if (observer != null) {
            observer.CameraLost(deviceName);
        }
    }

    @Override
    public void onCapturerStarted() {
        if (observer != null) {
            observer.onCapturerStarted();
        }
    }

    @Override
    public void onCapturerStopped() {
        if (observer != null) {
            observer.onCapturerStopped();
        }
    }

    @Override
    public void onCameraDisconnected() {
        if (observer != null) {
            observer.onCameraDisconnected();
        }
    }

    /**
     * The Observer's result is returned to the capturer; with no Observer the result is false.
     */
    @Override
    public boolean onCaptureVideoFrame(VideoRenderer.I420Frame i420Frame) {

        if (observer != null) {
            return observer.onCaptureVideoFrame(i420Frame);
        }
        return false;
    }

    @Override
    public void onFirstVideoFrameCaptured() {
        if (observer != null) {
            observer.onFirstVideoFrameCaptured();
        }
    }

    @Override
    public void onDataChannel(DataChannel dataChannel, YSPeerConnection connection) {
    }

    @Override
    public void onBufferedAmountChange(long previousAmount, YSPeerConnection connection, DataChannel channel) {
    }

    @Override
    public void onStateChange(YSPeerConnection connection, DataChannel channel) {
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer, YSPeerConnection connection, DataChannel channel) {
    }

    @Override
    public void onAudioVolume(int volume) {
    }

    @Override
    public void onLocalAudioVolume(int volume) {
        if (observer != null) {
            observer.onLocalAudioVolume(volume);
        }
    }


    /**
     * Local microphone data goes only to the Observer, never to the mixer; false when no Observer
     * is set.
     */
    @Override
    public boolean onLocalAudioData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames) {
        if (observer != null) {
            return observer.onLocalAudioData(data, bitsPerSample, sampleRate, channels, frames);
        }
        return false;
    }

    /**
     * Queues all setup on the executor, so the call returns before anything exists;
     * Observer.onInitialize reports completion. The factory is created first because both managers
     * take it, and the timers and USB receiver start only after initialized is true.
     */
    public void initialize() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Initiator flag set, empty client id, no offer and no candidates.
                signalingParameters = new SignalingParameters(true,  "", null, null);

                createPeerConnectionFactoryInternal(context);
                PCRManager = new PeerConnectionResourceManager(peerConnectionFactory, peerConnectionParameters, executor, localId);
                mediaResourceManager = new MediaResourceManager(peerConnectionParameters, executor, peerConnectionFactory, context, YSMediaEngine.this);
                rootEglBase = EglBase.create();
                initialized = true;

                // Stats every 1000 ms and stream-state checks every 600 ms.
                enableStatsEvents(true, 1000);
                enableVideoStateEvents(true, 600);

                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                mFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                // Unregistered in close(), which does so only while PCRManager exists, which holds
                // once this task has run.
                context.registerReceiver(mUsbReceiver, mFilter);
                observer.onInitialize();
            }
        });
    }

    /**
     * Returns the names found in exactly one of the two arrays by toggling the smaller array's
     * names in a set built from the larger one. Example: current {A,B,C} and old {A,B} give {C};
     * current {A} and old {A,B} give {B}. Duplicate names collapse, and the result order follows
     * the HashSet.
     */
    private static String[] diffNames(String[] cameraNames, String[] oldCameraNames) {
        String[] whichIsBigger = cameraNames.length > oldCameraNames.length ? cameraNames : oldCameraNames;
        String[] whichIsSmaller = whichIsBigger == cameraNames ? oldCameraNames : cameraNames;
        Set diff = new HashSet<>(Arrays.asList(whichIsBigger));

        for (String str : whichIsSmaller) {
            if (diff.contains(str)) {
                diff.remove(str);
            } else {
                diff.add(str);
            }
        }
        String[] diffArray = (String[]) diff.toArray(new String[diff.size()]);
        return diffArray;
    }


    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Queued on the executor; the task does nothing more than refresh constraints for an id that
     * already has a connection.
     */
    public void generateOffer(String connectionId, final boolean includeLocalMedia, boolean hasAudio, boolean hasVideo) {
        executor.execute(new GenerateOfferTask(connectionId, includeLocalMedia, hasAudio, hasVideo));
    }

    public void processOffer(SessionDescription offerSdp, String connectionId) {
        executor.execute(new ProcessOfferTask(offerSdp, connectionId));
    }

    /**
     * Runs on the caller's thread, not the executor; an unknown id or an engine that is not
     * initialised is reported through onPeerConnectionError instead of thrown.
     */
    public void processAnswer(SessionDescription answerSdp, String connectionId) {
        YSPeerConnection connection = PCRManager != null ? PCRManager.getConnection(connectionId) : null;

        if (connection != null) {
            connection.setRemoteDescription(answerSdp);
        } else {
            observer.onPeerConnectionError("Connection for " +
                    "id " + connectionId + " cannot be found!");
        }
    }

    /**
     * Converts to the library candidate type first, then applies it on the caller's thread, with
     * the same error path as processAnswer.
     */
    public void addRemoteIceCandidate(final YSIceCandidate candidate, String connectionId) {
        IceCandidate iceCandidate = new IceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
        YSPeerConnection connection = PCRManager != null ? PCRManager.getConnection(connectionId) : null;

        if (connection != null) {
            connection.addRemoteIceCandidate(iceCandidate);
        } else {
            observer.onPeerConnectionError("Connection for " +
                    "id " + connectionId + " cannot be found!");
        }
    }




    /**
     * Queued; does nothing before initialisation or when the id has no connection. For the
     * publishing and small connections the local tracks are first removed from their stream and
     * the stream reference cleared, then the connection is closed.
     */
    public void closeConnection(final String connectionId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }
                if (PCRManager.getConnection(connectionId) == null) {
                    return;
                }
                // The tracks stay owned by mediaResourceManager; GenerateOfferTask puts them into
                // a new stream when the connection is created again.
                if (connectionId.equals(localId) && localstream != null) {
                    if(mediaResourceManager.getLocalVideoTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalVideoTrack());
                    }
                    if(mediaResourceManager.getLocalAudioTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalAudioTrack());
                    }


                    localstream = null;
                    XLog.d("bigSteamRemoved", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                // The small connection id is localId + ":yssmall", for example "u1:yssmall" when
                // localId is "u1".
                if (connectionId.equals(localId + ":yssmall") && localsmallstream != null) {
                    if (mediaResourceManager.getLocalVideoTrackEx() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalVideoTrackEx());
                    }


                    if (mediaResourceManager.getLocalSmallAudioTrack() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalSmallAudioTrack());
                    }

                    localsmallstream = null;
                    XLog.d("smallSteamRemoved", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                PCRManager.closeConnection(connectionId);
                XLog.d("closeConnection++++++", TAG,0);
            }
        });
    }

    /**
     * Queues the close, then drops the audio state for the exact id and for every key that starts
     * with it, so the state timer stops reporting them.
     */
    public void deleteConnection(String connectionId) {
        closeConnection(connectionId);
        muteAudio(connectionId);
        muteAudioByUser(connectionId);
    }

    /**
     * Returns null before initialisation or after close as well as for unknown ids.
     */
    public YSPeerConnection getConnection(String connectionId) {
        if (PCRManager == null) {
            return null;
        }
        return PCRManager.getConnection(connectionId);
    }

    /**
     * Callers must use this only after initialisation and for an existing connection id; unlike
     * createDataChannel it has no null checks.
     */
    public DataChannel getDataChannel(String connectionId, String dataChannelName) {
        return PCRManager.getConnection(connectionId).getDataChannel(dataChannelName);
    }

    /**
     * Logs and returns null when the connection cannot be found or the engine is not initialised.
     */
    public DataChannel createDataChannel(String connectionId, String label, DataChannel.Init init) {
        YSPeerConnection connection = PCRManager != null ? PCRManager.getConnection(connectionId) : null;

        if (connection != null) {

            return connection.createDataChannel(label, init);
        } else {
            Log.e(TAG, "Cannot find connection by id: " + connectionId);
            return null;
        }
    }

    /**
     * Queued teardown. Timers stop first, even if the engine was never initialised, and tasks they
     * already queued later find PCRManager null. The rest releases the recorder, connections,
     * capture, factory and EGL context, resets the fields to their starting values and finally
     * calls Observer.onClose.
     */
    public void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                enableStatsEvents(false, 0);
                enableVideoStateEvents(false, 0);

                if (PCRManager == null) {
                    return;
                }
                // The receiver goes first so USB events no longer reach managers that are being
                // torn down.
                context.unregisterReceiver(mUsbReceiver);
                mp3RecorderStopRecord();
                PCRManager.closeAllConnections();
                mediaResourceManager.close();
                // The factory is disposed only after every connection and media object created
                // from it has been closed.
                peerConnectionFactory.dispose();

                PCRManager = null;
                mediaResourceManager = null;
                peerConnectionFactory = null;
                rootEglBase.release();
                peerVideo.clear();
                renderCallbacks.clear();
                localId = "";
                isFirstVideo = false;
                isFirstAudio = true;
                videoPlaySet.clear();
                videoStates.clear();
                mySuferView = null;
                isFront = true;
                mirrorMode = YSVideoMirrorMode.YSVideoMirrorModeAuto;
                initialized = false;
                position = MediaResourceManager.NBMCameraPosition.FRONT;
                observer.onClose();
            }
        });
    }

    /**
     * Closes every connection but keeps the factory, capture and EGL context, so new connections
     * can be made without calling initialize() again. Renderers are detached before closing, and
     * render and first-frame state is cleared.
     */
    public void closeAllConnection() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }

                if(localstream != null) {
                    if(mediaResourceManager.getLocalVideoTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalVideoTrack());
                    }

                    if(mediaResourceManager.getLocalAudioTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalAudioTrack());
                    }


                    localstream = null;
                }

                if(localsmallstream != null) {
                    if (mediaResourceManager.getLocalVideoTrackEx() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalVideoTrackEx());
                    }

                    if (mediaResourceManager.getLocalSmallAudioTrack() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalSmallAudioTrack());
                    }

                    localsmallstream = null;
                }



                // Each renderer registered under a connection id is removed from that connection's
                // first video track.
                for (YSPeerConnection yspc : PCRManager.getConnections()) {

                    if (peerVideo.get(yspc.getConnectionId()) != null && yspc.getMediaStream() != null
                            && yspc.getMediaStream().videoTracks.size() > 0
                            && peerVideo.containsKey(yspc.getConnectionId())) {
                        yspc.getMediaStream().videoTracks.get(0).removeRenderer(peerVideo.get(yspc.getConnectionId()));
                    }
                }

                PCRManager.closeAllConnections();


                peerVideo.clear();
                renderCallbacks.clear();
                isFirstVideo = false;
                isFirstAudio = true;
                videoPlaySet.clear();
                videoStates.clear();
                mySuferView = null;
            }
        });
    }

    /**
     * Runs on the current thread and needs initialisation done, since it reads rootEglBase; builds
     * the local stream for the current camera position and starts capture. Returns false before
     * initialisation.
     */
    private boolean startLocalMediaSync(boolean hasAudio) {
        if (mediaResourceManager != null) {

            mediaResourceManager.createLocalMediaStream(rootEglBase.getEglBaseContext(), hasAudio,position);
            mediaResourceManager.startVideoSource();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the local stream from a named camera and starts capture; used by the USB receiver
     * when the first camera appears.
     */
    private boolean startLocalMediaSync(String cameraName) {
        if (mediaResourceManager != null) {

            mediaResourceManager.createLocalMediaStream(cameraName);
            mediaResourceManager.startVideoSource();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always returns true; the work is queued. The task depends on whether mediaResourceManager
     * existed at call time, and both tasks re-check it and isLocalMediaStart when they run, so
     * repeated calls do nothing until stopLocalMedia.
     */
    public boolean startLocalMedia(final boolean hasAudio) {
        Log.d(TAG, "startLocalMedia");

        if (mediaResourceManager != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Fresh constraints, a new local stream and capture start, then a camera
                    // snapshot that the USB receiver diffs against.
                    if (mediaResourceManager != null && !isLocalMediaStart) {
                        mediaResourceManager.createMediaConstraints();
                        startLocalMediaSync(hasAudio);
                        isLocalMediaStart = true;
                        oldCameraNames = mediaResourceManager.getDeviceNames();
                    }

                }
            });
            return true;
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // This task builds no constraints and no stream: it only starts the video
                    // source and reapplies the position, and only if the manager exists by the
                    // time it runs.
                    if (mediaResourceManager != null && !isLocalMediaStart) {

                        mediaResourceManager.startVideoSource();
                        mediaResourceManager.selectCameraPosition(position);
                        isLocalMediaStart = true;

                    }


                }
            });
            return true;
        }

    }

    /**
     * Stops capture only; tracks and streams stay. Clearing isLocalMediaStart lets the next
     * startLocalMedia take its first branch and build a new local stream.
     */
    public void stopLocalMedia() {
        Log.d(TAG, "stopLocalMedia");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mediaResourceManager != null && isLocalMediaStart) {
                    mediaResourceManager.stopVideoSource();
                    isLocalMediaStart = false;

                }
            }
        });
    }



    /**
     * Runs on the caller's thread and is ignored before initialisation.
     */
    public void stopLocalAudioTrack() {
        if (mediaResourceManager != null) {
            mediaResourceManager.stopLocalAudioTrack();
        }

    }

    /**
     * Casts the view to SurfaceViewRenderer and sets scaling on the caller's thread, then on the
     * executor clears any renderer already tied to this peer or this view and attaches a new
     * VideoDataCallback either to the local track, when peerId equals localId or is empty, or to
     * the remote connection's single video track.
     */
    public void attachRendererToPeer(Object view, final String peerId, RendererCommon.ScalingType scalingType, int type) {
        SurfaceViewRenderer rendererview = (SurfaceViewRenderer)view;
        final SurfaceViewRenderer remote = (SurfaceViewRenderer)rendererview;
        final int streamType = type;
        rendererview.setScalingType(scalingType);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }
                XLog.d("attachRendererToPeer++++++", TAG,0);
                // A fresh callback per call, so its isFirst and isLocal flags start from their
                // defaults.
                VideoDataCallback callbacks = new VideoDataCallback(remote, peerId,streamType);
                YSVideoRenderer rederer = peerVideo.get(peerId);

                // If the peer already has a renderer, it is removed from the first video track of
                // every connection in peerVideo; its callback entry is dropped when the old
                // renderer drew into a different view.
                for (String key : peerVideo.keySet()) {
                    if (rederer != null && PCRManager.getConnection(key) != null && PCRManager.getConnection(key).getMediaStream() != null
                            && peerVideo.containsKey(peerId) && PCRManager.getConnection(key).getMediaStream().videoTracks.size() != 0 ) {
                        PCRManager.getConnection(key).getMediaStream().videoTracks.get(0).removeRenderer(rederer);
                        if (peerVideo.containsValue(rederer) && remote != null && peerVideo.get(peerId).getCallbacks() != null
                                && ((VideoDataCallback)peerVideo.get(peerId).getCallbacks()).getsView() != remote) {
                            peerVideo.remove(rederer);
                        }
                        if (renderCallbacks.containsKey(peerId) && remote != null && peerVideo.get(peerId).getCallbacks() != null
                                && ((VideoDataCallback)peerVideo.get(peerId).getCallbacks()).getsView() != remote) {
                            renderCallbacks.remove(peerId);
                        }
                    }
                }

                // Any renderer drawing into this same view is detached from its connection's first
                // video track, so one view does not receive two feeds; this pass acts only while a
                // local renderer is registered.
                for (String key : peerVideo.keySet()) {
                    final YSVideoRenderer _tempRenderer = peerVideo.get(key);
                    if (peerVideo.get(localId) != null && remote != null && peerVideo.get(key).getCallbacks() != null
                            &&((VideoDataCallback)peerVideo.get(key).getCallbacks()).getsView() == remote) {
                        if (PCRManager.getConnection(key) != null && PCRManager.getConnection(key).getMediaStream() != null
                                && PCRManager.getConnection(key).getMediaStream().videoTracks.size() > 0) {
                            PCRManager.getConnection(key).getMediaStream().videoTracks.get(0).removeRenderer(peerVideo.get(key));
                        }
                        if (peerVideo.containsValue(_tempRenderer)) {
                            peerVideo.remove(peerVideo.get(key));
                        }
                    }
                }


                // The local preview renderer leaves the local track when it targets this view.
                if (peerVideo.get(localId) != null && remote != null && peerVideo.get(localId).getCallbacks() != null
                        &&((VideoDataCallback)peerVideo.get(localId).getCallbacks()).getsView() == remote) {
                    mediaResourceManager.getLocalVideoTrack().removeRenderer(peerVideo.get(localId));
                }



                // An empty id is handled as the local preview, the same as localId.
                if ((peerId.equals(localId) || TextUtils.isEmpty(peerId)) ) {
                    if (mediaResourceManager.getLocalVideoTrack() != null && remote != null) {
                        mySuferView = remote;
                        isFirstVideo = true;

                        // Marking the local id as already played means its frames never count as
                        // first frames.
                        if (!videoPlaySet.contains(peerId)) {
                            videoPlaySet.add(peerId);
                        }


                        if (remote != null) {

                            // Auto mirrors only while the front camera is selected; the other two
                            // modes ignore the camera.
                            switch (mirrorMode) {
                                case YSVideoMirrorModeAuto:
                                    remote.setMirror(isFront);
                                    break;
                                case YSVideoMirrorModeEnable:
                                    remote.setMirror(true);
                                    break;
                                case YSVideoMirrorModeDisabled:
                                    remote.setMirror(false);
                                    break;
                            }
                        }
                        callbacks.setLocal(true);
                        renderCallbacks.put(peerId, callbacks);
                        YSVideoRenderer mRenderer = new YSVideoRenderer(callbacks);
                        // The local track is enabled before the renderer is added, and the
                        // renderer is stored under peerId, which may be the empty string.
                        mediaResourceManager.getLocalVideoTrack().setEnabled(true);
                        mediaResourceManager.getLocalVideoTrack().addRenderer(mRenderer);
                        peerVideo.put(peerId, mRenderer);

                    }
                } else {
                    // A remote attach needs an existing connection whose stream carries exactly
                    // one video track; otherwise nothing is registered for this peer.
                    if (PCRManager.getConnection(peerId) != null && PCRManager.getConnection(peerId).getMediaStream() != null
                            && PCRManager.getConnection(peerId).getMediaStream().videoTracks.size() == 1 ) {
                        renderCallbacks.put(peerId, callbacks);
                        YSVideoRenderer mRenderer = new YSVideoRenderer(callbacks);

                        PCRManager.getConnection(peerId).getMediaStream().videoTracks.get(0).setEnabled(true);
                        PCRManager.getConnection(peerId).getMediaStream().videoTracks.get(0).addRenderer(mRenderer);
                        peerVideo.put(peerId, mRenderer);
                        Log.d(TAG, "Attached.");
                    }
                }

                // reSet is called on the peer's connection whether or not a renderer was attached.
                if (PCRManager.getConnection(peerId) != null ) {
                    PCRManager.getConnection(peerId).reSet();
                }
            }
        });
    }

    /**
     * Queued; derives the video type from the key, removes the peer's renderer, clears its frame
     * state and callback, and always reports the type to the Observer, even when nothing was
     * attached.
     */
    public void detachRendererFromPeer(final String key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }
                YS_VIDEO_TYPE video_type;
                // Example: "u1:screen" gives SCREEN, "u1:media" gives MEDIA and "u1" gives VIDEO;
                // the screen test comes first, so a key with both substrings is SCREEN.
                if (key.contains(":screen")) {
                    video_type = YS_VIDEO_TYPE.YS_VIDEO_SCREEN;
                } else   if (key.contains(":media")) {
                    video_type = YS_VIDEO_TYPE.YS_VIDEO_MEDIA;
                }  else {
                    video_type = YS_VIDEO_TYPE.YS_VIDEO;
                }

                YSVideoRenderer rederer = peerVideo.get(key);
                // Local preview: the renderer leaves the local track, and clearing mySuferView
                // means selectCameraPosition no longer mirrors any view.
                if ((key.equals(localId) || TextUtils.isEmpty(key)) ) {
                    if (mediaResourceManager.getLocalVideoTrack() != null && rederer != null) {
                        mediaResourceManager.getLocalVideoTrack().removeRenderer(rederer);

                    }

                    isFirstVideo = false;
                    mySuferView = null;
                } else {

                    if (PCRManager.getConnection(key) != null && PCRManager.getConnection(key).getMediaStream() != null
                            && PCRManager.getConnection(key).getMediaStream().videoTracks.size() == 1 && rederer != null) {

                        // The renderer is removed from the first video track of every connection
                        // that has a registered renderer.
                        for (String otherKey : peerVideo.keySet()) {
                            if (PCRManager.getConnection(otherKey) != null && PCRManager.getConnection(otherKey).getMediaStream() != null
                                    && PCRManager.getConnection(otherKey).getMediaStream().videoTracks.size() > 0) {
                                PCRManager.getConnection(otherKey).getMediaStream().videoTracks.get(0).removeRenderer(rederer);
                                peerVideo.remove(rederer);
                            }
                        }
                    }
                }

                // Dropping the state stops frozen and resume reports, and removing the played mark
                // makes a later attach report a first frame again.
                if (videoStates.containsKey(key)) {
                    videoStates.remove(key);
                }

                if (videoPlaySet.contains(key)) {
                    videoPlaySet.remove(key);
                }

                renderCallbacks.remove(key);
                peerVideo.remove(key);

                if (PCRManager.getConnection(key) != null ) {
                    PCRManager.getConnection(key).reSet();
                }


                if (observer != null) {
                    observer.onDetachRendererFromResult(key, video_type);
                }
            }
        });
    }

    /**
     * Copies the callback of peerid, keeping its view and type, changes its peer id to
     * rePlacePeerId and attaches it to rePlacePeerId's first video track. The renderer of peerid
     * stays attached, so both feeds draw into that view until one is removed.
     */
    public void switchRender(final String peerid, final String rePlacePeerId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }
                if (peerVideo.containsKey(peerid)) {
                    // Cleared first so the replacement's first frame through the copied callback
                    // is reported with onFirstVideoFrame.
                    videoPlaySet.remove(rePlacePeerId);
                    YSVideoRenderer renderer = peerVideo.get(peerid);
                    try {
                        VideoDataCallback callback =  (VideoDataCallback)((VideoDataCallback)renderer.getCallbacks()).clone();
                        callback.setPeerId(rePlacePeerId);
                        YSVideoRenderer mRenderer = new YSVideoRenderer(callback);
                        if (PCRManager.getConnection(rePlacePeerId) != null && PCRManager.getConnection(rePlacePeerId).getMediaStream() != null
                                && PCRManager.getConnection(rePlacePeerId).getMediaStream().videoTracks.size() > 0) {
                            PCRManager.getConnection(rePlacePeerId).getMediaStream().videoTracks.get(0).addRenderer(mRenderer);
                            peerVideo.put(rePlacePeerId, mRenderer);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Entries are removed only when the connection still has a video track; otherwise peerVideo
     * and renderCallbacks keep them.
     */
    public void removeRender(final String peerid) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }
                if (peerVideo.containsKey(peerid)) {
                    YSVideoRenderer renderer = peerVideo.get(peerid);
                    if (PCRManager.getConnection(peerid) != null && PCRManager.getConnection(peerid).getMediaStream() != null
                            && PCRManager.getConnection(peerid).getMediaStream().videoTracks.size() > 0) {
                        PCRManager.getConnection(peerid).getMediaStream().videoTracks.get(0).removeRenderer(renderer);
                        peerVideo.remove(peerid);
                        renderCallbacks.remove(peerid);
                    }
                }

            }
        });

    }

    /**
     * Runs on the caller's thread and needs mediaResourceManager; updates the stored facing used
     * by later local streams, re-mirrors the attached local view by mirrorMode, then asks the
     * manager to switch cameras.
     */
    public void selectCameraPosition(boolean isFront) {

        this.isFront = isFront;
        position = isFront ? MediaResourceManager.NBMCameraPosition.FRONT : MediaResourceManager.NBMCameraPosition.BACK;
        if (mySuferView != null) {
            switch (mirrorMode) {
                case YSVideoMirrorModeAuto:
                    mySuferView.setMirror(isFront);
                    break;
                case YSVideoMirrorModeEnable:
                    mySuferView.setMirror(true);
                    break;
                case YSVideoMirrorModeDisabled:
                    mySuferView.setMirror(false);
                    break;
            }
        }

        mediaResourceManager.selectCameraPosition(position);

    }


    /**
     * Runs on the caller's thread and needs the engine to be initialised.
     */
    public void switchCameraByName(String deviceName) {
        mediaResourceManager.switchCamera(deviceName);
    }

    public boolean hasCameraPosition(MediaResourceManager.NBMCameraPosition cameraPosition) {
        return mediaResourceManager.hasCameraPosition(cameraPosition);
    }

    public boolean localVideoEnabled() {
        return mediaResourceManager.getLocalVideoEnabled();
    }

    /**
     * Publishes or withdraws the local video track by adding it to or removing it from the
     * publishing connection's stream; does nothing before initialisation, without a local track,
     * or without a publishing connection and stream.
     */
    public void enableLocalVideo(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (PCRManager == null) {
                    return;
                }

                if (mediaResourceManager.getLocalVideoTrack() == null
                        || PCRManager.getConnection(localId) == null || PCRManager.getConnection(localId).getMediaStream() == null) {
                    return;
                }
                if (enable) {
                    PCRManager.getConnection(localId).getMediaStream().addTrack(mediaResourceManager.getLocalVideoTrack());
                } else if (PCRManager.getConnection(localId).getMediaStream().videoTracks.size() > 0) {
                    PCRManager.getConnection(localId).getMediaStream().removeTrack(mediaResourceManager.getLocalVideoTrack());
                }
            }
        });
    }

    public boolean localAudioEnabled() {
        return  mediaResourceManager.getLocalAudioEnabled();
    }


    /**
     * Same for the audio track, except that the enabled flag is stored in the manager even when no
     * publishing connection exists yet.
     */
    public void enableLocalAudio(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mediaResourceManager == null || mediaResourceManager.getLocalAudioTrack() == null || PCRManager == null) {
                    return;
                }

                if (PCRManager.getConnection(localId) != null && PCRManager.getConnection(localId).getMediaStream() != null) {
                    if (enable) {
                        PCRManager.getConnection(localId).getMediaStream().addTrack(mediaResourceManager.getLocalAudioTrack());
                    } else if (PCRManager.getConnection(localId).getMediaStream().audioTracks.size() > 0) {
                        PCRManager.getConnection(localId).getMediaStream().removeTrack(mediaResourceManager.getLocalAudioTrack());
                    }
                }
                mediaResourceManager.setLocalAudioEnabled(enable);

            }
        });

    }

    public void enableLocalSmallAudio(boolean enable) {
        return;
    }

    /**
     * Forwarded to the connection manager; ignored before initialisation or after close.
     */
    public void setRemoteAudioVolume(String peer, double volume) {

        if (PCRManager != null) {
            PCRManager.setRemoteStreamAudioVolume(peer,volume);
        }
    }

    public void setEnableRemoteStreamAudio(String peerId, boolean enable) {
        if (PCRManager != null) {
            PCRManager.setEnableRemoteStreamAudio(peerId,enable);
        }
    }

    /**
     * Reports whether the device lists at least one camera through the Camera API; no permission
     * is checked here.
     */
    public boolean videoAuthorized() {
        int cameraCount = Camera.getNumberOfCameras();
        return cameraCount > 0;
    }

    public boolean audioAuthorized() {
        return true;
    }

    /**
     * Builds the field trial string, applies the codec and Android global setup, then creates the
     * factory and registers this engine as its mixed audio sink. Trials are set before the factory
     * exists so they apply to it. Example: with VP9 selected and AGC disabled the string is the
     * automatic-resize entry, then VP9, then the AGC entry, then the QP threshold entry.
     */
    private void createPeerConnectionFactoryInternal(Context context) {
        Log.d(TAG, "Create peer connection peerConnectionFactory. Use video: " + peerConnectionParameters.videoCallEnabled);
        String fieldTrials = FIELD_TRIAL_AUTOMATIC_RESIZE;
        if (peerConnectionParameters.videoCallEnabled && peerConnectionParameters.videoCodec != null
                && peerConnectionParameters.videoCodec.equals(YSMediaConfiguration.NBMVideoCodec.VP9.toString())) {
            fieldTrials += FIELD_TRIAL_VP9;
        }

        if (isDisableAGC) {
            String fieldTrialCustom = "WebRTC-UseAGC/Disabled/";
            fieldTrials += fieldTrialCustom;
        }

        fieldTrials += "WebRTC-CustomQPThresholds/Enabled-28,39,28,39/";
        Logging.enableLogToDebugOutput(Logging.Severity.LS_WARNING);
        PeerConnectionFactory.initializeFieldTrials(fieldTrials);

        // With video_codec 0 the VP8 hardware encoder and decoder are turned off, so VP8 is coded
        // in software.
        if (video_codec == 0) {
            MediaCodecVideoEncoder.disableVp8HwCodec();
            MediaCodecVideoDecoder.disableVp8HwCodec();
        }
        PeerConnectionFactory.initializeAndroidGlobals(context, true);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // A mask of 0 ignores no network adapter type.
        options.networkIgnoreMask = 0;
        options.disableNetworkMonitor = false;
        options.disableEncryption = true;
        peerConnectionFactory = new PeerConnectionFactory(options);
        peerConnectionFactory.registerMixedAudioSink(this);
        Log.d(TAG, "Peer connection peerConnectionFactory created.");
    }

    /**
     * Runs on the executor from the stats timer. Resets the totals, packages each connection's
     * state and requests stats per track: the publishing connection for local audio and video,
     * localId + ":screen" for the screen track, and every other connection for its first audio and
     * video track. Results return through onComplete, and the totals are then sent to the
     * Observer.
     */
    private void getStats() {

        // Nothing is reported while there are no connections, so onSendNetState stays silent until
        // the first one exists.
        if ( PCRManager == null || PCRManager.getConnections().size() == 0) {
            return;
        }

        totalRtcStats.reSet();

        for (YSPeerConnection pc: PCRManager.getConnections()) {
            pc.AVStatePackaged();

            if(pc.getConnectionId().equals(localId)) {
                if (pc.getMediaStream() != null && pc.getMediaStream().audioTracks != null
                        && pc.getMediaStream().audioTracks.size() > 0 ) {
                    pc.getPc().getStats(pc, mediaResourceManager.getLocalAudioTrack());
                }

                if (pc.getMediaStream() != null && pc.getMediaStream().videoTracks != null &&
                        pc.getMediaStream().videoTracks.size() > 0 ) {
                    pc.getPc().getStats(pc, mediaResourceManager.getLocalVideoTrack());
                }

            } else if (pc.getConnectionId().equals(localId + ":screen")) {
                if (  pc.getMediaStream() != null &&  pc.getMediaStream().videoTracks != null &&
                        pc.getMediaStream().videoTracks.size() > 0 ) {
                    pc.getPc().getStats(pc, mediaResourceManager.getScreenVideoTrack());
                }
            } else if (PCRManager.getConnection(pc.getConnectionId()) != null && pc.getMediaStream() != null) {

                if (pc.getMediaStream().audioTracks != null && pc.getMediaStream().audioTracks.size() > 0) {
                    pc.getPc().getStats(pc, pc.getMediaStream().audioTracks.get(0));
                }

                if (pc.getMediaStream().videoTracks != null && pc.getMediaStream().videoTracks.size() > 0 ) {
                    pc.getPc().getStats(pc, pc.getMediaStream().videoTracks.get(0));
                }
            }

        }

        if (observer != null) {
            observer.onSendNetState(totalRtcStats);
        }
    }

    /**
     * Cancels the old timer and, when enabling, starts a new one that queues getStats on the
     * executor at once and then every periodMs, so the stats work never runs on the timer thread.
     * Scheduling errors are logged, not thrown.
     */
    private void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            try {
                statsTimer.cancel();
                statsTimer = new Timer();
                statsTimer.schedule(new TimerTask() {
                    @Override

                    public void run() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                getStats();
                            }
                        });
                    }
                }, 0, periodMs);
            } catch (Exception e) {
                Log.e(TAG, "Can not schedule statistics timer", e);
            }
        } else {
            statsTimer.cancel();
        }
    }

    /**
     * Every periodMs queues a scan of videoStates and audioStates. A peer whose last frame or
     * chunk is 600 ms or older is reported FROZEN once and marked broken; when newer data shows
     * up, RESUME is reported once. Example: last frame at 1000 ms and a scan at 1700 ms give 700,
     * so FROZEN; a frame at 1800 ms and a scan at 2300 ms give 500 with the flag set, so RESUME.
     */
    private void enableVideoStateEvents(boolean enable, int periodMs) {
        if (enable) {
            try {
                streamStateTimer.cancel();
                streamStateTimer = new Timer();
                streamStateTimer.schedule(new TimerTask() {
                    @Override

                    public void run() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                for (String peerId: videoStates.keySet()) {

                                    // The 600 ms threshold is fixed here and does not follow
                                    // periodMs.
                                    if (System.currentTimeMillis() - videoStates.get(peerId).ts >= 600) {

                                        if (observer != null && !videoStates.get(peerId).isBroken) {
                                            observer.onVideoStateChange(peerId, YS_VIDEO_STATE.YS_VIDEO_STATE_FROZEN);
                                            videoStates.get(peerId).isBroken = true;

                                        }
                                    } else if (System.currentTimeMillis() - videoStates.get(peerId).ts < 600 &&
                                            videoStates.get(peerId).isBroken) {
                                        videoStates.get(peerId).isBroken = false;
                                        if (observer != null) {
                                            observer.onVideoStateChange(peerId, YS_VIDEO_STATE.YS_VIDEO_STATE_RESUME);
                                        }


                                    }
                                }

                                for (String peerId: audioStates.keySet()) {


                                    if (System.currentTimeMillis() - audioStates.get(peerId).ts >= 600) {

                                        if (observer != null && !audioStates.get(peerId).isBroken) {
                                            observer.onAudioStateChange(peerId, YS_AUDIO_STATE.YS_AUDIO_STATE_FROZEN);
                                            audioStates.get(peerId).isBroken = true;
                                        }
                                    } else if (System.currentTimeMillis() - audioStates.get(peerId).ts < 600 &&
                                            audioStates.get(peerId).isBroken) {
                                        audioStates.get(peerId).isBroken = false;
                                        if (observer != null) {
                                            observer.onAudioStateChange(peerId, YS_AUDIO_STATE.YS_AUDIO_STATE_RESUME);
                                        }


                                    }
                                }
                            }
                        });
                    }
                }, 0, periodMs);
            } catch (Exception e) {
                Log.e(TAG, "Can not schedule videostate timer", e);
            }
        } else {
            streamStateTimer.cancel();
        }
    }

    /**
     * Answers a remote offer by creating a receiving connection without local media; an offer for
     * an id that already has a connection is ignored. The remote description is applied
     * synchronously before createAnswer, since an answer is built against the remote offer.
     */
    private class ProcessOfferTask implements Runnable {
        SessionDescription remoteOffer;
        String connectionId;

        private ProcessOfferTask(SessionDescription remoteOffer, String connectionId) {
            this.remoteOffer = remoteOffer;
            this.connectionId = connectionId;
        }

        @Override
        public void run() {
            YSPeerConnection connection = PCRManager != null ? PCRManager.getConnection(connectionId) : null;
            if (connection == null) {
                if (signalingParameters != null) {
                    connection = PCRManager.createPeerConnection(signalingParameters,
                            mediaResourceManager.getPcConstraints(), connectionId,false);
                    connection.addObserver(YSMediaEngine.this);
                    connection.setRemoteDescriptionSync(this.remoteOffer);
                    connection.createAnswer(mediaResourceManager.getSdpMediaConstraints());
                }
            }
        }
    }

    /**
     * Creates a connection for the id if none exists, attaches a local stream chosen by the id,
     * and creates an offer. Constraints are refreshed even when the connection already exists.
     */
    private class GenerateOfferTask implements Runnable {
        String connectionId;
        boolean includeLocalMedia;
        boolean hasAudio;
        boolean hasVideo;

        private GenerateOfferTask(String connectionId, boolean includeLocalMedia, boolean hasAudio, boolean hasVideo) {
            this.connectionId = connectionId;
            this.includeLocalMedia = includeLocalMedia;
            this.hasAudio = hasAudio;
            this.hasVideo = hasVideo;
        }

        @Override
        public void run() {
            if (mediaResourceManager != null) {
                mediaResourceManager.createMediaConstraints();
            }

            YSPeerConnection connection = PCRManager != null ? PCRManager.getConnection(connectionId) : null;
            if (connection == null) {
                if (signalingParameters != null && mediaResourceManager != null && connectionId != null) {

                    connection = PCRManager.createPeerConnection(signalingParameters,
                            mediaResourceManager.getPcConstraints(), connectionId, includeLocalMedia);

                    connection.addObserver(YSMediaEngine.this);
                    // Publishing connection: a stream named ARDAMS holding whichever local audio
                    // and video tracks exist.
                    if (includeLocalMedia && !connectionId.endsWith(":yssmall")) {

                        localstream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
                        if (mediaResourceManager.getLocalAudioTrack() != null) {
                            localstream.addTrack(mediaResourceManager.getLocalAudioTrack());

                        }

                        if (mediaResourceManager.getLocalVideoTrack() != null) {
                            localstream.addTrack(mediaResourceManager.getLocalVideoTrack());
                        }


                        connection.setMediaStream(localstream);
                        connection.getPc().addStream(localstream);

                    }

                    // Small connection, id ending in ":yssmall": a stream with the secondary video
                    // track and the small audio track.
                    if (includeLocalMedia && connectionId.endsWith(":yssmall")) {
                        localsmallstream = peerConnectionFactory.createLocalMediaStream("small");
                        if (mediaResourceManager.getLocalVideoTrackEx() != null) {
                            localsmallstream.addTrack(mediaResourceManager.getLocalVideoTrackEx());
                        }
                        if (mediaResourceManager.getLocalSmallAudioTrack() != null) {
                            localsmallstream.addTrack(mediaResourceManager.getLocalSmallAudioTrack());
                        }
                        connection.setMediaStream(localsmallstream);
                        connection.getPc().addStream(localsmallstream);

                    }

                    // Screen connection: an id ending in "screen" that contains localId, for
                    // example "u1:screen"; this stream is added whether or not includeLocalMedia
                    // is set.
                    if(connectionId.endsWith("screen") && connectionId.contains(localId)) {
                        screenStream = peerConnectionFactory.createLocalMediaStream("screen");
                        if (mediaResourceManager.getScreenVideoTrack() != null) {
                            screenStream.addTrack(mediaResourceManager.getScreenVideoTrack());
                        }
                        connection.setMediaStream(screenStream);
                        connection.getPc().addStream(screenStream);
                    }
                    // The offer is created after the streams are added so that it describes their
                    // tracks.
                    connection.createOffer(mediaResourceManager.getSdpMediaConstraints());
                }
            }
        }
    }


    /**
     * Returns an empty array before initialisation or after close.
     */
    public String[] getDeviceNames() {
        if (mediaResourceManager != null) {
            return mediaResourceManager.getDeviceNames();
        } else {
            return new String[0];
        }
    }

    public void setVideoProfile(int width, int height, int frameRate) {
        if (mediaResourceManager != null) {
            mediaResourceManager.setVideoProfile(width, height,frameRate);
        }
    }

    /**
     * Returns an empty string before initialisation or after close.
     */
    public String getCurrentCameraName() {
        if (mediaResourceManager != null) {
            return mediaResourceManager.getCurrentCameraName();
        }

        return "";
    }

    /**
     * Queued; removes the peer's audio state under lock so the state timer stops reporting it, and
     * the next chunk recreates the entry without a NoSignal report.
     */
    public void muteAudio(final String muid) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (audioStates.containsKey(muid)) {
                        audioStates.remove(muid);
                    }
                }
            }
        });
    }

    /**
     * Collects every audioStates key beginning with userId, then removes them; matching is a plain
     * prefix test, so "u1" matches "u1:screen" and also "u10".
     */
    public void muteAudioByUser(String userId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> keys = new ArrayList<>();
                for (String key: audioStates.keySet()) {
                    if (key.startsWith(userId)) {
                        keys.add(key);
                    }
                }

                for (int i = 0; i < keys.size(); i++) {
                    audioStates.remove(keys.get(i));
                }
            }
        });
    }

    /**
     * Sample format codes passed as ints to the native recorder; S16, value 1, is the one this
     * class uses. The last value, 12, equals the number of formats before it, 0 to 11.
     */
    enum YS_SAMPLEFMT {
        YS_SAMPLE_FMT_NONE(-1),
        YS_SAMPLE_FMT_U8(0),
        YS_SAMPLE_FMT_S16(1),
        YS_SAMPLE_FMT_S32(2),
        YS_SAMPLE_FMT_FLT(3),
        YS_SAMPLE_FMT_DBL(4),
        YS_SAMPLE_FMT_U8P(5),
        YS_SAMPLE_FMT_S16P(6),
        YS_SAMPLE_FMT_S32P(7),
        YS_SAMPLE_FMT_FLTP(8),
        YS_SAMPLE_FMT_DBLP(9),
        YS_SAMPLE_FMT_S64(10),
        YS_SAMPLE_FMT_S64P(11),

        YS_AV_SAMPLE_FMT_NB(12);



        private final int value;
        private YS_SAMPLEFMT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Receiver of every event this engine forwards. The boolean results of onAudioData,
     * onCaptureVideoFrame and onLocalAudioData are returned to the media layer, while the result
     * of onRenderVideoFrame is not used.
     */
    public interface Observer {

        void onLocalSdpOfferGenerated(String sdp, String connectionId);

        void onLocalSdpAnswerGenerated(String sdp, String connectionId);

        void onIceCandidate(YSIceCandidate candidate, String connectionId);

        void onIceStatusChanged(IceState state, String connectionId);

        void CameraLost(String deviceName);

        void onPeerConnectionError(String error);

        void onInitialize();

        boolean onAudioData(String muid, byte[] audioData, int bitsPerSample, int sampleRate, int channels, int frames);

        void onAudioStateChange(String muid, YS_AUDIO_STATE audio_state);

        boolean onCaptureVideoFrame(VideoRenderer.I420Frame i420Frame);

        boolean onRenderVideoFrame(YSVideoFrame videoFrame, String peerId, int type);

        void onFirstVideoFrameCaptured();

        void onCapturerStarted();

        void onCapturerStopped();

        /**
         * Called for a remote peer's first frame and again after its played mark has been cleared.
         */
        void onFirstVideoFrame(String peerId, int type, int width, int height);

        void onVideoStateChange(String muid, YS_VIDEO_STATE videoState);

        /**
         * deviceState is 1 when a camera appeared and 0 when one went away.
         */
        void onVideoDeviceStateChanged(String deviceName, int deviceState);

        void onClose();

        void onCameraDisconnected();

        void onLocalAudioVolume(int volume);

        void onAudioVolume(String muid,int volume);

        boolean onLocalAudioData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames);

        void onComplete(ArrayList<YSBaseStatsReport> reports, String connectionId, HashMap<String, Object> cache);

        void onSendNetState(RtcStats rtcStats);

        /**
         * Called after every detach, with the type derived from the key's ":screen" or ":media"
         * part.
         */
        void onDetachRendererFromResult(String detachId, YS_VIDEO_TYPE type);



    }


    /**
     * Immutable holder; initialize() builds the one instance used here, with initiator true, an
     * empty client id and no offer or candidates.
     */
    public static class SignalingParameters {
        final public boolean initiator;
        final public String clientId;
        final public SessionDescription offerSdp;
        final public List<IceCandidate> iceCandidates;

        public SignalingParameters(
                boolean initiator, String clientId, SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.initiator = initiator;
            this.clientId = clientId;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    /**
     * Connection and codec settings fixed at construction; only the video width, height and frame
     * rate stay writable.
     */
    public static class NBMPeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;

        public int videoWidth;
        public int videoHeight;
        public int videoFps;

        public final int videoStartBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean cpuOveruseDetection;
        public final boolean enableLevelControl;

        public NBMPeerConnectionParameters(
                boolean videoCallEnabled, boolean loopback,
                int videoWidth, int videoHeight, int videoFps, int videoStartBitrate,
                String videoCodec, boolean videoCodecHwAcceleration, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean cpuOveruseDetection,boolean enableLevelControl) {

            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoStartBitrate = videoStartBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.cpuOveruseDetection = cpuOveruseDetection;
            this.enableLevelControl = enableLevelControl;
        }
    }


    /**
     * Mixer entry points; ptr is the handle returned by nativeMixerCreate and must be non-zero.
     */
    private native int nativeMixerReceiveData(long ptr, String sourceId,byte[] audio, YSAudioInfo audioInfo);
    private native int nativeMixerAddSource(long ptr,String sourceId);
    private native int nativeMixerRemoveSource(long ptr,String sourceId);
    private  native long nativeMixerCreate();
    private native void nativeMixerDestroy(long ptr);

    //MP3
    private native long nativeMP3RecorderCreate(long audio_mixer);
    /**
     * Recorder entry points; handleId comes from nativeMP3RecorderCreate, and yssamplefmt takes a
     * YS_SAMPLEFMT value.
     */
    private native void nativeMP3RecorderDestroy(long handleId);
    private native void nativeMP3RecorderSetAudioParam(long handleId,int sample_rate,int channel,int yssamplefmt);
    private native void nativeMP3RecorderStartRecord(long handleId,String path);
    private native void nativeMP3RecorderStopRecord(long handleId);
    private native void nativeMP3RecorderPause(long handleId,boolean pause);
}
