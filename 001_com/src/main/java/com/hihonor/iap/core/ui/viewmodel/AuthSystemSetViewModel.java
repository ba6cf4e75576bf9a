/*
 * Loads the authentication system settings through AuthSystemSetCache and falls back to the cached
 * copy when the response carries no data. It then publishes either the result or an ErrorDataBean
 * on lazily created LiveData. The rest decides how many times a pay guide is shown. A per-source
 * limit is looked up in two parallel comma-separated config strings from the cached settings and
 * compared against guide counters kept by AuthSystemSetCache.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.text.TextUtils;

import com.ixdario.fido.asmapi.AuthSystemSetCache;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.auth.GetAuthSystemSetResult;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 系统设置模块
 */
public class AuthSystemSetViewModel extends BaseViewModel {
    private static final String TAG = "AuthSystemSetViewModel";

    /**
     * Fallback limit used whenever the config is empty, unmatched or unreadable.
     */
    private static final int DEFAULT_GUIDE_TIMES = 3;

    /**
     * Null until first accessed through its getter, so observers should use
     * getAuthSystemSetLiveData rather than the field; the same holds for errorLiveData.
     */
    public OptionalMutableLiveData<GetAuthSystemSetResult> authSystemSetLiveData;

    public OptionalMutableLiveData<ErrorDataBean> errorLiveData;

    public void loadAuthSystemSet() {
        AuthSystemSetCache authSystemSetCache = new AuthSystemSetCache();
        authSystemSetCache.queryAuthSystemSet().subscribe(new BaseObserver<GetAuthSystemSetResult>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                IapLogUtils.printlnError(TAG, "getAuthSystemSet  onFailure " + errorCode + ", " + errorMessage);
                // Failures are only reported; the cached settings are not consulted on this path.
                getErrorLiveData().setValue(new ErrorDataBean(errorCode, errorMessage));
            }

            @Override
            public void onSuccess(BaseResponse<GetAuthSystemSetResult> response) {
                GetAuthSystemSetResult result = response.getData();
                if (result == null) {
                    IapLogUtils.printlnDebug(TAG, "getAuthSystemSet  success, result is null, get auth system by cache");
                    // Empty response data falls back to the last cached settings.
                    result = AuthSystemSetCache.getCachedResult();
                }
                if (result != null) {
                    // Writes the fresh result to the cache, or re-saves the same cached copy on
                    // the fallback path.
                    AuthSystemSetCache.saveResult(result);
                    getAuthSystemSetLiveData().setValue(result);
                    IapLogUtils.printlnDebug(TAG, "getAuthSystemSet  success " + result.toString());
                } else {
                    IapLogUtils.printlnDebug(TAG, "getAuthSystemSet  success, cache result is null");
                    getErrorLiveData().setValue(new ErrorDataBean(80109, "result is null"));
                }
            }
        });
    }

    public OptionalMutableLiveData<GetAuthSystemSetResult> getAuthSystemSetLiveData() {
        if (authSystemSetLiveData == null) {
            authSystemSetLiveData = new OptionalMutableLiveData<>();
        }
        return authSystemSetLiveData;
    }

    public OptionalMutableLiveData<ErrorDataBean> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new OptionalMutableLiveData<>();
        }
        return errorLiveData;
    }

    /**
     * 已引导次数是否小于缓存配置中的引导次数
     */
    public boolean shouldShowGuide() {
        GetAuthSystemSetResult result = AuthSystemSetCache.getCachedResult();
        if (result == null) {
            return false;
        }
        // Always checks pay source 1. With no cached settings the guide is not shown, whereas
        // getGuideTimesFromCache falls back to 3 in that case.
        int guideTimes = getGuideTimesFromResult(result, String.valueOf(1));
        return AuthSystemSetCache.getGuideCount() < guideTimes;
    }

    public void incrementGuideCount() {
        int guideCount = AuthSystemSetCache.getGuideCount();
        // Reading, incrementing and writing back are separate calls to the cache, not one atomic
        // update; the secondary counter below is kept separately the same way.
        guideCount++;
        AuthSystemSetCache.setGuideCount(guideCount);
    }

    public void incrementSecondaryGuideCount() {
        int guideCount = AuthSystemSetCache.getSecondaryGuideCount();
        guideCount++;
        AuthSystemSetCache.setSecondaryGuideCount(guideCount);
    }

    public int getGuideTimesFromCache(int paySrc) {
        GetAuthSystemSetResult cachedResult = AuthSystemSetCache.getCachedResult();
        if (cachedResult != null) {
            return getGuideTimesFromResult(cachedResult, String.valueOf(paySrc));
        }
        return DEFAULT_GUIDE_TIMES;
    }

    public int getGuideTimesFromResult(GetAuthSystemSetResult result, String paySrc) {
        if (result == null) {
            return DEFAULT_GUIDE_TIMES;
        }
        return findGuideTimes(paySrc, result.getPayGuide(), result.getPayGuideTimes());
    }

    /**
     * 从配置中查找指定来源对应的引导次数
     */
    public int findGuideTimes(String paySrc, String paySrcConfig, String paySrcTimesConfig) {
        try {
            // If any argument is empty, the lookup is skipped and the default is returned.
            if (!TextUtils.isEmpty(paySrc) && !TextUtils.isEmpty(paySrcConfig) && !TextUtils.isEmpty(paySrcTimesConfig)) {
                String[] guideTypeArrays = paySrcConfig.split(",");
                String[] guideedCountArrays = paySrcTimesConfig.split(",");
                // Matches by position. With paySrcConfig "1,2" and paySrcTimesConfig "3,5", paySrc
                // "2" sits at index 1 and yields 5. A times list shorter than the source list
                // throws, and the catch turns that into the default. An unparseable count uses the
                // default passed to stringToInt.
                for (int index = 0; index < guideTypeArrays.length; index++) {
                    if (paySrc.equals(guideTypeArrays[index])) {
                        return StringUtils.stringToInt(guideedCountArrays[index], DEFAULT_GUIDE_TIMES);
                    }
                }
            } else {
                IapLogUtils.printlnDebug(TAG, "GuideTimes config error.");
            }
        } catch (Exception e) {
            IapLogUtils.printlnDebug(TAG, "findGuideTimes Exception:" + e.getMessage());
        }
        return DEFAULT_GUIDE_TIMES;
    }
}
