/*
 * Wraps a secure WebView for self-service pages, themed through a ContextThemeWrapper. A caller
 * runs setCookie before loading a URL to seed cookies for that URL's host. Text selection passes
 * through resolveActionMode, which empties the selection menu in the out-of-box setup flow. That
 * flow is detected either from DataAnalyseUtil or from the status given to setOOBEStatus.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.webkit.CookieManager;

import androidx.appcompat.view.ContextThemeWrapper;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.webview.SafeWebView;

public class SelfServiceWebView extends SafeWebView {
    private static final String TAG = "SelfServiceWebView";

    /**
     * Stays -1 until setOOBEStatus is called, and only the value 1 makes resolveActionMode clear
     * the menu, so any other value defers to DataAnalyseUtil.isFromOOBE alone.
     */
    private int mOOBEStatusFromSDK = -1;

    public SelfServiceWebView(Context context) {
        super(new ContextThemeWrapper(context, R.style.Custom_WebView_Theme_Holo));
    }

    public SelfServiceWebView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Custom_WebView_Theme_Holo), attrs);
        // Only this attribute-set constructor applies the CS_background colour; the
        // single-argument constructor keeps the theme's default background.
        setBackgroundColor(getResources().getColor(R.color.CS_background));
    }

    public void setCookie(Context context, String urlString) {
        LogX.i(TAG, "setCookie urlString:" + urlString, BaseUtil.isDebug(context));
        if (context == null || urlString == null) {
            LogX.i(TAG, "setCookie urlString is null or context is null", true);
            return;
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        String[] urlDomainSplit = urlString.split("//");
        String[] domainSplit;
        if (urlDomainSplit.length >= 2) {
            domainSplit = urlDomainSplit[1].split("/");
        } else {
            LogX.i(TAG, "setCookie urlString not container //", true);
            domainSplit = urlDomainSplit[0].split("/");
        }
        String cookieTitle = "apkVersion=";
        // Every cookie is set on the bare host from domainSplit[0]; apkVersion and x-oaid are
        // written on each call, x-account-gray only when gray mode is on.
        instance.setCookie(domainSplit[0],
            cookieTitle + BaseUtil.getVersionName(context, context.getPackageName()));
        if (HnIDContext.getInstance(context).getGraymodeData()) {
            String cookieXGrayTitle = "x-account-gray=1";
            instance.setCookie(domainSplit[0], cookieXGrayTitle);
        }
        String cookieXOaidTitle = "x-oaid=";
        instance.setCookie(domainSplit[0],
            cookieXOaidTitle + HnIDContext.getInstance(context).getXOaidFromMemory());
        // flush persists the cookies set above to storage instead of leaving them only in memory
        // until the manager's next sync.
        instance.flush();
    }

    public void setOOBEStatus(int status) {
        mOOBEStatusFromSDK = status;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode actionMode = super.startActionMode(callback);
        return resolveActionMode(actionMode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionMode = super.startActionMode(callback, type);
        return resolveActionMode(actionMode);
    }

    /**
     * Both startActionMode overloads route here, so the menu rule applies to either path. A null
     * mode or a null menu is passed through unchanged, and clearing leaves the mode active with no
     * menu items.
     */
    private ActionMode resolveActionMode(ActionMode actionMode) {
        if (actionMode != null) {
            Menu menu = actionMode.getMenu();
            boolean isClearMenu = DataAnalyseUtil.isFromOOBE() || mOOBEStatusFromSDK == 1;
            if (menu != null && isClearMenu) {
                menu.clear();
            }
        }
        return actionMode;
    }
}
