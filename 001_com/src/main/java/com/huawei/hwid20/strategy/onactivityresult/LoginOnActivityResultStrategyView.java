/*
 * Callbacks that the login screen implements to receive activity results, one method per kind of
 * launched page, each taking the request code, result code and Intent. Result strategies such as
 * RequestCodeSetLoginBirthdayStrategy pick which of these to call; the Intent may be null, as
 * Android allows when the launched activity set no data.
 */
package com.huawei.hwid20.strategy.onactivityresult;

import android.content.Intent;

import com.ixdario.fido.asmapi.BaseView;

public interface LoginOnActivityResultStrategyView extends BaseView {
    /**
     *  去绑定手机（旧设备)
     */
    void dealRequestCodeChangePhoneStepOneResult(int requestCode, int resultCode, Intent data);
    /**
     * 验证两步验证二阶段 result
     */
    void dealTwoStepVerifyResult(int requestCode, int resultCode, Intent data);

    /**
     * 修改两步验证界面
     */
    void dealTwoStepModifyPasswordResult(int requestCode, int resultCode, Intent data);
    /**
     * 绑定手机界面
     */
    void dealRequestCodeBindPhoneStepOneResult(int requestCode, int resultCode, Intent data);

    /**
     * 去绑定手机（新设备)
     */
    void dealRequestCodeBindPhoneStepTwoResult(int requestCode, int resultCode, Intent data);
    /**
     * 添加生物认证
     */
    void dealRequestCodeOpenBioAuthResult(int requestCode, int resultCode, Intent data);
    /**
     * 添加帐号之前，Wiki修改事件升级
     */
    void dealUpdateAgreementResult(int requestCode, int resultCode, Intent data);

    /**
     * 两步验证二阶段，Wiki修改事件升级
     */
    void dealTwoStepUpdateAgreementResult(int requestCode, int resultCode, Intent data);

    /**
     * 找回密码页
     */
    void dealFindPasswordResult(int requestCode, int resultCode, Intent data);

    /**
     * 跳转二次设置生日页
     */
    void dealRequestCodeSetLoginBirthdayResult(int requestCode, int resultCode, Intent data);

    /**
     * Takes no arguments: RequestCodeSetLoginBirthdayStrategy calls it for any result code other
     * than RESULT_OK, in place of dealRequestCodeSetLoginBirthdayResult.
     */
    void dealRequestCodeSetLoginBirthdayResultCancel();

    void dealFigureTwoStepResult(int requestCode, int resultCode, Intent data);

    /**
     *  验证两步验证二阶段 result
     */
    void dealTwoStepVerifyLoginResult(int requestCode, int resultCode, Intent data);
    /**
     * The methods below have no doc comments; their meaning lies with the implementing view.
     */
    void dealChildUpdateCheckPwdResult(int requestCode, int resultCode, Intent data);
    void dealVerifyEmailAccountResult(int requestCode, int resultCode, Intent data);
    void dealBindHwIDSuccessResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeActiviateEmailAccountResult(int requestCode, int resultCode, Intent data);
}
