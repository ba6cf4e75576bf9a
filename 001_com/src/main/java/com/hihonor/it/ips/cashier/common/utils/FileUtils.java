/*
 * Reads a text file from the app's assets into one string, and also returns a fixed build
 * identifier string.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * FileUtils
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * getGitCommitId
     *
     * @return String
     */
    public static String getGitCommitId() {
        // Returns a constant fixed in the source; nothing is looked up at run time.
        return "ac4317c61";
    }

    /**
     * 从assets文件夹中读取文本文件
     *
     * @param context context
     * @param fileName fileName
     * @return String
     */
    public static String readStringFromAssets(Context context, String fileName) {
        InputStreamReader inputStreamReader = null;
        InputStream inputStream = null;
        BufferedReader bufReader = null;
        AssetManager asMg = context.getResources().getAssets();
        StringBuilder result = new StringBuilder();
        try {
            inputStream = asMg.open(fileName);
            // No charset is given, so the bytes are decoded with the platform default charset.
            inputStreamReader = new InputStreamReader(inputStream);
            bufReader = new BufferedReader(inputStreamReader);
            String line;
            line = bufReader.readLine();
            // The first line is added with no separator before it and each later line is preceded
            // by the system line separator, so lines "a" and "b" give "a", separator, "b" with no
            // trailing newline.
            if (line != null) {
                result.append(line);
            }
            while ((line = bufReader.readLine()) != null) {
                result.append(System.getProperty("line.separator"));
                result.append(line);
            }
        } catch (IOException ex) {
            // If opening or reading fails, the error is only logged, and whatever was read so far
            // is returned, which may be an empty string.
            LogUtil.info(TAG, ex.getMessage());
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                LogUtil.info(TAG, ex.getMessage());
            }
        }
        return result.toString();
    }
}
