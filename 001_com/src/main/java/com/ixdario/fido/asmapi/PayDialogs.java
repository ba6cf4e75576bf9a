/*
 * Builds the two dialogs of a password-free payment flow on the platform AlertDialog. The guide
 * dialog fills a custom layout through bindNoPasswordGuideViews, reports the chosen button to a
 * NoPwdGuideListener and returns the shown Dialog. The tip dialog picks one of four titles from
 * product and pay type and lets the whole row toggle a checkbox. On its positive button it stores
 * the checkbox state under a key built with resolveProductType, then calls the caller's listener.
 * The guide uses the theme id for false and the tip the theme id for true.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class PayDialogs {

    /**
     * dialogView must be the inflated guide layout; otherwise findViewById finds no views and
     * setText fails on null.
     */
    private static void bindNoPasswordGuideViews(Context ctx, View dialogView) {
        HwTextView mainContent = (HwTextView) dialogView.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_nopassword_dialog_main_content);
        HwTextView subContent = (HwTextView) dialogView.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_nopassword_dialog_sub_content);
        String mainText = ctx.getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_main_content);
        String subText = ctx.getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_sub_content);

        mainContent.setText(mainText);
        subContent.setText(subText);
    }

    /**
     * Shows the dialog and returns it. The negative button reports 1 and the positive reports 0.
     * With a null listener, clicks only dismiss.
     */
    public static Dialog showNoPasswordGuideDialog(Context context, final NoPwdGuideListener listener) {
        // 1. 获取标题和按钮文本
        String dialogTitle = context.getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_title);
        String negativeBtnText = context.getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_never_require_password);
        String positiveBtnText = context.getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_always_require_password);

        // 2. 设置对话框主题
        int styleResId = UiUtil.getDialogThemeId(context, false);

        // 3. 加载自定义布局 (No Password Guide Dialog Layout)
        View dialogView = View.inflate(context, com.hihonor.iap.core.ui.inside.R.layout.no_password_guide_dialog_layout, null);

        // 4. 绑定视图文字
        bindNoPasswordGuideViews(context, dialogView);

        // 5. 构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context, styleResId);
        UiUtil.setDialogTitle(builder, dialogTitle);
        builder.setView(dialogView);

        // 设置按钮 (Negative = 不再要求, Positive = 始终要求)
        builder.setNegativeButton(negativeBtnText, (dlg, which) -> {
            // The instanceof check guards the cast to Dialog before the choice is reported.
            if (listener != null && dlg instanceof AlertDialog) {
                listener.onGuideSelected((Dialog) dlg, 1);
            }
        });

        builder.setPositiveButton(positiveBtnText, (dlg, which) -> {
            if (listener != null && dlg instanceof AlertDialog) {
                listener.onGuideSelected((Dialog) dlg, 0);
            }
        });

        // 6. 显示对话框
        Dialog dialog = builder.create();
        // The back key can cancel the dialog but outside taps cannot; cancelling reaches neither
        // button handler, so the listener is not told.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Only an exact "GAME" is kept; anything else, null included, becomes "APP". Example: "VIDEO"
     * gives "APP".
     */
    public static String resolveProductType(String productType) {
        if (TextUtils.equals(productType, "GAME")) {
            return "GAME";
        } else {
            return "APP";
        }
    }

    public static void showNoPasswordTipDialog(final Activity activity,
                                               String productType,
                                               String payType,
                                               final View.OnClickListener positiveBtnClickListener,
                                               final View.OnClickListener negativeBtnClickListener) {

        // 加载自定义布局
        View customView = View.inflate(activity, com.hihonor.iap.core.ui.inside.R.layout.no_password_pay_tip_dialog, null);
        HwColumnLinearLayout linearLayout = customView.findViewById(com.hihonor.iap.core.ui.inside.R.id.no_pwd_linear);
        HwTextView title = customView.findViewById(com.hihonor.iap.core.ui.inside.R.id.no_pwd_title);
        HwCheckBox checkBox = customView.findViewById(com.hihonor.iap.core.ui.inside.R.id.no_pwd_checkbox);

        // 设置标题文字
        if (TextUtils.equals(productType, "GAME")) {
            title.setText(TextUtils.equals(payType, "ALIPAY")
                    ? activity.getString(com.hihonor.iap.core.res.R.string.no_pwd_pay_game_alipay_title)
                    : activity.getString(com.hihonor.iap.core.res.R.string.no_pwd_pay_game_wechat_title));
        } else {
            title.setText(TextUtils.equals(payType, "ALIPAY")
                    ? activity.getString(com.hihonor.iap.core.res.R.string.no_pwd_pay_app_alipay_title)
                    : activity.getString(com.hihonor.iap.core.res.R.string.no_pwd_pay_app_wechat_title));
        }

        // Tapping anywhere on the row flips the checkbox, so the text next to it also toggles the
        // choice.
        linearLayout.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        // 创建并显示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity, true));
        builder.setView(customView);

        // The caller's listener receives a null View, because no view is attached to a dialog
        // button click.
        builder.setNegativeButton(com.hihonor.iap.core.res.R.string.iap_cancel, (dialog, which) -> {
            if (negativeBtnClickListener != null) {
                negativeBtnClickListener.onClick(null);
            }
            NBSActionInstrumentation.onClickEventExit();
        });

        builder.setPositiveButton(com.hihonor.iap.core.res.R.string.pay_now, (dialog, which) -> {
            // The key is "no_password_pay_tip" followed by the UUID and "GAME" or "APP", so each
            // product kind keeps its own flag. It is written before the positive listener runs, so
            // that listener already sees the stored value.
            MmkvStore.putBoolean(StringBuilderHelper.create("no_password_pay_tip")
                    .append(ConfigUtil.getUUid())
                    .append(resolveProductType(productType))
                    .toString(), checkBox.isChecked());
            if (positiveBtnClickListener != null) {
                positiveBtnClickListener.onClick(null);
            }
            NBSActionInstrumentation.onClickEventExit();
        });

        builder.create().show();
    }

    /**
     * The choice in the password-free guide: 1 never asks for the password, 0 always asks.
     */
    public interface NoPwdGuideListener {
        /**
         * dialog is the dialog whose button was pressed.
         */
        void onGuideSelected(Dialog dialog, int pwdFreeAuthType);
    }
}
