/*
 * Caches the guide text view and the two button text views of a real-name dialog. It fills them,
 * and the dialog title, from InputRealNameParams. Each setter ignores null or empty text, so a
 * view keeps whatever it already shows.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.inputrealname.impl.InputRealNameParams;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class RealNameDialogViewHolder {
    public final CustomAlertDialog dialog;

    public final HwTextView guideView;

    public final HwTextView leftText;

    public final HwTextView rightText;

    /**
     * The dialog may be null; setTitle checks for that before touching it.
     */
    public RealNameDialogViewHolder(View view, CustomAlertDialog viewDialog) {

        this.dialog = viewDialog;
        guideView = view.findViewById(R.id.guide_view);
        leftText = view.findViewById(R.id.left_text);
        rightText = view.findViewById(R.id.right_text);
    }

    /**
     * 绑定属性
     *
     * @param realNameParams 实名参数
     */
    public void bind(InputRealNameParams realNameParams) {
        // The title is applied only if the dialog is already showing, so calling bind before show
        // leaves the title unchanged.
        setTitle(realNameParams.getTitleText());
        setGuideText(realNameParams.getGuideText());
        setLeftText(realNameParams.getLeftButtonText());
        setRightText(realNameParams.getRightButtonText());
    }

    public void setGuideText(String guideText) {
        if(!TextUtils.isEmpty(guideText)) {
            guideView.setText(guideText);
        }
    }

    public void setLeftText(String leftText) {
        if(!TextUtils.isEmpty(leftText)) {
            this.leftText.setText(leftText);
        }
    }

    public void setRightText(String rightText) {
        if(!TextUtils.isEmpty(rightText)) {
            this.rightText.setText(rightText);
        }
    }

    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title) && dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
        }
    }
}
