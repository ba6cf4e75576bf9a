/*
 * Contract for a third-party sign-in: login starts the flow and reports through the callback, and
 * the host forwards its activity results to onActivityResult.
 */
package com.huawei.hwid.auth;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hwid.datatype.ThirdAuthInfoCallBack;

/**
 * Generic the third party authentication interface
 */
public interface IThirdLoginAuth<T extends ThirdAuthInfoCallBack> {

    /**
     * 登录接口
     */
    void login(Activity activity, T callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
