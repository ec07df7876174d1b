package com.quavero.room;

import com.quavero.room.bean.YSBaseStatsReport;

/**
 * Audio statistics of one connection, read from its WebRTC stats: the base figures plus jitter and
 * the audio network level.
 */
public class YSAudioStatsReport extends YSBaseStatsReport {
    public long jitter;
    public int audio_net_level;

    @Override
    protected void clear() {
        super.clear();
        jitter = 0;
        audio_net_level = 0;
    }

    @Override
    public String toString() {
        return super.toString() + ",jitter = " + jitter + ",audio_net_level = " + audio_net_level;
    }
}
