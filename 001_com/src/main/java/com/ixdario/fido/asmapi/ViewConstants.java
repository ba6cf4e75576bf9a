/*
 * Groups boxed numbers and shared graphics objects as interface constants, which are implicitly
 * public, static and final. The object fields are built once when the interface initializes,
 * including a 1x1 bitmap. The references cannot change, but the objects behind them can.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

/**
 * Shared default values and placeholder objects.
 */
public interface ViewConstants {

    Integer MODE_1 = 1;
    Integer MODE_2 = 2;
    Integer MODE_3 = 3;
    Integer MODE_4 = 4;
    Integer MODE_5 = 5;

    /**
     * PointF is mutable, and every user sees the same instance, so setting its coordinates changes
     * it for all readers; this also applies to the other PointF fields.
     */
    PointF startPoint = new PointF();

    PointF endPoint = new PointF();

    Float SIZE_SMALL = 15f;

    Float SIZE_MEDIUM = 16f;

    Float SIZE_LARGE = 17f;

    PointF touchPoint = new PointF();

    PointF pivotPoint = new PointF();

    Float ZERO_VALUE = 0f;

    PointF centerPoint = new PointF();

    PointValue defaultInterpolator = new PointValue();

    Float UNIT_SCALE = 1f;

    Float MIN_SCALE = ZERO_VALUE;

    /** Same value as MIN_SCALE. */
    Float MAX_SCALE = MIN_SCALE;

    Float LEVEL_2 = 2.0f;
    Float LEVEL_3 = 3.0f;
    Float LEVEL_4 = 4.0f;
    Float LEVEL_5 = 5.0f;
    Float LEVEL_6 = 6.0f;
    Float LEVEL_7 = 7.0f;
    Float LEVEL_8 = 8.0f;
    Float LEVEL_9 = 9.0f;
    Float LEVEL_10 = 10.0f;
    Float LEVEL_11 = 11.0f;
    Float LEVEL_12 = 12.0f;
    Float LEVEL_12_1 = 12.1f;
    Float LEVEL_13 = 13.0f;
    Float LEVEL_14 = 14.0f;
    /**
     * These reuse the same boxed objects as SIZE_SMALL, SIZE_MEDIUM and SIZE_LARGE, so == between
     * each pair is true.
     */
    Float DEFAULT_SMALL = SIZE_SMALL;
    Float DEFAULT_MEDIUM = SIZE_MEDIUM;
    Float DEFAULT_LARGE = SIZE_LARGE;
    Float LEVEL_18 = 18.0f;

    ColorFilter colorFilter = new ColorFilter();

    /** Shared empty array. */
    Integer[] EMPTY_ARRAY = new Integer[0];

    /** Default system typeface. */
    Typeface defaultTypeface = Typeface.DEFAULT;

    /** 1x1 ALPHA_8 placeholder bitmap. */
    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    /**
     * Set once, when the interface initializes, through the static initDynamicText method.
     */
    CharSequence dynamicText = initDynamicText();

    static CharSequence initDynamicText() {
        return "dynamic_text";
    }
}
