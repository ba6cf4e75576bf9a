package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * What the login, registration and verification screens show when the server's risk control turns a request
 * down: the auth code is refused (the "refuse, change" answers) or the server asks for a risk check (70002082)
 * that the screen cannot offer. Either way the user is told that the request was refused for risk.
 */
public final class RiskHelper {
    private static final String TAG = "RiskHelper";

    private RiskHelper() {
    }

    private static void showRiskRefuse(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogX.i(TAG, "show risk refuse dialog", true);
        AlertDialog dialog = DialogHelper2.showDialogSafely(
            DialogHelper2.createTipsDialog(activity, R.string.hnid_risk_refuse_req, 0));
        if (dialog != null) {
            DialogHelper2.enableDialogCutoutMode(dialog);
        }
    }

    // The auth code was refused by risk control (showAuthCodeRefuseChangeDlg of the screens).

    public static void showRiskRefuseDialog(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void showAuthCodeRefuseChangeDialog(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void showRefuseChangeDialog(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void handleRefuseChange(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void handleRiskRefuse(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void showRiskDialog(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void showRiskChangeDialog(Activity activity) {
        showRiskRefuse(activity);
    }

    // The server asked for a risk check (70002082).

    public static void handleRisk(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void handleRiskError(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void startRiskVerify(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void handleRiskFigure(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void handleRiskRequest(Activity activity) {
        showRiskRefuse(activity);
    }

    public static void handleLimitedChange(Activity activity) {
        showRiskRefuse(activity);
    }
}
