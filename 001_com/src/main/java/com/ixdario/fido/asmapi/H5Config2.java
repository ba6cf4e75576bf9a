/*
 * Holds one process-wide set of settings for web page containers: context, user agent,
 * interceptors, chrome client, headers, a WebSettings hook and feature flags. getInstance creates
 * the single object lazily with double-checked locking on a volatile field. All fields are public
 * and mutable and are also exposed through getters. preLoadUrl refuses to answer until the
 * initialized flag is true.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.core.util.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class H5Config2 {

    public static volatile H5Config2 instance;

    public Context context;

    public String userAgent;

    public List<ItemContainer> interceptors;

    public WebChromeClient webChromeClient;

    public Map<String, String> headers;

    public Consumer<WebSettings> webSettingsConfigurer;

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public boolean cacheEnabled = true;

    public boolean zoomEnabled = true;

    public boolean offlineEnabled = false;

    public boolean mixedContentAllowed = true;

    public static H5Config2 getInstance() {
        // The unlocked check skips locking once the object exists. The second check under the lock
        // stops two threads from each creating one, and volatile makes the finished object visible
        // to other threads.
        if (instance == null) {
            synchronized (H5Config2.class) {
                if (instance == null) {
                    instance = new H5Config2();
                }
            }
        }
        return instance;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public Context getContext() {
        return context;
    }

    public List<ItemContainer> getInterceptors() {
        return interceptors;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    /**
     * 预加载接口
     *
     * @param url h5 url
     * @return 是否加载 true：加载 false：不加载
     */
    public boolean preLoadUrl(String url) {
        if (!initialized.get()) {
            JsLogger.error("H5Container", "H5Container has not initialized, should call init() first");
            return false;
        }
        // Looks up the URL as a key in the preLoadUrlFile preference store, so an unknown URL
        // yields false.
        PreferenceStore store = new PreferenceStore(context, "preLoadUrlFile");
        return store.getBoolean(url, false);
    }

    public boolean isMixedContentAllowed() {
        return mixedContentAllowed;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

}
