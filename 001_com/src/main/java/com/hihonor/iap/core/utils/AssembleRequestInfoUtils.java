/*
 * Assembles request objects and payloads for agreement pages and risk checks.
 * getPrivacyPolicyRequest builds the AgreeResReq for an agreement type, and
 * getAgreeIntentBundleData wraps it with a scene; this is how the link spans in
 * AgreementPrivacyViewUtils prepare their launch. The two risk-control builders gather device
 * traits such as root and proxy status, the udid and the model. Agreement numbers come from the
 * IAPEnv resolved when the class is first used.
 */
package com.hihonor.iap.core.utils;

import com.hihonor.iap.core.risk.util.NetworkUtils;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.HeaderUtils;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.AgreeResReq;
import com.hihonor.iap.core.bean.CouponRiskControlBean;
import com.hihonor.iap.core.bean.DeviceInfoBean;
import com.hihonor.iap.core.bean.riskcontrol.RiskControlBean;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.secure.android.common.detect.DetectUtil;

import java.util.Locale;

import lombok.SneakyThrows;

public class AssembleRequestInfoUtils {
    public static final int PRIVACY_TYPE_AGREEMENT = 1;
    public static final int PRIVACY_TYPE_PRIVACY_POLICY = 2;

    private static final IAPEnv IAP_ENV = ServiceLocator.getDefault().get(IAPEnv.class);

    public static final String TAG = "AssembleRequestInfoUtils";

    /**
     * The bundle holds the action name ams, the serialized request and the scene. Callers then put
     * this whole bundle into an intent under message_body_data, so that key appears at two levels.
     */
    public static Bundle getAgreeIntentBundleData(AgreeResReq request,String fromScene) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "ams");
        bundle.putSerializable("message_body_data", request);
        bundle.putSerializable(Constants.PrivacyPolicyFromScene.FROM_SCENE_KEY, fromScene);
        return bundle;
    }

    /**
     * assemble couponRiskControl json
     */
    @SneakyThrows
    public static String getCouponRiskControlJson(Bundle cpPayInfo) {
        Context context = AppContextHolder2.getInstance().getContext();
        CouponRiskControlBean couponRiskControlBean = new CouponRiskControlBean();

        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        deviceInfoBean.setRootStatus(DetectUtil.isRooted());
        deviceInfoBean.setProxyStatus(DetectUtil.isProxy(context));
        deviceInfoBean.setUdid(ConfigUtil.getUDid());
        deviceInfoBean.setDeviceCategory(Build.MODEL);
        deviceInfoBean.setPkgName(cpPayInfo.getString("cp_pkg_name"));
        deviceInfoBean.setAppVersion(cpPayInfo.getString("cp_version"));

        couponRiskControlBean.setDeviceInfo(JsonUtil.toJson(deviceInfoBean));
        String couponRiskControlJson = JsonUtil.toJson(couponRiskControlBean);
        IapLogUtils.printlnDebug(TAG, "couponRiskControlJson = " + couponRiskControlJson);

        return couponRiskControlJson;
    }

    /**
     * Type 1 takes element 0 of the agreement type array and any other value takes element 1, so
     * an unknown type falls back to the privacy policy.
     */
    public static AgreeResReq getPrivacyPolicyRequest(int privacyType){
        AgreeResReq request = new AgreeResReq();
        if (privacyType == PRIVACY_TYPE_AGREEMENT) {
            request.setAgrNo(String.valueOf(IAP_ENV.getAmsAgrType()[0]));
        } else {
            request.setAgrNo(String.valueOf(IAP_ENV.getAmsAgrType()[1]));
        }
        request.setBranchId("0");
        // Locale.ROOT keeps the lowercase conversion independent of the device's locale.
        request.setCountry(ConfigUtil.getCountry().toLowerCase(Locale.ROOT));
        request.setLangCode(ConfigUtil.getLanguage());
        request.setRealLangCode(ConfigUtil.getRealLanguage(false));
        return request;
    }

    @SneakyThrows
    public static RiskControlBean getRiskControlBody(String orderNo) {
        Context context = AppContextHolder2.getInstance().getContext();
        RiskControlBean riskControlBean = new RiskControlBean();

        riskControlBean.setUdid(ConfigUtil.getUDid());
        // The same udid also fills the android id and device id fields.
        riskControlBean.setAndroidId(riskControlBean.getUdid());
        riskControlBean.setDeviceId(riskControlBean.getUdid());
        riskControlBean.setRootStatus(DetectUtil.isRooted());
        riskControlBean.setProxyStatus(DetectUtil.isProxy(context));
        riskControlBean.setDeviceCategory(Build.MODEL);
        riskControlBean.setWifiSSID(NetworkUtils.getWifiSsid(context));
        // "0" when MagicUtil.isMagic() is true and "1" otherwise; the app verify result on the
        // next line is always "0".
        riskControlBean.setCertResult(MagicUtil.isMagic() ? "0" : "1");
        riskControlBean.setAppVerifyResult("0");

        IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);
        String pkgName = "";
        String versionName = "";
        // When isCoreInside() is true, the package name comes from AnalyticsDataManager's current
        // instance; otherwise it is the context's own package. In both cases the version name is
        // read for that same package.
        if (iapContext.isCoreInside()) {
            pkgName = AnalyticsDataManager.getCurrentInstance().getPackageName();
            versionName = HeaderUtils.getVersionName(context, pkgName);
        }else {
            pkgName = context.getPackageName();
            versionName = HeaderUtils.getVersionName(context, context.getPackageName());
        }

        riskControlBean.setPkgName(pkgName);
        riskControlBean.setAppVersion(versionName);
        return riskControlBean;
    }


}
