/*
 * Keeps the account-center list scrolled ahead of accessibility focus. When a child of the list
 * gets accessibility focus, the target position is three items past it in the direction focus
 * moved, clamped to the list bounds. The outer scroll layout may first be pushed to its maximum
 * offset, then the list scrolls and the activity records the focused child. All state it reads or
 * changes lives in CenterActivity and is reached through its static accessors.
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.fp0;

/**
 * 自定义的AccessibilityDelegate类，用于控制滚动行为
 */
public class AccessibilityScrollDelegate extends View.AccessibilityDelegate {
    private final CenterActivity centerActivity;

    public AccessibilityScrollDelegate(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(@NonNull ViewGroup host,
                                                   @NonNull View child, @NonNull AccessibilityEvent event) {
        // 子视图不在列表中或列表数据为空时不处理
        if ((CenterActivity.getChildIndex(centerActivity, child) < 0)
                || CenterActivity.getListAdapter(centerActivity) == null
                || CenterActivity.getListAdapter(centerActivity).getItemList() == null
                || CenterActivity.getListAdapter(centerActivity).getItemList().size() == 0) {
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
        // 检查是否为无障碍聚焦事件
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // 获取当前聚焦项的索引
            int currentIndex = CenterActivity.getChildIndex(centerActivity, child);
            // 根据焦点移动方向调整目标索引
            int scrollToIndex;
            if (CenterActivity.isViewBelowFocus(centerActivity, child)) {
                // 如果焦点向下移动，则向下滚动三项
                scrollToIndex = currentIndex + 3;
            } else {
                // 如果焦点向上移动，则向上滚动三项
                scrollToIndex = currentIndex - 3;
            }
            // The target is clamped to 0 through size - 1. With 10 items, focus at index 1 moving
            // up gives -2, which becomes 0. Focus at index 8 moving down gives 11, which becomes
            // 9.
            scrollToIndex = Math.max(0, scrollToIndex);
            scrollToIndex = Math.min(scrollToIndex, CenterActivity.getListAdapter(centerActivity).getItemList().size() - 1);
            // When fp0.d returns true, the outer layout jumps to its end only for the second- and
            // third-to-last items, which are indices 8 and 7 with 10 items. Otherwise it jumps
            // only for indices 1 to 3. The list position is set afterwards in both cases.
            if (fp0.d(centerActivity)) {
                int listSize = CenterActivity.getListAdapter(centerActivity).getItemList().size();
                if (currentIndex == listSize - 2 || currentIndex == listSize - 3) {
                    CenterActivity.getScrollLayout2(centerActivity).scrollTo(0,
                            CenterActivity.getScrollLayout2(centerActivity).getMaxScrollY());
                }
            } else {
                if (currentIndex == 1 || currentIndex == 2 || currentIndex == 3) {
                    CenterActivity.getScrollLayout2(centerActivity).scrollTo(0,
                            CenterActivity.getScrollLayout2(centerActivity).getMaxScrollY());
                }
            }
            CenterActivity.getRecyclerView(centerActivity).scrollToPosition(scrollToIndex);
            CenterActivity.setFocusedView(centerActivity, child);
        }
        // The superclass result is returned on every path, so the scrolling above only adds to
        // normal event propagation.
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
