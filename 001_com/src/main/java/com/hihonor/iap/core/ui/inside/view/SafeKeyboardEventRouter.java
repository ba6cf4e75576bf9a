/*
 * Routes SafeKeyboardView key events to the payment password layout through the helper's listener
 * and callback. Digit input and delete need host.listener to be a
 * PayPwdDialogControl.PayKeyboardListener, whose control's dialog binding holds the pwdLayout. The
 * hide key hides the keyboard view and, when host.callback is set, needs it to be a
 * PayKeyboardCallback to reposition the dialog. The listener and callback are read at each event,
 * so they can be set or replaced after construction.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.view.View;

import com.hihonor.iap.core.ui.inside.PwdLayoutBinding;

/**
 * Forwards safe keyboard events to the payment password input.
 */
public final class SafeKeyboardEventRouter implements SafeKeyboardView.KeyboardListener {
    /**
     * Shared helper whose listener, callback and keyboardWindow fields are read fresh on every
     * event.
     */
    public final SafeKeyboardDialogHelper host;

    public SafeKeyboardEventRouter(SafeKeyboardDialogHelper host) {
        this.host = host;
    }

    @Override
    public void onKeyInput(String input) {
        // Keys are dropped until a listener is set, and any listener set must be a
        // PayKeyboardListener for the cast below to succeed.
        SafeKeyboardDialogHelper.KeyboardActionListener inputListener = host.listener;
        if (inputListener != null) {
            PwdLayoutBinding pwdBinding =
                    ((PayPwdDialogControl.PayKeyboardListener) inputListener).control.dialog.binding;
            // A null binding drops the key instead of buffering it.
            if (pwdBinding != null) {
                pwdBinding.pwdLayout.appendPwd(input);
            }
        }
    }

    @Override
    public void onDeleteClick() {
        SafeKeyboardDialogHelper.KeyboardActionListener deleteListener = host.listener;
        if (deleteListener != null) {
            PwdLayoutBinding pwdBinding =
                    ((PayPwdDialogControl.PayKeyboardListener) deleteListener).control.dialog.binding;
            if (pwdBinding != null) {
                // Each delete press removes one character from the end of the entered password.
                pwdBinding.pwdLayout.deleteLastPwd();
            }
        }
    }

    @Override
    public void onEmptyClick() {
        SafeKeyboardDialogHelper.KeyboardActionListener emptyListener = host.listener;
    }

    @Override
    public void onDownClick() {
        final SafeKeyboardDialogHelper dialogHelper = host;
        SafeKeyboardDialogHelper.KeyboardActionListener downListener = dialogHelper.listener;
        SafeKeyboardWindow keyboardWindow = dialogHelper.keyboardWindow;
        if (keyboardWindow != null) {
            // GONE, not INVISIBLE, so the keyboard no longer takes space in the sheet's layout.
            keyboardWindow.keyboardView.setVisibility(View.GONE);
        }
        SafeKeyboardDialogHelper.KeyboardCallback callback = host.callback;
        // After the keyboard is hidden, the password dialog is repositioned with 0; the callback
        // must be a PayKeyboardCallback.
        if (callback != null) {
            ((PayPwdDialogControl.PayKeyboardCallback) callback).control.dialog.updateDialogPosition(0);
        }
    }
}
