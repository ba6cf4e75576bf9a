package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AppVersionUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the OkHttp interceptor that adds the headers shared by every request.
 */
public class HeaderInterceptors {

    /**
     * Adds the x-uuid header and, when the request has none, the apkVer header.
     */
    public static class HeaderInterceptor implements Interceptor {
        private String apkVersion;
        private String uuidOverride;

        /**
         * @param context      context used to read the apk version
         * @param uuidOverride uuid sent instead of the stored one, may be empty
         */
        public HeaderInterceptor(Context context, String uuidOverride) {
            // Read once at construction, so later version changes are only sent by a newly built
            // interceptor.
            apkVersion = AppVersionUtil.getVersionCode(context) + "";
            this.uuidOverride = uuidOverride;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            String uuid;
            // An empty or null override falls back to the stored uuid, which is null before
            // DeviceIdentity.init.
            if (TextUtils.isEmpty(uuidOverride)) {
                uuid = DeviceIdentity.getUuid();
            } else {
                uuid = uuidOverride;
            }
            Request.Builder builder = original.newBuilder();
            // Checked on the original request so that a caller-supplied apkVer is kept and not
            // duplicated.
            boolean apkVersionEmpty = TextUtils.isEmpty(original.header("apkVer"));
            // With no uuid available, x-uuid is left out entirely rather than sent empty.
            if (!TextUtils.isEmpty(uuid)) {
                builder.addHeader("x-uuid", uuid);
            }
            if (apkVersionEmpty) {
                builder.addHeader("apkVer", apkVersion);
            }
            return chain.proceed(builder.build());
        }
    }
}
