/*
 * Adapts the platform TelephonyCallback call-state events to a CallStateCallback. start stores the
 * context and callback and then registers this object with TelephonyManager, with events delivered
 * on the context's main executor. stop unregisters and clears both fields. Each reported state is
 * mapped to onIdle, onRinging or onOffhook.
 */
package org.webrtc.utils.telephony;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.webrtc.utils.PermissionUtils;
import org.webrtc.utils.telephony.CallStateCallback;
import org.webrtc.utils.telephony.TelephonyListener;

public class TelephonyCallbackImpl extends TelephonyCallback implements TelephonyListener,  TelephonyCallback.CallStateListener{
    private Context appContext = null;
    private CallStateCallback listener = null;

    /**
     * Codes other than the three call states are ignored, and nothing is dispatched once stop has
     * cleared the listener.
     */
    private void dispatchCallState(int state){
        if(listener != null) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    listener.onIdle();
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    listener.onRinging();
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    listener.onOffhook();
                    break;
            }
        }
    }

    private void setListening(boolean startListening) {
        if (appContext != null) {
            // Without READ_PHONE_STATE, neither registration nor unregistration happens; only an
            // error is logged.
            if (!PermissionUtils.hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
                Log.e("TelephonyCallbackImpl", "lack of READ_PHONE_STATE permission");
                return;
            }

            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (startListening) {
                    // Callbacks run on the main executor, so every dispatch reaches the
                    // CallStateCallback on the main thread.
                    tm.registerTelephonyCallback(appContext.getMainExecutor(), this);
                }else{
                    tm.unregisterTelephonyCallback(this);
                }
            }
        }
    }


    @Override
    public void stop() {
        setListening(false);

        appContext = null;
        listener = null;
    }

    @Override
    public void start(Context context, CallStateCallback callStateCallback) {
        // Both fields are set before registering, because setListening reads appContext and
        // dispatchCallState reads listener.
        appContext = context;
        listener = callStateCallback;
        setListening(true);
    }

    @Override
    public void onCallStateChanged(int state) {
        dispatchCallState(state);
    }
};
