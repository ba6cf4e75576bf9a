/*
 * Routes every WebView resource request, whether it comes as a request object or a plain URL
 * string, through the injected WebViewAssetLoader. URLs that one of the loader's handlers matches
 * are answered with local content, and all other URLs return null so that the WebView loads them
 * normally.
 */
package com.hihonor.hnid;

import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.webkit.WebViewAssetLoader;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.ui.UikitModeCompat;

public class HonorIdWebViewClient extends UikitModeCompat.HnIdUikitWebViewClientCompat {
    /**
     * Read from the app's string resources when the class is first loaded, so ApplicationContext
     * must already hold a context before this class is touched.
     */
    public static final String honorHostName = ApplicationContext.getInstance()
        .getContext()
        .getString(R.string.local_honor_host_name);
    /**
     * Answers every intercepted request; supplied once through the constructor and never replaced.
     */
    public final WebViewAssetLoader assetLoader;

    public HonorIdWebViewClient(WebViewAssetLoader assetLoader) {
        super();
        this.assetLoader = assetLoader;
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // API 21+ overload: the request already carries a Uri, which is passed straight to the
        // loader.
        return assetLoader.shouldInterceptRequest(request.getUrl());
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Pre-API-21 overload: the raw URL string is parsed into a Uri so both overloads follow
        // the same loader path.
        return assetLoader.shouldInterceptRequest(Uri.parse(url));
    }
}
