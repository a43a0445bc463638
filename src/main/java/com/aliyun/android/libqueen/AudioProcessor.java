/*
 * Captures mono 16-bit PCM from the microphone at 44100 Hz on a background thread and hands each
 * chunk to the native engine. One instance is cached per engine handle. startDetect creates the
 * recorder and the thread when they are missing. stopDetect clears the loop flag, drops the thread
 * and releases the recorder, so the next start builds a fresh recorder.
 */
package com.aliyun.android.libqueen;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.aliyun.android.libqueen.node.BaseHandle;

public class AudioProcessor extends BaseHandle {

    private static AudioProcessor mInstance;
    private AudioProcessor(long engineHandler){
        mEngineHandle = engineHandler;
    }

    public static AudioProcessor get(long engineHandler){
        // A different handle replaces the cached instance, so only one processor exists at a time.
        if(mInstance == null || mInstance.mEngineHandle != engineHandler)
            mInstance = new AudioProcessor(engineHandler);
        return  mInstance;
    }

    public void startDetect(){
        startRecord();
    }

    public void stopDetect(){
        stopRecord();
    }

    /************************录制音频相关****************************/
    private Thread mAudioRecordThread;
    private volatile boolean isRecording;
    private AudioRecord mAudioRecorder;
    private int bufferSizeInBytes;
    private int smpleRateInHz = 44100;
    private void readyAudioRecorder(){
        // 44100 * 0.02 gives 882 bytes, which at 16-bit mono is 441 samples, or 10 ms of audio per
        // read.
        bufferSizeInBytes = (int)(smpleRateInHz * 0.02f);
        // 实例化录音对象
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, smpleRateInHz, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
    }

    private void destroyThread() {
        try {
            isRecording = false;
            // An interrupt is sent only to a RUNNABLE thread, and the thread is then joined; the
            // loop ends through the cleared flag or when the recorder leaves the recording state.
            if (null != mAudioRecordThread && Thread.State.RUNNABLE == mAudioRecordThread.getState()) {
                try {
                    mAudioRecordThread.interrupt();
                } catch (Exception e) {
                    mAudioRecordThread = null;
                }
            }
            if (null != mAudioRecordThread && Thread.currentThread() != mAudioRecordThread) {
                try {
                    mAudioRecordThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            mAudioRecordThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAudioRecordThread = null;
        }
    }

    private void stopRecord() {
        isRecording = false;
        destroyThread();

        if (mAudioRecorder != null) {
            // stop() is called only on an initialized recorder, while release() runs either way.
            if (mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioRecorder.stop();
            }
            if (mAudioRecorder != null) {
                mAudioRecorder.release();
            }
            mAudioRecorder = null;
        }
    }

    private void startRecord() {
        isRecording = true;
        // An existing initialized recorder is reused, and a second start while the thread is alive
        // creates no extra thread.
        if (mAudioRecorder == null || mAudioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            readyAudioRecorder();
        }
        if (mAudioRecordThread == null) {
            mAudioRecordThread = new Thread(new AudioRecorerRunnable());
            mAudioRecordThread.start();
        }
    }

    private class AudioRecorerRunnable implements Runnable {
        @Override
        public void run() {
            int nRetCode;
            if (!isRecording) {
                return;
            }
            mAudioRecorder.startRecording();   //调用mAudioRecorder的startRecording()方法开始录音
            byte[] audioBuffer = new byte[bufferSizeInBytes];    //用于读取录音到的数据
            while (isRecording && mAudioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){   //判断录音状态并进行读取数据
                // The read count, which can be short or a negative AudioRecord error code, is
                // passed unchanged as bufLen.
                nRetCode = mAudioRecorder.read(audioBuffer, 0, bufferSizeInBytes);
                processAudioData(audioBuffer,nRetCode,smpleRateInHz,1);
            }
        }
    }

    public void processAudioData(byte[] buffer,int bufLen,int sampleInHz,int channel){
        nUpdateInputDataAndRunAlg(mEngineHandle,buffer,bufLen,sampleInHz,channel);
    }

    private native void nUpdateInputDataAndRunAlg(long handle, byte[] data, int bufLen, int sampleRate, int channel);
}
