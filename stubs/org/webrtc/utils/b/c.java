// Stand-in for the SDK's obfuscated telephony helper org.webrtc.utils.b.c: a(Context, b) starts
// listening to the phone call state, a() stops. It delegates to the present telephony classes,
// TelephonyCallbackImpl on Android 12 and later, TelephonyPhoneStateImpl before.
package org.webrtc.utils.b;

import android.content.Context;
import android.os.Build;

import org.webrtc.utils.telephony.CallStateCallback;
import org.webrtc.utils.telephony.TelephonyCallbackImpl;
import org.webrtc.utils.telephony.TelephonyListener;
import org.webrtc.utils.telephony.TelephonyPhoneStateImpl;

public class c {

    private TelephonyListener listener = null;

    public void a(Context context, final b callback) {
        a();
        listener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new TelephonyCallbackImpl() : new TelephonyPhoneStateImpl();
        listener.start(context, new CallStateCallback() {
            @Override
            public void onRinging() {
                callback.a();
            }

            @Override
            public void onOffhook() {
                callback.b();
            }

            @Override
            public void onIdle() {
                callback.c();
            }
        });
    }

    public void a() {
        if (listener != null) {
            listener.stop();
            listener = null;
        }
    }
}
