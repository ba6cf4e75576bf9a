/*
 * Gatekeeper for IAP requests: it checks the header bundle and the caller before letting the
 * request continue down the chain. A request with a missing header, or from a caller that fails
 * the package check, gets an error response built from code 80104 instead. The chain must be a
 * Dispatcher.InterceptorChain, because it is cast to one.
 */
package com.ixdario.fido.asmapi;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.dispatcher.config.BusinessChecker;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Objects;

public final class CommonParamsInterceptor implements Interceptor2 {

    @Override
    @Nullable
    public final ApiResponse intercept(@NonNull Chain chain) {
        Dispatcher.InterceptorChain realChain = (Dispatcher.InterceptorChain) chain;
        IapRequest request = realChain.request;
        BaseBundle b = request.message.getHeader();
        Objects.requireNonNull(b);
        // Each of the three string headers must be non-empty. The loop stops at the first empty
        // one, so only that key is logged.
        String[] strArr = {"x-iap-appid", "x-iap-packageName", "x-iap-sdkVersionName"};
        boolean headerInvalid = false;
        for (int i = 0; i < 3; i++) {
            String key = strArr[i];
            if (TextUtils.isEmpty(b.getString(key))) {
                IapLogUtils.printlnError("CommonParamsInterceptor", "header check " + key + " = null");
                headerInvalid = true;
                break;
            }
        }
        // BaseBundle.getInt returns 0 for an absent key, so a missing or zero sdkVersionCode fails
        // in the same way.
        if (b.getInt("x-iap-sdkVersionCode") == 0) {
            headerInvalid = true;
        }
        boolean callerRejected = true;
        if (!headerInvalid) {
            String string = b.getString("x-iap-packageName");
            // The package name resolved from the calling uid is compared with the declared
            // x-iap-packageName header.
            String nameForUid = AppContextHolder2.getInstance().getContext().getPackageManager().getNameForUid(request.callingUid);
            IapLogUtils.printlnInfo("CommonParamsInterceptor", "pkgName = " + string + " callingPkgName = " + nameForUid);
            // Accept own process, quick apps/games, or a caller matching the declared package
            if (android.os.Process.myUid() == request.callingUid || BusinessChecker.isQuickProduct(nameForUid) || TextUtils.equals(nameForUid, string)) {
                callerRejected = false;
            } else {
                IapLogUtils.printlnInfo("CommonParamsInterceptor", "NOT QUICK APP OR QUICK GAME!");
            }
            // From here headerInvalid means "reject". A caller that passes none of the three
            // checks gets the same 80104 response as a bad header.
            headerInvalid = callerRejected;
        }
        if (headerInvalid) {
            return new ApiResponse(request, ErrorUtils.generateApiException(80104), null);
        }
        return realChain.proceed(request);
    }
}
