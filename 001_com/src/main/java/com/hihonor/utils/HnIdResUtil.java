/*
 * Looks up themed resources and the system navigation mode at runtime; resources are tried in the
 * androidhnext package first, then androidhwext, then a caller or bundled default.
 * getNavigationMode reads a platform integer resource when it exists and otherwise two per-user
 * settings, and the is* helpers compare its result with the NavigationMode constants. Each icon
 * getter fetches a drawable through getHnDrawableOrDefault, some first trying a toolbar-specific
 * name through getHnDrawable, and passes the result to tintDrawable with a color resource. Every
 * method is static and works only from the passed Context, with no mutable state.
 */
package com.hihonor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.hihonor.hnid.R;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HnIdResUtil {

    /**
     * Log tag passed to every LogX call in this class.
     */
    private static final String TAG = "HnIdIconUtil";

    /**
     * Type prefix joined into fully qualified resource names of the form package:type/entry, for
     * example androidhnext:dimen/ followed by the id.
     */
    private static final String DIMEN_SPEC = "dimen/";

    private static final String DRAWABLE_SPEC = "drawable/";

    /**
     * Also prefixes the asset path that getLogoAnimPath returns, not only resource lookups.
     */
    private static final String ANIM_SPEC = "anim/";

    public static boolean isThreeButtonNavigation(Context context) {
        // True only for mode 0; a null context also ends up here, because getNavigationMode
        // returns 0 for it.
        return getNavigationMode(context) == NavigationMode.THREE_BUTTON_NAVIGATION;
    }

    public static boolean isGestureWithPromptBar(Context context) {
        return getNavigationMode(context) == NavigationMode.GESTURE_NAVIGATION_WITH_PROMPT_BAR;
    }

    public static boolean isGestureNavigation(Context context) {
        // Counts both gesture modes, 1 and 2, so a gesture setup with a prompt bar also returns
        // true.
        int navigationMode = getNavigationMode(context);
        return navigationMode == NavigationMode.GESTURE_NAVIGATION ||
                navigationMode == NavigationMode.GESTURE_NAVIGATION_WITH_PROMPT_BAR;
    }

    @NavigationMode
    public static int getNavigationMode(Context context) {

        // A null context yields 0, the three-button value, with an error log instead of a
        // NullPointerException.
        if (context == null) {
            LogX.e(TAG, "context is null ,default three_button_navigation", true);
            return 0;
        }
        // getIdentifier returns 0 when the android package has no such integer, and that 0 selects
        // the settings branch below.
        int navigationModelResId = context.getResources().getIdentifier("config_hnNavBarInteractionMode",
                "integer", "android");

        int navigationMode;

        if (navigationModelResId != 0) {
            LogX.i(TAG, "target_sdk  >= w", BaseUtil.isDebug(context));
            // The raw system value is mapped onto the constants: 2 and 1 pass through, and any
            // other value, such as 0 or 5, becomes three-button navigation.
            navigationMode = context.getResources().getInteger(navigationModelResId);
            if (navigationMode == NavigationMode.GESTURE_NAVIGATION_WITH_PROMPT_BAR) {
                LogX.i(TAG, "gesture_navigation_with_prompt_bar", BaseUtil.isDebug(context));
                return NavigationMode.GESTURE_NAVIGATION_WITH_PROMPT_BAR;
            } else if (navigationMode == NavigationMode.GESTURE_NAVIGATION) {
                LogX.i(TAG, "gesture_navigation", BaseUtil.isDebug(context));
                return NavigationMode.GESTURE_NAVIGATION;
            } else {
                LogX.i(TAG, "three_button_navigation", BaseUtil.isDebug(context));
                return NavigationMode.THREE_BUTTON_NAVIGATION;
            }
        } else {
            // Without the platform resource, two per-user settings read through MagicUtil decide
            // the mode.
            LogX.i(TAG, "target_sdk  < w", BaseUtil.isDebug(context));
            int gestureBarNavigation = MagicUtil.getIntForUser(context.getContentResolver(),
                    "secure_gesture_navigation", 0, MagicUtil.myUserId());
            int displayIndicator = MagicUtil.getIntForUser(context.getContentResolver(),
                    "display_indicator", 0, MagicUtil.myUserId());
            // gesture 1 with indicator 1 gives mode 2, gesture 1 with indicator 0 gives mode 1,
            // and any gesture value other than 1 gives three-button, whatever the indicator holds.
            if (gestureBarNavigation == 1) {
                if (displayIndicator == 1) {
                    LogX.i(TAG, "gesture_navigation_with_prompt_bar", BaseUtil.isDebug(context));
                    return NavigationMode.GESTURE_NAVIGATION_WITH_PROMPT_BAR;
                } else {
                    LogX.i(TAG, "gesture_navigation", BaseUtil.isDebug(context));
                    return NavigationMode.GESTURE_NAVIGATION;
                }
            } else {
                LogX.i(TAG, "three_button_navigation", BaseUtil.isDebug(context));
                return NavigationMode.THREE_BUTTON_NAVIGATION;
            }
        }

    }

    /**
     * For id "foo" the names tried are androidhnext:dimen/foo and then androidhwext:dimen/foo; 0
     * comes back if neither exists, so callers must check for 0 before using the id.
     */
    public static int getHnDimenId(Context context, String id) {
        int dimen;
        // A fully qualified name carries its own package and type, so both of those arguments are
        // null.
        dimen = context.getResources().getIdentifier("androidhnext:" + DIMEN_SPEC + id, null, null);
        if (dimen != 0) {
            return dimen;
        }

        dimen = context.getResources().getIdentifier("androidhwext:" + DIMEN_SPEC + id, null, null);
        if (dimen != 0) {
            return dimen;
        }
        LogX.i(TAG, "getHnDimen is 0", true);
        return 0;
    }

    /**
     * Same two-package search as getHnDimenId, but a miss returns the caller's defaultAnimId
     * instead of 0.
     */
    public static int getHnAnimId(Context context, String id, int defaultAnimId) {
        int anim;
        anim = context.getResources().getIdentifier("androidhnext:" + ANIM_SPEC + id, null, null);
        if (anim != 0) {
            return anim;
        }

        anim = context.getResources().getIdentifier("androidhwext:" + ANIM_SPEC + id, null, null);
        if (anim != 0) {
            return anim;
        }

        LogX.i(TAG, "getHnAnim is defaultAnimId :" + defaultAnimId, true);
        return defaultAnimId;
    }

    public static Drawable getHnDrawable(Context context, String id) {
        // A default of 0 makes a miss return null; the toolbar icon getters test for that null to
        // decide whether to try their second name.
        return getHnDrawableOrDefault(context, id, 0);
    }

    /**
     * Search order is androidhnext drawable, androidhwext drawable, then defaultDrawableId; a
     * default of 0 means no fallback, and null is returned.
     */
    public static Drawable getHnDrawableOrDefault(Context context, String id, @DrawableRes int defaultDrawableId) {
        int drawable;
        drawable = context.getResources().getIdentifier("androidhnext:" + DRAWABLE_SPEC + id, null, null);
        if (drawable != 0) {
            return ContextCompat.getDrawable(context, drawable);
        }
        drawable = context.getResources().getIdentifier("androidhwext:" + DRAWABLE_SPEC + id, null, null);
        if (drawable != 0) {
            return ContextCompat.getDrawable(context, drawable);
        }
        LogX.i(TAG, "getHnDrawable is defaultDrawableId", true);
        if (defaultDrawableId == 0) {
            return null;
        }

        return ContextCompat.getDrawable(context, defaultDrawableId);
    }

    public static String getLogoAnimPath() {
        // The plain logo file is returned only when both MagicUtil.isAboveMagicOS90 and
        // Features.isOverSeaVersion are false; either one being true selects
        // anim/hnid_icon_logo_90.json.
        if (!MagicUtil.isAboveMagicOS90() && !Features.isOverSeaVersion()) {
            return ANIM_SPEC + "hnid_icon_logo.json";
        }
        return ANIM_SPEC + "hnid_icon_logo_90.json";
    }

    public static Drawable getHeadDrawable(Context context) {
        // Head, photo and photos icons follow one pattern: themed drawable or bundled fallback,
        // tinted with magic_text_primary_inverse.
        return tintDrawable(context,
                HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_head", R.drawable.icsvg_public_head),
                R.color.magic_text_primary_inverse);
    }

    public static Drawable getPhotoIcon(Context context) {
        return tintDrawable(context,
                HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_photo", R.drawable.icsvg_public_photo),
                R.color.magic_text_primary_inverse);
    }

    public static Drawable getPhotosIcon(Context context) {
        return tintDrawable(
                context,
                HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_photos", R.drawable.icsvg_public_photos),
                R.color.magic_text_primary_inverse);
    }

    public static Drawable getEyeClosedIcon(Context context) {
        // The eye icons, unlike most getters here, return the drawable without tinting.
        return HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_eyeconfortclosed_regular",
                R.drawable.icsvg_public_eyeconfortclosed_regular);
    }

    public static Drawable getEyeIcon(Context context) {
        return HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_eye_regular", R.drawable.icsvg_public_eye_regular);
    }

    /**
     * Tint drawable
     *
     * @param context   context
     * @param drawable  drawable
     * @param colorResId colorResId
     * @return Drawable
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, @ColorRes int colorResId) {
        // Null in gives null out, so callers can pass a failed lookup straight through without
        // checking it first.
        if (drawable == null) {
            return null;
        }
        // Gives the instance its own state, tints it in place and returns it.
        drawable = drawable.mutate();
        drawable.setTint(ContextCompat.getColor(context, colorResId));
        return drawable;
    }

    public static Drawable getAboutIcon(Context context) {
        return tintDrawable(context,
                HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_about", R.drawable.icsvg_public_about),
                R.color.magic_color_text_primary);
    }

    public static Drawable getBackIcon(Context context, @ColorRes int tintColor) {
        // The toolbar back icon is tried with no fallback; only on a miss is icsvg_public_back
        // tried, with the bundled drawable as default.
        Drawable backDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_previous");
        if (backDrawable == null) {
            backDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_back", R.drawable.icsvg_public_back);
        }
        backDrawable = tintDrawable(context, backDrawable, tintColor);
        // Guards the setAutoMirrored call against a null drawable; auto-mirroring flips the arrow
        // in right-to-left layouts.
        if (backDrawable != null) {
            backDrawable.setAutoMirrored(true);
        }
        return backDrawable;
    }

    public static Drawable getPrimaryBackIcon(Context context) {
        // Back icon tinted with the primary text color.
        return getBackIcon(context, R.color.magic_color_text_primary);
    }

    public static Drawable getInverseBackIcon(Context context) {
        // Back icon tinted with the inverse primary text color, for dark backgrounds.
        return getBackIcon(context, R.color.magic_text_primary_inverse);
    }

    public static Drawable getCancelIcon(Context context) {
        // Same two-step lookup as getTintedCancelIcon, but always tinted with
        // magic_color_text_primary.
        Drawable cancelDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_cancel");
        if (cancelDrawable == null) {
            cancelDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_cancel", R.drawable.icsvg_public_cancel);
        }
        return tintDrawable(context, cancelDrawable, R.color.magic_color_text_primary);
    }

    public static Drawable getTintedCancelIcon(Context context, @ColorRes int tintColor) {
        Drawable cancelDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_cancel");
        if (cancelDrawable == null) {
            cancelDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_cancel", R.drawable.icsvg_public_cancel);
        }
        cancelDrawable = tintDrawable(context, cancelDrawable, tintColor);
        return cancelDrawable;
    }

    public static Drawable getConfirmIcon(Context context) {
        // All three confirm getters share the icsvg_public_toolbar_comfirm then
        // icsvg_public_comfirm lookup and differ only in tint: primary, tertiary or a color chosen
        // by the caller.
        Drawable confirmDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_comfirm");
        if (confirmDrawable == null) {
            confirmDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_comfirm", R.drawable.icsvg_public_comfirm);
        }
        return tintDrawable(context, confirmDrawable, R.color.magic_color_text_primary);
    }

    public static Drawable getTertiaryConfirmIcon(Context context) {
        Drawable confirmDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_comfirm");
        if (confirmDrawable == null) {
            confirmDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_comfirm", R.drawable.icsvg_public_comfirm);
        }
        return tintDrawable(context, confirmDrawable, R.color.magic_color_text_tertiary);
    }

    public static Drawable getTintedConfirmIcon(Context context, @ColorRes int tintColor) {
        Drawable confirmDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_comfirm");
        if (confirmDrawable == null) {
            confirmDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_comfirm", R.drawable.icsvg_public_comfirm);
        }
        return tintDrawable(context, confirmDrawable, tintColor);
    }

    public static Drawable getAddIcon(Context context, @ColorRes int tintColor) {
        // The add and delete getters take their tint from the caller, after the same
        // toolbar-name-first lookup.
        Drawable addDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_add_norm");
        if (addDrawable == null) {
            addDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_add", R.drawable.icsvg_public_add);
        }
        return tintDrawable(context, addDrawable, tintColor);
    }

    public static Drawable getDeleteIcon(Context context, @ColorRes int tintColor) {
        Drawable deleteDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_delete");
        if (deleteDrawable == null) {
            deleteDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_delete", R.drawable.icsvg_public_delete);
        }
        return tintDrawable(context, deleteDrawable, tintColor);
    }

    public static Drawable getQrCodeIcon(Context context) {
        Drawable qrcodeDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_sqcode");
        if (qrcodeDrawable == null) {
            qrcodeDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_sqcode", R.drawable.icsvg_public_sqcode);
        }
        // Tinted with magic_text_primary, while the scan icon below uses magic_color_text_primary.
        return tintDrawable(context, qrcodeDrawable, R.color.magic_text_primary);
    }

    public static Drawable getScanIcon(Context context) {
        Drawable scanDrawable = HnIdResUtil.getHnDrawable(context, "icsvg_public_toolbar_scan");
        if (scanDrawable == null) {
            scanDrawable = HnIdResUtil.getHnDrawableOrDefault(context, "icsvg_public_scan", R.drawable.icsvg_public_scan);
        }
        return tintDrawable(context, scanDrawable, R.color.magic_color_text_primary);
    }

    @IntDef({NavigationMode.THREE_BUTTON_NAVIGATION, NavigationMode.GESTURE_NAVIGATION,
            NavigationMode.GESTURE_NAVIGATION_WITH_PROMPT_BAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationMode {
        // These values equal the raw integers that getNavigationMode compares against the system
        // resource, so renumbering them would break that mapping.
        int THREE_BUTTON_NAVIGATION = 0;
        int GESTURE_NAVIGATION = 1;
        int GESTURE_NAVIGATION_WITH_PROMPT_BAR = 2;
    }
}
