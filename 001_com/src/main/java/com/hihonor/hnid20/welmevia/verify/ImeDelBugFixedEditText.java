/*
 * Edit text that catches the input method's delete key and passes it to a listener instead of
 * editing its own text. onCreateInputConnection wraps the normal connection in
 * DelKeyInputConnection. That wrapper turns a one-character backward delete request into DEL
 * key-down and key-up events and sends both through its own sendKeyEvent. There, a DEL key-down is
 * handed to delKeyEventListener and consumed when a listener is set; with no listener, every event
 * goes on to the default handling.
 */
package com.hihonor.hnid20.welmevia.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.hihonor.uikit.hwedittext.widget.HwEditText;

/**
 * 解决输入法删除键输入问题
 * ImeDelBugFixedEditText
 */
public class ImeDelBugFixedEditText extends HwEditText {
    /**
     * When null, delete keys edit the text as a normal edit text would.
     */
    public DelKeyEventListener delKeyEventListener;

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Each new input connection is wrapped, so every input method session goes through the
        // delete handling below.
        return new DelKeyInputConnection(super.onCreateInputConnection(editorInfo), true);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public class DelKeyInputConnection extends InputConnectionWrapper {
        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete before the cursor becomes a DEL press, so the listener gets
            // it even when the editor has no text to delete; if the key-down send returns false,
            // the key-up is not sent.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down reaches the listener, so one press gives one call, and returning
            // true keeps the event from changing the text.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && delKeyEventListener != null) {
                delKeyEventListener.onDelKeyPressed();
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface DelKeyEventListener{
        void onDelKeyPressed();
    }
}
