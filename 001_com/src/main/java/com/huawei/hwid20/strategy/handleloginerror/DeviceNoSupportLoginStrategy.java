/*
 * Login error strategy that passes the error and its redirect bundle straight to the view's
 * device-not-supported handler, keeping only the view.
 */
package com.huawei.hwid20.strategy.handleloginerror;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class DeviceNoSupportLoginStrategy implements ErrorStrategy {
    private LoginErrorStrategyView mView;

    public DeviceNoSupportLoginStrategy(LoginErrorStrategyView view) {
        mView = view;
    }

    @Override
    public void handleError(ErrorStatus error, Bundle redirect) {
        mView.dealDeviceNoSupportLoginStrategy(error, redirect);
    }
}
