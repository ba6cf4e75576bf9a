/*
 * Publishes the account's login state as an encrypted string in the secure system setting
 * "account_login_state". savaLoginStatus is the entry point. Under one lock it skips repeated
 * calls and requires WRITE_SECURE_SETTINGS. It clears the setting for invalid or level-0 states;
 * otherwise it joins status and level with "&", encrypts the result and writes it. The encryption
 * inputs come from the SHA-256 signing signature of the "com.hihonor.id" package, and failed
 * writes are retried using a counter shared by the singleton.
 */
package com.hihonor.hnid.common.util.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.util.AesManger;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 登录状态工具类
 */
public class LoginStateManagerUtil {
    private static final String TAG = "LoginStateManagerUtil";

    /**
     * Number of retries after the first thrown write, which allows at most four attempts per
     * write.
     */
    private static final int SETTING_WRITE_MAX_NUM = 3;

    private static final String REGEX = "&";

    private static final Object lock = new Object();

    private final AtomicInteger writeNumAtomic = new AtomicInteger(0);

    private static volatile LoginStateManagerUtil mInstance;

    /**
     * Accepted status&level pairs. Any other combination, including one with a null part, clears
     * the setting instead of being written.
     */
    private static final List<String> loginCombination = new ArrayList<>();

    /**
     * Last values accepted after the permission check, used to drop repeated identical calls.
     */
    private volatile String mLastLoginStatus;

    private volatile String mLastLoginLevel;

    static {
        loginCombination.add("true&0");
        loginCombination.add("true&1");
        loginCombination.add("false&-1");
        loginCombination.add("false&2");
    }

    private LoginStateManagerUtil() {
    }

    private void dataEncryptAndWrite(Context context, String content) {
        // The signature is passed to encrypt together with its first 12 bytes as the nonce, so
        // both stay fixed for a given signing certificate.
        byte[] signature = PackageUtils.getSHA256Signature(context, "com.hihonor.id");
        if (signature == null) {
            LogX.i(TAG, "sha256Signature is null", true);
            return;
        }
        byte[] nonce = Arrays.copyOfRange(signature, 0, 12);
        String encryptContent = "";
        try {
            encryptContent = AesManger.getInstance().encrypt(content, signature, nonce);
        } catch (Throwable e) {
            LogX.e(TAG, "savaLoginStatus Exception : " + e.getClass().getSimpleName(), true);
        }

        // Any encryption failure leaves the result empty, so nothing is written and the setting
        // keeps its old value.
        if (TextUtils.isEmpty(encryptContent)) {
            LogX.i(TAG, "savaLoginStatus content is null", true);
            return;
        }
        writeLoginStatus(context, encryptContent);
    }

    public static LoginStateManagerUtil getInstance() {
        if (mInstance == null) {
            synchronized (LoginStateManagerUtil.class) {
                if (mInstance == null) {
                    mInstance = new LoginStateManagerUtil();
                }
            }
        }
        return mInstance;
    }

    private boolean hasWriteSettingPermission(Context context) {
        return BaseUtil.checkSelfPermission(context,
                android.Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * String.valueOf turns null into "null", so a null part never matches; for example
     * ("true","1") gives "true&1", which is accepted.
     */
    private boolean isLoginValid(String loginStatus, String loginLevel) {
        String combinationStr = String.valueOf(loginStatus) + "&" + String.valueOf(loginLevel);
        LogX.i(TAG, "isLoginValid ：" + combinationStr, true);
        return loginCombination.contains(combinationStr);
    }

    /**
     * Each thrown exception increments writeNumAtomic and calls this method again while the count
     * is at most 3. The count goes 1, 2, 3 and then 4, which stops after the fourth attempt. A
     * success or the final failure resets the count to 0.
     */
    private void writeLoginStatus(Context context, String content) {
        // only a thrown exception triggers a retry
        boolean isWriteFailed = false;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            boolean result = Settings.Secure.putString(contentResolver, "account_login_state", content);
            LogX.i(TAG, "writeLoginStatus result : " + result, true);
        } catch (Throwable e) {
            LogX.e(TAG, "savaLoginStatus Exception : " + e.getClass().getSimpleName()
                + " num is " + writeNumAtomic.get(), true);
            writeNumAtomic.addAndGet(1);
            isWriteFailed = true;
        }
        if (isWriteFailed && writeNumAtomic.get() <= SETTING_WRITE_MAX_NUM) {
            writeLoginStatus(context, content);
        } else {
            writeNumAtomic.set(0);
        }
    }

    public void savaLoginStatus(Context context, String loginStatusInfo, String loginLevel) {
        if (context == null) {
            LogX.e(TAG, "savaLoginStatus context is null", true);
            return;
        }
        synchronized (lock) {
            // Both fields start as null, so a first call with a null status and a null level is
            // skipped as a repeat.
            if (TextUtils.equals(loginStatusInfo, mLastLoginStatus) && TextUtils.equals(loginLevel, mLastLoginLevel)) {
                LogX.i(TAG, "Repeated calls savaLoginStatus", true);
                return;
            }
            LogX.i(TAG, "savaLoginStatus", true);
            // Without the permission the method returns before recording the values, so the same
            // state is tried again on the next call.
            if (!hasWriteSettingPermission(context)) {
                return;
            }
            // The values are recorded before the write, so a later identical call is skipped even
            // if encryption or writing did not succeed.
            mLastLoginStatus = loginStatusInfo;
            mLastLoginLevel = loginLevel;
            // Level "0" passes isLoginValid as "true&0" but is still stored as an empty string,
            // the same as an invalid pair.
            if (!isLoginValid(loginStatusInfo, loginLevel) || TextUtils.equals(loginLevel, "0")) {
                try {
                    LogX.i(TAG, "Save login status as low level or invalid", true);
                    ContentResolver cr = context.getContentResolver();
                    Settings.Secure.putString(cr, "account_login_state", "");
                } catch (Exception e) {
                    LogX.e(TAG, "savaLoginStatus Exception : " + e.getClass().getSimpleName(), true);
                }
                return;
            }
            // For example ("false","2") becomes "false&2" before encryption.
            if (!TextUtils.isEmpty(loginLevel)) {
                loginStatusInfo = loginStatusInfo + REGEX + loginLevel;
            }
            dataEncryptAndWrite(context, loginStatusInfo);
            LogX.i(TAG, "write complete " + loginStatusInfo, true);
        }
    }

}
