package com.hihonor.cloudservice.support.api.hnid;

import android.content.Context;

import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.cloudservice.support.api.clients.ApiClient;

/**
 * The HonorApiClient API client service class provides an entry to connect the system to the cloudService.
 *
 */
public abstract class HonorApiClient implements ApiClient {
    /**
     * Callback class for connect to cloudService results.
     */
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed(int errCode);
    }

    /**
     * Optional override; while null, the app ID comes from CoreApiClient.
     */
    private String mAppID;

    /**
     * Every call returns a new instance, so callbacks and options are not shared between clients.
     */
    public static HonorApiClient build() {
        return new HonorApiClientImpl();
    }

    @Override
    public String getAppID() {
        if (mAppID != null) {
            return mAppID;
        }
        return CoreApiClient.getInstance().getAppID();
    }

    public abstract Options getOptions();

    /**
     * Context, package name, transport and connection state always come from the CoreApiClient
     * singleton.
     */
    @Override
    public Context getContext() {
        return CoreApiClient.getInstance().getContext();
    }

    @Override
    public String getPackageName() {
        return CoreApiClient.getInstance().getPackageName();
    }

    /**
     * Connect to CloudService, and if successfully connected, callback {@link ConnectionCallbacks#onConnected()} method.
     */
    public abstract void connect();

    @Override
    public String getTransportName() {
        return CoreApiClient.getInstance().getTransportName();
    }

    @Override
    public boolean isConnected() {
        return CoreApiClient.getInstance().isConnected();
    }

    public abstract void setConnectionCallbacks(ConnectionCallbacks callback);

    public abstract void setOptions(Options options);

    /**
     * Passing null falls back to the CoreApiClient app ID again.
     */
    public void setAppID(String appID) {
        mAppID = appID;
    }
}
