/*
 * A listener for WebView page events: title and progress updates, back navigation, page start and
 * finish, and request or HTTP errors. Only the finish and error callbacks receive the view, URL,
 * request or response details.
 */
package almeza;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewCallback {
    void onTitle();

    void onProgressChanged();

    void onNavigateBack();

    void onPageFinished(WebView webView, String url);

    void onPageStarted();

    void onReceivedError(WebResourceRequest webResourceRequest, WebResourceError webResourceError);

    void onReceivedHttpError(WebResourceResponse webResourceResponse);
}
