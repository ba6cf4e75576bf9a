/*
 * Keeps a per-user record of agreement sign state in a key-value store and keeps it in step with
 * the IAP agreement service. All users' records are held as one JSON map under a single key, keyed
 * by the user id from ConfigUtil, so every read parses the whole map and every save rewrites it.
 * Network results become an AmsOrderStatus, are cut down to a few representative entries, and are
 * merged with a local default entry of version 1 before saving. Signing calls the service and
 * marks the cached entries as agreed; when the cache knows only the default version, it queries
 * again so that real versions replace it.
 */
package com.hihonor.iap.core.ams;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.MmkvStore;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.AgreeReq;
import com.hihonor.iap.core.bean.AgreeResult;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.QueryAgrInfo;
import com.hihonor.iap.core.bean.QueryReq;
import com.hihonor.iap.core.bean.SaveAgrInfo;
import com.hihonor.iap.core.bean.SignInfo;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AmsDataModel {
    /**
     * Single store key holding the JSON map of every user's AmsOrderStatus.
     */
    private static final String AMS_SIGN_STATE = "ams_sign_state_";
    /**
     * Version given to the locally built default entry; requestSignAgree compares the cached
     * maximum version with this value to decide whether to query again.
     */
    public static final int AMS_LOCAL_DEFAULT_VERSION = 1;
    private static final String TAG = "AmsDataModel";

    /**
     * An absent or empty string, or JSON that parses to null, yields an empty mutable map, so
     * callers can put into it without null checks.
     */
    private Map<String, AmsOrderStatus> getCacheAmsSignInfoAll() {
        String amsStr = MmkvStore.getStringOrDefault(AMS_SIGN_STATE, "");
        if (TextUtils.isEmpty(amsStr)) {
            IapLogUtils.printlnInfo(TAG, "cacheAms all = empty");
            return new HashMap<>(0);
        }
        Map<String, AmsOrderStatus> cacheAmsMap = JsonUtil.parse(amsStr,
                new TypeToken<Map<String, AmsOrderStatus>>() {
                }.getType());
        if (cacheAmsMap == null) {
            cacheAmsMap = new HashMap<>(0);
        }
        IapLogUtils.printlnInfo(TAG, "cacheAms all size: " + cacheAmsMap.size());
        return cacheAmsMap;
    }

    /**
     * Builds a fresh status with code 0, the current time and the current user id; a null result
     * or null sign list leaves the list unset, and the filtering step below is then guarded by
     * isHaveSignInfoList.
     */
    private AmsOrderStatus agreeResultToAmsOrderStatus(AgreeResult agreeResult) {
        AmsOrderStatus amsOrderStatus = new AmsOrderStatus();
        amsOrderStatus.setOrderStatusCode(0);
        amsOrderStatus.setCacheUpdateTime(System.currentTimeMillis());
        amsOrderStatus.setUserId(ConfigUtil.getUUid());
        if (agreeResult != null && agreeResult.getSignInfo() != null) {
            // Copies into a new list so the clear and addAll below do not touch the collection
            // held by agreeResult.
            amsOrderStatus.setAmsSignInfoList(new ArrayList<>(agreeResult.getSignInfo()));
        }
        if (amsOrderStatus.isHaveSignInfoList()) {
            int before = amsOrderStatus.getAmsSignInfoList().size();
            Set<SignInfo> signInfoSet = filterSignInfoList(amsOrderStatus.getAmsSignInfoList());
            // Replaces the list contents in place with the filtered set; for example, five server
            // entries shrink to at most four group picks.
            amsOrderStatus.getAmsSignInfoList().clear();
            amsOrderStatus.getAmsSignInfoList().addAll(signInfoSet);
            IapLogUtils.printlnDebug(TAG, "agreeResultToAmsOrderStatus signInfoList: sourceSize: "
                    + before);
        }
        return amsOrderStatus;
    }

    /**
     * Wraps the list in a throwaway AmsOrderStatus only to reuse getSignGroup, then collects the
     * default, maximum, maximum-needing-sign and maximum-signed picks in that order. The
     * LinkedHashSet keeps that order and stores one copy when the same entry fills several slots.
     */
    private Set<SignInfo> filterSignInfoList(List<SignInfo> signInfoList) {
        if (signInfoList == null || signInfoList.isEmpty()) {
            return new LinkedHashSet<>(0);
        }
        AmsOrderStatus amsOrderStatus = new AmsOrderStatus();
        amsOrderStatus.setAmsSignInfoList(signInfoList);
        AmsOrderStatus.SignInfoGroup signInfoGroup = amsOrderStatus.getSignGroup();
        Set<SignInfo> signInfoSet = new LinkedHashSet<>();
        if (signInfoGroup.defaultSignInfo != null) {
            signInfoSet.add(signInfoGroup.defaultSignInfo);
        }
        if (signInfoGroup.maxSignInfo != null) {
            signInfoSet.add(signInfoGroup.maxSignInfo);
        }
        if (signInfoGroup.maxNeedSignInfo != null) {
            signInfoSet.add(signInfoGroup.maxNeedSignInfo);
        }
        if (signInfoGroup.maxSigned != null) {
            signInfoSet.add(signInfoGroup.maxSigned);
        }
        return signInfoSet;
    }

    /**
     * Returns null when the current user has no record, which callers treat as never having
     * signed.
     */
    public AmsOrderStatus getCacheAmsSignInfo() {
        Map<String, AmsOrderStatus> amsMap = getCacheAmsSignInfoAll();

        AmsOrderStatus amsOrderStatus = amsMap.get(ConfigUtil.getUUid());
        IapLogUtils.printlnInfo(TAG,
                "find cacheAms by uid result: " + (amsOrderStatus != null));
        return amsOrderStatus;
    }

    /**
     * Read-modify-write of the full map: the record is stored under its own userId, replacing any
     * earlier record for that user, and the whole map is serialized back.
     */
    private void saveAmsToCache(AmsOrderStatus amsOrderStatus) {
        Map<String, AmsOrderStatus> amsMap = getCacheAmsSignInfoAll();
        amsMap.put(amsOrderStatus.getUserId(), amsOrderStatus);
        IapLogUtils.printlnInfo(TAG, "saveAmsToCache: " + amsMap.size());
        MmkvStore.putString(AMS_SIGN_STATE, JsonUtil.toJson(amsMap));
    }

    /**
     * The flags are stored as the strings "true" or "false"; for example, (false, true) gives a
     * version 1 entry with isAgree "false" and needSign "true".
     */
    public List<SignInfo> getDefaultMinSignList(boolean isSigned, boolean needSign) {
        List<SignInfo> signInfoList = new ArrayList<>();
        SignInfo signInfo = new SignInfo();
        signInfo.setVersion(AMS_LOCAL_DEFAULT_VERSION);
        signInfo.setIsAgree(Boolean.toString(isSigned));
        signInfo.setNeedSign(Boolean.toString(needSign));
        signInfoList.add(signInfo);
        return signInfoList;
    }

    private void updateCacheSigned() {
        AmsOrderStatus amsOrderStatus = getCacheAmsSignInfo();
        if (amsOrderStatus != null && amsOrderStatus.isHaveSignInfoList()) {
            for (SignInfo signInfo : amsOrderStatus.getAmsSignInfoList()) {
                // Only entries that were not yet agreed, or that still needed signing, get a new
                // sign time; entries already agreed keep their earlier time.
                if (!Boolean.parseBoolean(signInfo.getIsAgree())
                        || Boolean.parseBoolean(signInfo.getNeedSign())) {
                    signInfo.setSignTime(System.currentTimeMillis());
                }
                signInfo.setIsAgree(Boolean.TRUE.toString());
                signInfo.setNeedSign(Boolean.FALSE.toString());
            }
        } else {
            // With no cached list, saves a fresh record that holds just a signed default entry.
            amsOrderStatus = agreeResultToAmsOrderStatus(null);
            amsOrderStatus.setAmsSignInfoList(getDefaultMinSignList(true, false));
        }
        saveAmsToCache(amsOrderStatus);
    }

    /**
     * Returns the default version while it still needs signing, otherwise the highest signed
     * version, otherwise an empty string. For example, a cached default of version 1 with needSign
     * "true" gives "1" even when version 3 is signed.
     */
    public String getDefaultNeedSignOrMaxSignedVersionByCache() {
        AmsOrderStatus amsOrderStatus = getCacheAmsSignInfo();
        if (amsOrderStatus != null) {
            AmsOrderStatus.SignInfoGroup signInfoGroup = amsOrderStatus.getSignGroup();
            if (signInfoGroup.defaultSignInfo != null && Boolean.parseBoolean(
                    signInfoGroup.defaultSignInfo.getNeedSign())) {
                return String.valueOf(signInfoGroup.defaultSignInfo.getVersion());
            }
            if (signInfoGroup.maxSigned != null) {
                return String.valueOf(signInfoGroup.maxSigned.getVersion());
            }
        }
        return "";
    }

    /**
     * Returns "" when there is no record or no maximum entry.
     */
    private String getMaxVersionByCache() {
        AmsOrderStatus amsOrderStatus = getCacheAmsSignInfo();
        if (amsOrderStatus != null) {
            SignInfo signInfo = amsOrderStatus.getSignGroup().maxSignInfo;
            if (signInfo != null) {
                return String.valueOf(signInfo.getVersion());
            }
        }
        return "";
    }


    /**
     * A missing record counts as needing a sign, so a user with no cache is asked to sign.
     */
    public boolean needSignAmsByCache() {
        AmsOrderStatus amsOrderStatus = getCacheAmsSignInfo();
        return amsOrderStatus == null || amsOrderStatus.isAmsNeedSign();
    }

    /**
     * Requests one agreement record per configured agreement type, each with branch 0 and the
     * lower-cased country.
     */
    public Observable<BaseResponse<AgreeResult>> queryAgreementByNet(Bundle bundle) {
        QueryReq queryReq = new QueryReq();
        queryReq.setObtainVersion(false);
        List<QueryAgrInfo> agrInfoList = new ArrayList<>();
        for (int amsAgrType : IapServiceManagerUtils.getIAPEnv().getAmsAgrType()) {
            QueryAgrInfo queryAgrInfo = new QueryAgrInfo();
            queryAgrInfo.setBranchId(0);
            queryAgrInfo.setAgrType(amsAgrType);
            queryAgrInfo.setCountry(ConfigUtil.getCountry().toLowerCase(Locale.ROOT));
            agrInfoList.add(queryAgrInfo);
        }
        queryReq.setAgrInfo(agrInfoList);
        IapLogUtils.printlnDebug(TAG, "queryAgreementByNet");

        Map<String, String> options = IapUtils.bundleToMap(bundle);
        return ServiceLocator.getDefault()
                .get(IAP.class)
                .queryAgreement(options, queryReq)
                .map(
                    baseResponse -> {
                        // Only successful responses update the cache; forceSigned true lets an
                        // earlier signed version stand in for the default. The response passes
                        // through unchanged either way.
                        if (baseResponse.isSuccessful()) {
                            saveAmsToCache(
                                handleAmsResultAndAddDefaultVersion(
                                true,
                                baseResponse.getData()));
                        }
                        return baseResponse;
                    });
    }

    /**
     * Adds a default version entry chosen from the cache state. No record adds an unsigned default
     * that needs signing, and a cached default entry is carried over as is. Otherwise the default
     * is added as signed only when forceSigned is set and some version was signed before; if not,
     * it is added as needing sign.
     */
    private AmsOrderStatus handleAmsResultAndAddDefaultVersion(boolean forceSigned,
            AgreeResult agreeResult) {
        AmsOrderStatus amsOrderStatus = agreeResultToAmsOrderStatus(agreeResult);
        // agreeResultToAmsOrderStatus leaves the list unset for null data, so an empty list is set
        // before the adds below.
        if (amsOrderStatus.getAmsSignInfoList() == null) {
            amsOrderStatus.setAmsSignInfoList(new ArrayList<>(0));
        }
        AmsOrderStatus cacheAmsOrderStatus = getCacheAmsSignInfo();
        if (cacheAmsOrderStatus == null) { // 未签约过
            IapLogUtils.printlnInfo(TAG, "cache null, need sign defaultVersion");
            amsOrderStatus.getAmsSignInfoList().addAll(getDefaultMinSignList(false, true));
        } else {
            AmsOrderStatus.SignInfoGroup signInfoGroup = cacheAmsOrderStatus.getSignGroup();
            if (signInfoGroup.defaultSignInfo != null) {
                IapLogUtils.printlnInfo(TAG, "cache defaultVersion notNull");
                amsOrderStatus.getAmsSignInfoList().add(signInfoGroup.defaultSignInfo);
            } else {
                if (forceSigned && signInfoGroup.maxSigned != null) {
                    IapLogUtils.printlnInfo(TAG,
                            "cache defaultVersion null, maxSigned notNull, add defaultVersion signed");
                    amsOrderStatus.getAmsSignInfoList().addAll(getDefaultMinSignList(true, false));
                } else {
                    IapLogUtils.printlnInfo(TAG,
                            "cache defaultVersion null, add defaultVersion need sign");
                    amsOrderStatus.getAmsSignInfoList().addAll(getDefaultMinSignList(false, true));
                }
            }
        }
        return amsOrderStatus;
    }

    /**
     * Runs after queryAgreementByNet's map step, so on success the cache read here is the record
     * just saved with forceSigned true; this result, built with forceSigned false, is returned but
     * not saved. On failure the service code replaces the default code 0.
     */
    public Observable<AmsOrderStatus> queryAgreementByNetAndConvert(Bundle bundle) {
        return queryAgreementByNet(bundle)
                .map(baseResponse -> {
                    AmsOrderStatus amsOrderStatus = handleAmsResultAndAddDefaultVersion(false,
                            baseResponse.getData());
                    if (!baseResponse.isSuccessful()) {
                        amsOrderStatus.setOrderStatusCode(baseResponse.getCode());
                    }
                    return amsOrderStatus;
                });
    }

    /**
     * Sends one agree entry per configured agreement type, with the current country and language.
     */
    public Observable<BaseResponse<AgreeResult>> requestSignAgree(Bundle params) {
        AgreeReq agreeReq = new AgreeReq();
        List<SaveAgrInfo> saveAgrInfoList = new ArrayList<>();
        for (int amsAgrType : IapServiceManagerUtils.getIAPEnv().getAmsAgrType()) {
            SaveAgrInfo saveAgrInfo = new SaveAgrInfo();
            saveAgrInfo.setBranchId(0);
            saveAgrInfo.setAgrType(amsAgrType);
            saveAgrInfo.setCountry(ConfigUtil.getCountry().toLowerCase(Locale.ROOT));
            saveAgrInfo.setLanguage(ConfigUtil.getLanguage());
            saveAgrInfo.setAgree(true);
            saveAgrInfoList.add(saveAgrInfo);
        }
        agreeReq.setSignInfo(saveAgrInfoList);
        IapLogUtils.printlnInfo(TAG, "requestSignAgree ");

        return ServiceLocator.getDefault()
                .get(IAP.class)
                .signAgreement(IapUtils.bundleToMap(params), agreeReq)
                .flatMap(
                    baseResponse -> {
                        if (baseResponse.isSuccessful()) {
                            // The cache must be updated before the check below, since that check
                            // reads the record this call writes.
                            updateCacheSigned();
                            // When the highest cached version is only the local default "1", the
                            // cache holds no real server versions, so a fresh query replaces them.
                            // A failed or erroring query falls back to the sign response, so the
                            // sign still reports success.
                            if (TextUtils.equals(getMaxVersionByCache(),
                                    String.valueOf(AMS_LOCAL_DEFAULT_VERSION))) {
                                IapLogUtils.printlnInfo(TAG,
                                        "signAgree succeed, max cache version = defaultVersion, queryAgreement");
                                return queryAgreementByNet(params)
                                        .map(queryResponse -> queryResponse.isSuccessful()
                                                ? queryResponse : baseResponse)
                                        .onErrorReturn(
                                            throwable -> {
                                                IapLogUtils.printlnError(TAG,
                                                    "max version = defaultVersion, queryAgreement fail ");
                                                return baseResponse;
                                            });
                            }
                        }
                        // Failed signs, and successes whose cached maximum is a server version,
                        // return the sign response as is.
                        return Observable.just(baseResponse);
                    });
    }
}
