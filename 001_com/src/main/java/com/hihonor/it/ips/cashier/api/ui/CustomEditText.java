/*
 * An HwEditText that, whenever its layout changes, shrinks its hint text to a fixed 14dp size for
 * two locales and leaves it unchanged for every other locale. onLayout triggers adjustHintSize and
 * swallows any error from it, so a hint problem only gets logged.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.LogUtils;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;

import java.util.Locale;

public class CustomEditText extends HwEditText {
    public CustomEditText(@NonNull Context context) {
        this(context, null);
    }

    public CustomEditText(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shrinks the hint text to 14dp for Ukrainian and Lithuanian locales.
     */
    public final void adjustHintSize() {
        // The default locale's language code is compared in lower case so that differing case
        // still matches "uk" and "lt".
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT);
        if (!"uk".equals(language) && !"lt".equals(language)) {
            return;
        }
        // getHint() may return null when no hint is set; the resulting exception is caught and
        // logged by onLayout.
        String hint = getHint().toString();
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        SpannableString spannableString = new SpannableString(hint);
        // The span covers the whole hint, and the true argument makes 14 a dip value rather than
        // pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0,
            spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(new SpannedString(spannableString));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only runs when size or position changed, so the hint is not rebuilt on every layout
        // pass.
        if (changed) {
            try {
                adjustHintSize();
            } catch (Throwable e) {
                LogUtils.e("adapterHint error: " + e.getMessage());
            }
        }
    }
}
