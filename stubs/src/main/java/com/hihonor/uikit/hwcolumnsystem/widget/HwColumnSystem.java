/*
 * Stand-in for com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem of the outside UI kit (no registry serves it):
 * a column grid over the window width. Each width class (under 600 dp, under 840 dp, wider) has a column count, a
 * margin and a gutter in dp ("c4m24g24-c8m24g24-c12m24g24" by default); a column type says how many columns a widget
 * of that type spans.
 */
package com.hihonor.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private static final String DEFAULT_SPEC = "c4m24g24-c8m24g24-c12m24g24";

    private String spec = DEFAULT_SPEC;
    private int columnType;
    private int width;
    private float density;
    private int dpi;
    private int breakpointDpi = -1;
    private int breakpointColumns;
    private int breakpointReplaced;
    private int count;
    private int margin;
    private int gutter;

    public HwColumnSystem(Context context) {
        this(context, 0);
    }

    public HwColumnSystem(Context context, int columnType) {
        this.columnType = columnType;
        updateConfigation(context);
    }

    public HwColumnSystem(Context context, String spec, int width, int height, float density) {
        this.spec = spec;
        updateConfigation(context, width, height, density);
    }

    public void updateConfigation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        updateConfigation(context, metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    public void updateConfigation(Context context, int width, int height, float density) {
        this.width = width;
        this.density = density > 0 ? density : 1f;
        this.dpi = context.getResources().getDisplayMetrics().densityDpi;
        compute();
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    /** Where the grid would have {@code replaced} columns at this density, it has {@code columns} instead. */
    public void addBreakpoint(int densityDpi, int columns, int replaced) {
        breakpointDpi = densityDpi;
        breakpointColumns = columns;
        breakpointReplaced = replaced;
        compute();
    }

    private void compute() {
        String[] classes = spec.split("-");
        float widthDp = width / density;
        int index = widthDp < 600 ? 0 : (widthDp < 840 ? 1 : 2);
        String item = classes[Math.min(index, classes.length - 1)];
        int m = item.indexOf('m');
        int g = item.indexOf('g');
        count = Integer.parseInt(item.substring(1, m));
        margin = Math.round(Integer.parseInt(item.substring(m + 1, g)) * density);
        gutter = Math.round(Integer.parseInt(item.substring(g + 1)) * density);
        if (breakpointDpi == dpi && count == breakpointReplaced) {
            count = breakpointColumns;
        }
    }

    public int getTotalColumnCount() {
        return count;
    }

    public int getMargin() {
        return margin;
    }

    public int getGutter() {
        return gutter;
    }

    public float getSingleColumnWidth() {
        return Math.max(0f, (width - 2f * margin - (count - 1f) * gutter) / count);
    }

    public float getColumnWidth(int columns) {
        int span = Math.max(1, Math.min(columns, count));
        return span * getSingleColumnWidth() + (span - 1) * gutter;
    }

    private int spanOfType() {
        switch (columnType) {
            case 0:
                return count <= 4 ? count : count - 2 - (count > 8 ? 2 : 0);
            case 12:
                return Math.min(count, 4);
            case 15:
                return Math.min(count, 8);
            default:
                return count;
        }
    }

    public int getSuggestWidth() {
        return (int) getColumnWidth(spanOfType());
    }

    public static int getSuggestWidth(Context context, int columnType) {
        return new HwColumnSystem(context, columnType).getSuggestWidth();
    }

    public int getMaxColumnWidth() {
        return getSuggestWidth();
    }

    public int getMinColumnWidth() {
        return (int) getColumnWidth(1);
    }

    public int getDefultColumnWidth() {
        return (int) getColumnWidth(2);
    }
}
