/*
 * Returns the user-agreement and notice-statement strings from resources; each falls back to an
 * empty string when no context is given.
 */
package com.huawei.hwid20.agreement;

import android.content.Context;

import com.huawei.hwid.R;

public class AgreementTextUtil {

    public static String userAgreementText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.hwid_user_agreement_zj);
    }

    public static String noticeAgreementText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.hwid_notice_stagement_zj);
    }
}
