/*
 * WebView chrome client that turns any JavaScript alert into a close signal. The alert is
 * cancelled and each registered close listener is notified.
 */
package com.hihonor.gamecenter.gamesdk.core.jsbridge;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class BridgeWebviewChromeClient extends WebChromeClient {
	private List<CloseListener> mListener = new ArrayList<>();

	public interface CloseListener {
		void onClose();
	}

	public void addCloseListener(CloseListener l) {
		if (mListener != null) {
			mListener.add(l);
		}
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		super.onConsoleMessage(message, lineNumber, sourceID);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		try {
			result.cancel();
		} catch (Exception ignored) {
		}

		if (mListener != null) {
			try {
				for (CloseListener listener : mListener) {
					listener.onClose();
				}
			} catch (Exception ignored) {
			}
		}
		return true;
	}

	/**
	 * After release the list is null, so later adds are ignored and alerts notify no one.
	 */
	public void release() {
		mListener = null;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}

}
