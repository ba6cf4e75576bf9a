/*
 * Background service that recalibrates account site data at most once a day. onStartCommand uses
 * the isRunning flag under lock so that only one run happens at a time. checkAndCalibrateData
 * compares the stored last calibration time with now and stops early if less than a day has
 * passed. calibrateData queries site info for the cached account and passes this service to
 * CalibrateDataCallback. stopRunning clears the flag and stops the service.
 */
package com.huawei.hwid.calibratedata;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.activity.SafeService;

import internal.account.common.calibrate.CalibrateDataCallback;
import internal.account.service.site.engine.SiteIdInfoEngine;

public class CalibrateDataService extends SafeService {
    private static final String TAG = "CalibrateDataService";

    /**
     * Set and cleared only under lock; while it is true, further start commands skip calibration.
     */
    public volatile boolean isRunning = false;

    public final Object lock = new Object();

    public long startTime;

    public long endTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onStop", true);
        LogX.i(TAG, "cost time is " + (endTime - startTime), true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogX.i(TAG, "onStartCommand", true);
        // Reset on every start command, including those skipped because a run is already active.
        startTime = System.currentTimeMillis();
        synchronized (lock) {
            if (isRunning) {
                LogX.i(TAG, "service is running, return.", true);
                return super.onStartCommand(intent, flags, startId);
            }
            isRunning = true;
            LogX.i(TAG, "isRunning is true.", true);
        }
        checkAndCalibrateData();
        return super.onStartCommand(intent, flags, startId);
    }

    public final void stopRunning() {
        synchronized (lock) {
            LogX.i(TAG, "set isRunning false.", true);
            isRunning = false;
        }
        stopSelf();
    }

    public void checkAndCalibrateData() {
        LogX.i(TAG, "start checkAndCalibrateData.", true);
        long lastCalibrate = PersistentPreferenceDataHelper.getInstance()
            .getLongFromFile(this, "0", "last_calibrate_time");
        LogX.i(TAG, "lastCalibrateTime = " + lastCalibrate, true);
        // Math.abs means a stored time ahead of the clock also counts. For example, last
        // 100,000,000 and now 50,000,000 give 50,000,000, which is under 86,400,000 (one day), so
        // the run stops.
        long time = Math.abs(System.currentTimeMillis() - lastCalibrate);
        // calibrate at most once a day
        if (time < 86400000L) {
            LogX.e(TAG, "lastCalibrateTime is less than 1 day.", true);
            stopRunning();
            return;
        }
        calibrateData();
    }

    public final void calibrateData() {
        LogX.i(TAG, "doCalibrateData start.", true);
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        // With no cached account there is nothing to query, so the flag is cleared and the service
        // stops.
        if (account == null) {
            LogX.i(TAG, "hwAccount is null", true);
            stopRunning();
            return;
        }
        String userName = account.getFullUserAccount();
        String userId = account.getUserIdByAccount();
        SiteIdInfoEngine siteIdInfoEngine = new SiteIdInfoEngine();
        // On this path isRunning is not cleared here and stays set; this service is passed to the
        // callback.
        siteIdInfoEngine.querySiteInfo(null, BaseUtil.usernameCorrect(userName),
            BaseUtil.usernameCorrectNoRegular(userName), "1", false, userId, new CalibrateDataCallback(this));
    }
}
