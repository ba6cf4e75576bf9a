package com.hihonor.iap.core.utils;

import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class Sha256 {
    private static final String TAG = "Sha256";
    private static final Logger mLog = ServiceLocator.getDefault()
            .get(Logger.class);

    private static String byte2Hex(byte[] bytes) {
        StringBuilder temp = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xff keeps negative bytes from widening to "ffffff.."; one-digit values
            // get a leading zero (0x0a → "0a"), so the result is always 64 hex chars.
            String temp0 = Integer.toHexString(aByte & 0xff);
            if (temp0.length() == 1) {
                temp.append("0");
            }
            temp.append(temp0);
        }
        return temp.toString();
    }

    // 获取sha256
    public static String getSHA256(String str) {
        // Stays empty only when SHA-256 is unavailable; str must be non-null.
        String digestHex = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] digestByte = digest.digest();
            digestHex = byte2Hex(digestByte);
        } catch (NoSuchAlgorithmException e) {
            mLog.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        return digestHex;
    }
}
