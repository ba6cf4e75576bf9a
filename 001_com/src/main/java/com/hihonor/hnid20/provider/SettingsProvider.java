/*
 * Serves a Settings menu entry's icon, title, summary and badge through ContentProvider.call,
 * while the query, insert, update, delete and type operations do nothing. call checks login state,
 * builds a locale tag from the default locale, resets the cached strings and hands off to
 * buildBundle. buildBundle picks the getters by method name and stores each result under its own
 * key. Title and summary are resolved in priority order: a valid inactive-email bundle first, then
 * a string from a ServiceCache map keyed by the locale tag, then a resource fallback. The string
 * fields act as per-call scratch state, reset and filled during each synchronized call.
 */
package com.hihonor.hnid20.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.ServiceCache;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public class SettingsProvider extends ContentProvider {
    private static final String TAG = "SettingsProvider";

    /**
     * Key used to look up the ServiceCache maps: the bare language, such as "en" when the script
     * is empty, or language, "-" and script, such as "zh-Hans".
     */
    public String localeTag;
    public String script;
    public String language;
    /**
     * Logged-in and logged-out title and summary read from ServiceCache; a null or empty value
     * means the getter falls back to a resource string or the user name.
     */
    public String title;
    public String summary;
    public String offlineTitle;
    public String offlineSummary;

    /**
     * Treats both null and the empty string as empty, because a map lookup for a missing locale
     * key yields null.
     */
    public boolean isEmptyString(String text) {
        return "".equals(text) || text == null;
    }

    /**
     * The load methods leave a field untouched when their map is empty, so without this reset a
     * value from an earlier call, possibly for another locale, would be returned again.
     */
    public void clearCachedStrings() {
        this.title = "";
        this.summary = "";
        this.offlineTitle = "";
        this.offlineSummary = "";
    }

    @Override
    public boolean onCreate() {
        LogX.i(TAG, "onCreate", true);
        Context context = getContext();
        if (context != null) {
            // Starts the SettingTextManager cached-text load when a context exists; onCreate
            // reports success either way.
            SettingTextManager.getInstance(context).loadCachedAsync();
        }
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        NBSRunnableInstrumentation.preRunMethod(this);
        LogX.i(TAG, "call method:" + method, true);
        Context context = getContext();
        if (context == null) {
            LogX.e(TAG, "call here context null,return empty value", true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return new Bundle();
        }
        Bundle result;
        try {
            // Being logged out is only logged here; the flag is passed on and decides which branch
            // each getter takes.
            boolean isLoggedIn = isAccountLoggedIn(context);
            if (!isLoggedIn) {
                LogX.i(TAG, "account is not login", true);
            }
            this.language = Locale.getDefault().getLanguage();
            this.script = Locale.getDefault().getScript();
            // An empty script means the locale has no script subtag, so the tag is the language
            // alone.
            if (this.script.equals("") || this.script == null) {
                this.localeTag = this.language;
            } else {
                this.localeTag = this.language + "-" + this.script;
            }

            // Must run after localeTag is set and before buildBundle, since the getters read these
            // fields after loading.
            clearCachedStrings();
            result = buildBundle(context, method, isLoggedIn);
        } catch (Exception e) {
            LogX.e(TAG, "call exception--" + e.getClass().getSimpleName(), true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return new Bundle();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    /**
     * An unknown method name returns an empty Bundle. checkMenuIsSupportToShow fills all four
     * values at once under the dynamic-menu keys. The badge is stored as the string "true" or
     * "false" through String.valueOf.
     */
    public final Bundle buildBundle(Context context, String method, boolean isLoggedIn) {
        Bundle bundle = new Bundle();
        if ("icon".equals(method)) {
            bundle.putParcelable("com.android.settings.icon", getIcon(isLoggedIn, context));
        } else if ("title".equals(method)) {
            bundle.putString("com.android.settings.title",
                    getTitle(isLoggedIn, isInactiveEmailValid(context), context));
        } else if ("summary".equals(method)) {
            bundle.putString("com.android.settings.summary", getSummary(isLoggedIn,
                    isInactiveEmailValid(context), context));
        } else if ("badge".equals(method)) {
            bundle.putString("com.android.settings.badge", String.valueOf(getBadge(isLoggedIn,
                    isInactiveEmailValid(context))));
        } else if ("checkMenuIsSupportToShow".equals(method)) {
            bundle.putBoolean("IS_SUPPORT", true);
            bundle.putParcelable("DYNAMIC_ICON_KEY_BY_REMOTE_CALL_RETURN",
                    getIcon(isLoggedIn, context));
            bundle.putString("DYNAMIC_TITLE_KEY_BY_REMOTE_CALL_RETURN",
                    getTitle(isLoggedIn, isInactiveEmailValid(context), context));
            bundle.putString("DYNAMIC_SUMMARY_ONE",
                    getSummary(isLoggedIn, isInactiveEmailValid(context), context));
            bundle.putString("DYNAMIC_BADGE_KEY_BY_REMOTE_CALL_RETURN",
                    String.valueOf(getBadge(isLoggedIn, isInactiveEmailValid(context))));
        }
        return bundle;
    }

    public final boolean isInactiveEmailValid(Context context) {
        return HnIDMemCache.getInstance(context).isInactiveEmailBundleValid();
    }

    public final String getEmailVerifyPrompt(Context context) {
        return context.getResources().getString(R.string.hnid_email_verify_prompt);
    }

    /**
     * Only reached from getTitle when isInactiveEmailValid has reported the inactive-email bundle
     * valid.
     */
    public final String getLoginUserName(Context context) {
        Bundle bundle = HnIDMemCache.getInstance(context).getInactiveEmailBundle();
        return bundle.getString("loginUserName");
    }

    /**
     * Chooses a default drawable first. When logged in, it tries to load a cached head picture,
     * passes it to AccountAvatarUtil.toRoundCornerByWidth with 48 and 2.0f, and returns it as a
     * bitmap icon. If no picture is found, the default drawable is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final Icon getIcon(boolean isLoggedIn, Context context) {
        int defaultIconResId;
        // The isHonorBrand build always uses the account-center head drawable. Otherwise, when
        // isHonor or night mode holds, night mode selects the dark 48dp picture and day mode the
        // light one.
        if (BaseUtil.isHonorBrand()) {
            defaultIconResId = R.drawable.hnid_cloudsetting_account_center_head;
        } else {
            defaultIconResId = BaseUtil.isHonor(context) || ThemeUtils2.isHonorNightMode(context)
                    ? (ThemeUtils2.isHonorNightMode(context)
                    ? R.drawable.icon48dp_pic_dark
                    : R.drawable.icon48dp_pic)
                    : R.drawable.hnid_cloudsetting_account_center_head;
        }
        int resId = defaultIconResId;

        if (isLoggedIn) {
            // The first lookup happens before the loop, so when hasIcon is false only the
            // center-prefixed picture is ever tried.
            Bitmap headPic = HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_center_");
            long startTime = System.currentTimeMillis();
            // While a head picture is expected, poll the cached variants for up to about one second
            while (HnIDMemCache.hasIcon && headPic == null) {
                headPic = HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_center_");
                if (headPic == null) {
                    headPic = HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_detail_");
                    if (headPic == null) {
                        headPic = HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_edit_");
                    }
                }
                // Checked after each round of up to three lookups, so with 100 ms sleeps the loop
                // gives up after roughly ten to eleven rounds.
                if (System.currentTimeMillis() - startTime > 1000) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the elapsed-time check still ends the loop.
                    LogX.e(TAG, "InterruptedException", true);
                }
            }
            if (headPic != null) {
                headPic = AccountAvatarUtil.toRoundCornerByWidth(headPic, 48,
                        2.0f, context);
            }

            if (headPic != null) {
                return Icon.createWithBitmap(headPic);
            }
            return Icon.createWithResource(context, resId);
        }
        return Icon.createWithResource(context, resId);
    }

    /**
     * Precedence: a valid inactive-email bundle shows its login name; a logged-in user gets the
     * cached title, else the display name; a logged-out user gets the offline title, else a
     * brand-specific login string.
     */
    public final String getTitle(boolean isLoggedIn, boolean isInactiveEmailValid, Context context) {
        if (isInactiveEmailValid) {
            return getLoginUserName(context);
        } else if (isLoggedIn) {
            loadTitle();
            if (isEmptyString(this.title)) {
                return getUserName(context);
            }
            return this.title;
        } else {
            loadOfflineTitle();
            if (isEmptyString(this.offlineTitle)) {
                return BaseUtil.getBrandString(context, R.string.hnid_login_account_zj);
            }
            return this.offlineTitle;
        }
    }

    public final String getSummary(boolean isLoggedIn, boolean isInactiveEmailValid, Context context) {
        if (isInactiveEmailValid) {
            return getEmailVerifyPrompt(context);
        } else if (isLoggedIn) {
            loadSummary();
            if (isEmptyString(this.summary)) {
                int resId;
                // Overseas or non-CN builds show the ID-name string, CN builds the login text.
                if (Features.isOverSeaVersion() || !PropertyUtils.isCNVersion(context)) {
                    resId = R.string.hnid_honor_id_name;
                } else {
                    resId = R.string.hnid_login_text;
                }
                return context.getString(resId);
            }
            return this.summary;
        } else {
            loadOfflineSummary();
            if (isEmptyString(this.offlineSummary)) {
                return context.getString(R.string.hnid_string_online_login_use_service);
            }
            return this.offlineSummary;
        }
    }

    /**
     * The red-point switch overrides everything. With it on, a valid inactive-email bundle always
     * shows the badge, logged-in users follow the red-tip state, and logged-out users follow the
     * version-update badge.
     */
    public final boolean getBadge(boolean isLoggedIn, boolean isInactiveEmailValid) {
        if (!IpCountryUtil.getRedPointTotalSwitch()) {
            LogX.i(TAG, "getBadge RedPointTotalSwitch is false", true);
            return false;
        } else if (isInactiveEmailValid) {
            return true;
        } else {
            if (isLoggedIn) {
                return SettingRedTipManager.getInstance().hasRedTip();
            }
            return SettingRedTipManager.getInstance().shouldShowVersionUpdateBadge();
        }
    }

    /**
     * Each load method reads one ServiceCache map by localeTag: the title from the data map, the
     * summary from the config map, the offline summary from the param map and the offline title
     * from the header map. A missing key stores null, which isEmptyString treats as empty.
     */
    public void loadTitle() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap = ServiceCache.getInstance().getDataMap();
        if (!dataMap.isEmpty()) {
            this.title = dataMap.get(this.localeTag);
        }
    }

    public void loadSummary() {
        Map<String, String> configMap = new HashMap<>();
        configMap = ServiceCache.getInstance().getConfigMap();
        if (!configMap.isEmpty()) {
            this.summary = configMap.get(this.localeTag);
        }
    }

    public void loadOfflineSummary() {
        Map<String, String> map = new HashMap<>();
        map = ServiceCache.getInstance().getParamMap();
        if (!map.isEmpty()) {
            this.offlineSummary = map.get(this.localeTag);
        }
    }

    public void loadOfflineTitle() {
        Map<String, String> map = new HashMap<>();
        map = ServiceCache.getInstance().getHeaderMap();
        if (!map.isEmpty()) {
            this.offlineTitle = map.get(this.localeTag);
        }
    }

    /**
     * Prefers the synced nickname. Otherwise it uses the account name unchanged when
     * isAccountNameCompriseSymbol holds, else formatted by StringUtil.formatAccountDisplayName.
     * With no user info and no account it returns "", which getTitle passes through as the title.
     */
    public final String getUserName(Context context) {
        UserInfo userInfo = HnIDMemCache.getInstance(context).getSynUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            return userInfo.getNickName();
        }
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account != null) {
            if (account.isAccountNameCompriseSymbol(account.getAccountName())) {
                LogX.i(TAG, "isAccountNameCompriseSymbol:true ", true);
                return account.getAccountName();
            }
            LogX.i(TAG, "getUserName formatAccountDisplayName", true);
            return StringUtil.formatAccountDisplayName(account.getAccountName(), true);
        }
        LogX.i(TAG, "getUserName empty", true);
        return "";
    }

    public final boolean isAccountLoggedIn(Context context) {
        return BaseUtil.checkHasAccount(context);
    }

    /**
     * This provider exposes no table data: type, insert and query return null, and delete and
     * update report zero rows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
