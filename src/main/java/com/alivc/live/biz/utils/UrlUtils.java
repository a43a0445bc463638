/*
 * String helpers for push stream URLs: a prefix check against the supported protocols, and removal
 * of a URL's query string.
 */
package com.alivc.live.biz.utils;

import android.text.TextUtils;

import com.alivc.live.annotations.LiveStreamAnnotations;

import java.net.URI;

public class UrlUtils {

    /**
     * Leading and trailing whitespace is ignored. The URL must start with one of the three
     * prefixes defined in LiveStreamAnnotations; a null or blank input gives false.
     */
    public static boolean isSupportedStreamUrl(String pushUrl) throws IllegalArgumentException {

        String url = trimString(pushUrl);
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith(LiveStreamAnnotations.AlivcLiveStreamRtmp.getUrlPrefix())
                    || url.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getUrlPrefix())
                    || url.startsWith(LiveStreamAnnotations.AlivcLiveStreamRtc.getUrlPrefix());
        }
        return false;
    }

    public static String removeQuery(String rawUrl) {
        if(!TextUtils.isEmpty(rawUrl)) {
            try {
                URI uri = new URI(rawUrl);
                URI finalUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
                return finalUri.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rawUrl;
    }

    public static String trimString(String s) {
        if(s == null) {
            return null;
        } else {
            return s.trim();
        }
    }

}
