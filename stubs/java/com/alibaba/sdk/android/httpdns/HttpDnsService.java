package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/**
 * Stand-in for Alibaba HttpDns's resolver (see {@link HttpDns}).
 */
public interface HttpDnsService {

    /** Starts resolving these hosts now, so later look-ups find them ready. */
    void setPreResolveHosts(ArrayList<String> hosts);

    /**
     * The host's IP address if it has been resolved, else null; a host not yet resolved is
     * resolved in the background for the next call. Never waits.
     */
    String getIpByHostAsync(String host);
}
