/*
 * Caches one a_2 per package name and GrsBaseInfo uniqueCode, creating it on the first request. A
 * cached entry is replaced when its o check against an a_2 built from the new info returns false.
 * All access runs under LOCK, so two threads can't both build an entry for the same key.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsInstanceProvider {
    public static final Object LOCK = new Object();
    public static final Map<String, a_2> instanceCache = new ConcurrentHashMap<>(16);

    public static a_2 getInstance(GrsBaseInfo grsBaseInfo, Context context) {
        synchronized (LOCK) {
            int uniqueCode = grsBaseInfo.uniqueCode();
            Map<String, a_2> map = instanceCache;
            // The key is the package name with uniqueCode appended as text; for example, "app" and
            // 42 give "app42".
            a_2 client = map.get(context.getPackageName() + uniqueCode);
            if (client != null) {
                boolean matches = client.o(new a_2(grsBaseInfo));
                if (!matches) {
                    client = new a_2(context, grsBaseInfo);
                    map.put(context.getPackageName() + uniqueCode, client);
                }
            } else {
                client = new a_2(context, grsBaseInfo);
                map.put(context.getPackageName() + uniqueCode, client);
            }
            return client;
        }
    }
}
