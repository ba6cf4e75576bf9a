/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.widget.HwOnOverScrollListener of the outside UI kit (no registry
 * serves it): told when a recycler view scrolls past its ends.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

public interface HwOnOverScrollListener {
    void onOverScrollStart();

    void onOverScrolled(float totalScroll);

    void onOverScrollEnd();
}
