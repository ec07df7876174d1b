/*
 * Data-free marker type; receiving it is the whole message, and there is nothing to read.
 */
package com.dalvolor.microclassroom.event;

public class RefOrderEvent {
    public RefOrderEvent() {
    }
}
