/*
 * Declares two no-argument callbacks, onSuccess and onError, that carry no result data.
 */
package com.huawei.hwid20;

public interface DeviceStatusCallBack {
    void onError();

    void onSuccess();
}
