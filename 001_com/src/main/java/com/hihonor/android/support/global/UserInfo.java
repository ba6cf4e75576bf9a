package com.hihonor.android.support.global;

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
    String refreshAccessToken();

}
