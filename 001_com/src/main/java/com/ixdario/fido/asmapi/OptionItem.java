package com.ixdario.fido.asmapi;

import android.view.View;

/**
 * Option列表
 */
public class OptionItem {
    public String title;

    public String subtitle;

    public String label;

    public View.OnClickListener clickListener;

    public int type;

    public boolean hasFlag;

    /**
     * Instantiates a new Option item.
     *
     * @param label the label
     */
    public OptionItem(String label) {
        this.label = label;
        // Label-only items always use type 0.
        this.type = 0;
    }

    /**
     * Instantiates a new Option item.
     *
     * @param label    the label
     * @param subtitle the subtitle
     */
    public OptionItem(String label, String subtitle) {
        this.label = label;
        this.subtitle = subtitle;
        this.type = 0;
    }

    /**
     * Instantiates a new Option item.
     *
     * @param type  the type
     * @param title the title
     */
    public OptionItem(int type, String title) {
        // Label and subtitle stay null with this constructor.
        this.type = type;
        this.title = title;
    }

    /**
     * Sets click listener.
     *
     * @param clickListener the click listener
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets detail.
     *
     * @param detail the detail
     * @param flag   the flag
     */
    public void setDetail(String detail, boolean flag) {
        // Replaces any subtitle given at construction.
        this.subtitle = detail;
        this.hasFlag = flag;
    }

}
