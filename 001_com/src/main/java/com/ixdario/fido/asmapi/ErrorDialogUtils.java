/*
 * Static helpers that build and show AlertDialogs on an Activity for payment errors, such as
 * anti-addiction, risk-certification and real-name prompts. Each dialog takes its theme from
 * UiUtil, gets the cutout mode applied just before showing, and is not shown while the activity is
 * finishing. The risk and real-name dialogs route both cancel and dismiss to the caller's cancel
 * listener, so the caller hears of each close.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.inside.activity.RiskCertificationFaqActivity;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public final class ErrorDialogUtils {

    /**
     * showAntiAddictionDlg code
     *
     * @param activity activity
     * @param code code
     * @param msgContent msgContent
     */

    public static void showAntiAddictionDialog(
            final Activity activity, final int code, final String msgContent) {
        ArrayList<String> msgList = new ArrayList<>();
        // -1 means there is no code, and nothing is shown.
        if (code == -1) {
            IapLogUtils.printlnError("ErrorDialogUtils",
                    "showAntiAddictionDlg error: code:" + code);
            return;
        }

        // These two codes show two fixed resource strings and ignore msgContent.
        if (code == 10601
                || code == 10606) {
            IapLogUtils.printlnInfo("ErrorDialogUtils",
                    "ORDER_STATE_ANTI_ADDICTION_10601");
            msgList.add(activity.getString(R.string.healthy_online_regulations));
            msgList.add(activity.getString(R.string.healthy_online_restriction));
        } else if (code == 10602
                || code == 10603) {

            IapLogUtils.printlnInfo("ErrorDialogUtils",
                    "ORDER_STATE_ANTI_ADDICTION_10602 or 10603");
            // msgContent must hold at least two comma-separated integers; for example "3,5" fills
            // the content string with 3 and 5. Fewer parts logs and shows nothing. A non-numeric
            // part makes Integer.valueOf throw NumberFormatException.
            String[] monthlyRule = msgContent.split(",");
            if (monthlyRule.length < 2) {
                IapLogUtils.printlnError("ErrorDialogUtils",
                        StringBuilderHelper.create("showAntiAddictionDlg error: length:")
                                .append(monthlyRule.length).toString());
                return;
            }
            msgList.add(activity.getString(R.string.healthy_online_regulations));
            msgList.add(activity.getString(R.string.healthy_online_regulations_content,
                    Integer.valueOf(monthlyRule[0]), Integer.valueOf(monthlyRule[1])));
            msgList.add(activity.getString(R.string.healthy_online_restriction));

        } else if (code != 10604
                && code != 10605
                && code != 10607
                && code != 10608
                && code != 10609) {
            // Reached for every other code except 10604, 10605 and 10607 to 10609. Those fall to
            // the else branch and show msgContent as given.
            IapLogUtils.printlnError("ErrorDialogUtils",
                    "showAntiAddictionDlg code not AntiAddiction code");
            return;
        } else {
            IapLogUtils.printlnInfo("ErrorDialogUtils",
                    "ORDER_STATE_ANTI_ADDICTION_10604 to 10650");
            msgList.add(msgContent);
        }

        // The collected parts go to LanguageCodeUtils.getAppendResult with a single space as the
        // separator argument.
        String message = LanguageCodeUtils.getAppendResult(msgList, " ");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                UiUtil.getDialogThemeId(activity));
        UiUtil.setDialogTitle(builder, activity.getString(R.string.healthy_online_reminder));
        builder.setMessage(message);
        // A null listener still lets the button close the dialog, because AlertDialog buttons
        // dismiss it by default. With cancel and outside touch disabled, this button is the only
        // way out.
        builder.setPositiveButton(activity.getString(R.string.healthy_online_i_see), null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!dialog.isShowing() && !activity.isFinishing()) {
            UiUtil.setDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Show RiskCertificationDialog.
     */

    public static void showRiskCertificationDialog(Activity activity, ErrorDataBean error,
        String errorMessage, DialogInterface.OnShowListener showListener,
        final DialogInterface.OnCancelListener cancelListener) {
        // Uses the theme chosen by passing true to getDialogThemeId. The title is the given
        // message and the body is the error description.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
            UiUtil.getDialogThemeId(activity, true));
        UiUtil.setDialogTitle(builder, errorMessage);
        builder.setMessage(error.desc);
        // Going back closes the dialog and finishes the activity unless it is already finishing.
        builder.setPositiveButton(activity.getString(R.string.iap_risk_certification_go_back_btn),
            (dialog, which) -> {
                dialog.dismiss();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            });
        // Help opens the FAQ activity, and for error code 10618 it also reports a help event.
        builder.setNegativeButton(activity.getString(R.string.iap_risk_certification_help_btn),
            (dialog, which) -> {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, RiskCertificationFaqActivity.class));
                if (10618 == error.code) {
                    HiAnayticsUtils.reportChildCheckHelpEvent(true);
                }
            });
        Dialog riskDialog = builder.create();
        riskDialog.setOnShowListener(showListener);
        if (!activity.isFinishing() && !riskDialog.isShowing()) {
            UiUtil.setDialogCutoutMode(riskDialog);
            riskDialog.show();
            // For code 10618, the limit event is reported only when the dialog is actually shown.
            if (10618 == error.code) {
                HiAnayticsUtils.reportChildLimitEvent(true);
            }
        }
        // Listeners and cancel flags are set after show(). Any dismissal, including through either
        // button, also calls cancelListener.onCancel. cancelListener must therefore not be null:
        // the method reference throws NullPointerException on a null receiver.
        riskDialog.setOnCancelListener(cancelListener);
        riskDialog.setOnDismissListener(cancelListener::onCancel);
        riskDialog.setCanceledOnTouchOutside(false);
        riskDialog.setCancelable(false);
    }

    /**
     * Show MessageDialog.
     */

    public static void showMessageDialog(Activity activity, String message,
        DialogInterface.OnClickListener clickListener,
        DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder messageBuilder = new AlertDialog.Builder(activity,
            UiUtil.getDialogThemeId(activity));
        // Unlike the other prompts, this dialog keeps the default cancel behaviour and has no show
        // listener. Its dismiss listener is attached on the builder.
        messageBuilder.setMessage(message);
        messageBuilder.setPositiveButton(R.string.i_known, clickListener);
        messageBuilder.setOnDismissListener(dismissListener);
        Dialog messageDialog = messageBuilder.create();
        if (!activity.isFinishing()) {
            UiUtil.setDialogCutoutMode(messageDialog);
            messageDialog.show();
        }
    }

    /**
     * Show RealNameDialog.
     */

    public static void showRealNameDialog(Activity activity, String message, String title,
        DialogInterface.OnShowListener showListener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
            UiUtil.getDialogThemeId(activity, true));
        UiUtil.setDialogTitle(builder, title);
        builder.setMessage(message);
        // Verify starts the real-name activity by class name with request code 100015. Its result
        // therefore returns to this activity's onActivityResult under that code.
        builder.setPositiveButton(activity.getString(R.string.verify_real_name),
            (dialog, which) -> {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClassName(activity, "com.hihonor.hnid20.accountdetail.RealNameActivity");
                activity.startActivityForResult(intent, 100015);
            });
        // Cancel only dismisses, which reaches cancelListener through the dismiss listener set
        // below.
        builder.setNegativeButton(activity.getString(R.string.iap_cancel),
            (dialog, which) -> dialog.dismiss());
        Dialog realNameDialog = builder.create();
        realNameDialog.setOnShowListener(showListener);
        if (!activity.isFinishing() && !realNameDialog.isShowing()) {
            UiUtil.setDialogCutoutMode(realNameDialog);
            realNameDialog.show();
        }
        // As with the risk dialog, cancelListener must be non-null and is called on every
        // dismissal.
        realNameDialog.setOnCancelListener(cancelListener);
        realNameDialog.setOnDismissListener(cancelListener::onCancel);
        realNameDialog.setCanceledOnTouchOutside(false);
        realNameDialog.setCancelable(false);
    }

    /**
     * Show ConfirmDialog.
     */

    public static void showConfirmDialog(Activity mContext, String message, String positiveButtonName,
        final View.OnClickListener onClickListener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder messageBuilder = new AlertDialog.Builder(mContext,
            UiUtil.getDialogThemeId(mContext));
        messageBuilder.setMessage(message);
        // The view listener is optional and receives a null View. The instrumentation exit call
        // runs after it either way.
        messageBuilder.setPositiveButton(positiveButtonName, (dialog, which) -> {
            if (onClickListener != null) {
                onClickListener.onClick(null);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        // Only a cancel, from the back key or an outside touch, reaches cancelListener. A positive
        // click dismisses without calling it.
        messageBuilder.setOnCancelListener(cancelListener);
        Dialog messageDialog = messageBuilder.create();
        if (!mContext.isFinishing()) {
            UiUtil.setDialogCutoutMode(messageDialog);
            messageDialog.show();
        }
    }
}
