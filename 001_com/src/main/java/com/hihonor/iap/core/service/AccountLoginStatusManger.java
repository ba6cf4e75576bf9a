/*
 * Keeps a process-wide registry of login-state callbacks and passes account logout events from the
 * LoginService on to them. initRegisterAccountLoginStatusEvent subscribes once to the LoginService
 * found through ServiceLocator. On logout that subscription resets IAPEnv, if one is present, and
 * then calls onLogout on the stored value of every registered callback. Callers add callbacks with
 * or without a Lifecycle. With one, the callback is wrapped so that it unregisters itself when the
 * lifecycle reaches onDestroy. The observer map is shared between the subscription and the add and
 * remove methods, and being a ConcurrentHashMap, it can be iterated while those methods change it.
 */
package com.hihonor.iap.core.service;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixdario.fido.asmapi.IapLoginCallback;
import com.ixdario.fido.asmapi.LoginObserverRegistry;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton that passes account logout events from the LoginService to registered
 * IapLoginCallback observers.
 */
@Keep
public class AccountLoginStatusManger {

    private static final String ID_LOGIN_ACTION = "com.hihonor.id.loginSuccess.anonymous";

    private static final String ID_LOGOUT_ACTION = "com.hihonor.id.ACTION_REMOVE_ACCOUNT";

    private static final String TAG = "AccountLoginM";

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static AccountLoginStatusManger sInstance;

    /**
     * Set only after a LoginService was found and subscribed to, so the subscription happens at
     * most once per instance.
     */
    private boolean inited = false;

    /**
     * Keyed by the caller's own callback, so adding it twice is ignored and removing it by that
     * same reference works. The value is the object that actually receives events: the callback
     * itself, or its lifecycle wrapper.
     */
    private final ConcurrentHashMap<IapLoginCallback, IapLoginCallback> mLoginStatusObservers;

    private AccountLoginStatusManger() {
        mLoginStatusObservers = new ConcurrentHashMap<>(5);
    }

    private void addAccountLoginStatueBySubscribe() {
        final LoginService iUser = ServiceLocator.getDefault().getOrNull(LoginService.class);
        // When no LoginService is registered yet, the flag stays false, so a later call can still
        // subscribe.
        if (iUser == null) {
            IapLogUtils.printlnError(TAG, "addAccountLoginStatueBySubscribe--fail, iuser is null ");
            return;
        }

        if (inited) {
            return;
        }
        IapLogUtils.printlnInfo(TAG, "addAccountLoginStatueBySubscribe-succeed");
        inited = true;
        iUser.registerCallback(new IUserObserverImpl() {
            @Override
            public void onCancel() {
                LoginObserverRegistry.registerObserver(this);
            }

            @Override
            public void onLogin() {
                LoginObserverRegistry.unregisterObserver(this);
            }

            @Override
            public final void onLogout() {
                IapLogUtils.printlnDebug(TAG, "==onLogout==");
                IAPEnv iapEnv = ServiceLocator.getDefault().getOrNull(IAPEnv.class);
                if (iapEnv != null) {
                    iapEnv.reset(false);
                }
                if (mLoginStatusObservers != null && !mLoginStatusObservers.isEmpty()) {
                    // removeIf is used here only to visit every entry. The predicate always
                    // returns false, so no entry is removed while each value's onLogout runs.
                    mLoginStatusObservers.entrySet().removeIf(item -> {
                        item.getValue().onLogout();
                        return false;
                    });
                }
            }

        });
    }

    /**
     * Builds the instance on first use inside a lock on the class, checking twice so that
     * concurrent first callers share one instance.
     */
    public static AccountLoginStatusManger getInstance() {
        if (sInstance == null) {
            synchronized (AccountLoginStatusManger.class) {
                if (sInstance == null) {
                    sInstance = new AccountLoginStatusManger();
                }
            }
        }
        return sInstance;
    }

    /**
     * Safe to call repeatedly, since addAccountLoginStatueBySubscribe returns early once
     * subscribed. If the LoginService is still missing, later calls try again.
     */
    public static void initRegisterAccountLoginStatusEvent() {
        // 注册用户中心的回调
        getInstance().addAccountLoginStatueBySubscribe();
    }

    //注册用户状态变化监听
    public void addAccountLoginStatusObserver(Lifecycle lifecycle, IapLoginCallback cb) {
        // A callback that is already present is neither wrapped again nor attached to a second
        // lifecycle.
        if (mLoginStatusObservers.containsKey(cb)) {
            return;
        }
        if (lifecycle != null) {
            // The wrapper is stored under the raw callback as key, so onDestroy can remove the
            // entry with the same reference the caller passed in.
            IUserObserverLifecycleWarp warp = new IUserObserverLifecycleWarp(cb);
            mLoginStatusObservers.put(cb, warp);
            lifecycle.addObserver(warp);
        } else {
            mLoginStatusObservers.put(cb, cb);
        }

        IapLogUtils.printlnInfo(TAG, "add-after-size: " + mLoginStatusObservers.size()
            + ",inited: " + inited);
    }

    public void removeAccountLoginStatusObserver(IapLoginCallback cb) {
        // Removing a callback that was never added has no effect.
        mLoginStatusObservers.remove(cb);
    }

    @Keep
    public static class IUserObserverLifecycleWarp implements IUserObserverImpl, DefaultLifecycleObserver {
        private IapLoginCallback mIUserObserver;

        public IUserObserverLifecycleWarp(IapLoginCallback iUserObserver) {
            mIUserObserver = iUserObserver;
        }

        @Override
        public void onCancel() {
            if (mIUserObserver != null) {
                mIUserObserver.onCancel();
            }
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
            IapLogUtils.printlnDebug(TAG, "-onDestroy-");
            if (mIUserObserver != null) {
                // Unregisters by the wrapped callback, the map's key. The reference is then
                // cleared so that any event still in flight reaches nobody.
                AccountLoginStatusManger.getInstance().removeAccountLoginStatusObserver(mIUserObserver);
            }
            mIUserObserver = null;
        }

        @Override
        public void onLogin() {
            if (mIUserObserver != null) {
                mIUserObserver.onLogin();
            }
        }

        @Override
        public void onLogout() {
            if (mIUserObserver != null) {
                mIUserObserver.onLogout();
            }
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }

    //用户登录成功、登出的监听
    @Keep
    public interface IUserObserverImpl extends IapLoginCallback {

        void onCancel();

        void onLogin();

        void onLogout();

    }

}
