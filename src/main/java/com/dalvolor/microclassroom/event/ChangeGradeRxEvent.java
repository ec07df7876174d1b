/*
 * Has no fields; receiving an instance is itself the notice of a stage switch.
 */
package com.dalvolor.microclassroom.event;

/**
 * 切换学段
 */

public class ChangeGradeRxEvent {
    public ChangeGradeRxEvent() {
    }
}
