/*
 * Compound view that inflates two checkbox and text rows and marks whether a password meets each
 * of two complexity rules. The constructor calls initView, which finds the rows, so callers can
 * use setPwdComplexRate1 and setPwdComplexRate2 straight away. Those methods swap the row's
 * checkbox icon and text colour. When HeadPicUtil.alwaysAllowed() is true, icons are tinted
 * drawables recorded into a square Picture by setCheckBoxIcon. Otherwise a reached rule uses a
 * fixed drawable resource through setCheckBoxDrawable. showWeakPasswordError only writes a message
 * to a caller's error layout.
 */
package com.hihonor.hnid20.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 自定义密码复杂度组件
 *
 */
public class CustomPasswordComplexRateView extends LinearLayout {
    /**
     * Stored in the constructor and used for every resource lookup. setCheckBoxDrawable returns
     * early if it is null.
     */
    public Context context;

    public HwCheckBox checkBox1;

    public HwCheckBox checkBox2;

    public HwTextView ruleTextView1;

    public HwTextView ruleTextView2;

    /**
     * 构造
     *
     * @param context context
     * @param attrs attrs
     */
    public CustomPasswordComplexRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs during construction, so the checkbox and text fields are set before any public
        // method can be called.
        initView(context);
    }

    /**
     * Changes the drawable's bounds to (0, 0, width, height) as a side effect, then records one
     * draw into a Picture of that fixed size. setCheckBoxIcon wraps the result in a
     * PictureDrawable.
     */
    public Picture drawableToPicture(Drawable drawable, int width, int height) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(width, height);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        picture.endRecording();
        return picture;
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cloudsetting_password_complex_rate_view, this);
        checkBox1 = view.findViewById(R.id.pwd_complex_rate_1);
        checkBox2 = view.findViewById(R.id.pwd_complex_rate_2);
        ruleTextView1 = view.findViewById(R.id.pwd_complex_rate_1_textview);
        // Only in this mode do both boxes start with the secondary-coloured icon. Otherwise they
        // keep the button drawable from the layout.
        if (HeadPicUtil.alwaysAllowed()) {
            setCheckBoxIcon(this.context, checkBox1, R.drawable.icsvg_public_todo, R.color.magic_color_secondary);
            setCheckBoxIcon(this.context, checkBox2, R.drawable.icsvg_public_todo, R.color.magic_color_secondary);
        }
        ruleTextView2 = view.findViewById(R.id.pwd_complex_rate_2_textview);
        // Fills the first rule's format argument with 8. ruleTextView2 keeps the text given in the
        // layout.
        ruleTextView1.setText(this.context.getString(R.string.hnid_string_pwd_complex_rule_2, 8));
    }

    public final void setCheckBoxDrawable(HwCheckBox checkBox, Drawable drawable) {
        if (checkBox == null) {
            return;
        }
        if (this.context == null) {
            return;
        }
        // Width and height use the same dimension, so the icon is square at the pixel size that
        // resource resolves to.
        drawable.setBounds(0, 0, this.context.getResources().getDimensionPixelSize(R.dimen.cs_16_dp)
                , this.context.getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
        checkBox.setButtonDrawable(drawable);
    }


    /**
     * 密码强度不够时设置对应提示信息
     * @param pwdEdit
     * @param pwdEditLayout
     */
    public void showWeakPasswordError(HwEditText pwdEdit,HwErrorTipTextLayout pwdEditLayout){
        // Only pwdEditLayout receives the error text. pwdEdit is checked for null but is not
        // otherwise used.
        if (pwdEdit == null || pwdEditLayout == null) {
            return;
        }
        // The message is looked up with the stored field context, not with either parameter.
        pwdEditLayout.setError(context.getString(R.string.CS_password_weak));
    }


    /**
     * Returns without touching the checkbox if the context or box is null, or if no tinted
     * drawable can be produced. In that case the previous icon stays.
     */
    public final void setCheckBoxIcon(Context context, HwCheckBox checkBox, int iconRes,int colorRes) {
        if (context == null) {
            return;
        }

        if (checkBox == null) {
            return;
        }

        Drawable drawable = HeadPicUtil.getTintedDrawable(context, iconRes, colorRes);
        if (drawable == null) {
            return;
        }
        // Records the tinted drawable at a square size from the cs_16_dp dimension, so it draws
        // the same way as icons set through setCheckBoxDrawable.
        Picture svg = drawableToPicture(drawable, context.getResources().getDimensionPixelSize(R.dimen.cs_16_dp), context.getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
        PictureDrawable pictureDrawable = new PictureDrawable(svg);
        checkBox.setButtonDrawable(pictureDrawable);
    }


    /**
     * 设置第一行提示语句是否到达规则
     *
     * @param isComplexRate1 true，到达规则，false，未到达规则
     */
    public void setPwdComplexRate1(boolean isComplexRate1) {
        // Both boxes are reset to the secondary icon first, including checkBox2. So when both
        // rules change, call setPwdComplexRate2 after this method, or box 2's reached state is
        // overwritten.
        if (isComplexRate1) {
            setCheckBoxIcon(this.context, checkBox1, R.drawable.icsvg_public_todo, R.color.magic_color_secondary);
            setCheckBoxIcon(this.context, checkBox2, R.drawable.icsvg_public_todo, R.color.magic_color_secondary);
            if (HeadPicUtil.alwaysAllowed()) {
                setCheckBoxIcon(this.context, checkBox1, R.drawable.icsvg_public_todo, R.color.magic_color_4);
            } else {
                // Without alwaysAllowed, the tinted icon set just above is replaced by the fixed
                // reached-rule drawable.
                setCheckBoxDrawable(checkBox1, this.context.getResources().getDrawable(R.drawable.cloudsetting_pwd_reach_complex_rate_nomal));
            }
            ruleTextView1.setTextColor(this.context.getResources().getColor(R.color.magic_color_4));
        } else {
            // Without alwaysAllowed, only the text colour changes here and checkBox1 keeps
            // whatever drawable it has.
            if (HeadPicUtil.alwaysAllowed()) {
                setCheckBoxIcon(this.context, checkBox1, R.drawable.icsvg_public_todo, R.color.magic_color_secondary);
            }
            ruleTextView1.setTextColor(this.context.getResources().getColor(R.color.magic_color_secondary));
        }
    }

    /**
     * 设置第二行提示语句是否到达规则
     *
     * @param isComplexRate2 true，到达规则，false，未到达规则
     */
    public void setPwdComplexRate2(boolean isComplexRate2) {
        // Touches only checkBox2 and ruleTextView2, unlike setPwdComplexRate1, which also resets
        // box 2.
        if (isComplexRate2) {
            if (HeadPicUtil.alwaysAllowed()) {
                setCheckBoxIcon(this.context, checkBox2, R.drawable.icsvg_public_todo, R.color.magic_color_4);
            } else {
                setCheckBoxDrawable(checkBox2, this.context.getResources().getDrawable(R.drawable.cloudsetting_pwd_reach_complex_rate_nomal));
            }
            ruleTextView2.setTextColor(this.context.getResources().getColor(R.color.magic_color_4));
        } else {
            if (HeadPicUtil.alwaysAllowed()) {
                setCheckBoxIcon(this.context, checkBox2, R.drawable.icsvg_public_todo, R.color.magic_color_secondary);
            }
            ruleTextView2.setTextColor(this.context.getResources().getColor(R.color.magic_color_secondary));
        }
    }
}
