/*
 * Holds download progress figures for an upgrade and converts them to and from a JSON object
 * string. jsonStr2Bean fills each field from its key, using -1 when the key is absent, and resets
 * every field to -1 when the string is empty or cannot be parsed. toJsonString writes all five
 * fields back under the same keys, so the two methods form a round trip in which -1 marks an
 * unknown value.
 */
package com.huawei.hms.fwkcom;

import android.text.TextUtils;

import com.huawei.hms.fwkcom.eventlog.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It is used to represent the upgrade progress info.
 *
 */
public class UpgradeProgress {
    public static final String TAG = "kpms_upgradeProgress";
    /**
     * These keys are shared by jsonStr2Bean and toJsonString; renaming one changes both the format
     * read and the format written.
     */
    public static final String TOTAL_PKG_SIZE = "totalPkgSize";
    public static final String ALREADY_DOWNLOAD_SIZE = "alreadyDownloadSize";
    public static final String DOWNLOAD_RATE = "downloadRate";
    public static final String PROGRESS = "progress";
    public static final String REMAIN_TIMES = "remainTimes";

    /**
     * A value of -1 in any of these fields means it was missing or unreadable in the parsed
     * string.
     */
    public double totalPkgSize;
    public double alreadyDownloadSize;
    public float downloadRate;
    public double progress;
    public int remainTimes;

    /**
     * Reads the upgrate progress string and converts it into an object data string.
     *
     * @param progressStr progress string
     * @return UpgradeProgress obj
     */
    public static UpgradeProgress jsonStr2Bean(String progressStr) {
        UpgradeProgress bean = new UpgradeProgress();
        // A null or "" input gives all fields -1 without logging anything.
        if (TextUtils.isEmpty(progressStr)) {
            bean.setValueForException();
            return bean;
        }

        try {
            // Malformed text throws here, e.g. "{progress" ends in the catch with all fields set
            // to -1.
            JSONObject jsonObj = new JSONObject(progressStr);
            // Each key is read on its own, e.g. {"progress":42.5} gives progress 42.5 and -1 for
            // the other four fields.
            if (jsonObj.has(TOTAL_PKG_SIZE)) {
                bean.setTotalPkgSize(jsonObj.getDouble(TOTAL_PKG_SIZE));
            } else {
                bean.setTotalPkgSize(-1d);
            }
            if (jsonObj.has(ALREADY_DOWNLOAD_SIZE)) {
                bean.setAlreadyDownloadSize(jsonObj.getDouble(ALREADY_DOWNLOAD_SIZE));
            } else {
                bean.setAlreadyDownloadSize(-1d);
            }
            if (jsonObj.has(DOWNLOAD_RATE)) {
                // Read as a double and then narrowed to float, so any precision beyond a float is
                // lost.
                bean.setDownloadRate((float) jsonObj.getDouble(DOWNLOAD_RATE));
            } else {
                bean.setDownloadRate(-1f);
            }
            if (jsonObj.has(PROGRESS)) {
                bean.setProgress(jsonObj.getDouble(PROGRESS));
            } else {
                bean.setProgress(-1d);
            }
            if (jsonObj.has(REMAIN_TIMES)) {
                // getInt throws JSONException for a value that is not numeric, e.g.
                // "remainTimes":"soon", which sends the whole bean to the catch.
                bean.setRemainTimes(jsonObj.getInt(REMAIN_TIMES));
            } else {
                bean.setRemainTimes(-1);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "jsonStr2Bean JSONException: " + e);
            // Overwrites fields already filled earlier in the try, so a bean from a failed parse
            // never mixes parsed values with -1 defaults.
            bean.setValueForException();
        }
        return bean;
    }

    /**
     * Uses the same -1 as a missing key, so a caller cannot tell an absent key from a parse
     * failure by the values alone.
     */
    private void setValueForException() {
        setTotalPkgSize(-1d);
        setAlreadyDownloadSize(-1d);
        setDownloadRate(-1f);
        setProgress(-1d);
        setRemainTimes(-1);
    }

    /**
     * get alreadyDownloadSize
     *
     * @return double get alreadyDownloadSize
     */
    public double getAlreadyDownloadSize() {
        return alreadyDownloadSize;
    }

    /**
     * get downloadRate
     *
     * @return float get downloadRate
     */
    public float getDownloadRate() {
        return downloadRate;
    }

    /**
     * get progress
     *
     * @return double get progress
     */
    public double getProgress() {
        return progress;
    }

    /**
     * get remainTimes
     *
     * @return int get remainTimes
     */
    public int getRemainTimes() {
        return remainTimes;
    }

    /**
     * get totalPkgSize
     *
     * @return double get totalPkgSize
     */
    public double getTotalPkgSize() {
        return totalPkgSize;
    }

    /**
     * set alreadyDownloadSize
     *
     * @param alreadyDownloadSize new alreadyDownloadSize
     */
    public void setAlreadyDownloadSize(double alreadyDownloadSize) {
        this.alreadyDownloadSize = alreadyDownloadSize;
    }

    /**
     * set downloadRate
     *
     * @param downloadRate new downloadRate
     */
    public void setDownloadRate(float downloadRate) {
        this.downloadRate = downloadRate;
    }

    /**
     * set progress
     *
     * @param progress new progress
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    /**
     * set remainTimes
     *
     * @param remainTimes new remainTimes
     */
    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    /**
     * set totalPkgSize
     *
     * @param totalPkgSize new totalPkgSize
     */
    public void setTotalPkgSize(double totalPkgSize) {
        this.totalPkgSize = totalPkgSize;
    }

    /**
     * toJsonString
     *
     * @return String
     */
    public String toJsonString() {
        // On Android, JSONObject.put with a NaN or infinite double throws JSONException, so any
        // such field makes the method return "" instead of partial JSON.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(TOTAL_PKG_SIZE, totalPkgSize);
            jsonObj.put(ALREADY_DOWNLOAD_SIZE, alreadyDownloadSize);
            // downloadRate is widened from float to double here, so its JSON text can carry extra
            // digits, e.g. 0.1f is written as 0.10000000149011612.
            jsonObj.put(DOWNLOAD_RATE, downloadRate);
            jsonObj.put(PROGRESS, progress);
            jsonObj.put(REMAIN_TIMES, remainTimes);
        } catch (JSONException e) {
            Logger.e(TAG, "bean2JsonStr JSONException: " + e);
            // Passing this "" back to jsonStr2Bean yields a bean with every field set to -1.
            return "";
        }
        return jsonObj.toString();
    }

    @Override
    public String toString() {
        return "UpgradeProgress{" + "totalPkgSize=" + totalPkgSize + ", alreadyDownloadSize=" + alreadyDownloadSize
                + ", downloadRate=" + downloadRate + ", progress=" + progress + ", remainTimes=" + remainTimes + '}';
    }
}
