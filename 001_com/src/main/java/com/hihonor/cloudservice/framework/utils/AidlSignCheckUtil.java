/*
 * Checks an AIDL caller in two steps and reports an int result through ISignCheckCallback. First
 * the claimed package must belong to the calling uid and an HnAccount must be cached; failures
 * here report 8 or 2001 at once. Otherwise AuthBySign runs the signature check, and its
 * SignCheckCallback reports -1 on a match or the code from getCheckSignErrorResult on a mismatch.
 */
package com.hihonor.cloudservice.framework.utils;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import com.ixdario.fido.asmapi.SignCheckCallback;
import com.hihonor.cloudservice.framework.ISignCheckCallback;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.util.Arrays;
import java.util.List;

public class AidlSignCheckUtil {
    private static final String TAG = "AidlSignCheckUtil";

    /**
     * 检查APP签名
     *
     * @param context       context
     * @param packageName   packageName
     * @param signCallback  异步结果
     */
    public static void checkAppSign(Context context, String packageName,
        ISignCheckCallback signCallback) {
        LogX.i(TAG, "checkAppSign", true);
        // Binder.getCallingUid only names the remote caller while an incoming binder call is being
        // handled, so this must run on that call's thread.
        String[] pkgNameList = context.getPackageManager()
            .getPackagesForUid(Binder.getCallingUid());
        List<String> pkgNames =
            pkgNameList != null ? Arrays.asList(pkgNameList) : null;
        /* 包名校验异常 */
        if (packageName == null || pkgNames == null || !pkgNames.contains(packageName)) {
            LogX.e(TAG, "params error", true);
            signCallback.onResult(8);
            return;
        }
        /* 获取HnAccount账户对象 */
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            LogX.e(TAG, "HnAccount is null", true);
            signCallback.onResult(2001);
            return;
        }
        int siteId = hnAccount.getSiteIdByAccount();
        boolean onSiteGrs = true;
        AuthBySign authBySign = new AuthBySign(context, packageName, onSiteGrs, siteId,
            new SignCheckCallback(packageName, context) {
                @Override
                public void onSignMatched(Bundle params) {
                    LogX.i(TAG, "onSignMatched", true);
                    signCallback.onResult(-1);
                }

                @Override
                public void onSignNotMatched(Bundle params) {
                    LogX.i(TAG, "onSignNotMatched", true);
                    signCallback.onResult(getCheckSignErrorResult(params));

                    // The caller's callback gets its result before the superclass handling runs.
                    super.onSignNotMatched(params);
                }
            });
        authBySign.startCheck(true);
    }

    /* 429 from the server is passed through, anything else maps to 1 */
    public static int getCheckSignErrorResult(Bundle params) {
        if (params != null) {
            ErrorStatus errorStatus = params.getParcelable("requestError");
            if (errorStatus != null && errorStatus.getErrorCode() == 429) {
                return 429;
            }
        }
        return 1;
    }
}
