/*
 * Reports call-state changes to a CallStateCallback through the older PhoneStateListener API. That
 * listener is created only on SDK levels below Android S; on newer levels the field is null, and
 * start and stop never touch TelephonyManager. start stores the context and callback and then
 * listens for call state. stop stops listening, drops the listener and clears both fields, and
 * events are mapped to onIdle, onRinging or onOffhook.
 */
package org.webrtc.utils.telephony;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.webrtc.utils.PermissionUtils;
import org.webrtc.utils.telephony.CallStateCallback;
import org.webrtc.utils.telephony.TelephonyListener;

public class TelephonyPhoneStateImpl implements TelephonyListener {
    private Context appContext = null;
    private CallStateCallback listener = null;
    /**
     * Built once per instance; setListening nulls it on stop, so a later start on the same
     * instance registers nothing.
     */
    private PhoneStateListener telephonyListener = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) ? new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            dispatchCallState(state);
        }
    } : null;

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
        // Both a context and a listener object are required; if either is null, the call does
        // nothing.
        if (appContext != null && telephonyListener != null) {
            if (!PermissionUtils.hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
                Log.e("TelephonyPhoneStateImpl", "lack of READ_PHONE_STATE permission");
                return;
            }

            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (startListening) {
                    tm.listen(telephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
                }else{
                    // LISTEN_NONE removes this listener from all events before the reference is
                    // dropped.
                    tm.listen(telephonyListener, PhoneStateListener.LISTEN_NONE);
                    telephonyListener = null;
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
        appContext = context;
        listener = callStateCallback;
        setListening(true);
    }
};
