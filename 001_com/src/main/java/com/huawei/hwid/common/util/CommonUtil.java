/*
 * Manages locally cached head-picture files and adds small parsing and formatting utilities.
 * Pictures live in a headpic folder under the app's files directory, named prefix + URL hash +
 * ".jpg". getHeadPicNameByUrl, isHeadPicExit and getHeadPicFilePath together map a picture URL to
 * a cached path, while the prefix-based methods list, pick or delete files by name prefix. The
 * other methods parse yyyyMMdd dates, compute age in whole years, recognise masked phone numbers
 * or email addresses, parse ints with a fallback, and skip map puts that involve nulls.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.util.hash.UrlHashUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class CommonUtil {

	/**
	 * 4 * 1024 * 1024 = 4194304 bytes. A cached picture larger than this is treated as absent by
	 * isHeadPicExit.
	 */
	public static final long BITMAP_MAXSIZE_4M = 4 * 1024 * 1024; // 4M

	public static final String HEAD_PIC_FOLDER_PATH = "/headpic/";

	public static final String PHOTO_NAME_PREFIX = "headpic";

	public static final String PHOTO_SUFFIX = ".jpg";

	/* jpg格式的第三方头像前缀 */
	public static final String THIRD_PHOTO_NAME_PREFIX = "third_headpic_";

	/**
	 * Evaluates to "headpic_detail_". The three prefixes below also start with "headpic", so the
	 * default filter in delLocalFilebyPrefix matches all of them.
	 */
	public static final String PHOTO_NAME_DETAIL_PREFIX = PHOTO_NAME_PREFIX + "_detail_";
	/* 中心头像 */
	public static final String PHOTO_NAME_CENTER_PREFIX = PHOTO_NAME_PREFIX + "_center_";
	/* 分享头像 */
	public static final String PHOTO_NAME_SECREL_PREFIX = PHOTO_NAME_PREFIX + "_secrel_";
	/* 编辑头像 */
	public static final String PHOTO_NAME_EDIT_PREFIX = PHOTO_NAME_PREFIX + "_edit_";

	public static final String TAG = "CommonUtil";

	/**
	 * String 转换成 日期，逆转SimpleDateFormat.format()
	 *
	 * @param dateString
	 */
	public static Date convertStringToDate(String dateString) {
		// Stays null when the text cannot be parsed, so callers must check for null.
		Date date = null;
		// 构造DateFormat对象简单指定转换格式
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			LogX.e(TAG, e.getClass().getSimpleName(), true);
		}

		return date;
	}

	/**
	 * 根据文件前缀获取本地文件
	 */
	public static File[] getLocalFilesbyPrefix(Context context, final String prefix) {
		File[] arrayOfFiles;
		File file = new File(getHeadPicAbsoultePath(context));
		if (!file.isDirectory() || !file.exists()) {
			// A missing folder, or a null context, which gives an empty path, yields an empty
			// array rather than null.
			arrayOfFiles = new File[0];
		} else {
			// listFiles can still return null, for example on an I/O error, which is why callers
			// check for null.
			arrayOfFiles = file.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					return filename.startsWith(prefix);
				}
			});
		}
		return arrayOfFiles;
	}

	/**
	 * 获取第一个匹配前缀的文件
	 *
	 * @param context
	 * @param prefix  文件名前缀
	 * @return
	 */
	public static String getLocalHeadPathByPrefix(Context context, String prefix) {
		String path = null;
		File[] filesbyPrefix = getLocalFilesbyPrefix(context, prefix);
		if (filesbyPrefix != null && filesbyPrefix.length > 0) {
			// Uses whichever matching file the listing returns first. It gives a path only if that
			// file exists and is within the size limit.
			if (isHeadPicExit(context, filesbyPrefix[0].getName())) {
				path = getHeadPicFilePath(context, filesbyPrefix[0].getName());
			}
		}
		return path;
	}

	/**
	 * 提供url和文件路径，先判定本地是否存在，如果存在，获取路径
	 *
	 * @param context
	 * @return
	 */
	public static String getLocalHeadPathByUrl(Context context, String url, String prefix) {
		// The name is derived from the URL, so the same URL and prefix always point to the same
		// cache file.
		String photoFileName = getHeadPicNameByUrl(url, prefix);
		String path = null;
		if (isHeadPicExit(context, photoFileName)) {
			path = getHeadPicFilePath(context, photoFileName);
		}
		return path;
	}

	public static boolean isAnonymousPhoneNumOrEmailAdd(String secretStr) {

		// A null argument throws NullPointerException here. Strings shorter than 4 characters are
		// never treated as masked.
		int length = secretStr.length();
		if (length < 4) {
			return false;
		}
		// Email form: word characters, quotes or asterisks on both sides of "@", then a suffix, as
		// in a**b@x*y.com.
		if (secretStr.matches("[\\w\"*\"]+@[\\w\"*\"]+.[\\w\\d]+")) {
			return true;
		} else if ((secretStr.startsWith("+")) || (secretStr.length() > 11 && secretStr.startsWith("00"))) {
			// Keeps the text after the first space. If there is no space, indexOf gives -1 and the
			// whole string is kept.
			String phone = secretStr.substring(secretStr.indexOf(" ") + 1);
			// Example: "+1 12****34" leaves "12****34", which is 2 digits, 4 mask characters and
			// then digits, so it matches.
			if (phone.matches("^[\\d]{1,3}[\"*\"]{4,9}[\\d]+$")) {
				return true;
			} else if (phone.matches("^[\\d]{1,3}[\"*\"]{4,7}[\\d]+$")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * get head picture absoulte path
	 *
	 * @param context base Context
	 * @return Head picture absoulte path
	 */
	public static String getHeadPicAbsoultePath(Context context) {
		if (context == null) {
			return "";
		}
		String path = context.getFilesDir().getPath() + HEAD_PIC_FOLDER_PATH;
		return path;
	}

	/**
	 * 获取本地文件绝对路径
	 *
	 * @param fileName
	 * @return
	 */
	public static String getHeadPicFilePath(Context context, String fileName) {
		return getHeadPicAbsoultePath(context) + fileName;
	}

	/**
	 * 根据不同的前缀获取URL转码之后的文件名称
	 *
	 * @param fileUrl 文件url
	 * @return
	 */
	public static String getHeadPicNameByUrl(String fileUrl, String prefix) {
		String fileName;
		fileName = prefix + UrlHashUtil.hash(fileUrl) + PHOTO_SUFFIX;
		return fileName;
	}

	/**
	 * 检查某一个图片是否存在
	 *
	 * @param fileName
	 * @return
	 */
	public static boolean isHeadPicExit(Context context, String fileName) {
		String pictureRoot = getHeadPicAbsoultePath(context);
		File file = new File(pictureRoot, fileName);
		if (!file.exists()) {
			LogX.i(TAG, "not exist local headPic", true);
			return false;
		}

		// Oversized files are reported as not existing, so callers fetch the picture again instead
		// of loading them.
		if (file.length() > BITMAP_MAXSIZE_4M) {
			LogX.e(TAG, "pic file size is more than BITMAP_MAXSIZE_1M err", true);
			return false;
		}
		return true;
	}

	/**
	 * 通过年月日计算Age<br/>
	 *
	 * @param birthDay Date
	 * @return age String
	 */
	public static String getAge(Date birthDay, Date systemDate) {
		// A birthday after the reference date gives null, and an equal date gives "0".
		if (systemDate.compareTo(birthDay) < 0) {
			return null;
		} else if (systemDate.compareTo(birthDay) == 0) {
			return "0";
		}

		Calendar systemCalendar = Calendar.getInstance();
		systemCalendar.setTime(systemDate);
		int yearNow = systemCalendar.get(Calendar.YEAR);
		int monthNow = systemCalendar.get(Calendar.MONTH);
		int dayOfMonthNow = systemCalendar.get(Calendar.DAY_OF_MONTH);

		Calendar birthCalendar = Calendar.getInstance();
		birthCalendar.setTime(birthDay);
		int yearBirth = birthCalendar.get(Calendar.YEAR);
		int monthBirth = birthCalendar.get(Calendar.MONTH);
		int dayOfMonthBirth = birthCalendar.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		// Whole years are reduced by one if this year's birthday is still ahead. Example: a
		// month-5, day-20 birthday, checked 24 years later on month 5, day 19, gives 24 - 1 = 23.
		// Calendar months are zero-based on both sides, so the comparison still holds.
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		return String.valueOf(age);
	}

	/**
	 * 删除指定前缀的文件
	 *
	 * @param context context
	 * @param prefix  用来匹配文件名的前缀
	 * @return
	 */
	public static boolean delLocalFilebyPrefix(Context context, final String prefix) {
		File file = new File(getHeadPicAbsoultePath(context));
		boolean isFileExist = false;
		if (file.isDirectory() && file.exists()) {
			File[] filelist = file.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					// An empty or null prefix falls back to "headpic", which deletes every
					// headpic_* variant but not the "third_headpic_" files.
					if (!TextUtils.isEmpty(prefix)) {
						return filename.startsWith(prefix);
					} else {
						return filename.startsWith(PHOTO_NAME_PREFIX);
					}
				}
			});
			if (filelist == null) {
				// A folder that cannot be listed counts as files deleted, so true is returned.
				return true;
			}
			for (File mfile : filelist) {
				if (!mfile.delete()) {
					LogX.e(TAG, "file.delete() fail", true);
				}
			}
			// True means at least one matching file was found, even if some deletes failed. A
			// missing folder or no matches gives false.
			if (filelist.length > 0) {
				isFileExist = true;
			}
		}
		return isFileExist;
	}

	/**
	 * Does nothing, apart from logging, when the map, key or value is null, so a null value never
	 * replaces an existing entry.
	 */
	public static <K, V> void putIfNotNull(Map<K, V> map, K key, V value) {
		if (map == null) {
			LogX.e(TAG, "putIfNotNull error, null map", true);
			return;
		}
		if (key == null) {
			LogX.e(TAG, "putIfNotNull error, null key", true);
			return;
		}
		if (value == null) {
			LogX.e(TAG, "putIfNotNull error, null value", true);
			return;
		}
		map.put(key, value);
	}

	public static int paseInt(String str) {
		// -1 is returned for null or non-numeric input, so callers cannot tell it apart from a
		// real -1.
		int num = -1;
		try {
			num = Integer.parseInt(str);
		} catch (Exception e) {
			LogX.e(TAG, "paseInt error " + e.getClass().getSimpleName(), true);
		}
		return num;
	}

	/**
	 * Returns the given fallback num when parsing fails. Example: ("x", 7) gives 7.
	 */
	public static int paseInt(String str, int num) {
		try {
			num = Integer.parseInt(str);
		} catch (Exception e) {
			LogX.e(TAG, "paseInt error " + e.getClass().getSimpleName(), true);
		}
		return num;
	}
}
