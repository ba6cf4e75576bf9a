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

/**
 * Stores per-package logout intents in LogoutIntentPreferences. Each key is the priority followed
 * by the flag, so priority 5 with flag 2 gives "52". Each value is JSON with packageName, the
 * base64 intent, priority and flag.
 */
public final class LogoutIntentManager {
    public static final int DEFAULT_FLAG = 0;
    private static final String JSON_FLAG = "flag";
    public static final int JSON_FLAG_1 = 1;
    public static final int JSON_FLAG_2 = 2;
    /**
     * Passed as listType to return entries of every flag.
     */
    public static final int JSON_FLAG_ALL = -1;
    private static final String JSON_INTENT = "intent";
    private static final String JSON_PACKAGE_NAME = "packageName";
    private static final String JSON_PRIORITY = "priority";
    private static final String TAG = "LogoutIntentManager";
    private static final String XML_NAME = "LogoutIntents";
    private static LogoutIntentManager mInstance = null;
    /**
     * Orders by ascending priority. Ties compare equal, and Collections.sort is stable, so tied
     * entries keep the map's iteration order.
     */
    private static Comparator<LogoutIntent> comparator = new Comparator<LogoutIntent>() {
        @Override
        public int compare(LogoutIntent logoutIntent, LogoutIntent logoutIntent2) {
            if (logoutIntent.getPriority() < logoutIntent2.getPriority()) {
                return -1;
            }
            return logoutIntent.getPriority() > logoutIntent2.getPriority() ? 1 : 0;
        }
    };
    private int mFlag;
    private Intent mIntent;
    private Context mContext;
    private String mPackageName;
    private int mPriority;

    private LogoutIntentManager(Context context) {
        this.mContext = context;
    }

    /**
     * Starts a signature check for package str. On a match the pending fields are stored through
     * updateIntentWithFlag when z is true, otherwise through updateIntent. On no match nothing is
     * stored.
     */
    private void checkSign(final String str, final boolean z) {
        LogX.i(TAG, "checkSign", true);
        final String pendingPackageName = this.mPackageName;
        final Intent pendingIntent = this.mIntent;
        final int pendingPriority = this.mPriority;
        final int pendingFlag = this.mFlag;
        new AuthBySign(this.mContext, str, true, HnIDMemCache.getInstance(this.mContext).getHnAccount().getSiteIdByAccount(), new SignCheckCallback(str, this.mContext) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(LogoutIntentManager.TAG, "onSignMatched", true);
                // The pending fields are copied when the check starts, so a later saveIntent call
                // does not change what gets stored here.
                if (z) {
                    LogoutIntentManager logoutIntentManager = LogoutIntentManager.this;
                    logoutIntentManager.updateIntentWithFlag(pendingPackageName, pendingIntent, pendingPriority, pendingFlag);
                    return;
                }
                LogoutIntentManager logoutIntentManager2 = LogoutIntentManager.this;
                logoutIntentManager2.updateIntent(pendingPackageName, pendingIntent, pendingPriority);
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
    private void deleteIntent(String str) {
        ArrayList<LogoutIntent> intentList = getIntentList(-1);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent next = it.next();
                if (next.getPackageName().equals(str)) {
                    removeIntent(next, true);
                }
            }
        }
    }

    /**
     * Removes this package's entries with flags 0, 1 and 2 by their full priority-plus-flag key.
     * Entries with any other flag remain.
     */
    private void deleteIntentFlag(String str) {
        ArrayList<LogoutIntent> intentList = getIntentList(0);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent next = it.next();
                if (next.getPackageName().equals(str)) {
                    removeIntent(next, true);
                }
            }
        }
        ArrayList<LogoutIntent> intentList2 = getIntentList(1);
        if (intentList2.size() > 0) {
            Iterator<LogoutIntent> it2 = intentList2.iterator();
            while (it2.hasNext()) {
                LogoutIntent next2 = it2.next();
                if (next2.getPackageName().equals(str)) {
                    removeIntent(next2, true);
                }
            }
        }
        ArrayList<LogoutIntent> intentList3 = getIntentList(2);
        if (intentList3.size() > 0) {
            Iterator<LogoutIntent> it3 = intentList3.iterator();
            while (it3.hasNext()) {
                LogoutIntent next3 = it3.next();
                if (next3.getPackageName().equals(str)) {
                    removeIntent(next3, true);
                }
            }
        }
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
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
    private boolean hasSamePriority(int i) {
        return hasSamePriority(i, DEFAULT_FLAG);
    }

    /**
     * True when this package already has an entry at priority i, whatever its flag.
     */
    private boolean hasSavedIntent(String str, Intent intent, int i) {
        ArrayList<LogoutIntent> intentList = getIntentList(-1);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent next = it.next();
                if (i == next.getPriority() && next.getPackageName().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always clears the package's old entries first, so a priority of zero or less only removes
     * and stores nothing. A positive priority is stored with flag 0; priority 3 goes under key
     * "30".
     */
    private void updateIntent(String str, Intent intent, int i) {
        deleteIntent(str);
        if (i > 0) {
            String base64Str = LogoutIntent.toBase64Str(intent);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(JSON_PACKAGE_NAME, str);
                jSONObject.put(JSON_INTENT, base64Str);
                jSONObject.put(JSON_PRIORITY, i);
                jSONObject.put(JSON_FLAG, 0);
                LogoutIntentPreferences.getInstance(this.mContext).saveString(String.valueOf(i) + String.valueOf(0), jSONObject.toString());
            } catch (JSONException unused) {
                LogX.e(TAG, "saveIntent fail", true);
            }
        }
    }

    /**
     * A priority of zero or less only removes the package's flag 0 to 2 entries. A positive
     * priority overwrites just the key for this priority and flag and leaves the package's entries
     * under other keys.
     */
    private void updateIntentWithFlag(String str, Intent intent, int i, int i2) {
        if (i <= 0) {
            deleteIntentFlag(str);
            return;
        }
        String base64Str = LogoutIntent.toBase64Str(intent);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(JSON_PACKAGE_NAME, str);
            jSONObject.put(JSON_INTENT, base64Str);
            jSONObject.put(JSON_PRIORITY, i);
            jSONObject.put(JSON_FLAG, i2);
            LogoutIntentPreferences.getInstance(this.mContext).saveString(String.valueOf(i) + String.valueOf(i2), jSONObject.toString());
        } catch (JSONException unused) {
            LogX.e(TAG, "saveIntent fail", true);
        }
    }

    /**
     * Returns raw JSON strings in map iteration order, unsorted. listType -1 keeps every entry
     * that has a flag field; any other value keeps only that flag. Non-string values, entries
     * without a flag and unparsable JSON are logged and skipped. With no stored preferences the
     * list is empty.
     */
    public ArrayList<String> getIntentJsonList(int i) {
        LogX.i(TAG, "getIntentJsonList,listType：" + i, true);
        ArrayList<String> arrayList = new ArrayList<>();
        Map<String, ?> allMap = LogoutIntentPreferences.getInstance(this.mContext).getAllMap();
        if (allMap == null) {
            return arrayList;
        }
        for (Object obj : allMap.values()) {
            if (!(obj instanceof String)) {
                LogX.e(TAG, "jsonStr not instanceof String", true);
            } else {
                try {
                    String str = (String) obj;
                    JSONObject jSONObject = new JSONObject(str);
                    if (!jSONObject.has("flag")) {
                        LogX.e(TAG, "!jsonObj.has(JSON_FLAG)", true);
                    } else {
                        LogX.i(TAG, "json_flag is:" + jSONObject.getInt("flag"), true);
                        if (-1 == i) {
                            arrayList.add(str);
                        } else if (jSONObject.getInt("flag") == i) {
                            arrayList.add(str);
                        }
                    }
                } catch (JSONException unused) {
                    LogX.e(TAG, "getIntentJsonList JSONException exception." + i, true);
                }
            }
        }
        return arrayList;
    }

    /**
     * Like getIntentJsonList, but entries are parsed and sorted by ascending priority. An entry
     * also needs packageName, intent and priority, or it is skipped.
     */
    public ArrayList<LogoutIntent> getIntentList(int i) {
        LogX.i(TAG, "getIntentList,listType：" + i, true);
        ArrayList<LogoutIntent> arrayList = new ArrayList<>();
        Map<String, ?> allMap = LogoutIntentPreferences.getInstance(this.mContext).getAllMap();
        if (allMap == null) {
            return arrayList;
        }
        for (Object obj : allMap.values()) {
            if (!(obj instanceof String)) {
                LogX.e(TAG, "jsonStr not instanceof String", true);
            } else {
                try {
                    LogoutIntent logoutIntent = new LogoutIntent();
                    JSONObject jSONObject = new JSONObject(String.valueOf(obj));
                    logoutIntent.setPackageName(jSONObject.getString(JSON_PACKAGE_NAME));
                    logoutIntent.setIntent(jSONObject.getString(JSON_INTENT));
                    logoutIntent.setPriority(jSONObject.getInt(JSON_PRIORITY));
                    if (!jSONObject.has("flag")) {
                        LogX.e(TAG, "!jsonObj.has(JSON_FLAG)", true);
                    } else {
                        String str = TAG;
                        LogX.i(str, "json_flag is:" + jSONObject.getInt("flag"), true);
                        if (-1 == i) {
                            logoutIntent.setFlag(jSONObject.getInt("flag"));
                            arrayList.add(logoutIntent);
                        } else if (jSONObject.getInt("flag") == i) {
                            logoutIntent.setFlag(i);
                            arrayList.add(logoutIntent);
                        } else {
                            LogX.i(str, "listType =" + i, true);
                        }
                    }
                } catch (JSONException unused) {
                    LogX.e(TAG, "getIntentList JSONException exception." + i, true);
                }
            }
        }
        if (arrayList.size() > 0) {
            Collections.sort(arrayList, comparator);
        }
        return arrayList;
    }

    public ArrayList<LogoutIntent> getIntentList4UI(int i) {
        String str = TAG;
        LogX.i(str, "getIntentList4UI,listType：" + i, true);
        ArrayList<LogoutIntent> arrayList = new ArrayList<>();
        // Reads entries through PersistentPreferenceDataHelper, not LogoutIntentPreferences.
        ArrayList<String> stringListFormFile = PersistentPreferenceDataHelper.getInstance().getStringListFormFile(ApplicationContext.getInstance().getContext(), "get_key", "3", String.valueOf(i));
        LogX.i(str, "intentStringList.size : " + stringListFormFile.size(), true);
        Iterator<String> it = stringListFormFile.iterator();
        while (it.hasNext()) {
            String next = it.next();
            try {
                LogoutIntent logoutIntent = new LogoutIntent();
                JSONObject jSONObject = new JSONObject(next);
                logoutIntent.setPackageName(jSONObject.getString(JSON_PACKAGE_NAME));
                logoutIntent.setIntent(jSONObject.getString(JSON_INTENT));
                logoutIntent.setPriority(jSONObject.getInt(JSON_PRIORITY));
                // Unlike getIntentList, a missing flag raises JSONException here, and the entry is
                // skipped like any other parse failure.
                if (-1 == i) {
                    logoutIntent.setFlag(jSONObject.getInt("flag"));
                    arrayList.add(logoutIntent);
                } else if (jSONObject.getInt("flag") == i) {
                    logoutIntent.setFlag(i);
                    arrayList.add(logoutIntent);
                } else {
                    LogX.i(TAG, "listType =" + i, true);
                }
            } catch (JSONException unused) {
                LogX.e(TAG, "JSONException exception." + i, true);
            }
        }
        if (arrayList.size() > 0) {
            Collections.sort(arrayList, comparator);
        }
        return arrayList;
    }

    /**
     * Builds the key from the priority, plus the flag when z is true: priority 5 with flag 1 gives
     * "51", or "5" without the flag. A null entry is ignored.
     */
    public void removeIntent(LogoutIntent logoutIntent, boolean z) {
        LogX.i(TAG, "removeIntent,isWithFlag:" + z, true);
        if (logoutIntent != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(logoutIntent.getPriority());
            if (z) {
                sb.append(logoutIntent.getFlag());
            }
            removeKeyFromFile(sb.toString());
        }
    }

    /**
     * Same key rule as removeIntent, but the key is deleted through
     * PersistentPreferenceDataHelper.
     */
    public void removeIntent4UI(LogoutIntent logoutIntent, boolean z) {
        LogX.i(TAG, "removeIntent4UI,isWithFlag:" + z, true);
        if (logoutIntent != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(logoutIntent.getPriority());
            if (z) {
                sb.append(logoutIntent.getFlag());
            }
            PersistentPreferenceDataHelper.getInstance().deleteKeyFormFile(ApplicationContext.getInstance().getContext(), "3", sb.toString());
        }
    }

    public void removeKeyFromFile(String str) {
        LogX.i(TAG, "removeKeyFromFile.", true);
        LogoutIntentPreferences.getInstance(this.mContext).deleteKey(str);
    }

    /**
     * Returns 3 without a check when the priority's flag 0 key is taken and this package has no entry
     * at that priority. Otherwise returns 2 as soon as the signature check starts; storing happens
     * only on a match.
     */
    public int saveIntent(String str, Intent intent, int i) {
        LogX.i(TAG, "saveIntent no flag", true);
        if (!hasSamePriority(i) || hasSavedIntent(str, intent, i)) {
            this.mPackageName = str;
            this.mIntent = intent;
            this.mPriority = i;
            checkSign(str, false);
            return 2;
        }
        return 3;
    }

    /**
     * Key is the priority followed by the flag, so 5 and 1 give "51".
     */
    private boolean hasSamePriority(int i, int i2) {
        return !TextUtils.isEmpty(LogoutIntentPreferences.getInstance(this.mContext).getString(String.valueOf(i) + i2, ""));
    }

    /**
     * True only when this package has an entry with both this priority and this flag.
     */
    private boolean hasSavedIntent(String str, Intent intent, int i, int i2) {
        ArrayList<LogoutIntent> intentList = getIntentList(-1);
        if (intentList.size() > 0) {
            Iterator<LogoutIntent> it = intentList.iterator();
            while (it.hasNext()) {
                LogoutIntent next = it.next();
                if (i == next.getPriority() && next.getPackageName().equals(str) && i2 == next.getFlag()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 3 when the priority-plus-flag key is taken and this package has no entry with that
     * same priority and flag. Otherwise the signature check starts and 2 is returned.
     */
    public int saveIntent(String str, Intent intent, int i, int i2) {
        String str2 = TAG;
        LogX.i(str2, "saveIntent with flag", true);
        if (hasSamePriority(i, i2)) {
            LogX.i(str2, "hasSamePriority", true);
            if (!hasSavedIntent(str, intent, i, i2)) {
                LogX.e(str2, "not hasSavedIntent", true);
                return 3;
            }
        }
        this.mPackageName = str;
        this.mIntent = intent;
        this.mPriority = i;
        this.mFlag = i2;
        checkSign(str, true);
        // Logged as soon as the check starts; the entry is stored only later, on a match.
        LogX.e(str2, "SET_LOGOUT_INTENT SAVE_SUCCESS:" + i2, true);
        return 2;
    }
}
