/*
 * Binds one named algorithm on a native engine handle to a Java callback. Registering or
 * unregistering also starts or stops microphone audio detection through AudioProcessor, according
 * to the enableAudioDetect entry in the config string. setAlgInfo must be called before
 * registerAlgCallBack for the native side to receive that string.
 */
package com.aliyun.android.libqueen;

import android.support.annotation.Keep;

public class Algorithm {
    public static final String TAG = "Algorithm";
    private long mEngineHandle; //算法句柄
    private String mName;//算法名称

    private String mAlgInfo;//算法配置信息

    private int mAlgId;//算法ID

    public Algorithm(long engineHandle,String algName,int algId){
        mEngineHandle = engineHandle;
        mName = algName;
        mAlgId = algId;
    }
    public boolean isValid(){
        return mEngineHandle != 0;
    }

    /**
     * A zero handle makes every register or unregister call throw IllegalStateException before any
     * native call.
     */
    private void checkState(){
        if (!isValid())
            throw new IllegalStateException("queen Sticker is illegal state");
    }

    public String getName(){
        return mName;
    }

    public long getEngineHandle(){
        return mEngineHandle;
    }


    public void setAlgInfo(String algInfo){
        mAlgInfo = algInfo;
    }

    public String getAlgInfo(){
        return mAlgInfo;
    }


    /**
     * 算法解释完成回调
     */
    @Keep
    public interface OnAlgDetectListener{
        /**
         *
         * @param algId 算法ID
         * @param data  返回结果
         */
        int onAlgDetectFinish(int algId,Object data);
    }

    /**
     * 注册算法回调对象
     * @param listener 算法回调对象
     */
    public void registerAlgCallBack(OnAlgDetectListener listener){
        checkState();
        nRegisterAlgCallBack(mEngineHandle, mAlgId, listener, mName, mAlgInfo);
        processAlgConfigInfo();
    }

    /**
     * 解注册算法回调对象
     */
    public void unRegisterAlgCallBack(){
        checkState();
        nUnRegisterAlgCallBack(mEngineHandle,mAlgId,mName);
        // mAlgInfo keeps the rewritten string, so a later registerAlgCallBack sends
        // enableAudioDetect=0 unless setAlgInfo is called again.
        disableAlgConfigInfo();
        processAlgConfigInfo();
    }

    /**
     * Rewrites every entry containing enableAudioDetect to key=0 and appends & after each entry,
     * e.g. "a=1&enableAudioDetect=1" becomes "a=1&enableAudioDetect=0&", which
     * processAlgConfigInfo then reads as a stop.
     */
    private void disableAlgConfigInfo(){
        if(mAlgInfo == null)
            return;
        //配置信息格式：key=value，以&分隔
        String[] configInfo = mAlgInfo.split("&");
        StringBuffer configBuilder = new StringBuffer();
        for (String s : configInfo) {
            if (s.contains("enableAudioDetect")) {
                String[] enableInfo = s.split("=");
                configBuilder.append(enableInfo[0]).append("=0");
            } else{
                configBuilder.append(s);
            }
            configBuilder.append("&");
        }
        mAlgInfo = configBuilder.toString();
    }

    /**
     * 处理配置信息
     */
    private void processAlgConfigInfo(){
        if (mAlgInfo == null)
            return;
        if(!mAlgInfo.contains("enableAudioDetect"))
            return;
        //配置信息格式：key=value，以&分隔
        String[] configInfo = mAlgInfo.split("&");
        // Stays 0 when the key has no value, so only an explicit 1 starts detection. Any other
        // number stops it, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException. A string without the key leaves detection as it is.
        int enableAudioDetect = 0;
        for (String s : configInfo) {
            if (s.contains("enableAudioDetect")) {
                String[] enableInfo = s.split("=");
                if(enableInfo.length <= 1)
                    continue;
                enableAudioDetect = Integer.valueOf(enableInfo[1]);
                break;
            }
        }
        if(enableAudioDetect == 1){
            AudioProcessor.get(getEngineHandle()).startDetect();
        } else {
            AudioProcessor.get(getEngineHandle()).stopDetect();
        }

    }

    private native int nRegisterAlgCallBack(long handle,int algId, OnAlgDetectListener cb,String algName, String algInfo);

    private native int nUnRegisterAlgCallBack(long handle,int algId,String algName);
}
