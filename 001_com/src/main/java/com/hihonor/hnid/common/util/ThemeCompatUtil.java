package com.hihonor.hnid.common.util;

import android.content.Context;

/**
 * theme compat Util
 *
 */
public final class ThemeCompatUtil {
    /**
     * get theme id
     *
     * @return theme id
     */
    public static int getThemeId(Context context) {
        // getIdentifier with a fully qualified "package:type/name" needs no defType or defPackage
        // and returns 0 when nothing matches. The androidhnext style is tried first and
        // androidhwext second. A 0 from both is returned as is, so callers must handle 0.
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        }
        return id;
    }

    /**
     * get no actionbar theme id
     *
     * @return no actionbar theme id
     */
    public static int getNoActionBarThemeId(Context context) {
        // Same two-step lookup as getThemeId, for the NoActionBar variant.
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.NoActionBar", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.NoActionBar", null, null);
        }
        return id;
    }

    /**
     * get no titlebar theme id
     *
     * @return no titlebar theme id
     */
    public static int getNoTitleBarThemeId(Context context) {
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.NoTitleBar", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.NoTitleBar", null, null);
        }
        return id;
    }

    /**
     * get dialog theme id
     *
     * @return dialog theme id
     */
    public static int getDialogThemeId(Context context) {
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Dialog", null, null);
        }
        return id;
    }
    /**
     * get translucent theme id
     *
     * @return translucent theme id
     */
    public static int getTranslucentThemeId(Context context) {
        // Only androidhwext is looked up here, with no second try, so this returns 0 when that
        // package lacks the style.
        int id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Translucent", null, null);
        return id;
    }

    /**
     * get translucent no title bar theme id
     *
     * @return translucent no title bar theme id
     */
    public static int getTranslucentNoTitleBarThemeId(Context context) {
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Translucent.NoTitleBar", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Translucent.NoTitleBar", null, null);
        }
        return id;
    }

    /**
     * get dark theme id
     *
     * @return dark theme id
     */
    public static int getDarkThemeId(Context context) {
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dark", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Dark", null, null);
        }
        return id;
    }

    /**
     * get positive alertdialog theme id
     *
     * @return positive alertdialog  theme id
     */
    public static int getPositiveAlertDialogThemeId(Context context) {
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert.Positive", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Dialog.Alert.Positive", null, null);
        }
        return id;
    }

    public static int getAlertDialogThemeId(Context context) {
        int id = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Dialog.Alert", null, null);
        }
        return id;
    }

    /**
     * get animation by style id
     *
     * @return anim id
     */
    public static int getAnim(Context context, String style) {
        // The order is reversed from the theme lookups: androidhwext first, then androidhnext,
        // then the framework "android" package. It returns 0 if none has the animation.
        int id = context.getResources().getIdentifier("androidhwext:anim/" + style, null, null);
        if (id == 0) {
            id = context.getResources().getIdentifier("androidhnext:anim/" + style, null, null);
            if (id == 0) {
                id = context.getResources().getIdentifier("android:anim/" + style, null, null);
            }
        }
        return id;
    }
}
