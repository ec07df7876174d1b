/*
 * Serves WebView GET requests for a fixed set of hosts by resolving the host to an IP over HTTPDNS
 * and fetching the resource itself, returning null whenever the WebView should load the URL on its
 * own. The context-and-request intercept builds the shared static HttpDnsService on first use. The
 * three-argument intercept then filters the request by host, scheme and method, uses contain to
 * pick a resolution mode, and hands the URL to recursiveRequest. recursiveRequest swaps the host
 * for the IP, keeps the domain in the Host header and in the certificate check, and follows 3xx
 * responses itself so each hop is resolved again. intercept turns the final connection into a
 * WebResourceResponse with MIME type, charset, status and headers.
 */
package com.belbezo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import solvevia.elvishew.xlog.XLog;

/**
 * 功能：WebView拦截实现更换源IP为精准IP
 */

public class HttpDnsInterceptUtils {
    private static final String TAG = "HttpDnsInterceptUtils";
    /**
     * Shared by every call: it is created on the first intercept and then reused, so its
     * pre-resolve host list is set only once.
     */
    private static HttpDnsService httpdns;

    /**
     * 用于拦截Webview url做更换处理
     *
     * @param context
     * @param request
     * @return
     */
    public static WebResourceResponse intercept(Context context, WebResourceRequest request) {
        if (httpdns == null) {
            // Built from the application context rather than the caller's context, and asked to
            // resolve the two page hosts ahead of time so their IPs can be ready before the first
            // page request.
            httpdns = HttpDns.getService(context.getApplicationContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
            ArrayList<String> hosts = new ArrayList<>(Arrays.asList("doc-cdn.example", "doc-demo.example"));
            httpdns.setPreResolveHosts(hosts);
        }
        return intercept(context, request, httpdns);
    }


    public static HttpDnsService getHttpdns() {
        // Returns null until intercept has run once.
        return (httpdns != null) ? httpdns : null;
    }

    /**
     * 判断需不需要解析当前域名
     *
     * @param url
     * @return
     */
    public static boolean contain(String url, boolean isWS) {
        // Plain substring match over the whole URL, so a matching name in the path or query also
        // counts. isWS true checks the two -ws names, which recursiveRequest resolves through
        // HttpdnsCacheUtil; false checks the two names resolved by the service and pre-resolved in
        // intercept.
        boolean con = false;
        if (isWS) {
            if (url.contains("doc-cdn-ws.example")) {
                con = true;
            }
            if (url.contains("doc-cdn-demo-ws.example")) {
                con = true;
            }
        } else {
            if (url.contains("doc-cdn.example")) {
                con = true;
            }
            if (url.contains("doc-demo.example")) {
                con = true;
            }
        }
        return con;
    }

    public static WebResourceResponse intercept(Context context, WebResourceRequest request, HttpDnsService httpdns) {
        String scheme = request.getUrl().getScheme().trim();
        String method = request.getMethod();
        Map<String, String> header = request.getRequestHeaders();
        String path = request.getUrl().toString();
        //是否需要解析当前域名
        int mode = 0;
        if (contain(path, true)) {
            mode = 1;
        }
        if (contain(path, false)) {
            mode = 2;
        }

        // Returning null makes the WebView load the request itself, which is the fallback for
        // every case this method does not handle.
        if (TextUtils.isEmpty(path) || mode == 0) {
            return null;
        }

        /*不是http或https请求*/
        if (!(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return null;
        }

        /*不是GET访问*/
        if (!method.equalsIgnoreCase("get")) {
            // Only GET is replayed here; any other method is left to the WebView.
            return null;
        }

        URLConnection connection = null;
        try {
            //HTTPS使用TLS SNI直接请求HTTPS
            connection = recursiveRequest(path, header, null, context, httpdns, mode);
            // recursiveRequest returns null when no IP is known yet, on a redirect while cookies
            // are sent, or on any error; otherwise it returns an open connection whose status is
            // not 3xx.
            if (connection == null) {
                Log.e(TAG, "connection null");
                return null;
            }
            // The Content-Type header holds both parts. For example, 'text/html; charset=utf-8'
            // gives mime 'text/html' from getMime and encoding 'utf-8' from getCharset.
            String mime = connection.getContentType();
            String encoding = mime;
            mime = getMime(mime);
            encoding = getCharset(encoding);

            // recursiveRequest only returns HttpURLConnection instances, so this cast holds.
            HttpURLConnection urlConnection = (HttpURLConnection) connection;

            int statusCode = urlConnection.getResponseCode();
            String reasonPhrase = urlConnection.getResponseMessage();
            Map<String, List<String>> respHeaders = urlConnection.getHeaderFields();
            Set<String> headerNames = respHeaders.keySet();

            Log.e(TAG, "code:" + urlConnection.getResponseCode());
            Log.e(TAG, "mime:" + mime + "; charset:" + encoding);

            // Without a MIME type the body cannot be typed for the WebView, so the connection is
            // closed and the request falls back.
            if (TextUtils.isEmpty(mime)) {
                /*没有MIME*/
                Log.e(TAG, "no MIME");
                urlConnection.disconnect();
                return null;
            }
            // Text needs a charset to be decoded. Image, audio and video bodies may go without
            // one, in which case encoding stays null.
            if (TextUtils.isEmpty(encoding) && !isBinaryRes(mime)) {
                /*没有encoding 并且不是二进制请求*/
                Log.e(TAG, "non binary resource for " + mime);
                urlConnection.disconnect();
                return null;
            }

            // The WebView reads the body from this stream, so the connection is not disconnected
            // on the success path.
            WebResourceResponse resp = new WebResourceResponse(
                    mime,
                    encoding,
                    urlConnection.getInputStream());
            resp.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);

            // getHeaderField gives one value per name, so a header repeated in the response keeps
            // only one of its values here.
            Map<String, String> headers = new HashMap<>();
            for (String name: headerNames) {
                headers.put(name, urlConnection.getHeaderField(name));
            }
            resp.setResponseHeaders(headers);

            return resp;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception; it closes the connection if one was opened before the
        // failure.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
        return null;
    }

    private static String getMime(String mime) {
        if (mime == null) {
            return  null;
        }
        // Keeps the part before the first semicolon, without trimming.
        String result = mime.split(";")[0];
        return result;
    }

    private static String getCharset(String encoding) {
        if (encoding == null) {
            return null;
        }
        // Only the second semicolon segment is read, taking everything after its first '='. A
        // Content-Type with no parameters, or a second segment without '=', yields null.
        String[] temp = encoding.split(";");
        if (temp.length > 1) {
            String result = temp[1];
            if (!result.contains("=")) {
                return null;
            }
            result = result.substring(result.indexOf("=")+1);
            return result;
        }
        return null;
    }

    private static boolean isBinaryRes(String mime) {
        boolean result = false;
        // Prefix test on the top-level type: 'image/png' counts as binary, while
        // 'application/javascript' does not.
        if (mime.startsWith("image") ||
                mime.startsWith("audio") ||
                mime.startsWith("video")) {
            result = true;
        }
        return result;
    }

    private static boolean containCookie(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            // Case-sensitive match on any header name containing 'Cookie', so a lower-case
            // 'cookie' name is not found.
            if (key.contains("Cookie")) {
                return true;
            }
        }
        return false;
    }

    //递归请求，需要处理HTTP 30x的请求，跳转到Httpdns拿到的IP上进行请求
    public static URLConnection recursiveRequest(String path, Map<String, String> headers, String refer, final Context context, HttpDnsService httpdns, int isWss) {
        HttpURLConnection conn = null;
        try {
            URL url;
            url = new URL(path);
            String ip = null;
            // isWss carries the mode from intercept: 1 reads the IP from HttpdnsCacheUtil and 2
            // asks the service. Both return null when no IP is ready, and any other value leaves
            // ip null, so the request falls back.
            if (isWss == 1) {
                ip = HttpdnsCacheUtil.getIpByHostAsync(url.getHost(), context);
            } else {
                ip = null;
            }
            if (isWss == 2) {
                ip = httpdns.getIpByHostAsync(url.getHost());
            }

            if (ip != null) {
                Log.d(TAG, "Get IP: " + ip + " for host: " + url.getHost() + " from HTTPDNS successfully!");
                // 通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
                String newUrl = path.replaceFirst(url.getHost(), ip);

                //用替换IP后的url发起请求
                URL url1 = new URL(newUrl);
                conn = (HttpURLConnection) url1.openConnection();
                XLog.i("recursiveRequest:IP转换后链接" + newUrl, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                // The WebView's headers are copied first. Host is set afterwards, so it overrides
                // any copied value and gives the server the original domain.
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // 设置 HTTP 请求头Host域名
                conn.setRequestProperty("Host", url.getHost());
                // 设置连接主机超时（单位：毫秒）
                conn.setConnectTimeout(30000);
                // 设置从主机读取数据超时（单位：毫秒）
                conn.setReadTimeout(30000);

                // Redirects are followed below rather than by HttpURLConnection. An automatic
                // follow would reach the next host through normal DNS and bypass HTTPDNS.
                conn.setInstanceFollowRedirects(false);

                // Only HTTPS connections get the socket factory and verifier; plain HTTP goes
                // straight to the request.
                if (conn instanceof HttpsURLConnection) {
                    final HttpsURLConnection httpsURLConnection = (HttpsURLConnection) conn;
                    // The URL now holds an IP, so this verifier checks the certificate against the
                    // Host header's domain, falling back to the URL host when Host is unset.
                    if (isWss == 1) {
                        //使用SNI，并按Host头校验证书
                        ((HttpsURLConnection) conn).setSSLSocketFactory(new WebviewTlsSniSocketFactory((HttpsURLConnection) conn));
                        ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String s, SSLSession sslSession) {
                                // Host头不空使用Host头做证书校验，Host头为空时使用连接的主机名
                                String host = httpsURLConnection.getRequestProperty("Host");
                                if (null == host) {
                                    host = httpsURLConnection.getURL().getHost();
                                }
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                            }
                        });
                    }

                    // Same socket factory and verifier as mode 1.
                    if (isWss == 2) {
                        //使用SNI，并按Host头校验证书
                        ((HttpsURLConnection) conn).setSSLSocketFactory(new WebviewTlsSniSocketFactory((HttpsURLConnection) conn));
                        ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                String host = httpsURLConnection.getRequestProperty("Host");
                                if (null == host) {
                                    host = httpsURLConnection.getURL().getHost();
                                }
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                            }
                        });
                    }
                }
                // Sends the request. A 3xx response leads to another hop; any other status is
                // returned open for intercept to read.
                int code = conn.getResponseCode();
                if (needRedirect(code)) {
                    //判断是否存在cookie头，如果存在不进行重定向操作，中断并且返回null
                    if (containCookie(headers)) {
                        conn.disconnect();
                        return null;
                    }

                    // A 3xx response without a Location header drops out of both branches to the
                    // cleanup at the end and yields null.
                    String location = conn.getHeaderField("Location");
                    if (location == null) {
                        location = conn.getHeaderField("location");
                    }

                    if (location != null) {
                        if (!(location.startsWith("http://") || location
                                .startsWith("https://"))) {
                            //某些时候会省略host，只返回后面的path，所以需要补全url
                            URL origialUrl = new URL(path);
                            location = new URL(origialUrl, location).toString();
                        }
                        Log.e(TAG, "code:" + code + "; location:" + location + "; path" + path);
                        conn.disconnect();
                        // Recurses with the same headers and mode, so the new host is resolved
                        // again, and passes the current URL as refer. Recursion goes on while each
                        // hop answers 3xx with a Location.
                        return recursiveRequest(location, headers, path, context, httpdns, isWss);
                    }
                } else {
                    //成功请求，返回流
                    Log.e(TAG, "redirect finish");
                    return conn;
                }
            } else {
                //域名未被httpdns解析
                return null;
            }
        } catch (MalformedURLException e) {
            Log.w(TAG, "recursiveRequest MalformedURLException");
        } catch (IOException e) {
            Log.w(TAG, "recursiveRequest IOException");
        } catch (Exception e) {
            Log.w(TAG, "unknow exception");
        }

        // Every failure path closes any connection it opened before returning null.
        if (conn != null) {
            conn.disconnect();
        }
        return null;
    }

    private static boolean needRedirect(int code) {
        // Treats all of 300 to 399 as redirects, including 304, which is only followed if it
        // carries a Location.
        return code >= 300 && code < 400;
    }
}
