package com.ixdario.fido.asmapi;

import android.view.View;
import android.widget.CompoundButton;

/**
 * One row of the account settings list (AccountCenterSettingAdapter): its title, the card group it is sorted
 * into, its view type (4 a switch row, else a preference row with an arrow), the row's click or switch
 * listener, the switch state and the detail text shown under a preference row.
 */
public class SettingItem {
    private final String title;

    private final View.OnClickListener onClickListener;

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private final int groupId;

    private final int viewType;

    private boolean checked;

    private String detail;

    public SettingItem(String title, View.OnClickListener onClickListener, int groupId, int viewType) {
        this.title = title;
        this.onClickListener = onClickListener;
        this.onCheckedChangeListener = null;
        this.groupId = groupId;
        this.viewType = viewType;
    }

    public SettingItem(String title, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, int groupId,
            int viewType, boolean checked) {
        this.title = title;
        this.onClickListener = null;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.groupId = groupId;
        this.viewType = viewType;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDetail() {
        return detail;
    }

    public void setSummary(String summary) {
        this.detail = summary;
    }

    /**
     * No row of the settings list carries a red dot.
     */
    public boolean hasRedDot() {
        return false;
    }
}
