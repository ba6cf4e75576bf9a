package com.huawei.hms.hwid.api.impl.advancedaccount.userinfo;

import com.huawei.hwid.common.usecase.UseCase;

/**
 * 用户信息管理类
 *
 */
public interface UserInfoManager {

    /**
     * 获取用户基本信息
     *
     * @param callback
     */
    void queryUserInfo(UseCase.UseCaseCallback callback);
}
