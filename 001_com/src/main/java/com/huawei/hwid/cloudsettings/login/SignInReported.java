/*
 * Builds short log strings that describe auth results without exposing their values. String
 * entries become key and length pairs, and a sign-in response intent also lists its fields that
 * lack scope permission.
 */
package com.huawei.hwid.cloudsettings.login;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.util.CollectionUtil;

import java.util.List;

public final class SignInReported {
    private SignInReported() {
    }

    /**
     * Example: a bundle holding a 20-character access_token and a non-string entry gives
     * "bundle_data{access_token:20,};". A null or empty bundle gives an empty string.
     */
    public static String parseAuthBundle(Bundle data) {
        StringBuilder report = new StringBuilder();
        if (data != null && !data.isEmpty()) {
            report.append("bundle_data{");
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    report.append(key + ":" + ((String) value).length() + ",");
                }
            }
            report.append("};");
        }
        return report.toString();
    }

    public static String parseSignInRespIntent(Intent data) {
        StringBuilder report = new StringBuilder();
        if (data != null) {
            // Example: the list [a, b] becomes "no permission field[a,b];", followed by the extras
            // summary; a null or empty list adds nothing.
            List<String> apiNoScopeFieldList = data.getStringArrayListExtra("apiNoScopeFieldList");
            if (!CollectionUtil.isEmpty(apiNoScopeFieldList)) {
                StringBuilder noScopePermissionFiles = new StringBuilder();
                for (String noScopePermissionFile : apiNoScopeFieldList) {
                    // A comma goes only between entries, by checking whether anything has been
                    // appended yet.
                    if (noScopePermissionFiles.length() == 0) {
                        noScopePermissionFiles.append(noScopePermissionFile);
                    } else {
                        noScopePermissionFiles.append(",");
                        noScopePermissionFiles.append(noScopePermissionFile);
                    }
                }
                report.append("no permission field[");
                report.append(noScopePermissionFiles);
                report.append("];");
            }
            // Null extras are handled by parseAuthBundle, which then adds nothing.
            report.append(parseAuthBundle(data.getExtras()));
        }
        return report.toString();
    }
}
