/*
 * Contract for fetching account user information, with the outcome delivered through a UseCase
 * callback.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.userinfo;

import com.hihonor.hnid.common.usecase.UseCase;

public interface UserInfoManager {
    /**
     * 请求账户信息
     * @param callback 返回
     */
    void queryUserInfo(UseCase.UseCaseCallback callback);
}
