/*
 * Serves as the process-wide, stateless ApiClient for the core itself, reached through
 * getInstance(). Each getter reads a fixed or configured value: the app id from Server, a constant
 * package name, the core base context from AppContext, the InAppTransport class name as transport
 * name, and a connection state that is always true.
 */
package com.hihonor.cloudservice.core.common;

import android.content.Context;

import com.hihonor.cloudservice.config.Server;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.core.common.message.InAppTransport;
import com.hihonor.cloudservice.support.api.clients.ApiClient;

/**
 * implementation ApiClient inner CloudServiceCore
 *
 */
public final class CoreApiClient implements ApiClient {
    private static final CoreApiClient API_CLIENT = new CoreApiClient();

    private CoreApiClient() {
    }

    /**
     * Get the instance of CoreApiClient
     *
     * @return CoreApiClient instance
     */
    public static CoreApiClient getInstance() {
        return API_CLIENT;
    }

    @Override
    public String getAppID() {
        return Server.getCloudServiceAppId();
    }

    @Override
    public String getPackageName() {
        return "com.hihonor.id";
    }

    @Override
    public Context getContext() {
        return AppContext.getCoreBaseContext();
    }

    @Override
    public String getTransportName() {
        return InAppTransport.class.getName();
    }

    @Override
    public boolean isConnected() {
        return true;
    }
}
