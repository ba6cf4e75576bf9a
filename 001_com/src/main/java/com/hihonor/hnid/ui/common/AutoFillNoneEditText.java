/*
 * Edit field that opts out of autofill and replaces any requested IME options with a fixed value
 * chosen by whether the device is a tablet.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

public class AutoFillNoneEditText extends HwEditText {

    private int BASE_AUTOFILL_TYPE_NONE = 0;

    public AutoFillNoneEditText(Context context) {
        super(context);
    }

    public AutoFillNoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFillNoneEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getAutofillType() {
        // 0 equals the platform's View.AUTOFILL_TYPE_NONE, so autofill services get no value type
        // for this field.
        return BASE_AUTOFILL_TYPE_NONE;
    }

    @Override
    public void setImeOptions(int imeOptions) {
        // The imeOptions argument is ignored. Tablets get IME_FLAG_NO_EXTRACT_UI, which avoids the
        // full-screen extract editor, and other devices get 0.
        super.setImeOptions(BaseUtil.isPad(getContext()) ? EditorInfo.IME_FLAG_NO_EXTRACT_UI : 0);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
