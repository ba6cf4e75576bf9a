/*
 * Shows a single-button permission-description dialog over an otherwise bare page with a hidden
 * action bar. onCreate builds the dialog from a layout, makes it ignore outside touches, attaches
 * the know-button and dismiss listeners, and shows it. The dialog title is auto-shrunk to fit its
 * width, and this is redone on each configuration change. onDestroy allows the dialog to be
 * dismissed again and then dismisses it.
 */
package com.huawei.hwid20.agreement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.modules.account.agreement.PermissionDialogDismissListener;
import app.modules.account.agreement.PermissionKnowClickListener;
import app.modules.common.ui.helper.DialogHelper;
import app.modules.common.ui.helper.EmuiThemeHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class PermissionDescriptionActivity extends Base20Activity {
    private static final String TAG = "PermissionDescriptionActivity";

    public AlertDialog mDialog = null;
    public TextView titleView;

    // Shrinks the text size step by step until the text fits the view width.
    static class TextAutoSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public TextView textView;

        public TextAutoSizeListener(TextView view) {
            this.textView = view;
            this.textView.setTextSize(2, 20.0f);
        }

        @Override
        public void onGlobalLayout() {
            double width = (double) this.textView.getWidth();
            double measureText = (double) this.textView.getPaint().measureText(this.textView.getText().toString());
            LogX.i(TAG, "widgtWidth:" + width + ",textWidth:" + measureText, true);
            // A zero width keeps the listener registered so that it tries again on the next layout
            // pass.
            if (width > 0.0d) {
                this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int i = 19;
                while (measureText >= width && i >= 15) {
                    LogX.i(TAG, "need reduce size, widgtWidth:" + width + ",textWidth:" + measureText + ",curTextSize:" + i, true);
                    this.textView.setTextSize(2, (float) i);
                    width = (double) this.textView.getWidth();
                    measureText = (double) this.textView.getPaint().measureText(this.textView.getText().toString());
                    i--;
                }
            }
        }
    }

    public final void autoSizeText(TextView textView) {
        // Each call adds a fresh listener, so a configuration change restarts sizing from 20
        // rather than from the last size.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new TextAutoSizeListener(textView));
    }

    public final AlertDialog createDialog() {
        View inflate = View.inflate(this, R.layout.cloudsetting_permission_description_dialog, null);
        this.titleView = (TextView) inflate.findViewById(R.id.permission_description_title);
        autoSizeText(this.titleView);
        TextView textView = (TextView) inflate.findViewById(R.id.permission_description_sub_title);
        // The number 6 is formatted with the default locale's number format before it is inserted
        // into the subtitle string.
        String format = NumberFormat.getInstance().format(Double.parseDouble("6"));
        textView.setText(String.format(Locale.ROOT, getString(R.string.hwid_permission_description_sub_title), format));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setView(inflate);
        return builder.create();
    }

    public final void configureDialog(AlertDialog alertDialog) {
        // Both this method and onCreate turn off cancel-on-outside-touch, so it holds no matter
        // which call runs last.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnDismissListener(new PermissionDialogDismissListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        autoSizeText(this.titleView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Hiding the action bar is done before super.onCreate.
        setAcctionBarHide();
        super.onCreate(bundle);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        this.mDialog = createDialog();
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.setButton(-3, getText(R.string.hwid_permission_description_know), new PermissionKnowClickListener(this));
        configureDialog(this.mDialog);
        BaseUtil.showDiaglogWithoutNaviBar(this.mDialog);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertDialog alertDialog = this.mDialog;
        if (alertDialog != null) {
            // Dismissal is re-allowed through DialogHelper before dismiss() so that the dialog
            // closes with the page.
            alertDialog.setCanceledOnTouchOutside(true);
            DialogHelper.setAllowDismiss(this.mDialog, true);
            this.mDialog.dismiss();
        }
    }
}
