/*
 * Turns a sign-in result Intent into a bind request for third account type "32". handleResult
 * parses the intent with AccountAuthManager. A missing or failed result, or a null local account,
 * shows a failure toast and calls onBindError. Otherwise a ThirdAuthInfo is cached under the open
 * id, and a BindThirdAccInfo built from the sign-in and the local account goes to
 * bindThirdAccount.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.BindThirdAccInfo;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * The answer of the sign-in that HnLoginAuth starts (request 8888) when the account binds it as a third
 * account ("32"): a signed-in account becomes the bind request's data, as HnLoginAuth caches a login's.
 */
public class BindResultHandler {
    private static final String TAG = "BindResultHandler";

    /**
     * Optional: with no callback set, handleResult still shows the toast or writes the cache, and
     * only the notification is skipped.
     */
    private Callback callback;

    /**
     * Gets the bind request of a signed-in account, or hears that the sign-in failed.
     */
    public interface Callback {
        void bindThirdAccount(BindThirdAccInfo info);

        void onBindError();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void handleResult(Intent data, Activity activity, String password, HnAccount hnAccount) {
        // A null intent is treated as a failed sign-in without calling the parser.
        Task<AuthAccount> authResultTask = data == null ? null : AccountAuthManager.parseAuthResultFromIntent(data);
        AuthAccount authAccount = (authResultTask != null && authResultTask.isSuccessful())
                ? authResultTask.getResult() : null;
        // Checked before any use of hnAccount below, so the bind info never lacks the local user
        // id or name.
        if (authAccount == null || hnAccount == null) {
            LogX.e(TAG, "sign in failed", true);
            UIUtil.showToast(activity, activity.getString(R.string.third_hw_login_failed));
            if (callback != null) {
                callback.onBindError();
            }
            return;
        }
        String openId = authAccount.getOpenId();
        String accessToken = authAccount.getAccessToken();
        // The open id fills both the first and last builder arguments; the third is an empty
        // string.
        ThirdAuthInfo thirdAuthInfo = new ThirdAuthInfo.Builder(openId, accessToken, "", openId)
                .addExtendInfo(authAccount.getDisplayName(), authAccount.getAvatarUriString(), authAccount.getEmail())
                .addThirdType("32").build();
        // Cached before the callback runs, so a bindThirdAccount handler can already look it up by
        // open id.
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(openId, thirdAuthInfo);

        // The password is the caller's, user id and name come from the local account, the third
        // user account is the union id rather than the open id, and the token secret is empty.
        BindThirdAccInfo info = new BindThirdAccInfo();
        info.setAccountType("32");
        info.setPassword(password);
        info.setAppID(HnAccountConstants.HNID_APPID);
        info.setUserId(hnAccount.getUserIdByAccount());
        info.setUserAccount(hnAccount.getAccountName());
        info.setThirdOpenID(openId);
        info.setThirdAccessToken(accessToken);
        info.setAccessTokenSecret("");
        info.setThirdUserAccount(authAccount.getUnionId());
        info.setNikeName(authAccount.getDisplayName());
        if (callback != null) {
            callback.bindThirdAccount(info);
        }
    }
}
