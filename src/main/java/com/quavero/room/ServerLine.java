package com.quavero.room;

import java.util.ArrayList;

/**
 * One server line of the enter-room answer: its name, signaling address and port, web address and
 * document servers.
 */
public class ServerLine {
    public String name;
    public String signaladdr;
    public int signalport;
    public String webaddr;
    public ArrayList<String> docaddr = new ArrayList<>();
}
