/*
 * Callbacks a page implements so its host can forward lifecycle, configuration and back-press
 * events, and set the login channel, URL and QR-code site.
 */
package com.ixdario.fido.asmapi;

import android.content.res.Configuration;

/**
 * 释义：页面生命周期的接口
 *
 */

public interface PageLifecycleListener {
    void onResume();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void setLoginChannel(String loginChannel);

    void setUrl(String url);

    void loadQrCode(int siteId);

    void onBackPressed();
}
