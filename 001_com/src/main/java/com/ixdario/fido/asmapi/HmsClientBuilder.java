/*
 * Produces HmsClient2 instances for the HMS client framework, stamping each with the clientType
 * this builder was given; buildClient, the AbstractClientBuilder hook, simply delegates to
 * createClient.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class HmsClientBuilder extends AbstractClientBuilder {
    public int clientType;

    public HmsClientBuilder(int clientType) {
        this.clientType = clientType;
    }

    /**
     * Returns the concrete HmsClient2 type so direct callers can use it without casting.
     */
    public HmsClient2 createClient(Context context, ClientSettings clientSettings,
                                  BaseHmsClient.OnConnectionFailedListener failedListener,
                                  BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new HmsClient2(context, clientSettings, failedListener, connectionCallbacks, clientType);
    }

    @Override
    public AnyClient buildClient(Context context, ClientSettings clientSettings,
                                 BaseHmsClient.OnConnectionFailedListener failedListener,
                                 BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return createClient(context, clientSettings, failedListener, connectionCallbacks);
    }

    /**
     * Leaves clientType at Java's default of 0, which every client built by this instance then
     * receives.
     */
    public HmsClientBuilder() {}
}
