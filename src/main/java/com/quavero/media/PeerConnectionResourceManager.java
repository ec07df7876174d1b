/*
 * Stores each YSPeerConnection in a concurrent map under its connection id, the key for every
 * lookup, close and audio call here. createPeerConnection builds the wrapper first and then the
 * factory's PeerConnection, which receives the wrapper, and links the two before storing. Closing
 * removes the entry before closing the connection.
 */
package com.quavero.media;

import com.quavero.utils.LooperExecutor;
import com.yswebrtc.MediaConstraints;
import com.yswebrtc.PeerConnection;
import com.yswebrtc.PeerConnectionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the engine's peer connections by connection id (a peer id, with ":yssmall", ":screen" or
 * ":media" for the other streams): creates each with the factory, looks them up and closes them.
 */
public class PeerConnectionResourceManager {
    private final PeerConnectionFactory factory;
    private final YSMediaEngine.NBMPeerConnectionParameters parameters;
    private final LooperExecutor executor;
    /**
     * Handed to each connection when it is created; changing it later does not affect connections
     * already made.
     */
    private String localId;
    private final ConcurrentHashMap<String, YSPeerConnection> connections = new ConcurrentHashMap<>();

    public PeerConnectionResourceManager(PeerConnectionFactory factory,
                                         YSMediaEngine.NBMPeerConnectionParameters parameters,
                                         LooperExecutor executor, String localId) {
        this.factory = factory;
        this.parameters = parameters;
        this.executor = executor;
        this.localId = localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * A new connection for connectionId, its PeerConnection made by the factory with no ICE server
     * (the media server gives its candidates through signaling).
     */
    public YSPeerConnection createPeerConnection(YSMediaEngine.SignalingParameters signalingParameters,
                                                 MediaConstraints pcConstraints, String connectionId,
                                                 boolean includeLocalMedia) {
        YSPeerConnection connection = new YSPeerConnection(connectionId, false,
                parameters.videoCallEnabled, false, executor, parameters, localId);
        // The wrapper has to exist first because the factory takes it as an argument; setPc then
        // gives the wrapper its new PeerConnection.
        PeerConnection pc = factory.createPeerConnection(new ArrayList<PeerConnection.IceServer>(),
                pcConstraints, connection);
        connection.setPc(pc);
        // A second call with the same id replaces the stored entry.
        connections.put(connectionId, connection);
        return connection;
    }

    public YSPeerConnection getConnection(String connectionId) {
        // A null id yields null here, because ConcurrentHashMap throws on null keys.
        return connectionId == null ? null : connections.get(connectionId);
    }

    public Collection<YSPeerConnection> getConnections() {
        // A live view of the map: it reflects later adds and removals and is not a copy.
        return connections.values();
    }

    public void closeConnection(String connectionId) {
        // Because the entry is removed first, a second close of the same id finds nothing and does
        // nothing.
        YSPeerConnection connection = connections.remove(connectionId);
        if (connection != null) {
            connection.close();
        }
    }

    public void closeAllConnections() {
        // Iterates a copy of the ids taken at the call and closes each through closeConnection.
        for (String id : new ArrayList<>(connections.keySet())) {
            closeConnection(id);
        }
    }

    public void setEnableRemoteStreamAudio(String peerId, boolean enable) {
        // peerId must be the full connection id. Only the first audio track is changed, and a
        // missing connection, stream or track makes this do nothing; the volume method below
        // follows the same rule.
        YSPeerConnection connection = connections.get(peerId);
        if (connection != null && connection.getMediaStream() != null
                && connection.getMediaStream().audioTracks.size() > 0) {
            connection.getMediaStream().audioTracks.get(0).setEnabled(enable);
        }
    }

    public void setRemoteStreamAudioVolume(String peerId, double volume) {
        YSPeerConnection connection = connections.get(peerId);
        if (connection != null && connection.getMediaStream() != null
                && connection.getMediaStream().audioTracks.size() > 0) {
            connection.getMediaStream().audioTracks.get(0).setVolume(volume);
        }
    }
}
