/*
 * Draws a span of text as a bold, un-underlined link in a given colour, optionally in a named font
 * family. When clicked, it shows a personalisation dialog and stores the user's choice. Each click
 * is wrapped in matching instrumentation enter and exit calls. A click that comes while the dialog
 * from an earlier click is still showing is ignored. The dialog callback writes the chosen boolean
 * to a key-value store.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.MmkvStore;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Clickable span that opens the personalization dialog
 *
 */
@NBSInstrumented
public class PersonalClickableSpan extends ClickableSpan {

    private static final String TAG = "FirstGuidePageActivity";
    private final int mLinkColor;
    private String mFamilyName;
    private Context mContext;
    /**
     * Keeps the last dialog shown, so repeat clicks can be ignored while it is still visible.
     */
    private android.app.AlertDialog alertDialog;

    /**
     * Constructor
     *
     * @param linkColor linkColor
     */
    public PersonalClickableSpan(int linkColor) {
        // With this constructor mContext stays null, and onClick still passes mContext to the
        // dialog helper.
        mLinkColor = linkColor;
    }

    @Override
    public void onClick(@NonNull View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget);
        if (alertDialog != null && alertDialog.isShowing()) {
            // The early return must still call the exit hook so that it stays paired with the
            // enter call above.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        alertDialog = CashierPersonalDialogUtils.showCashierPersonalDialog(mContext, status -> {
            // The key is ConfigUtil.getUUid() concatenated with "personalize", so the stored value
            // is keyed by whatever that call returns at confirm time.
            MmkvStore
                    .putBoolean(ConfigUtil.getUUid() + "personalize", status);
            IapLogUtils.printlnInfo(TAG, "-----confirm status--" + status);
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Constructor
     *
     * @param context    context
     * @param linkColor  linkColor
     * @param familyName familyName
     */
    public PersonalClickableSpan(Context context, int linkColor, String familyName) {
        this(linkColor);
        mFamilyName = familyName;
        mContext = context;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setColor(mLinkColor);
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
        // Only the family is swapped; the current style is kept, and NORMAL is used when the paint
        // has no typeface.
        if (mFamilyName != null) {
            Typeface oldTypeface = textPaint.getTypeface();
            Typeface newTypeface = Typeface.create(mFamilyName,
                    oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle());
            textPaint.setTypeface(newTypeface);
        }
    }
}
