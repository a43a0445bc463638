/*
 * Uploads a parameter map as a query string to a named log store and keeps a static queue of
 * failed requests for later retry. send builds the full URL and, under the class lock, sends it
 * directly when the queue is empty. Otherwise it appends the new request to the queue and drains
 * the queue in order. Queued requests are resent with cache=true appended, and draining stops at
 * the first failure so that later requests stay behind it.
 */
package com.alivc.live.biz.logreport.core;

import android.text.TextUtils;

import com.alivc.live.biz.utils.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.webrtc.utils.AlivcLog;

class LogSender {

    /**
     * url already holds the encoded parameters; retryCount counts failed resends from the queue.
     */
    public static class CachedRequest {
        public String url;
        public Integer retryCount;

        public CachedRequest(String rawUrl, Integer retryCount) {
            this.url = rawUrl;
            this.retryCount = retryCount;
        }
    }

    // Add pending log requests to queue, send them in next time
    private static List<CachedRequest> pendingRequests = new ArrayList<>();

    private static String LOG_URL_PREFIX = "https://videocloud.cn-hangzhou.log.aliyuncs.com/logstores/";
    private static String LOG_URL_SUFFIX = "/track?APIVersion=0.6.0";

    /**
     * The suffix already opens the query string, so each encoded parameter starts with "&".
     */
    private static String buildUrl(String rawUrl, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(rawUrl);

        builder.append(encodeParams(params));
        return builder.toString();
    }

    /**
     * A null or empty map yields an empty string, and null or empty values are sent as empty. The
     * one-argument URLEncoder.encode uses the platform default charset and turns spaces into "+".
     * For example, key "a b" with a null value gives "&a+b=".
     */
    private static String encodeParams(Map<String, String> params) {
        String encodedParams = "";
        if (params != null && params.size() > 0) {
            StringBuilder encodedParamsBuilder = new StringBuilder();

            for (Map.Entry<String, String> param : params.entrySet()) {
                String encodedKey = URLEncoder.encode(param.getKey());
                String value = param.getValue();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                String encodedValue = URLEncoder.encode(value);
                encodedParamsBuilder.append("&").append(encodedKey).append("=").append(encodedValue);
            }

            encodedParams = encodedParamsBuilder.toString();
        }

        return encodedParams;
    }

    /**
     * Any exception is printed and reported as false, so the caller queues or retries the request
     * instead of failing.
     */
    private static boolean sendRequest(String url) {
        boolean ret = false;
        try {
            HttpClient request = new HttpClient(url);
            ret = request.execute();
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    public static void send(String name, Map<String, String> params) {
        String rawUrl = LOG_URL_PREFIX + name + LOG_URL_SUFFIX;
        String url = buildUrl(rawUrl, params);

        synchronized (LogSender.class) {
            // The new request joins the tail, so it is sent only after every older request
            // succeeds in this pass.
            if (!pendingRequests.isEmpty()) {
                pendingRequests.add(new CachedRequest(url, 0));
                // The loop iterates over a copy because it removes entries from pendingRequests as
                // it goes.
                List<CachedRequest> needToRemove = new ArrayList<>();
                needToRemove.addAll(pendingRequests);

                for (CachedRequest request : needToRemove) {
                    // A request enters with 0, and each failed drain adds 1. After three failures
                    // the count is 3 (above 2), and the next drain drops it without sending.
                    if (request.retryCount > 2) {
                        pendingRequests.remove(request);
                        AlivcLog.d("LogSender", "sendLogRequest failed ");
                        continue;
                    }

                    String urlToSend = request.url;
                    if (sendRequest(urlToSend + "&cache=true")) {
                        pendingRequests.remove(request);
                    } else {
                        request.retryCount++;
                        pendingRequests.set(pendingRequests.indexOf(request), request);
                        // Stop at the first failure so that newer requests never overtake an older
                        // one.
                        break;
                    }
                }
            } else {
                // Directly send when no pending requests
                boolean sent = sendRequest(url);
                // If failed, save it to request queue
                if (!sent) {
                    // A failed request is retried only when a later send call arrives, because
                    // nothing schedules it on its own.
                    pendingRequests.add(new CachedRequest(url, 0));
                }
            }
        }
    }

}
