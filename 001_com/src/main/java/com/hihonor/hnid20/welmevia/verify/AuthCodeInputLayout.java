/*
 * Six-slot verification code entry: an edit text takes what the user types, and the text watcher
 * moves those characters into authCodeBuilder, shows one per slot view, hides the matching
 * placeholder circles and empties the edit text. The delete key reaches deleteLastDigit through
 * the edit text's DelKeyEventListener, which removes the last character and shows its circle
 * again. authCodeTextViews and passwordCircleViews are indexed in code order, so index i of the
 * builder is always drawn in slot i. Message 4, sent when the code reaches six characters, and
 * message 5, sent to clear the error tip, go to the Handler from setHandler, if one is set.
 */
package com.hihonor.hnid20.welmevia.verify;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 验证码输入框
 */
public class AuthCodeInputLayout extends LinearLayout {
    /**
     * Only a staging field: every change to its text is moved into authCodeBuilder, and the edit
     * text is emptied.
     */
    public ImeDelBugFixedEditText editText;

    /**
     * The entered code, at most six characters through typing and deleting; character i is shown
     * in authCodeTextViews[i].
     */
    public StringBuilder authCodeBuilder = new StringBuilder();

    /**
     * Stays null until setHandler is called; while it is null no messages are sent.
     */
    public Handler handler;

    public HwTextView authCodeOneText;

    public HwTextView authCodeTwoText;

    public HwTextView authCodeThreeText;

    public HwTextView authCodeFourText;

    public HwTextView authCodeFiveText;

    public HwTextView authCodeSixText;

    /**
     * Slot views in code order, reversed for right-to-left languages in initViews.
     */
    public HwTextView[] authCodeTextViews;

    public HwTextView passwordCircle1;

    public HwTextView passwordCircle2;

    public HwTextView passwordCircle3;

    public HwTextView passwordCircle4;

    public HwTextView passwordCircle5;

    public HwTextView passwordCircle6;

    /**
     * Placeholder circles in the same order as authCodeTextViews; a circle is hidden while its
     * slot holds a character.
     */
    public HwTextView[] passwordCircleViews;

    /**
     * Connects the edit text's delete-key callback to deleteLastDigit.
     */
    public ImeDelBugFixedEditText.DelKeyEventListener delKeyListener = new ImeDelBugFixedEditText.DelKeyEventListener() {
        @Override
        public void onDelKeyPressed() {
            deleteLastDigit();
        }
    };

    /**
     * Example: with "123" entered, len is 3, so index 2 is removed, slot 2 is cleared and circles
     * 2 to 5 are shown.
     */
    public final void deleteLastDigit() {
        int len = authCodeBuilder.toString().length();
        // 5: ClearErrorTip
        if (handler != null) {
            // Message 5 is sent before the empty check, so pressing delete on an empty code still
            // clears the error tip.
            handler.sendEmptyMessageDelayed(5, 0L);
        }

        if (len == 0) {
            return;
        }
        if (len > 0 && len <= 6) {
            authCodeBuilder.delete(len - 1, len);
        }
        authCodeTextViews[len - 1].setText(null);
        if (len - 1 >= 0 && len - 1 < 6) {
            for (int index = len - 1; index < 6; index++) {
                passwordCircleViews[index].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on each change to the edit text and consumes that change into the code.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing s below calls this watcher again with empty text, and this return ends that
            // second call.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            // Once the code is full, new input is thrown away and the code stays as it is.
            if (authCodeBuilder.length() == 6) {
                s.delete(0, s.length());
                return;
            }

            if (authCodeBuilder.length() < 6) {
                String appendString;
                if (authCodeBuilder.length() + s.length() <= 6) {
                    appendString = s.toString();
                } else {
                    // Extra characters are cut off; with four entered and "12345" pasted, 4 + 5 =
                    // 9 is over 6, so only "12" is appended.
                    appendString = s.toString().substring(0, 6 - authCodeBuilder.length());
                }

                authCodeBuilder.append(appendString);
                setTextValue(appendString);
            }
            // The edit text is emptied after every change, so s only ever holds new input.
            s.delete(0, s.length());

            if (handler != null) {
                // 4：验证码填满后，启用确定按钮
                if (authCodeBuilder.length() == 6) {
                    // Code 4 enables the confirm button and clears the error tip in
                    // MessageHandler; code 5 only clears the tip.
                    handler.sendEmptyMessageDelayed(4, 0L);
                    // 5: ClearErrorTip
                } else {
                    handler.sendEmptyMessageDelayed(5, 0L);
                }
            }

            // Circles 0 to len-1 are hidden to match the filled slots; the rest are left as they
            // are.
            int len = authCodeBuilder.length();
            if (len > 0 && len <= 6) {
                for (int index = 0; index < len; index++) {
                    passwordCircleViews[index].setVisibility(View.GONE);
                }
            }
        }
    };

    public AuthCodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // The layout is inflated without a parent and then added below with full width and
        // wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.cloudsetting_layout_authcode_edit, null);

        editText = view.findViewById(R.id.authcode_edit);
        authCodeOneText = view.findViewById(R.id.authcode_one_text);
        authCodeTwoText = view.findViewById(R.id.authcode_two_text);
        authCodeThreeText = view.findViewById(R.id.authcode_three_text);
        authCodeFourText = view.findViewById(R.id.authcode_four_text);
        authCodeFiveText = view.findViewById(R.id.authcode_five_text);
        authCodeSixText = view.findViewById(R.id.authcode_six_text);

        passwordCircle1 = view.findViewById(R.id.password_circle1);
        passwordCircle2 = view.findViewById(R.id.password_circle2);
        passwordCircle3 = view.findViewById(R.id.password_circle3);
        passwordCircle4 = view.findViewById(R.id.password_circle4);
        passwordCircle5 = view.findViewById(R.id.password_circle5);
        passwordCircle6 = view.findViewById(R.id.password_circle6);

        String lc = context.getResources().getConfiguration().locale.getLanguage();
        // For these language codes the slot and circle arrays are reversed, so the first code
        // character goes in the sixth view.
        if (lc != null && (lc.equals("iw") || lc.equals("ar") || lc.equals("fa") || lc.equals("ur"))) {
            authCodeTextViews = new HwTextView[] { authCodeSixText, authCodeFiveText, authCodeFourText,
                authCodeThreeText, authCodeTwoText, authCodeOneText };
            passwordCircleViews = new HwTextView[] { passwordCircle6, passwordCircle5, passwordCircle4, passwordCircle3,
                passwordCircle2, passwordCircle1 };
        } else {
            authCodeTextViews = new HwTextView[] { authCodeOneText, authCodeTwoText, authCodeThreeText, authCodeFourText,
                authCodeFiveText, authCodeSixText };
            passwordCircleViews = new HwTextView[] { passwordCircle1, passwordCircle2, passwordCircle3, passwordCircle4,
                passwordCircle5, passwordCircle6 };
        }

        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The listeners are attached only after the view arrays exist, since both callbacks index
        // into them.
        editText.addTextChangedListener(textWatcher);
        editText.setDelKeyEventListener(delKeyListener);
    }

    /**
     * 隐藏输入法面板
     */
    public void hideKeyboard(Context context) {
        // 隐藏输入法
        DialogHelper2.hideSoftInput(context, editText.getWindowToken());
    }

    /**
     * Replaces the whole code without sending handler messages; text must not be null. Example:
     * "1234" hides circles 0 to 3, clears slots 4 and 5 and shows their circles, then writes 1 to
     * 4 into slots 0 to 3.
     */
    public void setAuthCode(String text) {
        int len = text.length();
        if (len > 0 && len <= 6) {
            for (int index = 0; index < len; index++) {
                passwordCircleViews[index].setVisibility(View.GONE);
            }
        }
        for (int index = len; index < 6; index++) {
            authCodeTextViews[index].setText(null);
            passwordCircleViews[index].setVisibility(View.VISIBLE);
        }
        authCodeBuilder.setLength(0);
        authCodeBuilder.append(text);
        setTextValue(text);
    }

    /**
     * 获取验证码
     */
    public String getAuthCode() {
        // Returns the current code as a String, empty when nothing has been entered.
        return authCodeBuilder != null ? authCodeBuilder.toString() : "";
    }

    /**
     * 获取输入框
     */
    public View getEditText() {
        return editText == null ? null : editText;
    }

    /**
     * 显示新输入的验证码字符
     */
    private void setTextValue(String textValue) {
        // Called after the new characters are appended, so they start at length minus textValue's
        // length; with "12" entered and "345" appended, length 5 gives slots 2, 3 and 4.
        int inTextViewLen = authCodeBuilder.toString().length();
        if (inTextViewLen <= 6) {
            for (int index = 0; index < textValue.length(); index++) {
                // 新追加的字符位于已输入内容的末尾，依次显示在对应位置
                if (((inTextViewLen - textValue.length()) + index) < 6) {
                    authCodeTextViews[(inTextViewLen - textValue.length()) + index].setText(textValue.substring(index, index + 1));
                }
            }
        }
    }

    /**
     * Optional; pass null to stop the messages.
     */
    public void setHandler(Handler handlerValue) {
        handler = handlerValue;
    }
}
