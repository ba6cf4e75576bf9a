/*
 * Reacts to focus moving between the card-entry fields of the add-card screen, picking one
 * listener branch per field by view id. When a field gains focus it swaps the card picture to the
 * image for that field, choosing the image by card brand, and sets which card text overlays and
 * error labels show. When a field loses focus it re-evaluates the submit button. The security-code
 * field is handed to a static method on the activity. All state is read and written directly on
 * the activity's public fields, so this listener owns nothing of its own.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

public final class AddNewBankCardFocusListener implements View.OnFocusChangeListener {
    public final AddNewBankCardActivity activity;

    public AddNewBankCardFocusListener(AddNewBankCardActivity cardActivity) {
        activity = cardActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Dispatch is by view id, so one instance can be set on all four edit fields.
        if (view.getId() == R.id.edt_fill_number) {
            if (hasFocus) {
                // Three-way image choice: no brand yet gives the generic image; a known brand
                // gives the Visa image if isVisaCard is true, and the master image for every other
                // brand.
                if (activity.cardBrand != null) {
                    if (activity.isVisaCard()) {
                        activity.setCardBackground(R.drawable.ips_visa_card_num);
                    } else {
                        activity.setCardBackground(R.drawable.ips_master_card_num);
                    }
                } else {
                    activity.setCardBackground(R.drawable.ips_bank_card_num);
                }
                activity.cardNumberText.setVisibility(View.VISIBLE);
                activity.cardDateText.setVisibility(View.VISIBLE);
                activity.cardSecurityCodeText.setVisibility(View.INVISIBLE);
                activity.cardError.setVisibility(View.GONE);
                // The keyboard is requested with a delay, tagged with the field it is for.
                activity.showKeyboardDelayed(true, "CardNumber");
            } else {
                // Leaving a field re-checks whether the form can be submitted.
                activity.updateSubmitButton();
            }
        } else if (view.getId() == R.id.edt_expiration_date) {
            if (hasFocus) {
                if (activity.cardBrand != null) {
                    if (activity.isVisaCard()) {
                        activity.setCardBackground(R.drawable.ips_visa_card_m_y);
                    } else {
                        activity.setCardBackground(R.drawable.ips_master_card_m_y);
                    }
                } else {
                    activity.setCardBackground(R.drawable.ips_bank_card_m_y);
                }
                activity.cardNumberText.setVisibility(View.VISIBLE);
                activity.cardDateText.setVisibility(View.VISIBLE);
                activity.cardSecurityCodeText.setVisibility(View.INVISIBLE);
                activity.expiryDateError.setVisibility(View.GONE);
                activity.cardError.setVisibility(View.GONE);
                // Moving to the date field checks the card number first, then shows the tip dialog
                // and hides the keyboards.
                activity.checkCardNumberInput();
                activity.showTipDialog();
                activity.hideKeyboards();
            } else {
                activity.updateSubmitButton();
            }
        } else if (view.getId() == R.id.edt_security_code) {
            // The security-code field's focus handling lives on the activity, which gets both the
            // activity and the focus flag.
            AddNewBankCardActivity.onSecurityCodeFocus(activity, hasFocus);
        } else if (view.getId() == R.id.edt_card_holder_name) {
            if (hasFocus) {
                if (activity.cardBrand != null) {
                    if (activity.isVisaCard()) {
                        activity.setCardBackground(R.drawable.ips_visa_card);
                    } else {
                        activity.setCardBackground(R.drawable.ips_master_card);
                    }
                } else {
                    activity.setCardBackground(R.drawable.ips_bank_card);
                }
                activity.cardNumberText.setVisibility(View.VISIBLE);
                activity.cardDateText.setVisibility(View.VISIBLE);
                activity.cardSecurityCodeText.setVisibility(View.INVISIBLE);
                // 持卡人姓名为空时显示输入提示
                if (activity.holderNameEdit.getText().length() == 0) {
                    activity.holderNameError.setText(activity.getString(R.string.ips_card_enter_holder_name));
                    activity.holderNameError.setVisibility(View.VISIBLE);
                } else {
                    activity.holderNameError.setVisibility(View.GONE);
                }
                activity.cardError.setVisibility(View.GONE);
                activity.checkCardNumberInput();
            } else {
                activity.updateSubmitButton();
                // The empty-name prompt is also set on blur, so leaving the field empty keeps the
                // prompt visible.
                if (activity.holderNameEdit.getText().length() == 0) {
                    activity.holderNameError.setText(activity.getString(R.string.ips_card_enter_holder_name));
                    activity.holderNameError.setVisibility(View.VISIBLE);
                } else {
                    activity.holderNameError.setVisibility(View.GONE);
                }
            }
        }
    }
}
