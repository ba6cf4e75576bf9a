/*
 * Supplies one marketing activity's content and display timing to its callers. The configuration
 * is kept in memory once it is set or read, and otherwise loaded lazily from the JSON file in the
 * app's files directory. Only the first activity and its first display position are used. Every
 * getter returns "", null or -1 when either is missing. The last display, next display and last
 * check times live in a private shared-preferences file, read and written through the application
 * context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.MarketingActivityInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cached marketing activity: the first activity of marketing_activity_cfg.json (in the app's
 * files directory, written by GetMarketingActivityInfoCase) and its first display position, with
 * the display times kept in shared preferences.
 */
public final class MarketingActivityManager {
    private static final String TAG = "MarketingActivityManager";

    private static final String CFG_FILE = "marketing_activity_cfg.json";

    private static final String SP_NAME = "marketing_activity";

    private static final String KEY_LAST_DISPLAY_TIME = "last_display_time";

    private static final String KEY_NEXT_DISPLAY_TIME = "next_display_time";

    private static final String KEY_LAST_CHECK_TIME = "last_check_time";

    /**
     * A single instance for the process, so every caller shares one cached activityInfo;
     * setActivityInfo and getActivity synchronize on it.
     */
    private static final MarketingActivityManager INSTANCE = new MarketingActivityManager();

    /**
     * Null until setActivityInfo runs or getActivity parses the file; once set, the file is not
     * read again.
     */
    private MarketingActivityInfo activityInfo;

    private MarketingActivityManager() {
    }

    public static MarketingActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The application context is used, so the singleton holds no screen, and files and preferences
     * resolve to the app's own directories.
     */
    private Context getContext() {
        return ApplicationContext.getInstance().getContext();
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The fetched activity configuration; GetMarketingActivityInfoCase has also written it to
     * marketing_activity_cfg.json.
     */
    public synchronized void setActivityInfo(JSONObject json) {
        // Replaces the in-memory copy, so later getters see the new activity without touching the
        // file.
        activityInfo = MarketingActivityInfo.castJsonToMarketingActivityInfo(json);
    }

    private synchronized MarketingActivityInfo.ActivityListBean getActivity() {
        if (activityInfo == null) {
            // Reached only while nothing is cached: on the first call, or after an earlier read
            // that was empty or not JSON.
            String json = FileUtil.readFile(new File(getContext().getFilesDir(), CFG_FILE).getPath());
            if (TextUtils.isEmpty(json)) {
                // A missing or empty file leaves activityInfo null, so the next call tries the
                // file again.
                return null;
            }
            try {
                activityInfo = MarketingActivityInfo.castJsonToMarketingActivityInfo(new JSONObject(json));
            } catch (JSONException e) {
                LogX.e(TAG, "marketing activity cfg is not json", true);
                // activityInfo stays null here as well, so a corrupt file is read and logged again
                // on each call.
                return null;
            }
        }
        List<MarketingActivityInfo.ActivityListBean> list = activityInfo.getActivityListBean();
        // Only the first activity of the list counts; any further entries are ignored.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    private MarketingActivityInfo.ActivityDisplayPositionBean getPosition() {
        MarketingActivityInfo.ActivityListBean activity = getActivity();
        if (activity == null || activity.getActivityDisplayPositionBean() == null
                || activity.getActivityDisplayPositionBean().isEmpty()) {
            return null;
        }
        // Only the first display position is used, matching the first-activity rule in
        // getActivity.
        return activity.getActivityDisplayPositionBean().get(0);
    }

    /**
     * An activity is cached and its next display time has come.
     */
    public boolean isActive() {
        // The next display time defaults to 0, so a cached activity is active until
        // setNextDisplayTime stores a later time. For example, a stored 5000 and a current time of
        // 4000 give false; at 5000 or later the result is true.
        return getPosition() != null
                && TimeUtil.currentTimeMillis() >= getPreferences().getLong(KEY_NEXT_DISPLAY_TIME, 0L);
    }

    /**
     * The display type of the activity: 0 opens its action at once, 1 shows the pop-up; -1 when
     * none is cached or the type is no number.
     */
    public int getStatus() {
        MarketingActivityInfo.ActivityDisplayPositionBean position = getPosition();
        if (position == null) {
            return -1;
        }
        try {
            // Surrounding spaces are dropped first, so a display type of " 1 " yields 1.
            return Integer.parseInt(position.getDisplayType().trim());
        } catch (NumberFormatException e) {
            LogX.w(TAG, "display type is no number", true);
            return -1;
        }
    }

    public String getActivityId() {
        MarketingActivityInfo.ActivityListBean activity = getActivity();
        return activity == null ? "" : activity.getActivityId();
    }

    public String getAction() {
        MarketingActivityInfo.ActivityDisplayPositionBean position = getPosition();
        return position == null ? "" : position.getAction();
    }

    public String getImageUrl() {
        MarketingActivityInfo.ActivityDisplayPositionBean position = getPosition();
        return position == null ? "" : position.getContentImgUrl();
    }

    public List<MarketingActivityInfo.TitleTextBean> getTitleTextList() {
        MarketingActivityInfo.ActivityDisplayPositionBean position = getPosition();
        return position == null ? null : position.getTitleTextBean();
    }

    public List<MarketingActivityInfo.ContentTextBean> getContentTextList() {
        MarketingActivityInfo.ActivityDisplayPositionBean position = getPosition();
        return position == null ? null : position.getContentTextBean();
    }

    public List<MarketingActivityInfo.ButtonTextBean> getButtonTextList() {
        MarketingActivityInfo.ActivityDisplayPositionBean position = getPosition();
        return position == null ? null : position.getButtonTextBean();
    }

    public void setLastDisplayTime(long time) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once; the same holds for the other setters.
        getPreferences().edit().putLong(KEY_LAST_DISPLAY_TIME, time).apply();
    }

    public void setNextDisplayTime(long time) {
        getPreferences().edit().putLong(KEY_NEXT_DISPLAY_TIME, time).apply();
    }

    /**
     * When the activity configuration was last fetched; 0 before the first fetch.
     */
    public long getLastCheckTime() {
        return getPreferences().getLong(KEY_LAST_CHECK_TIME, 0L);
    }

    public void setLastCheckTime(long time) {
        getPreferences().edit().putLong(KEY_LAST_CHECK_TIME, time).apply();
    }
}
