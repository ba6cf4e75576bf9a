/*
 * Builds a custom number keyboard from customer_keyboard and registers this view as the click
 * handler of every key. onClick turns each click into one KeyboardListener callback, chosen by the
 * view's id or, for digit keys, by its label text. The down_keyboard view raises the hide event,
 * and the delete and empty keys are recognised as whole containers. Clicks are dropped while no
 * listener is set.
 */
package com.hihonor.iap.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SafeKeyboardView extends HwColumnLinearLayout implements View.OnClickListener {

    /**
     * While null, onClick ignores every key.
     */
    public KeyboardListener listener;
    public View downKeyboard;


    public SafeKeyboardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so every inflation path gets the same key wiring.
     */
    public final void init(@NonNull Context context) {

        LayoutInflater.from(context).inflate(R.layout.customer_keyboard, this, true);
        downKeyboard = findViewById(R.id.down_keyboard);

        HwColumnLinearLayout keyboard = findViewById(R.id.keyboard);
        setItemClickListener(keyboard);

        downKeyboard.setOnClickListener(this);

    }

    // 删除键和空白键整体响应点击，其余容器递归到子按键
    private void setItemClickListener(View gridLayout) {

        // Walks the key tree recursively. The delete and empty containers take the click as a
        // whole, so their inner views are not registered separately. Any other group is descended
        // into, and every leaf of any view type gets this as its click handler. A leaf that is
        // neither a known id nor an HwTextView then produces no callback in onClick.
        if (gridLayout instanceof ViewGroup) {
            if (gridLayout.getId() == R.id.delete_rl || gridLayout.getId() == R.id.rl_empty) {
                gridLayout.setOnClickListener(this);
            } else {
                ViewGroup gridGroup = (ViewGroup) gridLayout;
                for (int i = 0; i < gridGroup.getChildCount(); i++) {
                    View linearLayout = gridGroup.getChildAt(i);
                    setItemClickListener(linearLayout);
                }
            }
        } else {
            gridLayout.setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Id checks come before the type check, so the special keys never reach the digit branch
        // even if they are text views.
        if (v.getId() == R.id.down_keyboard) {
            listener.onHideClick();
        } else if (v.getId() == R.id.delete_rl) {
            listener.onDeleteClick();
        } else if (v.getId() == R.id.rl_empty) {
            listener.onEmptyClick();
        } else if (v instanceof HwTextView) {
            // The key's visible label, with surrounding whitespace removed, is what numberListener
            // receives as the digit.
            String text = ((HwTextView) v).getText().toString().trim();
            listener.onNumberClick(text);
        }
        // The instrumentation exit call is also made on the early return above, so every enter
        // call has a matching exit.
        NBSActionInstrumentation.onClickEventExit();
    }


    public void setOnSafeKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {

        void onNumberClick(String num);

        void onHideClick();

        void onDeleteClick();

        void onEmptyClick();
    }
}
