/*
 * Reacts to each text edit by hiding the card error, asking the activity to refresh its submit
 * button, reformatting the expiry date field, and showing or hiding the holder-name error
 * depending on whether that field is empty. All state lives in the activity's views, which the
 * watcher reads and writes directly.
 */
package com.ixdario.fido.asmapi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

public final class CardNumberTextWatcher implements TextWatcher {
    public final AddNewBankCardActivity activity;

    /**
     * @param activity the add bank card activity
     */
    public CardNumberTextWatcher(AddNewBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.cardError.setVisibility(View.GONE);
        this.activity.updateSubmitButton();
        String text = this.activity.expiryDateEdit.getText().toString();
        // Only texts of 4 to 6 characters are rewritten: "1225" and "12/25" both become "12 / 25",
        // whose length of 7 stops any further rewrite, while "12 / 2" becomes "122" with no
        // separator.
        if (text.length() >= 4 && text.length() < 7) {
            Gson gson = ClickSpanHelper.gson;
            String numbers = text.trim().replaceAll(" ", "").replaceAll("/", "");
            StringBuilder result = new StringBuilder(numbers);
            if (numbers.length() == 4) {
                result.insert(2, " / ");
            }
            activity.expiryDateEdit.setText(result.toString());
            // setText replaces the content, so the cursor is moved back to the end of the new
            // text.
            activity.expiryDateEdit.setSelection(result.toString()
                    .length());
        }

        if (activity.holderNameEdit.getText()
                .length() == 0) {
            activity.holderNameError.setText(activity.getString(R.string.ips_card_enter_holder_name));
            activity.holderNameError.setVisibility(View.VISIBLE);
        } else {
            activity.holderNameError.setVisibility(View.GONE);
        }
    }
}
