/*
 * Stores and reads one boolean checkbox state in the "agreement_status" preferences file, and
 * checks an agreement list for an entry whose id is "12". The static prefs handle is assigned only
 * in setAgeChecked. Until setAgeChecked has run in this process, isAgeChecked returns false, even
 * if a value was saved earlier.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;

public class AgreementPrefs {
    /**
     * Shared handle that setAgeChecked assigns. isAgeChecked reads through it and never opens the
     * preferences file itself.
     */
    public static SharedPreferences prefs;

    public static boolean isAgeChecked(Context context) {
        boolean isAgeCheck = false;
        if (context == null) {
            LogX.e("AgreementUIUtil_TAG", "context is null!", true);
            return false;
        }
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            isAgeCheck = sharedPreferences.getBoolean("key_agr_checkbox_status", false);
        }
        LogX.i("AgreementUIUtil_TAG", "isAgeChecked--->" + isAgeCheck, true);
        return isAgeCheck;
    }

    public static void setAgeChecked(Context context, boolean state) {
        if (context == null) {
            LogX.e("AgreementUIUtil_TAG", "context is null!", true);
            return;
        }
        // Mode 0 opens the app-private preferences file. Storing the handle here is what lets
        // later isAgeChecked calls see the saved value.
        SharedPreferences pref = context.getSharedPreferences("agreement_status", 0);
        prefs = pref;
        pref.edit().putBoolean("key_agr_checkbox_status", state).apply();
    }

    /**
     * Returns true for a null or empty list and when no entry has id "12". For example, ids
     * ["3","12"] give false and ids ["3","7"] give true.
     */
    public static final boolean isAgeAgreementMissing(ArrayList<Agreement> agreements) {
        if (agreements == null || agreements.size() <= 0) {
            return true;
        }
        Iterator<Agreement> it = agreements.iterator();
        while (it.hasNext()) {
            Agreement agreement = it.next();
            if ("12".equals(agreement.getId())) {
                return false;
            }
        }
        return true;
    }
}
