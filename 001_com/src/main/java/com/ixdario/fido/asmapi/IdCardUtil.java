package com.ixdario.fido.asmapi;

import android.text.TextUtils;

/**
 * Checks a resident identity card number as the real-name screens take it: 18 characters, 17 digits and a
 * check character (a digit or X) that matches the weighted sum of the first 17 digits (ISO 7064, MOD 11-2).
 */
public final class IdCardUtil {
    private static final int ID_CARD_LENGTH = 18;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtil() {
    }

    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != ID_CARD_LENGTH) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_CARD_LENGTH - 1; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(ID_CARD_LENGTH - 1)) == CHECK_CODES[sum % 11];
    }
}
