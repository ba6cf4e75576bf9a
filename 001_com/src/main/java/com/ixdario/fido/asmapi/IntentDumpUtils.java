/*
 * Builds a short diagnostic string for an intent. It lists the names in the apiNoScopeFieldList
 * extra and, for each extra holding a String, only the key and the value's length, never the value
 * itself.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.util.CollectionUtil;

import java.util.List;

public final class IntentDumpUtils {
    /**
     * A null intent gives an empty string. For list [a, b] plus a String extra name="abc" the
     * result is "no permission field[a,b];bundle_data{name:3,};". The list extra is not a String,
     * so the bundle part skips it.
     */
    public static String describeIntent(Intent intent) {
        StringBuilder stringBuilder = new StringBuilder();
        if (intent != null) {
            List<String> asStringList = intent.getStringArrayListExtra("apiNoScopeFieldList");
            if (!CollectionUtil.isEmpty(asStringList)) {
                StringBuilder noPermissionFields = new StringBuilder();
                for (String filed : asStringList) {
                    // The comma goes before every name except the first, so there is no trailing
                    // separator.
                    if (noPermissionFields.length() == 0) {
                        noPermissionFields.append(filed);
                    } else {
                        noPermissionFields.append(",").append(filed);
                    }
                }
                stringBuilder.append("no permission field[").append(noPermissionFields).append("];");
            }
            stringBuilder.append(describeBundle(intent.getExtras()));
        }
        return stringBuilder.toString();
    }

    /**
     * A null or empty bundle gives an empty string; entries follow keySet order, each with a
     * trailing comma, and non-String values are skipped.
     */
    public static String describeBundle(Bundle bundle) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bundle != null && !bundle.isEmpty()) {
            stringBuilder.append("bundle_data{");
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    stringBuilder.append(key + ":" + ((String) value).length() + ",");
                }
            }
            stringBuilder.append("};");
        }
        return stringBuilder.toString();
    }
}
