/*
 * Shows modal risk-control alert dialogs over a given activity and records in two static flags
 * whether such a dialog is open, and in particular whether the verify-again dialog is. Each dialog
 * ignores back presses and outside touches, so only its buttons close it. The buttons either
 * finish the activity, open the FAQ screen, or launch facial recognition through the fragment
 * tagged "CashierPayFragment". Declining the certification dialog in the "teenager_distinguish"
 * scene leads straight into the verify-again dialog.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.inside.activity.FacialRecognitionApplyActivity;
import com.hihonor.iap.core.ui.inside.activity.RiskCertificationFaqActivity;
import com.hihonor.iap.core.ui.inside.utils.RiskController;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PaymentRiskControlDialogUtil {
    private static final String TAG = "PaymentRiskControlDialogUtil";
    /**
     * Set true after any of these dialogs is shown and reset by the buttons that keep the activity
     * alive. Being public and static, it is shared by every caller in the process.
     */
    public static boolean dialogShowing = false;
    /**
     * True only from the moment the verify-again dialog is shown until either of its two buttons
     * is pressed.
     */
    public static boolean verifyAgainShowing = false;

    /**
     * A null or finishing activity makes this return without building anything, so no dialog is
     * attached to an activity that is going away.
     */
    public static void showRiskWarningDialog(Activity activity, DialogInterface.OnShowListener onShowListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IapLogUtils.printlnDebug(TAG, "show risk warning dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity, true));
        UiUtil.setDialogTitle(builder, activity.getString(R.string.iap_risk_warning_dialog_title));
        builder.setMessage(R.string.iap_risk_warning_dialog_message);
        builder.setPositiveButton(R.string.iap_risk_certification_go_back_btn, (dialog, which) -> {
            IapLogUtils.printlnDebug(TAG, "go-back clicked, finish activity");
            dialog.dismiss();
            // Going back ends the whole activity, not just the dialog.
            activity.finish();
        });
        builder.setNegativeButton(R.string.iap_risk_certification_help_btn, (dialog, which) -> {
            IapLogUtils.printlnDebug(TAG, "view-help clicked, start to jump to faq activity");
            dialog.dismiss();
            // The help button leaves the activity running under the FAQ screen, so the flag is
            // cleared before navigating.
            dialogShowing = false;
            Intent intent = new Intent(activity, RiskCertificationFaqActivity.class);
            activity.startActivity(intent);
        });
        Dialog dialog = builder.create();
        // Together with the next call this makes the dialog modal: neither a back press nor a tap
        // outside dismisses it, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The caller's listener runs once the dialog window has appeared.
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        // The flag is only set after show(), so it stays false when the early return above is
        // taken.
        dialogShowing = true;
    }

    public static void showVerifyAgainDialog(Activity activity, RiskController controller,
                                             DialogInterface.OnShowListener onShowListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IapLogUtils.printlnDebug(TAG, "show VerifyAgain dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity, true));
        UiUtil.setDialogTitle(builder, activity.getString(R.string.child_recognition_dialog_title));
        builder.setMessage(R.string.child_recognition_dialog_content2);
        builder.setPositiveButton(R.string.iap_risk_certification_dialog_verify_btn, (dialog, which) -> {
            dialog.dismiss();
            dialogShowing = false;
            verifyAgainShowing = false;
            IapLogUtils.printlnDebug(TAG, "verify clicked,jump to certification activity");
            Intent intent = new Intent(activity, FacialRecognitionApplyActivity.class);
            // The controller and the cache bundle from the launching intent are passed on to the
            // recognition screen, and a missing bundle extra is passed on as null.
            intent.putExtra("risk_controller", controller);
            intent.putExtra("cache_bundle", activity.getIntent().getBundleExtra("cache_bundle"));
            // The request is started from the fragment tagged "CashierPayFragment" with request
            // code 102, so the result returns to that fragment. If the activity is not a
            // FragmentActivity or the fragment is absent, no activity is started, even though the
            // dialog has already been dismissed.
            if (activity instanceof FragmentActivity) {
                Fragment persalFragment =
                        ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("CashierPayFragment");
                if (persalFragment != null) {
                    persalFragment.startActivityForResult(intent, 102);
                }
            }
        });
        // Cancel only closes the dialog and clears both flags, and the activity stays open despite
        // the log text.
        builder.setNegativeButton(R.string.child_recognition_dialog_cancle, (dialog, which) -> {
            IapLogUtils.printlnDebug(TAG, "cancel clicked, finish activity");
            dialogShowing = false;
            verifyAgainShowing = false;
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        dialogShowing = true;
        // Both flags are raised together, which marks the verify-again dialog as the one currently
        // open.
        verifyAgainShowing = true;
    }

    /**
     * title, message and dialogCancle are string resource ids supplied by the caller, and scene
     * decides whether cancelling chains into another dialog.
     */
    public static void showCertificationDialog(Activity activity, RiskController controller, DialogInterface.OnShowListener onShowListener, int title, int message, int dialogCancle, String scene) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IapLogUtils.printlnDebug(TAG, "show certification dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity, true));
        UiUtil.setDialogTitle(builder, activity.getString(title));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.iap_risk_certification_dialog_verify_btn, (dialog, which) -> {
            dialog.dismiss();
            // Unlike in the verify-again dialog, only dialogShowing is cleared here, because this
            // dialog never sets verifyAgainShowing.
            dialogShowing = false;
            IapLogUtils.printlnDebug(TAG, "verify clicked,jump to certification activity");
            Intent intent = new Intent(activity, FacialRecognitionApplyActivity.class);
            intent.putExtra("risk_controller", controller);
            intent.putExtra("cache_bundle", activity.getIntent().getBundleExtra("cache_bundle"));
            if (activity instanceof FragmentActivity) {
                Fragment persalFragment =
                        ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("CashierPayFragment");
                if (persalFragment != null) {
                    persalFragment.startActivityForResult(intent, 102);
                }
            }
        });
        builder.setNegativeButton(dialogCancle, (dialog, which) -> {
            IapLogUtils.printlnDebug(TAG, "cancel clicked, finish activity");
            dialogShowing = false;
            // TextUtils.equals treats a null scene as unequal, so only the teenager scene opens
            // the verify-again dialog. That dialog sets dialogShowing back to true before this one
            // is dismissed.
            if (TextUtils.equals(scene, "teenager_distinguish")) {
                showVerifyAgainDialog(activity, controller, onShowListener);
            }
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        dialogShowing = true;
    }

    public static void showCertificationExceededDialog(String certificationPeriodWithUnit, Activity activity,
                                                       DialogInterface.OnShowListener onShowListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IapLogUtils.printlnDebug(TAG, "show certification exceeded dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity, true));
        UiUtil.setDialogTitle(builder, activity.getString(R.string.iap_risk_certification_dialog_title));
        // The caller's period text is substituted into the formatted message string.
        builder.setMessage(activity.getString(R.string.iap_risk_certification_dialog_failure_exceeded_message,
                certificationPeriodWithUnit));
        builder.setPositiveButton(R.string.iap_risk_certification_go_back_btn, (dialog, which) -> {
            IapLogUtils.printlnDebug(TAG, "go-back clicked, finish activity");
            dialog.dismiss();
            // As in the warning dialog, going back finishes the activity and leaves dialogShowing
            // unchanged.
            activity.finish();
        });
        builder.setNegativeButton(R.string.iap_risk_certification_help_btn, (dialog, which) -> {
            IapLogUtils.printlnDebug(TAG, "view-help clicked, start to jump to faq activity");
            dialog.dismiss();
            // The flag is cleared because the activity stays alive beneath the FAQ screen.
            dialogShowing = false;
            Intent intent = new Intent(activity, RiskCertificationFaqActivity.class);
            activity.startActivity(intent);
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        // The flag is set only after the dialog has actually been shown.
        dialogShowing = true;
    }
}
