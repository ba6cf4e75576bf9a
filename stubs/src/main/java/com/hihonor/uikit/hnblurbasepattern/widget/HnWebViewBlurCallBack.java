/*
 * Stand-in for com.hihonor.uikit.hnblurbasepattern.widget.HnWebViewBlurCallBack of the outside UI kit (no registry
 * serves it): how a blur pattern reads a web view's content height and scroll, and pads it.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

public interface HnWebViewBlurCallBack {
    int getContentHeight();

    int getScrollY();

    void setPadding(int left, int top, int right, int bottom);
}
