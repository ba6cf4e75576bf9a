/*
 * Wraps one WebView that a Builder sets up. The builder collects the view, container, colors, page
 * callback and JavaScript interfaces, and build() applies them in one pass. It adds the view and
 * an optional progress bar to the container and routes page events to the callback. The wrapper
 * then forwards load, lifecycle and back-key calls to the same WebView. onDestroy detaches and
 * destroys the view, after which the wrapper must not be used.
 */
package com.hihonor.iap.core.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixdario.fido.asmapi.WebViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The web page of a purchase screen: a WebView placed in the screen's container, with a loading
 * bar, the screen's JavaScript interfaces and its page-loading callback; back navigates the page
 * history first.
 */
public final class IapWebView {
    private final WebView webView;

    private IapWebView(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Goes one page back when the page has history.
     *
     * @return true when it went back
     */
    public boolean isBack() {
        // Returns false when there is no history, so the caller can let the screen handle back
        // itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The back key goes back in the page history first.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Short-circuit: isBack runs, and may navigate, only for the back key; any other key
        // returns false without touching the page.
        return keyCode == KeyEvent.KEYCODE_BACK && isBack();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        // Detaches the view before destroying it so the container does not keep a destroyed view;
        // a WebView never added to a parent skips the removal.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    public static final class Builder {
        private final Activity activity;

        private WebView webView;

        private ViewGroup container;

        private ViewGroup.LayoutParams layoutParams;

        /**
         * These are boxed so that null means not set. build applies a color only when one was
         * given, and it makes a progress bar only when a progress color was given.
         */
        private Integer progressColor;

        private Integer backgroundColor;

        private WebViewCallback callback;

        /**
         * Interfaces are kept in call order and added to the view in that order during build.
         */
        private final List<AddJsInterfaceBean> jsInterfaces = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder attachTo(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
            this.container = container;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setProgressColor(int color) {
            this.progressColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setWebClientCallback(WebViewCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object jsInterface) {
            jsInterfaces.add(new AddJsInterfaceBean(name, jsInterface));
            return this;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public IapWebView build() {
            // A view given through setWebView is reused; otherwise build makes a new WebView on
            // the activity.
            WebView view = webView == null ? new WebView(activity) : webView;
            if (backgroundColor != null) {
                view.setBackgroundColor(backgroundColor);
            }
            // JavaScript is switched on only when at least one interface was added; with none, the
            // view keeps its default setting.
            if (!jsInterfaces.isEmpty()) {
                view.getSettings().setJavaScriptEnabled(true);
                for (AddJsInterfaceBean bean : jsInterfaces) {
                    view.addJavascriptInterface(bean.getInterfaceObj(), bean.getInterfaceName());
                }
            }
            ProgressBar progressBar = null;
            // Without a container, nothing is attached and no progress bar is made, even if a
            // progress color was set; the caller must then place getWebView() itself.
            if (container != null) {
                container.addView(view, layoutParams);
                if (progressColor != null) {
                    progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setProgressTintList(ColorStateList.valueOf(progressColor));
                    container.addView(progressBar, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            final ProgressBar bar = progressBar;
            view.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    if (bar != null) {
                        bar.setProgress(newProgress);
                        // The bar hides once progress reaches 100 and shows again when a new load
                        // reports less; for example, progress 40 shows the bar at 40.
                        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                }
            });
            final WebViewCallback pageCallback = callback;
            view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                    // With no callback this returns false, so the WebView loads every link itself;
                    // with a callback, the callback's answer decides.
                    return pageCallback != null
                            && pageCallback.shouldOverrideUrlLoading(request.getUrl().toString());
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    if (pageCallback != null) {
                        pageCallback.onPageStarted(webView, url, favicon);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    if (pageCallback != null) {
                        pageCallback.onPageFinished(webView, url);
                    }
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    if (pageCallback != null) {
                        // The callback gets the failing URL first, so the WebView's arguments are
                        // reordered.
                        pageCallback.onReceivedError(failingUrl, errorCode, description);
                    }
                }
            });
            return new IapWebView(view);
        }
    }
}
