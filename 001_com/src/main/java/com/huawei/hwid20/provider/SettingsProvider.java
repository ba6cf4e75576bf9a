/*
 * Serves an account entry's icon, title, summary and badge flag through call(), chosen by the
 * method name and returned under a settings-prefixed key in a bundle. Each call first works out
 * two states: whether an account is logged in (a cached account exists and the base check passes),
 * and whether the cached inactive-email bundle is valid. For title, summary and badge, the
 * inactive-email state takes precedence over the logged-in state. A null context, an unknown
 * method or any exception yields an empty bundle. The other provider operations return null or 0.
 */
package com.huawei.hwid20.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;

import support.hwid.common.base.image.AvatarBitmapUtil;
import support.hwid.common.base.image.AccountDialogs;
import support.hwid.common.ClickStateManager;
import support.hwid.ui.manager.ThemeUtil;

public class SettingsProvider extends ContentProvider {
    private static final String SETTINGS_BADGE = "badge";
    private static final String SETTINGS_BADGE_KEY = "com.android.settings.badge";
    private static final String SETTINGS_ICON_KEY = "com.android.settings.icon";
    private static final String SETTINGS_SUM = "summary";
    private static final String SETTINGS_SUM_KEY = "com.android.settings.summary";
    private static final String SETTINGS_TITLE_KEY = "com.android.settings.title";
    private static final String TAG = "SettingsProvider";

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        LogX.i(TAG, "call method:" + method, true);
        Bundle bundle = new Bundle();
        try {
            Context context = getContext();
            if (context == null) {
                LogX.e(TAG, "call here context null,return empty value", true);
                return bundle;
            }
            // Both states are computed before dispatch, even for methods that use only one of them
            // or none.
            boolean isHasAccount = hasLoggedInAccount(context);
            boolean hasInactiveEmailBundle = HwIDMemCache.getInstance(context).isInactiveEmailBundleValid();
            if ("icon".equals(method)) {
                // Icon exists only from API 23, so on older releases the bundle carries no icon
                // key.
                if (Build.VERSION.SDK_INT >= 23) {
                    bundle.putParcelable(SETTINGS_ICON_KEY, getSettingsIcon(isHasAccount, context));
                }
            } else if ("title".equals(method)) {
                bundle.putString(SETTINGS_TITLE_KEY, getSettingsTitle(isHasAccount, hasInactiveEmailBundle, context));
            } else if (SETTINGS_SUM.equals(method)) {
                bundle.putString(SETTINGS_SUM_KEY, getSettingsSummary(isHasAccount, hasInactiveEmailBundle, context));
            } else if (SETTINGS_BADGE.equals(method)) {
                // The flag is sent as the string "true" or "false".
                bundle.putString(SETTINGS_BADGE_KEY, String.valueOf(isBadgeShown(isHasAccount, hasInactiveEmailBundle)));
            }
        } catch (Exception e) {
            LogX.e(TAG, "call exception--" + e.getClass().getSimpleName(), true);
        }
        return bundle;
    }

    @Override
    public int delete(Uri uri, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        LogX.i(TAG, "onCreate", true);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] arg1, String arg2, String[] arg3, String arg4) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String arg2, String[] arg3) {
        return 0;
    }

    public final boolean hasLoggedInAccount(Context context) {
        // Both the cached account and the base check must agree before the account counts as
        // logged in.
        return HwIDMemCache.getInstance(context).getHwAccount() != null && BaseUtil.checkHasAccount(context);
    }

    public final Icon getSettingsIcon(boolean isHasAccount, Context context) {
        int imageRes;
        // The fallback drawable comes from two brand checks and dark mode. If the first check
        // passes, or the second fails outside dark mode, the default head picture is used.
        // Otherwise dark mode picks the dark 48dp icon and light mode the light one.
        if (BaseUtil.isHonorBrand()) {
            imageRes = R.drawable.hwid_cloudsetting_account_center_head;
        } else if (!BaseUtil.isHonor(context) && !ThemeUtil.isDarkMode(context)) {
            imageRes = R.drawable.hwid_cloudsetting_account_center_head;
        } else if (ThemeUtil.isDarkMode(context)) {
            imageRes = R.drawable.icon48dp_pic_dark;
        } else {
            imageRes = R.drawable.icon48dp_pic;
        }
        if (isHasAccount) {
            // Cached avatars are tried in order: center, then detail, then edit. The first one
            // found is formatted to 48 with 2.0f before it becomes the icon. If none is cached or
            // formatting returns null, the drawable resource is used.
            Bitmap bitmap = AccountDialogs.getCachedBitmap(context, "headpic_center_");
            if (bitmap == null && (bitmap = AccountDialogs.getCachedBitmap(context, "headpic_detail_")) == null) {
                bitmap = AccountDialogs.getCachedBitmap(context, "headpic_edit_");
            }
            if (bitmap != null) {
                bitmap = AvatarBitmapUtil.formatAvatar(bitmap, 48, 2.0f, context);
            }
            if (bitmap != null) {
                return Icon.createWithBitmap(bitmap);
            }
        }
        return Icon.createWithResource(context, imageRes);
    }

    public final String getSettingsTitle(boolean isHasAccount, boolean isInactiveBundleValid, Context context) {
        if (isInactiveBundleValid) {
            // Returns the "loginUserName" entry of the cached bundle, which is null if the bundle
            // lacks that key.
            return getInactiveEmailUserName(context);
        }
        if (isHasAccount) {
            return getDisplayUserName(context);
        }
        return BaseUtil.getBrandString(context, R.string.hwid_login_account_zj);
    }

    public final String getInactiveEmailUserName(Context context) {
        return HwIDMemCache.getInstance(context).getInactiveEmailBundle().getString("loginUserName");
    }

    public final String getDisplayUserName(Context context) {
        String userName = "";
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (hwAccount != null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("accountType: ");
            sb.append(BaseUtil.checkAccountType(hwAccount.getLoginUserName()));
            LogX.i(tag, sb.toString(), true);
            // Type "1" shows the formatted account name; any other type shows the raw login user
            // name, and no cached account gives "".
            if ("1".equals(BaseUtil.checkAccountType(hwAccount.getLoginUserName()))) {
                LogX.i(TAG, "email account", true);
                userName = StringUtil.formatAccountDisplayName(hwAccount.getAccountName(), true);
            } else {
                LogX.i(TAG, "other account", true);
                userName = hwAccount.getLoginUserName();
            }
        } else {
            LogX.i(TAG, "getUserName empty", true);
        }
        return userName;
    }

    public final String getSettingsSummary(boolean isHasAccount, boolean isInactiveBundleValid, Context context) {
        // The summary shows the email verification prompt while the inactive bundle is valid, then
        // the account name string, and otherwise the not-logged-in summary.
        if (isInactiveBundleValid) {
            return getEmailVerifyPrompt(context);
        }
        if (isHasAccount) {
            return context.getString(R.string.hwid_honor_id_name);
        }
        return context.getString(R.string.hwid_string_settings_summary_520_zj);
    }

    public final String getEmailVerifyPrompt(Context context) {
        return context.getResources().getString(R.string.hwid_email_verify_prompt);
    }

    public final boolean isBadgeShown(boolean isHasAccount, boolean isInactiveBundleValid) {
        // A valid inactive-email bundle always shows the badge. Otherwise the click-state manager
        // decides, with separate flags for logged-in and guest users.
        if (isInactiveBundleValid) {
            return true;
        }
        if (isHasAccount) {
            return ClickStateManager.getInstance().isAccountBadgeShown();
        }
        return ClickStateManager.getInstance().isGuestBadgeShown();
    }
}
