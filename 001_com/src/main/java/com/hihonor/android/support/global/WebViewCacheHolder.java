/*
 * Keeps a stack of preloaded WebViews so a page can take one instead of building it. init
 * schedules a preload on the calling thread's idle queue. acquireWebViewInternal pops the
 * preloaded view, or creates a fresh one when the stack is empty.
 */
package com.hihonor.android.support.global;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.Stack;

public class WebViewCacheHolder {

    private static final int CACHE_WEBVIEW_VIEW_MAX_NUM = 1;

    private static Context mContext;
    public static Stack<WebView> webViewCacheStack = new Stack<>();

    private static boolean alreadyCallInit = false;

    /**
     * A cached view is rebound to the caller's context; a fresh one uses that context directly,
     * with no wrapper.
     */
    public static WebView acquireWebViewInternal(Context context) {
        if (webViewCacheStack.isEmpty()) {
            return new WebView(context);
        }
        WebView tempWebVie = webViewCacheStack.pop();
        // cached WebViews are created on a MutableContextWrapper, rebind it to the caller's context
        if (tempWebVie.getContext() instanceof MutableContextWrapper) {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) tempWebVie.getContext();
            contextWrapper.setBaseContext(context);
        }
        return tempWebVie;
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        // The stored context is updated on every call, but the idle handler is registered only
        // once.
        if (alreadyCallInit) {
            return;
        }
        alreadyCallInit = true;

        // Returning true keeps the handler for the next idle moment, and false removes it. With a
        // limit of one, the first pass pushes a view and stays, then the next pass finds the stack
        // full and removes itself.
        Looper.myQueue().addIdleHandler(() -> {
            try {
                Log.d("WebViewCacheStack Size:", webViewCacheStack.size() + "");
                if (webViewCacheStack.size() < CACHE_WEBVIEW_VIEW_MAX_NUM) {
                    WebView tempWebVie = new WebView(new MutableContextWrapper(mContext));
                    webViewCacheStack.push(tempWebVie);

                    return true;
                }
            }
            catch (Throwable exception) {
                // A missing WebView package stops retries; any other failure keeps the handler so
                // it tries again.
                if (exception.getMessage() != null
                        && exception.getMessage().contains("MissingWebViewPackageException")) {
                    return false;

                }

                return true;
            }

            return false;
        });

    }
}
