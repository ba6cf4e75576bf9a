/*
 * Link spans that open the privacy policy screen for one agreement type, plus a movement method
 * that tracks which span is under the finger. On ACTION_DOWN the method finds the touched
 * character and span, marks the span pressed and selects its range. Moving off the span clears
 * both. On release the event reaches LinkMovementMethod, which fires onClick, only if a span is
 * still pressed. updateDrawState reads isPressed to draw the grey pressed background.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.Agreement;

import shared.base.common.agreement.AgreementManager;

import java.util.ArrayList;

public class ClickSpan extends ClickableSpan {
    public Context mContext;

    public boolean isPressed;

    /**
     * If no type is given it stays -1 and is sent to the activity as the string "-1".
     */
    public int privacyType = -1;

    /**
     * Null when no agreement list is given or none matches, in which case onClick sends no branch
     * id or version.
     */
    public Agreement agreement;

    public boolean isEmotionIntroduce;

    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        public ClickSpan mClickSpan;

        public String mContactText;

        public String text;

        public Rect bound;

        private ClickSpan getPressedSpan(TextView textView, Spannable spannable,
                MotionEvent event) {
            // Touch coordinates move from view space into layout space by removing total padding
            // and adding scroll, so the line and offset lookups still work on scrolled text.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans that cover this offset; when several overlap,
            // the first one returned is used.
            ClickSpan[] link = spannable.getSpans(off, off, ClickSpan.class);

            ClickSpan touchedSpan = null;
            if (link.length > 0) {
                touchedSpan = link[0];
            }
            return touchedSpan;
        }

        private String getTextViewSelectionByTouch(TextView view, int x, int y) {
            mContactText = "";
            if (view == null) {
                return mContactText;
            }

            // A linear scan over every character; the bounds are strict, so a touch exactly on a
            // character edge matches nothing and leaves an empty result.
            for (int i = 0; i < view.getText().length(); i++) {
                Rect rect = getTextViewSelectionRect(view, i);
                if ((x < rect.right) && (x > rect.left) && (y < rect.bottom) && (y > rect.top)) {
                    // Only the character itself is kept; the caller just tests whether anything
                    // was hit.
                    mContactText = view.getText().toString().substring(i, i + 1);
                    break;
                }
            }
            return mContactText;
        }

        private Rect getTextViewSelectionRect(TextView textView, int index) {
            Layout layout = textView.getLayout();
            bound = new Rect();
            int line = layout.getLineForOffset(index);
            layout.getLineBounds(line, bound);
            int offset = bound.bottom;
            int top = bound.top;
            int left = (int) layout.getPrimaryHorizontal(index);
            int right = (int) layout.getSecondaryHorizontal(index);
            // When the primary and secondary positions coincide, the width is measured instead: a
            // left of 100 with a measured width of 12.6 gives a right of 112.
            if (left == right) {
                char selectedChar = textView.getText().toString().substring(index, index + 1)
                        .charAt(0);
                float width = textView.getPaint().measureText(String.valueOf(selectedChar));
                right = left + (int) width;
            }
            // The rect is shifted back into view space so it can be compared with raw event
            // coordinates.
            int dx = textView.getTotalPaddingLeft() - textView.getScrollX();
            int dy = textView.getTotalPaddingTop() - textView.getScrollY();
            return new Rect(left + dx, top + dy, right + dx, offset + dy);
        }

        @Override
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                text = getTextViewSelectionByTouch(textView, (int) event.getX(),
                        (int) event.getY());
                // A touch on blank space, such as past the end of a line, clears the state and
                // falls through to the default handling.
                if (TextUtils.isEmpty(text)) {
                    text = null;
                    bound = null;
                    mContactText = null;
                    return super.onTouchEvent(textView, spannable, event);
                }
                mClickSpan = getPressedSpan(textView, spannable, event);
                if (mClickSpan != null) {
                    mClickSpan.setPressed(true);
                    Selection.setSelection(spannable, spannable.getSpanStart(mClickSpan),
                            spannable.getSpanEnd(mClickSpan));
                }
            } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                ClickSpan touchedSpan = getPressedSpan(textView, spannable, event);
                // Leaving the span cancels the press, so lifting the finger elsewhere does not
                // count as a click.
                if (mClickSpan != null && touchedSpan != mClickSpan) {
                    mClickSpan.setPressed(false);
                    mClickSpan = null;
                    Selection.removeSelection(spannable);
                }
            } else {
                Selection.removeSelection(spannable);
                // With no pressed span the release is consumed here, so LinkMovementMethod never
                // triggers onClick.
                if (mClickSpan == null) {
                    return true;
                }
                mClickSpan.setPressed(false);
                mClickSpan = null;
            }
            return super.onTouchEvent(textView, spannable, event);
        }
    }

    public void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    public ClickSpan(Context context) {
        this.mContext = context;
    }

    public ClickSpan(Context context, int type, boolean isEmotionIntroduce) {
        this.mContext = context;
        this.privacyType = type;
        this.isEmotionIntroduce = isEmotionIntroduce;
    }

    public ClickSpan(Context context, int type, boolean isEmotionIntroduce,
            ArrayList<Agreement> allAgreements) {
        this.mContext = context;
        this.privacyType = type;
        this.isEmotionIntroduce = isEmotionIntroduce;
        agreement = matchAgreement(type, allAgreements);
    }

    private Agreement matchAgreement(int type, ArrayList<Agreement> allAgreements) {
        if (allAgreements != null) {
            for (Agreement agreement : allAgreements) {
                if (agreement == null) {
                    continue;
                }
                // Agreement ids are strings, so type 2 matches an agreement whose id is "2"; null
                // entries are skipped and the first match wins.
                if (String.valueOf(type).equals(agreement.getId())) {
                    return agreement;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        String branchId = "";
        String ver = "";
        if (agreement != null) {
            branchId = agreement.getBranchId();
            ver = agreement.getVer();
        }
        Intent i = new Intent();
        i.setClassName(mContext, "com.huawei.hwid.ui.common.login.PrivacyPolicyActivity");
        i.putExtra("isEmotionIntroduce", isEmotionIntroduce);
        i.putExtra("privacyType", String.valueOf(privacyType));
        i.putExtra("agreementCountryCode", AgreementManager.getInstance(mContext).getCountryCode());
        // The two values are added only as a pair; if either one is empty, neither is sent.
        if (!TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(ver)) {
            i.putExtra("agreementBranchId", branchId);
            i.putExtra("agreementVer", ver);
        }
        mContext.startActivity(i);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mContext.getResources().getColor(R.color.emui_functional_blue));
        if (isPressed) {
            // The pressed background is read through the application-wide context, while the text
            // colour uses mContext.
            ds.bgColor = ApplicationContext.getInstance().getContext().getResources()
                    .getColor(R.color.emui_color_gray_1);
        } else {
            ds.bgColor = Color.TRANSPARENT;
        }
        // Typeface.create falls back to a default family when no font by this name exists.
        Typeface tf = Typeface.create("HwChinese-medium", Typeface.NORMAL);
        ds.setTypeface(tf);
        ds.setUnderlineText(false);
    }
}
