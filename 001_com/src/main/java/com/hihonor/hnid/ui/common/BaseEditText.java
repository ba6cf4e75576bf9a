/*
 * Edit field with autofill switched off, first-strong text direction under right-to-left layouts,
 * and IME options forced by device type. setImeOptionsActionDone is the way to add the Done
 * action, because the setImeOptions override drops whatever the caller passes.
 */
package com.hihonor.hnid.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.ixdario.fido.asmapi.LayoutDirectionUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

@SuppressLint("AppCompatCustomView")
public class BaseEditText extends HwEditText {
    private int BASE_AUTOFILL_TYPE_NONE = 0;

    public BaseEditText(Context context) {
        // The single-argument constructor builds the view on the application context, while the
        // RTL check still uses the context passed in.
        super(context.getApplicationContext());
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public int getAutofillType() {
        return BASE_AUTOFILL_TYPE_NONE;
    }

    @Override
    public void setImeOptions(int imeOptions) {
        super.setImeOptions(BaseUtil.isPad(getContext()) ? EditorInfo.IME_FLAG_NO_EXTRACT_UI : 0);
    }

    /**
     *  输入框软键盘Done键
     */
    public void setImeOptionsActionDone() {
        // Calls super directly to bypass the override above, which would discard IME_ACTION_DONE;
        // tablets also keep IME_FLAG_NO_EXTRACT_UI.
        super.setImeOptions(BaseUtil.isPad(getContext()) ? EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_DONE);
    }
}
