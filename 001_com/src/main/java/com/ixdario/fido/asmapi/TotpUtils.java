package com.ixdario.fido.asmapi;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time codes (RFC 6238 over RFC 4226's HOTP, HMAC-SHA1) from the account's TOTP key (hex) and a
 * time-step counter; the push login screens show the code.
 */
public final class TotpUtils {
    private static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private TotpUtils() {
    }

    /**
     * @param hexKey the shared key as hex
     * @param counter the time-step counter, in decimal
     * @param digits the number of digits of the code
     * @return the code, left-padded with zeros
     * @throws GeneralSecurityException when HMAC-SHA1 is not available
     */
    public static String generateTotp(String hexKey, String counter, String digits) throws GeneralSecurityException {
        int codeDigits = Integer.parseInt(digits);
        byte[] message = ByteBuffer.allocate(Long.BYTES).putLong(Long.parseLong(counter)).array();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(hexToBytes(hexKey), "RAW"));
        byte[] hash = mac.doFinal(message);
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        StringBuilder code = new StringBuilder(Integer.toString(binary % DIGITS_POWER[codeDigits]));
        while (code.length() < codeDigits) {
            code.insert(0, '0');
        }
        return code.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
