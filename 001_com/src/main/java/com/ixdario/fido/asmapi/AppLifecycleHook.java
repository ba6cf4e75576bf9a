package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * App生命周期扩展注册接口
 */
public abstract class AppLifecycleHook {

    /**
     * 初始化接口
     *
     * @param appContext  应用上下文
     * @param application application
     */
    public abstract void appInit(Context appContext, Application application);

    /**
     * 用于app的生命周期回调
     *
     * @param application application
     */
    public abstract void appOnCreate(Application application);

    /**
     * 用于activity生命周期回调
     *
     * @param activity activity
     */
    public abstract void activityInit(Activity activity);
}
