/*
 * Email verification banner that inflates a summary text, a "verify now" button and a progress bar
 * into itself, lets callers route clicks to the button, swap the button for the spinner while a
 * request runs, and show or hide the whole banner.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CustomVerifyEmailView extends LinearLayout {
    // view显示状态
    public Boolean verifyViewStatus = true;

    public HwTextView verifyNowButton = null;

    public HwTextView verifyEmailSummary = null;

    public HwProgressBar verifyLoadingBar = null;


    public CustomVerifyEmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cloudsetting_custom_verify_email_view, this);
        verifyNowButton = (HwTextView) findViewById(R.id.verify_now_btn);
        verifyEmailSummary = (HwTextView) findViewById(R.id.verify_email_summary);
        verifyLoadingBar = (HwProgressBar) findViewById(R.id.verify_now_loading);
    }

    public void setEmailSummary(Context context, String email) {
        verifyEmailSummary.setText(context.getString(R.string.hnid_email_verify_summary_zj, email));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        verifyNowButton.setOnClickListener(onClickListener);
    }

    public void setProgressBarVisible(boolean isVisible) {
        // The spinner and the button are never visible together.
        verifyLoadingBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        verifyNowButton.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    public void setVerifyViewStatus(boolean status) {
        // Unchanged status returns early; this compares the stored flag, not the view's real
        // visibility.
        if (verifyViewStatus == status) {
            return;
        }
        verifyViewStatus = status;
        if (status) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }
}
