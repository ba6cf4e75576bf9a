package com.ixdario.fido.asmapi;

import android.content.res.Configuration;

/**
 * A retention dialog that can prepare its content ahead of time (cache) and be shown later.
 */
public interface CacheDisplay {
    void cache();

    void show();

    void onConfigurationChanged(Configuration newConfig);
}
