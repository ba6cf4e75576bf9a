/*
 * Loads head pictures stored on the device and returns a rounded version, or a default picture
 * when nothing is found. getAccountCenterHead looks up the center, edit and detail copies in that
 * order, by URL when one is given and by name prefix alone when it is not. Author pictures come
 * back unrounded, and third-party heads are found by open id.
 */
package com.huawei.hwid20.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hwid.cloudsettings.tools.AccountCenterUtil;
import com.huawei.hwid.cloudsettings.tools.Util;

public abstract class HeadPictureManager {
    private static final int HEAD_WIDTH_HEIGHT = 56;
    private static final int RATIO = 2;
    private static final String TAG = "HeadPictureManager";

    public static Bitmap getDefaultHeadPic(Context context) {
        return AccountCenterUtil.getDefaultHeadPic(context);
    }

    /**
     * Each later prefix is tried only when the one before it found no bitmap, so the center copy
     * wins whenever it exists.
     */
    private static Bitmap getAccountCenterHead(Context context, String url) {
        Bitmap localHeadBitmapByPrefix;
        if (TextUtils.isEmpty(url)) {
            localHeadBitmapByPrefix = Util.getLocalHeadBitmapByPrefix(context, "headpic_center_");
            if (localHeadBitmapByPrefix == null) {
                localHeadBitmapByPrefix = Util.getLocalHeadBitmapByPrefix(context, "headpic_edit_");
            }
            return localHeadBitmapByPrefix == null ? Util.getLocalHeadBitmapByPrefix(context, "headpic_detail_") : localHeadBitmapByPrefix;
        }
        localHeadBitmapByPrefix = Util.getLocalHeadBitmapByUrl(context, url, "headpic_center_");
        if (localHeadBitmapByPrefix == null) {
            localHeadBitmapByPrefix = Util.getLocalHeadBitmapByUrl(context, url, "headpic_edit_");
        }
        return localHeadBitmapByPrefix == null ? Util.getLocalHeadBitmapByUrl(context, url, "headpic_detail_") : localHeadBitmapByPrefix;
    }

    private static Bitmap getAuthorPic(Context context, String url) {
        return Util.getLocalAuthorBitmapByUrl(context, url);
    }

    /**
     * Scales to a width of HEAD_WIDTH_HEIGHT with rounded corners; a null bitmap passes through as
     * null.
     */
    private static Bitmap getRoundBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return AccountCenterUtil.toRoundCornerByWidth(bitmap, HEAD_WIDTH_HEIGHT, 2.0f, context);
    }

    /**
     * A found picture comes back rounded, while the default picture is returned as it is.
     */
    public static Bitmap getCenterHeadByUrl(Context context, String url) {
        Bitmap accountCenterHead = getAccountCenterHead(context, url);
        return accountCenterHead == null ? getDefaultHeadPic(context) : getRoundBitmap(context, accountCenterHead);
    }

    public static Bitmap getAuthorPicByUrl(Context context, String url) {
        Bitmap authorPic = getAuthorPic(context, url);
        return authorPic == null ? AccountCenterUtil.getAuthorDefaultPic(context) : authorPic;
    }

    /**
     * Returns the same result as getCenterHeadByUrl for the same context and URL.
     */
    public static Bitmap getCenterHeadByUrlForThird(Context context, String url) {
        Bitmap accountCenterHead = getAccountCenterHead(context, url);
        return accountCenterHead == null ? getDefaultHeadPic(context) : getRoundBitmap(context, accountCenterHead);
    }

    /**
     * Falls back to the same default head as the account-center lookups.
     */
    public static Bitmap getThirdHeadByOpenID(Context context, String openId) {
        Bitmap thirdBitmap = Util.getThirdBitmap(context, openId);
        return thirdBitmap == null ? getDefaultHeadPic(context) : getRoundBitmap(context, thirdBitmap);
    }
}
