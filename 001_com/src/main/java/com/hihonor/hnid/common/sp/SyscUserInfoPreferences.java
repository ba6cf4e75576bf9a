/*
 * Keeps two timestamps, one for the last user-info sync and one for the last global-configuration
 * download, and reports whether each is stale. Timestamps are formatted as yyyyMMddHHmmss,
 * encrypted with HnIdEncrypter.encryptDefault, and saved under code "2" through
 * PersistentPreferenceDataHelper, which routes that code back to this same singleton's store. Each
 * value is cached in a field after the first read or save, so later checks skip decryption.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.hihonor.hnid.common.util.log.LogX;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SyscUserInfoPreferences extends HnIdCeSharedPreferences {
    private static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";
    private static final int SYSC_DOWNLOAD_GLOBAL_CONF_HOURS = 168;
    private static final int SYSC_USER_INFO_VALID_HOURS = 24;
    private static volatile SyscUserInfoPreferences syscUserInfoPreferences;
    private String mDate = "";
    private String mGlobalDate = "";

    private SyscUserInfoPreferences(Context context) {
        super(context, "SyscUserinfo");
    }

    /**
     * If the text cannot be parsed, this returns null. isBetween turns null into false, so a
     * corrupt stored date makes the caller report that a refresh is needed.
     */
    private Date getDate(String text) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe and
        // must not be shared across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date date = null;
        try {
            date = simpleDateFormat.parse(text);
            return date;
        } catch (ParseException unused) {
            LogX.e(TAG, "parse error", true);
            return date;
        }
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
     * Returns "" if formatting fails; otherwise the current time in the same pattern that getDate
     * parses.
     */
    private String getNow() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_STRING_FORMATE);
        String now = "";
        try {
            now = simpleDateFormat.format(date);
        } catch (Exception unused) {
            LogX.e(TAG, "format error", true);
        }
        return now;
    }

    /**
     * Returns true when startDate plus the given hours is strictly after currentDate, meaning fewer
     * than that many hours have passed. Field 10 is Calendar.HOUR.
     */
    private boolean isBetween(Date startDate, Date currentDate, int hours) {
        if (startDate == null || currentDate == null) {
            return false;
        }
        Calendar startCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        currentCalendar.setTime(currentDate);
        startCalendar.add(10, hours);
        return startCalendar.after(currentCalendar);
    }

    /**
     * The cache is reloaded only while mGlobalDate is empty, so when nothing has been stored,
     * every call reads and decrypts again. Example: a timestamp saved 100 hours ago plus 168 hours
     * lies 68 hours ahead, so isBetween is true and this returns false. A timestamp saved 170
     * hours ago returns true.
     */
    public boolean needDownloadGlobalConf() {
        if (TextUtils.isEmpty(this.mGlobalDate)) {
            this.mGlobalDate = HnIdEncrypter.decryptDefault(this.mContext, PersistentPreferenceDataHelper.getInstance().getStringFromFile(this.mContext, "2", "download_global_conf_time"));
        }
        if (TextUtils.isEmpty(this.mGlobalDate) || !isBetween(getDate(this.mGlobalDate), new Date(), SYSC_DOWNLOAD_GLOBAL_CONF_HOURS)) {
            LogX.e(TAG, "startCheck needDownloadGlobalConf true", true);
            return true;
        }
        LogX.i(TAG, "startCheck needDownloadGlobalConf false", true);
        return false;
    }

    public boolean needSyscUserInfo() {
        if (TextUtils.isEmpty(this.mDate)) {
            this.mDate = HnIdEncrypter.decryptDefault(this.mContext, PersistentPreferenceDataHelper.getInstance().getStringFromFile(this.mContext, "2", "sysc_user_info_time"));
        }
        // Same logic with a 24-hour window. A timestamp saved 25 hours ago plus 24 hours is
        // already in the past, so isBetween is false and this returns true.
        return TextUtils.isEmpty(this.mDate) || !isBetween(getDate(this.mDate), new Date(), 24);
    }

    public void saveDownloadGlobalConfDate() {
        LogX.i(TAG, "saveDownloadGlobalConfDate", true);
        String now = getNow();
        // The cache is set before the write, so needDownloadGlobalConf returns false at once in
        // this process without rereading the store.
        this.mGlobalDate = now;
        PersistentPreferenceDataHelper.getInstance().saveString2File(this.mContext, "2", "download_global_conf_time", HnIdEncrypter.encryptDefault(this.mContext, now));
    }

    public void saveSyscUserInfoDate() {
        String now = getNow();
        this.mDate = now;
        PersistentPreferenceDataHelper.getInstance().saveString2File(this.mContext, "2", "sysc_user_info_time", HnIdEncrypter.encryptDefault(this.mContext, now));
    }
}
