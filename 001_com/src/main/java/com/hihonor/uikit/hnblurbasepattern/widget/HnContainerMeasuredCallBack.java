package com.hihonor.uikit.hnblurbasepattern.widget;

/**
 * Define callback interface for HnBlurTopContainer and HnBlurBottomContainer to do something after onMeasure.
 *
 */
public interface HnContainerMeasuredCallBack {
    /**
     * Called after HnBlurTopContainer and HnBlurBottomContainer onMeasure
     */
    void onFinishMeasure();
}
