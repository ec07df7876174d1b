/*
 * Empty marker type; an instance only signals that a class has ended.
 */
package com.dalvolor.microclassroom.event;

/**
 * 课程结束
 */

public class ClassEndRxEvent {
    public ClassEndRxEvent() {
    }
}
