// Stand-in for the SDK's cipher of licence auth codes (AuthHelper.decryptCode). Its scheme isn't known
// here, and the licence check it serves stays in force: every code is refused.
package com.taobao.android.alinnkit.help;

import javax.crypto.BadPaddingException;

public class AESCipher {

    public static String aesDecryptString(String content, String key) throws BadPaddingException {
        throw new BadPaddingException("licence auth codes are refused here");
    }
}
