/*
 * Holds the room SDK's constants as instance fields of a lazily created singleton, so callers read
 * them through getInstance rather than statically; only VIDEO_DEFINES is static. The constructor
 * fills the methods array with signaling event names and assigns the three media type strings.
 * destroy clears the singleton so the next getInstance builds a fresh set.
 */
package com.quavero.room;

public class YSRoomConstant {

    /**
     * Volatile for the double-checked creation in getInstance; destroy sets it back to null.
     */
    private static volatile YSRoomConstant instance;
    /**
     * Connection statuses run from 0 to 11 without gaps.
     */
    public final int STATUS_IDLE = 0;
    public final int STATUS_ENTERROOM = 1;
    public final int STATUS_GETTINGCFG = 2;
    public final int STATUS_CONNECTING = 3;
    public final int STATUS_CONNECTED = 4;
    public final int STATUS_JOINING = 5;
    public final int STATUS_ALLREADY = 6;
    public final int STATUS_DISCONNECTING = 7;
    public final int STATUS_DISCONNECTED = 8;
    public final int STATUS_RECONNECTING = 9;
    public final int STATUS_RECONNECTED = 10;
    public final int STATUS_REJOINING = 11;

    /**
     * Media statuses are a separate range that reuses 0 to 3, so a value only has meaning together
     * with the kind of status it describes.
     */
    public final int MEDIASATUS_IDLE = 0;
    public final int MEDIASATUS_INITIALIZING = 1;
    public final int MEDIASATUS_RUNNING = 2;
    public final int MEDIASATUS_CLOSING = 3;

    public final int REQUEST_TYPE_JION = 1;
    public final int REQUEST_TYPE_LEAVE = 2;
    public final int REQUEST_TYPE_PUB = 3;
    public final int REQUEST_TYPE_SUB = 4;
    public final int REQUEST_TYPE_ICE = 5;
    public final int REQUEST_TYPE_UNPUB = 6;
    public final int REQUEST_TYPE_UNSUB = 7;
    public final int REQUEST_ID_UNIVERSAL = 99;

    /**
     * Each path below starts with a slash, so it can follow a host name directly, and the HTTP and
     * HTTPS prefixes end with the double slash that precedes a host.
     */
    public final String HTTP = "http://";
    public final String HTTPS = "https://";
    public final String WEBFUNC_ENTRYROOM = "/ClientAPI/enterroom";
    public final String WEBFUNC_GETFILELIST = "/ClientAPI/getroomfile";
    public final String WEBFUNC_GETSERVERAREA = "/ClientAPI/getserverarea";
    public final String WEBFUNC_GETROOMUSERNUM = "/ClientAPI/getroomusernum";
    public final String WEBFUNC_GETROOMUSERS = "/ClientAPI/getroomusers";
    public final String WEBFUNC_ANALYSISLOG = "/LogData/androidlog";
    public final String WEBFUNC_NETWORK = "/LogData/networkequipment";
    public final String WEBFUNC_EQUIPMENT = "/LogData/equipment";
    public final String WEBFUNC_NETWORKQUIPMENTCOUNT = "/LogData/networkequipmentcount";

    /**
     * Success is 0 and an internal exception is -1; the other error codes are positive.
     */
    public final int ERR_OK = 0;
    public final int ERR_INTERNAL_EXCEPTION = -1;
    public final int ERR_NOT_INITIALIZED = 1;
    public final int ERR_INVALID_STATUS = 2;
    public final int ERR_BAD_PARAMETERS = 3;
    public final int ERR_NO_THIS_USER = 4;
    public final int ERR_HTTP_REQUEST_FAILED = 11;
    public final int ERR_USER_NOT_PUBLISHING = 6;
    public final int ERR_USER_NOT_PLAYING = 7;
    public final int RECONNECTATTEMPTFAILD = 1502;

    public final int ERR_OPENCAMERA_FAILED = 21;
    public final int ERR_INVALID_VIDEO_EDV_ID = 22;
    public final int ERR_CAMERA_LOST = 23;
    public final int ERR_INVALID_MIC_DEV_ID = 26;
    public final int ERR_INVALID_SPEAKER_DEV_ID = 27;

    public final int ERR_PUBLISH_FAILED = 31;
    public final int ERR_PUBLISH_TIMEOUT = 32;
    public final int ERR_PUBLISH_ROOMMAXVIDEOLIMITED = 33;

    public final int ERR_SUBSCRIBE_FAILED = 41;
    public final int ERR_SUBSCRIBE_TIMEOUT = 42;
    public final int ERR_SUBSCRIBE_STREAM_NOTFOUND = 43;

    public final int ERR_SWITCH_SERVER_FAILED = 51;

    public final int ERR_NETWORK_HASPROXY = 112;

    public final int ERR_API_LEVEL_NOT_ALLOW =1506;

    public final int INFO_SDK_CHANGE_PUBLISH_STATE = 1503;
    public final int INFO_PUBLISH_SECUESS = 1504;
    public final int INFO_SUBSCRIBE_SECUESS = 1505;
    public final int INFO_ENTER_ROOM_FINISH = 1506;

    public final int MAX_FPS_FOR_1080 = 22;
    public final int UNSUB_PUB_REASON_NORMAL = 0;
    public final int UNSUB_PUB_REASON_SERVERFAIL = 1;
    public final int UNSUB_PUB_REASON_ACKFAIL = 2;
    public final int UNSUB_PUB_REASON_PCFAIL = 3;
    public final int UNSUB_PUB_REASON_TIMEOUT = 7;
    /**
     * As a string literal, this is the interned "lock" object, the same instance wherever else the
     * literal "lock" appears in the program.
     */
    public final String lock = "lock";

    /**
     * Width and height pairs in ascending size, from 80x60 at index 0 to 1920x1080 at index 5.
     */
    public final static int[][] VIDEO_DEFINES = {
            {80, 60},
            {176, 144},
            {320, 240},
            {640, 480},
            {1280, 720},
            {1920, 1080}
    };

    public YSRoomConstant() {
        // Builds a new array on every construction, so a fresh instance after destroy gets its own
        // copy of the 26 signaling event names.
        methods = new String[]{
                "connect",
                "disconnect",
                "connect_error",
                "connect_timeout",
                "error",
                "sendMessage",
                "participantJoined",
                "participantLeft", //user leave

                "pubMsg",
                "delMsg",
                "setProperty",

                "participantEvicted",
                "signaling_message_mediaserver",

                "onAddStream",
                "onRemoveStream",
                "onUpdateAttributeStream",

                "playback_clearAll",
                "duration",
                "playbackEnd",
                "playback_updatetime",

                "reconnect_attempt",
                "forceReconnect",
                "publish_failed",
                "participantPublished",//用户发布
                "subscribe_failed",
                "msgList",
        };
        // The media type strings are blank finals, so the Java language requires the constructor
        // to assign each of them exactly once.
        MEDIA_TYPE_VIDEO = "video";
        MEDIA_TYPE_MEDIA = "media";
        MEDIA_TYPE_SCREEN = "screen";
    }

    public String testSpeedData = "bstaanoeduyhjmwxgosojyxsfvvruztlwttlrlrextorsmerxiohvxfukqcbmxhqikspjtdlacmnqsvxyjbjygfvjlzqxswhnfiqadyiyjomytpwtaatdufbzhngtkamhmqhcudoaxeevhgrlfvvspqdjpiqfxdixewvqhjigavrahgxbpgpbrqkvetajgtblnspfubhyoyuneeeyespqoeamvrrnkgbcjqdjvqggvfyfhylfihmnumskccinkxfiokgsxqevyycddwmbrgjbsmsmugxffflnggcyjmuqxvtxmtxixurvtuglhiahiyreocdfjmtedqicblixamyrqjghlwfhtrridrnjlbxzzqwrzmgwiiqaowjwfdgcimghrfzseqjkybvipobpgcsjyijscbfdryczwqiezaomgrymlbztucsfikvadgozfelhvfmxlcpdqznvkdrlvykjwytyknklzklumtikfsjcbchbvgianvnvxjffqckgaaq";

    public static YSRoomConstant getInstance() {
        if (instance == null) {
            // The lock taken is YSRoomInterfaceImpl.class, not this class, so creation here is
            // serialized with any other code synchronizing on that class.
            synchronized (YSRoomInterfaceImpl.class) {
                if (instance == null) {
                    instance = new YSRoomConstant();
                }
            }
        }
        return instance;
    }

    public void destroy() {
        // Only the static reference is cleared; objects already returned by getInstance remain
        // usable with their values.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Public and non-final, so both the array reference and its entries can be changed after
     * construction.
     */
    public String[] methods;

    public final String MEDIA_TYPE_VIDEO;
    public final String MEDIA_TYPE_MEDIA;
    public final String MEDIA_TYPE_SCREEN;
}
