package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Alibaba HttpDns, which resolves host names over HTTP through Alibaba's servers.
 * Those can't be had, so this resolves with the system resolver (InetAddress), in the background,
 * and keeps the answers; so the hosts file given to the JVM applies.
 */
public class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    /** The resolver for this HttpDns account, one per account. */
    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new Resolver();
            SERVICES.put(accountId, service);
        }
        return service;
    }

    private static class Resolver implements HttpDnsService {
        private final Map<String, String> resolved = new ConcurrentHashMap<>();
        private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
        private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "httpdns");
                thread.setDaemon(true);
                return thread;
            }
        });

        @Override
        public void setPreResolveHosts(ArrayList<String> hosts) {
            for (String host : hosts) {
                resolveLater(host);
            }
        }

        @Override
        public String getIpByHostAsync(String host) {
            String ip = resolved.get(host);
            if (ip == null) {
                resolveLater(host);
            }
            return ip;
        }

        private void resolveLater(final String host) {
            if (resolved.containsKey(host) || pending.put(host, Boolean.TRUE) != null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        resolved.put(host, InetAddress.getByName(host).getHostAddress());
                    } catch (UnknownHostException e) {
                        // not resolved: the caller goes on with the host name
                    } finally {
                        pending.remove(host);
                    }
                }
            });
        }
    }
}
