/*
 * Reads a color attribute from the context's current theme. getPrimaryColor does this for
 * colorPrimary, taken from the imported R class.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.adyen.checkout.components.ui.R;

public final class ThemeUtils {

    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        // An attribute that does not resolve to a color gives the default 0.
        int color = a.getColor(0, 0);
        // The TypedArray is recycled once the color is read and must not be used afterward.
        a.recycle();
        return color;
    }

    @ColorInt
    public static int getPrimaryColor(@NonNull Context context) {
        return getThemeColor(context, R.attr.colorPrimary);
    }
}
