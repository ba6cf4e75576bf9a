/*
 * Layout helpers: a resource-id lookup through the scan configuration's context, a unit-name table
 * and a regex for parsing dimension strings, and a rectangle built around a center point.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dalravex.idcard.ScanConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@NBSInstrumented
public class DimensionUtils {

    /**
     * The map is unmodifiable, so any put throws UnsupportedOperationException. The names dip and
     * dp share code 1.
     */
    public static final Map<String, Integer> UNIT_MULTIPLIERS = buildUnitMap();

    /**
     * Group 1 is the number and group 3 is the unit, so "12.5 dp" gives 12.5 and dp. Because the
     * fraction group can repeat, "1.2.3px" also matches.
     */
    public static Pattern DIMENSION_PATTERN = Pattern.compile("^\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*$");

    public static HashMap<String, Float> floatCache = new HashMap<>();

    public static final boolean IS_DROID2 = Build.MODEL.equals("DROID2");

    public static int getResourceId(String packageName, String resourceType, String resourceName) {
        Context context = ScanConfig.getInstance().getResourceContext();
        // A null package name falls back to the context's own package. getIdentifier returns 0
        // when nothing matches.
        String resolvedPackage = packageName == null ? context.getPackageName() : packageName;
        return context.getResources().getIdentifier(resourceName, resourceType, resolvedPackage);
    }


    public static Map<String, Integer> buildUnitMap() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("px", 0);
        map.put("dip", 1);
        map.put("dp", 1);
        map.put("sp", 2);
        map.put("pt", 3);
        map.put("in", 4);
        map.put("mm", 5);
        return Collections.unmodifiableMap(map);
    }

    public static Rect centeredRect(Point center, int width, int height) {
        // Halves use integer division: width 5 around x 10 gives left 8 and right 12, so odd sizes
        // come out one pixel narrower.
        return new Rect(center.x - width / 2, center.y - height / 2,
                center.x + width / 2, center.y + height / 2);
    }
}
