/*
 * Builds short diagnostic strings from sign-in data. parseSignInRespIntent writes any comma-joined
 * no-permission field list first, then appends parseAuthBundle's summary of the intent's extras.
 * That summary records each String extra's key and the length of its value, never the value
 * itself. Both methods return an empty string for null input.
 */
package com.hihonor.cloudservice.hnid.api.utils;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.util.CollectionUtil;

import java.util.List;

public final class SignInReported {
    private SignInReported() {
    }

    /**
     * Generate the dfr string in the CloudService DFR scenario.
     */
    public static String parseAuthBundle(Bundle bundle) {
        StringBuilder dfr = new StringBuilder();
        // A null or empty bundle yields "" with no braces, while a bundle holding no String values
        // still yields "bundle_data{};".
        if (bundle != null && !bundle.isEmpty()) {
            dfr.append("bundle_data{");
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    // Only the length plus a comma is kept, so key "code" with value "abc" gives
                    // "code:3,", and the last entry keeps its comma before "};".
                    String values = ((String) value).length() + ",";
                    dfr.append(key + ":" + values);
                }
            }
            dfr.append("};");
        }
        return dfr.toString();
    }

    /**
     * Generate the dfr string in the CloudService DFR scenario.
     */
    public static String parseSignInRespIntent(Intent intent) {
        StringBuilder signInRespStr = new StringBuilder();
        if (intent != null) {
            List<String> noScopeFieldList =
                    intent.getStringArrayListExtra("apiNoScopeFieldList");
            if (!CollectionUtil.isEmpty(noScopeFieldList)) {
                StringBuilder noScopeField = new StringBuilder();
                for (String scopeField : noScopeFieldList) {
                    // The comma goes before every item after the first, so ["openid","email"]
                    // becomes "openid,email" with no trailing comma.
                    if (noScopeField.length() == 0) {
                        noScopeField.append(scopeField);
                    } else {
                        noScopeField.append(",");
                        noScopeField.append(scopeField);
                    }
                }
                signInRespStr.append("no permission field[");
                signInRespStr.append(noScopeField);
                signInRespStr.append("];");
            }
            // The extras still contain apiNoScopeFieldList, but as a list it is not a String, so
            // parseAuthBundle skips it.
            signInRespStr.append(parseAuthBundle(intent.getExtras()));
        }
        return signInRespStr.toString();
    }
}
