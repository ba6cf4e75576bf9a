/*
 * Click handler for a network dialog in the web activity. A negative index reloads the page if the
 * network is now available; any other index logs an event and opens the system wireless settings.
 */
package almeza;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.SensInfoLogUtils;
import com.hihonor.hosmananger.appinstall.activity.WebActivity;

public final class NetworkSettingClickListener implements ItemClickListener {
	public final WebActivity activity;

	public NetworkSettingClickListener(WebActivity webActivity) {
		this.activity = webActivity;
	}

	@Override
	public final void onItemClicked(View view, int index) {
		Intrinsics.checkNotNullParameter(view, "view");
		HosLogger.instance.logInfo("onClick index=" + index);
		// A negative index means reload; when the availability check reports no network, the click
		// does nothing.
		if (index < 0) {
			if (NetworkStateMonitor.INSTANCE.refreshNetworkAvailability()) {
				WebView webView = this.activity.mWebView;
				if (webView == null) {
					// mWebView is treated as an uninitialized lateinit property: this call throws,
					// so the null assignment below never takes effect.
					Intrinsics.throwUninitializedPropertyAccessException("mWebView");
					webView = null;
				}
				String url = this.activity.getDataModel().h5Url;
				// A null h5Url loads an empty string rather than passing null to loadUrl.
				if (url == null) {
					url = "";
				}
				webView.loadUrl(url);
				HosLogger.instance.logDebug("Hm_down_recall WebActivity-> click reload, url: %s", this.activity.getDataModel().h5Url);
				return;
			}
			return;
		}
		StatusBarHeight statusBarHeight = StatusBarHeight.INSTANCE;
		Context context = this.activity;
		SensInfoLogUtils.INSTANCE.printLog(
				218110220,
				"servicecenter",
				"快服务",
				"servicecenter",
				"com.hihonor.servicecenter",
				"networkSettingDialog",
				"开启移动数据和WLAN开关",
				"");
		// If no activity handles the wireless-settings action, the exception is logged and the
		// click is otherwise ignored.
		try {
			Intent intent = new Intent();
			intent.setAction("android.settings.WIRELESS_SETTINGS");
			intent.putExtra("use_magic_ui", true);
			if (context != null) {
				context.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			HosLogger.instance.logWarning(e.getMessage());
		}
	}
}
