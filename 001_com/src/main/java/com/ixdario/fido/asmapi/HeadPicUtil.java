/*
 * Static helpers that manage a user's profile picture and a few profile fields. Picture file names
 * come from the account name, usually through a SHA-256 hash, and paths are built under the app's
 * private files directory in the subfolders headpic, authorpic and avatarpic. To read a picture, a
 * name helper gives the file name, a hasValid* check confirms the file exists and is no larger
 * than 4 MiB, and BitmapDecodeUtil decodes it; to write one, an ensure*Dir call creates the folder
 * before a save method writes the file. Other helpers delete or rename files by name prefix,
 * handle yyyyMMdd dates and ages, edit the sixth character of the user status flag string, tint
 * drawables, add a theme parameter to web URLs and build account-binding dialogs. The class keeps
 * no mutable state; it only shares constants.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.hihonor.cloudservice.hutils.IOUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.network.StreamUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.secure.android.common.encrypt.hash.SHA;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 修改头像工具类
 */
public class HeadPicUtil {

    private static final String TAG = "CloudSettings-Util";

    /**
     * The limit is 4 * 1024 * 1024 = 4,194,304 bytes (4 MiB). Every size check in this class
     * compares a file length or the bytes read from a stream against this value.
     */
    private static final int BITMAP_MAXSIZE_1M = 4 * 1024 * 1024;

    /**
     * Magic file path
     */
    public static final String magicDir = Environment.getExternalStorageDirectory().getAbsolutePath()
        + "/magic/hnid/";

    /**
     * 根据userStatusFlags第6位判断账号是否开启二次验证
     *
     * @param userInfo 用户信息
     * @return true:第6位为1, false:其他情况
     */
    public static boolean isDoubleVerified(UserInfo userInfo) {
        // A null user is treated as not double-verified and nothing else is read.
        if (userInfo == null) {
            LogX.i(TAG, "getDoubleVerifyStatusByUserInfo userInfo is null", true);
            return false;
        }
        String flag = userInfo.getuserStatusFlags();
        LogX.i(TAG, "getDoubleVerifyStatusByUserInfo flag==" + flag, true);
        // Null, empty or short flag strings all give false, so charAt(5) below is only reached
        // when index 5 exists.
        if (TextUtils.isEmpty(flag)) {
            return false;
        } else if (flag.length() < 6) {
            return false;
        } else {
            // Only the sixth character counts: "000001" gives '1' at index 5 and returns true,
            // while "100000" returns false.
            return TextUtils.equals(String.valueOf(flag.charAt(5)), "1");
        }
    }

    /**
     * 更新头像URL
     *
     * @param userInfo 用户信息
     * @param headUrl 头像URL
     * @param context 上下文
     */
    public static void updateHeadPictureUrl(UserInfo userInfo, String headUrl, Context context) {

        // With a null user nothing changes, including the memory cache.
        if (userInfo != null) {
            // 将userStatusFlags第6位置为0，不足6位时追加0
            String oldFlag = userInfo.getuserStatusFlags();
            // A null or empty flag string is left as it is and only the URL is updated.
            if (!TextUtils.isEmpty(oldFlag)) {
                StringBuilder newFlag = new StringBuilder(oldFlag);
                // A flag of six or more characters gets its sixth character replaced: "111111"
                // becomes "111110". A shorter one gains exactly one '0' at the end: "111" becomes
                // "1110", which is still short of six characters.
                if (newFlag.length() >= 6) {
                    newFlag.replace(5, 6, "0");
                } else {
                    newFlag.append("0");
                }
                userInfo.setuserStatusFlags(newFlag.toString());
            }

            userInfo.setHeadPictureURL(headUrl);
            LogX.i(TAG, "change userStatusFlags==" + userInfo.getuserStatusFlags(), true);
            // The changed object is written to the in-memory cache so later readers see the new
            // URL and flag together.
            HnIDMemCache.getInstance(context).saveUserInfo(userInfo);
        }
    }

    /**
     * 判断originDate是否不晚于targetDate
     *
     * @param originDate 待判断的时间值，格式yyyyMMdd
     * @param targetDate 目标时间值，格式yyyyMMdd
     * @return 判断结果
     */
    public static boolean isNotLaterThan(String originDate, String targetDate) {
        // Plain string comparison works only because both values are fixed-width yyyyMMdd:
        // "20230101" against "20231231" is negative, so the result is true. A null argument makes
        // compareTo throw NullPointerException.
        return originDate.compareTo(targetDate) <= 0;
    }

    /**
     * 根据账号名生成头像文件名
     *
     * @param accountName 账号名
     * @return 头像文件名
     */
    public static String pictureFileName(String accountName) {
        // Hashing the account name keeps the raw name out of the file name; the result has the
        // form avatar_pic_<hash>.png.
        return "avatar_pic_" + SHA.sha256Encrypt(accountName) + ".png";
    }

    /**
     * 根据账号名生成头像文件名
     *
     * @param accountName 账号名称
     * @return 头像文件名字
     */
    public static String avatarHeadFileName(String accountName) {
        // There is no separator between the prefix and the hash and the extension is .jpg, so
        // these names can never equal those from pictureFileName.
        return "avatar_head_pic" + SHA.sha256Encrypt(accountName) + ".jpg";
    }

    /**
     * A fixed name that does not depend on the account, so every account shares the same file.
     */
    public static String localAvatarFileName() {
        return "avatar_local.png";
    }

    /**
     * formatDatePickerValue
     *
     * @param datePicker DatePicker
     * @return result
     */
    public static String formatDatePickerValue(HwDatePicker datePicker) {
        String rel = null;
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        // Fixing the locale keeps a Gregorian calendar, so the year is not interpreted in a
        // locale-specific era system. Fields that are not set, such as the hour, keep the current
        // time, but formatDate prints only the date.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based, so a picker month of 0 becomes January, and year 2000,
        // month 0, day 5 formats as "20000105".
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        rel = formatDate(calendar.getTime());
        return rel;
    }

    /**
     * 使用Locale.ENGLISH按yyyyMMdd格式化日期
     *
     * @param date date
     * @return yyyyMMdd
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        // Locale.ENGLISH keeps ASCII digits whatever the device language, so the output can be
        // compared by isNotLaterThan. A new formatter is made on each call, so no instance is
        // shared between threads.
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date);
    }

    /**
     * getThirdAccountTitle
     *
     * @param context Context
     * @param type type
     * @return string
     */
    public static String getThirdAccountTitle(Context context, String type) {
        // Null input and any type code not listed below both give an empty string, never null.
        String result = "";
        if (context == null || type == null) {
            return result;
        }
        // The account type arrives as a string code, and each case maps one code to a display
        // name.
        switch (type) {
            case "22":
                result = context.getString(R.string.CloudSetting_account_weixin);
                break;
            case "32":
                result = AppNameUtils.getHwAppName(context);
                break;
            case "24":
                result = context.getString(R.string.CloudSetting_third_account_google);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * parseBirthday
     *
     * @param strTime strTime
     * @return date
     */
    public static Date parseBirthday(String strTime) {
        String formatTpl = "yyyyMMdd";
        Date rel = null;
        // This formatter uses the default locale and is lenient by default, so an out-of-range day
        // rolls over: "20230230" parses as 2 March 2023.
        DateFormat sdf = new SimpleDateFormat(formatTpl);
        try {
            rel = sdf.parse(strTime);
        } catch (ParseException e) {
            // An unparseable string is only logged, and the method returns null.
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        return rel;
    }

    /**
     * loadThirdHeadBitmap
     *
     * @param context Context
     * @param account String
     * @return bitmap
     */
    public static Bitmap loadThirdHeadBitmap(Context context, String account) {
        if (context == null && TextUtils.isEmpty(account)) {
            LogX.i(TAG, "context is null", true);
            return null;
        }

        // An empty account gives an empty path, and new File("") does not exist, so the method
        // then returns null at the existence check.
        String imgPath = HeadPicUtil.thirdHeadPicPath(context, account);
        // 判断原始文件是否存在
        File imgFile = new File(imgPath);
        if (!imgFile.exists()) {
            LogX.i(TAG, "file not  exists", true);
            return null;
        }

        // 判断原始文件不能过大
        if (imgFile.length() > BITMAP_MAXSIZE_1M) {
            // The limit is strict: a file of exactly 4,194,304 bytes passes, and one of 4,194,305
            // bytes is rejected.
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return null;
        }

        // 从文件获取Bitmap
        try {
            // Only Exception subclasses are caught here; an Error thrown while decoding still
            // propagates to the caller.
            Bitmap bitmap = BitmapDecodeUtil.decodeFile(imgPath, null, 0);
            LogX.i(TAG, "return bitmap", true);
            return bitmap;
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    /**
     * 取三方头像的路径
     *
     * @param context Context
     * @param account String
     * @return String
     */
    public static String thirdHeadPicPath(Context context, String account) {
        // Unlike the hashed names, the account is inserted as it is: account "abc" gives
        // <files>/headpic/third_headpic_abc.jpg.
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // With a null context headPicDir returns "", so the result is the bare relative file name.
        return headPicDir(context) + "third_headpic_" + account + ".jpg";
    }

    /**
     * 将yyyyMMdd格式的生日转为本地化日期字符串
     *
     * @param context Context
     * @param birthday String
     * @return string
     */
    public static String formatBirthday(Context context, String birthday) {
        String birthdayStr = "";
        // Any failure, whether a null or unparseable birthday, is caught below and yields an empty
        // string.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = formatter.parse(birthday);
            // DateUtils formats the date for the device locale with year and abbreviated month.
            birthdayStr = DateUtils.formatDateTime(context, date.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } catch (Exception e) {
            LogX.e(TAG, "birthday format error ：" + e.getMessage(), true);
        }

        return birthdayStr;
    }

    /**
     * authorPicDir
     *
     * @param context Context
     * @return String
     */
    public static String authorPicDir(Context context) {
        // With a null context this returns "", and the path helpers that concatenate onto it then
        // yield just the file name.
        if (context == null) {
            return "";
        }
        // The trailing slash lets callers append a file name directly.
        return context.getFilesDir().getPath() + "/authorpic/";
    }
    /**
     * headPicDir
     *
     * @param context Context
     * @return String
     */
    public static String headPicDir(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getPath() + "/headpic/";
    }

    /**
     * Unlike headPicDir and authorPicDir, this requires a non-null context and creates the folder
     * as a side effect.
     */
    public static String avatarPicDir(Context context) {
        ensureAvatarDir(context);
        return context.getFilesDir().getPath() + "/avatarpic/";
    }

    /**
     * getAuthorPicPath
     *
     * @param context Context
     * @param fileName String
     * @return String
     */
    public static String getAuthorPicPath(Context context, String fileName) {
        // Gives the same result as authorPicPath.
        return authorPicDir(context) + fileName;
    }

    /**
     * authorPicPath
     *
     * @param context Context
     * @param fileName String
     * @return String
     */
    public static String authorPicPath(Context context, String fileName) {
        return authorPicDir(context) + fileName;
    }

    /**
     * Goes through avatarPicDir, so even computing a path creates the avatarpic folder.
     */
    public static String avatarPicPath(Context context, String fileName) {
        return avatarPicDir(context) + fileName;
    }

    public static String prefixedJpgName(String accountName, String prefix) {
        // With an empty prefix the result is just "<hash>.jpg", which is the form loadLocalBitmap
        // looks for in the authorpic folder.
        return prefix + Sha256Utils.sha256(accountName) + ".jpg";
    }

    /**
     * getHeadPicFilePath
     *
     * @param context Context
     * @param fileName String
     * @return String
     */
    public static String getHeadPicFilePath(Context context, String fileName) {
        return headPicDir(context) + fileName;
    }

    /**
     * headPicFilePath
     *
     * @param context Context
     * @param fileName String
     * @return String
     */
    public static String headPicFilePath(Context context, String fileName) {
        return headPicDir(context) + fileName;
    }

    /**
     * loadLocalBitmap
     *
     * @param ctx Context
     * @param accountName String
     * @return Bitmap
     */
    public static Bitmap loadLocalBitmap(Context ctx, String accountName) {
        // Looks in the authorpic folder and decodes only after the existence and size check
        // passes.
        String fileName = prefixedJpgName(accountName, "");
        if (!HeadPicUtil.hasValidAuthorPic(ctx, fileName)) {
            return null;
        }

        try {
            Bitmap bitmap = BitmapDecodeUtil.decodeFile(HeadPicUtil.authorPicPath(ctx, fileName), null, 0);
            return bitmap;
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    public static Bitmap loadAvatarBitmapByPrefix(String prefix, Context ctx) {
        // 取第一个匹配前缀的头像文件
        File[] file = listFilesWithPrefix(prefix, avatarPicDir(ctx));
        if (file != null && file.length > 0) {
            // If the first match fails the check, null is returned without trying the other
            // matches.
            if (!HeadPicUtil.hasValidAvatarPic(ctx, file[0].getName())) {
                return null;
            }

            try {
                Bitmap bitmap = BitmapDecodeUtil.decodeFile(HeadPicUtil.avatarPicPath(ctx, file[0].getName()), null, 0);
                return bitmap;
            } catch (Exception e) {
                LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(), true);
                return null;
            }
        }

        return null;
    }

    public static File[] listFilesWithPrefix(String prefix, String folder) {
        // A missing path or a plain file gives an empty array. listFiles itself can still return
        // null on an I/O error, which is why callers also check for null.
        File fileDir = new File(folder);
        return (fileDir.isDirectory() && fileDir.exists()) ? fileDir.listFiles((dir, name) -> startsWithPrefixFilter(
            prefix, dir, name)) : new File[0];
    }

    public static boolean startsWithPrefixFilter(String prefix, File dir, String name) {
        // The directory argument is ignored; matching is a case-sensitive test on the name only.
        return name.startsWith(prefix);
    }

    /**
     * hasPrefixedHeadPic
     *
     * @param context Context
     * @param accountName String
     * @param prefix String
     * @return boolean
     */
    public static boolean hasPrefixedHeadPic(Context context, String accountName, String prefix) {
        // Applies the same existence and size checks as hasValidHeadPic, but builds the name from
        // the account and prefix.
        String fileName = prefixedJpgName(accountName, prefix);
        File imgFile = new File(headPicDir(context), fileName);
        if (!imgFile.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        } else if (imgFile.length() > BITMAP_MAXSIZE_1M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return false;
        }

        return true;
    }

    /**
     * Checks existence only; unlike the hasValid* methods there is no size limit here.
     */
    public static boolean hasLocalFile(String dir, String fileName) {
        File imgFile = new File(dir, fileName);
        if (!imgFile.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        }

        return true;
    }

    public static boolean hasValidAuthorPic(Context context, String fileName) {
        String dir = HeadPicUtil.authorPicDir(context);
        File imgFile = new File(dir, fileName);
        if (!imgFile.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        }

        // A file of exactly 4,194,304 bytes is accepted, because the comparison is strictly
        // greater than.
        if (imgFile.length() > BITMAP_MAXSIZE_1M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return false;
        }

        return true;
    }

    public static boolean hasValidAvatarPic(Context context, String fileName) {
        // avatarPicDir creates the folder when it is absent, so even this check can create it.
        String dir = HeadPicUtil.avatarPicDir(context);
        File imgFile = new File(dir, fileName);
        if (!imgFile.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        }

        if (imgFile.length() > BITMAP_MAXSIZE_1M) {
            LogX.e(TAG, "file size is more than BITMAP_MAXSIZE_1M", true);
            return false;
        }

        return true;
    }

    /**
     * loadHeadPicBitmapByName
     *
     * @param ctx Context
     * @param accountName String
     * @param prefix String
     * @return Bitmap
     */
    public static Bitmap loadHeadPicBitmapByName(Context ctx, String accountName, String prefix) {
        // Decodes from the headpic folder only after hasValidHeadPic accepts the file.
        String fileName = prefixedJpgName(accountName, prefix);
        if (!HeadPicUtil.hasValidHeadPic(ctx, fileName)) {
            return null;
        }

        try {
            Bitmap bitmap = BitmapDecodeUtil.decodeFile(HeadPicUtil.headPicFilePath(ctx, fileName), null, 0);
            return bitmap;
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    public static File[] listHeadPicFilesWithPrefix(Context context, String prefix) {
        File fileDir = new File(headPicDir(context));
        // The anonymous filter captures prefix, which works because the parameter is effectively
        // final.
        return (fileDir.isDirectory() && fileDir.exists()) ? fileDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(prefix);
            }
        }) : new File[0];
    }

    public static boolean deleteAvatarFilesWithPrefix(Context context, final String headPicPrefix) {
        // The path is built inline, so unlike avatarPicDir this does not create the folder.
        String headpicpath = context.getFilesDir().getPath() + "/avatarpic/";
        File headpicDir = new File(headpicpath);
        if (headpicDir.isDirectory() && headpicDir.exists()) {
            File[] fileList = headpicDir.listFiles((dir, name) -> startsWithAvatarPrefix(headPicPrefix, dir, name));
            // A missing folder, a null listing and an empty match all return true. If at least one
            // file matched, the result is false even when every deletion succeeded; for example,
            // two matching files deleted gives false.
            if (fileList == null) {
                return true;
            }

            for (File file : fileList) {
                // A failed deletion is only logged and the loop goes on to the next file.
                if (!file.delete()) {
                    LogX.e(TAG, "file.delete() fail", true);
                }
            }

            return fileList.length == 0;
        }
        return true;
    }

    public static boolean startsWithAvatarPrefix(String headPicPrefix, File dir, String name) {
        return name.startsWith(headPicPrefix);
    }

    /**
     * loadHeadPicBitmapByPrefix
     *
     * @param context Context
     * @param prefix String
     * @return Bitmap
     */
    public static Bitmap loadHeadPicBitmapByPrefix(Context context, String prefix) {
        // 取第一个匹配前缀的头像文件
        File[] files = listHeadPicFilesWithPrefix(context, prefix);
        // A null listing and no matching file are treated the same way and return null.
        if (null == files || files.length <= 0) {
            return null;
        }

        // Only the first listed match is checked and decoded, and the listing order is not
        // defined.
        if (!HeadPicUtil.hasValidHeadPic(context, files[0].getName())) {
            return null;
        }

        try {
            Bitmap bitmap = BitmapDecodeUtil.decodeFile(headPicFilePath(context, files[0].getName()), null, 0);
            return bitmap;
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    public static boolean hasValidHeadPic(Context context, String fileName) {
        String dir = HeadPicUtil.headPicDir(context);
        File imgFile = new File(dir, fileName);
        if (!imgFile.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        }

        // Same strict 4,194,304-byte limit as the other checks in this class.
        if (imgFile.length() > BITMAP_MAXSIZE_1M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return false;
        }

        return true;
    }

    public static boolean alwaysAllowed() {
        // Returns true unconditionally.
        return true;
    }

    /**
     * ensureAvatarDir
     *
     * @param context Context
     * @return boolean true：创建目录成功，false：创建目录失败
     */
    public static boolean ensureAvatarDir(Context context) {
        // mkdir creates only the last level of the path; getFilesDir creates the files directory,
        // so one level is enough here.
        String headpicpath = context.getFilesDir().getPath() + "/avatarpic/";
        File avatarDir = new File(headpicpath);
        boolean dirExist = true;
        // An existing folder gives true without calling mkdir. If a plain file occupies the path,
        // mkdir fails and the result is false.
        if (!avatarDir.isDirectory()) {
            dirExist = avatarDir.mkdir();
            if (!dirExist) {
                LogX.w(TAG, "MAGIC_AVATAR_FOLDER fail", true);
            }
        }
        return dirExist;
    }

    /**
     * ensureHeadPicDir
     *
     * @param context Context
     * @return boolean true：目录存在或创建成功
     */
    public static boolean ensureHeadPicDir(Context context) {
        String headpicpath = context.getFilesDir().getPath() + "/headpic/";
        File folder = new File(headpicpath);
        boolean dirExist = true;
        // Same logic as ensureAvatarDir, but for the headpic folder.
        if (!folder.isDirectory()) {
            dirExist = folder.mkdir();
            if (!dirExist) {
                LogX.w(TAG, "mkHeadpicDir fail", true);
            }
        }
        return dirExist;
    }

    public static boolean startsWithHeadPrefix(String headPicPrefix, File dir, String name) {
        return name.startsWith(headPicPrefix);
    }

    public static boolean deleteHeadPicFiles(Context context, String prefix) {
        File headpicDir = new File(HeadPicUtil.headPicDir(context));
        if (headpicDir.isDirectory() && headpicDir.exists()) {
            File[] fileList = headpicDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // A null or empty prefix falls back to names that start with "headpic".
                    return !TextUtils.isEmpty(prefix) ? name.startsWith(prefix) : name.startsWith("headpic");
                }
            });

            // Returns false when the folder is missing and true when the listing is null.
            // Otherwise the result is true when at least one file matched, even if some deletions
            // failed, which is the opposite sense from deleteAllHeadPicFiles.
            if (fileList == null) {
                return true;
            }

            for (File file : fileList) {
                if (!file.delete()) {
                    LogX.e(TAG, "file.delete() fail", true);
                }
            }

            return fileList.length > 0;
        }
        return false;
    }

    public static File[] listHeadPicFiles(Context ctx) {
        String headpicpath = ctx.getFilesDir().getPath() + "/headpic/";
        File fileDir = new File(headpicpath);
        return (fileDir.isDirectory() && fileDir.exists()) ? fileDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only names that start with child_head_ are listed.
                return name.startsWith("child_head_");
            }
        }) : new File[0];
    }

    public static boolean deleteAllHeadPicFiles(Context context) {
        String headpicpath = context.getFilesDir().getPath() + "/headpic/";
        File headpicDir = new File(headpicpath);
        if (headpicDir.isDirectory() && headpicDir.exists()) {
            // Only names that start with headpic_ match. The result is true when the folder is
            // missing, the listing is null or nothing matched, and false when any file matched.
            File[] fileList = headpicDir.listFiles((dir, name) -> startsWithHeadPrefix("headpic_", dir, name));
            if (fileList == null) {
                return true;
            }

            for (File file : fileList) {
                if (!file.delete()) {
                    LogX.e(TAG, "file.delete() fail", true);
                }
            }

            return fileList.length == 0;
        }
        return true;
    }

    public static boolean moveFilesWithPrefix(Context context, String descFile, String dir, String prefix) {
        // The avatarpic folder must be available before the method does anything, even though dir
        // can be any folder; if it cannot be created, the method returns false.
        if (ensureAvatarDir(context)) {
            File avatarDir = new File(dir);
            if (avatarDir.isDirectory() && avatarDir.exists()) {
                // Every matching file is renamed to descFile in the same folder. With several
                // matches, each rename targets that one name, so which content ends up under
                // descFile depends on listing order and on renameTo.
                File[] listFiles = avatarDir.listFiles((dir1, name) -> startsWithRenamePrefix(prefix, dir1, name));
                if (listFiles == null) {
                    return true;
                }

                for (File newFile : listFiles) {
                    try {
                        // Canonical paths resolve links and ".." segments; an IOException here
                        // skips only the current file.
                        File imgFile = new File(newFile.getCanonicalPath());
                        File dstImgFile = new File(
                                avatarDir.getCanonicalPath(), descFile);
                        if (imgFile.exists()) {
                            // The boolean from renameTo is discarded, so the method returns true
                            // whenever the avatar folder is available.
                            imgFile.renameTo(dstImgFile);
                        }
                    } catch (IOException e) {
                        LogX.e(TAG, "renameFile IOException", true);
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean startsWithRenamePrefix(String headPicPrefix, File dir, String name) {
        return name.startsWith(headPicPrefix);
    }

    public static void deleteFilesExcept(String descFile, File[] listFiles) {
        // Deletes every entry whose name differs from descFile; a null array makes the loop throw
        // NullPointerException.
        for (File delFile : listFiles) {
            if (!delFile.getName().equals(descFile)) {
                if (!delFile.delete()) {
                    LogX.e(TAG, "file.delete() fail", true);
                }
            }
        }
    }

    public static boolean deleteFilesWithPrefix(String dirPath, String prefix) {
        File file = new File(dirPath);
        if (file.isDirectory() && file.exists()) {
            // An empty or null prefix matches every entry in the folder. File.delete does not
            // remove a directory that still has content.
            File[] listFiles = file.listFiles((dir, name) -> matchesPrefixOrAll(prefix, dir, name));
            // Returns true only when the listing is null; after a deletion pass, and when the
            // folder is missing, it returns false.
            if (listFiles == null) {
                return true;
            }

            for (File delFile : listFiles) {
                if (!delFile.delete()) {
                    LogX.e(TAG, "file.delete() fail", true);
                }
            }
        }

        return false;
    }

    public static boolean matchesPrefixOrAll(String prefix, File dir, String name) {
        // Equivalent to TextUtils.isEmpty(prefix) || name.startsWith(prefix).
        return !TextUtils.isEmpty(prefix) ? name.startsWith(prefix) : true;
    }

    /**
     * deleteFileInFilesDir
     *
     * @param context Context
     * @param headPicName String
     */
    public static void deleteFileInFilesDir(Context context, String headPicName) {
        File bitmapFile = null;
        try {
            // The name is resolved against the root of the files directory, not against headpic or
            // avatarpic.
            bitmapFile = new File(context.getFilesDir().getCanonicalPath(), headPicName);
        } catch (IOException e) {
            LogX.e(TAG, "deleteFile IOException ", true);
        }

        // bitmapFile stays null only when getCanonicalPath failed, and then nothing is deleted.
        if (bitmapFile == null) {
            LogX.e(TAG, "deleteFile file is null", true);
            return;
        }
        if (bitmapFile.exists()) {
            // 删除原有文件
            if (!bitmapFile.delete()) {
                LogX.w(TAG, "delete bitmapFile failed", true);
            }
        }
    }

    public static void clearHeadPicIfEmpty(String headPicPrefix, Context context) {
        // Acts only when the prefix is null or empty, and then removes the headpic files whose
        // names start with "headpic".
        if (TextUtils.isEmpty(headPicPrefix)) {
            deleteHeadPicFiles(context, null);
        }
    }

    public static void scanMediaFile(Context ctx, String path) {
        Intent intent = new Intent();
        // The broadcast asks the media scanner to index the file at the given path.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        ctx.sendBroadcast(intent);
    }

    /**
     * formatDatePicker
     *
     * @param datePicker DatePicker
     * @return result
     */
    public static String formatDatePicker(HwDatePicker datePicker) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();

        // Same computation as formatDatePickerValue: the picker date is set on an English-locale
        // calendar and printed as yyyyMMdd.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String data = formatDate(calendar.getTime());
        return data;
    }

    /**
     * saveBitmapToPath
     *
     * @param context Context
     * @param bitmap Bitmap
     * @param path String
     * @return boolean
     */
    public static boolean saveBitmapToPath(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            LogX.i(TAG, "in savePhotoToLocal, photo is null", true);
            return false;
        }

        boolean retSave = false;
        // The path must have a parent directory. mkdirs creates any missing parent levels, and the
        // method returns false only if they are absent and cannot be created.
        File parentFile = new File(path).getParentFile();
        if ((!parentFile.exists() && !parentFile.mkdirs())) {
            LogX.w(TAG, "save bitmap to file fail", true);
            return retSave;
        }

        // On Android 10 and later the image is also published to the shared image collection
        // before the direct file write below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OutputStream outputStream = null;
            try {
                ContentValues contentValues = new ContentValues();
                // The whole path is used as the display name, and the delete below removes earlier
                // rows with that same name, so repeated saves do not pile up duplicates.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                context.getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME
                                + "=?", new String[] {path});
                // 插入MediaStore得到Uri。
                Uri external = context.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null Uri from insert skips the MediaStore write silently and goes on to the
                // file write.
                if (external != null) {
                    outputStream = context.getContentResolver().openOutputStream(external);
                    // This copy is compressed at quality 60; the file written below uses quality
                    // 100.
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    outputStream.flush();
                    if (!compressed) {
                        // A failed compress returns false before the file write; the finally block
                        // still closes the stream.
                        return false;
                    }
                }
            } catch (Exception e) {
                // Any other exception in the MediaStore step is only logged, and the file write
                // still runs.
                LogX.e(TAG, e.getMessage(), true);
            } finally {
                IOUtils.closeQuietly(outputStream);
            }
        }

        File imgFile = new File(path);
        // The old file is deleted before writing; a failed delete is only logged, because
        // FileOutputStream truncates anyway.
        if (imgFile.exists()) {
            LogX.i(TAG, "delete picture", true);
            if (!imgFile.delete()) {
                LogX.w(TAG, "delete file failed", true);
            }
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imgFile);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
            } else {
                LogX.i(TAG, "write Bitmap to OutputStream failed", true);
                return retSave;
            }
            // The result is true only when the file write and compression succeed. The outcome of
            // the MediaStore step affects it only through the early return above.
            retSave = true;
        } catch (FileNotFoundException e) {
            LogX.i(TAG, "head file not found", true);
            return retSave;
        } catch (IOException e) {
            LogX.i(TAG, "head file Exception", true);
            return retSave;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogX.i(TAG, "head file close Exception", true);
            }
        }

        return retSave;
    }

    /**
     * Writes a PNG into the avatarpic folder, replacing any file with the same name; failures are
     * only logged and nothing is returned.
     */
    public static void saveAvatarBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return;
        }

        if (!ensureAvatarDir(context)) {
            return;
        }

        String filePath = context.getFilesDir().getPath() + "/avatarpic/";
        File imgFile = new File(filePath, name);

        if (imgFile.exists()) {
            LogX.i(TAG, "delete picture", true);
            if (!imgFile.delete()) {
                LogX.w(TAG, "delete file failed", true);
            }
        }
        LogX.i(TAG, "begin to write  to local", true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imgFile);
            // For PNG the quality argument is ignored, because the format is lossless.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
            }
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "head file not found", true);
        } catch (IOException e) {
            LogX.e(TAG, "head file Exception", true);
        } finally {
            StreamUtil.closeStream(out);
        }
    }

    public static void saveHeadPicBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap != null) {
            // The headpic folder is created first; if that fails, nothing is written.
            if (!HeadPicUtil.ensureHeadPicDir(context)) {
                LogX.w(TAG, "save bitmap to file fail", true);
                return;
            }

            String filePath = context.getFilesDir().getPath() + "/headpic/";
            File imgFile = new File(filePath, name);

            if (imgFile.exists()) {
                LogX.i(TAG, "delete picture", true);
                if (!imgFile.delete()) {
                    LogX.w(TAG, "delete file failed", true);
                }
            }
            LogX.i(TAG, "begin to write  to local", true);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imgFile);
                // Saved as quality-100 JPEG. A failed compress leaves an empty or partial file,
                // because the stream was already opened.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                } else {
                    LogX.i(TAG, "write Bitmap to OutputStream failed", true);
                }
            } catch (FileNotFoundException e) {
                LogX.e(TAG, "head file not found", true);
            } catch (IOException e) {
                LogX.e(TAG, "head file Exception", true);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    LogX.e(TAG, "head file close Exception", true);
                }
            }
        } else {
            LogX.w(TAG, "in savePhotoToLocal, photo is null", true);
        }
    }

    /**
     * deleteHeadPic
     *
     * @param context Context
     * @param headPicPrefix String
     */
    public static void deleteHeadPic(Context context, String headPicPrefix) {
        // The second argument is used as a complete file name in the headpic folder, not matched
        // as a prefix.
        File imgFile = new File(HeadPicUtil.headPicDir(context), headPicPrefix);
        if (imgFile.exists()) {
            // 删除原有文件
            if (!imgFile.delete()) {
                LogX.w(TAG, "delete bitmapFile failed", true);
            }
        }
    }

    public static void deleteThirdHeadPic(Context context, String headPicPrefix) {
        if (context == null) {
            LogX.i(TAG, "context is null", true);
            return;
        }

        // The file name is built the same way as in loadThirdHeadBitmap; an empty name gives an
        // empty path, so nothing is deleted.
        String imgPath = HeadPicUtil.thirdHeadPicPath(context, headPicPrefix);
        // 判断原始文件是否存在
        File imgFile = new File(imgPath);
        if (imgFile.exists()) {
            // 删除原有文件
            if (!imgFile.delete()) {
                LogX.w(TAG, "delete bitmapFile failed", true);
            }
        }
    }

    /**
     * copyUriToFile
     *
     * @param context Context
     * @param uri Uri
     * @param description String
     * @param resPath String
     */
    public static void copyUriToFile(Context context, Uri uri, String description, String resPath) {
        InputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            // The content resolver can return null for some providers, and then the method returns
            // without copying.
            inStream = context.getContentResolver().openInputStream(uri);
            if (inStream == null) {
                return;
            }

            // The copy runs only if the headpic folder exists or can be created, even though
            // resPath names the target folder, which must already exist.
            if (ensureHeadPicDir(context)) {
                File folder = new File(resPath);
                File targetFile = new File(folder, description);
                // An existing target file is truncated and overwritten; description is used as the
                // target file name.
                outStream = new FileOutputStream(targetFile);
                byte[] bytes = new byte[4096];
                int byteCount = 0;
                // Each read can return fewer than 4096 bytes, so only byteCount bytes are written
                // per pass.
                while ((byteCount = inStream.read(bytes)) != -1) { // 循环从输入流读取 buffer字节
                    outStream.write(bytes, 0, byteCount); // 将读取的输入流写入到输出流
                }
                outStream.flush();
            }
        } catch (IOException e) {
            LogX.e(TAG, "error-->" + e, true);
        } finally {
            // Both streams are closed here on every path, including when the headpic folder check
            // failed after the input was opened.
            StreamUtil.closeStream(inStream);
            StreamUtil.closeStream(outStream);
        }
    }

    public static boolean isUriLargerThan(Uri uri, Context ctx, long size) {
        boolean isOverSize = false;
        InputStream in = null;
        try {
            in = ctx.getContentResolver().openInputStream(uri);
            // The stream is read and counted until it ends or passes size. A failure to open the
            // stream, or any exception, yields false.
            if (in != null) {
                byte[] buffer = new byte[4096];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    total += count;
                    // The limit is strict, and reads may return fewer bytes than the buffer: with
                    // size 4096 and a 5000-byte source, the first read totals 4096, which is not
                    // over, and the second brings it to 5000, so the result is true. A source of
                    // exactly 4096 bytes gives false.
                    if (total > size) {
                        isOverSize = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogX.i(TAG, "isPicOverSize Exception", true);
        } finally {
            StreamUtil.closeStream(in);
        }
        LogX.e(TAG, "isOverSize:" + isOverSize, true);
        return isOverSize;
    }

    /**
     * Same result as isUriLargerThan with the 4,194,304-byte limit passed as size.
     */
    public static boolean isUriOverSize(Uri uri, Context ctx) {
        boolean isOverSize = false;
        InputStream in = null;
        try {
            in = ctx.getContentResolver().openInputStream(uri);
            // The stream is read and counted until it ends or passes the 4,194,304-byte limit. Any
            // exception yields false.
            if (in != null) {
                byte[] buffer = new byte[4096];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    total += count;
                    if (total > BITMAP_MAXSIZE_1M) {
                        isOverSize = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogX.i(TAG, "isPicOverSize Exception", true);
        } finally {
            StreamUtil.closeStream(in);
        }
        LogX.e(TAG, "isOverSize:" + isOverSize, true);
        return isOverSize;
    }

    /**
     * ageInYears
     *
     * @param date Date
     * @param now Date
     * @return String
     */
    public static String ageInYears(Date date, Date now) {
        // A birth date after now gives null and exactly equal instants give "0". Both checks
        // compare full timestamps, so a birth time earlier on the same day reaches the calculation
        // below and still yields 0.
        if (now.compareTo(date) < 0) {
            return null;
        }
        if (now.compareTo(date) == 0) {
            return "0";
        }
        // Uses the default calendar and time zone; the zero-based month values are only compared
        // with each other, never shown.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(now);
        int yearNow = mCalendar.get(Calendar.YEAR);
        int monthNow = mCalendar.get(Calendar.MONTH);
        int dayNow = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.setTime(date);
        int yearDate = mCalendar.get(Calendar.YEAR);
        int monthDate = mCalendar.get(Calendar.MONTH);
        int dayDate = mCalendar.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearDate;
        // One year is taken off when this year's birthday has not yet come. Born 2000-06-15: on
        // 2024-06-14 the same month with an earlier day gives 23, on 2024-03-01 an earlier month
        // gives 23, and on 2024-07-01 the result is 24.
        if (monthNow <= monthDate) {
            if (monthNow == monthDate) {
                if (dayNow < dayDate) {
                    age--;
                }
            } else {
                age--;
            }
        }
        String birthday = String.valueOf(age);
        return birthday;
    }

    /**
     * isNonThirdPartyAccount
     *
     * @param context Context
     * @param accountName String
     * @return boolean
     */
    public static boolean isNonThirdPartyAccount(Context context, String accountName) {
        HnAccount hnAccount =
                HnAccountManagerBuilder.getInstance(context).getHnAccount(context, accountName,
                        HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        // A missing account counts as non-third-party, so the result is true.
        return hnAccount == null || !BaseUtil.isThirdAccount(hnAccount.getAccountType());
    }

    /**
     * tintDrawableColor
     *
     * @param context Context
     * @param drawable Drawable
     * @param colorId int
     */
    public static void tintDrawableColor(Context context, Drawable drawable, int colorId) {
        if (drawable == null) {
            return;
        }
        // The colour is resolved against the context theme, and the drawable passed in is tinted
        // in place.
        drawable.setTint(context.getResources().getColor(colorId, context.getTheme()));
    }

    /**
     * setTintedImage
     *
     * @param context Context
     * @param imageView HwImageView
     * @param id int
     * @param colorId int
     */
    public static void setTintedImage(Context context, HwImageView imageView, int id, int colorId) {
        // A null view returns before the drawable is loaded; a null drawable also leaves the view
        // unchanged.
        if (imageView == null) {
            return;
        }
        Drawable drawable = getTintedDrawable(context, id, colorId);
        if (drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }

    /**
     * setTintedBackground
     *
     * @param context Context
     * @param view View
     * @param id int
     * @param colorId int
     */
    public static void setTintedBackground(Context context, View view, int id, int colorId) {
        // Same flow as setTintedImage, but the tinted drawable becomes the view background.
        if (view == null) {
            return;
        }
        Drawable drawable = getTintedDrawable(context, id, colorId);
        if (drawable == null) {
            return;
        }
        view.setBackground(drawable);
    }

    /**
     * setTintedBackgroundDrawable
     *
     * @param context Context
     * @param view View
     * @param d Drawable
     * @param colorId int
     */
    public static void setTintedBackgroundDrawable(Context context, View view, Drawable d, int colorId) {
        if (view == null) {
            return;
        }
        // tintDrawable returns the same instance it received, so a null d leaves the background
        // unchanged.
        Drawable drawable = tintDrawable(context, d, colorId);
        if (drawable == null) {
            return;
        }
        view.setBackground(drawable);
    }

    /**
     * getTintedDrawable
     *
     * @param context Context
     * @param id int
     * @param colorId int
     * @return Drawable
     */
    public static Drawable getTintedDrawable(Context context, int id, int colorId) {
        // Loads the resource drawable and tints it in place before returning it.
        Drawable drawable = context.getResources().getDrawable(id);
        tintDrawableColor(context, drawable, colorId);
        return drawable;
    }

    /**
     * tintDrawable
     *
     * @param context Context
     * @param drawable Drawable
     * @param colorId int
     * @return Drawable
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int colorId) {
        // A null drawable passes through unchanged, because tintDrawableColor returns early.
        tintDrawableColor(context, drawable, colorId);
        return drawable;
    }

    /**
     * loadThemedUrl
     *
     * @param context Context
     * @param webView SelfServiceWebView
     * @param webUrl String
     */
    public static void loadThemedUrl(Context context, SelfServiceWebView webView, String webUrl) {
        // The themed URL is built first; nothing is loaded if the view is null or the built URL is
        // empty.
        String url = buildThemedUrl(context, webUrl);
        if (webView == null || TextUtils.isEmpty(url)) {
            LogX.i(TAG, "webview is null or url is empty", true);
            return;
        }

        webView.loadUrl(url);
    }

    public static String buildThemedUrl(Context context, String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            LogX.i(TAG, "webview is null or url is empty", true);
            return "";
        }

        String param = "";
        // If the URL already has a query, the parameter is joined with "&"; otherwise it starts
        // the query with "?".
        String[] arrayParam = webUrl.split("\\?");
        if (arrayParam.length > 1) {
            param = "&";
        } else {
            param = "?";
        }

        // URL带有hash时，主题参数插在hash之前
        String url = "";
        String[] hashParam = webUrl.split("\\#");
        // The theme parameter must go before the fragment: "page?a=1#sec" under a dark theme
        // becomes "page?a=1&themeName=dark#sec".
        if (hashParam.length > 1) {
            // The dark theme takes priority; otherwise a second test on BaseUtil chooses between
            // the two remaining theme values.
            if (ThemeUtils2.isDarkColorTheme(context)) {
                url = hashParam[0] + param + "themeName=dark" + "#" + hashParam[1];
            } else if (BaseUtil.isHonor(context)) {
                url = hashParam[0] + param + "themeName=blue" + "#" + hashParam[1];
            } else {
                url = hashParam[0] + param + "themeName=honor" + "#" + hashParam[1];
            }

            // 没有hash时，直接追加主题参数
        } else {
            // Without a fragment the parameter is simply appended: "page" becomes
            // "page?themeName=dark" under a dark theme.
            if (ThemeUtils2.isDarkColorTheme(context)) {
                url = webUrl + param + "themeName=dark";
            } else if (BaseUtil.isHonor(context)) {
                url = webUrl + param + "themeName=blue";
            } else {
                url = webUrl + param + "themeName=honor";
            }
        }
        LogX.i(TAG, "url:" + url, false);
        return url;
    }

    /**
     * Run when the bind dialog is dismissed without confirming, through the negative button or by
     * cancel.
     */
    public interface Callback2 {
        /**
         * callback
         */
        void callback();
    }

    /**
     * 绑定账号弹框
     *
     * @param activity 上下文对象
     * @param accountName accountName
     * @param openId openId
     * @param type type
     * @param requestCode 请求码
     * @param finishOnFail 是否退出
     * @return 弹框
     */
    public static CustomAlertDialog createBindDialog(final Activity activity, final String accountName,
        final String openId, final String type, final int requestCode, final boolean finishOnFail) {
        // Same dialog as buildBindDialog, but with no callback on dismissal.
        return buildBindDialog(activity, accountName, openId, type, requestCode, finishOnFail, null);
    }

    public static CustomAlertDialog buildBindDialog(final Activity activity, final String accountName,
        final String openId, final String type, final int requestCode, final boolean finishOnFail,
        Callback2 callback) {
        // cleanupDialog is called with false here at setup and with true in each handler before it
        // acts.
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.cleanupDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(0);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
            activity.getText(android.R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface d, int w) {
                    dialog.cleanupDialog(true);
                    Intent intent = new Intent();
                    // The launching activity's extras are copied first, so the keys set afterwards
                    // replace any of the same name.
                    intent.putExtras(activity.getIntent());

                    HnAccount hnAccount =
                            HnAccountManagerBuilder.getInstance(activity).getHnAccount(
                                    activity, accountName, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                    // Without an account no activity is started and the callback is not run; the
                    // activity finishes only when finishOnFail is set.
                    if (hnAccount == null) {
                        LogX.i(TAG, "account is null", true);
                        if (finishOnFail) {
                            activity.finish();
                        }

                        return;
                    }

                    intent.putExtra("hwaccount", hnAccount);

                    intent.putExtra("BindNewHnAccount", true);
                    String countryIsoCode = hnAccount.getIsoCountryCode();
                    // An empty ISO code on the account falls back to the country reported by
                    // BaseUtil.
                    if (TextUtils.isEmpty(countryIsoCode)) {
                        countryIsoCode = BaseUtil.getCountry(activity);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("siteId", hnAccount.getSiteIdByAccount());
                    bundle.putString("countryIsoCode", countryIsoCode);
                    bundle.putString("openId", openId);
                    bundle.putString("accountType", type);
                    bundle.putString("enterAgree", "1");
                    bundle.putInt("requestValue", 8999);
                    bundle.putBoolean("BindNewHnAccount", true);

                    intent.putExtras(bundle);
                    // The target activity is named by a string, so renaming that class breaks this
                    // call at run time rather than at compile time.
                    intent.setClassName(activity, "com.hihonor.hnid20.agreement.AgreementForAspiegelActvity");
                    // The result comes back to this activity's onActivityResult with the caller's
                    // requestCode.
                    activity.startActivityForResult(intent, requestCode);
                }
            });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
            activity.getText(android.R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface d, int w) {
                    dialog.cleanupDialog(true);
                    if (null != callback) {
                        callback.callback();
                    }

                    if (finishOnFail) {
                        activity.finish();
                    }
                }
            });

        // Cancelling, for example with the back key, behaves like the negative button: the
        // callback runs, then the activity finishes if finishOnFail is set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface d) {
                LogX.i(TAG, "cancel dialog", true);
                dialog.cleanupDialog(true);
                if (null != callback) {
                    callback.callback();
                }

                if (finishOnFail) {
                    activity.finish();
                }
            }
        });

        return dialog;
    }

    /**
     * 提示弹框
     *
     * @param activity 上下文对象
     * @return dialog
     */
    public static CustomAlertDialog createInfoDialog(final Activity activity) {
        // A one-button notice: its only button and its cancel listener both just clean up and
        // close the dialog, and no result is reported to the caller.
        final CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.cleanupDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(0);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
            activity.getText(R.string.CS_know), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface d, int w) {
                    dialog.cleanupDialog(true);
                }
            });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface d) {
                LogX.i(TAG, "cancel dialog", true);
                dialog.cleanupDialog(true);
                dialog.cancel();
            }
        });
        return dialog;
    }
}
