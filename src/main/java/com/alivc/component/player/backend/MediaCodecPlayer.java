package com.alivc.component.player.backend;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.alivc.component.player.BGMPlayerEventJNI;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Decodes the data source with MediaExtractor and MediaCodec on its own thread and pushes PCM
 * frames and progress to JNI, pacing output to wall-clock time.
 */
class MediaCodecPlayer implements PlayerBackend {
    private String dataSource;
    private MediaExtractor extractor = null;
    private MediaCodec codec = null;
    private ByteBuffer[] outputBuffers = null;
    private ByteBuffer[] inputBuffers = null;
    private boolean autoPlay = false;
    /**
     * Volatile because these flags are written from caller threads and read by the decode thread.
     */
    private volatile boolean looping = false;
    private volatile boolean stopRequested = false;
    private volatile boolean paused = false;
    private Thread decodeThread = null;
    private long durationMs = 0;
    private long pauseTimeMs = 0;
    private long pausedDurationMs = 0;
    private int sampleRate = 44100;
    private int channelCount = 2;

    MediaCodecPlayer(Context context) {
        // isSupported always returns true, so this check has no effect.
        if (!isSupported()) {
        }
    }

    public boolean isSupported() {
        return true;
    }

    @Override
    public void setListenerHandler(long handler) {
        BGMPlayerEventJNI.setListenerHandler(handler);
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    private void startDecodeThread() {
        // Waits for any earlier decode thread to finish before new decoder state is created, so
        // two loops never share the codec.
        Thread thread = this.decodeThread;
        if (thread != null) {
            try {
                thread.join();
                this.decodeThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("BGMPlayerPlatformAPI", "player thread joined failed");
                BGMPlayerEventJNI.onErrorEvent(-1, "Thread joined failed", "");
            }
        }
        if (!resetState()) {
            Log.e("BGMPlayerPlatformAPI", "reset player failed");
            return;
        }
        // State 3 is reported on the decode thread before decoding begins.
        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BGMPlayerEventJNI.onStateChangedEvent(3);
                try {
                    MediaCodecPlayer.this.decodeLoop();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("BGMPlayerPlatformAPI", "player thread joined failed");
                    BGMPlayerEventJNI.onErrorEvent(-1, e.getMessage(), e.getLocalizedMessage());
                }
            }
        }, "BGMPlayerPlatformAPI");
        this.decodeThread = newThread;
        newThread.start();
    }

    private boolean resetState() {
        this.paused = false;
        this.stopRequested = false;
        this.pauseTimeMs = 0L;
        this.pausedDurationMs = 0L;
        // Resets pause bookkeeping before a fresh extractor and codec are built; this runs both on
        // start and on every loop restart.
        return initDecoder();
    }

    private boolean initDecoder() {
        MediaFormat mediaFormat = null;
        try {
            MediaExtractor mediaExtractor = new MediaExtractor();
            this.extractor = mediaExtractor;
            mediaExtractor.setDataSource(this.dataSource);
            String mime = null;
            int audioTrackIndex = -1;
            // Duration, channel count and sample rate are overwritten by each track visited, so
            // they end up holding the values of the first audio track or of the last track
            // checked.
            for (int trackIndex = 0; trackIndex < this.extractor.getTrackCount(); trackIndex++) {
                mediaFormat = this.extractor.getTrackFormat(trackIndex);
                if (mediaFormat.containsKey("mime")) {
                    mime = mediaFormat.getString("mime");
                }
                if (mediaFormat.containsKey("durationUs")) {
                    this.durationMs = mediaFormat.getLong("durationUs") / 1000;
                }
                if (mediaFormat.containsKey("channel-count")) {
                    this.channelCount = mediaFormat.getInteger("channel-count");
                }
                if (mediaFormat.containsKey("sample-rate")) {
                    this.sampleRate = mediaFormat.getInteger("sample-rate");
                }
                if (mediaFormat.containsKey("pcm-encoding")) {
                    mediaFormat.getInteger("pcm-encoding");
                }
                // A track with no mime key leaves mime at the previous value, or null on the first
                // track, which throws and is reported by the generic catch.
                if (mime.startsWith("audio")) {
                    Log.d("BGMPlayerPlatformAPI", "Found audio index " + trackIndex);
                    audioTrackIndex = trackIndex;
                    break;
                }
            }
            if (audioTrackIndex == -1) {
                Log.e("BGMPlayerPlatformAPI", "initAudioDecoder: Not found audio track");
                BGMPlayerEventJNI.onErrorEvent(-1, "No audio track found in this data source", "");
                return false;
            }
            this.extractor.selectTrack(audioTrackIndex);
            MediaCodec decoder = MediaCodec.createDecoderByType(mime);
            this.codec = decoder;
            // Configured with the format of the chosen track, since the loop breaks right after
            // finding it.
            decoder.configure(mediaFormat, null, null, 0);
            this.codec.start();
            this.outputBuffers = this.codec.getOutputBuffers();
            this.inputBuffers = this.codec.getInputBuffers();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("BGMPlayerPlatformAPI", "Exception occurred, error=" + e.toString());
            BGMPlayerEventJNI.onErrorEvent(-1, e.getMessage(), e.getLocalizedMessage());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BGMPlayerPlatformAPI", "Exception occurred, error=" + e.toString());
            BGMPlayerEventJNI.onErrorEvent(-1, e.getMessage(), e.getLocalizedMessage());
            return false;
        }
    }

    private ByteBuffer getInputBuffer(int index) {
        // API 21 added per-index buffer getters; older releases use the arrays cached at init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return this.codec.getInputBuffer(index);
        }
        return this.inputBuffers[index];
    }

    private ByteBuffer getOutputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return this.codec.getOutputBuffer(index);
        }
        return this.outputBuffers[index];
    }

    private void decodeLoop() {
        int errorCode = 0;
        String errorMessage = "";
        while (true) {
            // The outer loop runs once per playback pass, and again for each loop restart.
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Pacing restarts from zero on each pass, matching the timestamps of a freshly reset
            // extractor.
            long startTimeMs = SystemClock.elapsedRealtime();
            while (!this.stopRequested && this.codec != null) {
                if (this.paused) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(1L);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        errorCode = -1;
                        errorMessage = "sleep failed";
                    }
                } else {
                    int inputIndex = this.codec.dequeueInputBuffer(10000L);
                    // A 10 ms timeout with no free input buffer ends the pass with error -2.
                    if (inputIndex < 0) {
                        errorCode = -2;
                        errorMessage = "dequeueInputBuffer failed";
                    } else {
                        ByteBuffer inputBuffer = getInputBuffer(inputIndex);
                        if (inputBuffer == null) {
                            continue;
                        }
                        ((Buffer) inputBuffer).clear();
                        int sampleSize = this.extractor.readSampleData(inputBuffer, 0);
                        long sampleTime = this.extractor.getSampleTime();
                        // A sample size of zero or less, as at end of stream, falls through to the
                        // break and ends the pass with no error set.
                        if (sampleSize > 0) {
                            // Queued with timestamp 0; the extractor's sample time is used below
                            // when the decoder reports 0.
                            this.codec.queueInputBuffer(inputIndex, 0, sampleSize, 0L, 0);
                            this.extractor.advance();
                            // Drains output until it times out, reports a negative status such as
                            // a format change, or returns an empty buffer.
                            for (int outputIndex = this.codec.dequeueOutputBuffer(bufferInfo, 10000L); outputIndex >= 0 && bufferInfo.size > 0; outputIndex = this.codec.dequeueOutputBuffer(bufferInfo, 10000L)) {
                                ByteBuffer outputBuffer = getOutputBuffer(outputIndex);
                                byte[] pcmData = new byte[bufferInfo.size];
                                if (outputBuffer == null) {
                                    errorMessage = "getOutputBuffer pcmData failed";
                                    errorCode = -4;
                                    break;
                                }
                                outputBuffer.get(pcmData);
                                ((Buffer) outputBuffer).clear();
                                long presentationTimeUs = bufferInfo.presentationTimeUs;
                                if (presentationTimeUs == 0L) {
                                    presentationTimeUs = sampleTime;
                                }
                                long positionMs = presentationTimeUs / 1000L;
                                // Pace output to wall-clock time, not counting time spent paused.
                                long waitMs = positionMs - (SystemClock.elapsedRealtime() - startTimeMs - this.pausedDurationMs);
                                if (waitMs > 0L) {
                                    SystemClock.sleep(waitMs);
                                }
                                BGMPlayerEventJNI.onPlayProgressEvent(positionMs);
                                byte[][] frameData = {pcmData};
                                int size = bufferInfo.size;
                                int channels = this.channelCount;
                                // Sample count assumes 16-bit PCM. Example: 4096 bytes over 2
                                // channels gives 4096 / 2 / 2 = 1024 samples.
                                BGMPlayerEventJNI.onRenderAudioFrameEvent(frameData, presentationTimeUs, 1, size / channels / 2, channels, this.sampleRate);
                                this.codec.releaseOutputBuffer(outputIndex, false);
                            }
                            continue;
                        }
                    }
                }
                break;
            }
            MediaCodec currentCodec = this.codec;
            if (currentCodec != null) {
                currentCodec.stop();
                this.codec.release();
                this.codec = null;
            }
            if (errorCode != 0) {
                BGMPlayerEventJNI.onErrorEvent(errorCode, errorMessage, "");
                break;
            }
            // A clean end only restarts when looping is on and no stop was requested.
            if (!this.looping || this.stopRequested) {
                break;
            }
            resetState();
        }
        // State 6 is sent only after an error, and only when no stop was requested.
        if (!this.stopRequested && errorCode != 0) {
            BGMPlayerEventJNI.onStateChangedEvent(6);
        }
    }

    @Override
    public long getDuration() {
        return this.durationMs;
    }

    @Override
    public void pause() {
        this.paused = true;
        // The pause start is recorded so start can add the time spent paused to pausedDurationMs.
        this.pauseTimeMs = SystemClock.elapsedRealtime();
        BGMPlayerEventJNI.onStateChangedEvent(4);
    }

    @Override
    public void prepare() {
        // Without autoPlay, prepare does nothing and playback waits for start.
        if (this.autoPlay) {
            startDecodeThread();
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.looping = loop;
    }

    @Override
    public void start() {
        // Resuming only lifts the pause; calling start while not paused starts a new decode
        // thread, which waits for any earlier one first.
        if (this.paused) {
            this.paused = false;
            this.pausedDurationMs += SystemClock.elapsedRealtime() - this.pauseTimeMs;
            BGMPlayerEventJNI.onStateChangedEvent(3);
            return;
        }
        startDecodeThread();
    }

    @Override
    public void stop() {
        this.paused = false;
        this.pauseTimeMs = 0L;
        this.pausedDurationMs = 0L;
        // The decode loop sees this flag on its next pass and releases the codec; stop does not
        // join the thread.
        this.stopRequested = true;
        BGMPlayerEventJNI.onStateChangedEvent(5);
    }
}
