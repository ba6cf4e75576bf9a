/*
 * Reads from the application's bundled assets. One method checks whether a name is listed in an
 * asset directory, and the other reads a whole asset file as text. IOExceptions are logged and
 * become false, or an empty or partial string.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
  private static final String TAG = "FileUtil";

  /**
   * check is file exist
   *
   * @param context  context
   * @param fileName fileName
   * @param dir      dir
   * @return is file exists
   */
  public static boolean isAssetFileExists(Context context, String fileName, String dir) {
    AssetManager assertManager = context.getAssets();
    try {
      // list returns the names directly inside dir. Only fileName is trimmed, so " a.json "
      // matches a listed "a.json".
      String[] file = assertManager.list(dir);
      if (file != null && file.length != 0) {
        for (int i = 0; i < file.length; i++) {
          if (file[i].equals(fileName.trim())) {
            return true;
          }
        }
      }
    } catch (IOException e) {
      IapLogUtils.printlnError(TAG, "isAssetFileExists IOException");
    }
    return false;
  }

  /**
   * Read a String from assets
   *
   * @param context  Context
   * @param fileName File name
   * @return String
   */
  public static String readStringFromAssets(Context context, String fileName) {
    AssetManager assertManager = context.getResources().getAssets();
    StringBuilder stringBuilder = new StringBuilder();
    try (InputStream inputStream = assertManager.open(fileName);
      BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream))) {
      // The first line is appended without a leading newline, so lines are joined by "\n" with no
      // trailing newline. readLine strips terminators, so "a\r\nb\n" becomes "a\nb".
      String firstLine = buffReader.readLine();
      if (firstLine != null) {
        stringBuilder.append(firstLine);
      }
      String line = null;
      while ((line = buffReader.readLine()) != null) {
        stringBuilder.append("\n").append(line);
      }
    } catch (IOException e) {
      // On failure the text read so far is returned. If open itself fails, that text is empty.
      IapLogUtils.printlnError(TAG, "IOException: " + e.getMessage());
    }
    return stringBuilder.toString();
  }
}
