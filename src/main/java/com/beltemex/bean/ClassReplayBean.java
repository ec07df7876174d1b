package com.beltemex.bean;

import java.util.List;

/**
 * The replays of one lesson: its name and its recorded videos.
 */
public class ClassReplayBean {
    private String lessonsname;
    private List<VideoBean> video;

    public String getLessonsname() {
        return lessonsname;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    /**
     * One recorded part: its number, duration ("1时2分3秒"), size in bytes and https address.
     */
    public static class VideoBean {
        private String part;
        private String duration;
        private double size;
        private String https_playpath;

        public String getPart() {
            return part;
        }

        public String getDuration() {
            return duration;
        }

        public double getSize() {
            return size;
        }

        public String getHttps_playpath() {
            return https_playpath;
        }
    }
}
