/*
 * Routes single-key reads, writes and deletes to one of several preference stores, chosen by a
 * string file-type code: "0" AccountInfoPreferences, "1" AppSignPreferences, "2"
 * SyscUserInfoPreferences, "4" HeartbeatSharedPreferences, and "3" the LogoutIntentManager intent
 * list. Each public ...File method only logs and delegates to its ...OnCurProcessor counterpart,
 * which holds the switch; a code that a method's switch does not handle returns a default value on
 * reads and does nothing on writes and deletes. Because every switch is on a String, a null
 * keyFileType throws NullPointerException. Separately, getBundleFormPersistent queries
 * HwIDPersistentDataUseCase on a background handler and blocks for up to one second while a
 * callback fills a Bundle.
 */
package com.huawei.hwid.common.sp;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.cloudsettings.LogoutIntentManager;
import com.huawei.hwid.common.usecase.HwIDPersistentDataUseCase;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.Util;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PersistentPreferenceDataHelper {
    public static final String TAG = "PersistentPreferenceDataHelper";
    /**
     * Handler bound to the backend thread-pool scheduler; getBundleFormPersistent submits its use
     * case here, so that work runs off the calling thread.
     */
    public UseCaseHandler mBackendUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstanceBackend());
    public static volatile PersistentPreferenceDataHelper instance = null;

    /**
     * Unlike the preference classes' getInstance methods, this takes the class lock on every call
     * rather than checking the field first, so every caller pays for synchronization but sees one
     * instance.
     */
    public static PersistentPreferenceDataHelper getInstance() {
        synchronized (PersistentPreferenceDataHelper.class) {
            if (instance == null) {
                instance = new PersistentPreferenceDataHelper();
            }
            return instance;
        }
    }

    /**
     * Bridges the asynchronous use case back to a blocking caller: it writes results into the
     * caller-owned Bundle and always releases the latch. Counting down on error as well as on
     * success lets the waiting thread return at once instead of sitting out the full timeout.
     */
    private static class GetFromPersistentCallback implements UseCase.UseCaseCallback {
        public final Bundle retBundle;
        public final CountDownLatch latch;

        public GetFromPersistentCallback(Bundle bundle, CountDownLatch countDownLatch) {
            this.retBundle = bundle;
            this.latch = countDownLatch;
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "GetFromPersistentCallback onError.", true);
            latch.countDown();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetFromPersistentCallback onSuccess.", true);
            // A null result leaves retBundle empty. Missing keys fall back to Bundle defaults, so
            // a result holding only "key_value_string" yields int 0, long 0 and a null list in
            // retBundle.
            if (bundle != null) {
                int valueInt = bundle.getInt("key_value_int");
                String valueString = bundle.getString("key_value_string");
                long valueLong = bundle.getLong("key_value_long");
                ArrayList<String> valueStringList = bundle.getStringArrayList("key_value_string_list");
                retBundle.putInt ("key_value_int", valueInt);
                retBundle.putString("key_value_string", valueString);
                retBundle.putLong("key_value_long", valueLong);
                retBundle.putStringArrayList("key_value_string_list", valueStringList);

            }
            latch.countDown();
        }
    }

    /**
     * Packs the file type, key name and key type into a ContentValues query, passes it with the
     * tag and 0 to the use case's RequestValues, then waits on a one-count latch that the callback
     * releases.
     */
    private Bundle getBundleFormPersistent(String tag, String keyFileType, String keyName, String keyType) {
        LogX.i(TAG, "getBundleFormPersistent", true);
        Bundle bundle = new Bundle();
        CountDownLatch latch = new CountDownLatch(1);
        ContentValues persistentQueryCondition = new ContentValues();
        persistentQueryCondition.put("key_file_type", keyFileType);
        persistentQueryCondition.put("key_name", keyName);
        persistentQueryCondition.put("key_type", keyType);
        mBackendUseCaseHandler.execute(new HwIDPersistentDataUseCase(),
                new HwIDPersistentDataUseCase.RequestValues(
                        tag, 0, persistentQueryCondition),
                new GetFromPersistentCallback(bundle, latch));

        // The method returns the same Bundle whether or not the latch fired, so on timeout,
        // interruption or onError the caller gets an empty Bundle and can only tell by missing
        // keys.
        boolean awaitResult = false;
        try {
            awaitResult = latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogX.e(TAG, "InterruptedException", true);
        }
        LogX.i(TAG, "getBundleFormPersistent,awaitResult:" + awaitResult, true);
        return bundle;
    }

    /**
     * Returns the int read by getIntFromFileOnCurProcessor, boxed as Integer; it never returns
     * null, since that method returns a primitive.
     */
    public Integer getIntFromFile(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getIntFromFile,keyName:" + keyName, true);
        Integer intValue = getIntFromFileOnCurProcessor(context, keyFileType, keyName);
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName + " finish.", true);
        return intValue;
    }

    /**
     * Reads through getIntegerFromFileOnCurProcessor, which handles only code "0", unlike
     * getIntFromFile, which also reads code "4".
     */
    public int getIntegerFromFile(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getIntegerFromFile,keyName:" + keyName, true);
        Integer intValue = getIntegerFromFileOnCurProcessor(context, keyFileType, keyName);
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName + " finish.", true);
        return intValue;
    }

    public Long getLongFromFile(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName, true);
        Long longValue = getLongFromFileOnCurProcessor(context, keyFileType, keyName);
        LogX.i(TAG, "getLongFromFile,keyName:" + keyName + " finish.", true);
        return longValue;
    }

    public String getStringFromFile(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getStringFromFile,keyName:" + keyName, true);
        String stringValue = getStringFromFileOnCurProcessor(context, keyFileType, keyName);
        LogX.i(TAG, "getStringFromFile,keyName:" + keyName + " finish.", true);
        return stringValue;
    }

    /**
     * The tag is used only in log lines here; only keyFileType and keyName select the value.
     */
    public ArrayList<String> getStringListFormFile(Context context, String tag, String keyFileType, String keyName) {
        LogX.i(TAG, "getStringListFormFile,tag:" + tag, true);
        ArrayList<String> stringListValue = getStringListFromFileOnCurProcessor(context, keyFileType, keyName);
        LogX.i(TAG, "getStringListFormFile,tag:" + tag + " finish.", true);
        return stringListValue;
    }

    public ArrayList<String> getStringListFromFileOnCurProcessor(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "fileType:" + keyFileType + ",keyName:" + keyName, true);
        ArrayList<String> stringValueList;
        switch (keyFileType) {
            case "3":
                // For code "3" the key name carries a numeric task id, and -1000 is passed as the
                // fallback when it does not parse; the resulting int is what LogoutIntentManager
                // is queried with.
                int keyTaskId = Util.parseIntValue(keyName, -1000);
                stringValueList = LogoutIntentManager.getInstance(context).getIntentJsonList(keyTaskId);
                break;
            default:
                // Any other code yields a new empty list.
                stringValueList = new ArrayList<>();
                break;
        }
        return stringValueList;
    }

    /**
     * Only code "0" reads a value, defaulting to 0 when the key is absent; every other code also
     * yields 0.
     */
    public int getIntegerFromFileOnCurProcessor(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getIntegerFromFileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        int integerValue = 0;
        switch (keyFileType) {
            case "0":
                integerValue = AccountInfoPreferences.getInstance(context).getInt(keyName, 0);
                break;
            default:
                break;
        }
        return integerValue;
    }

    public int getIntFromFileOnCurProcessor(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getLongFromFileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        int intValue = 0;
        switch (keyFileType) {
            case "0":
                intValue = AccountInfoPreferences.getInstance(context).getInt(keyName, 0);
                break;
            case "4":

                // A missing heartbeat key reads as -1, while a missing account-info key or an
                // unhandled code reads as 0, so callers can tell an absent heartbeat value from a
                // stored zero.
                intValue = HeartbeatSharedPreferences.getInstance(context).getInt(keyName, -1);
                break;
            default:
                break;
        }
        return intValue;
    }

    /**
     * Codes "0" and "4" read a long with default 0L; any other code also returns 0, so a stored 0
     * and a missing key look the same.
     */
    public long getLongFromFileOnCurProcessor(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getLongFromFileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        long longValue = 0;
        switch (keyFileType) {
            case "0":
                longValue = AccountInfoPreferences.getInstance(context).getLong(keyName, 0L);
                break;
            case "4":
                longValue = HeartbeatSharedPreferences.getInstance(context).getLong(keyName, 0L);
                break;
            default:
                break;
        }
        return longValue;
    }

    /**
     * String reads cover codes "0", "1" and "2", the same set saveString2FileOnCurProcessor
     * writes, each defaulting to an empty string; other codes also return an empty string.
     */
    public String getStringFromFileOnCurProcessor(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "getStringFromFileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        String stringValue = "";
        switch (keyFileType) {
            case "0":
                stringValue = AccountInfoPreferences.getInstance(context).getString(keyName, "");
                break;
            case "1":
                stringValue = AppSignPreferences.getInstance(context).getString(keyName, "");
                break;
            case "2":
                stringValue = SyscUserInfoPreferences.getInstance(context).getString(keyName, "");
                break;
            default:
                break;
        }
        return stringValue;
    }

    /**
     * Wrapper that writes only for code "0", through saveInteger2FileOnCurProcessor.
     */
    public void saveInteger2File(Context context, String keyFileType, String keyName, Integer valueInteger) {
        LogX.i(TAG, "saveInteger2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveInteger2FileOnCurProcessor(context, keyFileType, keyName, valueInteger);
    }

    /**
     * Wrapper that writes for codes "0" and "4", through saveInt2FileOnCurProcessor.
     */
    public void saveInt2File(Context context, String keyFileType, String keyName, Integer valueInt) {
        LogX.i(TAG, "saveInt2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveInt2FileOnCurProcessor(context, keyFileType, keyName, valueInt);
    }

    public void saveLong2File(Context context, String keyFileType, String keyName, Long valueLong) {
        LogX.i(TAG, "saveLong2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveLong2FileOnCurProcessor(context, keyFileType, keyName, valueLong);
    }

    /**
     * Deletes support codes "0", "4" and "3"; for "3" the raw key name is passed to
     * removeKeyFromFile, whereas the list read for "3" first parses the name to an int.
     */
    public void deleteKeyFormFile(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "deleteKeyFormFile,key:" + keyName, true);
        deleteKey2FileOnCurProcessor(context, keyFileType, keyName);
    }

    /**
     * Heartbeat ("4") and account-info ("0") stores both accept ints here; the value is logged
     * with the false flag, unlike the key logs, which pass true.
     */
    public void saveInt2FileOnCurProcessor(Context context, String keyFileType, String keyName, Integer valueInteger) {
        LogX.i(TAG, "saveInt2FileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        switch (keyFileType) {
            case "4":
                LogX.i(TAG, "valueInteger:" + valueInteger, false);
                HeartbeatSharedPreferences.getInstance(context).saveInt(keyName, valueInteger);
                break;
            case "0":
                LogX.i(TAG, "valueInt:" + valueInteger, false);
                AccountInfoPreferences.getInstance(context).saveInt(keyName, valueInteger);
                break;
            default:
                break;
        }
    }

    /**
     * Narrower than saveInt2FileOnCurProcessor: only the account-info store ("0") is written;
     * other codes, including "4", are ignored.
     */
    public void saveInteger2FileOnCurProcessor(Context context, String keyFileType, String keyName, Integer valueInteger) {
        LogX.i(TAG, "saveInteger2FileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        switch (keyFileType) {
            case "0":
                LogX.i(TAG, "valueInt:" + valueInteger, false);
                AccountInfoPreferences.getInstance(context).saveInt(keyName, valueInteger);
                break;
            default:
                break;
        }

    }

    public void deleteKey2FileOnCurProcessor(Context context, String keyFileType, String keyName) {
        LogX.i(TAG, "deleteKey2FileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        switch (keyFileType) {
            case "0":
                AccountInfoPreferences.getInstance(context).deleteKey(keyName);
                break;
            case "4":
                HeartbeatSharedPreferences.getInstance(context).deleteKey(keyName);
                break;
            case "3":
                LogoutIntentManager.getInstance(context).removeKeyFromFile(keyName);
                break;
            default:
                break;
        }
    }

    public void saveString2File(Context context, String keyFileType, String keyName, String valueString) {
        LogX.i(TAG, "saveString2File,keyName:" + keyName, true);
        LogX.i(TAG, "in persistent ,directory save", true);
        saveString2FileOnCurProcessor(context, keyFileType, keyName, valueString);
    }

    /**
     * Long writes mirror the long reads: codes "0" and "4" are stored, and every other code is
     * silently dropped.
     */
    public void saveLong2FileOnCurProcessor(Context context, String keyFileType, String keyName, Long valueLong) {
        LogX.i(TAG, "saveLong2FileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        switch (keyFileType) {
            case "0":
                LogX.i(TAG, "valueLong:" + valueLong, false);
                AccountInfoPreferences.getInstance(context).saveLong(keyName, valueLong);
                break;
            case "4":
                LogX.i(TAG, "valueLong:" + valueLong, false);
                HeartbeatSharedPreferences.getInstance(context).saveLong(keyName, valueLong);
                break;
            default:
                break;
        }
    }

    /**
     * A value saved under "0", "1" or "2" here is read back by getStringFromFileOnCurProcessor
     * with the same code; other codes store nothing.
     */
    public void saveString2FileOnCurProcessor(Context context, String keyFileType, String keyName, String valueString) {
        LogX.i(TAG, "saveString2FileOnCurProcessor,fileType:" + keyFileType + ",keyName:" + keyName, true);
        LogX.i(TAG, "valueString:" + valueString, false);
        switch (keyFileType) {
            case "0":
                AccountInfoPreferences.getInstance(context).saveString(keyName, valueString);
                break;
            case "1":
                AppSignPreferences.getInstance(context).saveString(keyName, valueString);
                break;
            case "2":
                SyscUserInfoPreferences.getInstance(context).saveString(keyName, valueString);
                break;
            default:
                break;
        }
    }
}
