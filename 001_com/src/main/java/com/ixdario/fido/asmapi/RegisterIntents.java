/*
 * Static helpers for the account registration flow. One group builds explicit intents that carry
 * the caller's extras to registration screens in the account app package. The other group runs
 * small string checks and cleanups on usernames, codes and regions. Each builder creates a fresh
 * Intent, copies the given extras and sets the target class, and the order of those two calls does
 * not change the result.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class RegisterIntents {
    public static Intent newChooseRegisterTypeIntent(Bundle safeExtras) {
        Intent intent = new Intent();
        intent.putExtras(safeExtras);
        intent.setClassName(
                HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.ChooseRegisterTypeActivity");
        return intent;
    }

    public static String getRegisterFlag(SafeBundle safeExtras) {
        return safeExtras.getString("bundle_register_flag");
    }

    public static String removePrefix(String code, String oneTimeAuthCode) {
        // Strips code only when it is a leading prefix: code AB with AB1234 gives 1234, while any
        // other value is returned unchanged.
        return oneTimeAuthCode.startsWith(code) ? oneTimeAuthCode.substring(code.length()) : oneTimeAuthCode;
    }

    public static String normalizePhone(String phoneCode, String userName) {
        // A single leading zero is dropped for countries that require regular phone formats, but a
        // 00 prefix is kept. Otherwise a leading country code is removed: code 86 with 86123 gives
        // 123.
        if (userName.startsWith("0")
                && !userName.startsWith("00")
                && BaseUtil.isCurCountryNeedRegularPhone(phoneCode)) {
            userName = userName.replaceFirst("0", "");
        } else if (userName.startsWith(phoneCode)) {
            userName = userName.replaceFirst(phoneCode, "");
        }
        return userName;
    }

    public static Intent newSetBirthdayIntent(Bundle safeExtras) {

        Intent intent = new Intent();
        intent.setClassName(
                HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetBirthdayActivity");
        intent.putExtras(safeExtras);
        return intent;
    }

    public static Intent newSetPasswordIntent(Bundle safeExtras) {
        Intent intent = new Intent();
        intent.putExtras(safeExtras);
        intent.setClassName(
                HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        return intent;
    }

    public static Intent newSetBirthdayIntent_2(Bundle safeExtras) {
        Intent intent = new Intent();
        intent.putExtras(safeExtras);
        intent.setClassName(
                HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetBirthdayActivity");
        return intent;
    }

    public static Intent newSetUserNameIntent(Bundle safeExtras) {
        Intent intent = new Intent();
        intent.putExtras(safeExtras);
        intent.setClassName(
                HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetUserNameActivity");
        return intent;
    }

    public static boolean startsWithTwo(String userName) {
        // Null or empty input returns false before the first character is read, avoiding an index
        // error.
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        return ('2' == userName.toCharArray()[0]);
    }

    public static boolean startsWithOne(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return ('1' == region.toCharArray()[0]);
    }


}
