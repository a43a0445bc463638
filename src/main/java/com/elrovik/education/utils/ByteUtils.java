package com.elrovik.education.utils;

/**
 * Byte helpers for NFC tag ids.
 */
public class ByteUtils {

    /**
     * Two lower-case hex digits per byte, e.g. {0x01, 0x2A} gives "012a"; null for a null or empty array.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder(src.length * 2);
        for (byte b : src) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
