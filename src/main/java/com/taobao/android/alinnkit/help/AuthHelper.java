/*
 * Decides whether the calling app may load a model, from its package name, a business code and an
 * encrypted authorization code. Both public checks accept at once when the package starts with one
 * of three listed prefixes. Otherwise they decrypt the code with decryptCode, whose key comes from
 * the package name, so a code only decrypts for the package it was made for. They then compare the
 * business code with the decrypted "aiCode" field.
 */
package com.taobao.android.alinnkit.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * All methods are static and keep no state between calls.
 */
public class AuthHelper {
    /**
     * Appended to the package name before hashing, so the derived key depends on both.
     */
    private static final String MagicCode = "593a72acbea15f60a25b05c7c505d93b";

    /**
     * Returns false for null or empty bizCodes and when decryption throws or yields no non-empty
     * "aiCode". Otherwise it returns true only if every supplied code equals aiCode: aiCode "A"
     * with {"A","A"} gives true, with {"A","B"} gives false.
     */
    public static Boolean authCodeWithNetBizCodes(Context context, String authCode,
                                                  String... bizCodes) {
        String bundleIdWhiteListPrefix = "com.taobao.alinnkit.test";
        String packageId = context.getPackageName();
        Boolean canLoad = false;
        if (packageId.startsWith(bundleIdWhiteListPrefix)
                || packageId.startsWith("com.taobao.android.alinn.benchmark")
                || packageId.startsWith("com.taobao.etestlite.android")) {
            KLog.d("AliNNJava", "package is in white list: " + packageId);
            canLoad = true;
        } else if (bizCodes == null || bizCodes.length == 0) {
            canLoad = false;
        } else {
            Map<String, String> authInfo = null;
            try {
                authInfo = decryptCode(context, authCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (authInfo == null) {
                return false;
            } else {
                String aiCode = authInfo.get("aiCode");
                if (aiCode == null || aiCode.length() == 0) {
                    return false;
                }
                for (String bizCode : bizCodes) {
                    if (!aiCode.equals(bizCode)) {
                        return false;
                    }
                }
                return true;
            }
        }

        return canLoad;
    }

    /**
     * Returns true for a listed package, or when bizCode is exactly "00003", which is accepted
     * without decrypting anything. Otherwise bizCode must equal the decrypted "aiCode" exactly. A
     * null or empty bizCode, an empty aiCode or any listed crypto or encoding exception gives
     * false.
     */
    public static boolean authNetCode(Context context, String bizCode, String code) {
        String bundleIdWhiteListPrefix = "com.taobao.alinnkit.test";
        String packageId = context.getPackageName();
        boolean canLoad = false;
        if (packageId.startsWith(bundleIdWhiteListPrefix)
                || packageId.startsWith("com.taobao.android.alinn.benchmark")
                || packageId.startsWith("com.taobao.etestlite.android")) {
            Log.d("AliNNJava", "package is in white list: " + packageId);
            canLoad = true;
        } else if (bizCode == null || bizCode.length() == 0) {
            canLoad = false;
        } else {

            if (bizCode.equals("00003")) {
                canLoad = true;
            } else {
                Map<String, String> authInfo = null;
                try {
                    authInfo = decryptCode(context, code);
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                    return false;
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                    return false;
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                    return false;
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    return false;
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                    return false;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return false;
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                    return false;
                }

                // Null here means decryptCode gave up before decrypting because the derived hash
                // was not 32 characters long.
                if (authInfo == null) {
                    canLoad = false;
                    Log.d("AliNNJava", "authInfo: null");
                } else {
                    KLog.d("AliNNJava", "authInfo: %s, model bizCode: %s", authInfo.toString(), bizCode);
                    String modelBizCode = bizCode;
                    String aiCode = authInfo.get("aiCode");
                    if (aiCode == null || aiCode.length() == 0) {
                        canLoad = false;
                    } else {
                        if (modelBizCode.equals(aiCode)) {
                            canLoad = true;
                        } else {
                            canLoad = false;

                        }
                    }
                }
            }
        }


        return canLoad;
    }

    /**
     * Returns the decrypted JSON object as a map, or null when no key could be derived.
     */
    public static Map decryptCode(Context context, String code) throws NoSuchPaddingException,
            BadPaddingException, InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, IllegalBlockSizeException,
            UnsupportedEncodingException, InvalidKeyException {
        String packageId = context.getPackageName();
        String aesKey = packageId + MagicCode;
        // md5 returns "" on failure, so the length check below catches a missing MD5 algorithm.
        aesKey = md5(aesKey);
        if (aesKey.length() != 32) {
            return null;
        }
        // Keeps the middle 16 hex characters of the 32-character digest as the key string;
        // characters 0–7 and 24–31 are dropped.
        aesKey = aesKey.substring(8, 24);
        String ret = AESCipher.aesDecryptString(code, aesKey);
        // The decrypted text must be a JSON object; anything else fails the Map cast.
        Map map = (Map) JSONObject.parse(ret);
        return map;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the default charset, always 32
     * characters on success, or "" for empty input or a missing algorithm.
     */
    private static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff". The
                // padding below turns 0x0a into "0a" instead of "a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
