package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.hnid.R;

/**
 * One row of the account protect list (AccountProtectAdpater): the level header (view type 0) or an
 * entry with title, summary, status text and, for the protect row, the open button.
 */
public class AccountProtectItem {
    public int viewType;

    public String title;

    public String summary;

    public String statusText;

    public String level;

    public String description;

    // colour resource of the summary
    public int summaryColor = R.color.magic_color_gray_7;

    // protect status of the protect row: 0 off, 1 on, 2 two-factor
    public int status;

    // 0 (View.VISIBLE) shows the warning icon after the summary
    public int noticeFlag = 8;

    public boolean showProtectButton;

    public boolean enabled = true;

    public boolean active;

    public View.OnClickListener clickListener;

    /**
     * The level header.
     */
    public AccountProtectItem(String level, String description) {
        this.viewType = 0;
        this.level = level;
        this.description = description;
    }

    public AccountProtectItem(String title, String summary, String statusText, boolean showProtectButton) {
        this.viewType = 1;
        this.title = title;
        this.summary = summary;
        this.statusText = statusText;
        this.showProtectButton = showProtectButton;
    }

    public void setWarningIconVisibility(int visibility) {
        this.noticeFlag = visibility;
    }
}
