package com.quavero.room;

/**
 * stats of a stream.
 * several params:
 *          videotimestamp/audiotimestamp: timestamps of the reports
 *          streamId: id of the stream
 *          videoStatsReport: video stats
 *          audioStatsReport: audio stats
 */

public class YSWBStatsReport {
    /**
     * Plain holder. Every field is public and holds zero or null until a caller sets it.
     */
    public double videotimestamp;
    public double audiotimestamp;
    public String streamId;
    public YSVideoStatsReport videoStatsReport;
    public YSAudioStatsReport audioStatsReport;

}
