/*
 * Reports a third-party sign-in as cancelled, failed with a code, or succeeded.
 */
package com.hihonor.hnid.datatype;

public interface ThirdAuthInfoCallBack {
    void onCancel();

    void onError(int errorCode);

    void onSuccess(ThirdAuthInfo thirdAuthInfo);
}
