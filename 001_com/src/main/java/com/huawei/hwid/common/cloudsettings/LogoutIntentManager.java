/*
 * Keeps a per-package registry of logout intents in LogoutIntentPreferences, each a JSON object
 * stored under a key made by concatenating priority and flag as decimal strings. A save first
 * checks whether that key is taken by another package, then parks the request in the member fields
 * and starts a signature check of the caller. Only when the signature matches does the callback
 * write or remove entries, using those fields. Reads parse every stored entry, filter by flag and
 * sort by ascending priority; the 4UI variants read and delete through
 * PersistentPreferenceDataHelper instead.
 */
package com.huawei.hwid.common.cloudsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.LogoutIntent;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.LogoutIntentPreferences;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.util.log.LogX;

import support.common.auth.base.sign.SignCheckCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销广播管理器
 */
public final class LogoutIntentManager {
    public static final String TAG = LogoutIntentManager.class
            .getSimpleName();

    /**
     * Singleton instance; it is created by the first getInstance call and never replaced.
     */
    public static LogoutIntentManager mInstance;

    public static final String XML_NAME = "LogoutIntents";

    public static final String JSON_PACKAGE_NAME = "packageName";

    public static final String JSON_INTENT = "intent";

    public static final String JSON_PRIORITY = "priority";

    public static final String JSON_FLAG = "flag";

    /**
     * flag默认值为0。
     */
    public static final int DEFAULT_FLAG = 0;

    public static final int JSON_FLAG_1 = 1;

    public static final int JSON_FLAG_2 = 2;

    /**
     * Passed as the flag to the list readers to return entries of every flag instead of one.
     */
    public static final int JSON_FLAG_ALL = -1;

    public Context mContext;

    /**
     * mPackageName, mIntent, mPriority and mFlag hold the pending save between saveIntent and the
     * signature callback. The callback reads them when it fires rather than capturing them at call
     * time, so a later saveIntent that runs before the callback changes what gets stored.
     */
    public String mPackageName;

    public Intent mIntent;

    public int mPriority;

    /**
     * 注销广播类型
     */
    public int mFlag;

    public LogoutIntentManager(Context context) {
        mContext = context;
    }

    /**
     * The context of the first call is kept for the life of the instance; contexts passed later
     * are ignored.
     */
    public static synchronized LogoutIntentManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LogoutIntentManager(context);
        }
        return mInstance;
    }

    /**
     * Deletes one stored entry by rebuilding its key: with hasFlag, priority 5 and flag 2 give key
     * 52; without it the key is just 5. A null intent does nothing.
     */
    public void removeIntent(LogoutIntent intent, boolean hasFlag) {
        LogX.i(TAG, "removeIntent,isWithFlag:" + hasFlag, true);
        if (intent != null) {
            StringBuilder sb = new StringBuilder();

            sb.append(intent.getPriority());
            if (hasFlag) {
                sb.append(intent.getFlag());
            }

            removeKeyFromFile(sb.toString());
        }
    }

    /**
     * Uses the same key rule as removeIntent, but the deletion goes through
     * PersistentPreferenceDataHelper with the file argument "3" instead of
     * LogoutIntentPreferences.
     */
    public void removeIntent4UI(LogoutIntent intent, boolean hasFlag) {
        LogX.i(TAG, "removeIntent4UI,isWithFlag:" + hasFlag, true);
        if (intent != null) {
            StringBuilder sb = new StringBuilder();

            sb.append(intent.getPriority());
            if (hasFlag) {
                sb.append(intent.getFlag());
            }

            PersistentPreferenceDataHelper prefHelper = PersistentPreferenceDataHelper
                    .getInstance();
            Context contextTemp = ApplicationContext.getInstance()
                    .getContext();
            prefHelper.deleteKeyFormFile(contextTemp,
                    "3", sb.toString());
        }
    }

    public void removeKeyFromFile(String key) {
        LogX.i(TAG, "removeKeyFromFile.", true);
        LogoutIntentPreferences.getInstance(mContext).deleteKey(key);
    }

    /**
     * 保存注销广播（无flag）
     * 
     * @param packageName 包名
     * @param intent Intent
     * @param priority 优先级
     * @return int
     */
    public int saveIntent(String packageName, Intent intent, int priority) {
        LogX.i(TAG, "saveIntent no flag", true);

        // Example: package A is already stored at priority 5 under key 50. Package B saving
        // priority 5 finds the key taken and no entry of its own at that priority, so it gets 3
        // and nothing is saved. A saving again passes and reaches checkSign.
        if (hasSamePriority(priority)) {
            if (!hasSavedIntent(packageName, intent, priority)) {
                return 3;
            }
        }
        mPackageName = packageName;
        mIntent = intent;
        mPriority = priority;
        checkSign(mPackageName, false);
        // 2 is returned as soon as the signature check is started, whether or not the signature
        // later matches and the entry is written.
        return 2;
    }

    /**
     * saveIntent
     * 
     * @param packageName 包名
     * @param intent Intent
     * @param priority 优先级
     * @param flag 该广播类型
     * @return int
     */
    public int saveIntent(String packageName, Intent intent, int priority,
            int flag) {
        LogX.i(TAG, "saveIntent with flag", true);
        // Here the conflict test uses the exact key of priority plus flag, and the own-entry test
        // also requires the same flag.
        if (hasSamePriority(priority, flag)) {
            LogX.i(TAG, "hasSamePriority", true);
            if (!hasSavedIntent(packageName, intent, priority, flag)) {
                LogX.e(TAG, "not hasSavedIntent", true);
                return 3;
            }
        }

        mPackageName = packageName;
        mIntent = intent;
        mPriority = priority;
        mFlag = flag;
        
        checkSign(packageName, true);
        LogX.e(TAG, "SET_LOGOUT_INTENT SAVE_SUCCESS:" + flag, true);
        return 2;
    }

    /**
     * <根据类型获取广播对象List>
     */
    public ArrayList<LogoutIntent> getIntentList(int flag) {
        LogX.i(TAG, "getIntentList,listType：" + flag, true);

        ArrayList<LogoutIntent> intentList = new ArrayList<LogoutIntent>();

        LogoutIntentPreferences pref = LogoutIntentPreferences
                .getInstance(mContext);
        Map<String, ?> allMap = pref.getAllMap();
        if (allMap == null) {
            return intentList;
        }

        // Each stored value is parsed on its own. Non-string values, entries lacking a flag, and
        // entries whose JSON is malformed or missing a field are skipped, so one bad entry does
        // not stop the rest.
        for (Object jsonStrAsObj : allMap.values()) {
            if (!(jsonStrAsObj instanceof String)) {
                LogX.e(TAG, "jsonStr not instanceof String", true);
                continue;
            }

            try {
                LogoutIntent intent = new LogoutIntent();
                String jsonStr = String.valueOf(jsonStrAsObj);

                JSONObject jsonObj = new JSONObject(jsonStr);
                intent.setPackageName(jsonObj.getString(JSON_PACKAGE_NAME));
                intent.setIntent(jsonObj.getString(JSON_INTENT));
                intent.setPriority(jsonObj.getInt(JSON_PRIORITY));

                if (!jsonObj.has(JSON_FLAG)) {
                    LogX.e(TAG, "!jsonObj.has(JSON_FLAG)", true);
                    continue;
                }

                LogX.i(TAG, "json_flag is:" + jsonObj.getInt(JSON_FLAG), true);

                // With JSON_FLAG_ALL the entry's own flag is copied; otherwise only entries whose
                // stored flag equals the requested one are kept.
                if (JSON_FLAG_ALL == flag) {
                    intent.setFlag(jsonObj.getInt(JSON_FLAG));
                    intentList.add(intent);
                } else if (jsonObj.getInt(JSON_FLAG) == flag) {
                    intent.setFlag(flag);
                    intentList.add(intent);
                } else {
                    LogX.i(TAG, "listType =" + flag, true);
                }
            } catch (JSONException e) {
                LogX.e(TAG, "getIntentList JSONException exception." + flag,
                        true);
            }
        }

        if (intentList.size() > 0) {
            // Sorted by ascending priority, so the lowest priority number comes first.
            Collections.sort(intentList, comparator);
        }

        return intentList;
    }

    /**
     * Orders by priority only. Equal priorities compare as 0, and because Collections.sort is
     * stable they keep the order in which the stored map yielded them.
     */
    public static Comparator<LogoutIntent> comparator = new Comparator<LogoutIntent>() {
        @Override
        public int compare(LogoutIntent intent1, LogoutIntent intent2) {
            if (intent1.getPriority() < intent2.getPriority()) {
                return -1;
            } else if (intent1.getPriority() > intent2.getPriority()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * 根据类型获取广播对象List
     * 
     * @param flag 注销广播类型
     * @return ArrayList<LogoutIntent>
     */
    public ArrayList<LogoutIntent> getIntentList4UI(int flag) {
        LogX.i(TAG, "getIntentList4UI,listType：" + flag, true);

        ArrayList<LogoutIntent> intentList = new ArrayList<LogoutIntent>();

        PersistentPreferenceDataHelper prefHelper = PersistentPreferenceDataHelper
                .getInstance();
        Context contextTemp = ApplicationContext.getInstance()
                .getContext();
        // Reads the strings through PersistentPreferenceDataHelper with the "get_key" and "3"
        // arguments and the flag as text, instead of from LogoutIntentPreferences.
        ArrayList<String> intentStringList = prefHelper.getStringListFormFile(
                contextTemp, "get_key",
                "3",
                String.valueOf(flag));
        LogX.i(TAG, "intentStringList.size : " + intentStringList.size(), true);
        for (String intentString : intentStringList) {

            try {
                LogoutIntent intent = new LogoutIntent();

                JSONObject jsonObj = new JSONObject(intentString);
                intent.setPackageName(jsonObj.getString(JSON_PACKAGE_NAME));
                intent.setIntent(jsonObj.getString(JSON_INTENT));
                intent.setPriority(jsonObj.getInt(JSON_PRIORITY));

                // There is no has(JSON_FLAG) check here: an entry without a flag makes getInt
                // throw, and the catch below skips it.
                if (JSON_FLAG_ALL == flag) {
                    intent.setFlag(jsonObj.getInt(JSON_FLAG));
                    intentList.add(intent);
                } else if (jsonObj.getInt(JSON_FLAG) == flag) {
                    intent.setFlag(flag);
                    intentList.add(intent);
                } else {
                    LogX.i(TAG, "listType =" + flag, true);
                }
            } catch (JSONException e) {
                LogX.e(TAG, "JSONException exception." + flag, true);
            }
        }

        if (intentList.size() > 0) {
            Collections.sort(intentList, comparator);
        }

        return intentList;
    }

    /**
     * 查询是否存在与priority相同的优先级
     * 
     * @param priority 优先级
     * @return boolean
     */
    private boolean hasSamePriority(int priority) {

        // The key is the priority followed by the default flag, where updateIntent stores; any
        // non-empty stored value counts as taken.
        String jsonStr = LogoutIntentPreferences.getInstance(mContext)
                .getString(String.valueOf(priority) + String.valueOf(DEFAULT_FLAG), "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return true;
        }
        return false;
    }

    private boolean hasSavedIntent(String packageName, Intent intent,
            int priority) {
        // Scans entries of every flag, so a matching package and priority under any flag counts as
        // already saved.
        ArrayList<LogoutIntent> intentList = getIntentList(JSON_FLAG_ALL);
        if (intentList.size() > 0) {
            for (LogoutIntent lintent : intentList) {
                if (priority == lintent.getPriority()
                        && lintent.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    private boolean hasSamePriority(int priority, int flag) {
        // Example: priority 12 and flag 1 look up key 121; any non-empty value means the key is
        // taken.
        String jsonStr = LogoutIntentPreferences.getInstance(mContext)
                .getString(String.valueOf(priority) + String.valueOf(flag), "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return true;
        }
        return false;
    }

    private boolean hasSavedIntent(String packageName, Intent intent,
            int priority, int flag) {
        // Works like the three-argument form, but the flag must match too; entries are compared by
        // value from a freshly parsed list.
        ArrayList<LogoutIntent> intentList = getIntentList(JSON_FLAG_ALL);
        if (intentList.size() > 0) {
            for (LogoutIntent lintent : intentList) {
                if (priority == lintent.getPriority()
                        && lintent.getPackageName().equals(packageName)
                        && flag == lintent.getFlag()) {
                    return true;
                }
            }
        }

        return false;
    }

    private void checkSign(String packageName, final boolean useFlag) {
        LogX.i(TAG, "checkSign", true);

        // The site id of the account held in HwIDMemCache is passed to AuthBySign together with
        // the package to check.
        int siteIdFromAccount = HwIDMemCache.getInstance(mContext)
                .getHwAccount().getSiteIdByAccount();
        AuthBySign authBySign = new AuthBySign(mContext, packageName, true,
                siteIdFromAccount, new SignCheckCallback(packageName, mContext) {

                    // useFlag decides which writer runs; it must be final because the anonymous
                    // callback captures it.
                    @Override
                    public void onSignMatched(Bundle msg) {
                        LogX.i(LogoutIntentManager.TAG, "onSignMatched", true);
                        if (useFlag) {
                            updateIntentWithFlag(LogoutIntentManager.this.mPackageName,
                                    LogoutIntentManager.this.mIntent,
                                    LogoutIntentManager.this.mPriority,
                                    LogoutIntentManager.this.mFlag);
                        } else {
                            updateIntent(LogoutIntentManager.this.mPackageName,
                                    LogoutIntentManager.this.mIntent,
                                    LogoutIntentManager.this.mPriority);
                        }
                    }

                    @Override
                    public void onSignNotMatched(Bundle arg0) {
                        LogX.i(LogoutIntentManager.TAG, "onSignNotMatched", true);
                        super.onSignNotMatched(arg0);
                    }
                });
        authBySign.startCheck(true);
    }

    private void deleteIntent(String packageName) {
        // Removes every entry of this package, of any flag, using priority-plus-flag keys.
        ArrayList<LogoutIntent> intentList = getIntentList(JSON_FLAG_ALL);// 获取注销广播列表
        if (intentList.size() > 0) {
            for (LogoutIntent lintent : intentList) {
                if (lintent.getPackageName().equals(packageName)) {
                    removeIntent(lintent, true);// 删除注销广播与包名相等
                }
            }
        }
    }

    /**
     * deleteIntentFlag
     * 
     * @param packageName 包名
     */
    private void deleteIntentFlag(String packageName) {
        // 获取注销广播列表
        ArrayList<LogoutIntent> intentList = getIntentList(DEFAULT_FLAG);
        // This pass and the two below cover flags 0, 1 and 2, each removing this package's entries
        // by their priority-plus-flag key. Entries stored with any other flag are left in place.
        if (intentList.size() > 0) {
            for (LogoutIntent lintent : intentList) {
                if (lintent.getPackageName().equals(packageName)) {
                    removeIntent(lintent, true);// 删除注销广播与包名相等
                }
            }
        }

        intentList = getIntentList(JSON_FLAG_1);// 获取注销广播列表
        if (intentList.size() > 0) {
            for (LogoutIntent lintent : intentList) {
                if (lintent.getPackageName().equals(packageName)) {
                    removeIntent(lintent, true);// 删除注销广播与包名相等
                }
            }
        }

        intentList = getIntentList(JSON_FLAG_2);// 获取注销广播列表
        if (intentList.size() > 0) {
            for (LogoutIntent lintent : intentList) {
                if (lintent.getPackageName().equals(packageName)) {
                    removeIntent(lintent, true);// 删除注销广播与包名相等
                }
            }
        }
    }

    private void updateIntent(String packName, Intent intent, int priority) {
        // Every entry of the package is removed first, whatever its flag, so the package ends with
        // at most this one entry, and a priority of 0 or less only deletes. Example: priority 3 is
        // stored under key 30 with flag 0.
        deleteIntent(packName);

        // 若优先级大于0则保存注销广播
        if (priority > 0) {
            String intentStr = LogoutIntent.toBase64Str(intent);

            JSONObject jsonObj = new JSONObject();
            // A JSONException only logs, so nothing is written, yet the package's old entries were
            // already deleted above.
            try {
                jsonObj.put(JSON_PACKAGE_NAME, packName);
                jsonObj.put(JSON_INTENT, intentStr);
                jsonObj.put(JSON_PRIORITY, priority);
                jsonObj.put(JSON_FLAG, DEFAULT_FLAG);

                LogoutIntentPreferences.getInstance(mContext).saveString(
                        String.valueOf(priority) + String.valueOf(DEFAULT_FLAG),
                        jsonObj.toString());
            } catch (JSONException e) {
                LogX.e(TAG, "saveIntent fail", true);
            }
        }
    }

    private void updateIntentWithFlag(String packName, Intent intent,
            int priority, int flag) {
        // A priority of 0 or less removes the package's entries of flags 0, 1 and 2 whatever flag
        // is given. A positive priority writes key priority plus flag, for example priority 4 and
        // flag 2 to key 42, without removing the package's other entries.
        if (priority <= 0) {
            deleteIntentFlag(packName);
        } else {
            String intentStr = LogoutIntent.toBase64Str(intent);
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(JSON_PACKAGE_NAME, packName);
                jsonObj.put(JSON_INTENT, intentStr);
                jsonObj.put(JSON_PRIORITY, priority);
                jsonObj.put(JSON_FLAG, flag);
                LogoutIntentPreferences.getInstance(mContext).saveString(
                        String.valueOf(priority) + String.valueOf(flag),
                        jsonObj.toString());
            } catch (JSONException e) {
                LogX.e(TAG, "saveIntent fail", true);
            }
        }
    }

    /**
     * Returns the stored JSON strings unparsed and unsorted, filtered by flag the same way as
     * getIntentList, skipping non-string, flagless or unparsable entries.
     */
    public ArrayList<String> getIntentJsonList(int flag) {
        LogX.i(TAG, "getIntentJsonList,listType：" + flag, true);

        ArrayList<String> jsonStringList = new ArrayList<String>();

        LogoutIntentPreferences pref = LogoutIntentPreferences
                .getInstance(mContext);
        Map<String, ?> allMap = pref.getAllMap();
        if (allMap == null) {
            return jsonStringList;
        }

        for (Object jsonStrAsObj : allMap.values()) {
            if (!(jsonStrAsObj instanceof String)) {
                LogX.e(TAG, "jsonStr not instanceof String", true);
                continue;
            }

            try {
                String jsonStr = String.valueOf(jsonStrAsObj);
                JSONObject jsonObj = new JSONObject(jsonStr);

                if (!jsonObj.has(JSON_FLAG)) {
                    LogX.e(TAG, "!jsonObj.has(JSON_FLAG)", true);
                    continue;
                }

                LogX.i(TAG, "json_flag is:" + jsonObj.getInt(JSON_FLAG), true);

                if (JSON_FLAG_ALL == flag) {
                    jsonStringList.add(jsonStr);
                } else if (jsonObj.getInt(JSON_FLAG) == flag) {
                    jsonStringList.add(jsonStr);
                }

            } catch (JSONException e) {
                LogX.e(TAG, "getIntentJsonList JSONException exception." + flag,
                        true);
            }
        }
        return jsonStringList;
    }
}
