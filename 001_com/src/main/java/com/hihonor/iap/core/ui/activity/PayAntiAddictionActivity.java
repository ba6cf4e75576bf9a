/*
 * Shows a reminder dialog chosen by the intent's extras and closes the activity once the dialog
 * goes away. onCreate passes the launching intent to showAntiAddictionDialog, which builds the
 * dialog text from the type and content extras. For a missing or unknown type, or content with
 * fewer than two parts, the activity finishes without showing a dialog. The dialog's single button
 * dismisses it, and the dismiss listener then finishes the activity.
 */
package com.hihonor.iap.core.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class PayAntiAddictionActivity extends FragmentActivity {
    /**
     * Built on the first call to showAntiAddictionDialog and reused afterwards, so a later call
     * keeps the first dialog's text.
     */
    public AlertDialog dialog;

    private void onDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    private void onPositiveButtonClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        finish();
    }

    public final void showAntiAddictionDialog(Intent intent) {
        if (isFinishing()) {
            return;
        }
        // A value of -1 means the type extra is missing, and the activity closes without a dialog.
        int type = intent.getIntExtra("pay_anti_addiction_type", -1);
        String content = intent.getStringExtra("pay_anti_addiction_content");
        if (type == -1) {
            finish();
            return;
        }
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, UiUtil.getDialogThemeId(this));
            View dialogView = View.inflate(this, R.layout.anti_addiction_dialog, null);
            HwTextView tvContent = dialogView.findViewById(R.id.anti_addiction_content);

            ArrayList<String> lines = new ArrayList<>();
            // Type 10601 shows two fixed lines. Types 10602 and 10603 add a middle line whose two
            // numbers come from content; for example, content "2,3" fills the format with 2 and 3.
            // Any other type finishes the activity.
            if (type == 10601) {
                lines.add(getString(R.string.healthy_online_regulations));
                lines.add(getString(R.string.healthy_online_restriction));
            } else if (type == 10602 || type == 10603) {
                // Only the first two comma-separated parts are used, and they must be integers for
                // parseInt; fewer than two parts closes the activity.
                String[] temp = content.split(",");
                if (temp.length < 2) {
                    finish();
                    return;
                }
                lines.add(getString(R.string.healthy_online_regulations));
                lines.add(getString(R.string.healthy_online_regulations_content, Integer.parseInt(temp[0]), Integer.parseInt(temp[1])));
                lines.add(getString(R.string.healthy_online_restriction));
            } else {
                finish();
                return;
            }
            // The lines are joined with single spaces into one paragraph.
            String tips = LanguageCodeUtils.getAppendResult(lines, " ");
            tvContent.setText(tips);
            builder.setView(dialogView);
            builder.setTitle(getString(R.string.healthy_online_reminder));
            builder.setPositiveButton(R.string.healthy_online_i_see, (dialog, which) -> onPositiveButtonClick(dialog, which));
            dialog = builder.create();
            // Neither an outside touch nor Back cancels the dialog, so the button is the only way
            // to leave it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        }
        // A second call while the dialog is showing does nothing.
        if (dialog.isShowing() || isFinishing()) {
            return;
        }
        UiUtil.setDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The activity sets no layout of its own; only the dialog is shown over it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        showAntiAddictionDialog(intent);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
