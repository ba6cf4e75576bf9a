// Stand-in for the H5 plug-in service's answer callback.
package com.hihonor.hm.plugin.service.async;

public interface PluginServiceReqCallback<T> {
    void onSuccess(T result);

    void onFail(int errorCode, String msg);
}
