/*
 * Login contract: start a login from an Activity with a request code, then pass the matching
 * activity result to handleActivityResult. It also offers token and user-info access, callback
 * registration, logout and a generic invokeExtra hook. fetchUserInfo is marked for worker threads
 * only.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public interface LoginService {

    String getAccountId();

    void registerCallback(@NonNull IapLoginCallback callback);

    void unregisterCallback(@NonNull IapLoginCallback callback);

    /**
     * Defaults to a failed result with no message, so an implementation only sets the fields on
     * success or when it has a description.
     */
    class LoginResult {
        /**
         * whether the login is successful.
         */
        public boolean success = false;

        /**
         * description of login result.
         */
        @Nullable
        public String message = null;
    }

    @Nullable
    String getAccessToken();

    @Nullable
    UserInfo2 getUserInfo();

    /**
     * 登录.
     */
    boolean startLogin(@NonNull Activity activity, int requestCode);

    /**
     * Meant to be given the requestCode used in startLogin; the returned object is never null even
     * when data is null.
     */
    @NonNull
    LoginResult handleActivityResult(int requestCode, @Nullable Intent data);

    /**
     * 退出登录.
     */
    void logout();

    /**
     * 获取用户信息，此接口禁止在 UI 线程中调用。
     */
    @Nullable
    @WorkerThread
    UserInfo2 fetchUserInfo(boolean refresh);

    Object invokeExtra(String funcName,  Object object);
}
