/*
 * OkHttp interceptor that stamps each outgoing request with IAP headers and then forwards it. The
 * headers carry the core version, language, charset, region, device model, whether the core runs
 * inside the device, the device type and an optional gray environment. When the response returns
 * and the request path contains an allowed prefix, it copies the response's grayenv header into
 * ConfigUtil. The device type is looked up lazily and kept in a static field shared by all
 * instances.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * description: 用于添加请求头
 */

public final class IapHeaderInterceptor implements Interceptor {

    /**
     * Shared across all interceptor instances and looked up again whenever it is still null or
     * empty.
     */
    public static String deviceType = null;
    /**
     * Matched as substrings of the request path; for example, "/iap/core/order" matches the first
     * entry.
     */
    public final List<String> allowedPaths = Arrays.asList("/iap/core", "/iap/client");

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IAPContext iapContext = IapServiceManagerUtils.getIAPContext();
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        IapLogUtils.printlnDebug("CommonInterceptor", StringBuilderUtil2.newStringBuilder("intercept ").append(request.url()).toString());
        // Each header is removed before it is added, so the request carries exactly one value and
        // any value the caller set is replaced.
        Request.Builder builder = request.newBuilder()
                .removeHeader("x-iap-coreVersionCode").addHeader("x-iap-coreVersionCode", iapContext.coreVersionCode())
                .removeHeader("x-iap-language").addHeader("x-iap-language", iapContext.language())
                .removeHeader("x-iap-charset").addHeader("x-iap-charset", iapContext.charset())
                .removeHeader("x-iap-region").addHeader("x-iap-region", iapEnv.getSerCountry())
                //增加机型标识
                .removeHeader("x-iap-model").addHeader("x-iap-model", Build.MODEL);
        // This header is always sent: "1" when isCoreInside is true, otherwise "0".
        builder.removeHeader("x-iap-honorDevice");
        if (iapContext.isCoreInside()) {
            builder.addHeader("x-iap-honorDevice", "1");
        } else {
            builder.addHeader("x-iap-honorDevice", "0");
        }

        if (TextUtils.isEmpty(deviceType)) {
            deviceType = DeviceUtil.getDeviceType();
        }
        builder.removeHeader("x-iap-deviceType").addHeader("x-iap-deviceType", deviceType);
        String env = iapEnv.gray();
        // The caller's iapenv header is always cleared. It is added back only when gray returns a
        // non-empty value.
        builder.removeHeader("iapenv");
        if (env != null && env.length() > 0) {
            builder.addHeader("iapenv", env);
        }

        // All headers must be set before proceeding; the gray handling below needs the response.
        Response response = chain.proceed(builder.build());
        IapLogUtils.printlnDebug("CommonInterceptor", request.url().url().getPath());
        // Stops at the first matching prefix, so the gray environment is stored at most once per
        // response. For other paths the stored value is left unchanged.
        for (String path : allowedPaths) {
            if (request.url().url().getPath().contains(path)) {
                // 涉及灰度相关，请勿删除
                ConfigUtil.setGrayEnv(response.header("grayenv"));
                break;
            }
        }
        return response;
    }
}
