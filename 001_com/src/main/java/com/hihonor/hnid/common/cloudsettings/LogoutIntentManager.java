/*
 * Singleton that stores per-package logout intents, each as a JSON record (package, Base64 intent,
 * priority, flag) in a preferences store. The record key is the priority followed by the flag.
 * saveIntent checks whether the key is taken by another package, then starts a signature check
 * that writes the record asynchronously, and only on a match. updateIntent and
 * updateIntentWithFlag do the write, and a priority of zero or below means "delete this package's
 * entries". getIntentList and getIntentJsonList read every record back and filter it by flag. The
 * 4UI variants read and delete through PersistentPreferenceDataHelper instead.
 */
package com.hihonor.hnid.common.cloudsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.SignCheckCallback;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.LogoutIntent;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.LogoutIntentPreferences;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogoutIntentManager {
    /**
     * Flag written by the no-flag saveIntent path, so its records use the key priority + "0".
     */
    public static final int DEFAULT_FLAG = 0;
    private static final String JSON_FLAG = "flag";
    public static final int JSON_FLAG_1 = 1;
    public static final int JSON_FLAG_2 = 2;
    /**
     * Passed as listType, it turns off flag filtering in the list readers. It is never written as
     * a stored flag.
     */
    public static final int JSON_FLAG_ALL = -1;
    private static final String JSON_INTENT = "intent";
    private static final String JSON_PACKAGE_NAME = "packageName";
    private static final String JSON_PRIORITY = "priority";
    private static final String TAG = "LogoutIntentManager";
    private static final String XML_NAME = "LogoutIntents";
    private static LogoutIntentManager mInstance = null;
    /**
     * Orders by ascending priority. Collections.sort is stable, so records with equal priority
     * keep the order in which the store's map produced them.
     */
    private static Comparator<LogoutIntent> comparator = new Comparator<LogoutIntent>() {
        @Override
        public int compare(LogoutIntent first, LogoutIntent second) {
            if (first.getPriority() < second.getPriority()) {
                return -1;
            }
            return first.getPriority() > second.getPriority() ? 1 : 0;
        }
    };
    /**
     * Pending arguments of the latest saveIntent call. checkSign reads them, and they are shared
     * by all callers of the singleton.
     */
    private int mFlag;
    private Intent mIntent;
    private Context mContext;
    private String mPackageName;
    private int mPriority;

    private LogoutIntentManager(Context context) {
        this.mContext = context;
    }

    /**
     * Starts a signature check for package packageName. On a match the pending fields are stored through
     * updateIntentWithFlag when isWithFlag is true, otherwise through updateIntent. On no match nothing is
     * stored.
     */
    private void checkSign(final String packageName, final boolean isWithFlag) {
        LogX.i(TAG, "checkSign", true);
        final String pendingPackageName = this.mPackageName;
        final Intent pendingIntent = this.mIntent;
        final int pendingPriority = this.mPriority;
        final int pendingFlag = this.mFlag;
        // The check uses the site id of the cached account. Its result arrives through the
        // callback, after saveIntent has already returned.
        new AuthBySign(this.mContext, packageName, true, HnIDMemCache.getInstance(this.mContext).getHnAccount().getSiteIdByAccount(), new SignCheckCallback(packageName, this.mContext) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(LogoutIntentManager.TAG, "onSignMatched", true);
                // The pending fields are copied when the check starts, so a later saveIntent call
                // does not change what gets stored here.
                if (isWithFlag) {
                    LogoutIntentManager.this.updateIntentWithFlag(pendingPackageName, pendingIntent, pendingPriority, pendingFlag);
                    return;
                }
                LogoutIntentManager.this.updateIntent(pendingPackageName, pendingIntent, pendingPriority);
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(LogoutIntentManager.TAG, "onSignNotMatched", true);
                super.onSignNotMatched(bundle);
            }
        }).startCheck(true);
    }

    /**
     * Targets every entry of this package, whatever its flag, using the key built from the
     * priority and flag (removeIntent with isWithFlag true).
     */
    private void deleteIntent(String packageName) {
        // Example: a record of this package with priority 5 and flag 2 is removed by deleting key
        // "52".
        ArrayList<LogoutIntent> intentList = getIntentList(JSON_FLAG_ALL);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent savedIntent = it.next();
                if (savedIntent.getPackageName().equals(packageName)) {
                    removeIntent(savedIntent, true);
                }
            }
        }
    }

    /**
     * Makes three passes, for flags 0, 1 and 2. Each pass removes this package's records under the
     * key priority + flag, so records with any other flag value stay.
     */
    private void deleteIntentFlag(String packageName) {
        ArrayList<LogoutIntent> intentList = getIntentList(DEFAULT_FLAG);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent savedIntent = it.next();
                if (savedIntent.getPackageName().equals(packageName)) {
                    removeIntent(savedIntent, true);
                }
            }
        }
        ArrayList<LogoutIntent> intentList2 = getIntentList(JSON_FLAG_1);
        if (intentList2.size() > 0) {
            Iterator<LogoutIntent> it2 = intentList2.iterator();
            while (it2.hasNext()) {
                LogoutIntent savedIntent = it2.next();
                if (savedIntent.getPackageName().equals(packageName)) {
                    removeIntent(savedIntent, true);
                }
            }
        }
        ArrayList<LogoutIntent> intentList3 = getIntentList(JSON_FLAG_2);
        if (intentList3.size() > 0) {
            Iterator<LogoutIntent> it3 = intentList3.iterator();
            while (it3.hasNext()) {
                LogoutIntent savedIntent = it3.next();
                if (savedIntent.getPackageName().equals(packageName)) {
                    removeIntent(savedIntent, true);
                }
            }
        }
    }

    /**
     * The context from the first call is kept for good, and contexts passed later are ignored.
     */
    public static synchronized LogoutIntentManager getInstance(Context context) {
        LogoutIntentManager logoutIntentManager;
        synchronized (LogoutIntentManager.class) {
            if (mInstance == null) {
                mInstance = new LogoutIntentManager(context);
            }
            logoutIntentManager = mInstance;
        }
        return logoutIntentManager;
    }

    /**
     * Looks up the key built from the priority and flag 0, where updateIntent stores.
     */
    private boolean hasSamePriority(int priority) {
        return hasSamePriority(priority, DEFAULT_FLAG);
    }

    /**
     * True when this package already has an entry at this priority, whatever its flag.
     */
    private boolean hasSavedIntent(String packageName, Intent intent, int priority) {
        ArrayList<LogoutIntent> intentList = getIntentList(JSON_FLAG_ALL);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent savedIntent = it.next();
                if (priority == savedIntent.getPriority() && savedIntent.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every record of the package, whatever its flag, before any write. So after this call
     * the package holds at most one flag-0 record.
     */
    private void updateIntent(String packageName, Intent intent, int priority) {
        deleteIntent(packageName);
        // A priority of zero or below stores nothing, so the call acts only as a delete.
        if (priority > 0) {
            String base64Str = LogoutIntent.toBase64Str(intent);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(JSON_PACKAGE_NAME, packageName);
                jsonObject.put(JSON_INTENT, base64Str);
                jsonObject.put(JSON_PRIORITY, priority);
                jsonObject.put(JSON_FLAG, DEFAULT_FLAG);
                // Example: priority 5 is stored under key "50" and overwrites whatever was already
                // there.
                LogoutIntentPreferences.getInstance(this.mContext).saveString(String.valueOf(priority) + String.valueOf(DEFAULT_FLAG), jsonObject.toString());
            } catch (JSONException unused) {
                LogX.e(TAG, "saveIntent fail", true);
            }
        }
    }

    /**
     * Unlike updateIntent, a positive priority does not delete first. The package's records at
     * other priorities or flags stay.
     */
    private void updateIntentWithFlag(String packageName, Intent intent, int priority, int flag) {
        if (priority <= 0) {
            deleteIntentFlag(packageName);
            return;
        }
        String base64Str = LogoutIntent.toBase64Str(intent);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_PACKAGE_NAME, packageName);
            jsonObject.put(JSON_INTENT, base64Str);
            jsonObject.put(JSON_PRIORITY, priority);
            jsonObject.put(JSON_FLAG, flag);
            // Example: priority 7 with flag 2 is written to key "72". A record already under that
            // key is replaced.
            LogoutIntentPreferences.getInstance(this.mContext).saveString(String.valueOf(priority) + String.valueOf(flag), jsonObject.toString());
        } catch (JSONException unused) {
            LogX.e(TAG, "saveIntent fail", true);
        }
    }

    /**
     * Returns the raw JSON strings, unsorted, in the store's map order. Values that are not
     * strings, that don't parse or that have no flag field are logged and skipped.
     */
    public ArrayList<String> getIntentJsonList(int listType) {
        LogX.i(TAG, "getIntentJsonList,listType：" + listType, true);
        ArrayList<String> jsonList = new ArrayList<>();
        Map<String, ?> allMap = LogoutIntentPreferences.getInstance(this.mContext).getAllMap();
        if (allMap == null) {
            return jsonList;
        }
        for (Object value : allMap.values()) {
            if (!(value instanceof String)) {
                LogX.e(TAG, "jsonStr not instanceof String", true);
            } else {
                try {
                    String jsonStr = (String) value;
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (!jsonObject.has(JSON_FLAG)) {
                        LogX.e(TAG, "!jsonObj.has(JSON_FLAG)", true);
                    } else {
                        LogX.i(TAG, "json_flag is:" + jsonObject.getInt(JSON_FLAG), true);
                        // With -1 every flagged record is kept. Otherwise only records whose flag
                        // equals listType are kept.
                        if (JSON_FLAG_ALL == listType) {
                            jsonList.add(jsonStr);
                        } else if (jsonObject.getInt(JSON_FLAG) == listType) {
                            jsonList.add(jsonStr);
                        }
                    }
                } catch (JSONException unused) {
                    LogX.e(TAG, "getIntentJsonList JSONException exception." + listType, true);
                }
            }
        }
        return jsonList;
    }

    /**
     * Same filter as getIntentJsonList, but each record is parsed into a LogoutIntent and the
     * result is sorted by priority.
     */
    public ArrayList<LogoutIntent> getIntentList(int listType) {
        LogX.i(TAG, "getIntentList,listType：" + listType, true);
        ArrayList<LogoutIntent> intents = new ArrayList<>();
        Map<String, ?> allMap = LogoutIntentPreferences.getInstance(this.mContext).getAllMap();
        if (allMap == null) {
            return intents;
        }
        for (Object value : allMap.values()) {
            if (!(value instanceof String)) {
                LogX.e(TAG, "jsonStr not instanceof String", true);
            } else {
                try {
                    LogoutIntent logoutIntent = new LogoutIntent();
                    // The package, intent and priority are read before the flag check. If any of
                    // them is missing, a JSONException is thrown and the record is skipped.
                    JSONObject jsonObject = new JSONObject(String.valueOf(value));
                    logoutIntent.setPackageName(jsonObject.getString(JSON_PACKAGE_NAME));
                    logoutIntent.setIntent(jsonObject.getString(JSON_INTENT));
                    logoutIntent.setPriority(jsonObject.getInt(JSON_PRIORITY));
                    if (!jsonObject.has(JSON_FLAG)) {
                        LogX.e(TAG, "!jsonObj.has(JSON_FLAG)", true);
                    } else {
                        LogX.i(TAG, "json_flag is:" + jsonObject.getInt(JSON_FLAG), true);
                        if (JSON_FLAG_ALL == listType) {
                            logoutIntent.setFlag(jsonObject.getInt(JSON_FLAG));
                            intents.add(logoutIntent);
                        } else if (jsonObject.getInt(JSON_FLAG) == listType) {
                            // Here the stored flag equals listType, so setting listType records
                            // the same value.
                            logoutIntent.setFlag(listType);
                            intents.add(logoutIntent);
                        } else {
                            LogX.i(TAG, "listType =" + listType, true);
                        }
                    }
                } catch (JSONException unused) {
                    LogX.e(TAG, "getIntentList JSONException exception." + listType, true);
                }
            }
        }
        if (intents.size() > 0) {
            Collections.sort(intents, comparator);
        }
        return intents;
    }

    /**
     * Reads its records from PersistentPreferenceDataHelper rather than from
     * LogoutIntentPreferences, then filters and sorts them like getIntentList.
     */
    public ArrayList<LogoutIntent> getIntentList4UI(int listType) {
        LogX.i(TAG, "getIntentList4UI,listType：" + listType, true);
        ArrayList<LogoutIntent> intents = new ArrayList<>();
        ArrayList<String> stringListFormFile = PersistentPreferenceDataHelper.getInstance().getStringListFormFile(ApplicationContext.getInstance().getContext(), "get_key", "3", String.valueOf(listType));
        LogX.i(TAG, "intentStringList.size : " + stringListFormFile.size(), true);
        Iterator<String> it = stringListFormFile.iterator();
        while (it.hasNext()) {
            String jsonStr = it.next();
            try {
                LogoutIntent logoutIntent = new LogoutIntent();
                JSONObject jsonObject = new JSONObject(jsonStr);
                logoutIntent.setPackageName(jsonObject.getString(JSON_PACKAGE_NAME));
                logoutIntent.setIntent(jsonObject.getString(JSON_INTENT));
                logoutIntent.setPriority(jsonObject.getInt(JSON_PRIORITY));
                // Records without a flag make getInt throw, so they are skipped through the catch
                // below rather than logged as missing a flag.
                if (JSON_FLAG_ALL == listType) {
                    logoutIntent.setFlag(jsonObject.getInt(JSON_FLAG));
                    intents.add(logoutIntent);
                } else if (jsonObject.getInt(JSON_FLAG) == listType) {
                    logoutIntent.setFlag(listType);
                    intents.add(logoutIntent);
                } else {
                    LogX.i(TAG, "listType =" + listType, true);
                }
            } catch (JSONException unused) {
                LogX.e(TAG, "JSONException exception." + listType, true);
            }
        }
        if (intents.size() > 0) {
            Collections.sort(intents, comparator);
        }
        return intents;
    }

    /**
     * Builds the key from the priority, plus the flag when isWithFlag is true: priority 5 with flag 1 gives
     * "51", or "5" without the flag. A null entry is ignored.
     */
    public void removeIntent(LogoutIntent logoutIntent, boolean isWithFlag) {
        LogX.i(TAG, "removeIntent,isWithFlag:" + isWithFlag, true);
        if (logoutIntent != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(logoutIntent.getPriority());
            if (isWithFlag) {
                sb.append(logoutIntent.getFlag());
            }
            removeKeyFromFile(sb.toString());
        }
    }

    /**
     * Builds the key the same way as removeIntent, but deletes it from the helper's file "3"
     * instead of from LogoutIntentPreferences.
     */
    public void removeIntent4UI(LogoutIntent logoutIntent, boolean isWithFlag) {
        LogX.i(TAG, "removeIntent4UI,isWithFlag:" + isWithFlag, true);
        if (logoutIntent != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(logoutIntent.getPriority());
            if (isWithFlag) {
                sb.append(logoutIntent.getFlag());
            }
            PersistentPreferenceDataHelper.getInstance().deleteKeyFormFile(ApplicationContext.getInstance().getContext(), "3", sb.toString());
        }
    }

    public void removeKeyFromFile(String key) {
        LogX.i(TAG, "removeKeyFromFile.", true);
        LogoutIntentPreferences.getInstance(this.mContext).deleteKey(key);
    }

    /**
     * Returns 3 without a check when the priority's flag 0 key is taken and this package has no entry
     * at that priority. Otherwise returns 2 as soon as the signature check starts; storing happens
     * only on a match.
     */
    public int saveIntent(String packageName, Intent intent, int priority) {
        LogX.i(TAG, "saveIntent no flag", true);
        // Example: if key "50" belongs to another package and this package has no priority-5
        // record, the result is 3 and nothing is checked.
        if (!hasSamePriority(priority) || hasSavedIntent(packageName, intent, priority)) {
            this.mPackageName = packageName;
            this.mIntent = intent;
            this.mPriority = priority;
            checkSign(packageName, false);
            return 2;
        }
        return 3;
    }

    /**
     * Example: priority 4 with flag 1 looks up key "41". A missing key reads as the default "", so
     * it counts as free.
     */
    private boolean hasSamePriority(int priority, int flag) {
        return !TextUtils.isEmpty(LogoutIntentPreferences.getInstance(this.mContext).getString(String.valueOf(priority) + flag, ""));
    }

    /**
     * Matches on package, priority and flag together, which is exactly the owner of key priority +
     * flag.
     */
    private boolean hasSavedIntent(String packageName, Intent intent, int priority, int flag) {
        ArrayList<LogoutIntent> intentList = getIntentList(JSON_FLAG_ALL);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent savedIntent = it.next();
                if (priority == savedIntent.getPriority() && savedIntent.getPackageName().equals(packageName) && flag == savedIntent.getFlag()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 3 only when key priority + flag is taken by a record of another package. Otherwise
     * it starts the signature check and returns 2 before that check ends. Example: priority 0 with
     * flag 1 looks up "01", which no write creates, so the check starts and a match ends in
     * deleteIntentFlag.
     */
    public int saveIntent(String packageName, Intent intent, int priority, int flag) {
        LogX.i(TAG, "saveIntent with flag", true);
        if (hasSamePriority(priority, flag)) {
            LogX.i(TAG, "hasSamePriority", true);
            if (!hasSavedIntent(packageName, intent, priority, flag)) {
                LogX.e(TAG, "not hasSavedIntent", true);
                return 3;
            }
        }
        // These overwrite the pending fields of any earlier call. checkSign copies them at once,
        // so each check keeps its own values.
        this.mPackageName = packageName;
        this.mIntent = intent;
        this.mPriority = priority;
        this.mFlag = flag;
        checkSign(packageName, true);
        LogX.e(TAG, "SET_LOGOUT_INTENT SAVE_SUCCESS:" + flag, true);
        return 2;
    }
}
