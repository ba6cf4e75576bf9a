/*
 * Maps the SIM card to a carrier entry of the Operator enum. getOperator first matches the MCC+MNC
 * code from TelephonyManager against three fixed code lists. If nothing matches, it falls back to
 * the SIM operator name with spaces removed. Both lookups read TelephonyManager through the shared
 * ApplicationContext, which must be set up before any call.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Operator information related operations
 *
 */
public final class OperatorUtil {

    public static final String TAG = "OperatorUtil";

    /**
     * Exact MCC+MNC strings compared with List.contains, so a code must match in full; no prefix
     * matching is done.
     */
    public static final List<String> CT_IMSIS =
            Arrays.asList("46003", "46005", "46011");

    public static final List<String> CM_IMSIS =
            Arrays.asList("46000", "46002", "46004", "46007", "46008");

    public static final List<String> CU_IMSIS = Arrays.asList("46001", "46006", "46009");

    /**
     * get Operator Enum
     *
     * @return operator
     */
    public static Operator getOperator() {
        String simOperatorIMSI = getSimOperatorImsi();
        if (!TextUtils.isEmpty(simOperatorIMSI)) {
            if (CT_IMSIS.contains(simOperatorIMSI)) {
                return Operator.CT;
            }

            if (CM_IMSIS.contains(simOperatorIMSI)) {
                return Operator.CM;
            }

            if (CU_IMSIS.contains(simOperatorIMSI)) {
                return Operator.CU;
            }
        }

        // Fallback by name: "China Mobile" becomes "ChinaMobile" and Operator.get matches it
        // case-insensitively to CM. An empty or unmatched name gives UN.
        return Operator.get(getSimOperatorName());
    }

    /**
     * get operator name
     *
     * @return name
     */
    public static String getOperatorName() {
        return getOperator().getName();
    }

    /**
     * get  MCC+MNC code
     *
     * @return MCC+MNC code of the SIM operator
     */
    public static String getSimOperatorImsi() {
        TelephonyManager manager =
                (TelephonyManager) ApplicationContext.getInstance().getContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
        return manager.getSimOperator();
    }

    /**
     * get operator name
     *
     * @return name
     */
    public static String getSimOperatorName() {
        TelephonyManager manager =
                (TelephonyManager) ApplicationContext.getInstance().getContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
        String operatorName = manager.getSimOperatorName();
        if (!TextUtils.isEmpty(operatorName)) {
            // Every space is removed, not just leading or trailing ones, so spaced display names
            // can equal the enum's names.
            operatorName = operatorName.replaceAll(" ", "");
        }
        return operatorName;
    }
}
