/*
 * Stand-in for com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLayoutable of the outside UI kit (no registry serves
 * it): a layout that takes at most the column grid's suggested width, for its column type, in a window of the given
 * size.
 */
package com.hihonor.uikit.hwcolumnlayout.widget;

public interface HwColumnLayoutable {
    void configureColumn(int width, int height, float density);

    int getColumnType();

    void setColumnType(int columnType);
}
