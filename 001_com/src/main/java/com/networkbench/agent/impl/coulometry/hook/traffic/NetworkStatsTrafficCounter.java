/*
 * Measures this app's network traffic in kilobytes through the system NetworkStatsManager, adding
 * the results for network types 0 and 1 on each query. The constructor looks up the app's uid
 * once. snapshot stores the current total as a baseline. getDelta returns the growth since the
 * last snapshot or getDelta call and then moves the baseline forward. Each query covers all
 * recorded history, so totals are cumulative and only their differences carry meaning.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentState;

public class NetworkStatsTrafficCounter implements TrafficCounter {

    /**
     * Stays -1 if the package lookup fails; then no bucket's uid is compared equal unless it is
     * also -1, so queries normally sum to zero.
     */
    int appUid = -1;
    NetworkStatsManager networkStatsManager;
    /**
     * Baseline in KB shared by snapshot and getDelta; it starts at 0, so a getDelta before any
     * snapshot returns the whole cumulative total.
     */
    private long lastTotalBytes;
    private long lastQueryTime;
    NetworkStats lastStats;
    NetworkStats currentStats;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public NetworkStatsTrafficCounter() {
        this.loadAppUid(AgentState.getInstance().getContext());
        this.lastTotalBytes = 0L;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void snapshot() {
        this.lastTotalBytes = this.querySummaryBytes(0) + this.querySummaryBytes(1);
        AgentLog.debug("TrafficHook  this.allData : " + this.lastTotalBytes);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public long getDelta() {
        long currentTotalBytes = this.querySummaryBytes(0) + this.querySummaryBytes(1);
        // For example, a baseline of 100 and a current total of 130 give 30, and 130 becomes the
        // new baseline.
        long delta = currentTotalBytes - this.lastTotalBytes;
        this.lastTotalBytes = currentTotalBytes;
        return delta;
    }

    // Sums the received and sent bytes of this app's uid for the given network type, in KB
    @RequiresApi(api = Build.VERSION_CODES.M)
    private long querySummaryBytes(int type) {
        long recv = 0L;
        long send = 0L;
        NetworkStatsManager manager = null;
        NetworkStats.Bucket bucket = null;
        NetworkStats stats = null;
        try {
            manager = (NetworkStatsManager) AgentState.getInstance().getContext().getSystemService(Context.NETWORK_STATS_SERVICE);
            bucket = new NetworkStats.Bucket();
            // Start 0 and end Long.MAX_VALUE - 1 span all recorded history; the single Bucket
            // above is refilled for every row.
            stats = manager.querySummary(type, null, 0, Long.MAX_VALUE - 1);
            while (stats != null && stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                if (this.appUid == bucket.getUid()) {
                    recv += bucket.getRxBytes();
                    send += bucket.getTxBytes();
                }
            }
        } catch (Throwable ignored) {
        }
        // Any failure, such as a null manager, keeps the partial sums gathered so far; the stats
        // cursor is closed here whenever it was obtained.
        if (stats != null) {
            stats.close();
        }
        this.lastQueryTime = System.currentTimeMillis();
        // Integer division truncates, so 3000 bytes gives 2 KB.
        return (recv + send) / 1024L;
    }

    private void loadAppUid(Context context) {
        if (this.appUid == -1) {
            PackageManager pm = context.getApplicationContext().getPackageManager();

            try {
                PackageInfo info = pm.getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    this.appUid = info.applicationInfo.uid;
                }
            } catch (Throwable e) {
                AgentLog.debug("TrafficHighData getUuid has an error : " + e.getMessage());
            }

        }
    }
}
