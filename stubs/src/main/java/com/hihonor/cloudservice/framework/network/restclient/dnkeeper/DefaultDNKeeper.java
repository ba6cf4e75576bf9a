// Stand-in for the network kit's default backup resolver, one per process.
package com.hihonor.cloudservice.framework.network.restclient.dnkeeper;

import android.content.Context;

public final class DefaultDNKeeper {
    private static volatile DefaultDNKeeper instance;

    private DefaultDNKeeper() {
    }

    public static DefaultDNKeeper getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultDNKeeper.class) {
                if (instance == null) {
                    instance = new DefaultDNKeeper();
                }
            }
        }
        return instance;
    }
}
