package com.hihonor.android.support.global;

import com.hihonor.android.support.SupportSDK;

/**
 * 用户信息
 */
public interface UserInfo {

    /**
     * 获取认证用的accessToken
     *
     * @return 返回accessToken
     */
    String getAccessToken();

    /**
     * 获取账号信息
     *
     * @return 返回userId.
     */
    String getUserId();

    /**
     * 刷新accessToken
     *
     * @return 刷新后的accessToken
     */
    default String refreshAccessToken() {
        // Apps that hand over no refresh of their own get the token again after the refresh hook
        // of SupportSDK.setNotifyRefreshToken has run.
        SupportSDK.notifyRefreshToken();
        return getAccessToken();
    }

}
