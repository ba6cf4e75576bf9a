/*
 * Stand-in for com.hihonor.uikit.hwsubtab.widget.HwSubTab of the outside UI kit (no registry serves it): one tab of
 * a sub-tab bar, with its text, its tag and its place in the bar.
 */
package com.hihonor.uikit.hwsubtab.widget;

public class HwSubTab {
    private final CharSequence text;
    private final Object tag;
    int position = -1;

    public HwSubTab(HwSubTabWidget subTabWidget, CharSequence text, Object tag) {
        this.text = text;
        this.tag = tag;
    }

    public CharSequence getText() {
        return text;
    }

    public Object getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }
}
