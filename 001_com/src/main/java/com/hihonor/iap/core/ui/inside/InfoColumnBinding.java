/*
 * Abstract binding that holds seven views of an info row: three column layouts and four text
 * views, each stored once in a final field. The second and third layouts use a different
 * HwColumnLinearLayout class from the first, so only one of the two can be imported and the other
 * must be written with its full package. Passing 0 to the base means no observable fields are
 * tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

@SuppressWarnings("checkstyle:MissingJavadocType")
public abstract class InfoColumnBinding extends ViewDataBinding {
    @NonNull
    public final com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout secondColumnLayout;

    @NonNull
    public final HwTextView amountText;

    @NonNull
    public final HwColumnLinearLayout firstColumnLayout;

    @NonNull
    public final HwTextView statusText;

    @NonNull
    public final HwTextView subtitleText;

    @NonNull
    public final com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout thirdColumnLayout;

    @NonNull
    public final HwTextView titleText;

    /**
     * The parameter order differs from the field declaration order; subclasses must pass the views
     * positionally as listed here.
     */
    public InfoColumnBinding(Object _bindingComponent, View _root,
                             HwColumnLinearLayout firstColumnLayout,
                             com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout secondColumnLayout,
                             HwTextView titleText, HwTextView subtitleText,
                             HwTextView amountText, HwTextView statusText,
                             com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout thirdColumnLayout) {
        super(_bindingComponent, _root, 0);
        this.firstColumnLayout = firstColumnLayout;
        this.secondColumnLayout = secondColumnLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.thirdColumnLayout = thirdColumnLayout;
    }
}
