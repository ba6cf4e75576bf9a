/*
 * Groups a bank card number into blocks of four digits separated by spaces while the user types.
 * beforeTextChanged records the old length and space count and clears the buffer, onTextChanged
 * copies the new text and decides whether to reformat, and afterTextChanged rebuilds the spacing,
 * moves the cursor, mirrors the text and fires the check callback. The setText inside
 * afterTextChanged re-enters these three methods; the nested onTextChanged sees needFormat still
 * true and resets it, so the nested pass does not format again.
 */
package com.hihonor.it.ips.cashier.common.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 银行卡添加空格工具
 */
public class BankCardTextWatcher implements TextWatcher {
    public HwEditText editText;

    public HwTextView textView;

    public CheckCardNumberCallBack callback;

    /**
     * Caps only the cursor position in afterTextChanged; 23 fits 19 digits plus spaces at 4, 9, 14
     * and 19.
     */
    public int maxLength = 23;

    public int lastLength = 0;

    public boolean needFormat = false;

    public int spaceCount = 0;

    public StringBuffer cardNumberBuffer;

    /**
     * Unlike the other constructor, this one does not register itself, so the caller must add it
     * as a text listener.
     */
    public BankCardTextWatcher(HwEditText editText, HwTextView textView, CheckCardNumberCallBack callback) {
        cardNumberBuffer = new StringBuffer();
        this.editText = editText;
        this.maxLength = 23;
        this.textView = textView;
        this.callback = callback;
    }

    /**
     * Registers itself on the field, so bind needs to keep no reference.
     */
    public BankCardTextWatcher(HwEditText editText, int maxLength) {
        cardNumberBuffer = new StringBuffer();
        this.editText = editText;
        this.maxLength = maxLength;
        this.editText.addTextChangedListener(this);
    }

    /**
     * 卡号分隔符号变成空格,添加输入数度限制
     */
    public static void bind(HwEditText editText) {
        new BankCardTextWatcher(editText, 23);
    }

    /**
     * 卡号分隔符号变成空格,添加输入数度限制hwEditText:输入框，maxLength:输入限制数
     */
    public static void bind(HwEditText editText, int maxLength) {
        new BankCardTextWatcher(editText, maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (needFormat) {
            int cursorPos = editText.getSelectionEnd(); // 记录光标位置
            for (int i = 0; i < cardNumberBuffer.length(); ) { // 清除分隔符
                if (cardNumberBuffer.charAt(i) == ' ') {
                    cardNumberBuffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            int formatSpace = 0;
            for (int i = 0; i < cardNumberBuffer.length(); i++) { // 每隔4位加空格
                // Indexes are checked after earlier inserts, so each space follows four digits:
                // typing "12345" gives "1234 5", with one space added.
                if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24) {
                    cardNumberBuffer.insert(i, ' ');
                    formatSpace++;
                }
            }
            // Only added spaces move the cursor forward: in the "12345" example the cursor goes
            // from 5 to 6, while after a deletion it stays where it was.
            if (formatSpace > spaceCount) { // 删除分隔符 和增加分隔符光标位置计算方式不同
                cursorPos += formatSpace - spaceCount;
            }

            char[] cha = new char[cardNumberBuffer.length()];
            cardNumberBuffer.getChars(0, cardNumberBuffer.length(), cha, 0);
            String formatted = cardNumberBuffer.toString();
            if (cursorPos > formatted.length()) {
                cursorPos = formatted.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            editText.setText(formatted);
            Editable etext = editText.getText();
            // The cursor is clamped to the formatted length and then to maxLength.
            cursorPos = cursorPos >= maxLength ? maxLength : cursorPos;
            Selection.setSelection(etext, cursorPos); // 设置光标位置
            needFormat = false;
        }
        if (textView != null) {
            // Mirrors the buffer, which holds the formatted text after a format pass and the raw
            // new text otherwise.
            textView.setText(cardNumberBuffer);
        }

        if (null != callback) {
            callback.gotoCheck();
        }
    }

    /**
     * Runs before each edit; the old length and space count it records are compared against in
     * onTextChanged and afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        if (cardNumberBuffer.length() > 0) {
            cardNumberBuffer.delete(0, cardNumberBuffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = s.length();
        cardNumberBuffer.append(s.toString());
        // Edits that keep the length, such as replacing one digit, and texts of three characters
        // or fewer are not reformatted.
        if (currentLength != lastLength) {
            if (currentLength > 3 && !needFormat) {
                needFormat = true;
            } else {
                needFormat = false;
            }
        } else {
            needFormat = false;
        }
    }

    public interface CheckCardNumberCallBack {
        void gotoCheck();
    }
}
