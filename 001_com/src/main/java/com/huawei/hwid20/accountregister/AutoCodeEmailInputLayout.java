/*
 * Shows a six-position code entry made of one edit field and six TextView "circles", and keeps the
 * entered code in a StringBuilder. Each position shows its state by swapping its right-side
 * compound drawable between a filled and an unfilled image. `setAuthCode` updates the circles and
 * the builder together, while `fillCircle`, `unfillCircle` and `setTextNull` let callers change
 * single positions by index. `initViews` must run before any index method, because it builds the
 * array those methods read.
 */
package com.huawei.hwid20.accountregister;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid20.welmevia.verify.ImeDelBugFixedEditText;

public class AutoCodeEmailInputLayout extends LinearLayout {

    // 授权码最大长度
    public static final int AUTOCODE_LENGTH = 6;
    public ImeDelBugFixedEditText authCodeEdit;
    public TextView passwordCircle1;
    public TextView passwordCircle2;
    public TextView passwordCircle3;
    public TextView passwordCircle4;
    public TextView passwordCircle5;
    public TextView passwordCircle6;
    /**
     * Maps a code index to a circle view; for the right-to-left languages checked below the order
     * is reversed, so index 0 is passwordCircle6.
     */
    public TextView[] mPasswordCircles;
    /**
     * `getmAutoCodeBuild` returns this same instance, so edits made through it change
     * `getAuthCode` but leave the circles as they are.
     */
    public StringBuilder autoCodeBuilder = new StringBuilder();

    public AutoCodeEmailInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with no parent and attached at the end of this method with MATCH_PARENT width
        // and WRAP_CONTENT height, so those parameters replace the ones from the layout file.
        final View v = LayoutInflater.from(context).inflate(R.layout.cloudsetting_layout_email_authcode_edit, null);
        authCodeEdit = (ImeDelBugFixedEditText) v.findViewById(R.id.authcode_edit);

        passwordCircle1 = (TextView) v.findViewById(R.id.password_circle1);
        passwordCircle2 = (TextView) v.findViewById(R.id.password_circle2);
        passwordCircle3 = (TextView) v.findViewById(R.id.password_circle3);
        passwordCircle4 = (TextView) v.findViewById(R.id.password_circle4);
        passwordCircle5 = (TextView) v.findViewById(R.id.password_circle5);
        passwordCircle6 = (TextView) v.findViewById(R.id.password_circle6);

        String language = context.getResources().getConfiguration().locale.getLanguage();

        // 适配特殊语言语种方向
        if (language != null && (language.equals("iw") || language.equals("ar")
                || language.equals("fa") || language.equals("ur") || language.equals("ug"))) {
            // Example: with the reversed order, setting a two-character code fills passwordCircle6
            // and passwordCircle5 and clears the other four.
            mPasswordCircles = new TextView[]{passwordCircle6, passwordCircle5, passwordCircle4,
                    passwordCircle3, passwordCircle2, passwordCircle1};
        } else {
            mPasswordCircles = new TextView[]{passwordCircle1, passwordCircle2, passwordCircle3,
                    passwordCircle4, passwordCircle5, passwordCircle6};
        }

        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void unfillCircle(int index) {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the bounds already on the drawable; an out-of-range index still loads the drawable but
        // changes nothing.
        Drawable d = getResources().getDrawable(R.drawable.hwid_password_normal);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        if (index >= 0 && index < mPasswordCircles.length) {
            mPasswordCircles[index].setCompoundDrawables(null, null, d, null);
        }
    }

    public String getAuthCode() {
        if (null != autoCodeBuilder) {
            return autoCodeBuilder.toString();
        }
        return "";
    }

    public View getEditText() {
        if (null == authCodeEdit) {
            return null;
        }
        return authCodeEdit;
    }

    public StringBuilder getmAutoCodeBuild() {
        return autoCodeBuilder;
    }

    public void setAuthCode(final String autoCode) {
        // A null code throws here. Circles below the code length are filled and the rest are
        // cleared, so a code of six or more characters fills every circle. The builder is
        // replaced for any length.
        int len = autoCode.length();
        for (int i = 0; i < mPasswordCircles.length; i++) {
            if (i < len) {
                fillCircle(i);
            } else {
                unfillCircle(i);
            }
        }
        autoCodeBuilder.setLength(0);
        autoCodeBuilder.append(autoCode);
    }

    /**
     * Clears only the circle's text; its filled or unfilled drawable stays unchanged.
     */
    public void setTextNull(int index) {
        if (index >= 0 && index < mPasswordCircles.length) {
            mPasswordCircles[index].setText(null);
        }
    }

    /**
     * Same as `unfillCircle` but with the filled image; an index outside 0 to 5 is ignored.
     */
    public void fillCircle(int index) {
        Drawable d = getResources().getDrawable(R.drawable.hwid_password_fill);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        if (index >= 0 && index < mPasswordCircles.length) {
            mPasswordCircles[index].setCompoundDrawables(null, null, d, null);
        }
    }
}
