/*
 * Adds caller-identity headers to each IAP request before passing it down the interceptor chain.
 * It reads the package name the caller put in the header and looks up the name of the calling uid.
 * BusinessChecker then adds its header for that uid name, and a signature hash of the resolved
 * caller package is stored under x-iap-certFingerprint.
 */
package com.ixdario.fido.asmapi;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.dispatcher.config.BusinessChecker;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Objects;

/**
 * 传参拦截器
 */
public final class AppendHeaderInterceptor implements Interceptor2 {

    @Override
    @Nullable
    public final ApiResponse intercept(@NonNull Chain chain) {
        Dispatcher.InterceptorChain realChain = (Dispatcher.InterceptorChain) chain;
        IapRequest request = realChain.request;
        Bundle header = request.message.getHeader();
        Objects.requireNonNull(header);
        String packageName = header.getString("x-iap-packageName", "");
        PackageManager packageManager = AppContextHolder2.getInstance().getContext().getPackageManager();
        String pkgNameForCallingUid = packageManager.getNameForUid(request.callingUid);
        IapLogUtils.printlnDebug("AppendHeaderInterceptor", "pkgName = "
            + packageName + " pkgNameForCallingUid = " + pkgNameForCallingUid);
        BusinessChecker.addHeader(header, pkgNameForCallingUid);
        header.putString("x-iap-certFingerprint",
            HeaderUtils.getSignatureHash(
                packageOfCaller(packageManager, request.callingUid, packageName, pkgNameForCallingUid)));
        return realChain.proceed(realChain.request);
    }

    /**
     * Returns the claimed package only when it is among the packages the system lists for the uid;
     * otherwise, or when either value is null, the getNameForUid name is used. For example,
     * claimed "a.b" with uid packages {"a.b","c.d"} gives "a.b".
     */
    private static String packageOfCaller(PackageManager packageManager, int uid, String claimed,
        String nameForUid) {
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages != null && claimed != null) {
            for (String pkg : packages) {
                if (claimed.equals(pkg)) {
                    return claimed;
                }
            }
        }
        return nameForUid;
    }
}
