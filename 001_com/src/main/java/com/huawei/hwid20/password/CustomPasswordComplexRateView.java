/*
 * Shows two password-rule rows, each an icon with a text, and switches each row between a reached
 * and an unreached look. Both rows start with the unreached icon when icon tinting is on. A
 * weak-password message can be pushed into a separate error tip layout.
 */
package com.huawei.hwid20.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.support.widget.HwErrorTipTextLayout;

import hwid.account.common.ui.util.AccountDialogs;

public class CustomPasswordComplexRateView extends LinearLayout {
    public ImageView rateOneImage;

    public ImageView rateTwoImage;

    public TextView rateOneText;

    public TextView rateTwoText;

    /**
     * Constructor context, used for resources, strings and unreached tinting; the reached tint
     * uses the application context instead.
     */
    public Context context;

    /**
     * Only the XML-inflation constructor exists, and it builds the child views at once through
     * initViews.
     */
    public CustomPasswordComplexRateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = null;
        this.context = context;
        initViews(this.context);
    }

    public final void initViews(Context context) {
        // Inflating with this as root adds the layout to this view and returns this view, so the
        // lookups search this view's children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.cloudsetting_password_complex_rate_view, this);
        this.rateOneImage = (ImageView) inflate.findViewById(R.id.pwd_complex_rate_1_imageview);
        this.rateTwoImage = (ImageView) inflate.findViewById(R.id.pwd_complex_rate_2_imageview);
        this.rateOneText = (TextView) inflate.findViewById(R.id.pwd_complex_rate_1_textview);
        // Without tinting, the icons keep the drawables the layout defines.
        if (AccountDialogs.shouldTintIcons()) {
            AccountDialogs.tintImage(this.context, this.rateOneImage, R.drawable.cloudsetting_pwd_complex_rate_nomal, R.color.emui_color_secondary);
            AccountDialogs.tintImage(this.context, this.rateTwoImage, R.drawable.cloudsetting_pwd_complex_rate_nomal, R.color.emui_color_secondary);
        }
        this.rateTwoText = (TextView) inflate.findViewById(R.id.pwd_complex_rate_2_textview);
        // Only the first row gets a formatted text, with the argument 8; the second row keeps the
        // text from the layout.
        this.rateOneText.setText(this.context.getString(R.string.hwid_string_pwd_complex_rule_2, 8));
    }

    /**
     * A reached rule gets the reached icon and emui_color_4 text. An unreached rule gets the
     * CS_black_50_percent text and the normal icon, tinted when tinting is on.
     */
    public void setPwdComplexRate1(boolean reached) {
        if (reached) {
            if (AccountDialogs.shouldTintIcons()) {
                // The reached tint is applied with the application context rather than the stored
                // view context.
                AccountDialogs.tintImage(ApplicationContext.getInstance().getContext(), this.rateOneImage, R.drawable.cloudsetting_pwd_reach_complex_rate_nomal, R.color.emui_color_4);
            } else {
                this.rateOneImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.cloudsetting_pwd_reach_complex_rate_nomal));
            }
            this.rateOneText.setTextColor(this.context.getResources().getColor(R.color.emui_color_4));
            return;
        }
        if (AccountDialogs.shouldTintIcons()) {
            AccountDialogs.tintImage(this.context, this.rateOneImage, R.drawable.cloudsetting_pwd_complex_rate_nomal, R.color.emui_color_secondary);
        } else {
            this.rateOneImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.cloudsetting_pwd_complex_rate_nomal));
        }
        this.rateOneText.setTextColor(this.context.getResources().getColor(R.color.CS_black_50_percent));
    }

    /**
     * Mirrors setPwdComplexRate1 for the second row; calling it again with the same value
     * reapplies the same drawable and color.
     */
    public void setPwdComplexRate2(boolean reached) {
        if (reached) {
            if (AccountDialogs.shouldTintIcons()) {
                AccountDialogs.tintImage(ApplicationContext.getInstance().getContext(), this.rateTwoImage, R.drawable.cloudsetting_pwd_reach_complex_rate_nomal, R.color.emui_color_4);
            } else {
                this.rateTwoImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.cloudsetting_pwd_reach_complex_rate_nomal));
            }
            this.rateTwoText.setTextColor(this.context.getResources().getColor(R.color.emui_color_4));
            return;
        }
        if (AccountDialogs.shouldTintIcons()) {
            AccountDialogs.tintImage(this.context, this.rateTwoImage, R.drawable.cloudsetting_pwd_complex_rate_nomal, R.color.emui_color_secondary);
        } else {
            this.rateTwoImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.cloudsetting_pwd_complex_rate_nomal));
        }
        this.rateTwoText.setTextColor(this.context.getResources().getColor(R.color.CS_black_50_percent));
    }

    public void showWeakPasswordError(EditText editText, HwErrorTipTextLayout hwErrorTipTextLayout) {
        // Does nothing when either argument is null; the EditText is only null-checked and
        // otherwise unused.
        if (editText != null && hwErrorTipTextLayout != null) {
            hwErrorTipTextLayout.setError(this.context.getString(R.string.CS_password_weak));
        }
    }
}
