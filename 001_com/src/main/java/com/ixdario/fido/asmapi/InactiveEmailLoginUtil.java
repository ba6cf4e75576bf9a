/*
 * Builds and launches the Intent that opens CenterActivity for an account whose details sit in a
 * Bundle, either one passed in or one cached in HnIDMemCache. Both builders read userName,
 * nickName and accountAnonymous. They require userName and accountAnonymous to be non-empty and
 * return null otherwise, and callers launch only a non-null intent. startCenterActivityWithWay
 * stores the start-way ordinal in the intent before launching, and adjustStartWay picks that way
 * from the calling app id.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.framework.network.download.internal.utils.StringUtils;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountCenter.CenterActivity;

public class InactiveEmailLoginUtil {

    public static String TAG = "InactiveEmailLoginUtil";

    /**
     * Turns Default into FromApp only when the caller id is non-empty and differs from HNID_APPID,
     * ignoring case. Any other way, or Default with an empty or matching id, is returned
     * unchanged.
     */
    public static HnAccountConstants.StartActivityWay adjustStartWay(String fromApp, HnAccountConstants.StartActivityWay way) {
        LogX.i(TAG, "enter isFromAppDefault", true);
        if (HnAccountConstants.StartActivityWay.Default == way
                && !StringUtils.isEmpty(fromApp) && !HnAccountConstants.HNID_APPID.equalsIgnoreCase(fromApp)) {
            LogX.i(TAG, "is from AppDefault", true);
            return HnAccountConstants.StartActivityWay.FromApp;
        }
        return way;
    }


    /**
     * start CenterActivity with the account data in the given bundle
     */
    public static void startCenterActivity(final Activity activity, final Bundle inactiveEmailBundle, final int requestCode) {
        LogX.i(TAG, "start CenterActivity from " + activity.getClass().getSimpleName() + " requestCode:" + requestCode, true);

        // A null intent means the bundle was null or lacked the user name or the anonymous
        // account, so no activity is started.
        Intent intent = makeIntentFromBundle(activity, inactiveEmailBundle);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static Intent makeIntentFromBundle(Activity activity, Bundle inactiveEmailBundle) {
        LogX.i(TAG, "makeIntentFromBundle start.", true);
        if (inactiveEmailBundle == null) {
            return null;
        }
        String userName = inactiveEmailBundle.getString("userName");
        String nickName = inactiveEmailBundle.getString("nickName");
        String anonyAcc = inactiveEmailBundle.getString("accountAnonymous");
        // A missing flag reads as false, so bundles built outside the register path do not need to
        // set it.
        boolean isLoginFromRegister = inactiveEmailBundle.getBoolean("isLoginFromRegister", false);
        LogX.i(TAG, "isFromRegister: " + isLoginFromRegister, true);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(anonyAcc)) {
            LogX.e(TAG, "get user name or anonymous account from bundle null", true);
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(activity, CenterActivity.class);
        // The bundle's userName value is carried under the extra key accountName.
        intent.putExtra("accountName", userName);
        intent.putExtra("nickName", nickName);
        intent.putExtra("accountAnonymous", anonyAcc);
        intent.putExtra("isLoginFromRegister", isLoginFromRegister);
        return intent;
    }

    /**
     * start CenterActivity with the given intent and start way
     */
    public static void startCenterActivityWithWay(final Activity activity, HnAccountConstants.StartActivityWay startActivityWay, final int requestCode, Intent intent) {
        LogX.i(TAG, "start CenterActivity from " + activity.getClass().getSimpleName() + " requestCode:" + requestCode, true);
        if (intent == null || startActivityWay == null) {
            LogX.i(TAG, "intent is null or startActivityWay is null", true);
            return;
        }
        // The enum travels as its ordinal, so the receiver must map it back using the same
        // constant order.
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * make the CenterActivity intent from the inactive email bundle cached in HnIDMemCache
     */
    public static Intent makeIntentFromMemCache(final Activity activity) {
        BaseBundle inactiveEmailBundle = HnIDMemCache.getInstance(activity).getInactiveEmailBundle();
        // The cached bundle is used only when it exists and the cache reports it as valid.
        if (null == inactiveEmailBundle || !HnIDMemCache.getInstance(activity).isInactiveEmailBundleValid()) {
            LogX.e(TAG, "get inactive email bundle from HnIDMemCache failed", true);
            return null;
        }
        String userName = inactiveEmailBundle.getString("userName");
        String nickName = inactiveEmailBundle.getString("nickName");
        String anonyAcc = inactiveEmailBundle.getString("accountAnonymous");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(anonyAcc)) {
            LogX.e(TAG, "get user name or anonymous account from bundle null", true);
            return null;
        }

        Intent intent = new Intent();
        intent.setClass(activity, CenterActivity.class);
        // Unlike makeIntentFromBundle, this intent clears the activities above an existing
        // CenterActivity and carries no isLoginFromRegister extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("accountName", userName);
        intent.putExtra("nickName", nickName);
        intent.putExtra("accountAnonymous", anonyAcc);
        return intent;
    }
}
