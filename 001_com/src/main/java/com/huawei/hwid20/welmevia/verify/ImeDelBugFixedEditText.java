/*
 * Extends EditText so a backspace reaches an OnDelKeyListener even when the input method deletes
 * text instead of sending a key. onCreateInputConnection wraps the default connection, and the
 * wrapper turns a one-character backward deleteSurroundingText into DEL key down and up events.
 * Each DEL down goes to the listener and is consumed; all other events pass to the wrapped
 * connection.
 */
package com.huawei.hwid20.welmevia.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {
    public OnDelKeyListener delKeyListener;

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static accessor for the listener field.
     */
    public static OnDelKeyListener getDelKeyListener(ImeDelBugFixedEditText editText) {
        return editText.delKeyListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every input connection handed to an input method goes through the wrapper, so each
        // delete path is checked.
        return new DelKeyInputConnection(connection, true);
    }

    /**
     * Replaces any earlier listener; passing null makes DEL keys reach the wrapped connection
     * again.
     */
    public void setDelKeyEventListener(OnDelKeyListener listener) {
        delKeyListener = listener;
    }

    /**
     * On delete key listener.
     */
    public interface OnDelKeyListener {
        void onDelKey();
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        /**
         *
         * Constructor for InputConnectionWrapper.
         * @param target InputConnection
         * @param mutable boolean
         */
        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a delete of exactly one character before the cursor is turned into key events;
            // any other range is passed through unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                boolean down = sendKeyEvent(
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                // The up event is sent only when the down event succeeded. With a listener set,
                // down returns true from the listener, and up then goes to the wrapped connection.
                return down && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only DEL down events are intercepted, so the listener runs once per key press.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) { // 判断按的是删除键
                    if (delKeyListener != null) {
                        delKeyListener.onDelKey();
                        return true; // ✨截取事件⚡
                    }
                }
            }
            // Reached for non-DEL keys, for up events and when no listener is set.
            return super.sendKeyEvent(event);
        }
    }
}
