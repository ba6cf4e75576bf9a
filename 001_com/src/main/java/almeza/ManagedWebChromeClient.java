/*
 * Forwards WebView chrome events to a WebViewCallback. Progress updates and received titles reach
 * the listener, while page console messages are only written to the log. Window creation is left
 * to the platform default.
 */
package almeza;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ManagedWebChromeClient extends WebChromeClient {

    public final WebViewCallback listener;

    public ManagedWebChromeClient(WebViewCallback webViewCallback) {
        Intrinsics.checkNotNullParameter(webViewCallback, "webViewManageListener");
        this.listener = webViewCallback;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        // Runs on every progress update, so the listener's onProgressChanged can fire many times
        // during one load.
        this.listener.onProgressChanged();
        super.onProgressChanged(webView, i);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        // Calls super before logging and notifying the listener, so the base handling finishes
        // first.
        super.onReceivedTitle(webView, title);
        HosLogger.instance.logDebug("onReceivedTitle----");
        this.listener.onTitle();
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // The base WebChromeClient returns false here, which means no new window is created for
        // the request.
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Each part is null-checked, so a null message still logs, as lineNumber:null,null
        // followed by null.
        HosLogger.instance.logInfo(StringBuilderFactory.create("tag_html_log: lineNumber:").append(consoleMessage == null ? null : Integer.valueOf(consoleMessage.lineNumber())).append(',').append(consoleMessage == null ? null : consoleMessage.messageLevel()).append(",\n").append(consoleMessage == null ? null : consoleMessage.message()).toString());
        // Returns the base result rather than marking the message as handled.
        return super.onConsoleMessage(consoleMessage);
    }
}
