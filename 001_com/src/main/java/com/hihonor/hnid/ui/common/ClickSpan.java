/*
 * A clickable text span that opens PrivacyPolicyActivity for one agreement type and styles its
 * text blue, bold, without underline, with a highlight while pressed. The nested
 * LinkTouchMovementMethod follows touches on the TextView and flips the span's pressed flag, which
 * updateDrawState reads to pick the background. On DOWN it marks the span under the finger as
 * pressed and selects its range. On MOVE it releases that span once the finger leaves it. On UP or
 * CANCEL it clears the selection and hands the event to LinkMovementMethod, which fires onClick.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class ClickSpan extends ClickableSpan {
    private Context mContext;

    /**
     * Set to -1 by the one-argument constructor and sent to the activity as its decimal string, so
     * that case sends "-1".
     */
    private int privacyType; // 协议类型

    private boolean isEmotionIntroduce;

    private boolean isPressed;

    /**
     * Stays null unless the list constructor finds an agreement whose id matches the type; onClick
     * then sends no branch or version extras.
     */
    private Agreement agreement;

    public ClickSpan(Context context) {
        this.privacyType = -1;
        this.mContext = context;
    }

    public ClickSpan(Context context, int type, boolean isIntroduce) {
        this.mContext = context;
        this.privacyType = type;
        this.isEmotionIntroduce = isIntroduce;
    }

    public ClickSpan(Context context, int type, boolean isIntroduce, ArrayList<Agreement> agreementList) {
        this.mContext = context;
        this.privacyType = type;
        this.isEmotionIntroduce = isIntroduce;
        this.agreement = matchAgreement(type, agreementList);
    }

    // 匹配协议并添加空指针安全检查
    private Agreement matchAgreement(int targetType, ArrayList<Agreement> agreementList) {
        if (agreementList == null) {
            return null;
        }

        for (Agreement agreement : agreementList) {
            if (agreement != null && String.valueOf(targetType).equals(agreement.getId())) {
                return agreement;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String branchId;
        String ver;
        if (agreement != null) {
            branchId = agreement.getBranchId();
            ver = agreement.getVer();
        } else {
            branchId = "";
            ver = "";
        }
        Intent intent = new Intent();
        // The target activity is named by a class-name string resolved in mContext's package.
        String packageName = "com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity";
        intent.setClassName(mContext, packageName);
        intent.putExtra("isEmotionIntroduce", isEmotionIntroduce);
        intent.putExtra("privacyType", String.valueOf(privacyType));
        intent.putExtra("agreementCountryCode",
                AgreementMemCache.getInstance(mContext).getCountryCode());

        // Branch and version are sent only as a pair; a branch of "b1" with an empty version sends
        // neither.
        if (!TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(ver)) {
            intent.putExtra("agreementBranchId", branchId);
            intent.putExtra("agreementVer", ver);
        }
        mContext.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    /**
     * Always true here, so every span is drawn bold; being public and overridable, a subclass can
     * return false to keep normal weight.
     */
    public boolean isBold() {
        return true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and an underline, so the colour and the underline flag
        // must be set after it to take effect.
        super.updateDrawState(ds);
        ds.setColor(mContext.getResources().getColor(R.color.magic_functional_blue));
        // The pressed background colour is read through the application-wide context, while the
        // text colour uses mContext.
        if (isPressed) {
            ds.bgColor = ApplicationContext.getInstance().getContext().getResources().getColor(R.color.magic_clickeffic_default_color);
        } else {
            ds.bgColor = Color.TRANSPARENT;
        }
        if(isBold()){
            ds.setFakeBoldText(true);
        }
        ds.setUnderlineText(false);
    }

    /**
     * Holds the span pressed on the last DOWN in mClickSpan, so one instance follows one gesture
     * at a time.
     */
    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        private ClickSpan mClickSpan;
        private String text;
        private Rect bound;
        private String mContactText;

        @Override
        public boolean onTouchEvent(final TextView widget, final Spannable buffer,
                                    final MotionEvent event) {
            // A DOWN that hits no character clears all stored state and is passed straight to
            // LinkMovementMethod, which treats it as a touch on the whole TextView.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //获取点击的文本
                text = getTextViewSelectionByTouch(widget, (int) event.getX(), (int) event.getY());
                if (TextUtils.isEmpty(text)) {//第一次点击的文本为空时，视为整个TextView点击事件
                    text = null;
                    bound = null;
                    mContactText = null;
                    return super.onTouchEvent(widget, buffer, event);
                }

                mClickSpan = getPressedSpan(widget, buffer, event);//存储已近被点击了的ClickSpan
                if (mClickSpan != null) {
                    mClickSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(mClickSpan),//设置点击效果
                            buffer.getSpanEnd(mClickSpan));
                }

            } else if (2 == event.getAction()) {
                //每次点击区域变化时
                ClickSpan ds = getPressedSpan(widget, buffer, event);
                //判断ClickSpan已经改变，之前的应该为released状态
                if (mClickSpan != null && ds != mClickSpan) {
                    // Runs on ACTION_MOVE (value 2) once the span under the finger differs from
                    // the pressed one, including when there is no span, so the highlight goes away
                    // as the finger leaves.
                    mClickSpan.setPressed(false);
                    mClickSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // For UP, CANCEL and any other action, returning true when nothing was pressed
                // consumes the event before LinkMovementMethod can run a click.
                Selection.removeSelection(buffer);
                if (mClickSpan == null) {
                    return true;
                }
                mClickSpan.setPressed(false);
                mClickSpan = null;
            }
            return super.onTouchEvent(widget, buffer, event);
        }

        /**
         * 获取当前触摸位置上的ClickSpan
         */
        private ClickSpan getPressedSpan(TextView textView, Spannable spannable,
                                         MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates: x 50 with left padding 10 and scroll
            // 0 gives 40, and y is shifted the same way.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // When several ClickSpans cover the offset, the first one returned is used.
            ClickSpan[] clickSpen = spannable.getSpans(off, off, ClickSpan.class);
            if (clickSpen.length > 0) {
                return clickSpen[0];
            }
            return null;
        }

        /**
         * 获取当前点击点坐标的文字
         */
        private String getTextViewSelectionByTouch(TextView widget, int x, int y) {
            // Walks every character and returns the first one whose box strictly holds the point,
            // as a one-character string; a point exactly on an edge or outside all boxes gives "".
            // The result is also kept in mContactText.
            mContactText = "";
            if (widget == null) {
                return mContactText;
            }
            String allText = widget.getText().toString();
            for (int i = 0; i < widget.getText().length(); i++) {
                Rect bound = getTextViewSelectionRect(widget, i);

                if (x < bound.right && x > bound.left && y < bound.bottom
                        && y > bound.top) {
                    mContactText = allText.substring(i, i + 1);
                    break;
                }
            }
            return mContactText;
        }

        /**
         * 获取某个字符的边界
         */
        private Rect getTextViewSelectionRect(TextView widget, int offset) {
            Layout layout = widget.getLayout();
            int line = layout.getLineForOffset(offset);
            bound = new Rect();
            layout.getLineBounds(line, bound);

            int bottom = bound.bottom;
            int top = bound.top;
            // Horizontal extent comes from the primary and secondary cursor positions; when they
            // coincide, the width is measured from the text, so left 30 and a 12 px glyph give
            // right 42.
            int left = (int) layout.getPrimaryHorizontal(offset);
            int right = (int) layout.getSecondaryHorizontal(offset);
            if (left == right) {
                String offStr = widget.getText().toString().substring(offset, offset + 1);
                right += (int) widget.getPaint().measureText(offStr);
            }
            // Shifted from layout to view coordinates: by the padding, less the scroll.
            int dx = widget.getTotalPaddingLeft() - widget.getScrollX();
            int dy = widget.getTotalPaddingTop() - widget.getScrollY();
            return new Rect(left + dx, top + dy, right + dx, bottom + dy);
        }
    }
}
