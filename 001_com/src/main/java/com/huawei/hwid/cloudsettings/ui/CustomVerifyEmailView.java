/*
 * Card asking the user to verify an email address, made of a summary text, a verify button and a
 * loading spinner inflated from one layout. In dark or black themes the card background is
 * replaced with a theme colour. Clicks are routed only to the button. setProgressBarVisible swaps
 * the button and spinner so exactly one is shown, and setVerifyViewStatus shows or hides the whole
 * card.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;

import app.core.account.util.ThemeUtil;

public class CustomVerifyEmailView extends LinearLayout {
    /**
     * Last applied card visibility, so setVerifyViewStatus skips repeated values; it starts true,
     * so a first call with true changes nothing.
     */
    public Boolean verifyViewStatus = true;
    public TextView verifyNowButton = null;
    public TextView verifyEmailSummary = null;
    public ProgressBar verifyNowLoading = null;

    public CustomVerifyEmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cloudsetting_custom_verify_email_view, this);
        LinearLayout cardLayout = (LinearLayout) view.findViewById(R.id.verify_card);
        if (ThemeUtil.isDarkTheme(context) || ThemeUtil.isBlackTheme(context)) {
            cardLayout.setBackgroundColor(getResources().getColor(R.color.cloudsetting_white_needchange));
        }
        this.verifyNowButton = (TextView) view.findViewById(R.id.verify_now_btn);
        this.verifyEmailSummary = (TextView) view.findViewById(R.id.verify_email_summary);
        this.verifyNowLoading = (ProgressBar) view.findViewById(R.id.verify_now_loading);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.verifyNowButton.setOnClickListener(listener);
    }

    public void setProgressBarVisible(boolean showProgressBar) {
        int i;
        ProgressBar progressBar = this.verifyNowLoading;
        if (showProgressBar) {
            i = 0;
        } else {
            i = 8;
        }
        progressBar.setVisibility(i);
        // The button is GONE (8) while loading and VISIBLE (0) otherwise, the opposite of the
        // spinner.
        this.verifyNowButton.setVisibility(showProgressBar ? 8 : 0);
    }

    public void setVerifyViewStatus(boolean status) {
        int i;
        if (this.verifyViewStatus.booleanValue() != status) {
            this.verifyViewStatus = Boolean.valueOf(status);
            if (status) {
                i = 0;
            } else {
                i = 8;
            }
            setVisibility(i);
        }
    }

    public void setSummary(Context context, String summary) {
        // The summary argument is inserted into the hwid_email_verify_summary_zj string using the
        // given context's resources.
        this.verifyEmailSummary.setText(context.getString(R.string.hwid_email_verify_summary_zj, new Object[]{summary}));
    }
}
