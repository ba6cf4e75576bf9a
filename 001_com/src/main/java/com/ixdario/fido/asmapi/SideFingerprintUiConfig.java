/*
 * Fills UserInterfaceParams for the side fingerprint dialog and picks one of two modes from
 * FingerprintInfo.getHardwareType(). When that value is 0 or less, the three methods supply the
 * custom dialog's layout, theme, icons, colours and hint strings, including the lockout hint and
 * the per-attempt failure hints. Otherwise only the system biometric UI is enabled through the
 * SDK, and the two hint methods do nothing. The methods share state only through the static
 * UserInterfaceParams settings.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.ixdario.appsdk.FidoAppSDK;
import com.ixdario.appsdk.commlib.api.FidoParam;
import com.ixdario.asm.fp.port.UserInterfaceParams;

import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwresources.R;

import java.util.ArrayList;
import java.util.List;

public final class SideFingerprintUiConfig {
    public static void configureSideFingerprint(Context context) {
        // Custom-dialog branch, where every resource of the dialog is set.
        if (FingerprintInfo.getHardwareType() <= 0) {
            // 设置布局
            UserInterfaceParams.setResIdLayoutMatcherUi(com.hihonor.iap.core.res.R.layout.side_fingerprint);

            // 设置自定义主题
            UserInterfaceParams.setAlertDialogTheme(UiUtil.getDialogThemeId(context));

            // 设置窗口背景透明度
            UserInterfaceParams.setAlertWindowDimAmount(0.2F);

            // 设置标题
            UserInterfaceParams.setAlertDialogStringIdTitle(com.hihonor.iap.core.res.R.string.iap_title_side_fingerprint_auth);

            // 设置图标
            UserInterfaceParams.setResIdIconFingerNormal(com.hihonor.iap.core.res.R.drawable.side_fingerprint);
            // The failed state reuses the normal icon, so failure shows only through the text
            // colour and hint.
            UserInterfaceParams.setResIdIconFingerFailed(com.hihonor.iap.core.res.R.drawable.side_fingerprint);
            UserInterfaceParams.setResIdIconFingerCorrect(com.hihonor.iap.core.res.R.drawable.public_todo_regular);

            // 设置文字颜色
            UserInterfaceParams.setColorIdTextNormal(R.color.magic_color_text_secondary);
            UserInterfaceParams.setColorIdTextFailed(R.color.magic_functional_red);
            UserInterfaceParams.setColorIdTextCorrect(R.color.magic_color_text_secondary);

            // 设置描述文字
            UserInterfaceParams.setStringIdHintNormal(com.hihonor.iap.core.res.R.string.iap_desc_side_fingerprint_auth);
            // 设置校验正确的文字
            UserInterfaceParams.setStringIdHintAuthCorrect(com.hihonor.iap.core.res.R.string.iap_hint_side_fingerprint_correct);
        } else {
            // System biometric branch: enables the platform fingerprint UI while initializing the
            // SDK and sets only the title.
            FidoParam fidoParam = new FidoParam();
            fidoParam.enableUseBioApiFingerprintUI(true);
            FidoAppSDK.getInstance().initFido(context, fidoParam);
            UserInterfaceParams.setSysBiometricTitle(com.hihonor.iap.core.res.R.string.iap_title_side_fingerprint_auth);
        }
    }

    public static void configureTooManyAttemptsHint(Context context) {
        if (FingerprintInfo.getHardwareType() <= 0) {
            int i = FingerprintInfo.getRemainingTimeSeconds(context);
            // A remaining time of 0 is shown as 30 seconds instead.
            if (i == 0) {
                i = 30;
            }

            String hint;
            // A non-negative count picks the plural form with the number filled in, so 45 gives
            // the 45-seconds wording. A negative value uses a text without a number.
            if (i >= 0) {
                hint = context.getResources().getQuantityString(
                        com.hihonor.iap.core.res.R.plurals.iap_hint_side_fingerprint_failed_later,
                        i,
                        i);
            } else {
                hint = context.getString(com.hihonor.iap.core.res.R.string.iap_hint_side_fingerprint_failed_later1);
            }
            UserInterfaceParams.setStringHintTooManyAttempts(hint);
        }
    }

    public static void configureFailedHints(Context context) {
        if (FingerprintInfo.getHardwareType() <= 0) {
            // Builds one hint per possible remaining failure, starting with the largest count.
            int remaining = FingerprintInfo.getRemainingNum2(context);
            List<String> hints = new ArrayList<>();

            // With 5 or more remaining there are four hints: the fixed text with 4, then the
            // plural text for 3, 2 and 1. With 3 remaining the hints are for 2 and 1, and with 2
            // only the 1 hint remains.
            if (remaining >= 2) {
                if (remaining >= 5) {
                    hints.add(context.getString(
                            com.hihonor.iap.core.res.R.string.iap_hint_side_fingerprint_failed1,
                            4));
                }
                if (remaining >= 4) {
                    hints.add(context.getResources().getQuantityString(
                            com.hihonor.iap.core.res.R.plurals.iap_hint_side_fingerprint_failed,
                            3,
                            3));
                }
                if (remaining >= 3) {
                    hints.add(context.getResources().getQuantityString(
                            com.hihonor.iap.core.res.R.plurals.iap_hint_side_fingerprint_failed,
                            2,
                            2));
                }
                hints.add(context.getResources().getQuantityString(
                        com.hihonor.iap.core.res.R.plurals.iap_hint_side_fingerprint_failed,
                        1,
                        1));
            } else if (remaining < 0) {
                String short_failed = context.getString(com.hihonor.iap.core.res.R.string.iap_hint_side_fingerprint_failed_short);
                hints.add(short_failed);
                String retry = context.getString(com.hihonor.iap.core.res.R.string.iap_hint_side_fingerprint_failed_retry);
                hints.add(retry);
                hints.add(retry);
                hints.add(retry);
            }
            // With 0 or 1 remaining, neither branch runs, so an empty array is set.
            UserInterfaceParams.setAlertDialogTooManyHints(hints.toArray(new String[0]));
        }
    }
}
