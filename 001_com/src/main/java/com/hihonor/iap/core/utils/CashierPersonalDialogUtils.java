/*
 * Shows a modal dialog with one switch for personalized services and reports the chosen switch
 * state to the caller. The switch starts from a boolean kept in MmkvStore under the current UUID
 * plus "personalize", which defaults to true, and the dialog title is chosen from that starting
 * state. Confirm dismisses the dialog and passes the switch state to the SwitchIsChecked callback,
 * while cancel only dismisses it. The dialog itself never writes the stored value, so persisting
 * the choice is left to the callback.
 */
package com.hihonor.iap.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.MmkvStore;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CashierPersonalDialogUtils {

    private static final String TAG = "CashierPersonalDialogUtils";

    /**
     * Inflates the list-row layout and strips the row's padding. It then sets the title and
     * summary strings with single-line mode turned off, so long text wraps instead of being cut.
     */
    private static View createInvoiceDialogView(Context context) {

        View dialogLayout = View.inflate(context,
                com.hihonor.iap.core.res.R.layout.layout_cashier_personal_dialog, null);
        LinearLayout linearLayout = dialogLayout.findViewById(R.id.hwlistpattern_layout_linear);
        linearLayout.setPadding(0, 0, 0, 0);
        HwTextView mHwTitle = dialogLayout.findViewById(R.id.hwlistpattern_title);
        mHwTitle.setText(com.hihonor.iap.core.res.R.string.ams_personal_services);
        mHwTitle.setSingleLine(false);
        HwTextView mHwSummary = dialogLayout.findViewById(R.id.hwlistpattern_summary);
        mHwSummary.setText(com.hihonor.iap.core.res.R.string.ams_personal_services_content);
        mHwSummary.setSingleLine(false);

        return dialogLayout;

    }

    /**
     * The title is picked once, while the builder is set up. A checked switch shows the personal
     * services string and an unchecked one shows the enable prompt, and nothing updates the title
     * if the user toggles the switch afterwards.
     */
    private static void setTextTitle(
            Context context, AlertDialog.Builder builder, HwSwitch mHwSwitch) {
        boolean isChecked = mHwSwitch.isChecked();
        UiUtil.setDialogTitle(
                builder,
                context.getString(
                        isChecked
                                ? com.hihonor.iap.core.res.R.string.ams_personal_services
                                : com.hihonor.iap.core.res.R.string.ams_enable_personal_services));
    }

    public static AlertDialog showCashierPersonalDialog(
            Context context, SwitchIsChecked switchIsChecked) {
        // Returns null for a null context. Otherwise the dialog is already showing when it is
        // returned.
        if (null == context) {
            return null;
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(
                        context, UiUtil.getDialogThemeId(context, true));

        View dialogItem = createInvoiceDialogView(context);
        HwSwitch mHwSwitch = dialogItem.findViewById(R.id.hwlistpattern_switch);
        // The key is scoped per user by prefixing the UUID, and it falls back to true when nothing
        // is stored.
        boolean personalSwitch =
                MmkvStore.getBoolean(ConfigUtil.getUUid() + "personalize", true);
        mHwSwitch.setChecked(personalSwitch);

        IapLogUtils.printlnInfo(TAG, "-----mHwSwitch.isChecked()--" + mHwSwitch.isChecked());

        builder.setView(dialogItem);

        setTextTitle(context, builder, mHwSwitch);

        builder.setNegativeButton(
                com.hihonor.iap.core.res.R.string.iap_cancel,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(
                        com.hihonor.iap.core.res.R.string.ams_confirm,
                        (dialogInterface, i) -> {

                            dialogInterface.dismiss();
                            switchIsChecked.setSwitchStatus(mHwSwitch.isChecked());
                        });
        AlertDialog dialog = builder.create();

        // Outside touches and the back key are both blocked, so the two buttons are the only way
        // to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Called only from the confirm button, with the switch state at the moment of confirming.
     */
    public interface SwitchIsChecked {
        void setSwitchStatus(boolean isChecked);
    }
}
