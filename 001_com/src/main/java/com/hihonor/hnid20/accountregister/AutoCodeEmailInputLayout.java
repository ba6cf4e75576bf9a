/*
 * Shows a six-digit auth code as a row of circle indicators over an edit field, and keeps the
 * entered code in a public StringBuilder. The constructor runs initCircles, which inflates the
 * layout, gathers the six circle views into passwordCircles in on-screen order and adds the
 * inflated view as a child of this layout. Callers mark positions filled or normal by index, store
 * the code with setAuthCode, and read it back through getAuthCode or the builder itself.
 */
package com.hihonor.hnid20.accountregister;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;

import com.hihonor.hnid20.welmevia.verify.ImeDelBugFixedEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class AutoCodeEmailInputLayout extends LinearLayout {
    public ImeDelBugFixedEditText authCodeEdit;
    public HwTextView passwordCircle1;
    public HwTextView passwordCircle2;
    public HwTextView passwordCircle3;
    public HwTextView passwordCircle4;
    public HwTextView passwordCircle5;
    public HwTextView passwordCircle6;
    /**
     * Index 0 is the first digit typed; for right-to-left locales initCircles builds the array in
     * reverse so the digit order follows the reading direction.
     */
    public HwTextView[] passwordCircles;
    public StringBuilder authCodeBuilder = new StringBuilder();

    public AutoCodeEmailInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircles(context);
    }

    /**
     * setCircleFilled
     *
     * @param index 位置
     */
    public void setCircleFilled(int index) {
        // The drawable is loaded and given bounds even when the index is out of range, and such an
        // index is then ignored; the bounds are required because setCompoundDrawables does not use
        // the drawable's intrinsic size.
        Drawable drawable = getResources().getDrawable(R.drawable.hnid_password_fill);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (0 <= index && index < passwordCircles.length) {
            passwordCircles[index].setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * setCircleNormal
     *
     * @param index 位置
     */
    public void setCircleNormal(int index) {
        // Same as setCircleFilled but with the unfilled drawable; it is the only way here to clear
        // a circle, because setAuthCode only fills.
        Drawable drawable = getResources().getDrawable(R.drawable.hnid_password_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (0 <= index && index < passwordCircles.length) {
            passwordCircles[index].setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * initCircles
     *
     * @param context context
     */
    public final void initCircles(Context context) {
        // Inflated without a parent, so the root's own layout params are not applied; the addView
        // call at the end supplies full-width, wrap-content params instead.
        View view = LayoutInflater.from(context).inflate(
                R.layout.cloudsetting_layout_email_authcode_edit, null);
        authCodeEdit = view.findViewById(R.id.authcode_edit);
        passwordCircle1 = view.findViewById(R.id.password_circle1);
        passwordCircle2 = view.findViewById(R.id.password_circle2);
        passwordCircle3 = view.findViewById(R.id.password_circle3);
        passwordCircle4 = view.findViewById(R.id.password_circle4);
        passwordCircle5 = view.findViewById(R.id.password_circle5);
        passwordCircle6 = view.findViewById(R.id.password_circle6);
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Hebrew, Arabic, Persian, Urdu and Uyghur are right-to-left, so index 0 maps to the
        // rightmost circle for them.
        if (language != null && (language.equals("iw") || language.equals("ar")
                || language.equals("fa") || language.equals("ur") || language.equals("ug"))) {
            passwordCircles = new HwTextView[]{passwordCircle6, passwordCircle5, passwordCircle4,
                    passwordCircle3, passwordCircle2, passwordCircle1};
        } else {
            passwordCircles = new HwTextView[]{passwordCircle1, passwordCircle2, passwordCircle3,
                    passwordCircle4, passwordCircle5, passwordCircle6};
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * getAuthCode
     *
     * @return String
     */
    public String getAuthCode() {
        // Never returns null; a null builder reads as an empty string.
        return authCodeBuilder != null ? authCodeBuilder.toString() : "";
    }

    /**
     * 获取Edit
     *
     * @return View
     */
    public View getEditText() {
        return authCodeEdit == null ? null : authCodeEdit;
    }

    /**
     * getmAutoCodeBuild
     *
     * @return StringBuilder
     */
    public StringBuilder getmAutoCodeBuild() {
        return authCodeBuilder;
    }

    /**
     * 设置AuthCode
     *
     * @param authCode authCode
     */
    public void setAuthCode(String authCode) {
        // Example: "1234" fills circles 0 to 3 and leaves 4 and 5 as they were. An empty code or
        // one longer than 6 fills no circle, yet the builder still replaces its contents with the
        // whole string.
        int length = authCode.length();
        if (0 < length && length <= 6) {
            for (int index = 0; index < length; index++) {
                setCircleFilled(index);
            }
        }
        authCodeBuilder.setLength(0);
        authCodeBuilder.append(authCode);
    }

    public void setTextNull(int count) {
        // Clears one circle's text by array position, so in right-to-left locales count 0 is the
        // rightmost view; out-of-range counts are ignored.
        if (count >= 0 && count < passwordCircles.length) {
            passwordCircles[count].setText(null);
        }
    }

}
