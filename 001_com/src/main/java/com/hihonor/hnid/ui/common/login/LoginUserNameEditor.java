/*
 * Username field whose paste, while setHistory(true) marks the text as a history entry, replaces
 * the whole text with the clipboard text instead of inserting it. It also overrides whatever IME
 * options callers request and reports BASE_AUTOFILL_TYPE_NONE as its autofill type.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

public class LoginUserNameEditor extends HwEditText {
    private static final int ID_PASTE = 16908322;
    private int BASE_AUTOFILL_TYPE_NONE = 0;
    private boolean mIsHistory = false;

    public LoginUserNameEditor(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        setInputType(1);
    }

    public boolean onTextContextMenuItem(int id) {
        if (id != ID_PASTE || !this.mIsHistory) {
            return super.onTextContextMenuItem(id);
        }
        // The flag is cleared before the clipboard is checked, so only the first paste after
        // setHistory(true) takes this path, even when there is no clip and the normal paste runs.
        setHistory(false);
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService("clipboard");
        if (!clipboard.hasPrimaryClip()) {
            return super.onTextContextMenuItem(id);
        }
        CharSequence pasteText = clipboard.getText();
        // A null or empty clip returns false and leaves the text as it was.
        if (pasteText == null || pasteText.length() == 0) {
            return false;
        }
        String name = pasteText.toString();
        // The whole field is replaced and the cursor moves to the end, so a clip of "abc" leaves
        // selection at 3.
        setText(name);
        setSelection(name.length());
        return true;
    }

    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setHistory(boolean isHistory) {
        this.mIsHistory = isHistory;
    }

    public boolean isHistory() {
        return this.mIsHistory;
    }

    public void setImeOptions(int imeOptions) {
        // The requested options are ignored: pads get no extract UI, other devices none
        if (BaseUtil.isPad(getContext())) {
            imeOptions = 268435456;
        } else {
            imeOptions = 0;
        }
        super.setImeOptions(imeOptions);
    }

    public int getAutofillType() {
        return this.BASE_AUTOFILL_TYPE_NONE;
    }
}
