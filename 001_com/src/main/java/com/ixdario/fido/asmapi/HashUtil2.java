/*
 * Computes a salted SHA-512 digest as lowercase hex. A salt assembled from four context-dependent
 * parts is appended to the input after a colon, and the hash of the UTF-8 bytes is hex-encoded.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.AES128_CBC;
import com.hihonor.hnid.common.core.encrypt.AES128_ECB;
import com.hihonor.hnid.common.core.encrypt.HEX;
import com.hihonor.hnid.common.util.CommonUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <br> 功能简述:哈希工具类
 */

public class HashUtil2 {

    /**
     * 加盐后计算SHA-512哈希
     *
     * @param originStr String
     * @return String
     */
    public static String sha512Hex(String originStr) {
        Context context = ApplicationContext.getInstance().getContext();
        // The four parts are concatenated in this fixed order; changing the order changes every
        // hash.
        String sec = new StringBuffer().append(CommonUtils.getEncodeStrSec(context)).append(
                AES128_ECB.getPartCodeKeySec(context)).append(HEX.getPartCodeSec(context))
                .append(AES128_CBC.getPraguardPartSec(context)).toString();
        // A null input becomes the text "null" through string concatenation.
        String dataStr = originStr + ":" + sec;

        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-512");
            mDigest.update(dataStr.getBytes("UTF-8"));
            byte[] data = mDigest.digest();
            // SHA-512 yields 64 bytes at two hex characters each, so 128 characters.
            StringBuffer sb = new StringBuffer(128);

            for (int i = 0; i < data.length; ++i) {
                int halfByte = data[i] & 255;
                // Pads single-digit values: byte value 10 is written "0a" rather than "a".
                if (halfByte < 16) {
                    sb.append('0');
                }

                sb.append(Integer.toHexString(halfByte));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogX.e("SHA-512", e.getClass().getSimpleName(), true);
        } catch (UnsupportedEncodingException e) {
            LogX.e("SHA-512", e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("SHA-512", e.getClass().getSimpleName(), true);
        }
        // Reached only after one of the catches logged the exception's class name; callers get
        // null.
        return null;
    }
}
