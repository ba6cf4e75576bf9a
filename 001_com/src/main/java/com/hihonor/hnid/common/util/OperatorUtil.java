/*
 * Determines which operator the current SIM belongs to. It first compares the SIM's MCC+MNC code
 * with three fixed code lists. When the code is empty or unlisted, it falls back to matching the
 * SIM operator name against Operator's display names. Both lookups go through the TelephonyManager
 * obtained from the shared ApplicationContext.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;

import java.util.Arrays;
import java.util.List;

public final class OperatorUtil {
    private static final String TAG = "OperatorUtil";
    /**
     * 中国电信SIM运营商代码（MCC+MNC）
     */
    private static final List<String> CT_IMSIS = Arrays.asList("46003", "46005", "46011");

    /**
     * 中国移动SIM运营商代码（MCC+MNC）
     */
    private static final List<String> CM_IMSIS = Arrays.asList("46000", "46002", "46004", "46007", "46008");

    /**
     * 中国联通SIM运营商代码（MCC+MNC）
     */
    private static final List<String> CU_IMSIS = Arrays.asList("46001", "46006", "46009");

    /**
     * 获取当前SIM卡所属运营商
     */
    public static Operator getOperator() {
        Operator result;
        // An empty code skips the lists and goes straight to the name lookup, which gives UN if
        // the name does not match either.
        String subscriberId = getSimOperatorImsi();
        if (TextUtils.isEmpty(subscriberId)) {
            return Operator.get(getSimOperatorName());
        }
        if (CT_IMSIS.contains(subscriberId)) {
            result = Operator.CT;
        } else if (CM_IMSIS.contains(subscriberId)) {
            result = Operator.CM;
        } else if (CU_IMSIS.contains(subscriberId)) {
            result = Operator.CU;
        } else {
            result = Operator.get(getSimOperatorName());
        }
        return result;
    }

    public static String getOperatorName() {
        return getOperator().getName();
    }

    private static String getSimOperatorImsi() {
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationContext.getInstance().
                getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no SIM code is available, which sends getOperator to the
        // name lookup.
        return telephonyManager.getSimOperator();
    }

    private static String getSimOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationContext.getInstance().
                getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String result = telephonyManager.getSimOperatorName();
        if (!TextUtils.isEmpty(result)) {
            // Removes spaces, so a name such as "China Mobile" becomes "ChinaMobile" and matches
            // CM in Operator.get.
            result = result.replaceAll(" ", "");
        }

        return result;
    }

}
