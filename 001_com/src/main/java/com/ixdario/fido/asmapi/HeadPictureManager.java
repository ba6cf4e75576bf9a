/*
 * Loads account avatar bitmaps and falls back to defaults when nothing is stored. getHeadPicture
 * is the core lookup: it tries the stored prefixes center, edit and detail in that fixed order and
 * keeps the first bitmap found. Most public methods build on it. They pass a hit through
 * cropHeadBitmap to get a rounded bitmap, and on a miss they use getDefaultHead. getDefaultHead
 * picks a bundled resource when the context is a RealNameActivity and the app's default avatar
 * otherwise. The class holds no state, and every member is static.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountdetail.RealNameActivity;

public abstract class HeadPictureManager {
    // 获取中心头像
    public static Bitmap getHeadPicture(Context context, String headPicName) {
        Bitmap bitmap;
        // A null or empty name means search by prefix alone. A non-empty name means search for
        // that name under each prefix.
        if (TextUtils.isEmpty(headPicName)) {
            bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_center_");
            if (bitmap == null) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(context,
                    "headpic_edit_");
            }
            if (bitmap == null) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(context,
                    "headpic_detail_");
            }
        } else {
            bitmap = HeadPicUtil.loadHeadPicBitmapByName(context, headPicName,
                "headpic_center_");
            if (bitmap == null) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByName(context, headPicName,
                    "headpic_edit_");
            }
            if (bitmap == null) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByName(context, headPicName,
                    "headpic_detail_");
            }
        }
        return bitmap;
    }

    /**
     * 获取本地头像
     *
     * @param headPicName 本地头像名称
     * @return 本地头像
     */
    public static Bitmap getLocalHeadPicture(Context context, String headPicName) {
        return HeadPicUtil.loadLocalBitmap(context, headPicName);
    }

    /**
     * 优先获取本地头像，没有本地头像取默认头像
     */
    public static Bitmap getCenterHeadOrDefault(Context context, String headPicName) {
        // Unlike the other getters, this returns the local bitmap uncropped and falls back to the
        // logo bitmap instead of getDefaultHead.
        Bitmap bitmap = getLocalHeadPicture(context, headPicName);
        if (bitmap == null) {
            return AccountAvatarUtil.loadLogoBitmap(context);
        }
        return bitmap;
    }

    /**
     * 获取中心头像
     */
    public static Bitmap getCenterHead(Context context, String centerHeadName) {
        // Either returns a rounded stored head or the default head. It returns null only if
        // getDefaultHead itself yields null.
        Bitmap bitmap = getHeadPicture(context, centerHeadName);
        if (bitmap == null) {
            LogX.i("HeadPictureManager", "getCenterHeadByUrl map == null", true);
            return getDefaultHead(context);
        } else {
            LogX.i("HeadPictureManager", "getCenterHeadByUrl map != null", true);
            return cropHeadBitmap(context, bitmap);
        }
    }

    /**
     * 获取编辑头像
     */
    public static Bitmap getEditHead(Context context, String editHeadName) {
        Bitmap bitmap = getHeadPicture(context, editHeadName);
        if (bitmap == null) {
            return getDefaultHead(context);
        }
        return cropHeadBitmap(context, bitmap);
    }

    /**
     * 获取默认头像
     */
    public static Bitmap getDefaultHead(Context context) {
        Bitmap ret;
        // The check is true only when the context passed in is the activity itself. An application
        // or other context takes the default-avatar branch.
        if (context instanceof RealNameActivity) {
            ret = BitmapDecodeUtil.decodeResource(
                context.getResources(), R.drawable.hnid_cloudsetting_default_head_img_backup);
        } else {
            ret = AccountAvatarUtil.loadDefaultAvatar(context);
        }
        return ret;
    }

    /**
     * 获取本地中心头像
     */
    public static Bitmap getLocalCenterHead(Context context) {
        // Same search order as getHeadPicture with an empty name.
        Bitmap bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_center_");
        if (bitmap == null) {
            bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(context,
                "headpic_edit_");
        }
        if (bitmap == null) {
            bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(context,
                "headpic_detail_");
        }
        if (bitmap == null) {
            LogX.i("HeadPictureManager", "getCenterHeadByUrl map == null", true);
            return getDefaultHead(context);
        } else {
            return cropHeadBitmap(context, bitmap);
        }
    }

    public static Bitmap cropHeadBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Every caller gets the same fixed width 56 and factor 2.0F, so all cropped heads share
        // one shape. A null input returns null before this call.
        return AccountAvatarUtil.toRoundCornerByWidth(bitmap, 56, 2.0F, context);
    }

    /**
     * 第三方授权头像处理
     */
    public static Bitmap getThirdAuthHead(Context context, String headName) {
        // There is no default fallback here: the method returns null when none of the three
        // prefixes finds a bitmap.
        Bitmap bitmap = getHeadPicture(context, headName);
        if (bitmap != null) {
            LogX.i("HeadPictureManager", "getThirdAuthByUrl map != null", true);
            return cropHeadBitmap(context, bitmap);
        }
        return null;
    }

    /**
     * 获取分享头像
     *
     * @return Bitmap
     */
    public static Bitmap getSharedHead(Context context, String headPicName) {
        // Reads the third-party head bitmap instead of the three-prefix search, then either falls
        // back to the default or crops.
        Bitmap bitmap = HeadPicUtil.loadThirdHeadBitmap(context, headPicName);
        if (bitmap == null) {
            return getDefaultHead(context);
        }
        return cropHeadBitmap(context, bitmap);
    }
}
