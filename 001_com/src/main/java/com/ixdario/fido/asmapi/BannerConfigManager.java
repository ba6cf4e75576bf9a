/*
 * Caches the banner list for one package key and keeps one manager per key in a static map. Data
 * enters the cache from a network request run on the IO scheduler, from saveBannerInfoList, or
 * from a Bundle restored after recreation; onSaveInstanceState writes it back as JSON under the
 * key BannerInfo. Readers get the list through getBannerInfoList or getCachedBannerInfoList, which
 * return null rather than an empty list. release cancels the pending request and drops the manager
 * from the map, so getInstance builds a fresh one next time.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ABTestInfo;

import java.util.List;

public class BannerConfigManager {

    public final String key;
    public final BannerInfoDataModel repository;
    /**
     * Set in onSubscribe of requestBannerInfo so release can cancel an in-flight request; a later
     * request overwrites it.
     */
    public Disposable disposable;
    public List<IapBannerInfo> bannerInfoList;

    /**
     * Only changed through setRequesting; while true, getCachedBannerInfoList(true) reports no
     * data.
     */
    public boolean requesting;

    /**
     * Shared by all managers; created lazily by getInstance and set back to null by release once
     * its last entry is removed.
     */
    public static ArrayMap<String, BannerConfigManager> instances;


    public BannerConfigManager(String key) {
        this.repository = new BannerInfoDataModel();
        this.requesting = false;
        this.key = key;
    }

    public static BannerConfigManager getInstance(String packageName) {
        if (instances == null) {
            instances = new ArrayMap<>();
        }
        // The same key yields the same manager until release removes it.
        if (!instances.containsKey(packageName)) {
            BannerConfigManager cache = new BannerConfigManager(packageName);
            instances.put(packageName, cache);
            IapLogUtils.printlnDebug("IapBannerConfigMgr", "instance size:" + instances.size());
            return cache;
        } else {
            return instances.get(packageName);
        }
    }

    public void clearBannerInfo() {
        IapLogUtils.printlnDebug("IapBannerConfigMgr", "clearBannerInfo");
        bannerInfoList = null;
    }

    public void release() {
        setRequesting(false);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (instances == null) {
            return;
        }

        instances.remove(this.key);
        // When the last manager goes, Glide's in-memory image cache is cleared, dropping banner
        // images preloaded by saveBannerInfoList.
        if (instances.isEmpty()) {
            Glide.get(AppContextHolder2.getInstance().getContext()).clearMemory();
            instances = null;
        }
    }

    public List<IapBannerInfo> getBannerInfoList() {
        return getCachedBannerInfoList(false);
    }

    @WorkerThread
    public List<IapBannerInfo> getCachedBannerInfoList(boolean checkRequesting) {
        // Returns null in three cases: a request is flagged as running and the caller asked to
        // check that, nothing is cached, or the cached list is empty; callers cannot tell these
        // apart.
        if (checkRequesting && requesting) {
            return null;
        }
        if (bannerInfoList == null) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "banner info cache is not exist");
            return null;
        }
        if (bannerInfoList.isEmpty()) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "getCacheBannerInfoList banner cache data is null");
            return null;
        }
        return bannerInfoList;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "onRecoverInstanceState  Bundle null: ");
            return;
        }
        // A list still held in memory wins over the saved copy, so restore only fills an empty or
        // missing cache.
        if (bannerInfoList != null && !bannerInfoList.isEmpty()) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "onRecoverInstanceState BannerInfo notNull: ");
            return;
        }
        String bannerInfoMapStr = savedInstanceState.getString("BannerInfo", "");
        if (TextUtils.isEmpty(bannerInfoMapStr)) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "onRecoverInstanceState bannerInfo empty");
            return;
        }
        List<IapBannerInfo> bannerInfoMap = (List<IapBannerInfo>) JsonUtil.parse(bannerInfoMapStr, new TypeToken<List<IapBannerInfo>>() {
        }.getType());
        IapLogUtils.printlnInfo("IapBannerConfigMgr", "onRecoverInstanceState bannerInfoMap: " + (bannerInfoMap != null));
        // A parse that yields null leaves the cache untouched.
        if (bannerInfoMap != null) {
            bannerInfoList = bannerInfoMap;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }

        // Removing the key on an empty cache keeps an older saved copy from coming back on the
        // next restore.
        if (bannerInfoList == null || bannerInfoList.isEmpty()) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "onSaveInstanceState BannerInfo empty, remove");
            outState.remove("BannerInfo");
        } else {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "onSaveInstanceState BannerInfo");
            outState.putString("BannerInfo", JsonUtil.toJson(bannerInfoList));
        }
    }

    public void requestBannerInfo(int obtainAdFrom, Bundle bundle) {
        long startTime = System.currentTimeMillis();
        // Both subscription and delivery run on the IO scheduler, so bannerInfoList is written
        // from a background thread.
        repository.requestBannerInfo(key, obtainAdFrom, bundle).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(new BaseObserver<List<IapBannerInfo>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    BannerConfigManager.this.disposable = disposable;
                }

                @Override
                public void onSuccess(BaseResponse<List<IapBannerInfo>> response) {
                    IapLogUtils.printlnDebug("IapBannerConfigMgr", "requestBannerInfo onSuccess");
                    // An unsuccessful or empty response only reports timing and keeps the previous
                    // cache; no success event is posted.
                    if (!response.isSuccessful() || response.getData() == null || response.getData().isEmpty()) {
                        IapLogUtils.printlnError("IapBannerConfigMgr", "requestBannerInfo is null");
                        HiAnayticsUtils.reportBannerInfoTimeCost("BannerInfo is Null.", response.getCode(), startTime);
                        return;
                    }
                    HiAnayticsUtils.reportBannerInfoTimeCost("BannerInfo is not Null.", response.getCode(), startTime);
                    // Listeners of obtain_banner_info_success are told only after the new list is
                    // in place.
                    bannerInfoList = response.getData();
                    IapEventBus.get().with("obtain_banner_info_success").postValue(true);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    IapLogUtils.printlnError("IapBannerConfigMgr", "requestBannerInfo onFailure, errCode:" + errCode);
                }
            });
    }

    /**
     * Returns the repository's observable without subscribing or caching; a caller that wants the
     * result cached passes it to saveBannerInfoList.
     */
    public Observable<BaseResponse<List<IapBannerInfo>>> fetchBannerInfo(
        String source, int from, Bundle bundle) {
        return repository.requestBannerInfo(source, from, bundle);
    }

    public void saveBannerInfoList(List<IapBannerInfo> result) {
        // Null or empty input is ignored so an existing cache is not wiped.
        if (result == null || result.isEmpty()) {
            IapLogUtils.printlnInfo("IapBannerConfigMgr", "saveBannerInfoList banner info is null");
            return;
        }
        bannerInfoList = result;
        // Null entries stay in the stored list but are skipped here; each remaining entry with a
        // background image URL is preloaded into Glide's caches.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i) == null || TextUtils.isEmpty(result.get(i).getEventBackgroundImageUrl())) {
                continue;
            }
            Glide.with(AppContextHolder2.getInstance().getContext())
                    .load(Uri.parse(result.get(i).getEventBackgroundImageUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .preload();
        }
    }

    /**
     * Returns the first non-empty experiment config name among the banner's A/B test results; for
     * results [null, policy with empty name, policy named X] the answer is X, and with none found
     * it is the empty string.
     */
    public static String getExperimentConfName(IapBannerInfo iapBannerInfo) {
        if (iapBannerInfo == null || iapBannerInfo.getExperimentResults() == null || iapBannerInfo.getExperimentResults().isEmpty()) {
            return "";
        }

        List<ABTestInfo> abTestInfoList = iapBannerInfo.getExperimentResults();
        for (ABTestInfo info : abTestInfoList) {
            if (info == null || info.getPolicy() == null || TextUtils.isEmpty(info.getPolicy().getExpConfName())) {
                continue;
            }
            return info.getPolicy().getExpConfName();
        }
        return "";
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }
}
