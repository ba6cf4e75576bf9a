/*
 * Hosts a web page and a two-way bridge whose state lives on the main thread. Calls from the page
 * arrive through BridgeInterface on a WebView background thread and are posted to mainHandler
 * before they touch handlers, responseCallbacks or closeListeners. Traffic from native code to the
 * page goes through dispatch: callHandler, send and answers to the page's calls. dispatch hops to
 * the main thread and then either queues the script in startupScripts or evaluates it.
 * XBridgeWebViewClient calls onPageLoaded when a page finishes, which replays the queue once;
 * release empties the maps and removes the interface.
 */
package com.hihonor.gamecenter.gamesdk.core.base.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hihonor.gamecenter.gamesdk.core.jsbridge.BridgeHandler;
import com.hihonor.gamecenter.gamesdk.core.jsbridge.BridgeWebviewChromeClient;
import com.hihonor.gamecenter.gamesdk.core.jsbridge.CallBackFunction;
import com.hihonor.gamecenter.gamesdk.core.jsbridge.DefaultHandler;
import com.hihonor.gamecenter.gamesdk.core.jsbridge.WebViewJavascriptBridge;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JavaScript bridge. The page calls GCSDKBridge.send(handlerName, data, callbackId)
 * to reach a handler registered here (unknown names reach the DefaultHandler), and the answer goes
 * back to window.GCSDKBridge_onResponse(callbackId, data). Native code calls the page through
 * window.GCSDKBridge_handle(handlerName, data, callbackId); the page answers with
 * GCSDKBridge.respond(callbackId, data), and asks to be closed with GCSDKBridge.close(). Calls made
 * before the first page has finished loading wait until XBridgeWebViewClient sees it finish.
 */
public class XWebView extends WebView implements WebViewJavascriptBridge {
    static final String BRIDGE_NAME = "GCSDKBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    /**
     * Keyed by the id that callHandler makes; respond removes the entry, so each callback fires at
     * most once and a repeated id does nothing.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();

    private final List<BridgeWebviewChromeClient.CloseListener> closeListeners = new ArrayList<>();

    private final BridgeHandler defaultHandler = new DefaultHandler();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null until the first page finishes, and dispatch queues scripts here meanwhile. Once
     * onPageLoaded or release sets it to null, scripts are evaluated at once.
     */
    private List<String> startupScripts = new ArrayList<>();

    private long uniqueId = 0;

    public XWebView(Context context) {
        super(context);
        init();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String callbackId = null;
        if (responseCallback != null) {
            // The counter keeps ids distinct within one millisecond, e.g. native_cb_3_<ms> and
            // then native_cb_4_<ms>.
            callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
        }
        // The && guard makes this a no-op if the page lacks the function; quote turns each
        // argument into a JSON string literal or null.
        dispatch("window.GCSDKBridge_handle && window.GCSDKBridge_handle(" + quote(handlerName) + ","
                + quote(data) + "," + quote(callbackId) + ");");
    }

    public void addCloseListener(BridgeWebviewChromeClient.CloseListener listener) {
        closeListeners.add(listener);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // A null handler name reaches the page as the JavaScript literal null.
        callHandler(null, data, responseCallback);
    }

    /**
     * Drops the handlers and the pending answers; the page can no longer reach native code.
     */
    public void release() {
        handlers.clear();
        responseCallbacks.clear();
        closeListeners.clear();
        startupScripts = null;
        removeJavascriptInterface(BRIDGE_NAME);
    }

    void onPageLoaded() {
        List<String> scripts = startupScripts;
        // Detached before replaying, so the dispatch calls below evaluate directly instead of
        // re-queueing; a later page load finds null and replays nothing.
        startupScripts = null;
        if (scripts != null) {
            for (String script : scripts) {
                dispatch(script);
            }
        }
    }

    private void dispatch(String script) {
        // WebView calls are made on the main thread here, so a call from any other thread re-posts
        // itself.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatch(script));
        } else if (startupScripts != null) {
            startupScripts.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    private final class BridgeInterface {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> {
                // A null or unregistered name falls back to defaultHandler.
                BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
                // Without a callbackId the answer is dropped; with one it returns through
                // dispatch, which waits for the page load if needed.
                CallBackFunction function = callbackId == null ? response -> { }
                        : response -> dispatch("window.GCSDKBridge_onResponse && window.GCSDKBridge_onResponse("
                                + quote(callbackId) + "," + quote(response) + ");");
                (handler != null ? handler : defaultHandler).handler(data, function);
            });
        }

        @JavascriptInterface
        public void close() {
            mainHandler.post(() -> {
                // Loops over a copy, so a listener may call release or addCloseListener while the
                // loop runs.
                for (BridgeWebviewChromeClient.CloseListener listener : new ArrayList<>(closeListeners)) {
                    listener.onClose();
                }
            });
        }

        @JavascriptInterface
        public void respond(String callbackId, String data) {
            mainHandler.post(() -> {
                CallBackFunction function = responseCallbacks.remove(callbackId);
                if (function != null) {
                    function.onCallBack(data);
                }
            });
        }
    }
}
