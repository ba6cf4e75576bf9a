/*
 * Shows a row of password boxes inflated from pwdview_layout. Each child of pswLayout is a
 * container whose first child is a text view, and the digit entered in a box is stored as that
 * view's tag, with an empty tag meaning the box is free. A filled box switches its background to
 * the second icon and a cleared one back to the first. appendDigit fills from the left and
 * deleteLastDigit clears from the right, so the filled boxes always form a prefix of the row.
 * Filling the last box reports the whole password to fullListener.
 */
package com.hihonor.iap.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hihonor.iap.core.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class PwdLayoutView extends HwColumnLinearLayout {
    public HwColumnLinearLayout pswLayout;


    /**
     * Must be set before the last box can be filled, because appendDigit calls it without a null
     * check.
     */
    public PayPasswordWindow.FullListener fullListener;

    public PwdLayoutView(Context context) {
        this(context, null);
    }

    public PwdLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(context, R.layout.pwdview_layout, this);
        pswLayout = findViewById(R.id.psw_layout);
    }

    public void setFullListener(PayPasswordWindow.FullListener listener) {
        this.fullListener = listener;
    }

    // 填入第一个空位，填满最后一位时回调完整密码
    public void appendDigit(String digit) {
        // The tags of filled boxes are collected until the first free box, which takes the digit.
        // For example, with four boxes holding "1", "2", "", "", appending "7" fills index 2 and
        // builds "127", with no callback because 2 is not 3. When every box is already filled, the
        // loop finds no free box and the digit is dropped.
        int length = pswLayout.getChildCount();
        StringBuilder psw = new StringBuilder();
        for (int i = 0; i < length; i++) {
            HwColumnLinearLayout child = (HwColumnLinearLayout) pswLayout.getChildAt(i);
            HwTextView pswItemTV = (HwTextView) child.getChildAt(0);
            if (!TextUtils.isEmpty((String) pswItemTV.getTag())) {
                psw.append((String) pswItemTV.getTag());
            } else {
                pswItemTV.setTag(digit);
                pswItemTV.setBackgroundResource(R.mipmap.ic_pwd_icon_2);
                psw.append(digit);
                if (i == length - 1) {
                    fullListener.onPasswordFull(psw.toString());
                }
                break;
            }
        }
    }

    /**
     * Scans from the right and clears only the first filled box found. With "1", "2", "", "",
     * index 1 is cleared. On an empty row nothing changes.
     */
    public void deleteLastDigit() {
        for (int i = pswLayout.getChildCount() - 1; i > -1; i--) {
            HwColumnLinearLayout child = (HwColumnLinearLayout) pswLayout.getChildAt(i);
            HwTextView pswItemTV = (HwTextView) child.getChildAt(0);
            if (!TextUtils.isEmpty((String) pswItemTV.getTag())) {
                pswItemTV.setTag("");
                pswItemTV.setBackgroundResource(R.mipmap.ic_pwd_icon_1);
                break;
            }
        }
    }

    /**
     * Resets every filled box to an empty tag and the first icon, without calling fullListener.
     */
    public void clearDigits() {
        for (int i = 0; i < pswLayout.getChildCount(); i++) {
            HwColumnLinearLayout child = (HwColumnLinearLayout) pswLayout.getChildAt(i);
            HwTextView pswItemTV = (HwTextView) child.getChildAt(0);
            if (!TextUtils.isEmpty((String) pswItemTV.getTag())) {
                pswItemTV.setTag("");
                pswItemTV.setBackgroundResource(R.mipmap.ic_pwd_icon_1);
            }
        }
    }

}
