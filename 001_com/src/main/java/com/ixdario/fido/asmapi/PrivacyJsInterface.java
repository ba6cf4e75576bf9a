/*
 * Exposes two methods to JavaScript in a WebView: one reports a combined device and environment
 * condition, and the other opens a system privacy activity. The activity is held through a weak
 * reference, so this object does not keep it alive. Once it has been collected, jumpOOBE does
 * nothing.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class PrivacyJsInterface {

    /**
     * Resolved once, when the class loads, from the default ServiceLocator.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    public WeakReference<Activity> activityRef;

    public PrivacyJsInterface(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    // Assembles the activity name used before MagicUI 6 from pieces of the default one
    public final String getPrivacyActivityName() {
        char abc = 'h';
        String activityName = new String(String.valueOf(abc));
        // Splits the fixed name on the single character. The code needs at least three pieces and
        // a third piece of four or more chars, or the indexing and substring calls throw.
        String[] mainActivityStrList = "com.hihonor.dataprivacycenter.MainActivity".split(activityName);
        String uawestStr = new String(new char[]{'u', 'a', '*', 'W', '*', 'E'}).toLowerCase(Locale.ROOT).replace("*", "");
        String mainActivityHeaderStr = mainActivityStrList[0];
        String mainActivityBodyStr = mainActivityStrList[1];
        String mainActivityFooterStr = mainActivityStrList[2].substring(4);
        return mainActivityHeaderStr + activityName + uawestStr + mainActivityBodyStr + mainActivityFooterStr;
    }

    @JavascriptInterface
    public boolean needReadMore() {
        // True only when all four checks pass. && stops at the first false one, so the later
        // lookups are skipped.
        return iapEnv.isChina(iapEnv.getSerCountry()) && DeviceUtil.isChinaROM()
                && DeviceUtil.isNewHonorPhone() && ServiceLocator.getDefault().get(IAPContext.class).isCoreInside();
    }

    @JavascriptInterface
    public void jumpOOBE() {
        try {
            if (this.activityRef != null) {
                Activity activity = this.activityRef.get();
                if (activity != null) {
                    Intent intent = new Intent();
                    // When DeviceUtil.isMagicUI6AndAbove is true the fixed class name is used;
                    // otherwise the assembled one is used.
                    intent.setComponent(
                            new ComponentName("com.hihonor.systemmanager", DeviceUtil.isMagicUI6AndAbove() ?
                                    "com.hihonor.dataprivacycenter.MainActivity" : getPrivacyActivityName()));
                    activity.startActivity(intent);
                }
            }
        } catch (SecurityException | ActivityNotFoundException e) {
            IapLogUtils.printlnError("PrivacyJsInterface", e.getMessage() + e.getMessage());
        }
    }
}
