/*
 * Records when user info was last synced and when the global configuration was last downloaded, as
 * "yyyyMMddHHmmss" timestamps encrypted with PreferenceCipher and stored through
 * PersistentPreferenceDataHelper under file code "2", which routes back to this class's own
 * preference file. The need... methods load the timestamp lazily into a field cache and return
 * true when it is empty, unparseable, or older than its window (24 hours for user info, 168 for
 * the global configuration). The save... methods stamp the current time, update the cache and
 * persist the encrypted value, so a save followed by a need... check answers false until the
 * window runs out.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import app.core.common.data.crypto.PreferenceCipher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SyscUserInfoPreferences extends HwIdCeSharedPreferences {
    public static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";
    public static final int SYSC_DOWNLOAD_GLOBAL_CONF_HOURS = 7 * 24;
    public static final int SYSC_USER_INFO_VALID_HOURS = 24;
    public static volatile SyscUserInfoPreferences syscUserInfoPreferences = null;
    /**
     * In-memory copies of the decrypted timestamps; an empty value means none was loaded yet, so
     * the next need... call reads the stored value again.
     */
    public String mDate = "";
    public String mGlobalDate = "";

    public SyscUserInfoPreferences(Context context) {
        super(context, "SyscUserinfo");
    }

    /**
     * Returns null when the text does not match the pattern; isBetween then reports false, which
     * makes the caller treat the data as stale.
     */
    private Date getDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date parsedDate = null;
        try {
            parsedDate = format.parse(date);
        } catch (ParseException e) {
            LogX.e(TAG, "parse error", true);
        }
        return parsedDate;
    }

    public static SyscUserInfoPreferences getInstance(Context context) {

        if (syscUserInfoPreferences == null) {
            synchronized (SyscUserInfoPreferences.class) {
                if (syscUserInfoPreferences == null) {
                    syscUserInfoPreferences = new SyscUserInfoPreferences(context);
                }
            }
        }
        return syscUserInfoPreferences;
    }

    /**
     * Formats with the same pattern and default time zone that getDate parses with, so a saved
     * stamp round-trips to the same second.
     */
    private String getNow() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_STRING_FORMATE);
        String nowString = "";
        try {
            nowString = dateFormat.format(now);
        } catch (Exception e) {
            LogX.e(TAG, "format error", true);
        }
        return nowString;
    }

    /**
     * True only when before plus hours is strictly later than after. Example: stamp at 10:00,
     * hours 24, now 09:59 the next day gives true; at exactly 10:00 the next day it gives false,
     * so a refresh is due.
     */
    private boolean isBetween(Date before, Date after, int hours) {
        if (before == null || after == null) {
            return false;
        }
        Calendar calBefore = Calendar.getInstance(); //取当前日期。
        Calendar calAfter = Calendar.getInstance(); //取当前日期
        calBefore.setTime(before); //startTime
        calAfter.setTime(after); //endTime
        calBefore.add(Calendar.HOUR, hours);
        if (calBefore.after(calAfter)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean needDownloadGlobalConf() {
        // The first call decrypts the stored value; an empty or undecryptable value leaves
        // mGlobalDate empty, so the check reports that a download is needed.
        if(TextUtils.isEmpty(mGlobalDate)){
            String keyName = "download_global_conf_time";
            String keyValue = PersistentPreferenceDataHelper.getInstance().getStringFromFile(mContext, "2", keyName);
            mGlobalDate = PreferenceCipher.decrypt(mContext,keyValue);
        }
        if (TextUtils.isEmpty(mGlobalDate) || !isBetween(getDate(mGlobalDate),
                new Date(), SYSC_DOWNLOAD_GLOBAL_CONF_HOURS)) {
            LogX.e(TAG, "startCheck needDownloadGlobalConf true", true);
            return true;
        }
        LogX.i(TAG, "startCheck needDownloadGlobalConf false", true);
        return false;
    }

    /**
     * Same lazy load and staleness test as needDownloadGlobalConf, using the 24-hour window and
     * without logging.
     */
    public boolean needSyscUserInfo() {
        if(TextUtils.isEmpty(mDate)) {
            String keyName = "sysc_user_info_time";
            String keyValue = PersistentPreferenceDataHelper.getInstance().getStringFromFile(mContext, "2", keyName);
            mDate = PreferenceCipher.decrypt(mContext, keyValue);
        }
        return TextUtils.isEmpty(mDate)
                || !isBetween(getDate(mDate), new Date(), SYSC_USER_INFO_VALID_HOURS);
    }

    /**
     * Updating mGlobalDate before persisting means later checks in this process use the new stamp
     * without decrypting it again.
     */
    public void saveDownloadGlobalConfDate() {
        LogX.i(TAG, "saveDownloadGlobalConfDate", true);
        mGlobalDate = getNow();
        String keyName = "download_global_conf_time";
        String keyValue = PreferenceCipher.encrypt(mContext, mGlobalDate);
        PersistentPreferenceDataHelper.getInstance().saveString2File(mContext, "2", keyName, keyValue);
    }

    public void saveSyscUserInfoDate() {
        mDate = getNow();
        String keyName = "sysc_user_info_time";
        String keyValue = PreferenceCipher.encrypt(mContext, mDate);
        PersistentPreferenceDataHelper.getInstance().saveString2File(mContext, "2", keyName, keyValue);
    }
}
