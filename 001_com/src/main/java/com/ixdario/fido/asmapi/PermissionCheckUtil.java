/*
 * Decides whether a package holds a requested scope by asking AuthService. It either waits up to
 * one second for the callback, or runs that same wait on a helper thread that is given only 100
 * milliseconds. checkPermissionForPackage picks the path, checkPermissionSync turns the
 * asynchronous callback into a return value with a CountDownLatch, and PermissionCheckThread
 * carries the result back across threads. Each callback result is also copied into the shared
 * permissionGranted field. isOnlyAuthCodeRequested separately tests whether a scope request
 * consists of exactly one fixed scope.
 */
package com.ixdario.fido.asmapi;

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

/**
 * 权限检查工具类
 */
public class PermissionCheckUtil {
    private static final String TAG = "PermissionCheckUtil";

    /**
     * Shared by every call. The callback in checkPermissionSync writes it; each call returns the
     * result held for that call alone.
     */
    public static boolean permissionGranted = false;

    /**
     * Stores the value and returns it, so the callback sets the shared field in one step.
     */
    public static boolean setPermissionGranted(boolean permission) {
        PermissionCheckUtil.permissionGranted = permission;
        return permissionGranted;
    }

    /**
     * 查询Cloud是否有权限
     *
     * @param checkPermissionRequ checkPermissionRequ
     * @return boolean
     */
    public static boolean checkPermissionCloud(CheckPermissionRequ checkPermissionRequ) {
        return checkPermissionSync(checkPermissionRequ);
    }

    /**
     * 有超时的权限判定
     *
     * @param checkPermissionRequ 权限判定请求入参
     * @return 是否有权限
     */
    public static boolean checkPermissionWithTimeout(CheckPermissionRequ checkPermissionRequ) {
        // A fresh thread runs the full one-second check, but this method waits only 100 ms for it.
        // If the thread has not finished, its result is still the initial false, and the thread
        // may keep running after this method returns.
        PermissionCheckThread permissionCheckThread = new PermissionCheckThread(checkPermissionRequ);
        permissionCheckThread.start();
        try {
            // 最多等待检查线程100毫秒
            permissionCheckThread.join(100L);
        } catch (InterruptedException e) {
            // An interrupt is logged, and the thread's current result is still returned.
            LogX.e(TAG, "InterruptedException", true);
        }
        return permissionCheckThread.getResult();
    }

    /**
     * 同步权限判定，最多等待回调1秒，超时或被中断时返回false
     *
     * @param checkPermissionRequ 入参
     * @return 返回值
     */
    public static boolean checkPermissionSync(CheckPermissionRequ checkPermissionRequ) {
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback write a result that this method reads
        // after the latch opens.
        final boolean[] granted = {false};
        AuthService authService = new AuthService();
        authService.checkPermission(checkPermissionRequ, new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(AuthResp authResp) {
                if (authResp == null) {
                    LogX.i(TAG, "authResp is null.", true);
                    setPermissionGranted(false);
                } else {
                    // Only return code 0 counts as granted.
                    granted[0] = authResp.getRtnCode() == 0;
                    setPermissionGranted(granted[0]);
                    LogX.i(TAG, "checkPermission authResp.getRtnCode():" + authResp.getRtnCode(), true);
                }
                // The latch is released on both branches, so a null response ends the wait at once
                // with granted still false.
                latch.countDown();
            }
        });
        boolean awaitValue = true;
        try {
            awaitValue = latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            awaitValue = false;
            permissionGranted = false;
            LogX.e(TAG, "checkPermission InterruptedException.", true);
        }
        LogX.i(TAG, "checkPermission awaitValue:" + awaitValue, true);
        if (!awaitValue) {
            // A timeout or interrupt returns false even if a late callback later sets granted.
            return false;
        }
        return granted[0];
    }

    /**
     * 判定是否有scope权限
     *
     * @param packageName      包名
     * @param scopeStr         scope字符串
     * @param timeFlag         检查过期时间的标记
     * @param isTimeoutRequest 是否超时请求
     * @return true 有权限 false 无权限
     */
    public static boolean checkPermissionForPackage(String packageName, String scopeStr, int timeFlag,
        boolean isTimeoutRequest) {
        boolean isGranted = true;
        LogX.i(TAG, "checkPermission start.", true);
        // An empty scope, or one classed as a local permission, skips the remote check and is
        // treated as granted.
        if (!TextUtils.isEmpty(scopeStr) && !HnIDConstant.LocalPermiaaion.IS_LOCAL_PERMISSION.isLocalPermission(
            scopeStr)) {
            CheckPermissionRequ checkPermissionRequ = new CheckPermissionRequ(packageName, scopeStr);
            // 检查过期时间的标记
            checkPermissionRequ.setCheckExpiredTimeFlag(timeFlag);
            if (isTimeoutRequest) {
                isGranted = checkPermissionWithTimeout(checkPermissionRequ);
            } else {
                isGranted = checkPermissionSync(checkPermissionRequ);
            }
            if (!isGranted) {
                LogX.i(TAG, "CloudService CORE check failed ", true);
            }
        }
        return isGranted;
    }

    /**
     * 判定是否只请求AuthorizationCode
     *
     * @param libScopes  libScopes
     * @param hnIdScopes hnIdScopes
     * @return 是否只请求AuthorizationCode
     */
    public static boolean isOnlyAuthCodeRequested(Set<String> libScopes, Set<String> hnIdScopes) {
        boolean rs = false;
        // True only when libScopes is empty and hnIdScopes holds exactly one entry equal to the
        // service-auth-code scope; two entries give false even if one of them is that scope.
        if (CollectionUtil.isEmpty(libScopes) && CollectionUtil.isNotEmpty(hnIdScopes) && 1 == hnIdScopes.size()) {
            rs = hnIdScopes.contains("https://www.hihonor.com/auth/account/base.profile/serviceauthcode");
        }
        LogX.i(TAG, "isOnlyGetAuthCode:" + rs, true);
        return rs;
    }

    /**
     * 在单独线程中检查权限
     */
    public static class PermissionCheckThread extends Thread {
        private CheckPermissionRequ requ;

        /**
         * Marked volatile so that the thread calling getResult sees the value written by run.
         */
        private volatile boolean ret = false;

        /**
         * 构造方法
         *
         * @param requ 权限请求
         */
        public PermissionCheckThread(CheckPermissionRequ requ) {
            this.requ = requ;
        }

        /**
         * 获取结果
         *
         * @return boolean
         */
        public boolean getResult() {
            return ret;
        }

        /**
         * Thread.run
         */
        @Override
        public void run() {
            ret = PermissionCheckUtil.checkPermissionCloud(requ);
        }
    }
}
