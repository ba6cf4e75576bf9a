/*
 * Singleton cache for two persisted heartbeat values, the support flag and the last heartbeat
 * time. Each value is loaded lazily from preference file "4" on first read and written through on
 * set. The sentinels -1 and 0 mean "not yet loaded". When no time has been stored, a random past
 * time is generated and saved. clear wipes the preferences, resets both cached fields and drops
 * the singleton, so the next getInstance builds a fresh object.
 */
package com.hihonor.hnid.common.networkchange;

import android.content.Context;

import com.hihonor.hnid.common.sp.HeartbeatSharedPreferences;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.util.log.LogX;

import java.security.SecureRandom;

public class HeartbeatCacheManager {
    private static final int DEFAULT_SUPPORT_HEARTBEAT = -1;

    private static final long DEFAULT_LAST_HEARTBEAT_TIME = 0L;

    public static final long HEARTBEAT_PERIOD = 10L;

    /**
     * nextInt(9) yields 0 to 8.
     */
    private static final int HEARTBEAT_PERIOD_RANDOM_BOUND = 9;

    public static final long ONE_DAY_MILLS = 24 * 60 * 60 * 1000L;

    private static final int HEARTBEAT_IMMEDIATELY_RANDOM = 0;

    private static final int SUPPORT_HEARTBEAT = 1;

    private static final String TAG = "HeartbeatCacheManager";

    private static HeartbeatCacheManager mInstance;

    private long mLastTimeStamp = DEFAULT_LAST_HEARTBEAT_TIME;

    private int mHeartbeatSupport = DEFAULT_SUPPORT_HEARTBEAT;

    private Context mContext;

    private static final Object lock = new Object();

    private HeartbeatCacheManager(Context context) {
        this.mContext = context;
    }

    /**
     * While the cached value is still -1, every call reads the file again.
     */
    private int getHeartbeatSupport() {
        if (DEFAULT_SUPPORT_HEARTBEAT != this.mHeartbeatSupport) {
            return this.mHeartbeatSupport;
        }
        this.mHeartbeatSupport = PersistentPreferenceDataHelper.getInstance()
                .getIntFromFile(mContext, "4"
                        , "heartbeatSupport");
        LogX.i(TAG, "GetHeartbeatSupport is " + this.mHeartbeatSupport + ".", true);
        return this.mHeartbeatSupport;
    }

    /**
     * A cached 0 means "not loaded", so the value is fetched from preferences, where a default is
     * seeded if none is stored.
     */
    private long getHeartbeatTimeFromCache() {
        if (DEFAULT_LAST_HEARTBEAT_TIME == mLastTimeStamp) {
            mLastTimeStamp = getHeartbeatTimeFromSP();
        }
        LogX.i(TAG, "GetHeartbeatTimeFromCache is " + mLastTimeStamp + ".", true);
        return mLastTimeStamp;
    }

    private long getHeartbeatTimeFromSP() {
        long timeStamp = PersistentPreferenceDataHelper.getInstance()
                .getLongFromFile(mContext,
                        "4",
                        "lastHeartbeatTime");
        if (DEFAULT_LAST_HEARTBEAT_TIME == timeStamp) {
            SecureRandom secureRandom = SecureRandomFactory.getSecureRandom();
            int random = secureRandom.nextInt(HEARTBEAT_PERIOD_RANDOM_BOUND);
            LogX.i(TAG, "The number of generated random numbers is "
                    + random + ". ", true);
            // 没有记录时，随机取一个过去的时间；随机数为0时取十天前
            int defaultDay = 10;
            // Random 0 gives 10 days ago, and random 3 gives 3 days ago. Stored times therefore
            // lie 1 to 8 or 10 days back, never 9. Saving the value keeps later reads stable.
            timeStamp = System.currentTimeMillis() - (HEARTBEAT_IMMEDIATELY_RANDOM == random
                    ? defaultDay * ONE_DAY_MILLS : random * ONE_DAY_MILLS);
            PersistentPreferenceDataHelper.getInstance().saveLong2File(mContext,
                    "4",
                    "lastHeartbeatTime", timeStamp);
        }
        return timeStamp;
    }


    /**
     * The context from the first call is kept, and contexts passed to later calls are ignored
     * until clear drops the instance.
     */
    public static synchronized HeartbeatCacheManager getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new HeartbeatCacheManager(context);
        }
        return mInstance;
    }

    /**
     * Resets this object's fields and then nulls the static field. Callers still holding the old
     * instance see unloaded sentinels.
     */
    private void clearObj() {
        synchronized (lock) {
            if (null != mInstance) {
                this.mHeartbeatSupport = DEFAULT_SUPPORT_HEARTBEAT;
                this.mLastTimeStamp = DEFAULT_LAST_HEARTBEAT_TIME;
            }
            HeartbeatCacheManager.mInstance = null;
        }
        LogX.i(TAG, "Clear HeartbeatCacheManager, clearObj", true);
    }


    /**
     * An unknown value (-1) counts as supported. For example, 1 or -1 gives true, and 0 gives
     * false.
     */
    public boolean isHeartbeatSupport() {
        int support = getHeartbeatSupport();
        return SUPPORT_HEARTBEAT == support
                || DEFAULT_SUPPORT_HEARTBEAT == support;
    }


    /**
     * Updates the cache and the file together so both stay consistent.
     */
    public void setHeartbeatSupport(int support) {
        this.mHeartbeatSupport = support;
        PersistentPreferenceDataHelper.getInstance().saveInt2File(mContext,
                "4",
                "heartbeatSupport", this.mHeartbeatSupport);
    }

    public long getLastHeartbeatTime() {
        return getHeartbeatTimeFromCache();
    }

    /**
     * Write-through, like setHeartbeatSupport. Setting 0 makes the next read treat the time as
     * unloaded.
     */
    public void setLastHeartbeatTime(long time) {
        this.mLastTimeStamp = time;
        PersistentPreferenceDataHelper.getInstance().saveLong2File(mContext,
                "4",
                "lastHeartbeatTime", mLastTimeStamp);
    }

    public void clear() {
        LogX.i(TAG, "Start to clear HeartbeatCacheManager.", true);
        if (null == mContext) {
            LogX.i(TAG, "Clear HeartbeatCacheManager, null == mContext, return.", true);
            return;
        }
        // 重置sp
        HeartbeatSharedPreferences.getInstance(mContext).clear();
        // 重置缓存
        clearObj();
    }
}
