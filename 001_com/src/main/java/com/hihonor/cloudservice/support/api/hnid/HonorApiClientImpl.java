/*
 * Concrete client whose connect asks AuthService for the scopes of the app ID and turns the reply
 * into one of two callbacks. The connection callback and options live in fields, so
 * setConnectionCallbacks should be called before connect. The callback field is read only when the
 * reply arrives, not when connect is called.
 */
package com.hihonor.cloudservice.support.api.hnid;

import com.hihonor.cloudservice.auth.message.AuthRespCallback;
import com.hihonor.cloudservice.support.api.auth.AuthService;
import com.hihonor.cloudservice.support.api.entity.auths.AuthResp;
import com.hihonor.hnid.common.util.log.LogX;

public class HonorApiClientImpl extends HonorApiClient {
    private static final String TAG = "HonorApiClientImpl";

    private ConnectionCallbacks connectionCallback;

    private Options options;

    public HonorApiClientImpl() {

    }

    /**
     * connect the cloudservice
     */
    @Override
    public void connect() {
        AuthService authService = new AuthService();
        // getAppID returns the ID set on this client, or the core client's ID when none was set.
        authService.getScopeFromGW(this.getAppID(), new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(AuthResp result) {
                // Without a callback the reply is dropped after logging, and nothing reports
                // success or failure.
                if (null == connectionCallback) {
                    LogX.i(TAG, "connectionCallback is null", true);
                    return;
                }
                // Matches SIGN_IN_COMMON_ERROR, so a null reply is reported as failure code -1000.
                int rtnCode = -1000;
                if (null != result) {
                    rtnCode = result.getRtnCode();
                    LogX.i(TAG, "Connect CloudService callback: " + rtnCode, true);
                    // Only 0 counts as connected; any other code, such as 2005, is passed as is to
                    // onConnectionFailed.
                    if (rtnCode == 0) {
                        connectionCallback.onConnected();
                        return;
                    }
                }

                LogX.i(TAG, "Connect CloudService callback failed.", true);
                connectionCallback.onConnectionFailed(rtnCode);
            }
        });
    }

    /**
     * get the parameters of connection service
     */
    @Override
    public Options getOptions() {
        return options;
    }

    @Override
    public void setConnectionCallbacks(ConnectionCallbacks callback) {
        connectionCallback = callback;
    }

    /**
     * Setting the parameter
     * @param options
     */
    @Override
    public void setOptions(Options options) {
        // Rejects null at once, so getOptions returns null only before the first call.
        if (options == null) {
            throw new NullPointerException("scope must not be null.");
        }
        this.options = options;
    }
}
