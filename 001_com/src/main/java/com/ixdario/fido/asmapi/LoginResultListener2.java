package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * 登录处理监听接口
 */
public interface LoginResultListener2 extends ActivityProvider {
    /**
     * 登录成功后的通知接口
     *
     * @param bundle 登录返回的参数
     * @param account 登录成功后获取HnAccount对象
     */
    void onLoginSuccess(Bundle bundle, HnAccount account);

    /**
     * 登录失败后的通知接口
     */
    void onLoginError();

    /**
     * 登录取消后的通知接口
     */
    void onLoginCancel();
}
