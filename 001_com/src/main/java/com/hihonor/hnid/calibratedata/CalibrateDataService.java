/*
 * Background service that refreshes the signed-in account's site ID, at most once per 24 hours.
 * onStartCommand uses lock and the volatile isRunning flag so that only one calibration runs at a
 * time. checkAndCalibrate then compares the stored last_calibrate_time with now and either stops
 * at once or asks GetSiteIdEngine for the site ID. The engine's callback stores the site ID in the
 * in-memory account cache, saves the finish time and ends through finishCalibrate, which clears
 * isRunning and stops the service. startTime is used only for the duration logged on destroy.
 */
package com.hihonor.hnid.calibratedata;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.activity.SafeService;

import java.util.ArrayList;

public class CalibrateDataService extends SafeService {
    /**
     * Guards isRunning: onStartCommand checks and sets it under this lock, and finishCalibrate
     * clears it.
     */
    public final Object lock = new Object();

    public volatile boolean isRunning = false;

    /**
     * Set on every start command, even one that returns early because a run is active.
     */
    public long startTime;

    /**
     * Set only when the site ID request finishes; a run that ends without a request leaves the
     * earlier value (0 at first).
     */
    public long endTime;

    public final void doCalibrateData() {
        LogX.i("CalibrateDataService", "doCalibrateData start.", true);
        // With no signed-in account there is nothing to calibrate, but the service still clears
        // isRunning and stops.
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount == null) {
            LogX.i("CalibrateDataService", "hnAccount is null", true);
            finishCalibrate();
            return;
        }
        String fullUserAccount = hnAccount.getFullUserAccount();
        String userId = hnAccount.getUserIdByAccount(),
            correctedAccount = BaseUtil.usernameCorrect(fullUserAccount),
            correctedAccountNoRegular = BaseUtil.usernameCorrectNoRegular(fullUserAccount);
        GetSiteIdEngine getSiteIdEngine = new GetSiteIdEngine();
        // The result arrives through the callback. Both branches end with finishCalibrate, so
        // isRunning stays set until the request finishes.
        getSiteIdEngine.getSiteIdWithUserInfoAndExtra(null, correctedAccount,
                correctedAccountNoRegular, "1", false, userId, new ResultCallback9() {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i("CalibrateDataService", "request siteId fail", true);
                // A failed request also records the time, so the next attempt waits a full day, as
                // after a success.
                CalibrateDataService.this.endTime = System.currentTimeMillis();
                PersistentPreferenceDataHelper.getInstance()
                    .saveLong2File(CoreApplication.getCoreBaseContext(), "0",
                        "last_calibrate_time", CalibrateDataService.this.endTime);
                CalibrateDataService.this.finishCalibrate();
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // The first entry of siteInfoList, when present, overrides the plain siteID int;
                // if neither key is set, getInt yields 0.
                ArrayList siteInfoList = bundle.getParcelableArrayList("siteInfoList");
                int siteId = bundle.getInt("siteID");
                if (CollectionUtil.isNotEmpty(siteInfoList))
                    siteId = ((SiteInfo)siteInfoList.get(0)).getSiteID();
                LogX.e("CalibrateDataService", "siteID = " + siteId, true);
                HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext())
                    .setAccountSiteId(siteId);
                CalibrateDataService.this.endTime = System.currentTimeMillis();
                PersistentPreferenceDataHelper.getInstance()
                    .saveLong2File(CoreApplication.getCoreBaseContext(), "0",
                        "last_calibrate_time", CalibrateDataService.this.endTime);
                CalibrateDataService.this.finishCalibrate();
            }
        });
    }

    public void checkAndCalibrate() {
        LogX.i("CalibrateDataService", "start checkAndCalibrateData.", true);
        // Reads the same file and key that doCalibrateData writes after each request.
        long lastCalibrateTime = PersistentPreferenceDataHelper.getInstance().getLongFromFile(this, "0", "last_calibrate_time");
        LogX.i("CalibrateDataService", "lastCalibrateTime = " + lastCalibrateTime, true);
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours. Math.abs also skips a stored time up to a day in the future;
        // with a stored 1000 and now 90,000,000 the gap is 89,999,000, so calibration runs.
        if (Math.abs(now - lastCalibrateTime) < 86400000L) {
            LogX.e("CalibrateDataService", "lastCalibrateTime is less than 1 day.", true);
            finishCalibrate();
            return;
        }
        doCalibrateData();
    }

    public final void finishCalibrate() {
        // Clearing the flag under the same lock pairs with the check-and-set in onStartCommand;
        // stopSelf runs after the lock is released.
        synchronized (this.lock) {
            LogX.i("CalibrateDataService", "set isRunning false.", true);
            this.isRunning = false;
        }
        stopSelf();
    }

    @Override
    @Nullable public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i("CalibrateDataService", "onStop", true);
        long finishTime = this.endTime;
        LogX.i("CalibrateDataService", "cost time is " + (finishTime - this.startTime), true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogX.i("CalibrateDataService", "onStartCommand", true);
        this.startTime = System.currentTimeMillis();
        // Check and set happen under one lock, so of two start commands only the first begins a
        // calibration; the second only logs and returns.
        synchronized (this.lock) {
            if (this.isRunning) {
                LogX.i("CalibrateDataService", "service is running, return.", true);
                return super.onStartCommand(intent, flags, startId);
            }
            this.isRunning = true;
            LogX.i("CalibrateDataService", "isRunning is true.", true);
        }
        checkAndCalibrate();
        return super.onStartCommand(intent, flags, startId);
    }
}
