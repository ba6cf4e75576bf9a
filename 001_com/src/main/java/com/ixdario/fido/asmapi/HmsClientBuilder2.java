/*
 * Supplies HMS client instances to the HMS framework. buildClient, the AbstractClientBuilder hook,
 * passes all four arguments unchanged to newClient, which constructs an HmsConnectClient. A
 * subclass can therefore change the client type by overriding newClient alone.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * 客户端的builder
 */

public class HmsClientBuilder2 extends AbstractClientBuilder {
    /**
     * 构建BaseHmsClient子类
     *
     * @param context 上下文
     * @param clientSetting 客户端配置
     * @param connectionFailedListener 连接断开监听
     * @param connectionCallbacks 连接回调
     * @return 对应子类
     */
    @Override
    public AnyClient buildClient(Context context, ClientSettings clientSetting,
                                 BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
                                 BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        // Returning the HmsConnectClient as AnyClient keeps the overridden signature, while
        // newClient exposes the concrete type.
        return newClient(context, clientSetting, connectionFailedListener, connectionCallbacks);
    }

    public HmsConnectClient newClient(Context context, ClientSettings clientSetting,
                                      BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
                                      BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new HmsConnectClient(context, clientSetting, connectionFailedListener, connectionCallbacks);
    }
}
