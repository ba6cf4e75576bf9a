package com.hihonor.iap.core.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixdario.fido.asmapi.IapLoginCallback;
import com.hihonor.iap.core.api.IAPEnv;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The purchase core's account listener (started at the end of Core.init): it subscribes once to the login service
 * that the start registered, and hands the account's logout on to the screens that observe it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginStatusMangerTest {

    @Test
    public void logoutOfTheAccountReachesTheObservers() {
        // Earlier starts in this JVM (the host's, the purchase core's) may have subscribed a manager, resolved another
        // login service and registered the core's environment: begin from a new manager, this test's service and no
        // environment (IAPEnvImpl needs the assets' aip_config.json, which the tree lacks).
        ReflectionHelpers.setStaticField(AccountLoginStatusManger.class, "sInstance", null);
        ServiceLocator.getDefault().instances.remove(LoginService.class);
        ServiceLocator.getDefault().factories.remove(IAPEnv.class);
        ServiceLocator.getDefault().instances.remove(IAPEnv.class);
        RecordingLoginService loginService = new RecordingLoginService();
        ServiceLocator.getDefault().register(LoginService.class, () -> loginService);
        AtomicInteger logouts = new AtomicInteger();
        AccountLoginStatusManger.getInstance().addAccountLoginStatusObserver(null, new IapLoginCallback() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {
                logouts.incrementAndGet();
            }

            @Override
            public void onCancel() {
            }
        });

        AccountLoginStatusManger.initRegisterAccountLoginStatusEvent();
        AccountLoginStatusManger.initRegisterAccountLoginStatusEvent();
        assertEquals(1, loginService.callbacks.size());

        loginService.callbacks.get(0).onLogout();
        assertEquals(1, logouts.get());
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
