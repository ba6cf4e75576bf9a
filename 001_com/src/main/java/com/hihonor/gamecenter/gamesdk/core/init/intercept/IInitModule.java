/*
 * Declares the contract of the module that performs initialization: it receives the parsed
 * initialization parameters together with the request and the asynchronous handler callback.
 */
package com.hihonor.gamecenter.gamesdk.core.init.intercept;

import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public interface IInitModule {

    /**
     * 模块初始化
     *
     * @param initParamsBean model
     * @param requestWithSession 包装
     * @param callback 回调
     */
    public void startInit(@NotNull InitParamsBean initParamsBean, @NotNull RequestWithSession requestWithSession, @NotNull AsyncBusinessHandler.Callback callback);
}
