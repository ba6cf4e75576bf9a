/*
 * Stand-in for com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface of the outside UI kit (no
 * registry serves it): a scrolling view that a blur pattern follows and scrolls.
 */
package com.hihonor.uikit.hnblurcontentinterface.widget;

public interface HnBlurContentInterface {
    int computeViewVerticalScrollOffset();

    int computeViewHorizontalScrollOffset();

    void scrollViewBy(int x, int y);

    void setViewOverScrollListener(HnOnOverScrollListener listener);
}
