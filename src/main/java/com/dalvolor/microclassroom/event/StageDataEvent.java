/*
 * Carries the updated StageBean for a change to the stored study stage; the stage is supplied at
 * construction and exposed through a getter and setter.
 */
package com.dalvolor.microclassroom.event;

import com.dalvolor.microclassroom.bean.StageBean;

/**
 * 学段记录更新
 */

public class StageDataEvent {
    private StageBean stage;

    public StageDataEvent(StageBean stage) {
        this.stage = stage;
    }

    public StageBean getStage() {
        return stage;
    }

    public void setStage(StageBean stage) {
        this.stage = stage;
    }
}
