package com.hihonor.hnid.ui.common;

/**
 * scrollview Listener
 */
public interface ScrollViewListener {
    /**
     * listen scrollView
     *
     * @param scrollY scrollY
     * @param oldY oldY
     */
    void onChange(int scrollY, int oldY);
}
