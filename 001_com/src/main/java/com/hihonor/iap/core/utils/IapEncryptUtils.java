package com.hihonor.iap.core.utils;

import android.content.Context;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Decryption of the encrypted values of the local config (such as the DNS token). The key and
 * cipher are not in the tree, and the project decodes none of the program's hidden values, so the
 * value stays unread: callers get null, as for a value that failed to decrypt.
 */
public class IapEncryptUtils {
    private static final String TAG = "IapEncryptUtils";

    public static String decryptData(Context context, String encrypted) {
        IapLogUtils.printlnWarn(TAG, "decryptData: no key, value left encrypted");
        return null;
    }
}
