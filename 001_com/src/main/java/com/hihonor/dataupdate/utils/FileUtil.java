/*
 * Locates the installed resource patch directory for a type under /data/res/<type>. Among the
 * subdirectories whose dash-stripped names contain the type, compatible version and RSC suffix, it
 * picks the one with the highest version. Version numbers are taken from directory names with a
 * four-part dotted pattern and compared numerically part by part.
 */
package com.hihonor.dataupdate.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 补丁文件操作类
 */
public class FileUtil {
    private static final String INSTALL_PARENT_PATH = "/data/res/";
    private static final String VERSION_NAME_SUFFIX = "RSC";
    private static final String VERSION_LINE = "-";
    /**
     * Matches four dot-separated digit groups, such as 2.0.2.100.
     */
    private static final String REGEX = "\\d+\\.\\d+\\.\\d+\\.\\d+";

    /**
     * 比较两个字符串版本号大小
     *
     * @param first 需要比较的版本号1
     * @param second 需要比较的版本号2
     * @return 当版本号1大于版本号2时返回1，等于时返回0，小于时返回-1
     */
    private static int compareVersion(String first, String second) {
        // Parts are compared as integers over the shorter length; for example, 1.10 against 1.9
        // differs by 1 at the second part and returns 1. When the common parts are equal, any
        // non-zero extra part decides, so 1.0 and 1.0.0 compare as 0.
        if (first.equals(second)) {
            return 0;
        }
        String[] firstVersionArray = first.split("\\.");
        String[] secondVersionArray = second.split("\\.");
        int idx = 0;
        int minLength = Math.min(firstVersionArray.length, secondVersionArray.length);
        int diff = 0;
        while (idx < minLength
                && (diff = Integer.parseInt(firstVersionArray[idx]) - Integer.parseInt(secondVersionArray[idx])) == 0) {
            idx++;
        }
        if (diff == 0) {
            for (int i = idx; i < firstVersionArray.length; i++) {
                if (Integer.parseInt(firstVersionArray[i]) > 0) {
                    return 1;
                }
            }
            for (int i = idx; i < secondVersionArray.length; i++) {
                if (Integer.parseInt(secondVersionArray[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 从目录名字中获取有效的版本号
     * @param versionName 目录名称，例如：pdtsecrscRSC-2.0.2.100_incre，版本号为 2.0.2.100
     * @return 有效的版本号信息，例如 2.0.2.100
     */
    private static String getNumVersion(String versionName) {
        // Returns the first four-part match in the name, or an empty string when the name is empty
        // or has no match.
        boolean invalid = TextUtils.isEmpty(versionName);
        if (invalid) {
            return "";
        }
        Pattern versionNumPattern = Pattern.compile(REGEX);
        Matcher matcher = versionNumPattern.matcher(versionName);
        String numVersion = "";
        if (matcher.find()) {
            numVersion = matcher.toMatchResult().group();
        }
        return numVersion;
    }

    /**
     * 获取补丁包的路径
     * @param type 文件类型
     * @param compatibleVersion 文件版本号
     * @return 补丁包路径，如"/data/res/system_app_arma_h010150/h010150 - 11.0.2.2 - RSC"
     */
    public static String getUpdateResPath(String type, String compatibleVersion) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(compatibleVersion)) {
            return "";
        }

        // Dashes are stripped from both the prefix and each directory name before matching. For
        // example, type a with version 1.0 gives a1.0RSC, which matches a directory named
        // a-1.0-RSC-x.
        String versionPrefix = type + VERSION_LINE + compatibleVersion + VERSION_LINE + VERSION_NAME_SUFFIX;
        versionPrefix = versionPrefix.replaceAll(VERSION_LINE, "");

        String dirPath = INSTALL_PARENT_PATH + type;
        File baseDir = new File(dirPath);
        String pathWithVersion = "";

        // If the type directory is missing, is not a directory, or holds no matching subdirectory,
        // the result is the type directory with a trailing separator, such as /data/res/a/.
        if (baseDir.exists() && baseDir.isDirectory()) {
            File[] files = baseDir.listFiles();
            // 无法列出目录内容时返回空路径
            if (files == null) {
                return "";
            }
            Log.i("DataUpdateApi", "getVersionInstalled files =" + files.length);
            for (File file : files) {
                String fileName = file.getName().replaceAll(VERSION_LINE, "");
                if (file.isDirectory() && fileName.contains(versionPrefix)) {
                    Log.d("DataUpdateApi", "getVersionInstalled file dir name =" + file.getName());
                    // The first match is kept as is. A later match replaces it only when its
                    // extracted version compares strictly higher, so among equal versions the
                    // first one listed wins.
                    if (TextUtils.isEmpty(pathWithVersion)) {
                        pathWithVersion = file.getName();
                    } else {
                        String file1 = file.getName();
                        if (!TextUtils.isEmpty(file1)) {
                            String version1 = FileUtil.getNumVersion(file1);
                            String version2 = FileUtil.getNumVersion(pathWithVersion);
                            int result = FileUtil.compareVersion(version1, version2);
                            if (result == 1) {
                                pathWithVersion = file1;
                            }
                        }
                    }
                }
            }
        }
        return dirPath + File.separator + pathWithVersion;
    }

}
