// Stand-in for the OAID (advertising identifier) client. The identifier comes from a device service that is not
// had, so a query fails with an IOException, as it does on a device without that service.
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("advertising id service unavailable");
    }

    public static final class Info {
        private final String id;

        private final boolean limit;

        public Info(String id, boolean limit) {
            this.id = id;
            this.limit = limit;
        }

        public String getId() {
            return id;
        }

        public boolean isLimit() {
            return limit;
        }
    }
}
