/*
 * Adds video frame size, frame rate and network level to the base stats report; clear resets them
 * after the base fields, and toString appends them to the base text.
 */
package com.quavero.room;

import com.quavero.room.bean.YSBaseStatsReport;

/**
 * YSVideoStatsReport
 * 视频流的状态和相关数据
 */
public class YSVideoStatsReport extends YSBaseStatsReport{
    public int video_net_level;//视频网络状态
    public long farmeHeight;//采集或者渲染分辨率
    public long farmeWidth;//采集或者渲染分辨率
    public long frameRate;//视频帧率
    public long googFirsCount;
    public long googPlisCount;

    @Override
    protected void clear() {
        super.clear();
        farmeHeight = 0;
        farmeWidth = 0;
        frameRate = 0;
        video_net_level = 0;
    }


    @Override
    public String toString() {
        String result = super.toString();
        // Starts with a comma so these fields continue the base report's string.
        result += ",frameRate = " +this.frameRate+",farmeWidth = "+this.farmeWidth
                +",farmeHeight = "+this.farmeHeight+",video_net_level = "+this.video_net_level;
        return result;
    }

}
