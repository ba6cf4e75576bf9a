/*
 * Helpers for head-picture files kept in a headpic folder under the app's files directory, plus
 * small parsing helpers. Picture names are built from a prefix, the Sha256Utils.sha256 value of
 * the picture URL and .jpg. Lookups resolve a name to a path only if the file exists and is no
 * larger than 4194304 bytes, and prefix-based listing and deletion filter that folder's entries by
 * name. The remaining methods parse yyyyMMdd dates, compute an age in whole years, parse integers
 * with a fallback, and put map entries only when nothing is null.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class CommonUtil {
    public static final long BITMAP_MAXSIZE_4M = 4 * 1024 * 1024;
    public static final String HEAD_PIC_FOLDER_PATH = "/headpic/";
    public static final String PHOTO_NAME_CENTER_PREFIX = "headpic_center_";
    public static final String PHOTO_NAME_DETAIL_PREFIX = "headpic_detail_";
    public static final String PHOTO_NAME_EDIT_PREFIX = "headpic_edit_";
    public static final String PHOTO_NAME_PREFIX = "headpic";
    public static final String PHOTO_NAME_SECREL_PREFIX = "headpic_secrel_";
    public static final String PHOTO_SUFFIX = ".jpg";
    public static final String THIRD_PHOTO_NAME_PREFIX = "third_headpic_";
    private static final String TAG = "CommonUtil";

    public static Date convertStringToDate(String dateStr) {
        Date date = null;
        // A new SimpleDateFormat is built on each call, so no instance of that class, which is not
        // thread-safe, is shared between callers. Unparseable text gives null after logging.
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException ex) {
            LogX.e(TAG, ex.getClass().getSimpleName(), true);
        }
        return date;
    }

    public static boolean delLocalFilebyPrefix(Context context, final String Prefix) {
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // A null or empty prefix falls back to headpic, which matches the center, detail,
                // edit and secrel names but not third_headpic_ names.
                if (!TextUtils.isEmpty(Prefix)) {
                    return name.startsWith(Prefix);
                } else {
                    return name.startsWith(PHOTO_NAME_PREFIX);
                }
            }
        };
        File fileDir = new File(getHeadPicAbsoultePath(context));
        // A null context gives an empty path, which is not a directory, so the method returns
        // false.
        if (!fileDir.isDirectory() || !fileDir.exists()) {
            return false;
        }
        File[] files = fileDir.listFiles(filter);
        // listFiles returns null on an I/O error, and that case is reported as true, the same as a
        // successful deletion.
        if (files == null) {
            return true;
        }
        for (File file : files) {
            if (!file.delete()) {
                LogX.e(TAG, "file.delete() fail", true);
            }
        }
        // true means at least one name matched, even if some deletes failed and were only logged;
        // false means nothing matched.
        if (files.length > 0) {
            return true;
        }
        return false;
    }

    public static String getAge(Date birthDay, Date currentDay) {
        // Date.compareTo compares exact instants, so a birth time after currentDay gives null and
        // an identical instant gives 0. Other pairs on the same calendar day fall through and also
        // give 0 from the year arithmetic.
        if (currentDay.compareTo(birthDay) < 0) {
            return null;
        } else if (currentDay.compareTo(birthDay) == 0) {
            return "0";
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDay);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, read in the default
            // time zone of Calendar.getInstance.
            int yearNow = cal.get(1);
            int monthNow = cal.get(2);
            int dayOfMonthNow = cal.get(5);
            cal.setTime(birthDay);
            int yearBirth = cal.get(1);
            int monthBirth = cal.get(2);
            int dayBirth = cal.get(5);
            int age = yearNow - yearBirth;
            // The year difference is reduced by one when the current month/day is before
            // the birth month/day. For example, birth month 6 and current month 3 give year
            // difference − 1.
            if (monthNow < monthBirth || (monthNow == monthBirth && dayOfMonthNow < dayBirth)) {
                age--;
            }
            return String.valueOf(age);
        }
    }

    public static String getHeadPicAbsoultePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getPath() + HEAD_PIC_FOLDER_PATH;
    }

    public static String getHeadPicFilePath(Context context, String headPicName) {
        return getHeadPicAbsoultePath(context) + headPicName;
    }

    public static String getHeadPicNameByUrl(String headPicUrl, String prefix) {
        // The name depends on the URL only through Sha256Utils.sha256, so a picture can be found
        // again from the same URL and prefix without storing its name.
        return prefix + Sha256Utils.sha256(headPicUrl) + PHOTO_SUFFIX;
    }

    public static File[] getLocalFilesbyPrefix(Context context, final String prefix) {
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(prefix);
            }
        };
        File fileDir = new File(getHeadPicAbsoultePath(context));
        if (!fileDir.isDirectory() || !fileDir.exists()) {
            // A missing folder gives an empty array. listFiles can still return null on an I/O
            // error, and getLocalHeadPathByPrefix checks for that.
            return new File[0];
        }
        return fileDir.listFiles(filter);
    }

    public static String getLocalHeadPathByPrefix(Context context, String prefix) {
        File[] fileList = getLocalFilesbyPrefix(context, prefix);
        if (fileList == null || fileList.length <= 0) {
            return null;
        }
        // Only the first match is used. File.listFiles gives no ordering guarantee, so when
        // several files match, which one is chosen is not fixed.
        if (isHeadPicExit(context, fileList[0].getName())) {
            return getHeadPicFilePath(context, fileList[0].getName());
        }
        return null;
    }

    public static String getLocalHeadPathByUrl(Context context, String headPicUrl, String prefix) {
        String headPicName = getHeadPicNameByUrl(headPicUrl, prefix);
        if (isHeadPicExit(context, headPicName)) {
            return getHeadPicFilePath(context, headPicName);
        }
        return null;
    }

    public static boolean isHeadPicExit(Context context, String headPicName) {
        String filePath = getHeadPicAbsoultePath(context);
        File pictureFile = new File(filePath, headPicName);
        if (!pictureFile.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        } else if (pictureFile.length() <= 4194304) {
            return true;
        } else {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return false;
        }
    }

    /**
     * Any failure, including null or non-numeric text and values outside int range, returns the
     * given fallback; the overload below uses -1.
     */
    public static int paseInt(String text, int value) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            LogX.e(TAG, "paseInt error " + e.getClass().getSimpleName(), true);
            return value;
        }
    }

    public static <K, V> void putIfNotNull(Map<K, V> dst, K key, V value) {
        // A null argument only logs and leaves the map unchanged, so a null value never overwrites
        // or removes an existing entry.
        if (dst == null) {
            LogX.e(TAG, "putIfNotNull error, null map", true);
        } else if (key == null) {
            LogX.e(TAG, "putIfNotNull error, null key", true);
        } else if (value == null) {
            LogX.e(TAG, "putIfNotNull error, null value", true);
        } else {
            dst.put(key, value);
        }
    }

    public static int paseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            LogX.e(TAG, "paseInt error " + e.getClass().getSimpleName(), true);
            return -1;
        }
    }
}
