package com.hihonor.iap.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AppContextHolder2;

import java.util.Locale;

/**
 * A mobile network code (MCC and MNC, as the first digits of an IMSI). Its country is the one the
 * platform derives from the same MCC for the SIM's or the serving network's operator.
 */
public final class MccMnc {
    private final int mcc;

    private final int mnc;

    public MccMnc(int mcc, int mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    /**
     * The ISO 3166 country of the MCC in lower case, or "" when neither operator of this device
     * has that MCC.
     */
    public String isoCountryCode() {
        Context context = AppContextHolder2.getInstance().getContext();
        TelephonyManager telephony = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return "";
        }
        String prefix = String.format(Locale.ROOT, "%03d", mcc);
        if (startsWith(telephony.getSimOperator(), prefix)) {
            return telephony.getSimCountryIso();
        }
        if (startsWith(telephony.getNetworkOperator(), prefix)) {
            return telephony.getNetworkCountryIso();
        }
        return "";
    }

    private static boolean startsWith(String operator, String prefix) {
        return !TextUtils.isEmpty(operator) && operator.startsWith(prefix);
    }
}
