/*
 * Inflates a layout holding an edit text plus six digit views and six circle views, and keeps the
 * entered code in codeBuilder. The edit text is wired to AuthCodeTextWatcher and
 * AuthCodeDelKeyListener, which reach back into this layout through the static accessors below.
 * setAuthCode and deleteLastDigit keep the views in step with codeBuilder: a circle at an index is
 * hidden while a character occupies it and shown again once that character is removed. For
 * right-to-left locales both view arrays are reversed, so index 0 maps to the sixth views.
 */
package com.huawei.hwid20.welmevia.verify;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;

import app.core.common.util.view.DialogHelper;
import app.core.account.verify.listener.AuthCodeDelKeyListener;
import app.core.account.verify.listener.AuthCodeTextWatcher;

public class AuthCodeInputLayout extends LinearLayout {

    /**
     * Auth code array length.
     */
    private static final int AUTH_CODE_LENGTH = 6;

    /**
     * Optional handler set through setHandler; when null, deleteLastDigit posts no message.
     */
    public Handler uiHandler;

    public ImeDelBugFixedEditText editText;

    /**
     * Both listeners receive this layout at field initialisation, before initView runs, and are
     * attached to editText at the end of initView.
     */
    public ImeDelBugFixedEditText.OnDelKeyListener delKeyListener = new AuthCodeDelKeyListener(this);

    public TextWatcher textWatcher = new AuthCodeTextWatcher(this);

    public TextView authCodeOne;

    public TextView authCodeTwo;

    public TextView authCodeThree;

    public TextView authCodeFour;

    public TextView authCodeFive;

    public TextView authCodeSix;

    public TextView passwordCircle1;

    public TextView passwordCircle2;

    public TextView passwordCircle3;

    public TextView passwordCircle4;

    public TextView passwordCircle5;

    public TextView passwordCircle6;

    /**
     * Index i holds the view for the i-th character of codeBuilder; the order depends on the
     * locale check in initView.
     */
    public TextView[] digitViews;

    public TextView[] circleViews;

    /**
     * Holds the code itself; the views only mirror it, and getAuthCode returns its contents.
     */
    public StringBuilder codeBuilder = new StringBuilder();

    public AuthCodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Accessors used by the listeners of this layout.
     */
    public static void deleteLastDigit(AuthCodeInputLayout layout) {
        // Static forwarders give the listeners access to private or instance state of a given
        // layout.
        layout.deleteLastDigit();
    }

    public static StringBuilder getCodeBuilder(AuthCodeInputLayout layout) {
        return layout.codeBuilder;
    }

    public static Handler getUiHandler(AuthCodeInputLayout layout) {
        return layout.uiHandler;
    }

    public static TextView[] getCircleViews(AuthCodeInputLayout layout) {
        return layout.circleViews;
    }

    public static void setTextValue(AuthCodeInputLayout layout, String text) {
        layout.setTextValue(text);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added with addView further down, so the LayoutParams given
        // there apply to the root.
        View root = inflater.inflate(R.layout.cloudsetting_layout_authcode_edit, null);

        editText = (ImeDelBugFixedEditText) root.findViewById(R.id.authcode_edit);
        authCodeOne = (TextView) root.findViewById(R.id.authcode_one_text);
        authCodeTwo = (TextView) root.findViewById(R.id.authcode_two_text);
        authCodeThree = (TextView) root.findViewById(R.id.authcode_three_text);
        authCodeFour = (TextView) root.findViewById(R.id.authcode_four_text);
        authCodeFive = (TextView) root.findViewById(R.id.authcode_five_text);
        authCodeSix = (TextView) root.findViewById(R.id.authcode_six_text);

        passwordCircle1 = (TextView) root.findViewById(R.id.password_circle1);
        passwordCircle2 = (TextView) root.findViewById(R.id.password_circle2);
        passwordCircle3 = (TextView) root.findViewById(R.id.password_circle3);
        passwordCircle4 = (TextView) root.findViewById(R.id.password_circle4);
        passwordCircle5 = (TextView) root.findViewById(R.id.password_circle5);
        passwordCircle6 = (TextView) root.findViewById(R.id.password_circle6);

        // The codes iw, ar, fa and ur are right-to-left languages; for them the arrays are
        // reversed, so the first character goes to authCodeSix and passwordCircle6.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if (language != null
                && (language.equals("iw") || language.equals("ar") || language.equals("fa") || language
                .equals("ur"))) {
            digitViews = new TextView[]{authCodeSix, authCodeFive, authCodeFour, authCodeThree,
                    authCodeTwo, authCodeOne};
            circleViews =
                    new TextView[]{passwordCircle6, passwordCircle5, passwordCircle4,
                            passwordCircle3, passwordCircle2, passwordCircle1};
        } else {
            digitViews = new TextView[]{authCodeOne, authCodeTwo, authCodeThree, authCodeFour,
                    authCodeFive, authCodeSix};
            circleViews =
                    new TextView[]{passwordCircle1, passwordCircle2, passwordCircle3,
                            passwordCircle4, passwordCircle5, passwordCircle6};
        }
        addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Listeners are attached only after every view lookup, so callbacks never see unset
        // arrays.
        editText.addTextChangedListener(textWatcher);
        editText.setDelKeyEventListener(delKeyListener);
    }

    /**
     * Delete last digit.
     */
    public final void deleteLastDigit() {
        String codeString = codeBuilder.toString();
        int authCodeLength = codeString.length();
        if (uiHandler != null) {
            // Message 5 is posted with no delay before the empty check, so it is sent even when
            // there is nothing to delete.
            uiHandler.sendEmptyMessageDelayed(5, 0);
        }
        if (authCodeLength == 0) {
            return;
        }
        if (authCodeLength > 0) {
            codeBuilder.delete(authCodeLength - 1, authCodeLength);
        }
        authCodeLength--;
        // After decrementing, authCodeLength is the index of the removed character; the range
        // check skips the view update when setAuthCode stored a code longer than six.
        if (authCodeLength >= 0 && authCodeLength < AUTH_CODE_LENGTH) {
            digitViews[authCodeLength].setText(null);
            // Example: codeBuilder "1234" becomes "123", digitViews[3] is cleared and circles 3 to
            // 5 are shown again.
            for (int i = authCodeLength; i < AUTH_CODE_LENGTH; i++) {
                circleViews[i].setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Set edittext text value.
     *
     * @param text text
     */
    private void setTextValue(String text) {
        String codeString = codeBuilder.toString();
        int authCodeLength = codeString.length();

        // A stored code longer than six characters leaves the digit views untouched.
        if (authCodeLength <= AUTH_CODE_LENGTH) {
            int length = text.length();
            for (int i = 0; i < length; i++) {
                // Writes text into the views that end at the current builder length. Example:
                // builder "1234" and text "34" give positions 2 and 3.
                int textViewPos = authCodeLength - length + i;
                // Characters whose position falls past the sixth view are skipped.
                if (textViewPos < AUTH_CODE_LENGTH) {
                    digitViews[textViewPos].setText(text.substring(i, i + 1));
                }
            }
        }
    }

    /**
     * Get auth code.
     * @return auth code.
     */
    public String getAuthCode() {
        // codeBuilder starts non-null, but it is a public field, so a null value yields an empty
        // string.
        if (codeBuilder != null) {
            return codeBuilder.toString();
        }
        return "";
    }

    /**
     * Get EditText view.
     * @return view
     */
    public View getEditText() {
        if (editText == null) {
            return null;
        } else {
            return editText;
        }
    }

    /**
     * Set handler.
     * @param handler handler
     */
    public void setHandler(Handler handler) {
        uiHandler = handler;
    }

    /**
     * Set auth code.
     * @param authCode auth code
     */
    public void setAuthCode(String authCode) {
        // authCode must not be null, since its length is read first.
        int length = authCode.length();
        // Resets every view before drawing the new code, so leftovers from a longer earlier code
        // disappear.
        for (int i = 0; i < AUTH_CODE_LENGTH; i++) {
            digitViews[i].setText(null);
            circleViews[i].setVisibility(VISIBLE);
        }
        // Circles are hidden only for a code of one to six characters; an empty or longer code
        // leaves all six visible.
        if (length > 0 && length <= AUTH_CODE_LENGTH) {
            for (int i = 0; i < length; i++) {
                circleViews[i].setVisibility(GONE);
            }
        }
        // The builder is replaced before setTextValue runs, because setTextValue positions
        // characters from the builder's length. Example: "123" fills positions 0, 1 and 2.
        codeBuilder.setLength(0);
        codeBuilder.append(authCode);
        setTextValue(authCode);
    }

    /**
     * hide keyboard
     *
     * @param context context
     */
    public void hideKeyboard(Context context) {
        // Uses the edit text's window token, so editText must have been set by initView.
        DialogHelper.hideSoftInput(context, editText.getWindowToken());
    }
}
