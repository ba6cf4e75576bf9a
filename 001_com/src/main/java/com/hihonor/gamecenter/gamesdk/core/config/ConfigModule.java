/*
 * Sends three config requests through the session's repository. When the response is usable, the
 * result is stored in the session's config provider before the caller is told to go on. Each
 * request carries the same fixed service package name. The two login-related requests also send
 * the session's real-name auth mode, its tracking string and the optional modules "vipAccess" and
 * "vipUnused". Every outcome reaches the caller through a single ConfigAllowNextListener callback,
 * either onSuccess or onFail.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginReq;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigReq;
import com.hihonor.gamecenter.gamesdk.core.bean.LoginDataReq;
import com.hihonor.gamecenter.gamesdk.core.bean.RequiredOptionalModule;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import org.jetbrains.annotations.NotNull;

public final class ConfigModule implements IConfigModule {

    @NotNull
    private final Session session;

    @NotNull
    private final String TAG = "ConfigModule";

    public ConfigModule(@NotNull Session session) {
        this.session = session;
    }

    @Override
    public void config(@NotNull final ConfigAllowNextListener listener) {
        ConfigReq configReq = new ConfigReq();
        configReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        // The session keeps the client version code as a string, so it is converted to an int
        // here.
        configReq.setAppVersionCode(Utils.INSTANCE.parseInt(session.getClientVersionCode()));
        session.getRespository().config(configReq, new ResponseListener<ConfigLoginResp>() {
            // Failures are logged with their message and passed on to the caller with the code
            // unchanged.
            public void onFail(int code, @NotNull String message) {
                CoreLog.INSTANCE.e(ConfigModule.this.TAG, "config fail: " + message);
                listener.onFail(code, message);
            }

            public void onSuccess(ConfigLoginResp configLoginResp) {
                // The provider is refreshed before onSuccess, so the caller's next step already
                // reads the new config.
                ConfigModule.this.session.getConfigProvider().refreshConfigData(configLoginResp);
                listener.onSuccess();
            }
        });
    }

    @Override
    public void configLogin(@NotNull final ConfigAllowNextListener listener) {
        ConfigLoginReq configLoginReq = new ConfigLoginReq();
        configLoginReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        configLoginReq.setAppVersionCode(Utils.INSTANCE.parseInt(session.getClientVersionCode()));
        configLoginReq.setRealNameAuthMode(session.getCpMode());
        configLoginReq.setTrackingStr(session.getMmsInfo());
        // Both login-related requests name the same two optional modules.
        configLoginReq.setRequiredOptionalModule(new RequiredOptionalModule(new String[]{"vipAccess", "vipUnused"}));
        session.getRespository().configLogin(configLoginReq, new ResponseListener<ConfigLoginResp>() {
            public void onFail(int code, @NotNull String message) {
                listener.onFail(code, message);
                CoreLog.INSTANCE.e(ConfigModule.this.TAG, "configLogin fail: " + message);
            }

            public void onSuccess(@NotNull ConfigLoginResp t) {
                // A response without loginData counts as a failure. The provider is left
                // untouched, and the response's own error code and message go to onFail.
                if (t.getLoginData() != null) {
                    ConfigModule.this.session.getConfigProvider().refreshConfigLoginData(t);
                    listener.onSuccess();
                } else {
                    CoreLog.INSTANCE.e(ConfigModule.this.TAG, "configLogin loginData is null -> " + t.getErrorMessage());
                    listener.onFail(t.getErrorCode(), t.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void loginData(@NotNull final ConfigAllowNextListener listener, @NotNull String oauthCode) {
        LoginDataReq loginDataReq = new LoginDataReq();
        loginDataReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        loginDataReq.setAppId(session.getAppId());
        loginDataReq.setOauthCode(oauthCode);
        loginDataReq.setRealNameAuthMode(session.getCpMode());
        loginDataReq.setTrackingStr(session.getMmsInfo());
        loginDataReq.setRequiredOptionalModule(new RequiredOptionalModule(new String[]{"vipAccess", "vipUnused"}));
        session.getRespository().loginData(loginDataReq, new ResponseListener<ConfigLoginResp>() {
            public void onFail(int code, @NotNull String message) {
                CoreLog.INSTANCE.e(ConfigModule.this.TAG, "loginData fail: " + message);
                listener.onFail(code, message);
            }

            public void onSuccess(@NotNull ConfigLoginResp t) {
                // This is the same null check as in configLogin, but the provider is updated
                // through refreshLoginData and a null loginData is not logged.
                if (t.getLoginData() != null) {
                    ConfigModule.this.session.getConfigProvider().refreshLoginData(t);
                    listener.onSuccess();
                } else {
                    listener.onFail(t.getErrorCode(), t.getErrorMessage());
                }
            }
        });
    }
}
