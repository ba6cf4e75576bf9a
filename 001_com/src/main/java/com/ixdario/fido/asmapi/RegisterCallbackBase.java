package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * 注册代理类,代理注册结果和输入数据
 *
 */
public abstract class RegisterCallbackBase extends AccountPresenter {

    /**
     * 构造函数
     *
     * @param hnAccount 账号
     */
    public RegisterCallbackBase(HnAccount hnAccount) {
        // Only passes the account on. Subclasses receive every registration event through the
        // abstract methods below.
        super(hnAccount);
    }

    /**
     * 注册结果回调
     *
     * @param registerData  出参
     * @param errorCode     回调返回的错误码
     * @param bundle        保留字段
     * @param errorMsg      错误描述
     * @param isRegister    是否真正注册用户
     */
    public abstract void onRegisterResult(
            RegisterData registerData, int errorCode, String errorMsg, String bundle, boolean isRegister);

    /**
     * 取消注册
     */
    public abstract void onRegisterCancel();

    /**
     * 协议勾选状态改变
     *
     * @param isAgree 是否同意勾选
     */
    public abstract void onAgreementChanged(boolean isAgree);

    /**
     * 手机号状态改变
     *
     * @param mobile 当前输入手机号
     */
    public abstract void onPhoneNumberChanged(String mobile);

    /**
     * Each subclass decides which string it extracts from the given intent.
     */
    public abstract String getRegisterExtra(Intent intent);
}
