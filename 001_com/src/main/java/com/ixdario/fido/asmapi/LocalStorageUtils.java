package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class LocalStorageUtils {

    /**
     * @param file The file to be deleted
     * @return true if deleted else false
     */
    public static boolean deleteCachedConfigFile(File file) {
        boolean delDone = false;
        try {
            if (file.exists()) {
                lib.android.paypal.com.magnessdk.q.a_2.a(LocalStorageUtils.class, 0, "deleting CachedConfigDataFromDisk");
                delDone = file.delete();
            }
        } catch (Exception e) {
            lib.android.paypal.com.magnessdk.q.a_2.b(LocalStorageUtils.class, 3, e);
        }
        return delDone;
    }

    /**
     * @param path The path of the file to be read
     * @return the contents of the file sent, or an empty string on error
     */
    public static String readFileToString(File path) {

        RandomAccessFile f = null;
        String result = "";
        try {
            f = new RandomAccessFile(path, "r");
            byte[] data = new byte[(int) f.length()];
            f.readFully(data);
            result = new String(data, "UTF-8");
        } catch (Exception e) {
            lib.android.paypal.com.magnessdk.q.a_2.b(LocalStorageUtils.class, 3, e);
        } finally {
            lib.android.paypal.com.magnessdk.a_2.l(LocalStorageUtils.class, f);
        }
        return result;
    }

    /**
     * @param outFile to which the content string has to be written
     * @param contents string to be put in the file
     * @return true if success else false
     */
    public static boolean writeStringToFile(File outFile, String contents) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            out.write(contents.getBytes("UTF-8"));
        } catch (Exception e) {
            lib.android.paypal.com.magnessdk.q.a_2.b(LocalStorageUtils.class, 3, e);
            return false;
        } finally {
            lib.android.paypal.com.magnessdk.a_2.l(LocalStorageUtils.class, out);
        }
        return true;
    }

    /**
     * @param dirsToCheck  contains paths of directories
     * @param fileNamePart can be file name
     * @return true if any of the file found. Returns false if all not found or
     * empty dirsToCheck array is sent.
     */
    public static boolean anyFileExists(String[] dirsToCheck, String fileNamePart) {
        if (dirsToCheck == null || fileNamePart == null) {
            return false;
        }
        boolean checkInside = !fileNamePart.isEmpty();

        for (String dir : dirsToCheck) {
            File fileToCheck = checkInside ? new File(dir, fileNamePart) : new File(dir);
            if (fileToCheck.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * get Shared Preference for given key name
     * @param context - current context
     * @param datakey - key data
     * @return String object if defined key specified exists otherwise an empty string
     */
    public static String getSharedPreference(Context context, String datakey) {
        String result;
        final SharedPreferences sharedPref = context.getSharedPreferences(datakey, Context.MODE_PRIVATE);
        result = sharedPref.getString(datakey, "");
        return result;
    }

    /**
     * @param context  - pass current context
     * @param datakey  - key to save
     * @param datavalue - value to be saved.
     */
    public static void putSharedPreference(Context context, String datakey, String datavalue) {
        if (context != null && datakey != null && datavalue != null) {
            SharedPreferences sharePref = context.getSharedPreferences(datakey, Context.MODE_PRIVATE);
            if (sharePref != null) {
                SharedPreferences.Editor editor = sharePref.edit();
                if (editor != null) {
                    editor.putString(datakey, datavalue);
                    editor.apply();
                }
            }
        }
    }

    /**
     * remove Shared Preference
     * @param context context
     * @param datakey key of preference
     */
    public static void removeSharedPreference(Context context, String datakey) {
        if (context != null && datakey != null) {
            SharedPreferences sharePref = context.getSharedPreferences(datakey, Context.MODE_PRIVATE);
            if (sharePref != null) {
                SharedPreferences.Editor editor = sharePref.edit();
                if (editor != null) {
                    editor.remove(datakey);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Reads a file line by line and returns the text appended.
     *
     * @param path the path of the file to read
     * @return the joined text (with -403 appended on a read error), or null if nothing was collected
     */
    public static @Nullable
    String readFileLinesJoined(File path) {
        BufferedReader br = null;
        StringBuilder data = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new FileReader(path));
            while ((line = br.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            data.append(-403);
            lib.android.paypal.com.magnessdk.q.a_2.b(LocalStorageUtils.class, 3, e);
        } finally {
            lib.android.paypal.com.magnessdk.a_2.l(LocalStorageUtils.class, br);
        }
        if (!data.toString().isEmpty()) {
            return data.toString();
        }
        return null;
    }
}
