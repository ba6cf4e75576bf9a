package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

/**
 * One listener serves four fields and dispatches on view id. Focus changes on any other view are
 * ignored.
 */
public final class AddNewBankCardFocusListener implements View.OnFocusChangeListener {
    public final AddNewBankCardActivity activity;

    public AddNewBankCardFocusListener(AddNewBankCardActivity cardActivity) {
        activity = cardActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.edt_fill_number) {
            if (hasFocus) {
                // Visa artwork when the brand is known and Visa, master artwork for any other
                // known brand, and generic artwork when no brand is set. Each field has its own
                // image set.
                if (activity.cardBrand != null) {
                    if (activity.isVisaCard()) {
                        activity.setCardImage(R.drawable.ips_visa_card_num);
                    } else {
                        activity.setCardImage(R.drawable.ips_master_card_num);
                    }
                } else {
                    activity.setCardImage(R.drawable.ips_bank_card_num);
                }
                // On focus the card front shows and the back is hidden with INVISIBLE, so it keeps
                // its layout space, while tip views use GONE.
                activity.cardFrontView.setVisibility(View.VISIBLE);
                activity.cardFrontInfoView.setVisibility(View.VISIBLE);
                activity.cardBackView.setVisibility(View.INVISIBLE);
                activity.commonTipView.setVisibility(View.GONE);
                activity.updateInputState(true, "CardNumber");
            } else {
                // Losing focus on the number, expiry or holder field goes to the same handler.
                activity.onInputFocusLost();
            }
        } else if (view.getId() == R.id.edt_expiration_date) {
            if (hasFocus) {
                if (activity.cardBrand != null) {
                    if (activity.isVisaCard()) {
                        activity.setCardImage(R.drawable.ips_visa_card_m_y);
                    } else {
                        activity.setCardImage(R.drawable.ips_master_card_m_y);
                    }
                } else {
                    activity.setCardImage(R.drawable.ips_bank_card_m_y);
                }
                activity.cardFrontView.setVisibility(View.VISIBLE);
                activity.cardFrontInfoView.setVisibility(View.VISIBLE);
                activity.cardBackView.setVisibility(View.INVISIBLE);
                activity.expirationErrorView.setVisibility(View.GONE);
                activity.commonTipView.setVisibility(View.GONE);
                // The card number is checked again whenever focus moves to the expiry or holder
                // field.
                activity.checkCardNumber();
                activity.showExpirationDateHint();
                activity.updateExpirationDateView();
            } else {
                activity.onInputFocusLost();
            }
        } else if (view.getId() == R.id.edt_security_code) {
            // Security code focus, gained or lost, is handled entirely by the activity's static
            // helper.
            AddNewBankCardActivity.onSecurityCodeFocus(activity, hasFocus);
        } else if (view.getId() == R.id.edt_card_holder_name) {
            if (hasFocus) {
                if (activity.cardBrand != null) {
                    if (activity.isVisaCard()) {
                        activity.setCardImage(R.drawable.ips_visa_card);
                    } else {
                        activity.setCardImage(R.drawable.ips_master_card);
                    }
                } else {
                    activity.setCardImage(R.drawable.ips_bank_card);
                }
                activity.cardFrontView.setVisibility(View.VISIBLE);
                activity.cardFrontInfoView.setVisibility(View.VISIBLE);
                activity.cardBackView.setVisibility(View.INVISIBLE);
                // 持卡人姓名为空时显示输入提示
                if (activity.holderNameEdit.getText().length() == 0) {
                    activity.holderNameTipView.setText(activity.getString(R.string.ips_card_enter_holder_name));
                    activity.holderNameTipView.setVisibility(View.VISIBLE);
                } else {
                    activity.holderNameTipView.setVisibility(View.GONE);
                }
                activity.commonTipView.setVisibility(View.GONE);
                activity.checkCardNumber();
            } else {
                activity.onInputFocusLost();
                // Same empty-name check as on focus gain. It runs after onInputFocusLost, so it
                // sets the tip's final visibility.
                if (activity.holderNameEdit.getText().length() == 0) {
                    activity.holderNameTipView.setText(activity.getString(R.string.ips_card_enter_holder_name));
                    activity.holderNameTipView.setVisibility(View.VISIBLE);
                } else {
                    activity.holderNameTipView.setVisibility(View.GONE);
                }
            }
        }
    }
}
