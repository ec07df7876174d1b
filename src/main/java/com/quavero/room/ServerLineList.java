package com.quavero.room;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server lines of the enter-room answer, with the one in use; next() moves to the following
 * line (round robin) when a connection to the current one fails.
 */
public class ServerLineList {
    private final ArrayList<ServerLine> lines = new ArrayList<>();
    private int current = 0;

    /**
     * Adds each line object of the array ({name, signaladdr, signalport, webaddr, docaddr[]}) and
     * returns how many lines the list holds.
     */
    public int putLines(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            ServerLine line = new ServerLine();
            line.name = obj.optString("name");
            line.signaladdr = obj.optString("signaladdr");
            line.signalport = obj.optInt("signalport");
            line.webaddr = obj.optString("webaddr");
            JSONArray docs = obj.optJSONArray("docaddr");
            if (docs != null) {
                for (int j = 0; j < docs.length(); j++) {
                    line.docaddr.add(docs.optString(j));
                }
            }
            lines.add(line);
        }
        return lines.size();
    }

    public ServerLine currentLine() {
        return lines.isEmpty() ? null : lines.get(current % lines.size());
    }

    public void next() {
        if (!lines.isEmpty()) {
            current = (current + 1) % lines.size();
        }
    }

    public void clear() {
        lines.clear();
        current = 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < lines.size(); i++) {
            ServerLine l = lines.get(i);
            sb.append(i == current ? "*" : "").append(l.name).append(' ')
                    .append(l.signaladdr).append(':').append(l.signalport).append(i + 1 < lines.size() ? ", " : "");
        }
        return sb.append(']').toString();
    }
}
