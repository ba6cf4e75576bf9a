/*
 * Binder stub that answers a client's service lookup. It checks the request, turns the request's
 * Intent into a ServiceInfo, and passes that info's b field and the Intent to the BindConnector.
 * Its result code goes to the callback, and the binder made in the constructor goes with it only
 * when that code is 0.
 */
package com.hihonor.hmf.orb.aidl.impl;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hmf.orb.aidl.IRemoteServiceBroker;
import com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks;
import com.hihonor.hmf.orb.aidl.communicate.AIDLInvoke;

import unnamed.BindConnector;
import unnamed.IntentResolver;
import unnamed.ServiceInfo;

/**
 * 服务发现
 */
public class RemoteServiceBroker extends IRemoteServiceBroker.Stub {

    private final BindConnector mBindConnector;

    /**
     * Created once per broker, so every successful lookup hands back this same AIDLInvoke
     * instance.
     */
    private IBinder aidlInvoke;

    public RemoteServiceBroker(BindConnector bindConnector) {
        this.mBindConnector = bindConnector;
        this.aidlInvoke = new AIDLInvoke();
    }

    /**
     * 客户端侧进行服务发现
     *
     * @param request 服务请求参数信息
     * @param callback 返回客户端ib
     */

    @Override
    public void getService(GetServiceRequest request, IRemoteServiceCallbacks callback) throws RemoteException {
        // A null request, a nonzero b() or a null a() gets the same code as an empty service name
        // below, always with a null binder.
        if (request == null || request.b() != 0 || null == request.a()) {
            callback.onResult(207135000, null);
            return;
        }

        Intent intent = request.a();
        // 从intent中解析服务信息
        ServiceInfo serviceInfo = ServiceInfo.a(IntentResolver.a(intent).b(ServiceInfo.c()));
        if (TextUtils.isEmpty(serviceInfo.b)) {
            callback.onResult(207135000, null);
            return;
        }
        //通过intent建立连接
        int bindRet = mBindConnector.a(serviceInfo.b, intent);
        // A nonzero connector result is forwarded unchanged, and no binder is exposed with it.
        if (bindRet == 0){
            callback.onResult(bindRet, aidlInvoke);

        } else {
            callback.onResult(bindRet, null);
        }
    }
}
