/*
 * A clickable span for a user agreement link. A click sends the "User_Agreement" event through the
 * owning fragment's payActivity. The text is drawn in the magic_functional_blue colour with no
 * underline.
 */
package com.ixdario.fido.asmapi;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.api.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class UserAgreementSpan extends ClickableSpan {

    public UserAgreementSpan(com.hihonor.it.ips.cashier.api.PaymentsFragment fragment) {
        this.owner = fragment;
    }

    public final com.hihonor.it.ips.cashier.api.PaymentsFragment owner;

    @Override
    public final void onClick(@NonNull View view) {
        // Instrumentation enter and exit calls wrap the handler. The exit call runs only if
        // sendClickEvent returns normally.
        NBSActionInstrumentation.onClickEventEnter(view);
        owner.payActivity.sendClickEvent("User_Agreement");
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // The super call comes first, so the colour and underline set after it replace the
        // ClickableSpan defaults.
        super.updateDrawState(textPaint);
        textPaint.setColor(owner.payActivity.getResources().getColor(R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
    }
}
