/*
 * Marker type with no fields; its class alone signals that a question was added.
 */
package com.dalvolor.microclassroom.event;

/**
 * 增加问答
 */

public class AddQuestionSuccessRxEvent {
    public AddQuestionSuccessRxEvent() {
    }
}
