/*
 * Holds typed references to the views of one inflated layout: a column frame root carrying three
 * cards, two buttons, four icons, several text and image views, a column linear container, two
 * list card layouts and a constraint layout. The static bind method looks up each view by its
 * resource id in a fixed order. It stops and throws at the first view it cannot find; otherwise it
 * passes all of them to the constructor, which only stores them. Every field is final, so once
 * bind returns the set of references never changes, and getRoot hands back the root the lookups
 * ran against.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.wallet.business.loan.R;

/**
 * Implements ViewBinding so callers can reach the root through getRoot like any other binding;
 * because every field is final, each reference keeps pointing at the same view object even if that
 * view is later detached from its tree.
 */
public final class HonorLoanLayoutWealthLifeBinding implements ViewBinding {
    /**
     * The view that bind received, cast to HwColumnFrameLayout; for an instance built by bind it
     * is the same object as rootFrame.
     */
    @NonNull
    public final HwColumnFrameLayout rootView;
    /**
     * First of three HwCardView references, found under R.id.card_direction; cardLoanService and
     * cardStrictSelect come from card_loan_service and card_strict_select, in that order.
     */
    @NonNull
    public final HwCardView cardDirection;
    @NonNull
    public final HwCardView cardLoanService;
    @NonNull
    public final HwCardView cardStrictSelect;
    /**
     * Found under R.id.check_it, and checkLimit under R.id.check_limit; a view with one of these
     * ids that is not an HwButton makes bind fail with a ClassCastException instead of the
     * missing-view NullPointerException.
     */
    @NonNull
    public final HwButton checkIt;
    @NonNull
    public final HwButton checkLimit;
    @NonNull
    public final HwTextView couponLabel;
    @NonNull
    public final HwTextView creditLimit;
    @NonNull
    public final HwTextView creditLimitTitle;
    /**
     * icon1 to icon4 come from R.id.icon_1 through R.id.icon_4, which bind looks up one after
     * another in that numeric order.
     */
    @NonNull
    public final HwImageView icon1;
    @NonNull
    public final HwImageView icon2;
    @NonNull
    public final HwImageView icon3;
    @NonNull
    public final HwImageView icon4;
    @NonNull
    public final HwTextView iconLabel;
    @NonNull
    public final HwTextView interestRates;
    /**
     * The six iv_ fields come in bg/cover pairs, such as iv_loan_direction_bg and
     * iv_loan_direction_cover, plus iv_strict_select with its cover; bind looks up each pair back
     * to back.
     */
    @NonNull
    public final HwImageView ivLoanDirectionBg;
    @NonNull
    public final HwImageView ivLoanDirectionCover;
    @NonNull
    public final HwImageView ivLoanServiceBg;
    @NonNull
    public final HwImageView ivLoanServiceCover;
    @NonNull
    public final HwImageView ivStrictSelect;
    @NonNull
    public final HwImageView ivStrictSelectCover;
    /**
     * Same object as rootView: bind casts its argument once and passes that single reference to
     * both constructor parameters, so rootFrame == rootView holds for every instance bind creates;
     * only a direct constructor call could make them differ.
     */
    @NonNull
    public final HwColumnFrameLayout rootFrame;
    /**
     * Found under R.id.layout_wealth_life_content; together with layoutWealthLifeFail and
     * layoutWealthLifeLoading it is one of three containers that bind requires to exist, and this
     * class never changes the visibility of any of them.
     */
    @NonNull
    public final HwColumnLinearLayout layoutWealthLifeContent;
    @NonNull
    public final HnListCardLayout layoutWealthLifeFail;
    @NonNull
    public final HnListCardLayout layoutWealthLifeLoading;
    @NonNull
    public final HwTextView loanDirectionSubtitle;
    @NonNull
    public final HwTextView loanDirectionTitle;
    @NonNull
    public final HwTextView loanService;
    @NonNull
    public final HwTextView strictSelectLoanServiceSubtitle;
    @NonNull
    public final HwTextView strictSelectLoanServiceTitle;
    /**
     * Last view that bind resolves, a ConstraintLayout found under R.id.wealth_life_card_content.
     */
    @NonNull
    public final ConstraintLayout wealthLifeCardContent;

    public HonorLoanLayoutWealthLifeBinding(@NonNull HwColumnFrameLayout rootView, @NonNull HwCardView cardDirection, @NonNull HwCardView cardLoanService, @NonNull HwCardView cardStrictSelect, @NonNull HwButton checkIt, @NonNull HwButton checkLimit, @NonNull HwTextView couponLabel, @NonNull HwTextView creditLimit, @NonNull HwTextView creditLimitTitle, @NonNull HwImageView icon1, @NonNull HwImageView icon2, @NonNull HwImageView icon3, @NonNull HwImageView icon4, @NonNull HwTextView iconLabel, @NonNull HwTextView interestRates, @NonNull HwImageView ivLoanDirectionBg, @NonNull HwImageView ivLoanDirectionCover, @NonNull HwImageView ivLoanServiceBg, @NonNull HwImageView ivLoanServiceCover, @NonNull HwImageView ivStrictSelect, @NonNull HwImageView ivStrictSelectCover, @NonNull HwColumnFrameLayout rootFrame, @NonNull HwColumnLinearLayout layoutWealthLifeContent, @NonNull HnListCardLayout layoutWealthLifeFail, @NonNull HnListCardLayout layoutWealthLifeLoading, @NonNull HwTextView loanDirectionSubtitle, @NonNull HwTextView loanDirectionTitle, @NonNull HwTextView loanService, @NonNull HwTextView strictSelectLoanServiceSubtitle, @NonNull HwTextView strictSelectLoanServiceTitle, @NonNull ConstraintLayout wealthLifeCardContent) {
        this.rootView = rootView;
        this.cardDirection = cardDirection;
        this.cardLoanService = cardLoanService;
        this.cardStrictSelect = cardStrictSelect;
        this.checkIt = checkIt;
        this.checkLimit = checkLimit;
        this.couponLabel = couponLabel;
        this.creditLimit = creditLimit;
        this.creditLimitTitle = creditLimitTitle;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.iconLabel = iconLabel;
        this.interestRates = interestRates;
        this.ivLoanDirectionBg = ivLoanDirectionBg;
        this.ivLoanDirectionCover = ivLoanDirectionCover;
        this.ivLoanServiceBg = ivLoanServiceBg;
        this.ivLoanServiceCover = ivLoanServiceCover;
        this.ivStrictSelect = ivStrictSelect;
        this.ivStrictSelectCover = ivStrictSelectCover;
        this.rootFrame = rootFrame;
        this.layoutWealthLifeContent = layoutWealthLifeContent;
        this.layoutWealthLifeFail = layoutWealthLifeFail;
        this.layoutWealthLifeLoading = layoutWealthLifeLoading;
        this.loanDirectionSubtitle = loanDirectionSubtitle;
        this.loanDirectionTitle = loanDirectionTitle;
        this.loanService = loanService;
        this.strictSelectLoanServiceSubtitle = strictSelectLoanServiceSubtitle;
        this.strictSelectLoanServiceTitle = strictSelectLoanServiceTitle;
        // After this last assignment all 31 final fields are set, and none of them can be
        // reassigned afterwards.
        this.wealthLifeCardContent = wealthLifeCardContent;
    }

    /**
     * Returns the stored root, which for an instance built by bind is the very view passed to
     * bind.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public HwColumnFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves each required view under rootView with ViewBindings.findChildViewById and casts it
     * to its declared widget type. The nested ifs go on only while every lookup so far has
     * returned non-null; the first null falls through to the throw at the end, with i still
     * holding that view's id. The check order is therefore also the reporting order: if both
     * check_limit and icon_2 are absent, the error names check_limit.
     */
    @NonNull
    public static HonorLoanLayoutWealthLifeBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup, so that at any failure it holds the id that was
        // searched for last.
        int i = R.id.card_direction;
        HwCardView hwCardView = (HwCardView) ViewBindings.findChildViewById(rootView, i);
        // Each non-null check guards the next lookup, so the 29 lookups in this method run one
        // after another, and each runs only if every earlier one found its view.
        if (hwCardView != null) {
            i = R.id.card_loan_service;
            HwCardView hwCardView2 = (HwCardView) ViewBindings.findChildViewById(rootView, i);
            if (hwCardView2 != null) {
                i = R.id.card_strict_select;
                HwCardView hwCardView3 = (HwCardView) ViewBindings.findChildViewById(rootView, i);
                if (hwCardView3 != null) {
                    i = R.id.check_it;
                    HwButton hwButton = (HwButton) ViewBindings.findChildViewById(rootView, i);
                    if (hwButton != null) {
                        i = R.id.check_limit;
                        HwButton hwButton2 = (HwButton) ViewBindings.findChildViewById(rootView, i);
                        if (hwButton2 != null) {
                            i = R.id.coupon_label;
                            HwTextView hwTextView = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                            if (hwTextView != null) {
                                i = R.id.credit_limit;
                                HwTextView hwTextView2 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                if (hwTextView2 != null) {
                                    i = R.id.credit_limit_title;
                                    HwTextView hwTextView3 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (hwTextView3 != null) {
                                        i = R.id.icon_1;
                                        HwImageView hwImageView = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (hwImageView != null) {
                                            i = R.id.icon_2;
                                            HwImageView hwImageView2 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (hwImageView2 != null) {
                                                i = R.id.icon_3;
                                                HwImageView hwImageView3 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (hwImageView3 != null) {
                                                    i = R.id.icon_4;
                                                    HwImageView hwImageView4 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                    if (hwImageView4 != null) {
                                                        // icon_label and interest_rates are checked between
                                                        // the icons and the image pairs, and that position
                                                        // sets where they fall in the error-reporting order.
                                                        i = R.id.icon_label;
                                                        HwTextView hwTextView4 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (hwTextView4 != null) {
                                                            i = R.id.interest_rates;
                                                            HwTextView hwTextView5 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (hwTextView5 != null) {
                                                                i = R.id.iv_loan_direction_bg;
                                                                HwImageView hwImageView5 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (hwImageView5 != null) {
                                                                    i = R.id.iv_loan_direction_cover;
                                                                    HwImageView hwImageView6 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (hwImageView6 != null) {
                                                                        i = R.id.iv_loan_service_bg;
                                                                        HwImageView hwImageView7 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (hwImageView7 != null) {
                                                                            i = R.id.iv_loan_service_cover;
                                                                            HwImageView hwImageView8 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (hwImageView8 != null) {
                                                                                i = R.id.iv_strict_select;
                                                                                HwImageView hwImageView9 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (hwImageView9 != null) {
                                                                                    i = R.id.iv_strict_select_cover;
                                                                                    HwImageView hwImageView10 = (HwImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (hwImageView10 != null) {
                                                                                        // The root is cast, not looked up. This step runs
                                                                                        // only after the first 20 lookups succeed, and a
                                                                                        // root that is not an HwColumnFrameLayout throws
                                                                                        // ClassCastException here rather than the
                                                                                        // missing-view error.
                                                                                        HwColumnFrameLayout hwColumnFrameLayout = (HwColumnFrameLayout) rootView;
                                                                                        i = R.id.layout_wealth_life_content;
                                                                                        // Lookups resume on the original View parameter, not
                                                                                        // the cast reference; both point to the same object.
                                                                                        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (hwColumnLinearLayout != null) {
                                                                                            i = R.id.layout_wealth_life_fail;
                                                                                            HnListCardLayout hnListCardLayout = (HnListCardLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (hnListCardLayout != null) {
                                                                                                i = R.id.layout_wealth_life_loading;
                                                                                                HnListCardLayout hnListCardLayout2 = (HnListCardLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (hnListCardLayout2 != null) {
                                                                                                    i = R.id.loan_direction_subtitle;
                                                                                                    HwTextView hwTextView6 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (hwTextView6 != null) {
                                                                                                        i = R.id.loan_direction_title;
                                                                                                        HwTextView hwTextView7 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (hwTextView7 != null) {
                                                                                                            i = R.id.loan_service;
                                                                                                            HwTextView hwTextView8 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (hwTextView8 != null) {
                                                                                                                i = R.id.strict_select_loan_service_subtitle;
                                                                                                                HwTextView hwTextView9 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (hwTextView9 != null) {
                                                                                                                    i = R.id.strict_select_loan_service_title;
                                                                                                                    HwTextView hwTextView10 = (HwTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (hwTextView10 != null) {
                                                                                                                        i = R.id.wealth_life_card_content;
                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (constraintLayout != null) {
                                                                                                                            // Reached only when all 29 lookups return non-null.
                                                                                                                            // The cast root is passed twice, first as rootView
                                                                                                                            // and again in the 22nd position as rootFrame, which
                                                                                                                            // is why both fields hold the same view.
                                                                                                                            return new HonorLoanLayoutWealthLifeBinding(hwColumnFrameLayout, hwCardView, hwCardView2, hwCardView3, hwButton, hwButton2, hwTextView, hwTextView2, hwTextView3, hwImageView, hwImageView2, hwImageView3, hwImageView4, hwTextView4, hwTextView5, hwImageView5, hwImageView6, hwImageView7, hwImageView8, hwImageView9, hwImageView10, hwColumnFrameLayout, hwColumnLinearLayout, hnListCardLayout, hnListCardLayout2, hwTextView6, hwTextView7, hwTextView8, hwTextView9, hwTextView10, constraintLayout);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName expands the id in i into its full
        // name in package:type/entry form, so a missing coupon_label gives a message ending in
        // id/coupon_label.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
