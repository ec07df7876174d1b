package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/**
 * Stand-in for AllenVersionChecker's version request: the address to ask (a GET) and who reads
 * the reply.
 */
public class RequestVersionBuilder {
    private final AllenVersionChecker checker;
    private String requestUrl;

    public RequestVersionBuilder(AllenVersionChecker checker) {
        this.checker = checker;
    }

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(checker, requestUrl, listener);
    }
}
