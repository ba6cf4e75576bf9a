/*
 * Callback that receives the phone number when a lookup finishes.
 */
package com.hihonor.hnid.ui.common.login.onekey;

public interface OnOneKeyGetPhoneNumFinish {

    /**
     * 获取手机号码完成回调
     *
     * @param phoneNum --获取到的手机号码
     *
     */
    void onGetPhoneNumFinish(String phoneNum);
}
