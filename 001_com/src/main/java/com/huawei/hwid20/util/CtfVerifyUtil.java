/*
 * Checks an 18-character ID card number in three steps: its format, a weighted check character,
 * and the birth date in characters 7 to 14. The check character comes from a weighted sum of the
 * first 17 digits, taken mod 11, used as an index into VALIDATA.
 */
package com.huawei.hwid20.util;

import com.ixdario.fido.asmapi.NumberUtil;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class CtfVerifyUtil {
    private static final char[] VALIDATA = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String TAG = "CtfVerifyUtil";

    /**
     * The regex allows 17 digits plus a final digit, x or X; a lower-case x is upper-cased before
     * it is compared.
     */
    public static boolean isIdCardNumValid(String idCardNum) {
        if (TextUtils.isEmpty(idCardNum)) {
            return false;
        }
        if (!idCardNum.matches("\\d{17}[0-9xX]{1}")) {
            return false;
        }
        if (Character.toUpperCase(idCardNum.charAt(17)) != getValidateCode(idCardNum.substring(0, 17))) {
            LogX.i(TAG, "ValidateCode error", true);
            return false;
        }
        return checkBirth(idCardNum.substring(6, 14));
    }

    /**
     * Example: 17 ones give a sum of 100, and 100 mod 11 = 1, which picks VALIDATA[1], '0'.
     */
    private static char getValidateCode(String digits) {
        int sum = 0;
        for (int index = 0; index < digits.length(); index++) {
            // The regex in the caller lets only digits reach here, and the index is always below
            // 17, the length of WEIGHT.
            sum += NumberUtil.parseIntOrNegative(String.valueOf(digits.charAt(index))) * WEIGHT[index];
        }
        return VALIDATA[sum % 11];
    }

    private static boolean checkBirth(String birth) {
        // The quick month and day checks run first; other impossible dates, such as month "00" or
        // "0230", are rejected by the strict parse below.
        if (NumberUtil.parseIntOrNegative(birth.substring(4, 6)) > 12) {
            LogX.i(TAG, "Birth date is invalid", true);
            return false;
        } else if (NumberUtil.parseIntOrNegative(birth.substring(6)) > 31) {
            LogX.i(TAG, "Birth date is invalid", true);
            return false;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing throws on an impossible date instead of rolling it into the next
            // month.
            simpleDateFormat.setLenient(false);
            Calendar birthDate = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            try {
                birthDate.setTime(simpleDateFormat.parse(birth));
                today.setTime(new Date());
                if (birthDate.after(today)) {
                    LogX.i(TAG, "Birth date can not early today", true);
                    return false;
                }
                // A birth date more than 150 years before today is rejected.
                birthDate.add(Calendar.YEAR, 150);
                if (birthDate.before(today)) {
                    LogX.i(TAG, "Age can not over 150 years", true);
                    return false;
                }
                return true;
            } catch (ParseException e) {
                LogX.i(TAG, "Birth date is invalid", true);
                return false;
            }
        }
    }
}
