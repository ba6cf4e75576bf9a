package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;

import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Represents an implementation of the `ClickableLinkHandler` class, which handles clickable links in an agreement.
 */
public class ClickableLinkHandler extends AgreementAdapter {

    // A listener of type `AgreementPresenter` that is used to handle agreement related events.
    public AgreementPresenter listener;

    /**
     * Creates a handler that forwards agreement link events to the listener.
     *
     * @param context  the context of the application
     * @param listener the listener for the AgreementPresenter
     */
    public ClickableLinkHandler(Context context, AgreementPresenter listener) {
        // The listener is called without a null check in both handlers, so it must be non-null.
        super(context);
        this.listener = listener;
    }


    @Override
    public void onItemDetailClick(int currentPosition) {
        listener.onAgreementChecked(currentPosition);
    }

    @Override
    public void bindLink(HwTextView tv, String agreementInfo) {
        // The span captures agreementInfo, so each link reports the agreement it was bound with.
        DialogHelper2.setClickableSpan(tv, getAgreementTitle(agreementInfo), new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                // The listener call runs between the instrumentation enter and exit calls.
                NBSActionInstrumentation.onClickEventEnter(widget);
                listener.onAgreementItemClick(widget, agreementInfo);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }
}
