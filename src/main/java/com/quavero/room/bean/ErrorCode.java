/*
 * Enumerates SDK result codes, each carrying the integer read back by getCode. Zero means success
 * and the internal-exception code is negative. The numbers are not in declaration order, so
 * ordinal() must not stand in for getCode().
 */
package com.quavero.room.bean;

public enum ErrorCode {

    ERR_OK(0),                           /// 无错误
    ERR_INTERNAL_EXCEPTION(-1),

    ERR_NOT_INITIALIZED(1),            /// sdk未初始化，或初始化失败
    ERR_INVALID_STATUS(2),
    ERR_BAD_PARAMETERS(3),

    ERR_NO_THIS_USER(4),

    ERR_HTTP_REQUEST_FAILED(11),


    ERR_USER_NOT_PUBLISHING(6),
    ERR_USER_NOT_PLAYING(7),

    RECONNECTATTEMPTFAILD(1502),      //重连失败

    ERR_OPENCAMERA_FAILED(21),         /// 打开摄像头设备失败
    ERR_INVALID_VIDEO_EDV_ID(22),
    ERR_CAMERA_LOST(23),               /// 摄像头丢失或被其他应用占用

    ERR_INVALID_MIC_DEV_ID(26),        /// 无效的麦克风设备ID
    ERR_INVALID_SPEAKER_DEV_ID(27),    /// 无效的扬声器设备ID

    ERR_PUBLISH_FAILED(31),            /// 发布流失败
    ERR_PUBLISH_TIMEOUT(32),           /// 发流超时(主要指尝试次数超过)
    ERR_PUBLISH_ROOMMAXVIDEOLIMITED(33),/// 房间里视频上限了

    ERR_SUBSCRIBE_FAILED(41),          /// 订阅流失败
    ERR_SUBSCRIBE_TIMEOUT(42),         /// 订阅流超时(主要指尝试次数超过)
    ERR_SUBSCRIBE_STREAM_NOTFOUND(43), /// 订阅的依赖流尚未准备好（主流没有订阅  就不能订阅辅流）

    ERR_SWITCH_SERVER_FAILED(51),

    ERR_NETWORK_HASPROXY(112),
    ;


    /**
     * Each code is set once here, and no method maps a number back to its constant.
     */
    ErrorCode(int code) {
        this.code = code;
    }
    private int code;

    public int getCode() {
        return code;
    }

}
