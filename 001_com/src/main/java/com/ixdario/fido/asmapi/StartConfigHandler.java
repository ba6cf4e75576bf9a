/*
 * Abstract callback whose subclasses receive an app start configuration, which may be null.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

import com.hihonor.mms.ui.biz.bean.AppStartConfig;

public abstract class StartConfigHandler {
    /**
     * 应用启动配置回调
     *
     * @param appStartConfig 配置信息
     */
    public abstract void onStartConfig(@Nullable AppStartConfig appStartConfig);
}
