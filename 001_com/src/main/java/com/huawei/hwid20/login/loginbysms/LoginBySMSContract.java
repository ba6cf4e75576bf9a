/*
 * Empty view and presenter contracts for SMS login, inheriting everything from the SMS base
 * contracts.
 */
package com.huawei.hwid20.login.loginbysms;

public interface LoginBySMSContract {

    interface View extends SmsBaseContract.View {

    }

    interface Presenter extends SmsBaseContract.Presenter {

    }
}
