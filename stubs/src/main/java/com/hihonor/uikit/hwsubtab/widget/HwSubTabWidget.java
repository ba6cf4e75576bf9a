/*
 * Stand-in for com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget of the outside UI kit (no registry serves it): a row
 * of tabs, one text view each; a tap selects a tab and the listener hears which tab was selected, unselected or
 * selected again.
 */
package com.hihonor.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabWidget extends LinearLayout {
    public interface OnSubTabChangeListener {
        void onSubTabSelected(HwSubTab subTab);

        void onSubTabUnselected(HwSubTab subTab);

        void onSubTabReselected(HwSubTab subTab);
    }

    private final List<HwSubTab> subTabs = new ArrayList<>();
    private HwSubTab selected;
    private OnSubTabChangeListener listener;

    public HwSubTabWidget(Context context) {
        super(context);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSubTabChangeListener(OnSubTabChangeListener listener) {
        this.listener = listener;
    }

    public void addSubTab(HwSubTab subTab, boolean setSelected) {
        subTab.position = subTabs.size();
        subTabs.add(subTab);
        TextView tabView = new TextView(getContext());
        tabView.setText(subTab.getText());
        tabView.setGravity(Gravity.CENTER);
        tabView.setOnClickListener(v -> selectSubTab(subTab));
        addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (setSelected) {
            selectSubTab(subTab);
        }
    }

    public void selectSubTab(HwSubTab subTab) {
        HwSubTab old = selected;
        if (old == subTab) {
            if (listener != null && subTab != null) {
                listener.onSubTabReselected(subTab);
            }
            return;
        }
        selected = subTab;
        for (int i = 0; i < subTabs.size(); i++) {
            getChildAt(i).setSelected(subTabs.get(i) == subTab);
        }
        if (listener != null) {
            if (old != null) {
                listener.onSubTabUnselected(old);
            }
            if (subTab != null) {
                listener.onSubTabSelected(subTab);
            }
        }
    }
}
