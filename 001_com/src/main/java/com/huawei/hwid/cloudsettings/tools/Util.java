/*
 * Resolves, saves, reads and deletes cached profile pictures kept as files under the app's
 * internal files directory, and also builds the bind-account dialogs, converts birthdays and ages,
 * tints drawables and adds a theme parameter to web page addresses. Every picture lookup starts
 * from getHeadPicAbsoultePath or getAuthorPicAbsoultePath and joins a file name to it, so readers
 * and writers agree on one folder per picture kind. File names are either fixed prefixes plus a
 * caller name, third-party prefix plus md5, or prefix plus the SHA-256 of a download address, and
 * the lookup methods rebuild the same name to find the file again. Before decoding, every reader
 * applies the same existence check and 4 MiB size limit. All members are static, and the class
 * keeps no state between calls.
 */
package com.huawei.hwid.cloudsettings.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.SHA256;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.util.ThemeUtils;

import huawei.widget.HwDatePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
    private static final String TAG = "CloudSettings-Util";

    /**
     * Computed once when the class loads, from the shared external storage root; it ends with a
     * separator so a name can be appended directly.
     */
    public static final String SAVED_PHOTO_PATH_FIRST = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/huawei/hwid/";

    public static final String SAVED_PHOTO_PATH_SECOND = "/image/";

    public static final String CONTENT_TYPE = "multipart/form-data";

    public static final String SAVED_PHOTO_PATH_THIRD = "headpic.jpg";

    public static final int RETURN_OK = 200;

    /**
     * delLocalFilebyPrefix falls back to this prefix when given an empty one, and it also matches
     * every name built from the edit, center, detail and secrel prefixes below.
     */
    public static final String PHOTO_NAME_PREFIX = "headpic";

    public static final String PHOTO_NAME_EDIT_PREFIX = "headpic_edit_";

    public static final String PHOTO_NAME_CENTER_PREFIX = "headpic_center_";

    public static final String PHOTO_NAME_DETAIL_PREFIX = "headpic_detail_";

    public static final String PHOTO_NAME_SECREL_PREFIX = "headpic_secrel_";

    public static final String DOWN_PHOTO_NAME_PRE = "down_";

    public static final String PHOTO_SUFFIX = ".jpg";

    /**
     * Head pictures live in this subfolder of the internal files directory;
     * getHeadPicAbsoultePath, mkHeadpicDir, saveBitmapToFile, getChildrenLocalFiles and
     * getThirdHeadPhotoFile all build their path from it, so changing it moves every head picture
     * lookup at once.
     */
    public static final String HEAD_PIC_FOLDER_PATH = "/headpic/";

    /**
     * Limit in bytes, 4 × 1024 × 1024 = 4,194,304; every existence check treats a larger file as
     * absent, so an oversized cached picture is never decoded.
     */
    public static final long BITMAP_MAXSIZE_4M = 4 * 1024 * 1024;

    /**
     * Third-party pictures are named this prefix + md5 + PHOTO_SUFFIX inside the head picture
     * folder.
     */
    public static final String THIRD_PHOTO_NAME_PREFIX = "third_headpic_";
    /**
     * getChildrenLocalFiles selects files in the head picture folder whose names start with this
     * prefix.
     */
    public static final String HEAD_CHILD_PREFIX = "child_head_";

    /**
     * Author pictures get their own subfolder next to the head pictures; getLocalAuthorBitmapByUrl
     * names them by SHA-256 only, with no prefix.
     */
    public static final String AUTHOR_PIC_FOLDER_PATH = "/authorpic/";

    /**
     * Plain string concatenation: the folder part ends with "/", so photoName must not start with
     * one. With a null context the folder part is "" and the result is the bare name.
     */
    public static String getHeadPicFilePath(Context context, String photoName) {
        return getHeadPicAbsoultePath(context) + photoName;
    }

    /**
     * Resolves to the same folder as getHeadPicFilePath, so a downloaded picture and its final
     * copy differ only by name and renameDownPhotoToPhoto can move one onto the other inside one
     * folder.
     */
    public static String getHeadDownPicFilePath(Context context, String photoName) {
        return getHeadPicAbsoultePath(context) + photoName;
    }

    public static String getAuthorDownPicFilePath(Context context, String photoName) {
        return getAuthorPicAbsoultePath(context) + photoName;
    }

    public static String getAuthorPicFilePath(Context context, String photoName) {
        return getAuthorPicAbsoultePath(context) + photoName;
    }

    /**
     * An empty md5 yields "" rather than a path; md5 "abc" yields the head folder followed by
     * "third_headpic_abc.jpg".
     */
    public static String getThirdHeadPicFilePath(Context context, String md5) {
        if(TextUtils.isEmpty(md5)){
            return "";
        }
        return getHeadPicAbsoultePath(context) + THIRD_PHOTO_NAME_PREFIX + md5 + PHOTO_SUFFIX;
    }

    /**
     * Does nothing when the downloaded file is missing, and a failed rename is only logged, so
     * callers get no signal either way.
     */
    public static void renameDownPhotoToPhoto(Context context, String downPhotoName,
                                              String localPhotoName) {
        LogX.i(TAG, "renameDownPhotoToPhoto", true);
        File localFile, downFile;
        localFile = new File(getHeadPicFilePath(context, localPhotoName));
        downFile = new File(getHeadDownPicFilePath(context, downPhotoName));
        if (downFile.exists()) {
            if (!downFile.renameTo(localFile)) {
                LogX.i(TAG, "rename file failed", true);
            }
        }
    }

    /**
     * 获取本地文件生成bitmap
     *
     * @param context
     * @param photoName
     * @return bitmap
     */
    public static Bitmap getLocalBitmap(Context context, String photoName) {

        // Going through isHeadPicExit first means missing and oversized files return null without
        // a decode attempt; decode exceptions are caught below, so callers see null for every
        // failure.
        if (!isHeadPicExit(context, photoName)) {
            return null;
        }
        Bitmap localBitmap;
        try {
            localBitmap = BitmapDecodeUtil.decodeFile(getHeadPicFilePath(context, photoName),
                    null, 0);
            return localBitmap;

        } catch (Exception e) {
            LogX.w(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(), true);
        }
        return null;
    }

    /**
     * get local file full path
     *
     * @param context
     * @param photoName
     * @return String local path,null is not exist
     */
    public static String getLocalHeadPathAndExist(Context context, String photoName) {
        // Uses the same existence and size rules as isHeadPicExit but returns the full path, or
        // null when the file is missing or larger than 4 MiB.
        String filePath = getHeadPicFilePath(context, photoName);
        File file = new File(filePath);
        if (!file.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return null;
        }
        if (file.length() > BITMAP_MAXSIZE_4M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return null;
        }
        return filePath;
    }

    /**
     * mkdir creates only the last folder level and relies on the files directory already existing;
     * the result is true when the folder already existed or was just created.
     */
    public static boolean mkHeadpicDir(Context context) {
        String filePath = context.getFilesDir().getPath() + HEAD_PIC_FOLDER_PATH;
        File photoFolderPath = new File(filePath);
        boolean result;
        result = photoFolderPath.isDirectory();
        //文件夹不存在就创建
        if (!result){
            result = photoFolderPath.mkdir();
            if (!result) {
                LogX.w(TAG, "mkHeadpicDir fail",true);
            }
        }
        return result;
    }

    /**
     * 此处应由子线程完成
     *
     * @param context
     * @param bitmap
     * @param photoName
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String photoName) {
        if (null == bitmap) {
            LogX.w(TAG, "in savePhotoToLocal, photo is null",true);
            return;
        }
        File photoFolderPath;
        // The folder must exist before the stream is opened, or FileOutputStream would fail with
        // FileNotFoundException; on failure nothing is written.
        if (!mkHeadpicDir(context)) {
            LogX.w(TAG,"save bitmap to file fail",true);
            return;
        }
        String filePath = context.getFilesDir().getPath() + HEAD_PIC_FOLDER_PATH;
        photoFolderPath = new File(filePath, photoName);
        // A failed delete is only logged; opening the stream below then truncates and overwrites
        // the existing file anyway.
        if (photoFolderPath.exists()) {
            LogX.i(TAG, "delete picture",true);
            if (!photoFolderPath.delete()){
                LogX.w(TAG,"delete file failed",true);
            }
        }
        LogX.i(TAG, "begin to write  to local",true);
        FileOutputStream fileOutputStream = null;
        try {
            // JPEG at quality 100; when compress reports failure the file the stream created stays
            // on disk and only a log line records it.
            fileOutputStream = new FileOutputStream(photoFolderPath);
            //bitmap写入流
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            } else {
                LogX.i(TAG, "write Bitmap to OutputStream failed",true);
            }
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "head file not found",true);
        } catch (IOException e) {
            LogX.e(TAG, "head file Exception",true);
        } finally {
            // The finally block closes the stream on every path, including after an exception;
            // errors are only logged, so callers cannot tell whether the write succeeded.
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, "head file close Exception",true);
            }
        }
    }

    /**
     * Unlike saveBitmapToFile, photoName here is a full file path rather than a name inside the
     * head folder, and the result reports success. True only when compress succeeded and flush and
     * close did not throw; a null bitmap or empty path returns false at once.
     */
    public static boolean saveHeadBitmapToSD(Context context, Bitmap bitmap, String photoName) {
        if (null == bitmap ||
            TextUtils.isEmpty(photoName)) {
            LogX.i(TAG, "in savePhotoToLocal, photo is null",true);
            return false;
        }

        File photoFolderPath;
        File floder = new File(photoName);
        if (!floder.exists() && !floder.mkdirs()){
            LogX.w(TAG, "save bitmap to file fail",true);
            return false;
        }

        photoFolderPath = new File(photoName);
        if (photoFolderPath.exists()) {
            LogX.i(TAG, "delete picture",true);
            if (!photoFolderPath.delete()){
                LogX.w(TAG,"delete file failed",true);
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFolderPath);
            //bitmap写入流
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
                return true;
            } else {
                LogX.i(TAG, "write Bitmap to OutputStream failed",true);
            }
        } catch (FileNotFoundException e) {
            LogX.i(TAG, "head file not found",true);
        } catch (IOException e) {
            LogX.i(TAG, "head file Exception",true);
        } finally {
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                LogX.i(TAG, "head file close Exception",true);
            }
        }
        return false;
    }

    /**
     * The name is resolved in the head picture folder. The result is false for a missing file or
     * one over 4 MiB, which is the gate getLocalBitmap and the prefix and address lookups pass
     * before decoding.
     */
    public static boolean isHeadPicExit(Context context, String photoName){
        String localDir = getHeadPicAbsoultePath(context);
        File file = new File(localDir, photoName);
        if (!file.exists()) {
            LogX.i(TAG, "not exist local headPic",true);
            return false;
        }
        if (file.length() > BITMAP_MAXSIZE_4M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err",true);
            return false;
        }

        return true;
    }

    /**
     * Same rules as isHeadPicExit, applied to the author picture folder.
     */
    public static boolean isAuthorPicExit(Context context, String photoName){
        String localDir = getAuthorPicAbsoultePath(context);
        File file = new File(localDir, photoName);
        if (!file.exists()) {
            LogX.i(TAG, "not exist local headPic",true);
            return false;
        }
        if (file.length() > BITMAP_MAXSIZE_4M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err",true);
            return false;
        }
        return true;
    }

    /**
     * The name is resolved against the root of the files directory, not the head picture folder,
     * so a head picture name must include its subfolder. A missing file is ignored and a failed
     * delete is only logged.
     */
    public static void deleteFile(Context context, String mFileName) {
        File bitmapFile = new File(context.getFilesDir().getAbsolutePath(), mFileName);
        if (bitmapFile.exists()) {
            if (!bitmapFile.delete()){
                LogX.w(TAG,"delete bitmapFile failed",true);
            }
        }
    }

    /**
     * Resolves the name inside the head picture folder; a missing file is ignored.
     */
    public static void deleteHeadTempPicFile(Context context,String headtemp) {
        File bitmapFile = new File(getHeadPicAbsoultePath(context), headtemp);
        if (bitmapFile.exists()) {
            if (!bitmapFile.delete()){
                LogX.w(TAG,"delete bitmapFile failed",true);
            }
        }
    }

    /**
     * A null context returns early; an empty md5 gives an empty path from getThirdHeadPicFilePath.
     */
    public static void deleteThirdBitmapFile(Context context,String md5) {
        if(context == null){
            LogX.i(TAG,"context is null",true);
            return;
        }
        String filePath = getThirdHeadPicFilePath(context,md5);
        File bitmapFile = new File(filePath);
        if (bitmapFile.exists()) {
            if (!bitmapFile.delete()){
                LogX.w(TAG,"delete bitmapFile failed",true);
            }
        }
    }

    /**
     * Applies the same existence and 4 MiB checks as thirdBitmapIsExist before decoding; any
     * exception from BitmapDecodeUtil yields null.
     */
    public static Bitmap getThirdBitmap(Context context, String md5) {
        if (context == null && TextUtils.isEmpty(md5)) {
            LogX.i(TAG,"context is null",true);
            return null;
        }
        String filePath = getThirdHeadPicFilePath(context, md5);
        File file = new File(filePath);
        if (!file.exists()) {
            LogX.i(TAG,"file not  exists",true);
            return null;
        }
        if (file.length() > BITMAP_MAXSIZE_4M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err",true);
            return null;
        }

        Bitmap localBitmap;
        try {
            localBitmap = BitmapDecodeUtil.decodeFile(filePath, null, 0);
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(),true);
            return null;
        }
        LogX.i(TAG, "return bitmap",true);
        return localBitmap;
    }

    /**
     * Answers whether getThirdBitmap would get past its file checks, without decoding: true only
     * for an existing file of at most 4 MiB.
     */
    public static boolean thirdBitmapIsExist(Context context, String md5) {
        if (context == null && TextUtils.isEmpty(md5)) {
            LogX.i(TAG,"context is null",true);
            return false;
        }
        String filePath = getThirdHeadPicFilePath(context, md5);
        File file = new File(filePath);
        if (!file.exists()) {
            LogX.i(TAG,"file not  exists",true);
            return false;
        }
        if (file.length() > BITMAP_MAXSIZE_4M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err",true);
            return false;
        }
        return true;
    }

    public static boolean hasThirdBoundHwAccount(Context context, String accountName) {
        // 如果没有华为绑定帐号，return true, 需要创建
        HnAccount hwAccount = HnAccountManagerBuilder.getInstance(context).getHnAccount(context, accountName,
                HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        // False only when an account with this name is found and BaseUtil.isThirdAccount accepts
        // its type; an absent account or any other type gives true.
        if (hwAccount == null) {
            return true;
        }
        if (!BaseUtil.isThirdAccount(hwAccount.getAccountType())) {
            return true;
        }
        return false;
    }

    /**
     * 三方接口回调成功后，弹框提示登陆
     */
    public static CustomAlertDialog alertDialogBindAccount(final Activity activity,
                                                           final String accountName, final String openId, final String accountType, final int flag,
                                                           final boolean isFinishActivity, final DlgCancelCallback callback) {
        // The dialog is built but not shown, and no message is set here; the caller sets its text
        // and shows it.
        final CustomAlertDialog mDialog = new CustomAlertDialog(activity);
        mDialog.cleanupDialog(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setIcon(0);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity
                        .getText(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The account is looked up when the button is pressed, not when the dialog
                        // is built; when it is missing no activity starts and callback is not
                        // invoked.
                        mDialog.cleanupDialog(true);
                        Intent intent = new Intent();
                        // The incoming intent's extras are copied first, so the values put
                        // afterwards, including the whole bundle b, replace any extras with the
                        // same names.
                        intent.putExtras(activity.getIntent());
                        HnAccount hwAccount = HnAccountManagerBuilder.getInstance(activity).getHnAccount(
                                activity, accountName, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                        if (hwAccount == null) {
                            LogX.i(TAG, "account is null",true);
                            if (isFinishActivity) {
                                activity.finish();
                            }
                            return;
                        }
                        intent.putExtra("hwaccount", hwAccount);
                        intent.putExtra("BindNewHwAccount", true);
                        String deviceCountryCode = hwAccount.getIsoCountryCode();
                        // When the account has no country code, the device country from
                        // BaseUtil.getCountry is used instead.
                        if (TextUtils.isEmpty(deviceCountryCode)) {
                            deviceCountryCode = BaseUtil.getCountry(activity);
                        }
                        Bundle b = new Bundle();
                        b.putInt("siteId", hwAccount.getSiteIdByAccount());
                        b.putString("countryIsoCode", deviceCountryCode);
                        b.putString("openId", openId);
                        b.putString("accountType", accountType);
                        b.putString("typeEnterAgree", "1");
                        b.putInt("requestValue", 8999);
                        b.putBoolean("BindNewHwAccount", true);
                        intent.putExtras(b);
                        intent.setClassName(activity, "com.huawei.hwid20.agreement.AgreementForAspiegelActvity");
                        // flag is the request code, so the result comes back to this activity's
                        // onActivityResult carrying the same value.
                        activity.startActivityForResult(intent, flag);
                    }
                });

        // The negative button and the cancel listener run the same steps: callback first, when one
        // was given, then finish only if isFinishActivity is set.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity
                        .getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.cleanupDialog(true);
                        if (callback != null) {
                            callback.callback();
                        }
                        if (isFinishActivity) {
                            activity.finish();
                        }
                    }
                });

        // Outside touches are disabled above, so this listener covers cancellation such as the
        // back key.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogX.i(TAG, "cancel dialog",true);
                mDialog.cleanupDialog(true);
                if (callback != null) {
                    callback.callback();
                }
                if (isFinishActivity) {
                    activity.finish();
                }
            }
        });
        return mDialog;
    }

    /**
     * Passes a null callback, so cancelling only finishes the activity when isFinishActivity is
     * set.
     */
    public static CustomAlertDialog alertDialogBindAccount(final Activity activity,
                                                           final String accountName, final String openId, final String accountType, final int flag,
                                                           final boolean isFinishActivity) {
        return alertDialogBindAccount(activity, accountName, openId, accountType, flag, isFinishActivity, null);
    }

    /**
     * 获取本地已经存在的儿童头像
     * @param context
     */
    public static File[] getChildrenLocalFiles(Context context) {
        // Returns an empty array when the folder is missing; listFiles can return null on an I/O
        // error and that null is returned as is, so callers must check for it.
        String filePath = context.getFilesDir().getPath() + HEAD_PIC_FOLDER_PATH;
        File photoFolderPath = new File(filePath);
        if (photoFolderPath.isDirectory() && photoFolderPath.exists()) {
            File [] children = photoFolderPath.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith(HEAD_CHILD_PREFIX);
                }
            });
            return children;
        }
        return new File[]{};
    }

    public static CustomAlertDialog oldAccountAlertDialogBindAccount(final Activity activity) {
        // Has a single acknowledge button; pressing it or cancelling only cleans up the dialog,
        // with no navigation or callback.
        final CustomAlertDialog mDialog = new CustomAlertDialog(activity);
        mDialog.cleanupDialog(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setIcon(0);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity
                        .getText(R.string.CS_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.cleanupDialog(true);
                    }
                });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogX.i(TAG, "cancel dialog",true);
                mDialog.cleanupDialog(true);
                mDialog.cancel();
            }
        });

        return mDialog;
    }

    public static Date convertStringToDate(String str) {
        // Parses year-month-day digits with the default locale and SimpleDateFormat's default
        // lenient mode, so an out-of-range month or day rolls over instead of failing; a
        // ParseException gives null.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = sFormat.parse(str);
        } catch (ParseException e) {
            LogX.e(TAG, e.getClass().getSimpleName(),true);
        }
        return date;
    }

    public static String convertDateToString(Date date) {
        String str = null;
        // A null date gives null; Locale.ENGLISH keeps the output in ASCII digits whatever the
        // device locale is.
        if (date != null) {
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            str = sFormat.format(date);
        }
        return str;
    }
    public static String getHwPickerDate(HwDatePicker datePicker) {
        // The picker month is zero-based like Calendar.MONTH and is passed through unchanged;
        // picker month 0, day 5 ends the string in "0105". The current time of day stays in the
        // Calendar but the format drops it.
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = calendar.getTime();
        return convertDateToString(date);
    }
    public static String getPickerDate(DatePicker datePicker) {
        // Same steps as getHwPickerDate, for the platform DatePicker.
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = calendar.getTime();
        return convertDateToString(date);
    }

    public static String getTime(Context context, String brith) {
        // Turns a year-month-day string into a localized date with the year and a short month
        // name; any failure, including null or unparseable input, returns "".
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd");
        String time = "";
        try {
            Date date = sFormat.parse(brith);
            long times = date.getTime();

            int flags = DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_ABBREV_MONTH;

            time = DateUtils.formatDateTime(context, times, flags);
        } catch (Exception e) {
            LogX.e(TAG, "birthday format error",true);
        }
        return time;
    }

    /**
     * 第一个参数是否小于等于第二个参数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean is1stLater2nd(String date1, String date2) {
        // A plain string comparison: true when date1 sorts before or equal to date2. For
        // year-first digit strings of equal length this matches date order.
        return date1.compareTo(date2) <= 0;
    }

    public static String getAge(Date birthday, Date Date) {
        // The checks compare full instants in milliseconds, so a birthday earlier on the same day
        // as Date passes both checks and the calendar fields below give age 0. Fields are read in
        // the default time zone.
        if (Date.compareTo(birthday) < 0) {
            // 出生日期晚于当前时间，返回null
            return null;
        }
        if (Date.compareTo(birthday) == 0) {
            // 出生日期等于当前时间，返回0
            return "0";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(Date);

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // The year difference is reduced by one while this year's birthday has not been passed. A
        // birthday falling on today's month and day counts as passed. Born on day 20 of month 5,
        // checked on day 19 of month 5 ten years later, this gives 9; checked on day 20 it gives
        // 10.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth 如果出生日和当前日期是同月，则需要判断出生天是否>当前天
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }
        return String.valueOf(age);
    }

    /**
     * Returns false for an empty birthday or a negative maxAge; otherwise the account is a child
     * when the whole-year age is strictly below maxAge. With maxAge 14, age 13 gives true and age
     * 14 gives false.
     */
    public static boolean isChildAccount(int maxAge, String birthday) {
        if (TextUtils.isEmpty(birthday)) return false;
        // 未开启儿童功能
        if (maxAge < 0) {
            return false;
        }
        // 开启儿童功能
        boolean isChild = false;
        Date currentTime = new Date(System.currentTimeMillis());
        try {
            // A future birthday makes getAge return null, and Integer.parseInt then throws
            // NumberFormatException; an unparseable birthday makes convertStringToDate return
            // null, and getAge then throws NullPointerException. Both are caught, so either case
            // gives false.
            int age = Integer.parseInt(getAge(convertStringToDate(birthday), currentTime));
            if (age < maxAge) {
                isChild = true;
            }
        } catch (Exception e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(),true);
        }
        return isChild;
    }

    public static String getHeadPicAbsoultePath(Context context) {
        // A null context gives "", so the path helpers built on it return just the name they were
        // given.
        if(context == null) return "";
        return context.getFilesDir().getPath() + Util.HEAD_PIC_FOLDER_PATH;
    }

    public static String getAuthorPicAbsoultePath(Context context) {
        // Same rule as getHeadPicAbsoultePath: "" for a null context, otherwise the author
        // subfolder of the files directory ending in "/".
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getPath() + Util.AUTHOR_PIC_FOLDER_PATH;
    }

    public static File getThirdHeadPhotoFile(Context context, String md5) {
        // Points at the same file as getThirdHeadPicFilePath but returns the File only when it
        // exists, with no size check, unlike thirdBitmapIsExist; an empty md5 gives null.
        if (TextUtils.isEmpty(md5)) return null;
        String pictureAlubumPath = context.getFilesDir().getPath() + HEAD_PIC_FOLDER_PATH;
        File pictureFile = new File(pictureAlubumPath, THIRD_PHOTO_NAME_PREFIX + md5 + PHOTO_SUFFIX);
        if (pictureFile.exists()) {
            LogX.w(TAG, "Photo is existed ",true);
            return pictureFile;
        }
        LogX.w(TAG, "Photo is not existed ",true);
        return null;
    }

    public static String getHeadPicNameByUrl(String url, String prefix) {
        // The name is deterministic: the same address and prefix always map to the same file,
        // which is how the address-based lookups find a picture saved earlier.
        return prefix + SHA256.getSHA256str(url) + Util.PHOTO_SUFFIX;
    }

    public static Bitmap getLocalHeadBitmapByPrefix(Context context, String prefix) {
        // Only the first matching file is used, in whatever order listFiles returns, which Java
        // does not guarantee; it then passes the same 4 MiB check before decoding.
        File[] files = getLocalFilesbyPrefix(context, prefix);
        if (files != null && files.length > 0) {
            if (!isHeadPicExit(context, files[0].getName())) {
                return null;
            }
            try {
                Bitmap localBitmap = BitmapDecodeUtil.decodeFile(getHeadPicFilePath(context, files[0].getName()), null, 0);
                return localBitmap;
            } catch (Exception e) {
                LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(),true);
            }
            return null;
        }

        return null;
    }

    /**
     * get local file full path
     */
    public static String getLocalHeadPathByPrefix(Context context, String prefix) {
        // Returns the full path of the first prefix match once it passes isHeadPicExit, otherwise
        // null, including when nothing matches.
        File[] files = getLocalFilesbyPrefix(context, prefix);
        if (files != null && files.length > 0) {
            if (!isHeadPicExit(context, files[0].getName())) {
                return null;
            }
            return getHeadPicFilePath(context, files[0].getName());
        }
        return null;
    }

    public static String getLocalHeadPathByUrl(Context context, String url, String prefix) {
        // The file name is rebuilt from the address with getHeadPicNameByUrl, so this finds only
        // pictures saved under exactly that address and prefix.
        String fileName = getHeadPicNameByUrl(url, prefix);
        if (!isHeadPicExit(context, fileName)) {
            return null;
        }
        return getHeadPicFilePath(context, fileName);
    }

    public static Bitmap getLocalHeadBitmapByUrl(Context context, String url, String prefix) {
        // Same name rebuild as getLocalHeadPathByUrl, then decodes; a missing, oversized or
        // undecodable file gives null.
        String fileName = getHeadPicNameByUrl(url, prefix);
        if (!isHeadPicExit(context, fileName)) {
            return null;
        }
        Bitmap localBitmap;
        try {
            localBitmap = BitmapDecodeUtil.decodeFile(getHeadPicFilePath(context, fileName), null, 0);
            return localBitmap;
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(),true);
        }
        return null;
    }

    public static Bitmap getLocalAuthorBitmapByUrl(Context context, String url) {
        // Author pictures are named by the SHA-256 of the address alone, with an empty prefix, and
        // are looked up in the author folder.
        String fileName = getHeadPicNameByUrl(url, "");
        if (!isAuthorPicExit(context, fileName)) {
            return null;
        }
        Bitmap localBitmap;
        try {
            localBitmap = BitmapDecodeUtil.decodeFile(getAuthorPicFilePath(context, fileName), null, 0);
            return localBitmap;
        } catch (Exception e) {
            LogX.i(TAG, "getLocalBitmap fail," + e.getClass().getSimpleName(),true);
        }
        return null;
    }

    public static File[] getLocalFilesbyPrefix(Context context, final String prefix) {
        // An empty prefix matches every file, since every name starts with "". A missing folder
        // gives an empty array, while an I/O error in listFiles can give null.
        File photoFolderPath = new File(Util.getHeadPicAbsoultePath(context));
        if (photoFolderPath.isDirectory() && photoFolderPath.exists()) {
            File[] children = photoFolderPath.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith(prefix);
                }
            });
            return children;
        }
        return new File[]{};
    }

    /**
     * 删除指定前缀的本地文件
     */
    public static boolean delLocalFilebyPrefix(Context context, final String prefix) {
        // An empty prefix falls back to PHOTO_NAME_PREFIX, which also removes the edit, center,
        // detail and secrel variants that share that start.
        File photoFolderPath = new File(Util.getHeadPicAbsoultePath(context));
        if (photoFolderPath.isDirectory() && photoFolderPath.exists()) {
            File[] children = photoFolderPath.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (!TextUtils.isEmpty(prefix)) {
                        return filename.startsWith(prefix);
                    }
                    // prefix为空时删除以headpic开头的文件
                    return filename.startsWith(Util.PHOTO_NAME_PREFIX);
                }
            });
            // The result is true when listFiles returns null or at least one file matched, even if
            // some deletes failed; it is false when the folder is missing or nothing matched.
            if (children == null) {
                return true;
            }
            for (File file : children) {
                if (!file.delete()){
                    LogX.e(TAG,"file.delete() fail",true);
                }
            }
            if (children.length > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHeadPicExit(Context context, String url, String prefix){
        // Combines getHeadPicNameByUrl with the isHeadPicExit rules: true only for an existing
        // file of at most 4 MiB under the name derived from the address.
        String photoName = getHeadPicNameByUrl(url, prefix);
        String localDir = getHeadPicAbsoultePath(context);
        File file = new File(localDir, photoName);
        if (!file.exists()) {
            LogX.i(TAG, "not exist local headPic", true);
            return false;
        }
        if (file.length() > BITMAP_MAXSIZE_4M) {
            LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
            return false;
        }
        return true;
    }

    /**
     * Invoked by alertDialogBindAccount from both the negative button and the cancel listener,
     * before any activity finish.
     */
    public interface DlgCancelCallback{
        void callback();
    }

    public static String getAccountChildUrl(String url) {
        // Appended with "&", so the address is expected to already carry a query string.
        return url + "&size=160";
    }

    public static void updateToGallery(Context context, String filePath) {
        // Asks the media scanner to index the file at this path so gallery apps can see it; the
        // file must already exist on shared storage to be indexed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri2 = Uri.fromFile(new File(filePath));
        intent.setData(uri2);
        context.sendBroadcast(intent);
    }

    public static void tintImageView(Context context, ImageView imageView,
                                     int backiconId, int colorId){
        // Returns silently when the view or the resolved drawable is null.
        if(imageView == null) return;
        Drawable drawable = getTintDrawable(context,backiconId,colorId);
        if(drawable == null) return;
        imageView.setImageDrawable(drawable);
    }


    public static void tintView(Context context, View view, int backiconId, int colorId){
        // Same as tintImageView but sets the drawable as the view background.
        if(view == null) return;
        Drawable drawable = getTintDrawable(context,backiconId,colorId);
        if(drawable == null) return;
        view.setBackground(drawable);
    }

    /**
     * tint image
     * @param context
     * @param backiconId
     * @param colorId
     *
     * @return
     */
    public static Drawable getTintDrawable(Context context, int backiconId, int colorId) {
        //default way
        Drawable drawable = context.getResources().getDrawable(backiconId);
        // The tint is applied only on API 23 and above; on older versions the drawable comes back
        // untinted.
        tintDrawable(context,drawable, colorId);
        return drawable;
    }

    public static void tintDrawable(Context context,Drawable drawable, int colorId) {
        // The color is resolved against the context's theme, so themed color resources resolve for
        // the current theme.
        if(drawable == null) return;
        //support 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int color = context.getResources().getColor(colorId, context.getTheme());
            drawable.setTint(color);
        }
    }

    public static Drawable getDrawable(Context context, int id){
       // Returns null below API 21, so callers must handle a null drawable on those versions.
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
           return context.getResources().getDrawable(id, context.getTheme());
       }else{
           return null;
       }
    }

    public static boolean isNeedTintImage() {
       // Uses the same API 23 threshold as tintDrawable, so it tells callers whether tinting will
       // take effect.
       return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * loadUrl
     */
    public static void loadUrl(Context context, SelfServiceWebView webView, String url) {
        LogX.i(TAG, "webview loadUrl : " + url, true);
        // The theme parameter is added before loading; an empty address makes getAddThemeUrl
        // return "", so nothing is loaded.
        String oUrl = getAddThemeUrl(context,url);
        if (webView != null && !TextUtils.isEmpty(oUrl)) {
            webView.loadUrl(oUrl);
        } else {
            LogX.i(TAG, "webview is null or url is empty", true);
        }
    }

    /**
     * 增加黑暗模式url参数
     */
    public static String getAddThemeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            LogX.i(TAG, "webview is null or url is empty", true);
            return "";
        }
        // "?" starts a new query; when the address already has one, splitting on "?" gives more
        // than one part and "&" is used instead.
        String addressUrl = "?";
        String[] temp = url.split("\\?");
        if (temp.length > 1) {
            addressUrl = "&";
        }
        String resultUrl = null;
        // A fragment must stay last, so the parameter is placed before "#". For "page?a=1#top" in
        // dark theme, the result is "page?a=1&themeName=dark#top".
        temp = url.split("\\#");
        /** 带有#情况 */
        if (temp.length > 1) {
            // Dark theme takes priority; otherwise the isHonor check chooses between the two light
            // theme names.
            if (ThemeUtils.isDarkTheme(context)) {
                resultUrl = temp[0] + addressUrl + "themeName=dark#" + temp[1];
            } else {
                if (BaseUtil.isHonor(context)) {
                    resultUrl = temp[0] + addressUrl + "themeName=blue#" + temp[1];
                } else {
                    resultUrl = temp[0] + addressUrl + "themeName=huawei#" + temp[1];
                }
            }
        } else {
            /** 不带#情况 */
            if (ThemeUtils.isDarkTheme(context)) {
                // Without a fragment the parameter is simply appended, so "page" in dark theme
                // becomes "page?themeName=dark".
                resultUrl = url + addressUrl + "themeName=dark";
            } else {
                if (BaseUtil.isHonor(context)) {
                    resultUrl = url + addressUrl + "themeName=blue";
                } else {
                    resultUrl = url + addressUrl + "themeName=huawei";
                }
            }
        }
        LogX.i(TAG, "url:" + resultUrl, false);
        return resultUrl;
    }

}
