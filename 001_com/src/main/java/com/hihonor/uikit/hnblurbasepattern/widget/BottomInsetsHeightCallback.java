package com.hihonor.uikit.hnblurbasepattern.widget;

/**
 * window height callback
 *
 */
public interface BottomInsetsHeightCallback {
    /**
     * Do something after window insets receiving
     * @param releaseHeight window height
     */
    void onKeyboardHeightReceived(int releaseHeight);

    /**
     * Do something after window insets receiving
     * @param releaseHeight window height
     */
    void onNavigationHeightReceived(int releaseHeight);

    /**
     * Do something after window insets receiving
     * @param releaseHeight window height
     */
    void onTotalBottomHeightReceived(int releaseHeight);
}
