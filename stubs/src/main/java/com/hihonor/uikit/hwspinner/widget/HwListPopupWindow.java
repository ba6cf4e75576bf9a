/*
 * Stand-in for com.hihonor.uikit.hwspinner.widget.HwListPopupWindow of the outside UI kit (no registry serves it): a
 * list in a popup window.
 */
package com.hihonor.uikit.hwspinner.widget;

import android.content.Context;
import android.widget.ListPopupWindow;

public class HwListPopupWindow extends ListPopupWindow {
    public HwListPopupWindow(Context context) {
        super(context);
    }

    public void setDropDownVerticalOffset(int offset) {
        setVerticalOffset(offset);
    }

    public void setDropDownHorizontalOffset(int offset) {
        setHorizontalOffset(offset);
    }
}
