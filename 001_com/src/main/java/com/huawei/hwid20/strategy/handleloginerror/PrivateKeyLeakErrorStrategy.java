/*
 * Login error strategy that forwards the error and redirect bundle unchanged to the view's
 * dealPrivateLeakErrorStrategy, holding only the view given at construction.
 */
package com.huawei.hwid20.strategy.handleloginerror;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class PrivateKeyLeakErrorStrategy implements ErrorStrategy {
    private LoginErrorStrategyView mView;

    public PrivateKeyLeakErrorStrategy(LoginErrorStrategyView view) {
        mView = view;
    }

    @Override
    public void handleError (ErrorStatus error, Bundle redirect){
        mView.dealPrivateLeakErrorStrategy(error, redirect);
    }
}
