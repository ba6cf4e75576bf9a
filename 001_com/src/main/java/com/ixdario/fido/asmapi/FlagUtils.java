/*
 * Reports whether flag has '1' at a 1-based position; for example "010" with position 2 gives
 * true.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

public class FlagUtils {
    public static boolean isFlagSet(String flag, int position) {
        return position >= 1 && !TextUtils.isEmpty(flag) && flag.length() >= position && flag.charAt(position - 1) == '1';
    }
}
