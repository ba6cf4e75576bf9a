// Stand-in for the GRS SDK's asynchronous answer: the URL of a service, or an error code.
package com.hihonor.framework.network.grs;

public interface IQueryUrlCallBack {
    void onCallBackSuccess(String url);

    void onCallBackFail(int errorCode);
}
