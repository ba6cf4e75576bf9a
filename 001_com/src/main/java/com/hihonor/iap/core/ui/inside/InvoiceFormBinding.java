/*
 * Abstract binding that holds the invoice form's views: title, tax-number and email inputs with
 * their label texts, a tax-number error-tip layout, an invoice-content text and an email error
 * text. The constructor stores each view in a final field and declares no observable fields to the
 * base class.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

@SuppressWarnings("checkstyle:MissingJavadocType")
public abstract class InvoiceFormBinding extends ViewDataBinding {
    @NonNull
    public final HwEditText emailEd;

    @NonNull
    public final HwTextView errorEmailTv;

    @NonNull
    public final HwTextView invoiceContentTv;

    @NonNull
    public final HwEditText taxNumberEd;

    @NonNull
    public final HwErrorTipTextLayout taxNumberTl;

    @NonNull
    public final HwTextView taxNumberTv;

    @NonNull
    public final HwEditText titleEd;

    @NonNull
    public final HwTextView titleTv;

    /**
     * The parameters are in alphabetical order of field name, and the subclass casts each slot to
     * the type at the same position.
     */
    public InvoiceFormBinding(Object _bindingComponent, View _root, HwEditText emailEd,
                              HwTextView errorEmailTv, HwTextView invoiceContentTv, HwEditText taxNumberEd,
                              HwErrorTipTextLayout taxNumberTl, HwTextView taxNumberTv, HwEditText titleEd,
                              HwTextView titleTv) {
        super(_bindingComponent, _root, 0);
        this.emailEd = emailEd;
        this.errorEmailTv = errorEmailTv;
        this.invoiceContentTv = invoiceContentTv;
        this.taxNumberEd = taxNumberEd;
        this.taxNumberTl = taxNumberTl;
        this.taxNumberTv = taxNumberTv;
        this.titleEd = titleEd;
        this.titleTv = titleTv;
    }
}
