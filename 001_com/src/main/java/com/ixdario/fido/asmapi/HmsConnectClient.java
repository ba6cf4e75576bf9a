/*
 * HmsClient subclass that adds no behavior: its one constructor passes the context, client
 * settings, connection-failure listener and connection callbacks straight to the superclass.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

public class HmsConnectClient extends HmsClient {

    public HmsConnectClient(Context context, ClientSettings settings,
                            BaseHmsClient.OnConnectionFailedListener listener,
                            BaseHmsClient.ConnectionCallbacks callbacks) {
        super(context, settings, listener, callbacks);
    }
}
