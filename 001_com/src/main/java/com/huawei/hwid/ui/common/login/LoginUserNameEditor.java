/*
 * A username text field that reports no autofill type and ignores requested IME options. While it
 * is flagged as showing a history entry, the first paste replaces the whole text with the
 * clipboard contents and clears that flag.
 */
package com.huawei.hwid.ui.common.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LoginUserNameEditor extends EditText {
    public static final int ID_PASTE = 16908322;
    public boolean mIsHistory = false;
    public int BASE_AUTOFILL_TYPE_NONE = 0;

    public LoginUserNameEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(145);
    }

    @Override
    public int getAutofillType() {
        return this.BASE_AUTOFILL_TYPE_NONE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Any menu item other than ID_PASTE, or a paste while mIsHistory is false, takes the
        // default path untouched.
        if (16908322 != id || !this.mIsHistory) {
            return super.onTextContextMenuItem(id);
        }
        // Pasting over a history entry replaces the whole text with the clipboard content.
        setHistory(false);
        ClipboardManager clipMgr = (ClipboardManager) getContext().getSystemService("clipboard");
        // The flag is already cleared here, so with no primary clip the default paste runs as if
        // on ordinary text.
        if (!clipMgr.hasPrimaryClip()) {
            return super.onTextContextMenuItem(id);
        }
        CharSequence pasteText = clipMgr.getText();
        if ((pasteText == null) || (pasteText.length() == 0)) {
            return false;
        }
        String pasteString = pasteText.toString();
        setText(pasteString);
        setSelection(pasteString.length());
        return true;
    }

    public boolean isHistory() {
        return this.mIsHistory;
    }

    public void setHistory(boolean isHistory) {
        this.mIsHistory = isHistory;
    }

    @Override
    public void setImeOptions(int imeOptions) {
        // The passed value is dropped, so the field keeps IME options 0 whatever callers or layout
        // attributes request.
        super.setImeOptions(0);
    }
}
