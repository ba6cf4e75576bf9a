package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;

/**
 * The application context the attribution SDK works with (set once by the SDK's entry) and the SDK's version.
 */
public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private volatile Context context;

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getSdkVersion() {
        return BuildConfig2.VERSION_NAME;
    }
}
