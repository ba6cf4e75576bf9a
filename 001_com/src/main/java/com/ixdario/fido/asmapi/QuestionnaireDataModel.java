/*
 * Serves questionnaire definitions and display rules, keeping server responses in MMKV so later
 * calls can skip the network. Cached data sits in a language-to-questionnaire-list map and a
 * language-to-button-list map under fixed keys, and in a type-to-setting map and a save time in
 * seconds under keys suffixed with ConfigUtil.getUUid(). fetchQuestionnaire reads the cached list
 * when isCacheValid passes. Otherwise it calls requestQuestionnaireConfig, whose
 * saveQuestionnaireToCache step validates and stores the response before the requested type is
 * picked out. canShowQuestionnaire and shouldShowHint read only stored settings and flags.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigRequest;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigResponse;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigSetting;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;
import com.hihonor.iap.core.bean.retentiondialog.TextDataBean;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads questionnaire configuration from the server and caches it locally.
 */
public final class QuestionnaireDataModel {

    private static final String TAG = "QuestionnaireDataModel";

    /**
     * Resolved once from ServiceLocator at construction; supplies the server country for requests
     * and for the country check.
     */
    public final IAPEnv iapEnv;

    public QuestionnaireDataModel() {
        this.iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    }

    /**
     * Checks if a questionnaire cache is still valid.
     *
     * @param lang            The language of the questionnaire.
     * @param questionnaireId The type of the questionnaire.
     * @return `true` if the cache is valid, `false` otherwise.
     */
    public boolean isCacheValid(final String lang, final String questionnaireId) {
        // Without a stored setting for the type there is no cacheDuration to compare against, so
        // the cache counts as stale.
        final QuestionnaireConfigSetting configSetting = getConfigSetting(questionnaireId);
        if (configSetting == null) {
            QuestionnaireDataModel.printlnDebug(" checkCacheValidInDuration configSetting null");
            return false;
        }
        final HashMap<String, List<QuestionnaireListResult>> langMap = getQuestionnairerListCache();
        // Only a language present with a null or empty list fails here; a missing language or
        // missing map falls through to the time check.
        if (langMap != null && langMap.size() > 0) {
            if (langMap.containsKey(lang)) {
                final List<QuestionnaireListResult> findList = langMap.get(lang);
                if (findList == null || findList.isEmpty()) {
                    QuestionnaireDataModel.printlnDebug(" checkCacheValidInDuration find lang list size empty");
                    return false;
                }
            }
        }
        // The time check uses the one shared save time, not a per-language or per-type time.
        return checkCacheInDurationOnlyTime(configSetting.getCacheDuration());
    }

    /**
     * Fetches the questionnaire data for a given language and type.
     *
     * @param lang            The language of the questionnaire.
     * @param questionnaireId The type of the questionnaire.
     * @return An `Observable` containing the questionnaire data.
     */
    public Observable<QuestionnaireListResult> fetchQuestionnaire(
        final String lang,
        final String questionnaireId
    ) {
        if (isCacheValid(lang, questionnaireId)) {
            final HashMap<String, List<QuestionnaireListResult>> langMap = getQuestionnairerListCache();
            QuestionnaireListResult questionnaireListResult = null;
            if (langMap != null && langMap.size() > 0) {
                if (langMap.containsKey(lang)) {
                    final List<QuestionnaireListResult> findList = langMap.get(lang);
                    questionnaireListResult = findQuestionnaireByType(findList, questionnaireId);
                }
            }
            // A valid cache that lacks this type or language still leads to the network request
            // below.
            if (questionnaireListResult != null) {
                return Observable.just(questionnaireListResult);
            }
        }
        // requestQuestionnaireConfig stores the response before this map runs, so a valid response
        // is cached even when the type is absent and the Observable errors.
        return requestQuestionnaireConfig(lang).map(
            result -> findQuestionnaireOrThrow(questionnaireId, result)
        );
    }

    /**
     * Returns false, logging the reason, for a null or unsuccessful response, null data, or empty
     * settings or questionnaire lists; saving and lookup both depend on it.
     */
    public boolean isResponseValid(BaseResponse<QuestionnaireConfigResponse> response) {
        if (response == null) {
            QuestionnaireDataModel.printlnDebug("checkResponseSucceed fail, response null");
            return false;
        }
        if (!response.isSuccessful()) {
            QuestionnaireDataModel.printlnDebug("checkResponseSucceed fail, "
                + response.getCode() + ", " + response.getMessage());
            return false;
        }
        final QuestionnaireConfigResponse data = response.getData();
        if (data == null) {
            QuestionnaireDataModel.printlnDebug("checkResponseSucceed fail, data response null");
            return false;
        }
        return checkQuestionnaireConfig(data.getSettings())
            && checkQuestionnaireList(data.getQuestionnaireList());
    }

    /**
     * Requests the questionnaire configuration from the server and caches it.
     *
     * @param lang The language of the questionnaire.
     * @return An `Observable` containing the response from the server.
     */
    public Observable<BaseResponse<QuestionnaireConfigResponse>> requestQuestionnaireConfig(
        final String lang
    ) {
        // Country comes from iapEnv, and the extra parameter map is sent empty.
        final String serCountry = iapEnv.getSerCountry();
        final QuestionnaireConfigRequest request = new QuestionnaireConfigRequest();
        request.setLang(lang);
        request.setCountry(serCountry);
        final Map<String, String> params = new HashMap<>();
        return ServiceLocator.getDefault().get(IAP.class)
            .getQuestionnaireConfig(params, request)
            .map(response -> saveQuestionnaireToCache(lang, response));
    }

    /**
     * Saves the questionnaire configuration to the cache.
     *
     * @param lang     The language of the questionnaire.
     * @param response The response from the server.
     * @return The original response.
     * @throws Throwable if an error occurs.
     */
    public BaseResponse saveQuestionnaireToCache(
        final String lang,
        final BaseResponse<QuestionnaireConfigResponse> response
    ) throws Throwable {
        // Invalid responses are returned untouched without writing any cache entry.
        if (isResponseValid(response)) {
            final QuestionnaireConfigResponse questionnaireConfigResponse = response.getData();
            QuestionnaireDataModel.printlnDebug("saveQuestionnaireToCache " + lang);
            HashMap<String, List<QuestionnaireListResult>> langMap = getQuestionnairerListCache();
            if (langMap == null) {
                langMap = new HashMap<>();
            }
            // Replaces only this language's entry; lists cached for other languages are kept.
            langMap.put(lang, questionnaireConfigResponse.getQuestionnaireList());
            final String langJson = JsonUtil.toJson(langMap);
            MmkvStore.putString("Questionnaire_list", langJson);

            HashMap<String, List<TextDataBean>> textMap = getTextMapCache();
            if (textMap == null) {
                textMap = new HashMap<>();
            }
            // A missing button list is stored as an empty list so the language key still appears
            // in the text map.
            List<TextDataBean> dataBeanList = questionnaireConfigResponse.getButtonList();
            if (dataBeanList == null) {
                dataBeanList = new ArrayList<>(0);
            }
            textMap.put(lang, dataBeanList);
            final String textjson = JsonUtil.toJson(textMap);
            MmkvStore.putString("Questionnaire_button_list", textjson);

            // The previously stored settings are read before being overwritten so their versions
            // can be compared.
            Map<String, QuestionnaireConfigSetting> configSettingMapLocal = getConfigCache();
            if (configSettingMapLocal == null) {
                configSettingMapLocal = new HashMap<>(0);
            }
            QuestionnaireDataModel.printlnDebug("saveQuestionnaireConfigToCache "
                + "configSettingMapLocal: " + JsonUtil.toJson(configSettingMapLocal));
            // Holds the result of the last setting whose local version was not older; that last
            // value alone decides whether the save time is refreshed.
            boolean cacheInDuration = false;
            // process version for compare
            final List<QuestionnaireConfigSetting> configSettingsList = questionnaireConfigResponse
                .getSettings();
            if (configSettingsList != null) {
                final Map<String, QuestionnaireConfigSetting> newMap = new HashMap<>();
                for (final QuestionnaireConfigSetting serverSetting : configSettingsList) {
                    final QuestionnaireConfigSetting settingLocal = configSettingMapLocal
                        .get(serverSetting.getType());
                    if (settingLocal != null) {
                        // A server version no newer than the local one keeps the questionnaire
                        // enabled only while the cache is within the local cacheDuration. Example:
                        // both versions 3, duration 86400, saved 90000 s ago: out of duration, so
                        // the setting is stored disabled and the save time is reset.
                        if (settingLocal.getVersion() >= serverSetting.getVersion()) {
                            cacheInDuration = checkCacheInDurationOnlyTime(settingLocal
                                .getCacheDuration());
                            QuestionnaireDataModel.printlnDebug(serverSetting.getType()
                                + " " + "setEnabled false, version: " + serverSetting.getVersion()
                                + ", localVersion: " + settingLocal.getVersion()
                                + ", cacheInDuration: " + cacheInDuration);
                            if (!cacheInDuration) {
                                serverSetting.setEnabled(false); // disable this questionnaire
                            }
                        }
                    }
                    // The new map holds only types in this response, so types stored earlier but
                    // absent now are dropped.
                    newMap.put(serverSetting.getType(), serverSetting);
                }
                final String json = JsonUtil.toJson(newMap);
                MmkvStore.putString("Questionnaire_config"
                    + ConfigUtil.getUUid(), json);
            }
            QuestionnaireDataModel.printlnDebug(
                "saveQuestionnaireConfigToCache cacheInDuration: " + cacheInDuration);
            // Refreshed whenever no compared setting was still in duration, including when no
            // setting had a local counterpart.
            if (!cacheInDuration) { // update cache time
                MmkvStore.putLong("Questionnaire_cache_time" + ConfigUtil.getUUid(),
                    System.currentTimeMillis() / 1000);
            }
        }
        return response;
    }

    private static void printlnDebug(String msg) {
        IapLogUtils.printlnDebug(TAG, msg);
    }

    /**
     * Compares whole seconds since the stored save time with the given duration, so the duration
     * is read as seconds. With no stored time the default 0 makes elapsed time the full epoch
     * seconds, which fails any ordinary duration. Elapsed time equal to the duration still counts
     * as in range.
     */
    public boolean checkCacheInDurationOnlyTime(final int cacheInDuration) {
        final long cacheTime = MmkvStore.getLongOrDefault("Questionnaire_cache_time"
            + ConfigUtil.getUUid(), 0);
        final long nowTime = System.currentTimeMillis() / 1000;
        final long timeSurplus = nowTime - cacheTime;
        final boolean isInDuration = timeSurplus <= cacheInDuration;
        QuestionnaireDataModel.printlnDebug("checkCacheInDurationOnlyTime "
            + "cacheInDuration: " + isInDuration + ", "
            + "surplusTime: " + timeSurplus + ", "
            + "cacheDuration: " + cacheInDuration);
        return isInDuration;
    }

    /**
     * Returns null when nothing is stored; otherwise parses with the TypeToken subclass so the
     * generic map type is restored.
     */
    public HashMap<String, QuestionnaireConfigSetting> getConfigCache() {
        final String json = MmkvStore.getStringOrDefault(
            "Questionnaire_config" + ConfigUtil.getUUid(), ""
        );
        if (TextUtils.isEmpty(json)) {
            QuestionnaireDataModel.printlnDebug("cacheQuestionnaireConfig local not cache");
            return null;
        }
        QuestionnaireDataModel.printlnDebug("getCacheQuestionnaireConfig -> " + json);
        return JsonUtil.parse(json, new QuestionnaireSettingMapType().getType());
    }

    /**
     * Returns null for an empty cache or an unknown type; callers treat null as no configuration.
     */
    public QuestionnaireConfigSetting getConfigSetting(final String type) {
        final HashMap<String, QuestionnaireConfigSetting> settingMap = getConfigCache();
        QuestionnaireDataModel.printlnDebug("getCacheQuestionnaireConfig type: "
            + type);
        if (settingMap == null || settingMap.size() == 0) {
            QuestionnaireDataModel.printlnDebug("getCacheQuestionnaireConfig "
                + " configMap null or 0");
            return null;
        }
        final QuestionnaireConfigSetting configSettingFind = settingMap.get(type);
        if (configSettingFind == null) {
            QuestionnaireDataModel.printlnDebug(
                "getCacheQuestionnaireConfig  configSettingFind null or 0 "
            );
            return null;
        } else {
            QuestionnaireDataModel.printlnDebug("getCacheQuestionnaireConfig find true");
            return configSettingFind;
        }
    }

    /**
     * Checks if the questionnaire can be shown to the user.
     *
     * @param questionnaireType The type of questionnaire to be shown.
     * @return `true` if the questionnaire can be shown, `false` otherwise.
     */
    public boolean canShowQuestionnaire(final String questionnaireType) {
        // Checks run in order: stored and enabled, then server country, then the start/end window;
        // the first failure returns false.
        final QuestionnaireConfigSetting configSetting = getConfigSetting(questionnaireType);
        if (configSetting == null || !configSetting.isEnabled()) {
            QuestionnaireDataModel.printlnDebug(
                "canShowQuestionnaire configSetting null or enable false"
            );
            return false;
        }
        // check country
        final String serCountry = StringUtils.orElse(iapEnv.getSerCountry(), "");
        final String countryAll = StringUtils.orElse(configSetting.getCountryList(), "");
        // Case-insensitive substring match via Locale.ROOT. Example: list "CN,RU" and country "cn"
        // give "CN,RU".contains("CN"), true. An empty country matches any non-empty list, since
        // every string contains "".
        if (TextUtils.isEmpty(countryAll)
            || !countryAll.toUpperCase(Locale.ROOT).contains(serCountry.toUpperCase(Locale.ROOT))) {
            QuestionnaireDataModel.printlnDebug("no find current country "
                + serCountry.toUpperCase(Locale.ROOT) + ", "
                + "countryAll: " + countryAll.toUpperCase(Locale.ROOT));
            return false;
        }
        // check time
        final boolean timeInRange = DateUtils
            .dateTimeInRange(configSetting.getStartTime(), configSetting.getEndTime(),
                System.currentTimeMillis());
        QuestionnaireDataModel.printlnDebug("timeInRange " + timeInRange
            + ", " + "startTime: " + configSetting.getStartTime() + ", "
            + "endTime: " + configSetting.getEndTime() + ", "
            + "serCountry: " + serCountry.toUpperCase(Locale.ROOT) + ", "
            + "countryAll: " + countryAll.toUpperCase(Locale.ROOT));

        // The outcome rests on DateUtils.dateTimeInRange at the current time in milliseconds.
        return timeInRange;
    }

    private QuestionnaireListResult findQuestionnaireOrThrow(
        final String questionnaireType,
        final BaseResponse<QuestionnaireConfigResponse> response
    ) throws Throwable {
        // An invalid response becomes an IapCommonException carrying the server code and message,
        // which errors the Observable from fetchQuestionnaire.
        if (!isResponseValid(response)) {
            final int code = response.getCode();
            final String message = response.getMessage();
            throw new IapCommonException(code, message);
        }
        final QuestionnaireConfigResponse configResponse = response.getData();
        final List<QuestionnaireListResult> list = configResponse.getQuestionnaireList();
        final QuestionnaireListResult questionnaireListResult = findQuestionnaireByType(list, questionnaireType);
        if (questionnaireListResult == null) {
            throw new IapCommonException("not find questionnaire type " + questionnaireType);
        }
        return questionnaireListResult;
    }

    /**
     * Returns the first entry whose type equals the given one, or null for a null or empty list or
     * no match.
     */
    public QuestionnaireListResult findQuestionnaireByType(
        List<QuestionnaireListResult> list,
        final String type
    ) {
        if (list != null && list.size() != 0) {
            for (QuestionnaireListResult questionnaireListResult : list) {
                // TextUtils.equals is null-safe, so a null type matches an entry whose type is
                // null.
                if (TextUtils.equals(questionnaireListResult.getType(), type)) {
                    return questionnaireListResult;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when nothing is stored, which callers treat like an empty map.
     */
    public HashMap<String, List<QuestionnaireListResult>> getQuestionnairerListCache() {
        final String json = MmkvStore.getStringOrDefault(
            "Questionnaire_list", ""
        );
        if (TextUtils.isEmpty(json)) {
            QuestionnaireDataModel.printlnDebug("cacheQuestionnaireList local not cache");
            return null;
        }
        QuestionnaireDataModel.printlnDebug("getCacheQuestionnaireList -> " + json);
        return JsonUtil.parse(json, new QuestionnaireListMapType().getType());
    }

    public HashMap<String, List<TextDataBean>> getTextMapCache() {
        final String json = MmkvStore.getStringOrDefault(
            "Questionnaire_button_list", ""
        );
        if (TextUtils.isEmpty(json)) {
            QuestionnaireDataModel.printlnDebug("getCacheTextDataList local not cache");
            return null;
        }
        QuestionnaireDataModel.printlnDebug("getCacheTextDataList -> " + json);
        final HashMap<String, List<TextDataBean>> textMap = JsonUtil
            .parse(json, new TextDataListMapType().getType());
        // Unlike the other cache getters, a failed parse yields an empty map rather than null.
        if (textMap == null) {
            return new HashMap<>(0); // prevent cache and response data null
        }
        return textMap;

    }

    /**
     * Settings must be non-null and non-empty for a response to count as valid.
     */
    private boolean checkQuestionnaireConfig(
        final List<QuestionnaireConfigSetting> settings
    ) {
        if (settings != null && settings.size() != 0) {
            return true;
        } else {
            QuestionnaireDataModel.printlnDebug("checkResponseSucceed fail, Settings empty");
            return false;
        }
    }

    private boolean checkQuestionnaireList(
        final List<QuestionnaireListResult> questionnaireList
    ) {
        if (questionnaireList == null || questionnaireList.size() == 0) {
            QuestionnaireDataModel.printlnDebug("checkResponseSucceed fail, "
                + "getQuestionnaireList empty");
            return false;
        }
        return true;
    }

    /**
     * Checks if the hint for a given questionnaire type should be shown.
     *
     * @param notHintType The type of questionnaire to check.
     * @return `true` if the hint should be shown, `false` otherwise.
     */
    public boolean shouldShowHint(final String notHintType) {
        // Defaults to true when no flag is stored; the key joins the fixed prefix, the type and
        // the UUID, so each type and UUID pair has its own flag.
        final boolean needHint = MmkvStore
            .getBoolean("give_up_questionnaire_not_hint"
                + notHintType + ConfigUtil.getUUid(), true);
        QuestionnaireDataModel.printlnDebug("needHint " + notHintType + ", needHint: " + needHint);
        return needHint;
    }
}
