/*
 * Stand-in for com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener of the outside UI kit (no
 * registry serves it): told when a scrolling view scrolls past its ends.
 */
package com.hihonor.uikit.hnblurcontentinterface.widget;

public interface HnOnOverScrollListener {
    void onOverScrollStart();

    void onOverScrolled(float overScrollDistance);

    void onOverScrollEnd();
}
