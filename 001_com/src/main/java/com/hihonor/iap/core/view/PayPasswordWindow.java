/*
 * Hosts the password-entry UI: a row of digit boxes (PwdLayoutView), a custom number keyboard
 * (SafeKeyboardView), an OK button, an error tip, and cancel and forget links. Keystrokes go from
 * the keyboard through numberListener. Unless the host context is SetPaymentPwdActivity, the
 * constructor installs a numberListener that feeds pwdView, and pwdView reports a filled row back
 * through notifyPasswordFull to fullListener. Under SetPaymentPwdActivity the digit row stays
 * hidden, and the caller must supply its own listeners. The listeners are read when an event
 * fires, so they may be set after construction, but cancelForgetListener must be set before the
 * cancel or forget link can be tapped.
 */
package com.hihonor.iap.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.ui.SetPaymentPwdActivity;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PayPasswordWindow extends HwColumnLinearLayout implements View.OnClickListener {


    /**
     * The digit boxes that receive keystrokes, through the default numberListener, when the host
     * is not SetPaymentPwdActivity.
     */
    public PwdLayoutView pwdView;

    public HwColumnLinearLayout pswInputLayout;

    public SafeKeyboardView keyboard;

    public HwTextView okButton;


    public HwTextView cancelView;

    public HwTextView forgetView;


    /**
     * Receives the complete password from notifyPasswordFull; it may stay null, and then a filled
     * row is silently ignored.
     */
    public FullListener fullListener;

    /**
     * Target of the keyboard's digit and delete keys; setNumberListener replaces the default one
     * installed by the constructor.
     */
    public NumberListener numberListener;

    /**
     * Called by the cancel and forget links without a null check, and by the keyboard's hide key
     * with one.
     */
    public CancelForgetListener cancelForgetListener;

    public HwTextView errorTipView;

    public PayPasswordWindow(Context context) {
        this(context, null);
    }

    public PayPasswordWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("WrongViewCast")
    public PayPasswordWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout.inflate(context, R.layout.keyboard_layout, this);
        pswInputLayout = findViewById(R.id.psw_input_layout);

        // Applies the column-based margins to the input row right after it is found, before any of
        // its other setup.
        adjustColumnMargins(context, pswInputLayout);

        pwdView = findViewById(R.id.pwd_view);
        pswInputLayout.setVisibility(View.GONE);
        keyboard = findViewById(R.id.view_safeKeyboard);
        // The keyboard callbacks look up numberListener and cancelForgetListener at click time, so
        // wiring them here still honours listeners set later by the constructor or the caller.
        setupKeyboard();
        errorTipView = findViewById(R.id.psw_error_tip);
        okButton = findViewById(R.id.set_paypsw_ok);

        cancelView = findViewById(R.id.psw_cancel_tv);
        forgetView = findViewById(R.id.psw_forget_tv);

        // The host type decides whether the digit row shows, and that in turn changes the hide
        // key: with the row visible it only hides the keyboard, with the row gone it cancels the
        // whole window.
        if (context instanceof SetPaymentPwdActivity) {
            pswInputLayout.setVisibility(GONE);
        } else {
            pswInputLayout.setVisibility(VISIBLE);
        }
        if (!(context instanceof SetPaymentPwdActivity)) {
            // 键盘输入转交给密码输入框
            setNumberListener(new NumberListener() {
                @Override
                public void onNumberInput(String text) {
                    pwdView.appendDigit(text);
                }

                @Override
                public void onDelete() {
                    pwdView.deleteLastDigit();
                }
            });

            // Completion path: the last box filled in pwdView triggers notifyPasswordFull, which
            // forwards to whatever fullListener holds at that moment.
            pwdView.setFullListener(password -> notifyPasswordFull(password));
            // 当密码输入区域被点击时，显示键盘
            pwdView.setOnClickListener(v -> showKeyboard(v));
        }

        cancelView.setOnClickListener(v -> onCancelClick(v));
        forgetView.setOnClickListener(v -> onForgetClick(v));
    }

    /**
     * Only makes the keyboard visible; hiding happens through the keyboard's hide key in
     * setupKeyboard.
     */
    private  void showKeyboard(View v) {
        //显示自定义键盘
        keyboard.setVisibility(View.VISIBLE);
    }

    private void notifyPasswordFull(String password) {
        if (fullListener != null) {
            fullListener.onPasswordFull(password);
        }
    }

    private void onCancelClick(View view) {
        cancelForgetListener.onCancel();
    }

    public final void onForgetClick(View view) {
        cancelForgetListener.onForgetPwd();
    }

    /**
     * Builds a 12-column system to read the total column count. When that count is 4, fixed
     * default start and end margins are applied directly. Otherwise the row is left to lay itself
     * out as column type 12. The cast requires the row's parent to be a LinearLayout.
     */
    public final void adjustColumnMargins(Context context, HwColumnLinearLayout pswInputLayout) {
        HwColumnSystem hwCol = new HwColumnSystem(context);
        hwCol.updateConfigation(context);
        hwCol.setColumnType(12);
        int mColCount = hwCol.getTotalColumnCount();

        if (mColCount == 4) {
            float marginStart =
                    context.getResources().getDimension(R.dimen.magic_dimens_default_start);
            float marginEnd =
                    context.getResources().getDimension(R.dimen.magic_dimens_default_end);
            LinearLayout.LayoutParams columnLayoutParams =
                    (LinearLayout.LayoutParams) pswInputLayout.getLayoutParams();
            columnLayoutParams.setMarginStart((int) marginStart);
            columnLayoutParams.setMarginEnd((int) marginEnd);
            pswInputLayout.setLayoutParams(columnLayoutParams);
        } else {
            pswInputLayout.setColumnType(12);
        }
    }

    public void setNumberListener(NumberListener listener) {
        this.numberListener = listener;
    }

    public HwTextView getOkButton() {
        return okButton;
    }

    public void setOkButtonVisible(int visibility) {
        okButton.setVisibility(visibility);
    }

    public void setPswFullListener(FullListener listener) {
        this.fullListener = listener;
    }

    public void setPswCancelNForgetListener(CancelForgetListener listener) {
        this.cancelForgetListener = listener;
    }

    /**
     * Maps keyboard events: digits and delete go to numberListener if set. The hide key either
     * collapses the keyboard or, when the digit row is not shown, asks cancelForgetListener to
     * cancel. Taps on the empty key do nothing.
     */
    public final void setupKeyboard() {
        keyboard.setOnSafeKeyboardListener(new SafeKeyboardView.KeyboardListener() {
            @Override
            public void onNumberClick(String num) {
                if (numberListener != null) {
                    numberListener.onNumberInput(num);
                }
            }

            @Override
            public void onHideClick() {
                if (pswInputLayout.getVisibility() == View.VISIBLE) {
                    keyboard.setVisibility(View.GONE);
                } else {
                    if (cancelForgetListener != null) {
                        cancelForgetListener.onCancel();
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                if (numberListener != null) {
                    numberListener.onDelete();
                }
            }

            @Override
            public void onEmptyClick() {
            }
        });
    }

    /**
     * A null or empty text hides the tip and clears it; any other text shows it. The call is a
     * no-op if the layout has no tip view.
     */
    public void setErrorTips(String text) {
        if (errorTipView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(text);
        } else {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
    }

    /**
     * Only brackets the click with the instrumentation enter and exit calls; it does no other
     * work.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Called once with the digits of every box concatenated in order.
     */
    public interface FullListener {
        void onPasswordFull(String password);
    }

    /**
     * The text is the trimmed label of the tapped key.
     */
    public interface NumberListener {
        void onNumberInput(String text);

        void onDelete();
    }

    public interface CancelForgetListener {
        void onCancel();

        void onForgetPwd();
    }
}
