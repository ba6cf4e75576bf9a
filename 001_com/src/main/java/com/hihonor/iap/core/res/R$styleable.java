/*
 * Supplies tables for reading custom view attributes from XML. Each int array lists the attribute
 * identifiers of one styleable group, and each int constant is an index into that group's array.
 * Code passes an array to obtainStyledAttributes and reads values from the returned TypedArray
 * with the matching index constant, so the two must stay aligned.
 */
package com.hihonor.iap.core.res;

/**
 * Auto-generated Class, Please do not modify!
 */
public final class R$styleable {
    /**
     * Private constructor; no instances.
     */
    private R$styleable() {
    }

    /**
     * Index constants in each group run from 0 up to the array length minus one, in array order.
     * For example, FAQHeaderTitle_layoutId is 3, so it selects the fourth and last entry of the
     * four-element FAQHeaderTitle array.
     */
    public static final int FAQHeaderTitle_collapseDuration = 0;

    public static final int FAQHeaderTitle_expandDuration = 1;

    public static final int FAQHeaderTitle_headerExpand = 2;

    public static final int FAQHeaderTitle_layoutId = 3;

    public static final int QuestionnaireFlowLayout_gravity = 0;

    public static final int QuestionnaireFlowLayout_max_select = 1;

    public static final int RebateAccumulateCouponsView_accumulateCouponName = 0;

    public static final int RebateAccumulateCouponsView_accumulateProcess = 1;

    public static final int RebateAccumulateCouponsView_accumulateTitle = 2;

    public static final int RebateAccumulateCouponsView_processName = 3;

    public static final int RebateCouponsLayout_isShowIcon = 0;

    public static final int RebateInStagesCouponsView_stagesProcess = 0;

    public static final int RebateInStagesCouponsView_stagesProcessName = 1;

    public static final int RebateInStagesCouponsView_stagesTitle = 2;

    public static final int RebateProgressBar_rebateProcess = 0;

    public static final int RebateSingleCouponsView_couponDesc = 0;

    public static final int RebateSingleCouponsView_couponsAmount = 1;

    public static final int RebateSingleCouponsView_currencySymbol = 2;

    public static final int RebateSingleCouponsView_singleCouponName = 3;

    public static final int RebateSingleCouponsView_singleTitle = 4;

    public static final int RiskControlNoticeView_noticeDesc = 0;

    public static final int RiskControlNoticeView_noticeImg = 1;

    public static final int RiskControlNoticeView_noticeImgDark = 2;

    /**
     * The entries of each array are in ascending order. RebateSingleCouponsView has five entries,
     * so indices 0 through 4 are valid, and RebateSingleCouponsView_singleTitle, at 4, reads the
     * last one.
     */
    public static final int[] FAQHeaderTitle = { 2130968815, 2130969026, 2130969139, 2130969723 };

    public static final int[] QuestionnaireFlowLayout = { 2130969134, 2130969954 };

    public static final int[] RebateAccumulateCouponsView = { 2130968580, 2130968581, 2130968582, 2130970100 };

    public static final int[] RebateCouponsLayout = { 2130969679 };

    public static final int[] RebateInStagesCouponsView = { 2130970249, 2130970250, 2130970251 };

    public static final int[] RebateProgressBar = { 2130970121 };

    public static final int[] RebateSingleCouponsView = { 2130968911, 2130968912, 2130968914, 2130970226, 2130970230 };

    public static final int[] RiskControlNoticeView = { 2130970032, 2130970033, 2130970034 };
}
