/*
 * Adapts the error callback interface by forwarding each handled error and its bundle to the
 * third-party login handler's add-password strategy.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * 错误回调类增加密码
 *
 */
public class AddPasswordCallback implements ErrorCallback {

    /**
     * 三方登录操作
     */
    public LoginErrorStrategy thirdLoginHandler;

    /**
     * 初始化错误回调类
     *
     * @param thirdLoginHandler 三方登录操作
     */
    public AddPasswordCallback(LoginErrorStrategy thirdLoginHandler) {
        this.thirdLoginHandler = thirdLoginHandler;
    }

    /**
     * 添加密码回调结果
     *
     * @param errorStatus 错误状态码
     * @param string      回调数据
     */
    @Override
    public void handleError(ErrorStatus errorStatus, Bundle string) {
        // The handler is not null-checked, so the one passed to the constructor must be non-null
        // before any error arrives.
        thirdLoginHandler.addPasswordStrategy(errorStatus, string);
    }
}
