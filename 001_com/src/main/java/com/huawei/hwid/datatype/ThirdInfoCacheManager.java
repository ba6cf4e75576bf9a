/*
 * Process-wide in-memory cache of ThirdAuthInfo entries keyed by string, plus the account's own
 * nickname and head URL. getInstance lazily creates the single instance, and map access goes
 * through synchronized methods on that instance. The map is created on the first write, so reads
 * before any write return null or false. clearData empties the map but keeps the nickname and head
 * URL fields.
 */
package com.huawei.hwid.datatype;

import android.text.TextUtils;

import java.util.HashMap;

public final class ThirdInfoCacheManager {
    public static final int HASHMAP_MAX = 3;
    public static final String TAG = "ThirdInfoCacheManager";
    public static ThirdInfoCacheManager mInstance = null;
    /**
     * Null until the first setThirdUserInfo call; the readers treat null as an empty cache.
     */
    public HashMap<String, ThirdAuthInfo> mHashMap;
    public String mHuaweiAccoutHeadUrl;
    public String mHuaweiAccoutNickName;

    /**
     * Creates the instance under the class lock on the first call; later calls return the same
     * object.
     */
    public static synchronized ThirdInfoCacheManager getInstance() {
        ThirdInfoCacheManager thirdInfoCacheManager;
        synchronized (ThirdInfoCacheManager.class) {
            if (mInstance == null) {
                mInstance = new ThirdInfoCacheManager();
            }
            thirdInfoCacheManager = mInstance;
        }
        return thirdInfoCacheManager;
    }

    /**
     * put replaces any earlier entry for the same key; HashMap accepts a null key or a null value.
     */
    public synchronized void setThirdUserInfo(String key, ThirdAuthInfo thirdAuthInfo) {
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap<>();
        }
        this.mHashMap.put(key, thirdAuthInfo);
    }

    /**
     * A null or empty key returns null without touching the map, as does a key that is not
     * present.
     */
    public synchronized ThirdAuthInfo getThirdInfo(String key) {
        if (this.mHashMap == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return (ThirdAuthInfo) this.mHashMap.get(key);
    }

    /**
     * True only when an entry exists for thirdType and both its nickname and head URL are
     * non-empty. For example, nickname "a" with an empty head URL gives false.
     */
    public synchronized boolean isThirdUserInfoExist(String thirdType) {
        boolean z = false;
        synchronized (this) {
            if (this.mHashMap != null) {
                ThirdAuthInfo authInfo = (ThirdAuthInfo) this.mHashMap.get(thirdType);
                if (authInfo != null) {
                    String nickName = authInfo.getNickName();
                    String headUrl = authInfo.getHeadUrl();
                    if (!(TextUtils.isEmpty(nickName) || TextUtils.isEmpty(headUrl))) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    public void setmHuaweiAccoutNickName(String nickName) {
        this.mHuaweiAccoutNickName = nickName;
    }

    public void setmHuaweiAccoutHeadUrl(String headUrl) {
        this.mHuaweiAccoutHeadUrl = headUrl;
    }

    public String getmHuaweiAccoutHeadUrl() {
        return this.mHuaweiAccoutHeadUrl;
    }

    public String getmHuaweiAccoutNickName() {
        return this.mHuaweiAccoutNickName;
    }

    /**
     * Leaves the map object in place, now empty, rather than setting it to null.
     */
    public synchronized void clearData() {
        if (this.mHashMap != null) {
            this.mHashMap.clear();
        }
    }
}
