/*
 * Presenter for plain SMS login; all behaviour, including the engine built from the site and
 * channel ids, comes unchanged from SmsBasePresenter.
 */
package com.huawei.hwid20.login.loginbysms;

import com.hihonor.hnid.common.usecase.UseCaseHandler;

/**
 * Login By SMS Presenter class
 *
 */
public class LoginBySMSPresenter extends SmsBasePresenter implements LoginBySMSContract.Presenter {

    public LoginBySMSPresenter(LoginBySMSContract.View view, UseCaseHandler useCaseHandler, String siteId, String channelId) {
        super(view, useCaseHandler, siteId, channelId);
    }
}
