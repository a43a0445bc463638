/*
 * Sends one NTP client request over UDP and turns the reply's timestamps plus a locally timed
 * round trip into an estimate of server time, which getTimeOffset returns. syncOffset encodes the
 * send time with writeTimestamp and decodes the reply with readTimestamp, which relies on
 * readUnsignedInt.
 */
package com.alivc.live.biz.utils;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpClient {
    /**
     * Estimated server time in Unix milliseconds at the moment the reply arrived, not a difference
     * between clocks; it is left unchanged when syncOffset fails.
     */
    private long timeOffset;

    /**
     * Reads four bytes as a big-endian unsigned value; each ternary maps a negative byte such as
     * 0xFF to 255 instead of -1.
     */
    private long readUnsignedInt(byte[] bytes, int pos) {
        int b0 = bytes[pos];
        int b1 = bytes[pos + 1];
        int b2 = bytes[pos + 2];
        int b3 = bytes[pos + 3];
        long result = (long) (((b0 & 0x80) == 0x80) ? (0x80 + (b0 & 0x7f)) : b0) << 24;
        result += (long) (((b1 & 0x80) == 0x80) ? (0x80 + (b1 & 0x7f)) : b1) << 16;
        result += (long) (((b2 & 0x80) == 0x80) ? (0x80 + (b2 & 0x7f)) : b2) << 8;
        result += (((b3 & 0x80) == 0x80) ? (0x80 + (b3 & 0x7f)) : b3);

        return result;
    }

    private void writeTimestamp(byte[] buf, int offset, long timeMs) {
        long seconds = (timeMs / 1000L);
        long milliseconds = timeMs - seconds * 1000;
        seconds += 0x83AA7E80L; // seconds since 1.1.1900
        /* write seconds in big endian format */
        buf[offset++] = (byte) (seconds >> 24);
        buf[offset++] = (byte) (seconds >> 16);
        buf[offset++] = (byte) (seconds >> 8);
        buf[offset++] = (byte) (seconds >> 0);
        // E.g. 500 ms becomes 0x80000000; readTimestamp reverses this scaling when it decodes a
        // reply.
        long fraction = milliseconds * 0x100000000L / 1000L;
        /* write fraction in big endian format */
        buf[offset++] = (byte) (fraction >> 24);
        buf[offset++] = (byte) (fraction >> 16);
        buf[offset++] = (byte) (fraction >> 8);
        /* low order bits should be random data */
        buf[offset++] = (byte) (Math.random() * 255.0);
    }

    private long readTimestamp(byte[] bytes, int offset) {
        long seconds = readUnsignedInt(bytes, offset);
        long fraction = readUnsignedInt(bytes, offset + 4);
        long msSince1900 = seconds * 1000 + (fraction * 1000L) / 0x100000000L;
        return msSince1900 - 0x83AA7E80L * 1000;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public boolean syncOffset(String serverName, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            final int LIEVNM_RESERVED = 0x1B; // client to server
            InetAddress address = InetAddress.getByName(serverName);
            byte[] buffer = new byte[48];
            DatagramPacket request =
                    new DatagramPacket(buffer, buffer.length, address, 123);
            /* set mode = 3 (client) and version = 3 */
            buffer[0] = LIEVNM_RESERVED;
            long t1 = System.currentTimeMillis();
            // The monotonic clock times the round trip, so a wall-clock change during the request
            // does not skew t4.
            long tick1 = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, t1);
            socket.send(request);
            DatagramPacket response =
                    new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long tick2 = SystemClock.elapsedRealtime();
            long t4 = tick2 - tick1 + t1;
            long t2 = readTimestamp(buffer, 24);
            long t3 = readTimestamp(buffer, 32);
            long t6 = readTimestamp(buffer, 40);
            // E.g. t2 = 1000, t4 = 1040, t3 = 1520, t6 = 1525 gives (520 + 485) / 2 = 502, stored
            // as 1542.
            timeOffset = t4 + ((t3 - t2) + (t6 - t4)) / 2L;
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
