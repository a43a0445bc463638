/*
 * Wraps HttpURLConnection so that callers, including native code, can fetch a URL step by step.
 * The expected order is: construct it with a URL, optionally set timeouts and headers, call
 * connect, read the status and headers, call allocateBuffer, then call readData repeatedly and
 * read the bytes from getBuffer, and finally call release. Failures do not throw. They store a
 * message in mLastErrorMsg and release the connection, so later reads return -1.
 */
package com.aliyun.maliang.android.libresin.common;

import android.util.Log;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class ResinNetworkConnector {

    /**
     * These headers are copied onto the connection inside connect, so they must be added before it
     * is called.
     */
    private Map<String, String> mHeaders = new HashMap<>();
    private Map<String, String> mResponseHeaders = new HashMap<>();

    private HttpURLConnection mUrlConnection;
    private String mUrl;
    private InputStream mInputStream;

    /**
     * Both values are in milliseconds, 5 s to connect and 30 s per read, and they only take effect
     * if set before connect.
     */
    private int mConnectTimeout = 5 * 1000;
    private int mReadTimeout = 30 * 1000;
    private int mResponseCode;

    private byte[] mBuffer;

    private String mLastErrorMsg;
    private int mLastReadSize;

    public ResinNetworkConnector(String url) {
        mUrl = url;
    }

    public void setConnectTimeout(int timeout) {
        mConnectTimeout = timeout;
    }

    public void setReadTimeout(int timeout) {
        mReadTimeout = timeout;
    }

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    public String getResponseHeader(String key) {
        return mResponseHeaders.get(key);
    }

    /**
     * The response code is saved before getInputStream is called, and getInputStream throws for
     * error statuses such as 404. In that case the code stays readable, but the stream is null and
     * readData returns -1.
     */
    public void connect(String method) {
        try {
            URL url = new URL(mUrl);
            mUrlConnection = (HttpURLConnection) url.openConnection();
            mUrlConnection.setReadTimeout(mReadTimeout);
            mUrlConnection.setConnectTimeout(mConnectTimeout);
            mUrlConnection.setRequestMethod(method);

            for(String key: mHeaders.keySet())
                mUrlConnection.addRequestProperty(key, mHeaders.get(key));

            mUrlConnection.connect();
            mResponseCode = mUrlConnection.getResponseCode();

            // keep only the first value of each response header
            Map<String, List<String>> responseHeaders = mUrlConnection.getHeaderFields();
            for(String key: responseHeaders.keySet()) {
                // A header with an empty value list is stored as an empty string.
                mResponseHeaders.put(key, responseHeaders.get(key).size() > 0 ? responseHeaders.get(key).get(0): "");
            }

            mInputStream =  mUrlConnection.getInputStream();
        } catch (Exception exception) {
            Log.e("ResinNetworkConnector", "ResinNetworkConnector#connect", exception);
            onException(exception);
        }
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Returns the number of bytes placed at the start of mBuffer, or -1 at end of stream, after a
     * failure, or when no stream exists. allocateBuffer must have been called first.
     */
    public int readData() {
        if(mInputStream != null) {
            try {
                mLastReadSize = mInputStream.read(mBuffer,0, mBuffer.length);
            } catch (IOException exception) {
                Log.e("ResinNetworkConnector", "ResinNetworkConnector#readData", exception);
                onException(exception);
                mLastReadSize = -1;
            }
        }else {
            mLastReadSize = -1;
        }
        return mLastReadSize;
    }

    /***************** buffer ***************/

    public byte[] allocateBuffer(int size) {
        // The array is reused when the size matches, so two calls to allocateBuffer(4096) return
        // the same array.
        if(mBuffer == null || mBuffer.length != size) {
            mBuffer = new byte[size];
        }
        return mBuffer;
    }

    public byte[] getBuffer() {
        return mBuffer;
    }

    /***************** callback **************/

    private void onException(Exception exception) {
        mLastErrorMsg = exception.getMessage();
        release();
    }

    public String getLastErrorMsg() {
        return mLastErrorMsg;
    }

    /***************** release *****************/

    public void release() {
        if(mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException ignore) {
            }finally {
                mInputStream = null;
            }
        }

        if(mUrlConnection != null) {
            mUrlConnection.disconnect();
            mUrlConnection = null;
        }
    }

}
