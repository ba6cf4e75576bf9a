/*
 * Bridges a privacy page shown in a WebView and native code. Two methods annotated with
 * JavascriptInterface can be called from page script once the object is added to a WebView. One
 * opens a data-privacy screen in another package. The other answers whether a read-more control
 * should show, using the site id and policy id fixed in the constructor. Two public Java methods
 * work the other way, injecting script through javascript: URLs that strip link targets, add
 * missing style rules and rebuild the first h2 heading.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hihonor.hnid.common.util.log.LogX;

public class PrivacyJs {
    private static final String TAG = "HnPrivacyJs";

    /**
     * Used to start activities and for the read-more check. It may be null, which jumpOOBE handles
     * by returning early.
     */
    private Context mContext;

    private int mSiteId;

    private String mPolicyId;

    public PrivacyJs(Context context, int mSiteId, String mPolicyId) {
        this.mContext = context;
        this.mSiteId = mSiteId;
        this.mPolicyId = mPolicyId;
    }

    /**
     * Builds a script that takes the first h2, removes an img.downIcon element from it if one
     * exists, then swaps the h2 for a deep clone of itself. cloneNode does not copy listeners
     * added with addEventListener, so handlers on the heading are dropped. A page without an h2 is
     * left unchanged.
     */
    private String getJsHistoryVersionStyle() {
        return "function removeHistory(){"
                + "var h2 = document.getElementsByTagName(\"h2\")[0];"
                + "if(h2){"
                + "var imgDownIcon = document.querySelector(\"img.downIcon\"); "
                + "if(imgDownIcon){"
                + "h2.removeChild(imgDownIcon);} "
                + "var h2Clone = h2.cloneNode(true); "
                + "h2.parentNode.insertBefore(h2Clone,h2); "
                + "h2.parentNode.removeChild(h2);}"
                + "}" + "removeHistory();";
    }

    /**
     * A null WebView is skipped without error. Otherwise the script runs in the current page as a
     * javascript: URL.
     */
    private void loadUrlJavascript(WebView webView, String script) {
        if (null != webView) {
            LogX.e(TAG, "loadUrlJavascript", true);
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Called from page script. It targets the data privacy activity when the package manager
     * resolves it, and otherwise a fallback class name in the same package. Any start failure is
     * caught and only logged, so the script receives no error.
     */
    @JavascriptInterface
    public void jumpOOBE() {
        LogX.i(TAG, " jumpOOBE", true);
        if (mContext == null) {
            LogX.e(TAG, "jumpOOBE context is null", true);
            return;
        }

        try {
            Intent intent = new Intent();
            if (PrivacyUtils.isDataPrivacyActivityExist(mContext)) {
                intent.setClassName(PrivacyUtils.X_DATA_PRIVACY_PACKAGE_NAME, PrivacyUtils.DATA_PRIVACY_ACTIVITY);
            } else {
                intent.setClassName(PrivacyUtils.X_DATA_PRIVACY_PACKAGE_NAME,
                        "com.huawei." + "dataprivacycenter.MainActivity");
            }

            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogX.i(TAG, "go to DataPrivacy, ActivityNotFoundException", true);
        } catch (Exception e) {
            LogX.i(TAG, "go to DataPrivacy, Exception", true);
        }
    }

    @JavascriptInterface
    public boolean needReadMore() {
        LogX.i(TAG, " enter needReadMore", true);
        // Forwards the site id and policy id given at construction, so the answer depends on the
        // values fixed when this object was created.
        return PrivacyUtils.showViewMore(mContext, mSiteId, mPolicyId);
    }

    public void removeJsHistoryVersionStyle(WebView webView) {
        LogX.e(TAG, "removeJsHistoryVersionStyle", true);
        loadUrlJavascript(webView, getJsHistoryVersionStyle());
    }

    /**
     * The injected script first removes every href, so anchors stop navigating. It then scans the
     * style elements in the head for five rule prefixes and appends only the missing rules, in one
     * new style element. For example, if a page already has a style containing p a,a{, the new
     * element holds the other four rules, and running the script again adds nothing. Without a
     * head the style step is skipped.
     */
    public void removeJsStyle(WebView webView) {
        LogX.e(TAG, "removeJsStyle", true);
        String privacyStyle = "var aTargets = document.getElementsByTagName(\"a\"); "
                + "for(var i=0;i<aTargets.length;i++){"
                + "  if(aTargets[i].hasAttribute(\"href\")){"
                + " aTargets[i].removeAttribute(\"href\")}"
                + " }"
                + "if(document.head){"
                + "var bodyTag=document.head.getElementsByTagName('style');"
                + "var magicui_functional=\".magicui_functional_blue{color:inherit!important;display:contents}\";"
                + "var p_a_a=\"p a,a{color:initial!important;display:contents}\";"
                + "var p_a_strong=\"p a > strong{color:initial!important;}\";"
                + "var p_a_pan=\"p a > span{color:initial!important;}\";"
                + "var html_body=\"html,body{user-select: none;-webkit-user-select: none;-moz-user-select: none;-ms-user-select: none;}\";"
                + "var astyle=\"\";"
                + "var have_p_a_a=false;"
                + "var have_p_a_strong=false;"
                + "var have_p_a_pan=false;"
                + "var have_html_body=false;"
                + "var have_magicui_functional=false;"
                + "for(var i=0;i<bodyTag.length;i++){"
                + "var index = bodyTag[i].innerText.indexOf('html,body{', 0);"
                + "var index2 = bodyTag[i].innerText.indexOf('.magicui_functional_blue{', 0);"
                + "var index3 = bodyTag[i].innerText.indexOf('p a,a{', 0);"
                + "var index4 = bodyTag[i].innerText.indexOf('p a > strong{', 0);"
                + "var index5 = bodyTag[i].innerText.indexOf('p a > span{', 0);"
                + "if(index!=-1){"
                    + "have_html_body=true;"
                + "}"
                + "if(index2!=-1){"
                + "have_magicui_functional=true;"
                + "}"
                + "if(index3!=-1){"
                    + "have_p_a_a=true;"
                + "}"
                + "if(index4!=-1){"
                + "have_p_a_strong=true;"
                + "}"
                + "if(index5!=-1){"
                    + "have_p_a_pan=true;"
                + "}"
                + "if(have_html_body&&have_magicui_functional&&have_p_a_a&&have_p_a_strong&&have_p_a_pan){"
                    + "break;"
                + "}"
                + "}"
                + "if(!have_html_body){"
                    + "astyle=astyle+html_body;"
                + "}"
                + "if(!have_magicui_functional){"
                    + "astyle=astyle+magicui_functional;"
                + "}"
                + "if(!have_p_a_a){"
                    + "astyle=astyle+p_a_a;"
                + "}"
                + "if(!have_p_a_strong){"
                    + "astyle=astyle+p_a_strong;"
                + "}"
                + "if(!have_p_a_pan){"
                    + "astyle=astyle+p_a_pan;"
                + "}"
                + "if(astyle.length>0){"
                    + "var styleElement = document.createElement(\"style\");  "
                    + "styleElement.innerText = astyle;  "
                    + "document.head.appendChild(styleElement);"
                + "}"
                + "}";
        // The h2 script is appended after the style script, so both run in one javascript: load.
        loadUrlJavascript(webView, privacyStyle + getJsHistoryVersionStyle());
    }
}
