/*
 * Measures this app's traffic in kilobytes by parsing the kernel file /proc/net/xt_qtaguid/stats.
 * It keeps only rows for the process uid whose tag column is 0x0. It follows the same baseline
 * steps as the other counters: snapshot stores the current total, and getDelta returns the growth
 * since the last snapshot or getDelta call and then advances the baseline. The uid comes from
 * Process.myUid at construction.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcStatsTrafficCounter implements TrafficCounter {

    /**
     * Baseline in KB; starting at 0 means a getDelta before any snapshot returns the full
     * cumulative total.
     */
    private long lastTotalBytes;
    private File statsFile = new File("/proc/net/xt_qtaguid/stats");
    int myUid;

    public ProcStatsTrafficCounter() {
        this.loadAppUid(AgentState.getInstance().getContext());
        this.lastTotalBytes = 0L;
    }

    @Override
    public void snapshot() {
        this.lastTotalBytes = readTotalBytes();
        AgentLog.debug("TrafficHook  this.allData : " + this.lastTotalBytes);
    }

    @Override
    public long getDelta() {
        long currentTotalBytes = readTotalBytes();
        long delta = currentTotalBytes - this.lastTotalBytes;
        this.lastTotalBytes = currentTotalBytes;
        return delta;
    }

    /**
     * Rereads the whole file on each call and sums rx and tx bytes for counter set values 0 and 1;
     * rows with any other value are skipped. Any error, including a missing file or a bad number,
     * is swallowed, so the result holds whatever was summed before the failure, or 0.
     */
    public long readTotalBytes() {
        long tmpRxBytesTag = 0L;
        long tmpRxBytesNoTag = 0L;
        long tmpTxBytesTag = 0L;
        long tmpTxBytesNoTag = 0L;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(this.statsFile));
            String s = null;
            while ((s = reader.readLine()) != null) {
                // columns: 2 = tag, 3 = uid, 4 = counter set, 5 = rx bytes, 7 = tx bytes
                String[] params = s.split("\\s+");
                // The header row has uid_tag_int in the uid column and is skipped.
                if (!TextUtils.equals(params[3], "uid_tag_int") && params.length >= 9) {
                    int bucketUid = Integer.parseInt(params[3]);
                    // Only rows whose tag column is exactly 0x0 count; tagged rows for the same
                    // uid are ignored.
                    if (this.myUid == bucketUid && TextUtils.equals(params[2], "0x0")) {
                        long rxBytes = Long.parseLong(params[5]);
                        long txBytes = Long.parseLong(params[7]);
                        AgentLog.debug("bucket.getUid() :" + bucketUid);
                        AgentLog.debug("myUid :" + this.myUid);
                        AgentLog.debug("rxBytes :" + rxBytes);
                        AgentLog.debug("txBytes :" + txBytes);
                        int tag = Integer.parseInt(params[4]);
                        if (tag == 0) {
                            tmpRxBytesNoTag += rxBytes;
                            tmpTxBytesNoTag += txBytes;
                        } else if (tag == 1) {
                            tmpRxBytesTag += rxBytes;
                            tmpTxBytesTag += txBytes;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AgentLog.debug("TrafficLowData  reader.close() has error : " + e.getMessage());
                }
            }

        }
        // For example, 2048 rx plus 1024 tx bytes in set 0 and 1024 rx in set 1 give 4096 / 1024 =
        // 4 KB.
        return (tmpRxBytesTag + tmpTxBytesTag + tmpRxBytesNoTag + tmpTxBytesNoTag ) / 1024L;
    }

    private void loadAppUid(Context context) {
        myUid = android.os.Process.myUid();
    }

}
