package com.hihonor.uikit.hnblurbasepattern.widget;

/**
 *  The interface for the containers blur callback
 *
 *
 */

public interface HnBlurCallBack {
    /**
     * Callback upon the top area movement of the "Blur" effect
     */
    void topBlurEnabled();

    /**
     * Callback upon the top area closing the "Blur" effect
     */
    void topBlurDisabled();

    /**
     * Callback upon the bottom area movement of the "Blur" effect
     */
    void bottomBlurEnabled();

    /**
     * Callback upon the bottom area closing the "Blur" effect
     */
    void bottomBlurDisabled();
}
