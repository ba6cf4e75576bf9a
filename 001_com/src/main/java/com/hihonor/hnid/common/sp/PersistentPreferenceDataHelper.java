package com.hihonor.hnid.common.sp;

import android.content.Context;

import com.hihonor.hnid.common.cloudsettings.LogoutIntentManager;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * Routes typed reads, writes and deletes to a backing preference store chosen by a one-character
 * file-type code. Each operation accepts its own set of codes, and any other code is ignored or
 * returns a default. The type code must not be null, because every dispatch calls a method on it.
 */
public class PersistentPreferenceDataHelper {
    private static final String TAG = "PersistentPreferenceDataHelper";
    private static volatile PersistentPreferenceDataHelper instance;

    private PersistentPreferenceDataHelper() {
    }

    /**
     * Locks on every call, not only on first creation, so all threads get the same instance.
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

    /**
     * Boxes the result of the current-process read. The value is never null, because an unknown
     * type yields 0.
     */
    public Integer getIntFromFile(Context context, String str, String str2) {
        LogX.i(TAG, "getIntFromFile,keyName:" + str2, true);
        Integer valueOf = Integer.valueOf(getIntFromFileOnCurProcessor(context, str, str2));
        LogX.i(TAG, "getLongFromFile,keyName:" + str2 + " finish.", true);
        return valueOf;
    }

    public int getIntFromFileOnCurProcessor(Context context, String str, String str2) {
        LogX.i(TAG, "getLongFromFileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        // 65535 is the char value meaning "no type matched". The hash check is only a quick
        // filter, and equals confirms the match because different strings can share a hash. For
        // example, "0".hashCode() is 48 and "4".hashCode() is 52.
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && str.equals("4")) {
                c = 1;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            return AccountInfoPreferences.getInstance(context).getInt(str2, 0);
        }
        if (c != 1) {
            return 0;
        }
        // For a missing key, type "4" returns -1, type "0" returns 0, and an unknown type also
        // returns 0. A caller that needs to tell "missing" from a stored zero must know which type
        // it used.
        return HeartbeatSharedPreferences.getInstance(context).getInt(str2, -1);
    }

    public int getIntegerFromFile(Context context, String str, String str2) {
        LogX.i(TAG, "getIntegerFromFile,keyName:" + str2, true);
        int intValue = Integer.valueOf(getIntegerFromFileOnCurProcessor(context, str, str2)).intValue();
        LogX.i(TAG, "getLongFromFile,keyName:" + str2 + " finish.", true);
        return intValue;
    }

    /**
     * Only type "0" is served here. Every other code returns 0.
     */
    public int getIntegerFromFileOnCurProcessor(Context context, String str, String str2) {
        LogX.i(TAG, "getIntegerFromFileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        char c = 65535;
        if (str.equals("0")) {
            c = 0;
        }
        return c != 0 ? 0 : AccountInfoPreferences.getInstance(context).getInt(str2, 0);
    }

    public Long getLongFromFile(Context context, String str, String str2) {
        LogX.i(TAG, "getLongFromFile,keyName:" + str2, true);
        Long valueOf = Long.valueOf(getLongFromFileOnCurProcessor(context, str, str2));
        LogX.i(TAG, "getLongFromFile,keyName:" + str2 + " finish.", true);
        return valueOf;
    }

    /**
     * A missing key returns 0 for both stores.
     */
    public long getLongFromFileOnCurProcessor(Context context, String str, String str2) {
        LogX.i(TAG, "getLongFromFileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && str.equals("4")) {
                c = 1;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            return AccountInfoPreferences.getInstance(context).getLong(str2, 0);
        }
        if (c != 1) {
            return 0;
        }
        return HeartbeatSharedPreferences.getInstance(context).getLong(str2, 0);
    }

    public String getStringFromFile(Context context, String str, String str2) {
        LogX.i(TAG, "getStringFromFile,keyName:" + str2, true);
        String stringFromFileOnCurProcessor = getStringFromFileOnCurProcessor(context, str, str2);
        LogX.i(TAG, "getStringFromFile,keyName:" + str2 + " finish.", true);
        return stringFromFileOnCurProcessor;
    }

    /**
     * Type "0" maps to account info, "2" to SyscUserInfoPreferences and "1" to app sign. Any other
     * code returns an empty string, never null.
     */
    public String getStringFromFileOnCurProcessor(Context context, String str, String str2) {
        LogX.i(TAG, "getStringFromFileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode == 50 && str.equals("2")) {
                    c = 1;
                }
            } else if (str.equals("1")) {
                c = 2;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            return AccountInfoPreferences.getInstance(context).getString(str2, "");
        }
        if (c == 1) {
            return SyscUserInfoPreferences.getInstance(context).getString(str2, "");
        }
        if (c != 2) {
            return "";
        }
        return AppSignPreferences.getInstance(context).getString(str2, "");
    }

    public void deleteKeyFormFile(Context context, String str, String str2) {
        LogX.i(TAG, "deleteKeyFormFile,key:" + str2, true);
        deleteKey2FileOnCurProcessor(context, str, str2);
    }

    /**
     * Type "3" is handled by LogoutIntentManager, not a preference store. Codes other than "0",
     * "3" and "4" do nothing.
     */
    public void deleteKey2FileOnCurProcessor(Context context, String str, String str2) {
        LogX.i(TAG, "deleteKey2FileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode != 51) {
                if (hashCode == 52 && str.equals("4")) {
                    c = 2;
                }
            } else if (str.equals("3")) {
                c = 1;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            AccountInfoPreferences.getInstance(context).deleteKey(str2);
        } else if (c == 1) {
            LogoutIntentManager.getInstance(context).removeKeyFromFile(str2);
        } else if (c != 2) {
        } else {
            HeartbeatSharedPreferences.getInstance(context).deleteKey(str2);
        }
    }

    public void deleteKeyFromAppSignFile(Context context, String str) {
        LogX.i(TAG, "deleteKeyFromAppSignFile,keyName:" + str, true);
        AppSignPreferences.getInstance(context).deleteKey(str);
    }

    public void saveString2File(Context context, String str, String str2, String str3) {
        LogX.i(TAG, "saveString2File,keyName:" + str2, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveString2FileOnCurProcessor(context, str, str2, str3);
    }

    /**
     * The type mapping matches getStringFromFileOnCurProcessor, so whatever is saved under a type
     * reads back with the same type. Writes with any other code are dropped without notice.
     */
    public void saveString2FileOnCurProcessor(Context context, String str, String str2, String str3) {
        char c = 65535;
        LogX.i(TAG, "saveString2FileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        LogX.i(TAG, "valueString:" + str3, false);
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode == 50 && str.equals("2")) {
                    c = 1;
                }
            } else if (str.equals("1")) {
                c = 2;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            AccountInfoPreferences.getInstance(context).saveString(str2, str3);
        } else if (c == 1) {
            SyscUserInfoPreferences.getInstance(context).saveString(str2, str3);
        } else if (c != 2) {
        } else {
            AppSignPreferences.getInstance(context).saveString(str2, str3);
        }
    }

    public void saveInt2File(Context context, String str, String str2, Integer num) {
        LogX.i(TAG, "saveInt2File,keyName:" + str2, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveInt2FileOnCurProcessor(context, str, str2, num);
    }

    /**
     * The value is unboxed only inside a matched branch. A null num therefore throws for types "0"
     * and "4" but passes silently for other codes.
     */
    public void saveInt2FileOnCurProcessor(Context context, String str, String str2, Integer num) {
        LogX.i(TAG, "saveInt2FileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && str.equals("4")) {
                c = 1;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            LogX.i(TAG, "valueInt:" + num, false);
            AccountInfoPreferences.getInstance(context).saveInt(str2, num.intValue());
        } else if (c != 1) {
        } else {
            LogX.i(TAG, "valueInteger:" + num, false);
            HeartbeatSharedPreferences.getInstance(context).saveInt(str2, num.intValue());
        }
    }

    public void saveInteger2File(Context context, String str, String str2, Integer num) {
        LogX.i(TAG, "saveInteger2File,keyName:" + str2, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveInteger2FileOnCurProcessor(context, str, str2, num);
    }

    /**
     * Narrower than saveInt2FileOnCurProcessor: type "4" is not accepted here.
     */
    public void saveInteger2FileOnCurProcessor(Context context, String str, String str2, Integer num) {
        LogX.i(TAG, "saveInteger2FileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        if (!str.equals("0")) {
            return;
        }
        LogX.i(TAG, "valueInt:" + num, false);
        AccountInfoPreferences.getInstance(context).saveInt(str2, num.intValue());
    }

    public void saveLong2File(Context context, String str, String str2, Long l) {
        LogX.i(TAG, "saveLong2File,keyName:" + str2, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveLong2FileOnCurProcessor(context, str, str2, l);
    }

    /**
     * The same null rule applies as for saveInt2FileOnCurProcessor: l is unboxed only when the
     * type matches.
     */
    public void saveLong2FileOnCurProcessor(Context context, String str, String str2, Long l) {
        LogX.i(TAG, "saveLong2FileOnCurProcessor,fileType:" + str + ",keyName:" + str2, true);
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode == 52 && str.equals("4")) {
                c = 1;
            }
        } else if (str.equals("0")) {
            c = 0;
        }
        if (c == 0) {
            LogX.i(TAG, "valueLong:" + l, false);
            AccountInfoPreferences.getInstance(context).saveLong(str2, l.longValue());
        } else if (c != 1) {
        } else {
            LogX.i(TAG, "valueLong:" + l, false);
            HeartbeatSharedPreferences.getInstance(context).saveLong(str2, l.longValue());
        }
    }

    /**
     * The first argument is used only in log lines. The file type and key are the second and third
     * arguments.
     */
    public ArrayList<String> getStringListFormFile(Context context, String str, String str2, String str3) {
        LogX.i(TAG, "getStringListFormFile,tag:" + str, true);
        ArrayList<String> stringListFromFileOnCurProcessor = getStringListFromFileOnCurProcessor(context, str2, str3);
        LogX.i(TAG, "getStringListFormFile,tag:" + str + " finish.", true);
        return stringListFromFileOnCurProcessor;
    }

    public ArrayList<String> getStringListFromFileOnCurProcessor(Context context, String str, String str2) {
        LogX.i(TAG, "fileType:" + str + ",keyName:" + str2, true);
        // Any type other than "3" returns a new empty list, never null.
        if (!str.equals("3")) {
            return new ArrayList<>();
        }
        // The key is parsed as an int, with -1000 given as the fallback.
        return LogoutIntentManager.getInstance(context).getIntentJsonList(Util.parseIntValue(str2, -1000));
    }
}
