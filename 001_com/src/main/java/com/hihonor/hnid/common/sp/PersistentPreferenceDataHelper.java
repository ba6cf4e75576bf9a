/*
 * Routes typed reads, writes and deletes to one of several preference stores, chosen by a
 * one-character file-type code. Each public entry point logs the key and hands off to its
 * OnCurProcessor counterpart, which maps the code to a store and calls it. A code that a method
 * does not accept yields a neutral default (0, an empty string or an empty list) or does nothing.
 * The same code can mean different stores for different value types: "4" is the heartbeat store
 * for ints, longs and deletes, while "1" and "2" pick stores only for strings. The helper keeps no
 * state besides its singleton, so callers need no call order.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

import com.hihonor.hnid.common.cloudsettings.LogoutIntentManager;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public class PersistentPreferenceDataHelper {
    private static final String TAG = "PersistentPreferenceDataHelper";
    private static volatile PersistentPreferenceDataHelper instance;

    private PersistentPreferenceDataHelper() {
    }

    /**
     * Every call takes the class lock, not just the first one. The instance is created and read
     * inside that lock, so threads racing on the first call all get the same object.
     */
    public static PersistentPreferenceDataHelper getInstance() {
        PersistentPreferenceDataHelper persistentPreferenceDataHelper;
        synchronized (PersistentPreferenceDataHelper.class) {
            if (instance == null) {
                instance = new PersistentPreferenceDataHelper();
            }
            persistentPreferenceDataHelper = instance;
        }
        return persistentPreferenceDataHelper;
    }

    public Integer getIntFromFile(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getIntFromFile,keyName:" + keyName, true);
        // The primitive from the OnCurProcessor method is boxed here, so this method never returns
        // null.
        Integer value = Integer.valueOf(getIntFromFileOnCurProcessor(context, fileType, keyName));
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName + " finish.", true);
        return value;
    }

    public int getIntFromFileOnCurProcessor(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getLongFromFileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        // 65535 is (char) -1 and serves as a "no match" marker that can never equal the branch
        // indices 0 or 1.
        char typeIndex = 65535;
        // The code first switches on the string's hash, then confirms with equals. "0".hashCode()
        // is 48 and "4".hashCode() is 52. For example, "4" sets typeIndex to 1 and reads the
        // heartbeat store, while "5" (hash 53) keeps the marker and returns 0.
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && fileType.equals("4")) {
                typeIndex = 1;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            return AccountInfoPreferences.getInstance(context).getInt(keyName, 0);
        }
        if (typeIndex != 1) {
            return 0;
        }
        // The heartbeat store defaults to -1, so a missing heartbeat int can be told apart from a
        // stored 0. An unknown code still returns 0.
        return HeartbeatSharedPreferences.getInstance(context).getInt(keyName, -1);
    }

    public int getIntegerFromFile(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getIntegerFromFile,keyName:" + keyName, true);
        int value = getIntegerFromFileOnCurProcessor(context, fileType, keyName);
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName + " finish.", true);
        return value;
    }

    /**
     * Only "0" is accepted here. Every other code, including "4", returns 0 without touching any
     * store.
     */
    public int getIntegerFromFileOnCurProcessor(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getIntegerFromFileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        char typeIndex = 65535;
        if (fileType.equals("0")) {
            typeIndex = 0;
        }
        return typeIndex != 0 ? 0 : AccountInfoPreferences.getInstance(context).getInt(keyName, 0);
    }

    public Long getLongFromFile(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName, true);
        Long value = Long.valueOf(getLongFromFileOnCurProcessor(context, fileType, keyName));
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName + " finish.", true);
        return value;
    }

    /**
     * Both stores default to 0 here, so a missing long and a stored 0 look the same to the caller.
     */
    public long getLongFromFileOnCurProcessor(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getLongFromFileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        char typeIndex = 65535;
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && fileType.equals("4")) {
                typeIndex = 1;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            return AccountInfoPreferences.getInstance(context).getLong(keyName, 0);
        }
        if (typeIndex != 1) {
            return 0;
        }
        return HeartbeatSharedPreferences.getInstance(context).getLong(keyName, 0);
    }

    public String getStringFromFile(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getStringFromFile,keyName:" + keyName, true);
        String stringFromFileOnCurProcessor = getStringFromFileOnCurProcessor(context, fileType, keyName);
        LogX.i(TAG, "getStringFromFile,keyName:" + keyName + " finish.", true);
        return stringFromFileOnCurProcessor;
    }

    public String getStringFromFileOnCurProcessor(Context context, String fileType, String keyName) {
        LogX.i(TAG, "getStringFromFileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        char typeIndex = 65535;
        // The digits do not match the indices: "0" (hash 48) gives index 0 for account info, "2"
        // (hash 50) gives index 1 for SyscUserInfoPreferences, and "1" (hash 49) gives index 2 for
        // the app-signature store. An unknown code returns "", the same as a missing key.
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode == 50 && fileType.equals("2")) {
                    typeIndex = 1;
                }
            } else if (fileType.equals("1")) {
                typeIndex = 2;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            return AccountInfoPreferences.getInstance(context).getString(keyName, "");
        }
        if (typeIndex == 1) {
            return SyscUserInfoPreferences.getInstance(context).getString(keyName, "");
        }
        if (typeIndex != 2) {
            return "";
        }
        return AppSignPreferences.getInstance(context).getString(keyName, "");
    }

    public void deleteKeyFormFile(Context context, String fileType, String keyName) {
        LogX.i(TAG, "deleteKeyFormFile,key:" + keyName, true);
        deleteKey2FileOnCurProcessor(context, fileType, keyName);
    }

    public void deleteKey2FileOnCurProcessor(Context context, String fileType, String keyName) {
        LogX.i(TAG, "deleteKey2FileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        char typeIndex = 65535;
        // Deletes accept "0", "3" (hash 51) and "4" (hash 52). "3" goes to
        // LogoutIntentManager.removeKeyFromFile rather than to a preferences store. Codes "1" and
        // "2" do nothing here, so app-signature keys must be removed through
        // deleteKeyFromAppSignFile.
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode != 51) {
                if (hashCode == 52 && fileType.equals("4")) {
                    typeIndex = 2;
                }
            } else if (fileType.equals("3")) {
                typeIndex = 1;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            AccountInfoPreferences.getInstance(context).deleteKey(keyName);
        } else if (typeIndex == 1) {
            LogoutIntentManager.getInstance(context).removeKeyFromFile(keyName);
        } else if (typeIndex != 2) {
        } else {
            HeartbeatSharedPreferences.getInstance(context).deleteKey(keyName);
        }
    }

    /**
     * This is the only delete path for the app-signature store, because
     * deleteKey2FileOnCurProcessor has no code that reaches it.
     */
    public void deleteKeyFromAppSignFile(Context context, String keyName) {
        LogX.i(TAG, "deleteKeyFromAppSignFile,keyName:" + keyName, true);
        AppSignPreferences.getInstance(context).deleteKey(keyName);
    }

    public void saveString2File(Context context, String fileType, String keyName, String value) {
        LogX.i(TAG, "saveString2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveString2FileOnCurProcessor(context, fileType, keyName, value);
    }

    public void saveString2FileOnCurProcessor(Context context, String fileType, String keyName, String value) {
        char typeIndex = 65535;
        LogX.i(TAG, "saveString2FileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        LogX.i(TAG, "valueString:" + value, false);
        // The mapping matches getStringFromFileOnCurProcessor, so a string saved under a code
        // reads back under the same code. A write with an unknown code is dropped without any
        // error.
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode == 50 && fileType.equals("2")) {
                    typeIndex = 1;
                }
            } else if (fileType.equals("1")) {
                typeIndex = 2;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            AccountInfoPreferences.getInstance(context).saveString(keyName, value);
        } else if (typeIndex == 1) {
            SyscUserInfoPreferences.getInstance(context).saveString(keyName, value);
        } else if (typeIndex != 2) {
        } else {
            AppSignPreferences.getInstance(context).saveString(keyName, value);
        }
    }

    public void saveInt2File(Context context, String fileType, String keyName, Integer value) {
        LogX.i(TAG, "saveInt2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveInt2FileOnCurProcessor(context, fileType, keyName, value);
    }

    /**
     * The value is unboxed only inside a matched branch. A null value therefore throws for types "0"
     * and "4" but passes silently for other codes.
     */
    public void saveInt2FileOnCurProcessor(Context context, String fileType, String keyName, Integer value) {
        LogX.i(TAG, "saveInt2FileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        char typeIndex = 65535;
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && fileType.equals("4")) {
                typeIndex = 1;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            LogX.i(TAG, "valueInt:" + value, false);
            AccountInfoPreferences.getInstance(context).saveInt(keyName, value.intValue());
        } else if (typeIndex != 1) {
        } else {
            LogX.i(TAG, "valueInteger:" + value, false);
            HeartbeatSharedPreferences.getInstance(context).saveInt(keyName, value.intValue());
        }
    }

    public void saveInteger2File(Context context, String fileType, String keyName, Integer value) {
        LogX.i(TAG, "saveInteger2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveInteger2FileOnCurProcessor(context, fileType, keyName, value);
    }

    public void saveInteger2FileOnCurProcessor(Context context, String fileType, String keyName, Integer value) {
        LogX.i(TAG, "saveInteger2FileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        // Only "0" is accepted. Because value is unboxed after this check, a null value throws
        // only when the code is "0".
        if (!fileType.equals("0")) {
            return;
        }
        LogX.i(TAG, "valueInt:" + value, false);
        AccountInfoPreferences.getInstance(context).saveInt(keyName, value.intValue());
    }

    public void saveLong2File(Context context, String fileType, String keyName, Long value) {
        LogX.i(TAG, "saveLong2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveLong2FileOnCurProcessor(context, fileType, keyName, value);
    }

    /**
     * The same null rule applies as for saveInt2FileOnCurProcessor: value is unboxed only when the
     * type matches.
     */
    public void saveLong2FileOnCurProcessor(Context context, String fileType, String keyName, Long value) {
        LogX.i(TAG, "saveLong2FileOnCurProcessor,fileType:" + fileType + ",keyName:" + keyName, true);
        char typeIndex = 65535;
        int hashCode = fileType.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && fileType.equals("4")) {
                typeIndex = 1;
            }
        } else if (fileType.equals("0")) {
            typeIndex = 0;
        }
        if (typeIndex == 0) {
            LogX.i(TAG, "valueLong:" + value, false);
            AccountInfoPreferences.getInstance(context).saveLong(keyName, value.longValue());
        } else if (typeIndex != 1) {
        } else {
            LogX.i(TAG, "valueLong:" + value, false);
            HeartbeatSharedPreferences.getInstance(context).saveLong(keyName, value.longValue());
        }
    }

    /**
     * tag appears only in the log lines and is not passed on.
     */
    public ArrayList<String> getStringListFormFile(Context context, String tag, String fileType, String keyName) {
        LogX.i(TAG, "getStringListFormFile,tag:" + tag, true);
        ArrayList<String> stringListFromFileOnCurProcessor = getStringListFromFileOnCurProcessor(context, fileType, keyName);
        LogX.i(TAG, "getStringListFormFile,tag:" + tag + " finish.", true);
        return stringListFromFileOnCurProcessor;
    }

    public ArrayList<String> getStringListFromFileOnCurProcessor(Context context, String fileType, String keyName) {
        LogX.i(TAG, "fileType:" + fileType + ",keyName:" + keyName, true);
        // Only "3" reaches LogoutIntentManager. Other codes get a new empty list instead of null,
        // so callers can iterate over the result without a null check.
        if (!fileType.equals("3")) {
            return new ArrayList<>();
        }
        // keyName is parsed as an int through Util.parseIntValue, with -1000 given as the fallback
        // argument.
        return LogoutIntentManager.getInstance(context).getIntentJsonList(Util.parseIntValue(keyName, -1000));
    }
}
