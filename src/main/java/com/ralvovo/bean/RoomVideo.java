/*
 * Describes a room's video as three resolution slots (high, middle, lower), each a width and
 * height pair held in a DPI object. Callers create the holder empty, fill each slot through its
 * setter, and read the slots back; any slot left unset stays null, and toString prints it as
 * "null".
 */
package com.ralvovo.bean;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class RoomVideo {

    private DPI high;
    private DPI middle;
    private DPI lower;

    public RoomVideo() {
    }

    public DPI getHigh() {
        return high;
    }

    public void setHigh(DPI high) {
        this.high = high;
    }

    public DPI getMiddle() {
        return middle;
    }

    public void setMiddle(DPI middle) {
        this.middle = middle;
    }

    public DPI getLower() {
        return lower;
    }

    public void setLower(DPI lower) {
        this.lower = lower;
    }

    @NotNull
    @Override
    public String toString() {
        return "RoomVideo{" +
                "high=" + high +
                ", middle=" + middle +
                ", lower=" + lower +
                '}';
    }

    /**
     * Plain width and height pair; the constructor takes width first, although the fields are
     * declared height first.
     */
    public static class DPI {
        // 清晰
        private int videoheight;
        private int videowidth;

        public DPI(int width, int height) {
            this.videowidth = width;
            this.videoheight = height;
        }

        public int getVideoheight() {
            return videoheight;
        }

        public void setVideoheight(int videoheight) {
            this.videoheight = videoheight;
        }

        public int getVideowidth() {
            return videowidth;
        }

        public void setVideowidth(int videowidth) {
            this.videowidth = videowidth;
        }

        /**
         * Two DPI objects are equal only when they have the same runtime class and both dimensions
         * match, so a High and a Lower of 1280 by 720 are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DPI dPI = (DPI) o;
            return videoheight == dPI.videoheight &&
                    videowidth == dPI.videowidth;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal objects always give equal
            // hashes.
            return Objects.hash(videoheight, videowidth);
        }

        @NotNull
        @Override
        public String toString() {
            return "DPI{" +
                    "videoheight=" + videoheight +
                    ", videowidth=" + videowidth +
                    '}';
        }
    }

    /**
     * High, Middle and Lower add no state; they only pass width and height on to DPI.
     */
    public static class High extends DPI {
        public High(int width, int height) {
            super(width, height);
        }
    }

    public static class Middle extends DPI {
        public Middle(int width, int height) {
            super(width, height);
        }
    }

    public static class Lower extends DPI {
        public Lower(int width, int height) {
            super(width, height);
        }
    }
}
