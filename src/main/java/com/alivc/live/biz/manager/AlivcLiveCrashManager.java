/*
 * Forwards crash notifications from native code to a Java listener. The static block loads the
 * native libraries before any native method of this class can be bound. Native code calls
 * notifyCrashCallback with a module index, a cause and a JSON extras string, which are turned into
 * a ReportTopic and a string map for the listener.
 */
package com.alivc.live.biz.manager;

import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcLivePushInstance;
import com.alivc.live.pusher.CalledByNative;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AlivcLiveCrashManager {

    static {
        AlivcLivePushInstance.loadLibrariesOnce();
    }

    private CrashListener listener = null;

    public void setCrashListener(CrashListener listener) {
        this.listener = listener;
    }

    public interface CrashListener {
        void onCrash(AlivcLivePushConstants.ReportTopic moduleType, String cause, HashMap<String, String> other);
    }

    private native void nativeInit(String path);
    private native void nativeDestroy();

    @CalledByNative
    private void notifyCrashCallback(int module, String cause, String extra) {
        if (listener != null) {
            // module is used as an index into ReportTopic.values(), so native indices must follow
            // the enum's declaration order, or an ArrayIndexOutOfBoundsException is thrown. If
            // extra is not a valid JSON object, the listener receives null as other.
            AlivcLivePushConstants.ReportTopic type = AlivcLivePushConstants.ReportTopic.values()[module];
            HashMap<String, String> other = parseExtras(extra);
            listener.onCrash(type, cause, other);
        }
    }

    @CalledByNative
    private long mHandle = 0;

    /**
     * Parses a JSON object into a map of its string values; returns null if the JSON is invalid.
     */
    private static HashMap<String, String> parseExtras(String extra) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extra);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        HashMap<String, String> params = new HashMap<>();
        Iterator<String> j = jsonObject.keys();
        while (j.hasNext()) {
            String key = j.next();
            String value = null;
            try {
                // getString coerces non-string values such as numbers or nested objects to text. A
                // key whose value cannot be read is skipped, and the rest of the map is still
                // built.
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            params.put(key, value);
        }

        return params;
    }

}
