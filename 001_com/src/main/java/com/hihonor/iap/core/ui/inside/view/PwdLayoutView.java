/*
 * Displays a row of password cells inflated from a layout and records each entered digit in its
 * cell's text-view tag, where a null or empty tag means the cell is unfilled. Digits fill cells
 * left to right, and a delete clears the rightmost filled cell. Filling the last cell passes the
 * joined digits to fullListener. Every cell must be a column layout whose first child is a text
 * view, because the methods cast them without checks.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 支付密码视图
 *
 */
public class PwdLayoutView extends HwColumnLinearLayout {
    public final HwColumnLinearLayout pwdContainer;

    public PwdLayoutView(Context context) {
        this(context, null);
    }

    public PwdLayoutView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PwdLayoutView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        inflate(context, com.hihonor.iap.core.ui.inside.R.layout.pay_pwd_view_layout, this);
        pwdContainer = findViewById(com.hihonor.iap.core.ui.inside.R.id.pwd_layout);
    }

    /**
     * 清除所有密码
     */
    public final void clearPwd() {
        // Resets only filled cells, to an empty tag and the unselected drawable.
        int length = pwdContainer.getChildCount();
        for (int i = 0; i < length; i++) {
            HwColumnLinearLayout pwdItem = (HwColumnLinearLayout) pwdContainer.getChildAt(i);
            HwTextView iv = (HwTextView) pwdItem.getChildAt(0);
            String tag = (String) iv.getTag();
            //已经输入的密码
            if (!TextUtils.isEmpty(tag)) {
                iv.setTag("");
                iv.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.ic_pwd_unselect);
            }
        }
    }

    /**
     * 追加一位密码
     *
     * @param pwd input the pwd
     */
    public final void appendPwd(String pwd) {
        // Gathers the tags of filled cells while scanning for the first empty one. Example: four
        // cells hold "1", "2", "3" and an empty tag; appendPwd("4") gathers "123", stores "4" in
        // the last cell, and fullListener receives "1234". When every cell is already filled, the
        // digit is ignored. fullListener must be set before the last cell fills.
        int length = pwdContainer.getChildCount();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            HwColumnLinearLayout pwdItem = (HwColumnLinearLayout) pwdContainer.getChildAt(i);
            HwTextView iv = (HwTextView) pwdItem.getChildAt(0);
            String tag = (String) iv.getTag();
            if (TextUtils.isEmpty(tag)) {
                iv.setTag(pwd);
                iv.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.ic_pwd_select);
                stringBuilder.append(pwd);
                if (i == length - 1) {
                    fullListener.onFullPwd(stringBuilder.toString());
                }
                return;
            }
            stringBuilder.append((String) iv.getTag());
        }
    }

    /**
     * 删除最后一个密码
     */
    public final void deleteLastPwd() {
        // Scans backwards from the last cell and clears only the first filled one it meets; when
        // no cell is filled, nothing changes.
        for (int i = pwdContainer.getChildCount() - 1; i > -1; i--) {
            HwColumnLinearLayout pwdItem = (HwColumnLinearLayout) pwdContainer.getChildAt(i);
            HwTextView iv = (HwTextView) pwdItem.getChildAt(0);

            String tag = (String) iv.getTag();
            if (!TextUtils.isEmpty(tag)) {
                iv.setTag("");
                iv.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.ic_pwd_unselect);
                break;
            }
        }
    }

    /**
     * 密码输入完成监听
     */
    public interface PwdFullListener {

        /**
         * 密码全部输入完成
         *
         * @param pwd pwd
         */
        void onFullPwd(String pwd);
    }

    public PwdFullListener fullListener;

    public void setFullListener(PwdFullListener fullListener) {
        this.fullListener = fullListener;
    }
}
