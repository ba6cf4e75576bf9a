/*
 * Shows a ten-digit keypad inflated from a layout. initViews collects the digit text views into
 * numberViews in the order 0 to 9 and makes this view the click listener of the key views. onClick
 * sends each click to a SafeKeyboardListener according to the view's id, and a digit key sends its
 * trimmed label. The typed value is therefore whatever label setPositiveOrder last wrote, either
 * ascending or shuffled. The down key gets a KeyboardDismissListener after the listener-wiring
 * pass.
 */
package com.hihonor.it.ips.cashier.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@NBSInstrumented
public class SafeKeyboardView extends HwColumnLinearLayout implements View.OnClickListener {
    public View downKeyboard;

    public SafeKeyboardListener listener;
    public ArrayList<HwTextView> numberViews;
    /**
     * Records the last order requested through setPositiveOrder. Until that call, the labels come
     * from the layout.
     */
    public boolean positiveOrder = true;

    public SafeKeyboardView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SafeKeyboardView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Walks the view tree and attaches this listener to every leaf. The delete_rl and rl_empty
     * groups are not descended into: each one becomes a single click target, so its children
     * receive no listener.
     */
    private void setItemClickListener(View parent) {
        if (parent instanceof ViewGroup) {
            if (parent.getId() == R.id.delete_rl || parent.getId() == R.id.rl_empty) {
                parent.setOnClickListener(this);
            } else {
                ViewGroup viewGroup = (ViewGroup) parent;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    setItemClickListener(viewGroup.getChildAt(i));
                }
            }
        } else {
            parent.setOnClickListener(this);
        }
    }

    /**
     * Both INVISIBLE and GONE count as not showing.
     */
    public final boolean isKeyboardShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // With no listener set, the click is dropped.
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view.getId() == R.id.down_keyboard) {
            listener.onDownClick();
        } else if (view.getId() == R.id.delete_rl) {
            listener.onDeleteClick();
        } else if (view.getId() == R.id.rl_empty) {
            listener.onEmptyClick();
        } else if (view instanceof HwTextView) {
            String text = ((HwTextView) view).getText().toString().trim();
            listener.onDigitInput(text);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSafeKeyboardListener(SafeKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * setting digit order of number, true is increasing, false is random order
     *
     * @param isPositiveOrder order
     */
    public void setPositiveOrder(boolean isPositiveOrder) {
        // Returns without change if numberViews has not been built yet.
        if (numberViews == null) {
            return;
        }
        if (isPositiveOrder) {
            positiveOrder = true;
            // Ascending order: view i gets label i, so number3 shows "3".
            List<Integer> positiveList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                positiveList.add(i);
            }
            for (int i = 0; i < positiveList.size(); i++) {
                numberViews.get(i).setText(String.valueOf(positiveList.get(i)));
            }
        } else {
            positiveOrder = false;
            // RandomList
            Random random = new Random();
            Set<Integer> neWorderSet = new LinkedHashSet<>();
            List<Integer> disOrderList = new ArrayList<>();
            while (neWorderSet.size() < 10) {
                int temp = random.nextInt(10);
                neWorderSet.add(temp);
            }
            disOrderList.addAll(neWorderSet);
            for (int i = 0; i < disOrderList.size(); i++) {
                numberViews.get(i).setText(String.valueOf(disOrderList.get(i)));
            }
        }
    }

    /**
     * Called from every constructor. The layout is inflated with this view as its root, so the
     * findViewById calls below search the keypad itself.
     */
    public final void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.ips_custom_secure_keyboard, this, true);
        downKeyboard = findViewById(R.id.down_keyboard);
        HwColumnLinearLayout keyboard = (HwColumnLinearLayout) findViewById(R.id.keyboard);
        setItemClickListener(keyboard);
        // This runs after the recursive pass. If the down key sits inside the keyboard container,
        // this listener replaces the one set by setItemClickListener.
        downKeyboard.setOnClickListener(new KeyboardDismissListener(this));
        numberViews = new ArrayList<>();
        // List index i must hold the view for digit i, because setPositiveOrder writes labels by
        // index and expects exactly ten entries.
        numberViews.add((HwTextView) findViewById(R.id.number0));
        numberViews.add((HwTextView) findViewById(R.id.number1));
        numberViews.add((HwTextView) findViewById(R.id.number2));
        numberViews.add((HwTextView) findViewById(R.id.number3));
        numberViews.add((HwTextView) findViewById(R.id.number4));
        numberViews.add((HwTextView) findViewById(R.id.number5));
        numberViews.add((HwTextView) findViewById(R.id.number6));
        numberViews.add((HwTextView) findViewById(R.id.number7));
        numberViews.add((HwTextView) findViewById(R.id.number8));
        numberViews.add((HwTextView) findViewById(R.id.number9));
    }

    /**
     * Receives keypad events from onClick. onDismiss is called only from KeyboardDismissListener.
     */
    public interface SafeKeyboardListener {
        void onDeleteClick();

        void onDigitInput(String digit);

        void onDismiss();

        void onDownClick();

        void onEmptyClick();
    }
}
