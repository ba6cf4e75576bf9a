/*
 * Singleton ApiClient for in-process calls. It takes its context from AppContext and its app ID
 * from AppInfo, returns a fixed package name, reports itself connected at all times, and names
 * InAppTransport by class name as its transport.
 */
package com.huawei.hms.core.common;

import android.content.Context;

import com.huawei.hms.context.AppContext;
import com.huawei.hms.core.common.message.InAppTransport;
import com.huawei.hms.hutils.PackageUtils;

import shared.base.core.framework.api.client.ApiClient;

public final class CoreApiClient implements ApiClient {
    public static final CoreApiClient API_CLIENT = new CoreApiClient();

    public static CoreApiClient getInstance() {
        return API_CLIENT;
    }

    @Override
    public Context getContext() {
        return AppContext.getCoreBaseContext();
    }

    @Override
    public String getAppID() {
        return shared.base.core.app.AppInfo.getAppId();
    }

    public String getPackageName() {
        return PackageUtils.HMS_PACKAGE;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public String getTransportName() {
        return InAppTransport.class.getName();
    }

}
