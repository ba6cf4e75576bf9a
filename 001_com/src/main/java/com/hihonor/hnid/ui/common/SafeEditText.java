/*
 * Edit text that refuses copy and cut from the text context menu and, in right-to-left layouts,
 * takes its text direction from the first strong character.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdario.fido.asmapi.LayoutDirectionUtil;

public class SafeEditText extends BaseEditText {
    public SafeEditText(Context context) {
        super(context);
        // In right-to-left contexts, content whose first strong character is left-to-right, such
        // as Latin text, is laid out left to right.
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false reports copy and cut as not handled, and the superclass is never called
        // for them; every other menu action goes to BaseEditText.
        if (android.R.id.copy == id || android.R.id.cut == id) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

}
