/*
 * Makes the privacy-statement link in the host payments fragment's text clickable and styled. A
 * click reports the "Privacy_Statement" event through the host's payActivity. Drawing keeps the
 * default link styling except for a functional-blue color and no underline. The host's payActivity
 * must be set whenever the span is clicked or drawn.
 */
package com.ixdario.fido.asmapi;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.api.PaymentsFragment;
import com.hihonor.it.ips.cashier.api.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class PrivacyStatementSpan extends ClickableSpan {

    public final PaymentsFragment host;

    public PrivacyStatementSpan(PaymentsFragment paymentsFragment) {
        this.host = paymentsFragment;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        // The enter and exit calls bracket the click handling for the instrumentation agent.
        NBSActionInstrumentation.onClickEventEnter(view);
        this.host.payActivity.sendClickEvent("Privacy_Statement");
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // The base class applies the default link color and underline first, and both are then
        // overridden.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.host.payActivity.getResources().getColor(R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
    }
}
