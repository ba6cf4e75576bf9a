/*
 * Checks whether a client holds a permission by calling AuthService and blocking until the
 * callback answers or a timeout passes. Permissions that are empty or local pass without any
 * request. The synchronous path waits up to one second on a latch. The asynchronous path runs that
 * same wait on a new thread but joins it for only 100 ms, so a slower answer counts as failure
 * while the thread keeps running.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.text.TextUtils;

import com.hihonor.cloudservice.auth.message.AuthRespCallback;
import com.hihonor.cloudservice.support.api.auth.AuthService;
import com.hihonor.cloudservice.support.api.entity.auths.AuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.CheckPermissionRequ;
import com.hihonor.hnid.common.constant.HnIDConstant;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 权限检查
 */
public class PermissionCheckUtil {
    private static final String TAG = "PermissionCheckUtil";

    private static boolean checkPermissionResult = false;

    private static boolean asyncCheckPermission(CheckPermissionRequ requ) {
        CheckPermissionThread checkPermissionThread = new CheckPermissionThread(requ);
        checkPermissionThread.start();
        try {
            // After the 100 ms join, getResult returns whatever the volatile result holds, false
            // by default; an answer that takes 500 ms therefore yields false here.
            checkPermissionThread.join(100L);
        } catch (InterruptedException e) {
            LogX.e(TAG, "InterruptedException", true);
        }
        return checkPermissionThread.getResult();
    }

    /**
     * Uses expired-time check flag 1 by default.
     */
    public static boolean checkPermission(String clientID, String permission, boolean isAsync) {
        // 默认过期时间检查标志为1
        return checkPermission(clientID, permission, 1, isAsync);
    }

    /** 判断是否只获取授权码 **/
    public static boolean isOnlyGetAuthCode(Set<String> scopeRequest, Set<String> permissionRequest) {
        boolean isOnlyGetAuthCode = false;
        // True only when no scopes are requested and the permission set holds exactly one entry,
        // the service auth code permission; with two permissions, or with any scope requested, the
        // result is false.
        if (CollectionUtil.isEmpty(scopeRequest) && CollectionUtil.isNotEmpty(permissionRequest)
            && 1 == permissionRequest.size()) {
            isOnlyGetAuthCode = permissionRequest.contains(
                "https://www.hihonor.com/auth/account/base.profile/serviceauthcode");
        }
        LogX.i(TAG, "isOnlyGetAuthCode:" + isOnlyGetAuthCode, true);
        return isOnlyGetAuthCode;
    }

    /** checkExpiredTimeFlag：过期时间检查标志 **/
    public static boolean checkPermission(String clientID, String permission, int checkExpiredTimeFlag, boolean isAsync) {
        // Defaults to passing; only a non-empty, non-local permission triggers a remote check.
        boolean isCheckPassed = true;
        LogX.i(TAG, "checkPermission start.", true);
        if (!TextUtils.isEmpty(permission) && !HnIDConstant.LocalPermiaaion.IS_LOCAL_PERMISSION.isLocalPermission(permission)) {
            CheckPermissionRequ requ = new CheckPermissionRequ(clientID, permission);
            requ.setCheckExpiredTimeFlag(checkExpiredTimeFlag);
            if (isAsync) {
                isCheckPassed = asyncCheckPermission(requ);
            } else {
                isCheckPassed = checkPermission(requ);
            }
            if (!isCheckPassed) {
                LogX.i(TAG, "CloudService CORE check failed ", true);
            }
        }
        return isCheckPassed;
    }

    private static boolean checkPermission(CheckPermissionRequ checkPermissionRequ) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The callback writes here and the latch release makes that write visible to the waiting
        // thread.
        AtomicBoolean requestResult = new AtomicBoolean(false);
        AuthService authService = new AuthService();
        authService.checkPermission(checkPermissionRequ, new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(AuthResp authResp) {
                if (authResp == null) {
                    LogX.i(TAG, "authResp is null.", true);
                    checkPermissionResult = false;
                    requestResult.set(false);
                } else {
                    checkPermissionResult = (0 == authResp.getRtnCode());
                    requestResult.set(0 == authResp.getRtnCode());
                    LogX.i(TAG, "checkPermission authResp.getRtnCode():" + authResp.getRtnCode(), true);
                }
                countDownLatch.countDown();
            }
        });
        boolean awaitValue = false;
        try {
            // await returns false on timeout, and the method then returns false even if the
            // callback arrives later.
            awaitValue = countDownLatch.await(1L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            checkPermissionResult = false;
            LogX.e(TAG, "checkPermission InterruptedException.", true);
        }
        LogX.i(TAG, "checkPermission awaitValue:" + awaitValue, true);
        // Passes only when the answer arrived in time and its return code was 0.
        return awaitValue && requestResult.get();
    }

    /**
     * 异步检查权限
     */
    public static class CheckPermissionThread extends Thread {
        private volatile boolean result = false;

        private CheckPermissionRequ requ;

        /**
         * 构造器
         */
        public CheckPermissionThread(CheckPermissionRequ requ) {
            this.requ = requ;
        }

        public boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // Runs the blocking one-second check off the caller's thread so that
            // asyncCheckPermission can give up after its shorter join.
            result = PermissionCheckUtil.checkPermission(requ);
        }
    }
}
