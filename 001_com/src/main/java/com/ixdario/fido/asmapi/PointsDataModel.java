/*
 * Serves points-rule text for a key, in a dark or normal variant, from a local cache or else from
 * the IAP service. Every cached rule lives in one JSON map under KEY_POINTS_RULE, and each key has
 * its own save time in seconds. A network result is first passed through savePointsRuleToCache,
 * which stores it only when checkResponseSucceed accepts it. extractPointsRule then either returns
 * the chosen variant or throws. isCacheInDuration tells whether a key's save time is at most one
 * day old.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.pointrule.PointsRuleRequest;
import com.hihonor.iap.core.bean.pointrule.PointsRuleResponse;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;
import java.util.Map;

public final class PointsDataModel {

    private static final String TAG = "PointsDataModel";

    private static final String KEY_POINTS_RULE = "key_points_rule";

    private static final String KEY_POINTS_CACHE_TIME = "key_points_cache_time";

    /**
     * Resolved once when the model is built; requestPointsRule reads the server country from it on
     * each call.
     */
    public final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    public final Observable<String> getPointsRule2(String key, boolean isDark) {
        final Map<String, PointsRuleResponse> data = getCachePointsRule();
        // getCachePointsRule returns null when nothing has been stored, so this check also guards
        // against that.
        if (data != null && data.size() > 0 && data.containsKey(key)) {
            PointsRuleResponse response = data.get(key);
            if (isDark) {
                return Observable.just(response.getDark());
            }
            return Observable.just(response.getNormal());
        }
        // A cache miss goes to the network; the thrown IapCommonException reaches subscribers as
        // an error signal.
        return requestPointsRule(key).map(response -> extractPointsRule(isDark, response));
    }

    private String extractPointsRule(boolean isDark, BaseResponse<PointsRuleResponse> response) throws Throwable {
        // Applies the same acceptance rule as caching, so a failed response is reported rather
        // than yielding a null string.
        if (!checkResponseSucceed(response)) {
            throw new IapCommonException(response.getCode(), response.getMessage());
        }
        PointsRuleResponse pointsRuleResponse = response.getData();
        if (isDark) {
            return pointsRuleResponse.getDark();
        }
        return pointsRuleResponse.getNormal();
    }

    public final Observable<BaseResponse<PointsRuleResponse>> requestPointsRule(String key) {
        final String country = iapEnv.getSerCountry();
        final PointsRuleRequest ruleRequest = new PointsRuleRequest();
        // The key is sent as the language, so cache entries are kept per language string.
        ruleRequest.setLang(key);
        ruleRequest.setCountry(country);
        final Map<String, String> header = new HashMap<>();
        return ServiceLocator.getDefault().get(IAP.class)
                .getPointsRule(header, ruleRequest)
                .map(response -> savePointsRuleToCache(key, response));
    }

    /**
     * Returns the response unchanged in every case; only the side effect of storing depends on
     * success.
     */
    public final BaseResponse<PointsRuleResponse> savePointsRuleToCache(String key, BaseResponse<PointsRuleResponse> response) throws Throwable {
        if (checkResponseSucceed(response)) {
            final PointsRuleResponse data = response.getData();
            IapLogUtils.printlnDebug(TAG, "savePointsRuleToCache -> " + key + ", " + JsonUtil.toJson(data));
            // Reads the whole stored map, adds or replaces this key, and rewrites all of it, so
            // rules saved earlier for other keys are kept.
            HashMap<String, PointsRuleResponse> map = getCachePointsRule();
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(key, data);
            MmkvStore.putString(KEY_POINTS_RULE, JsonUtil.toJson(map));
            // The time key is the prefix plus the key, for example key_points_cache_time followed
            // by the language, stored as seconds since the epoch.
            MmkvStore.putLong(KEY_POINTS_CACHE_TIME + key, System.currentTimeMillis() / 1000L);
        }
        return response;
    }

    public final HashMap<String, PointsRuleResponse> getCachePointsRule() {
        final String data = MmkvStore.getStringOrDefault(KEY_POINTS_RULE, "");
        if (TextUtils.isEmpty(data)) {
            IapLogUtils.printlnDebug(TAG, "getCachePointsRule local not cache");
            return null;
        }
        IapLogUtils.printlnDebug(TAG, "pointsRuleJson -> " + data);
        // The type token keeps the generic value type so that the parsed entries come back as
        // PointsRuleResponse objects.
        return (HashMap<String, PointsRuleResponse>) JsonUtil.parse(data, new PointsRuleMapToken().getType());
    }

    public final boolean checkResponseSucceed(BaseResponse<PointsRuleResponse> response) {
        if (response == null) {
            IapLogUtils.printlnDebug(TAG, "checkResponseSucceed fail, response null");
            return false;
        }
        // A response is accepted only if it exists, is marked successful, has data and has a
        // non-empty normal text; the dark text is not checked.
        if (!response.isSuccessful() || response.getData() == null) {
            IapLogUtils.printlnDebug(TAG, "checkResponseSucceed fail, " + response.getCode() + ", " + response.getMessage());
            return false;
        }
        final PointsRuleResponse data = response.getData();
        if (TextUtils.isEmpty(data.getNormal())) {
            IapLogUtils.printlnDebug(TAG, "checkResponseSucceed fail, data response null");
            return false;
        }
        return true;
    }

    public final boolean isCacheInDuration(String key) {
        final long cacheTime = MmkvStore.getLongOrDefault(KEY_POINTS_CACHE_TIME + key, 0L);
        // The default of 0 means this key was never saved.
        if (cacheTime <= 0) {
            IapLogUtils.printlnDebug(TAG, "checkCacheInDuration false, time = 0 ");
            return false;
        }
        final long duration = (System.currentTimeMillis() / 1000) - cacheTime;
        // The limit is inclusive: saved at 1000 and now 87400 gives 86400 and true, while one
        // second later gives false.
        final boolean isInDuration = 24 * 60 * 60 >= duration;
        IapLogUtils.printlnDebug(TAG, "checkCacheInDuration lang: " + key + ", inDuration: " + isInDuration + ", " + duration);
        return isInDuration;
    }
}
