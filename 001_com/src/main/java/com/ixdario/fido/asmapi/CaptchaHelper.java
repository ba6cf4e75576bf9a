/*
 * Decides from a server error JSON whether a captcha must be shown, and prepares inputs for the
 * captcha SDK. needsCaptcha combines isRiskFlagSet and isWholeCaptchaType, buildCaptchaParams
 * turns a result Bundle into a JSON object, and buildGeeConfig builds the SDK config with a fixed
 * pattern, fixed timeouts and the app's language. All methods are static and keep no state. Parse
 * failures are logged and replaced by defaults instead of being thrown.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

//极验验证码工具类
public class CaptchaHelper {

    /*** 检测是否需要验证码*/
    public static boolean needsCaptcha(String errorInfo) {
        boolean flag = true;
        String riskFlag = "";
        int cphType = 0;
        // riskFlag is read before captchaType, so a missing or non-numeric captchaType keeps the
        // flag but leaves the type at 0. Input that is not JSON, or that has no riskFlag, leaves
        // the flag empty, which makes the result false.
        try {
            JSONObject json = new JSONObject(errorInfo);
            riskFlag = json.getString("riskFlag");
            LogX.i("CaptchaUtil", "riskFlag:" + riskFlag, true);
            String type = json.getString("captchaType");
            cphType = Integer.parseInt(type);
        } catch (JSONException e) {
            LogX.i("CaptchaUtil", "no risk key", true);
        } catch (Exception e) {
            LogX.i("CaptchaUtil", "Exception", true);
        }
        LogX.i("CaptchaUtil", "captchaType: " + cphType, true);
        // The result is true only when both checks pass, for example riskFlag "01" together with a
        // type in the allowed set.
        if (!isRiskFlagSet(riskFlag) || !isWholeCaptchaType(cphType)) {
            flag = false;
        }
        return flag;
    }


    /**
     * 判断验证码类型是否属于极验类型
     */
    public static boolean isWholeCaptchaType(int cphType) {
        return HnAccountConstants.WHOLE_CAPTCHA_JY_TYPE.contains(cphType);
    }

    /**
     * 判断风控标志的第二位是否为1
     */
    public static boolean isRiskFlagSet(String riskFlag) {
        // Needs at least two characters: "01" passes, while "1" and "10" do not.
        return !TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 2 && '1' == riskFlag.charAt(1);
    }


    /**
     * 生成验证后的参数
     */
    public static JSONObject buildCaptchaParams(Bundle args) {
        JSONObject json = new JSONObject();
        // A null bundle returns null. A JSON error returns the object filled up to the failing
        // put. success is always 0, and the bundle's gt value is stored under cid.
        if (args != null) {
            try {
                json.put("success", 0);
                json.put("challenge", args.getString("challenge"));
                json.put("cid", args.getString("gt"));
            } catch (JSONException e) {
                LogX.i("CaptchaUtil", "JSONException", true);
            } catch (Exception e) {
                LogX.i("CaptchaUtil", "Exception", true);
            }
        } else {
            LogX.i("CaptchaUtil", "bundle is null", true);
            return null;
        }
        return json;
    }

    /**
     * 生成极验配置
     *
     * @param hwType      极验form 参数
     * @param apiServer   极验form 参数
     * @param staticServer 极验form 参数
     * @return GT3ConfigBean
     */
    public static GT3ConfigBean buildGeeConfig(
        String hwType, final String apiServer, final String staticServer) {
        GT3ConfigBean configBean = new GT3ConfigBean();
        configBean.setPattern(1);
        // 设置是否可以点击灰色区域消失
        configBean.setCanceledOnTouchOutside(false);
        // 设置语言，为null时使用系统默认语言。
        configBean.setLang(BaseUtil.getLanguage(CoreApplication.getCoreBaseContext()));
        // 设置加载webview超时时间，单位毫秒
        configBean.setTimeout(9000);
        // 设置webview超时时间，单位毫秒
        configBean.setWebviewTimeout(6000);
        int type = parseHwType(hwType);
        LogX.i("CaptchaUtil", "type: " + type, true);

        // 未传入api服务器时记录本地配置的地址
        if (TextUtils.isEmpty(apiServer)) {
            String apiUrl = SiteCountryDataManager.getInstance().getGeeApiUrl();
            LogX.i("CaptchaUtil", "gee apiServer from local:= " + apiUrl, false);
        }
        // 未传入静态资源服务器时记录本地配置的地址
        if (TextUtils.isEmpty(staticServer)) {
            String staticUrl = SiteCountryDataManager.getInstance().getGeeStaticUrl();
            LogX.i("CaptchaUtil", "gee staticServer from local:= " + staticUrl, false);
        }
        return configBean;
    }

    /**
     * Integer.parseInt throws NumberFormatException, a RuntimeException, for null or non-numeric
     * text. Such input returns 0, so "abc" gives 0 and "3" gives 3.
     */
    public static int parseHwType(String hwType) {
        try {
            return Integer.parseInt(hwType);
        } catch (RuntimeException e) {
            LogX.e("CaptchaUtil", "hwType RuntimeException", true);
        } catch (Exception e) {
            LogX.e("CaptchaUtil", "hwType Exception", true);
        }
        return 0;
    }


}
