/*
 * Builds short summary strings from a sign-in response Intent. The field names under
 * apiNoScopeFieldList are joined by commas, and then each String extra is reduced to its key and
 * length, so extra values themselves are never written.
 */
package com.huawei.hms.hwid.api.utils;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.util.CollectionUtil;

import java.util.List;

public final class SignInReported {

    /**
     * Non-String values are skipped, a null or empty bundle yields an empty string, and every
     * entry keeps a trailing comma. For example, key a holding "xy" gives bundle_data{a:2,};
     */
    public static String parseAuthBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (!(bundle == null || bundle.isEmpty())) {
            sb.append("bundle_data{");
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    sb.append(str + ":" + ((String) obj).length() + ",");
                }
            }
            sb.append("};");
        }
        return sb.toString();
    }

    public static String parseSignInRespIntent(Intent intent) {
        StringBuilder sb = new StringBuilder();
        if (intent != null) {
            List<String> stringArrayListExtra = intent.getStringArrayListExtra("apiNoScopeFieldList");
            if (!CollectionUtil.isEmpty(stringArrayListExtra)) {
                StringBuilder sb2 = new StringBuilder();
                for (String str : stringArrayListExtra) {
                    // Testing the builder length keeps a comma off the front, so the list [a, b]
                    // becomes a,b.
                    if (sb2.length() == 0) {
                        sb2.append(str);
                    } else {
                        sb2.append(",");
                        sb2.append(str);
                    }
                }
                sb.append("no permission field[");
                sb.append(sb2);
                sb.append("];");
            }
            sb.append(parseAuthBundle(intent.getExtras()));
        }
        return sb.toString();
    }
}
