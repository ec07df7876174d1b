/*
 * Wraps one peer connection for a single connection id. It drives SDP offer/answer negotiation and
 * rewrites both local and remote SDP to reorder codecs, strip the PCMU and PCMA rtpmap lines and
 * add start bitrates. Remote ICE candidates are queued until drainCandidates runs. As the
 * connection's observer, it turns ICE, stream, SDP and audio-sink callbacks into calls on the
 * registered Observer list. Stats arrive through onComplete into a buffer; each AVStatePackaged
 * call turns the buffered ssrc entries into audio/video reports, an RtcStats aggregate and a
 * 1-to-5 network level, using per-kind counters kept from the previous round. setPc must run
 * before negotiation or data channel creation.
 */
package com.quavero.media;

import android.text.TextUtils;
import android.util.Log;

import com.quavero.media.entity.IceState;
import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YSIceCandidate;
import com.quavero.room.YSAudioStatsReport;
import com.quavero.room.YSVideoStatsReport;
import com.quavero.room.bean.YSBaseStatsReport;
import com.quavero.utils.LooperExecutor;
import com.yswebrtc.AudioTrack;
import com.yswebrtc.DataChannel;
import com.yswebrtc.IceCandidate;
import com.yswebrtc.MediaConstraints;
import com.yswebrtc.MediaStream;
import com.yswebrtc.PeerConnection;
import com.yswebrtc.RtpReceiver;
import com.yswebrtc.SdpObserver;
import com.yswebrtc.SessionDescription;
import com.yswebrtc.StatsObserver;
import com.yswebrtc.StatsReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wrapper of PeerConnection that handles SDP negotiation, ICE candidates,
 * data channels and stats collection, and forwards events to its observers.
 */
public class YSPeerConnection implements PeerConnection.Observer, SdpObserver, AudioTrack.AudioSink, StatsObserver {
    private static final String TAG = "YSPeerConnection";
    /**
     * Parameter names that setStartBitrate writes into fmtp lines: the video one takes the value
     * in kbps as given, the audio one in bits per second, which is kbps times 1000.
     */
    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
    /**
     * Compared against localId, and against localId with ":screen" or ":yssmall" appended, to
     * decide whether stats are read as sending or receiving and whether an added stream is kept as
     * remote.
     */
    private String connectionId;
    /**
     * Listeners in registration order; every event is broadcast to all of them, except
     * onAudioData, which only the first one receives.
     */
    Vector<Observer> observers;
    /**
     * preferIsac, videoCallEnabled and preferH264 are read both when a local description is
     * created and when a remote one is applied, so both directions get the same codec order.
     */
    private boolean preferIsac;
    private boolean videoCallEnabled;
    private boolean preferH264;
    /**
     * Null until setPc and again after close; most callbacks and negotiation methods return early
     * while it is null.
     */
    private PeerConnection pc;
    private LooperExecutor executor;
    /**
     * Set to true by createOffer and to false by createAnswer; onSetSuccess uses it to work out
     * which description was just applied.
     */
    private boolean isInitiator;
    /**
     * Holds the rewritten SDP text, so onSetSuccess reports what was actually set rather than what
     * the connection first produced.
     */
    private SessionDescription localSdp; // either offer or answer SDP
    /**
     * For remote connections onAddStream stores the received stream here, onRemoveStream clears
     * it, and close removes it from the connection.
     */
    private MediaStream mediaStream;
    /**
     * Only createOffer stores its constraints here; createAnswer passes its own straight through.
     */
    MediaConstraints sdpMediaConstraints = null;
    /**
     * Supplies videoStartBitrate and audioStartBitrate to setRemoteDescriptionSync, which reads it
     * without a null check.
     */
    YSMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    // Queued remote ICE candidates are consumed only after both local and
    // remote descriptions are set. Similarly local ICE candidates are sent to
    // remote peer after both local and remote description are set.
    private LinkedList<IceCandidate> queuedRemoteCandidates;
    /**
     * Channels created through createDataChannel, keyed by the id given; reusing an id replaces
     * the earlier entry.
     */
    private HashMap<String, ObservedDataChannel> observedDataChannels;
    private String localId;

    /**
     * Starts with an empty candidate queue, so remote candidates are held until the first drain,
     * and with isInitiator false until an offer is created.
     */
    public YSPeerConnection(String connectionId, boolean preferIsac,
                            boolean videoCallEnabled,
                            boolean preferH264,
                            LooperExecutor executor,
                            YSMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
                            String localId) {
        this.connectionId = connectionId;
        this.observers = new Vector<Observer>();
        this.preferIsac = preferIsac;
        this.videoCallEnabled = videoCallEnabled;
        this.preferH264 = preferH264;
        this.executor = executor;
        this.isInitiator = false;
        this.peerConnectionParameters = peerConnectionParameters;
        this.queuedRemoteCandidates = new LinkedList<IceCandidate>();
        this.observedDataChannels = new HashMap<String, ObservedDataChannel>();
        this.localId = localId;
    }

    /**
     * Restarts the stats warm-up: the next four AVStatePackaged calls only advance count, and
     * onComplete drops reports until count passes 3.
     */
    public void reSet() {
        count = 0;
    }

    public void setMediaStream(MediaStream mediaStream) {
        this.mediaStream = mediaStream;
    }

    public MediaStream getMediaStream() {
        return this.mediaStream;
    }

    /**
     * Reports delivered during warm-up are dropped rather than queued, so the first processed
     * round never mixes in stale arrays.
     */
    @Override
    public void onComplete(StatsReport[] reports) {
        if (count > 3) {
            strs.add(reports);
        }
    }

    /**
     * Builds one reporting round from everything onComplete buffered. After reSet, calls one to
     * four only raise count from 0 to 4, and the fifth call processes the buffer. Each ssrc
     * entry's values become a name/value map that feeds packageRtcStats and then
     * packageStatsReport. The resulting list, outData and the aggregate go to every observer, and
     * the buffer is cleared so each batch is reported once.
     */
    public void AVStatePackaged() {
        // Skip the first rounds of stats after the counter is reset
        if (count <= 3) {
            count++;
            return;
        }
        YSAudioStatsReport audioStats = new YSAudioStatsReport();
        YSVideoStatsReport videoStats = new YSVideoStatsReport();
        ArrayList<YSBaseStatsReport> list = new ArrayList<YSBaseStatsReport>();
        // One aggregate per round: byte and packet totals add up across entries, while bitrate and
        // delay fields keep the last entry of their kind.
        RtcStats sts = new RtcStats();
        for (int i = 0; i < strs.size(); i++) {
            StatsReport[] reports = strs.get(i);
            // Each buffered element is one onComplete delivery; null or empty deliveries
            // contribute nothing.
            if (reports == null || reports.length == 0) {
                continue;
            }
            YSBaseStatsReport statsreport = null;
            for (int j = 0; j < reports.length; j++) {
                if (reports[j].type.equals("ssrc")) {

                    // If a name repeats within one entry, the later value wins in the map.
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (int k = 0; k < reports[j].values.length; k++) {
                        String name = reports[j].values[k].name;
                        String value = reports[j].values[k].value;
                        map.put(name, value);
                    }
                    // packageRtcStats must run before packageStatsReport, because the latter
                    // overwrites the last-bytes counters that both subtract from; reversing them
                    // would make the aggregate bitrates come out as 0.
                    this.packageRtcStats(reports, getConnectionId(), j, map, sts);
                    statsreport = this.packageStatsReport(reports, getConnectionId(), j, map);
                    // Any result that is not an audio report, including null when mediaType is
                    // missing or unrecognised, records its timestamp under videoTimestamp.
                    if (statsreport instanceof YSAudioStatsReport)
                        outData.put("audioTimestamp", reports[j].timestamp);
                    else
                        outData.put("videoTimestamp", reports[j].timestamp);
                    // Null results are added too, so observers can receive null entries for ssrc
                    // entries without a recognised mediaType.
                    list.add(statsreport);
                }
            }
        }

        // Observers get the shared outData map itself, and its timestamp keys keep earlier rounds'
        // values until overwritten.
        for (Observer o : observers) {
            o.onComplete(list, getConnectionId(), outData, sts);
        }
        strs.clear();

    }

    /**
     * Turns one ssrc entry into an audio or video report. Entries on localId or localId +
     * ":screen" are read as sending (bytesSent, packetsSent, half of googRtt as delay); all others
     * are read as receiving (bytesReceived, packetsReceived, googCurrentDelayMs). Bitrate is the
     * byte growth since the last call for that direction and kind, times 8: audioLastSent 10000
     * and bytesSent 12500 give 20000. Missing numbers default to 0, while non-numeric text makes
     * Long.valueOf throw NumberFormatException.
     */
    private YSBaseStatsReport packageStatsReport(StatsReport[] reports, String connId, int index, HashMap<String, String> map) {
        YSAudioStatsReport audioStats = null;
        YSVideoStatsReport videoStats = null;
        if (connId.equals(localId) || connId.equals(localId + ":screen")) {
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("audio")) {
                long outBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesSent"))) {
                    outBytes = Long.valueOf(map.get("bytesSent"));
                }
                long audioOutbps = 0;
                // A zero total leaves the rate at 0 but still sets audioLastSent to 0, so the next
                // nonzero total is counted whole as growth.
                if (outBytes != 0) audioOutbps = (outBytes - audioLastSent) * 8;
                audioLastSent = outBytes;
                long audioDelay = 0;
                if (!TextUtils.isEmpty(map.get("googRtt"))) {
                    // Delay is taken as half the round-trip time with integer division; a googRtt
                    // of 151 gives 75.
                    audioDelay = Long.valueOf(map.get("googRtt")) / 2;
                }
                long packetsLost = 0;
                if (!TextUtils.isEmpty(map.get("packetsLost"))) {
                    packetsLost = Long.valueOf(map.get("packetsLost"));
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsSent"))) {
                    totalPackets = Long.valueOf(map.get("packetsSent"));
                }
                long jitter = 0;
                if (!TextUtils.isEmpty(map.get("googJitterReceived"))) {
                    jitter = Long.valueOf(map.get("googJitterReceived"));
                }
                audioStats = new YSAudioStatsReport();
                audioStats.bitsPerSecond = audioOutbps;
                audioStats.currentDelay = audioDelay;
                audioStats.packetsLost = packetsLost;
                audioStats.totalPackets = totalPackets;
                audioStats.jitter = jitter;
                // getNetLevel compares these cumulative counts with the audio totals saved on the
                // previous audio call.
                audioStats.audio_net_level = getNetLevel(packetsLost, totalPackets, audioDelay, true);
            }
            // This is checked separately from the audio branch, but mediaType holds one value, so
            // at most one report is built per entry.
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("video")) {
                long outBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesSent"))) {
                    outBytes = Long.valueOf(map.get("bytesSent"));
                }
                long videoOutbps = 0;
                if (outBytes != 0) videoOutbps = (outBytes - videoLastSent) * 8;
                videoLastSent = outBytes;
                long videoDelay = 0;
                if (!TextUtils.isEmpty(map.get("googRtt"))) {
                    videoDelay = Long.valueOf(map.get("googRtt")) / 2;
                }
                long packetsLost = 0;
                if (!TextUtils.isEmpty(map.get("packetsLost"))) {
                    packetsLost = Long.valueOf(map.get("packetsLost"));
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsSent"))) {
                    totalPackets = Long.valueOf(map.get("packetsSent"));
                }
                long frameRate = 0;
                if (!TextUtils.isEmpty(map.get("googFrameRateSent"))) {
                    frameRate = Long.valueOf(map.get("googFrameRateSent"));
                }
                long farmeWidth = 0;
                if (!TextUtils.isEmpty(map.get("googFrameWidthSent"))) {
                    farmeWidth = Long.valueOf(map.get("googFrameWidthSent"));
                }
                long farmeHeight = 0;
                if (!TextUtils.isEmpty(map.get("googFrameHeightSent"))) {
                    farmeHeight = Long.valueOf(map.get("googFrameHeightSent"));
                }
                // On the sending side, the received FIR and PLI counters fill googFirsCount and
                // googPlisCount; the receiving branch below fills the same fields from the sent
                // counters.
                long googFirsReceived = 0;
                if (!TextUtils.isEmpty(map.get("googFirsReceived"))) {
                    googFirsReceived = Long.valueOf(map.get("googFirsReceived"));
                }
                long googPlisReceived = 0;
                if (!TextUtils.isEmpty(map.get("googPlisReceived"))) {
                    googPlisReceived = Long.valueOf(map.get("googPlisReceived"));
                }
                videoStats = new YSVideoStatsReport();
                videoStats.bitsPerSecond = videoOutbps;
                videoStats.currentDelay = videoDelay;
                videoStats.packetsLost = packetsLost;
                videoStats.totalPackets = totalPackets;
                videoStats.frameRate = frameRate;
                videoStats.farmeWidth = farmeWidth;
                videoStats.farmeHeight = farmeHeight;
                videoStats.googFirsCount = googFirsReceived;
                videoStats.googPlisCount = googPlisReceived;
                videoStats.video_net_level = getNetLevel(packetsLost, totalPackets, videoDelay, false);
            }

        } else {
            // On the receiving side, delay comes straight from googCurrentDelayMs instead of from
            // the round-trip time.
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("audio")) {
                long inBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesReceived"))) {
                    inBytes = Long.valueOf(map.get("bytesReceived"));
                }
                long audioInbps = 0;
                // Uses its own counter, audioLastRece, so sending and receiving deltas never mix
                // even on the same instance.
                if (inBytes != 0) audioInbps = (inBytes - audioLastRece) * 8;
                audioLastRece = inBytes;
                long audioDelay = 0;
                if (!TextUtils.isEmpty(map.get("googCurrentDelayMs"))) {
                    audioDelay = Long.valueOf(map.get("googCurrentDelayMs"));
                }
                long packetsLost = 0;
                if (!TextUtils.isEmpty(map.get("packetsLost"))) {
                    packetsLost = Long.valueOf(map.get("packetsLost"));
                }
                long totalPackets = 0;
                // Loss is measured against packets received here, against packets sent in the
                // sending branch.
                if (!TextUtils.isEmpty(map.get("packetsReceived"))) {
                    totalPackets = Long.valueOf(map.get("packetsReceived"));
                }
                long jitter = 0;
                if (!TextUtils.isEmpty(map.get("googJitterReceived"))) {
                    jitter = Long.valueOf(map.get("googJitterReceived"));
                }
                audioStats = new YSAudioStatsReport();
                audioStats.bitsPerSecond = audioInbps;
                audioStats.currentDelay = audioDelay;
                audioStats.packetsLost = packetsLost;
                audioStats.totalPackets = totalPackets;
                audioStats.jitter = jitter;
                audioStats.audio_net_level = getNetLevel(packetsLost, totalPackets, audioDelay, true);
            }
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("video")) {
                long inBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesReceived"))) {
                    inBytes = Long.valueOf(map.get("bytesReceived"));
                }
                long videoInbps = 0;
                if (inBytes != 0) videoInbps = (inBytes - videoLastRece) * 8;
                videoLastRece = inBytes;
                long videoDelay = 0;
                if (!TextUtils.isEmpty(map.get("googCurrentDelayMs"))) {
                    videoDelay = Long.valueOf(map.get("googCurrentDelayMs"));
                }
                long packetsLost = 0;
                if (!TextUtils.isEmpty(map.get("packetsLost"))) {
                    packetsLost = Long.valueOf(map.get("packetsLost"));
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsReceived"))) {
                    totalPackets = Long.valueOf(map.get("packetsReceived"));
                }
                long frameRate = 0;
                if (!TextUtils.isEmpty(map.get("googFrameRateReceived"))) {
                    frameRate = Long.valueOf(map.get("googFrameRateReceived"));
                }
                long farmeWidth = 0;
                if (!TextUtils.isEmpty(map.get("googFrameWidthReceived"))) {
                    farmeWidth = Long.valueOf(map.get("googFrameWidthReceived"));
                }
                long farmeHeight = 0;
                if (!TextUtils.isEmpty(map.get("googFrameHeightReceived"))) {
                    farmeHeight = Long.valueOf(map.get("googFrameHeightReceived"));
                }
                long googFirsSent = 0;
                if (!TextUtils.isEmpty(map.get("googFirsSent"))) {
                    googFirsSent = Long.valueOf(map.get("googFirsSent"));
                }
                long googPlisSent = 0;
                if (!TextUtils.isEmpty(map.get("googPlisSent"))) {
                    googPlisSent = Long.valueOf(map.get("googPlisSent"));
                }
                videoStats = new YSVideoStatsReport();
                videoStats.bitsPerSecond = videoInbps;
                videoStats.currentDelay = videoDelay;
                videoStats.packetsLost = packetsLost;
                videoStats.totalPackets = totalPackets;
                videoStats.frameRate = frameRate;
                videoStats.farmeWidth = farmeWidth;
                videoStats.farmeHeight = farmeHeight;
                videoStats.googFirsCount = googFirsSent;
                videoStats.googPlisCount = googPlisSent;
                videoStats.video_net_level = getNetLevel(packetsLost, totalPackets, videoDelay, false);
            }

        }
        // Both cannot be set for one mediaType; the result is null when the entry is neither audio
        // nor video.
        return audioStats != null ? audioStats : videoStats;
    }

    /**
     * Adds one ssrc entry to the round's RtcStats. Unlike packageStatsReport, only localId itself
     * counts as sending here, so a ":screen" connection takes the receiving branch. It reads the
     * last-bytes counters but never writes them, so its bitrate equals the one packageStatsReport
     * then computes for the same entry.
     */
    private void packageRtcStats(StatsReport[] reports, String connId, int index, HashMap<String, String> map, RtcStats sts) {
        if (connId.equals(localId)) {
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("audio")) {
                long outBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesSent"))) {
                    outBytes = Long.valueOf(map.get("bytesSent"));
                }
                long audioOutbps = 0;
                if (outBytes != 0) audioOutbps = (outBytes - audioLastSent) * 8;
                long audioDelay = 0;
                if (!TextUtils.isEmpty(map.get("googRtt"))) {
                    audioDelay = Long.valueOf(map.get("googRtt")) / 2;
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsSent"))) {
                    totalPackets = Long.valueOf(map.get("packetsSent"));
                }
                // Byte and packet counts add up over the round's audio and video entries, while
                // outAudioBitRate and audioDelay are overwritten by each audio entry.
                sts.outBytes = sts.outBytes + outBytes;
                sts.outAudioBitRate = audioOutbps;
                sts.outPackets = sts.outPackets + totalPackets;
                sts.audioDelay = audioDelay;
            }
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("video")) {
                long outBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesSent"))) {
                    outBytes = Long.valueOf(map.get("bytesSent"));
                }
                long videoOutbps = 0;
                if (outBytes != 0) videoOutbps = (outBytes - videoLastSent) * 8;
                long videoDelay = 0;
                if (!TextUtils.isEmpty(map.get("googRtt"))) {
                    videoDelay = Long.valueOf(map.get("googRtt")) / 2;
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsSent"))) {
                    totalPackets = Long.valueOf(map.get("packetsSent"));
                }
                sts.outBytes = sts.outBytes + outBytes;
                sts.outVideoBitRate = videoOutbps;
                sts.outPackets = sts.outPackets + totalPackets;
                sts.videoDelay = videoDelay;
            }
        } else {
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("audio")) {
                long inBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesReceived"))) {
                    inBytes = Long.valueOf(map.get("bytesReceived"));
                }
                long audioInbps = 0;
                if (inBytes != 0) audioInbps = (inBytes - audioLastRece) * 8;
                long audioDelay = 0;
                if (!TextUtils.isEmpty(map.get("googCurrentDelayMs"))) {
                    audioDelay = Long.valueOf(map.get("googCurrentDelayMs"));
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsReceived"))) {
                    totalPackets = Long.valueOf(map.get("packetsReceived"));
                }
                sts.inBytes = sts.inBytes + inBytes;
                sts.inAudioBitRate = audioInbps;
                sts.inPackets = sts.inPackets + totalPackets;
                // audioDelay and videoDelay are shared by the sending and receiving branches, so
                // the last matching entry of the round sets them.
                sts.audioDelay = audioDelay;

            }
            if (!TextUtils.isEmpty(map.get("mediaType")) && map.get("mediaType").equals("video")) {
                long inBytes = 0;
                if (!TextUtils.isEmpty(map.get("bytesReceived"))) {
                    inBytes = Long.valueOf(map.get("bytesReceived"));
                }
                long videoInbps = 0;
                if (inBytes != 0) videoInbps = (inBytes - videoLastRece) * 8;
                long videoDelay = 0;
                if (!TextUtils.isEmpty(map.get("googCurrentDelayMs"))) {
                    videoDelay = Long.valueOf(map.get("googCurrentDelayMs"));
                }
                long totalPackets = 0;
                if (!TextUtils.isEmpty(map.get("packetsReceived"))) {
                    totalPackets = Long.valueOf(map.get("packetsReceived"));
                }
                sts.inBytes = sts.inBytes + inBytes;
                sts.inVideoBitRate = videoInbps;
                sts.inPackets = sts.inPackets + totalPackets;
                sts.videoDelay = videoDelay;
            }
        }
    }

    /**
     * These counters hold the previous cumulative byte totals for each direction and kind.
     * packageRtcStats reads them, then packageStatsReport reads and overwrites them.
     */
    long audioLastRece;
    long audioLastSent;
    long videoLastRece;
    long videoLastSent;
    /**
     * Scratch slots: the four-argument getNetLevel loads the previous totals for the requested
     * kind here just before the three-argument overload reads them.
     */
    long lastPacketsLost;
    long lastPacketsTotal;
    /**
     * Cumulative loss and packet totals from the previous audio and video reports, kept per kind
     * so the loss rate covers only the latest interval.
     */
    long audioLastPacketsLost;
    long audioLastPacketsTotal;
    long videoLastPacketsLost;
    long videoLastPacketsTotal;

    // Rates the network using the previous packet totals kept for the given kind.
    private int getNetLevel(long packetsLost, long packetsTotal, long currentDelay, boolean isAudio) {
        // Loading the saved totals into the shared slots lets one overload serve both kinds. The
        // new totals are stored only after the level is computed, so the next call of the same
        // kind sees this round's values.
        lastPacketsLost = isAudio ? audioLastPacketsLost : videoLastPacketsLost;
        lastPacketsTotal = isAudio ? audioLastPacketsTotal : videoLastPacketsTotal;
        int level = getNetLevel(packetsLost, packetsTotal, currentDelay);
        if (isAudio) {
            audioLastPacketsLost = packetsLost;
            audioLastPacketsTotal = packetsTotal;
        } else {
            videoLastPacketsLost = packetsLost;
            videoLastPacketsTotal = packetsTotal;
        }
        return level;
    }

    // Rates the network from 1 (best) to 5 (worst) by packet loss rate and delay.
    int getNetLevel(long packetsLost, long packetsTotal, long currentDelay) {
        // The loss rate is the whole percent of packets lost since the previous report: lost 10 to
        // 15 and total 1000 to 1100 give 5 * 100 / 100 = 5. With no new packets it stays 0, which
        // avoids dividing by zero.
        int packetsLostRate = 0;
        if (packetsTotal - lastPacketsTotal == 0) {
            packetsLostRate = 0;
        } else {
            packetsLostRate = (int) ((packetsLost - lastPacketsLost) * 100 / (packetsTotal - lastPacketsTotal));
        }
        // Integer truncation matters at the edges: 4.9 percent becomes 4 and rates 2, while
        // exactly 5 rates 3.
        int packetsRate = 1;
        if (packetsLostRate < 1) {//1%
            packetsRate = 1;
        } else if (packetsLostRate < 5) {//5%
            packetsRate = 2;
        } else if (packetsLostRate < 10) {//10%
            packetsRate = 3;
        } else if (packetsLostRate < 20) {//20%
            packetsRate = 4;
        } else {
            packetsRate = 5;
        }

        // Delay buckets: 79 rates 1, 120 rates 2, and 500 or more rates 5.
        int currentDelayRate = 1;
        if (currentDelay < 80) {// <80
            currentDelayRate = 1;
        } else if (currentDelay < 150) {// 80~150
            currentDelayRate = 2;
        } else if (currentDelay < 300) {// 150~300
            currentDelayRate = 3;
        } else if (currentDelay < 500) {// 300~500
            currentDelayRate = 4;
        } else {
            currentDelayRate = 5;
        }

        // The worse rating wins: a loss rating of 3 with a delay of 120 (rating 2) gives 3.
        return Math.max(packetsRate, currentDelayRate);
    }

    /**
     * The wrapper is stored even if the connection refused the channel, in which case null is
     * returned and the id maps to a null channel.
     */
    public DataChannel createDataChannel(String id, DataChannel.Init dcInit) {
        ObservedDataChannel odc = new ObservedDataChannel(id, dcInit);
        observedDataChannels.put(id, odc);
        return odc.getChannel();
    }

    /**
     * Builds a new map on each call, so changes to it do not touch observedDataChannels; values
     * can be null for channels whose creation failed.
     */
    public HashMap<String, DataChannel> getDataChannels() {
        HashMap<String, DataChannel> dcs = new HashMap<String, DataChannel>();
        Iterator iter = observedDataChannels.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            ObservedDataChannel odc = (ObservedDataChannel) entry.getValue();
            dcs.put(key, odc.getChannel());
        }
        return dcs;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Returns null both for unknown ids and for ids whose creation failed.
     */
    public DataChannel getDataChannel(String dataChannelId) {
        ObservedDataChannel odc = observedDataChannels.get(dataChannelId);
        if (odc == null) {
            return null;
        }
        return odc.getChannel();
    }

    /**
     * Registers itself on the channel it creates, but its callbacks only log and forward nothing
     * to the Observer list.
     */
    private class ObservedDataChannel implements DataChannel.Observer {
        private DataChannel channel;

        public ObservedDataChannel(String id, DataChannel.Init dcInit) {
            // Uses pc directly, so setPc has to have run before createDataChannel.
            channel = pc.createDataChannel(id, dcInit);
            if (channel != null) {
                channel.registerObserver(this);
                Log.i(TAG, "Created data channel with Id: " + id);
            } else {
                Log.e(TAG, "Failed to create data channel with Id: " + id);
            }
        }

        public DataChannel getChannel() {
            return channel;
        }

        @Override
        public void onBufferedAmountChange(long arg0) {
            Log.i(TAG, "[ObservedDataChannel] YSPeerConnection onBufferedAmountChange");

        }

        @Override
        public void onMessage(final DataChannel.Buffer arg0) {
            Log.i(TAG, "[ObservedDataChannel] YSPeerConnection onMessage");
        }

        @Override
        public void onStateChange() {

        }

    }

    /**
     * Every method except onPeerConnectionError carries the connection id or this wrapper, so one
     * listener can serve several connections.
     */
    public interface Observer {
        public void onLocalSdpOfferGenerated(String sdp, String connectionId);

        public void onLocalSdpAnswerGenerated(String sdp, String connectionId);

        public void onIceCandidate(YSIceCandidate candidate, String connectionId);

        public void onIceStatusChanged(IceState state, String connectionId);

        public void onRemoteStreamAdded(MediaStream stream, YSPeerConnection pc);

        public void onRemoteStreamRemoved(MediaStream stream, YSPeerConnection pc);

        public void onPeerConnectionError(String error);

        public void onAudioVolume(String connectionId, int volume);

        /**
         * The boolean is passed back unchanged as the audio sink's own result.
         */
        public boolean onAudioData(String connectionId, byte[] samples, int bitsPerSample, int sampleRate, int channels, int frames);

        /**
         * outData is the instance's shared map holding audioTimestamp and videoTimestamp from the
         * latest ssrc entries.
         */
        public void onComplete(ArrayList<YSBaseStatsReport> stat, String connectionId, HashMap<String, Object> outData, RtcStats sts);

        public void onBufferedAmountChange(long l, YSPeerConnection pc,
                                           DataChannel dc);

        public void onStateChange(YSPeerConnection pc, DataChannel dc);

        public void onDataChannel(DataChannel dataChannel, YSPeerConnection pc);

        public void onMessage(DataChannel.Buffer buffer, YSPeerConnection pc, DataChannel dc);
    }

    /**
     * The wrapper never creates the connection itself; it only uses the one supplied here.
     */
    public void setPc(PeerConnection pc) {
        this.pc = pc;
    }

    public PeerConnection getPc() {
        return pc;
    }

    /**
     * Nothing prevents adding the same observer twice, in which case it receives every broadcast
     * twice.
     */
    public void addObserver(Observer o) {
        observers.add(o);
    }

    /**
     * Only reaches this class when onAddStream has attached it as sink of a remote stream's first
     * audio track.
     */
    @Override
    public void onAudioVolume(int volume) {
        for (Observer o : observers) {
            o.onAudioVolume(getConnectionId(), volume);
        }
    }

    // Only the first observer receives the audio data.
    @Override
    public boolean onAudioData(byte[] audioData, int bitsPerSample, int sampleRate, int channels, int frames) {
        Iterator<Observer> iter = observers.iterator();
        if (iter.hasNext()) {
            return iter.next().onAudioData(getConnectionId(), audioData, bitsPerSample, sampleRate, channels, frames);
        }
        // With no observers, the audio data goes nowhere and false is returned.
        return false;
    }


    /**
     * Channels opened by the remote peer are only logged; they are neither stored in
     * observedDataChannels nor passed to observers.
     */
    @Override
    public void onDataChannel(DataChannel arg0) {
        Log.i(TAG, "[datachannel] Peer opened data channel");
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
        Log.d(TAG, "SignalingState: " + newState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean arg0) {
        Log.d(TAG, "IceConnectionReceiving changed to " + arg0);

    }

    /**
     * Lives across rounds and is handed to observers by reference in every onComplete call.
     */
    HashMap<String, Object> outData = new HashMap<String, Object>();
    /**
     * Filled by onComplete and emptied at the end of each AVStatePackaged round.
     */
    private ArrayList<StatsReport[]> strs = new ArrayList<StatsReport[]>();
    private boolean isFirstGetStatus = true;
    /**
     * Warm-up counter: 0 after construction or reSet, and it stays at 4 once warm-up ends, because
     * AVStatePackaged only increments it while it is 3 or less.
     */
    private int count = 0;

    /**
     * Reaching COMPLETED restarts the stats warm-up, but reSet runs inside the observer loop, so
     * with no observers nothing is reset. IceState.valueOf maps by constant name and throws
     * IllegalArgumentException for a name IceState lacks.
     */
    @Override
    public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
        Log.d(TAG, "IceConnectionState: " + newState);
        for (Observer o : observers) {
            if (newState == PeerConnection.IceConnectionState.COMPLETED) {
                reSet();
            }
            o.onIceStatusChanged(IceState.valueOf(newState.toString()), this.connectionId);
        }
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Log.d(TAG, "IceGatheringState: " + newState);

    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        // Local candidates go to observers as soon as they are gathered; only remote ones are
        // queued.
        YSIceCandidate ysc = new YSIceCandidate(candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex);
        for (Observer o : observers) {
            o.onIceCandidate(ysc, this.connectionId);
        }

    }

    /**
     * A stream with more than one audio or video track is reported as an error and not announced,
     * yet for remote connections it is stored and its audio sink attached before that check.
     */
    @Override
    public void onAddStream(final MediaStream stream) {
        if (pc == null) {
            return;
        }
        // For remote connections (not localId or localId + ":yssmall"), the stream is kept and
        // this object becomes the sink of its first audio track, if it has one.
        if (!this.getConnectionId().equals(localId) && !this.getConnectionId().equals(localId + ":yssmall")) {//远程媒体流
            mediaStream = stream;
            if (!stream.audioTracks.isEmpty()) stream.audioTracks.get(0).addSink(this);//轨道事件
        }
        if ((stream.audioTracks.size() > 1) ||
                (stream.videoTracks.size() > 1)) {
            for (Observer o : observers) {
                o.onPeerConnectionError("Weird-looking stream: " + stream);
            }
            return;
        }
        for (Observer o : observers) {
            o.onRemoteStreamAdded(stream, this);
        }


    }

    @Override
    public void onRemoveStream(final MediaStream stream) {
        if (pc == null) {
            return;
        }
        // Cleared for every connection, local ones included, before the multi-track check that
        // mirrors onAddStream.
        mediaStream = null;
        if ((stream.audioTracks.size() > 1) ||
                (stream.videoTracks.size() > 1)) {
            for (Observer o : observers) {
                o.onPeerConnectionError("Weird-looking stream: " + stream);
            }
            return;
        }
        for (Observer o : observers) {
            o.onRemoteStreamRemoved(stream, this);
        }


    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(TAG, "[datachannel] OnRenegotiationNeeded called.");

    }

    // Implementation detail: handle offer creation/signaling and answer setting,
    // as well as adding remote ICE candidates once the answer SDP is set.
    @Override
    public void onCreateSuccess(SessionDescription origSdp) {
        /** SDP的生成与更改点 */
        String sdpDescription = origSdp.description;
        // The codec order is set first, then the PCMU and PCMA rtpmap lines are removed; the
        // replacements match whole lines with their CRLF, so text with bare LF endings is left as
        // is.
        if (preferIsac) {
            sdpDescription = preferCodec(sdpDescription,
                    YSMediaConfiguration.NBMAudioCodec.ISAC.toString(), true);
        }

        if (videoCallEnabled && preferH264) {
            sdpDescription = preferCodec(sdpDescription,
                    YSMediaConfiguration.NBMVideoCodec.H264.toString(), false);
        }
        sdpDescription = sdpDescription.replace("a=rtpmap:0 PCMU/8000\r\n", "");
        sdpDescription = sdpDescription.replace("a=rtpmap:8 PCMA/8000\r\n", "");
        final SessionDescription sdp = new SessionDescription(
                origSdp.type, sdpDescription);
        // Stored before setLocalDescription, so onSetSuccess can read it when the connection
        // reports success.
        localSdp = sdp;
        if (pc != null) {
            Log.d(TAG, "Set local SDP from " + sdp.type);
            pc.setLocalDescription(YSPeerConnection.this, sdp);//此时再调onSetSuccess
        }
    }

    /**
     * Runs after setLocalDescription and after setRemoteDescription alike, so it infers which one
     * finished from isInitiator and from which descriptions the connection already holds.
     */
    @Override
    public void onSetSuccess() {

        if (pc == null) {
            return;
        }
        if (isInitiator) {
            // For offering peer connection we first create offer and set
            // local SDP, then after receiving answer set remote SDP.
            if (pc.getRemoteDescription() == null) {
                // We've just set our local SDP so time to send it.
                Log.d(TAG, "Local SDP set succesfully");
                for (Observer o : observers) {
                    o.onLocalSdpOfferGenerated(localSdp.description, connectionId);
                }
            } else {
                // We've just set remote description, so drain remote
                // and send local ICE candidates.
                Log.d(TAG, "Remote SDP set succesfully");
                // After this drain the queue is null, so candidates that arrive later go straight
                // to the connection.
                drainCandidates();
            }
        } else {
            // For answering peer connection we set remote SDP and then
            // create answer and set local SDP.
            if (pc.getLocalDescription() != null) {
                // We've just set our local SDP so time to send it, drain
                // remote and send local ICE candidates.
                Log.d(TAG, "Local SDP set succesfully");
                for (Observer o : observers) {
                    o.onLocalSdpAnswerGenerated(localSdp.description, connectionId);
                }
                drainCandidates();
            } else {
                // We've just set remote SDP - do nothing for now -
                // answer will be created soon.
                Log.d(TAG, "Remote SDP set succesfully");
            }
        }

    }

    @Override
    public void onCreateFailure(final String error) {
        // Creation failures and set failures both end in onPeerConnectionError with no connection
        // id attached.
        for (Observer o : observers) {
            o.onPeerConnectionError(error);
        }

    }

    @Override
    public void onSetFailure(final String error) {
        for (Observer o : observers) {
            o.onPeerConnectionError(error);
        }

    }

    // Adds the queued remote ICE candidates to the peer connection
    private void drainCandidates() {
        // A null queue marks that the one drain has happened; a second call does nothing, and
        // addRemoteIceCandidate then bypasses the queue.
        if (queuedRemoteCandidates != null) {
            Log.d(TAG, "Add " + queuedRemoteCandidates.size()
                    + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                pc.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    // Add remote ICE candidate
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        // Candidates that arrive before setPc are dropped, not queued.
        if (pc != null) {
            if (queuedRemoteCandidates != null) {
                queuedRemoteCandidates.add(candidate);
            } else {
                pc.addIceCandidate(candidate);
            }

        }

    }

    // Creates an SDP offer to initiate a call.
    public void createOffer(MediaConstraints constraints) {
        // The constraints are stored even when there is no connection and no offer is made.
        this.sdpMediaConstraints = constraints;
        if (pc != null) {
            Log.i(TAG, "PC Create OFFER");
            // Set before createOffer so the flag is already true when onSetSuccess fires for the
            // local offer.
            isInitiator = true;
            pc.createOffer(YSPeerConnection.this, this.sdpMediaConstraints);
        }

    }

    // Creates an SDP answer to the remote offer.
    public void createAnswer(final MediaConstraints constraints) {
        if (pc != null) {
            Log.d(TAG, "PC create ANSWER");
            // Set before createAnswer so onSetSuccess reports an answer once the local description
            // is applied.
            isInitiator = false;
            pc.createAnswer(YSPeerConnection.this, constraints);
        }

    }

    /**
     * Applies the same codec preference as locally created descriptions, then adds start bitrates,
     * and passes the result to the connection, which replies through onSetSuccess or onSetFailure.
     * It returns silently when there is no connection.
     */
    protected void setRemoteDescriptionSync(SessionDescription sdp) {
        if (pc == null) {
            return;
        }
        String sdpDescription = sdp.description;
        if (preferIsac) {
            sdpDescription = preferCodec(sdpDescription,
                    YSMediaConfiguration.NBMAudioCodec.ISAC.toString(), true);
        }

        if (videoCallEnabled && preferH264) {
            sdpDescription = preferCodec(sdpDescription,
                    YSMediaConfiguration.NBMVideoCodec.H264.toString(), false);
        }

        // Each of VP8, VP9 and H264 is tried in turn, and a codec absent from the SDP leaves the
        // text unchanged.
        if (videoCallEnabled
                && peerConnectionParameters.videoStartBitrate > 0) {
            sdpDescription = setStartBitrate(
                    YSMediaConfiguration.NBMVideoCodec.VP8.toString(), true, sdpDescription,
                    peerConnectionParameters.videoStartBitrate);
            sdpDescription = setStartBitrate(
                    YSMediaConfiguration.NBMVideoCodec.VP9.toString(), true, sdpDescription,
                    peerConnectionParameters.videoStartBitrate);
            sdpDescription = setStartBitrate(
                    YSMediaConfiguration.NBMVideoCodec.H264.toString(), true, sdpDescription,
                    peerConnectionParameters.videoStartBitrate);
        }
        // Set audio min bitrate from peer connection parameters.
        if (peerConnectionParameters.audioStartBitrate > 0) {
            // The audio value is given in kbps and becomes bits per second inside setStartBitrate,
            // so 32 becomes 32000.
            sdpDescription = setStartBitrate(
                    YSMediaConfiguration.NBMAudioCodec.OPUS.toString(), false, sdpDescription,
                    peerConnectionParameters.audioStartBitrate);
        }
        Log.d(TAG, "Set remote SDP.");
        SessionDescription sdpRemote = new SessionDescription(sdp.type,
                sdpDescription);
        pc.setRemoteDescription(YSPeerConnection.this, sdpRemote);
    }

    // Set remote SDP.
    protected void setRemoteDescription(final SessionDescription sdp) {
        setRemoteDescriptionSync(sdp);
    }

    // Removes the local stream and disposes of the peer connection.
    public void close() {
        Log.d(TAG, "Closing peer connection.");
        if (pc != null) {
            // For remote connections this field holds the received stream, so that stream is what
            // gets removed.
            if (mediaStream != null) {
                pc.removeStream(mediaStream);
                mediaStream = null;
            }
            pc.dispose();
            // With pc null, later callbacks and negotiation calls return early, and a second close
            // only logs.
            pc = null;
        }

        Log.d(TAG, "Closing peer connection done.");
    }

    /**
     * Takes the payload type from the first rtpmap line for codec. If an fmtp line for it exists,
     * the parameter is appended after "; "; otherwise a new fmtp line is inserted right after the
     * rtpmap line. Example: rtpmap payload 111 and 32 kbps audio with no fmtp add "a=fmtp:111
     * maxaveragebitrate=32000". If the codec is absent, the input comes back unchanged; otherwise
     * every line is rebuilt ending in CRLF.
     */
    private static String setStartBitrate(String codec, boolean isVideoCodec,
                                          String sdpDescription, int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        // codec goes into the pattern unescaped, so it must not hold regex metacharacters, and
        // (/\d+)+ requires at least a clock rate after the name.
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            Log.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at "
                + lines[rtpmapLineIndex]);

        // Check if a=fmtp string already exist in remote SDP for this codec and
        // update it with new bitrate parameter.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        // Only an fmtp line whose first parameter is word=digits matches; any other fmtp for the
        // payload is left alone and a second fmtp line is added.
        codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                Log.d(TAG, "Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; " + VIDEO_CODEC_PARAM_START_BITRATE + "="
                            + bitrateKbps;
                } else {
                    lines[i] += "; " + AUDIO_CODEC_PARAM_BITRATE + "="
                            + (bitrateKbps * 1000);
                }
                Log.d(TAG, "Update remote SDP line: " + lines[i]);
                sdpFormatUpdated = true;
                break;
            }
        }

        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " "
                            + VIDEO_CODEC_PARAM_START_BITRATE + "="
                            + bitrateKbps;
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " "
                            + AUDIO_CODEC_PARAM_BITRATE + "="
                            + (bitrateKbps * 1000);
                }
                Log.d(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }

        }
        return newSdpDescription.toString();
    }

    /**
     * Moves the codec's payload type to the front of the format list of an m=audio or m=video line
     * and drops its other occurrence. Example: "m=audio 9 UDP/TLS/RTP/SAVPF 111 103 9" with
     * payload 103 becomes "m=audio 9 UDP/TLS/RTP/SAVPF 103 111 9". If either line is missing, the
     * input is returned unchanged.
     */
    private static String preferCodec(String sdpDescription, String codec,
                                      boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;
        String codecRtpMap = null;
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern pattern = Pattern.compile(regex);
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        // The loop stops once both are found and each matching m= line overwrites mLineIndex until
        // then, so the chosen line is the last one of that kind before the rtpmap, or the first
        // after it if the rtpmap comes first.
        for (int i = 0; (i < lines.length)
                && (mLineIndex == -1 || codecRtpMap == null); i++) {
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
                continue;
            }
            Matcher codecMatcher = pattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
            }
        }
        if (mLineIndex == -1) {
            Log.w(TAG, "No " + mediaDescription + " line, so can't prefer "
                    + codec);
            return sdpDescription;
        }
        if (codecRtpMap == null) {
            Log.w(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }
        Log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap
                + ", prefer at " + lines[mLineIndex]);
        String[] origLineParts = lines[mLineIndex].split(" ");
        // Fewer than four space-separated fields means there is no format list, so the m= line is
        // only logged and kept as is.
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            // Format is: m=<media> <port> <proto> <fmt> ...
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(codecRtpMap);
            for (; origPartIndex < origLineParts.length; origPartIndex++) {
                if (!origLineParts[origPartIndex].equals(codecRtpMap)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            Log.d(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            Log.e(TAG, "Wrong SDP media description format: "
                    + lines[mLineIndex]);
        }
        // Every line, the last one included, gets CRLF appended, even when the m= line was not
        // changed.
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    /**
     * Track-level events are ignored; remote media is handled through onAddStream.
     */
    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
    }

    /**
     * Removed candidates are ignored, and nothing is taken out of the pending queue.
     */
    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
    }
}
