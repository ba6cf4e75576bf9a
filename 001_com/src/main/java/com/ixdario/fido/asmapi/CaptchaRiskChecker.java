package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.geetest.sdk.GT3ConfigBean;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The slide captcha's settings for the register screens: the dialog's config, and the API1 JSON (the
 * parameters of one captcha request) that the captcha SDK reads, as CaptchaPresenter builds them.
 */
public final class CaptchaRiskChecker {
    private static final String TAG = "CaptchaRiskChecker";

    private CaptchaRiskChecker() {
    }

    /**
     * The API1 JSON of the captcha request's answer ("gt" and "challenge" of the bundle; without a bundle
     * only the success flag).
     */
    public static JSONObject buildApi1Json(Bundle captchaBundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", 1);
            if (captchaBundle != null) {
                json.put("challenge", captchaBundle.getString("challenge"));
                json.put("gt", captchaBundle.getString("gt"));
            }
        } catch (JSONException e) {
            LogX.e(TAG, "buildApi1Json JSONException", true);
        }
        return json;
    }

    /**
     * A custom-flow config (pattern 1, not cancelled by a touch outside, in the device language) whose first
     * API1 JSON carries the given gt, challenge and new-captcha values; the caller sets the listener.
     */
    public static GT3ConfigBean createConfigBean(String gt, String challenge, String newCaptcha) {
        GT3ConfigBean configBean = new GT3ConfigBean();
        configBean.setPattern(1);
        configBean.setCanceledOnTouchOutside(false);
        configBean.setLang(BaseUtil.getLanguage(CoreApplication.getCoreBaseContext()));
        JSONObject json = new JSONObject();
        try {
            json.put("success", 1);
            json.put("gt", gt);
            json.put("challenge", challenge);
            json.put("new_captcha", newCaptcha);
        } catch (JSONException e) {
            LogX.e(TAG, "createConfigBean JSONException", true);
        }
        configBean.setApi1Json(json);
        return configBean;
    }
}
