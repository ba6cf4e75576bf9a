package com.hihonor.iap.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixdario.fido.asmapi.BaseHolder;
import com.ixdario.fido.asmapi.IapCoreInitializer;
import com.ixdario.fido.asmapi.IapLoginCallback;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.RequestConfig;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.UrlProvider;
import com.ixdario.fido.asmapi.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase core's start in the :pay process (IapCoreInitializer.init4, as the module entry calls it): the login
 * service and URL provider that the start hands in are the ones the core's services find, and the core listens to
 * the login service for account changes.
 */
@RunWith(RobolectricTestRunner.class)
public class IapCoreStartTest {

    @Test
    public void startRegistersTheHandedInServicesAndListensForLogout() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingLoginService loginService = new RecordingLoginService();
        UrlProvider urlProvider = new UrlProvider() {
            @Override
            public String getIssueCountry() {
                return "CN";
            }

            @Override
            public String getGrsUrl(String serCountry, String serviceName, String apiName) {
                return null;
            }

            @Override
            public String getEnvFlag() {
                return null;
            }
        };
        RequestConfig config = new RequestConfig.Builder()
                .setDrawableHandler(() -> loginService)
                .setSourceHandler(() -> urlProvider)
                .setResourceHandler(BaseHolder::new)
                .build();
        // The MMKV store needs its native library, which the JVM does not have.
        config.enabled = true;

        IapCoreInitializer.init4(context, config);

        assertSame(loginService, ServiceLocator.getDefault().get(LoginService.class));
        assertSame(urlProvider, ServiceLocator.getDefault().get(UrlProvider.class));
        assertEquals(1, loginService.callbacks.size());
    }

    private static final class RecordingLoginService implements LoginService {
        final List<IapLoginCallback> callbacks = new ArrayList<>();

        @Override
        public String getAccountId() {
            return null;
        }

        @Override
        public void registerCallback(IapLoginCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(IapLoginCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public String getAccessToken() {
            return null;
        }

        @Override
        public UserInfo2 getUserInfo() {
            return null;
        }

        @Override
        public boolean startLogin(Activity activity, int requestCode) {
            return false;
        }

        @Override
        public LoginResult handleActivityResult(int requestCode, Intent data) {
            return new LoginResult();
        }

        @Override
        public void logout() {
        }

        @Override
        public UserInfo2 fetchUserInfo(boolean refresh) {
            return null;
        }

        @Override
        public Object invokeExtra(String funcName, Object object) {
            return null;
        }
    }
}
