/*
 * Keeps one process-wide cache of third-party auth info keyed by third type, plus an account
 * nickname and head URL. The instance is made lazily under a class lock, the map only on the first
 * setThirdUserInfo, and the map methods synchronize on the instance while the two account fields
 * do not.
 */
package com.hihonor.hnid.datatype;

import android.text.TextUtils;

import java.util.HashMap;

public final class ThirdInfoCacheManager {
    private static final int HASHMAP_MAX = 3;
    private static final String TAG = "ThirdInfoCacheManager";
    private static ThirdInfoCacheManager mInstance = null;
    private HashMap<String, ThirdAuthInfo> mHashMap;
    private String mHonorAccoutHeadUrl;
    private String mHonorAccoutNickName;

    private ThirdInfoCacheManager() {
    }

    public static synchronized ThirdInfoCacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThirdInfoCacheManager();
        }
        return mInstance;
    }

    /**
     * True only for a cached entry whose nickname and head URL are both non-empty; an entry
     * missing either counts as absent.
     */
    public synchronized boolean isThirdUserInfoExist(String thirdType) {
        if (this.mHashMap == null) {
            return false;
        }
        ThirdAuthInfo mThirdAuthInfo = this.mHashMap.get(thirdType);
        if (mThirdAuthInfo == null) {
            return false;
        }
        String nickName = mThirdAuthInfo.getNickName();
        String headUrl = mThirdAuthInfo.getHeadUrl();
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(headUrl)) {
            return false;
        }
        return true;
    }

    public synchronized ThirdAuthInfo getThirdInfo(String thirdType) {
        if (this.mHashMap == null) {
            return null;
        }
        // A null or empty type returns null without a lookup.
        if (TextUtils.isEmpty(thirdType)) {
            return null;
        }
        return this.mHashMap.get(thirdType);
    }

    /**
     * Empties the map but keeps it, so later calls see an empty map rather than none.
     */
    public synchronized void clearData() {
        if (this.mHashMap != null) {
            this.mHashMap.clear();
        }
    }

    public String getHonorAccoutNickName() {
        return this.mHonorAccoutNickName;
    }

    public void setHonorAccoutNickName(String mHonorAccoutNickName) {
        this.mHonorAccoutNickName = mHonorAccoutNickName;
    }

    public String getHonorAccoutHeadUrl() {
        return this.mHonorAccoutHeadUrl;
    }

    public void setHonorAccoutHeadUrl(String mHonorAccoutHeadUrl) {
        this.mHonorAccoutHeadUrl = mHonorAccoutHeadUrl;
    }

    public synchronized void setThirdUserInfo(String thirdType, ThirdAuthInfo info) {
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap<>();
        }
        // A second put for the same type replaces the earlier info.
        this.mHashMap.put(thirdType, info);
    }
}
