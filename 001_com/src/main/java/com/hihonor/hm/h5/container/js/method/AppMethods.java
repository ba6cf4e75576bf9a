/*
 * Exposes two JavaScript-callable methods to the HONOR, HONOR_GUEST and EXTERNAL groups. One
 * returns a fixed API version string. The other returns risk information collected for the current
 * activity. Both reply through the inherited callbacks.
 */
package com.hihonor.hm.h5.container.js.method;

import android.os.Build;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.BaseJsMethod;
import com.ixdario.fido.asmapi.JsLogger;
import com.google.auto.service.AutoService;
import com.hihonor.cloudservice.usm.skit.riskinfocollect.RiskInfoCollector;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import org.json.JSONObject;

@Keep
@AutoService({BaseJsMethod.class})
public class AppMethods extends BaseJsMethod {

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void getApiVersion(JSONObject params) {
        callbackSuccess("version", "1.3.7.1");
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void getRiskControlInfo(JSONObject params) {
        JsLogger.info("getRiskControlInfo", "getRiskControlInfo");
        try {
            // Risk collection runs only on API 26 (Android O) and later. Older systems get a "not
            // support." failure without the collector being called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String riskInfo = RiskInfoCollector.getDeviceOrAppInfo(getActivity());
                callbackSuccess("riskInfo", riskInfo);
            } else {
                String err = "not support.";
                callbackFailure(err);
            }
        } catch (Exception e) {
            callbackFailure(e.getMessage());
        }
    }
}
