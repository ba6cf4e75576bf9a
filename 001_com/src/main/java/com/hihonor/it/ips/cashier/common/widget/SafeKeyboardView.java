/*
 * A numeric on-screen keyboard inflated from a layout whose keys all report clicks to this view.
 * onClick turns a tap into one listener call: add the key's text, delete, confirm or dismiss.
 * setPositiveOrder labels the ten digit keys either 0 to 9 in order or in a SecureRandom shuffle.
 * Showing and hiding go through BottomInOutBehavior for animation, and fall back to setting
 * visibility directly. The collapse control gets its own DownKeyboardClickListener.
 */
package com.hihonor.it.ips.cashier.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

/**
 * 自定义数字键盘
 */
@NBSInstrumented
public class SafeKeyboardView extends HwColumnLinearLayout implements View.OnClickListener{
    /**
     * When null, onClick ignores every key; DownKeyboardClickListener also reads it directly.
     */
    public OnSafeKeyboardListener keyboardListener;

    // 是不是从左往右顺序生成
    public boolean isPositiveOrder = true;

    /**
     * Holds the key views for number0 to number9, in that order; setPositiveOrder casts each one
     * to HwTextView and relabels it by index.
     */
    public ArrayList numberViews;

    public View downKeyboardView;

    public BottomInOutBehavior bottomBehavior;

    public SafeKeyboardView(@NonNull Context context) {
        super(context);
        initKeyboard(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKeyboard(context);
    }

    public SafeKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKeyboard(context);
    }

    public interface OnSafeKeyboardListener {
        void onKeyboardAdd(String key);

        void onKeyboardDelete();

        void onKeyboardConfirm();

        void onKeyboardDismiss();

        void onDownKeyboardClick();
    }

    /**
     * The delete_rl and rl_empty groups take the click as a whole and their children are not
     * visited. Other groups are searched recursively, and every non-group view gets this listener.
     */
    private void setItemClickListener(View view) {
        if (view instanceof ViewGroup) {
            if(view.getId() == R.id.delete_rl || view.getId() == R.id.rl_empty){
                view.setOnClickListener(this);
            }else {
                int childCount = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ((ViewGroup) view).getChildAt(i);
                    setItemClickListener(childAt);
                }
            }
        } else {
            view.setOnClickListener(this);
        }
    }

    /**
     * Called from every constructor; the layout must be inflated before any findViewById here.
     */
    public final void initKeyboard(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.ips_custom_keyboard, this, true);
        downKeyboardView = findViewById(R.id.down_keyboard);

        HwColumnLinearLayout keyboardLayout = findViewById(R.id.keyboard);

        setItemClickListener(keyboardLayout);

        // 设置键盘自动显示隐藏
        bottomBehavior = new BottomInOutBehavior(this);
        // Set after the recursive wiring, so it replaces any listener that pass may have put on
        // this view.
        downKeyboardView.setOnClickListener(new DownKeyboardClickListener(this));
        numberViews = new ArrayList();
        numberViews.add(findViewById(R.id.number0));
        numberViews.add(findViewById(R.id.number1));
        numberViews.add(findViewById(R.id.number2));
        numberViews.add(findViewById(R.id.number3));
        numberViews.add(findViewById(R.id.number4));
        numberViews.add(findViewById(R.id.number5));
        numberViews.add(findViewById(R.id.number6));
        numberViews.add(findViewById(R.id.number7));
        numberViews.add(findViewById(R.id.number8));
        numberViews.add(findViewById(R.id.number9));
    }

    /**
     * Animates only when the behavior exists and the view is not already GONE; otherwise the view
     * is set to GONE at once.
     */
    public void dismissByAnim() {
        if (null != bottomBehavior && View.GONE != this.getVisibility()) {
            bottomBehavior.dismiss();
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public boolean isShow() {
        return VISIBLE == this.getVisibility();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Each return path closes the click trace opened above.
        if (keyboardListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view.getId() == R.id.down_keyboard) {
            keyboardListener.onKeyboardDismiss();
        } else if (view.getId() == R.id.delete_rl) {
            keyboardListener.onKeyboardDelete();
        } else if (view.getId() == R.id.rl_empty) {
            keyboardListener.onKeyboardConfirm();
        } else {
            if (view instanceof HwTextView) {
                // A key reports its trimmed label, so after a shuffle the reported value follows
                // the label, not the key's position.
                String keyValue = ((HwTextView) view).getText().toString().trim();
                keyboardListener.onKeyboardAdd(keyValue);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSafeKeyboardListener(OnSafeKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /** 是否顺序生成键盘 */
    public void setPositiveOrder(boolean isPositiveOrder) {
        // Digit slot i gets the label randomKey.get(i) in both branches.
        if (numberViews == null) {
            return;
        }
        ArrayList<Integer> randomKey = null;
        if (isPositiveOrder) {
            this.isPositiveOrder = true;
            randomKey = new ArrayList<Integer>();
            for (int i = 0; i < 10; i++) {
                randomKey.add(i);
            }
            for (int i = 0; i < randomKey.size(); i++) {
                HwTextView view = (HwTextView) numberViews.get(i);
                view.setText(String.valueOf(randomKey.get(i)));
            }
        } else {
            this.isPositiveOrder = false;

            Random random = new SecureRandom();
            Set<Integer> set = new LinkedHashSet<>();
            randomKey = new ArrayList<>();
            // Random digits are drawn until all ten have appeared, and LinkedHashSet keeps the
            // order of first appearance: draws 3, 7, 3, 0 put 3, 7, 0 into the first three slots.
            while (set.size() < 10) {
                set.add(random.nextInt(10));
            }
            randomKey.addAll(set);
            for (int i = 0; i < randomKey.size(); i++) {
                HwTextView view = (HwTextView) numberViews.get(i);
                view.setText(String.valueOf(randomKey.get(i)));
            }
        }
    }

    
    /**
     * Mirrors dismissByAnim: it animates only when the behavior exists and the view is not already
     * VISIBLE, and otherwise sets VISIBLE at once.
     */
    public void showByAnim() {
        if (null != bottomBehavior && View.VISIBLE != this.getVisibility()) {
            bottomBehavior.show();

        } else {
            this.setVisibility(View.VISIBLE);
        }
    }
}
