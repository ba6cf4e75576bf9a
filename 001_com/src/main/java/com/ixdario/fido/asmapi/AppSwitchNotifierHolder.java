package com.ixdario.fido.asmapi;

import com.hihonor.android.app.IHwActivityNotifierEx;

/**
 * The one app-switch notifier that AppSwitchMonitor registers with the system and later
 * unregisters, so both calls name the same object.
 */
public final class AppSwitchNotifierHolder {
    private static final AppSwitchNotifierHolder INSTANCE = new AppSwitchNotifierHolder();

    private final IHwActivityNotifierEx notifier = new IHwActivityNotifierEx() {
    };

    private AppSwitchNotifierHolder() {
    }

    public static AppSwitchNotifierHolder getInstance() {
        return INSTANCE;
    }

    public IHwActivityNotifierEx getNotifier() {
        return notifier;
    }
}
