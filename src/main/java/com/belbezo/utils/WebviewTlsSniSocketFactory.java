/*
 * Wraps an already connected plain socket in TLS for an HttpsURLConnection. It reads the real host
 * name from the connection's Host header and opens a new TLS socket to the same address and port
 * with that name as the SNI server name. It then completes the handshake and checks the
 * certificate against that name with the default hostname verifier. Only the layered createSocket
 * does this work; the other overrides return null or empty cipher suite lists.
 */
package com.belbezo.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets for a connection made to a resolved IP address: the handshake names the real host
 * (the connection's Host header) for SNI, and the certificate is checked against that host.
 */
public class WebviewTlsSniSocketFactory extends SSLSocketFactory {
    /**
     * Read for every socket to get the Host header set on this connection.
     */
    private final HttpsURLConnection conn;
    private final SSLSocketFactory base = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public WebviewTlsSniSocketFactory(HttpsURLConnection conn) {
        this.conn = conn;
    }

    @Override
    public Socket createSocket(Socket plain, String host, int port, boolean autoClose) throws IOException {
        // Without a Host header, the host passed in is used for both SNI and verification.
        String peerHost = conn.getRequestProperty("Host");
        if (peerHost == null) {
            peerHost = host;
        }
        // The address is taken before closing, because the TLS socket connects to it afresh
        // instead of layering over the plain socket.
        InetAddress address = plain.getInetAddress();
        if (autoClose) {
            plain.close();
        }
        // This is a new connection to the same address and port; the plain socket is not reused,
        // which is why it can be closed above.
        SSLSocket ssl = (SSLSocket) base.createSocket(address, port);
        SSLParameters params = ssl.getSSLParameters();
        params.setServerNames(Collections.singletonList(new SNIHostName(peerHost)));
        ssl.setSSLParameters(params);
        // The handshake runs here, so the session holds the peer certificate for the check below.
        ssl.startHandshake();
        // A mismatch closes the socket and throws, so the connection fails instead of using a
        // certificate issued for another host.
        if (!verifier.verify(peerHost, ssl.getSession())) {
            ssl.close();
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + peerHost);
        }
        return ssl;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }
}
