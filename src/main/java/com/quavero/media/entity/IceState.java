/*
 * States an ICE connection passes through, from NEW to CLOSED.
 */
package com.quavero.media.entity;

public enum IceState {
    NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
}
