/*
 * Keeps two heartbeat settings as a process-wide singleton: whether heartbeats are supported, and
 * when the last one happened. Each value is cached in a field and backed by the persistent
 * preference file "4". Reads fill a field lazily from the file while it still holds its default,
 * and setters write both the field and the file. clear() wipes the heartbeat preferences, resets
 * the fields and drops the singleton, so the next getInstance builds a fresh object.
 */
package com.huawei.hwid.common.networkchange;

import android.content.Context;

import com.huawei.hwid.common.sp.HeartbeatSharedPreferences;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.util.SecureRandomFactory;
import com.huawei.hwid.common.util.log.LogX;

public class HeartbeatCacheManager {
    public static final long DEFAULT_LAST_HEARTBEAT_TIME = 0;

    public static final int DEFAULT_SUPPORT_HEARTBEAT = -1;

    public static final int SUPPORT_HEARTBEAT = 1;

    public static final long HEARTBEAT_PERIOD = 10;

    /**
     * Evaluates to 9, so nextInt draws fall in 0..8.
     */
    public static final int HEARTBEAT_PERIOD_RANDOM_BOUND = (int)HEARTBEAT_PERIOD - 1;

    public static final int HEARTBEAT_IMMEDIATELY_RANDOM = 0;

    public static final long ONE_DAY_MILLS = 24 * 60 * 60 * 1000;

    public static final String TAG = "HeartbeatCacheManager";

    public static HeartbeatCacheManager mInstance = null;

    public static final Object lock = new Object();

    public Context mContext;

    /**
     * 0 marks "not loaded yet", which getHeartbeatTimeFromCache uses to decide whether to read the
     * file.
     */
    public long mLastTimeStamp = DEFAULT_LAST_HEARTBEAT_TIME;

    /**
     * -1 means unknown (not yet read), and isHeartbeatSupport counts it as supported.
     */
    public int mHeartbeatSupport = DEFAULT_SUPPORT_HEARTBEAT;

    public HeartbeatCacheManager(Context context) {
        mContext = context;
    }

    /**
     * The context is kept only from the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized HeartbeatCacheManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HeartbeatCacheManager(context);
        }
        return mInstance;
    }

    private void clearObj() {
        synchronized (lock) {
            // Any caller still holding the old reference sees reset defaults, and the next
            // getInstance creates a new object that reloads from the file.
            if (mInstance != null) {
                mHeartbeatSupport = DEFAULT_SUPPORT_HEARTBEAT;
                mLastTimeStamp = DEFAULT_LAST_HEARTBEAT_TIME;
            }
            mInstance = null;
        }
        LogX.i(TAG, "Clear HeartbeatCacheManager, clearObj", true);
    }

    public void clear() {
        LogX.i(TAG, "Start to clear HeartbeatCacheManager.", true);
        // Without a context the preferences cannot be reached, so neither the file nor the cached
        // fields are cleared.
        if (mContext == null) {
            LogX.i(TAG, "Clear HeartbeatCacheManager, null == mContext, return.", true);
            return;
        }
        HeartbeatSharedPreferences.getInstance(mContext).clear();
        clearObj();
    }

    private int getHeartbeatSupport() {
        if (DEFAULT_SUPPORT_HEARTBEAT != mHeartbeatSupport) {
            return mHeartbeatSupport;
        }
        // If the file also yields -1, the field stays at the default and the next call reads the
        // file again.
        mHeartbeatSupport = PersistentPreferenceDataHelper.getInstance().getIntFromFile(mContext,
            "4",
            "heartbeatSupport");
        LogX.i(TAG, "GetHeartbeatSupport is " + mHeartbeatSupport + ".", true);
        return mHeartbeatSupport;
    }

    public void setHeartbeatSupport(int isSupport) {
        mHeartbeatSupport = isSupport;
        PersistentPreferenceDataHelper.getInstance().saveInt2File(mContext,
            "4",
            "heartbeatSupport", isSupport);
    }

    public long getLastHeartbeatTime() {
        return getHeartbeatTimeFromCache();
    }

    private long getHeartbeatTimeFromCache() {
        // Once loaded, the field is never 0 again, because the file read below stores a back-dated
        // time rather than returning 0.
        if (DEFAULT_LAST_HEARTBEAT_TIME == mLastTimeStamp) {
            mLastTimeStamp = getHeartbeatTimeFromSP();
        }
        LogX.i(TAG, "GetHeartbeatTimeFromCache is " + mLastTimeStamp + ".", true);
        return mLastTimeStamp;
    }

    private long getHeartbeatTimeFromSP() {
        long lastHeartBeatTimeSS = PersistentPreferenceDataHelper.getInstance().getLongFromFile(mContext,
            "4",
            "lastHeartbeatTime");
        if (DEFAULT_LAST_HEARTBEAT_TIME == lastHeartBeatTimeSS) {
            // No stored time yet: back-date by a random number of days, a zero draw means a full period
            int random = SecureRandomFactory.getSecureRandom().nextInt(HEARTBEAT_PERIOD_RANDOM_BOUND);
            LogX.i(TAG, "The number of generated random numbers is " + random + ". ", true);
            // Example: a draw of 3 gives now minus 259,200,000 ms. A draw of 0 gives now minus
            // 864,000,000 ms, which the receiver's ten-day check treats as due at once, while
            // draws 1..8 delay the first heartbeat by 9..2 days.
            long heartbeatPeriodRandom = (HEARTBEAT_IMMEDIATELY_RANDOM == random)
                ? (ONE_DAY_MILLS * HEARTBEAT_PERIOD)
                : (ONE_DAY_MILLS * random);
            long lastCacheTime = System.currentTimeMillis() - heartbeatPeriodRandom;
            // Persisting the generated time keeps later reads and restarts on the same schedule
            // instead of drawing again.
            PersistentPreferenceDataHelper.getInstance().saveLong2File(mContext,
                "4",
                "lastHeartbeatTime", lastCacheTime);
            return lastCacheTime;
        }
        return lastHeartBeatTimeSS;
    }

    public void setLastHeartbeatTime(long currentTimeMills) {
        mLastTimeStamp = currentTimeMills;
        PersistentPreferenceDataHelper.getInstance().saveLong2File(mContext,
            "4",
            "lastHeartbeatTime", currentTimeMills);
    }

    public boolean isHeartbeatSupport() {
        int supportHeartbeat = getHeartbeatSupport();
        // Only an explicit value other than 1 disables heartbeats; unknown (-1) counts as
        // supported.
        return (SUPPORT_HEARTBEAT == supportHeartbeat) || (DEFAULT_SUPPORT_HEARTBEAT == supportHeartbeat);
    }
}
