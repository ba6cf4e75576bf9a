/*
 * Custom keyboard view that inflates customer_keyboard and registers itself as click listener on
 * every key. Clicks become KeyboardListener calls: a key's trimmed text, or delete, empty-slot and
 * hide-keyboard events. Until a listener is set, every click is ignored.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.ui.inside.R;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SafeKeyboardView extends HwColumnLinearLayout implements View.OnClickListener {
    public View downKeyboardView;
    public KeyboardListener keyboardListener;

    public interface KeyboardListener {
        void onKeyInput(String key);
        void onDeleteClick();
        void onDownClick();
        void onEmptyClick();
    }

    public SafeKeyboardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor. The hide button gets the listener separately because it is
     * looked up outside the keyboard container.
     */
    public final void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.customer_keyboard, this, true);
        downKeyboardView = findViewById(R.id.down_keyboard);
        HwColumnLinearLayout keyboard = findViewById(R.id.keyboard);
        setItemClickListener(keyboard);
        downKeyboardView.setOnClickListener(this);
    }

    /**
     * Walks the view tree recursively. Leaves get the click listener; the delete and empty
     * containers get it as whole units, without descending into them, so they report delete or
     * empty rather than text.
     */
    private void setItemClickListener(View view) {
        if (view instanceof ViewGroup) {
            if (view.getId() == R.id.delete_rl || view.getId() == R.id.rl_empty) {
                view.setOnClickListener(this);
                return;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                setItemClickListener(child);
            }
        } else {
            view.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The instrumentation exit still runs before returning, so enter and exit stay paired.
        if (keyboardListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.down_keyboard) {
            keyboardListener.onDownClick();
        } else if (v.getId() == R.id.delete_rl) {
            keyboardListener.onDeleteClick();
        } else if (v.getId() == R.id.rl_empty) {
            keyboardListener.onEmptyClick();
        } else if (v instanceof HwTextView) {
            HwTextView keyView = (HwTextView) v;
            // Surrounding spaces are dropped, so " 7 " is sent as "7".
            String value = keyView.getText().toString().trim();
            keyboardListener.onKeyInput(value);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSafeKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }
}
