/*
 * Static helpers that resolve resource identifiers through RecCardManager's context, map unit
 * suffixes to TypedValue unit constants, and center a rectangle on a point.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dalravex.cardrec.RecCardManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@NBSInstrumented
public class DisplayUtil2 {
    /**
     * Group 1 is the number, which may have dot-separated fractions, and group 3 is the letter
     * unit; for example " 12.5dp " yields 12.5 and dp.
     */
    public static Pattern DIMENSION_PATTERN = Pattern.compile("^\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*$");
    public static HashMap<String, Float> scaleCache = new HashMap<>();


    /**
     * A null package falls back to the app's own package name; getIdentifier returns 0 when
     * nothing matches.
     */
    public static int getResourceId(String defPackage, String defType, String name) {
        Context context = RecCardManager.getInstance().getContext();

        if (defPackage == null) {
            defPackage = context.getPackageName();
        }

        int valueId = context.getResources().getIdentifier(name, defType, defPackage);
        return valueId;
    }

    /**
     * Both dip and dp map to COMPLEX_UNIT_DIP, and the unmodifiable wrapper keeps the shared map
     * fixed.
     */
    public static Map<String, Integer> createUnitMap() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("px", TypedValue.COMPLEX_UNIT_PX);
        map.put("dip", TypedValue.COMPLEX_UNIT_DIP);
        map.put("dp", TypedValue.COMPLEX_UNIT_DIP);
        map.put("sp", TypedValue.COMPLEX_UNIT_SP);
        map.put("pt", TypedValue.COMPLEX_UNIT_PT);
        map.put("in", TypedValue.COMPLEX_UNIT_IN);
        map.put("mm", TypedValue.COMPLEX_UNIT_MM);
        return Collections.unmodifiableMap(map);
    }

    public static final Map<String, Integer> UNIT_MULTIPLIERS = createUnitMap();

    public static final boolean isDroid2 = Build.MODEL.equals("DROID2");

    /**
     * Integer halving truncates odd sizes: width 5 at x 10 gives left 8 and right 12, which is 4
     * wide.
     */
    public static Rect centeredRect(Point point, int width, int height) {
        return new Rect(point.x - width / 2, point.y - height / 2, point.x + width / 2,
                point.y + height / 2);
    }

}
