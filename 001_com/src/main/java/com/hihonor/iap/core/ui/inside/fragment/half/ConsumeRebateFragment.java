/*
 * Shows the consumption-rebate coupon block of the half-screen cashier. The activity-scoped
 * CashierPayViewModel supplies a trade number that keys a BannerConfigManager instance, whose
 * banner list is restored from the saved state and later saved back under the same key. The first
 * non-null single-rebate card in that list decides everything. Only when its experiment name is
 * "Consumption_activity" and the cache says no AMS signing is needed, its marketing task picks one
 * of four bind methods: single or ladder, each either accumulating or not. That experiment name is
 * stored on the ViewModel as the pay source.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.LadderProgressUtils;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.hihonor.iap.core.ams.AmsDataModel;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.banner.LadderTask;
import com.hihonor.iap.core.bean.banner.MarketingTaskRespVo;
import com.hihonor.iap.core.bean.banner.SingleTask;

import com.hihonor.iap.core.ui.banner.half.HalfIapBannerCardType;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.RebateCouponsBinding;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 半屏弹窗-消费返券--fragment
 *
 */
@NBSInstrumented
public class ConsumeRebateFragment extends BaseIapFragment {
    private static final String TAG = "ConsumeRebateFragment";
    public RebateCouponsBinding binding;
    public CashierPayViewModel viewModel;
    /**
     * Key for the BannerConfigManager instance; set in onViewCreated and reused in
     * onSaveInstanceState, so both reach the same instance.
     */
    public String bannerKey;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);

        View rootView = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.half_fragment_consume_rebate, container, false);

        binding = DataBindingUtil.bind(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        bannerKey = viewModel.getTradeNo2();
        // Restoring before reading means that after a configuration change the list comes from the
        // saved Bundle for this key.
        BannerConfigManager.getInstance(bannerKey).onRestoreInstanceState(savedInstanceState);
        final List<IapBannerInfo> bannerInfoList = BannerConfigManager.getInstance(bannerKey).getBannerInfoList();
        IapLogUtils.printlnDebug(TAG, "bannerInfoList = " + bannerInfoList);
        // A null list leaves the coupon layout in its inflated state and the pay source untouched.
        if (bannerInfoList == null) {
            IapLogUtils.printlnInfo(TAG, "Get bannerInfoList as null again.");
            return;
        }
        // The loop stops at the first card of the single-rebate type through the break below,
        // whether or not anything was bound; null entries and other card types are skipped.
        for (IapBannerInfo iapBannerInfo : bannerInfoList) {
            if (iapBannerInfo == null) {
                continue;
            }
            if (HalfIapBannerCardType.CARD_TYPE_REBATE_SINGLE.getType() != iapBannerInfo.getCardType()) {
                continue;
            }
            String isExistABtest = BannerConfigManager.getExperimentConfName(iapBannerInfo);
            AmsDataModel amsDataModel = new AmsDataModel();
            IapLogUtils.printlnDebug(TAG, "existAbtest = " + isExistABtest);
            // All three conditions must hold to show coupons: a non-empty experiment name, that
            // name equal to "Consumption_activity", and no AMS signing required by the cached
            // state.
            if (!TextUtils.isEmpty(isExistABtest)
                    && "Consumption_activity".equals(isExistABtest)
                    && !amsDataModel.needSignAmsByCache()) {
                MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
                if (marketingTaskRespVo == null) {
                    IapLogUtils.printlnInfo(TAG, "marketingTaskRespVo is null");
                } else if ("1".equals(marketingTaskRespVo.getTaskSelectType())) {
                    SingleTask singleTask = marketingTaskRespVo.getSingleTask();
                    if (singleTask != null && singleTask.getRewardConfig() != null) {
                        if ("1".equals(singleTask.getIsAccumulate())) {
                            IapLogUtils.printlnDebug(TAG, "SingleAccumulate");
                            //单笔累积
                            bindSingleAccumulate(iapBannerInfo);
                        } else {
                            IapLogUtils.printlnDebug(TAG, "SingleRebate");
                            //单笔返券
                            bindSingleRebate(iapBannerInfo);
                        }
                        binding.couponsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if ("2".equals(marketingTaskRespVo.getTaskSelectType())) {
                        LadderTask ladderTask = marketingTaskRespVo.getLadderTask();
                        if (ladderTask != null && "1".equals(ladderTask.getIsAccumulate())) {
                            IapLogUtils.printlnDebug(TAG, "AccumulateStaged");
                            //阶梯累积
                            bindLadderAccumulate(iapBannerInfo);
                        } else {
                            IapLogUtils.printlnDebug(TAG, "SingleStaged");
                            //阶梯返券
                            bindLadderSingleCoupon(iapBannerInfo);
                        }
                    }
                    binding.couponsLayout.setVisibility(View.VISIBLE);
                }
            }
            // The pay source takes the matched card's experiment name even when the coupon
            // conditions failed, and may be null or empty.
            viewModel.paySource = isExistABtest;
            IapLogUtils.printlnInfo(TAG, "abtest = " + isExistABtest);
            break;
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under bannerKey so the restore in onViewCreated finds the same list after
        // recreation.
        BannerConfigManager.getInstance(bannerKey).onSaveInstanceState(outState);
    }

    /**
     * Shows a single-coupon line from one ladder level: the one LadderProgressUtils reports as
     * enabled. The title receives the formatted task target first and the coupon amount second,
     * and with no enabled level nothing is shown.
     */
    public final void bindLadderSingleCoupon(IapBannerInfo iapBannerInfo) {
        LadderTask ladderTask = iapBannerInfo.getMarketingTaskRespVo().getLadderTask();
        if (ladderTask == null || ladderTask.getLadderConfigs() == null || ladderTask.getLadderConfigs().isEmpty()) {
            return;
        }
        List<LadderTask.LadderConfig> ladderConfigs = ladderTask.getLadderConfigs();
        LadderTask.LadderConfig ladderConfig = LadderProgressUtils.findEnabledLadder(ladderConfigs);
        if (ladderConfig == null) {
            return;
        }
        String couponAmount = LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount());
        String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils
                .formatTaskTarget(ladderConfig.getTaskTarget()));
        binding.singleCoupons.setVisibility(View.VISIBLE);
        binding.singleCoupons.setCouponSpliceDesc(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_single_title, taskTarget,
                couponAmount));
    }

    /**
     * Same single-coupon line as the ladder case, but from the single task's own target and
     * reward. Both are dereferenced without checks, which holds because onViewCreated calls this
     * only after confirming them non-null.
     */
    public final void bindSingleRebate(IapBannerInfo iapBannerInfo) {
        SingleTask singleTask = iapBannerInfo.getMarketingTaskRespVo().getSingleTask();
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        String couponAmount = LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount());
        String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils
                .formatTaskTarget(singleTask.getTaskTarget()));
        binding.singleCoupons.setVisibility(View.VISIBLE);
        binding.singleCoupons.setCouponSpliceDesc(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_single_title, taskTarget,
                couponAmount));
    }

    /**
     * Progress card for a single accumulating task. Banner type "2" selects the accumulated title
     * and any other value the in-stages title, both built from the banner's consume amount and the
     * formatted reward.
     */
    public final void bindSingleAccumulate(IapBannerInfo iapBannerInfo) {
        SingleTask singleTask = iapBannerInfo.getMarketingTaskRespVo().getSingleTask();
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        if ("2".equals(iapBannerInfo.getBannerType())) {
            binding.accumulateCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_accumulated_title,
                iapBannerInfo.getConsumeAmount(), LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount())));
        } else {
            binding.accumulateCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_instages_title,
                iapBannerInfo.getConsumeAmount(), LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount())));
        }
        // The percent is computed from current and target by LadderProgressUtils, independently of
        // the text below.
        binding.accumulateCoupons.setProgress(LadderProgressUtils.getPercent(singleTask.getTaskCurrent(),
                singleTask.getTaskTarget()));
        String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils
                .formatTaskTarget(singleTask.getTaskTarget()));
        // With zero or empty progress the description is a plain "0/target" and no process name is
        // set. Otherwise the formatted "current/target" is wrapped in a font tag with a fixed
        // colour, and a process name naming the target is added.
        if (LadderProgressUtils.isZeroOrEmpty(singleTask.getTaskCurrent())) {
            binding.accumulateCoupons.setProgressDec(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_instages_desc) + 0 + "/"
                + taskTarget);
        } else {
            String accumulateStr = LadderProgressUtils.formatAmount(LadderProgressUtils
                    .formatTaskTarget(singleTask.getTaskCurrent()));
            binding.accumulateCoupons.setProgressDec("<font color=\"#24FFFFFF\">"
                + getString(com.hihonor.iap.core.res.R.string.consumption_rebate_instages_desc) + accumulateStr
                + "/" + taskTarget + "</font>");
            binding.accumulateCoupons.setProcessName(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_accumulated_process,
                    taskTarget));
        }
        binding.accumulateCoupons.setVisibility(View.VISIBLE);
    }

    /**
     * Progress card for a ladder accumulating task. Levels are sorted first, so the index and
     * percent below refer to the sorted order. The card is skipped when the list is empty or
     * progress has reached 100.
     */
    public final void bindLadderAccumulate(IapBannerInfo iapBannerInfo) {
        LadderTask ladderTask = iapBannerInfo.getMarketingTaskRespVo().getLadderTask();
        if (ladderTask == null || ladderTask.getLadderConfigs() == null || ladderTask.getLadderConfigs().isEmpty()) {
            return;
        }
        List<LadderTask.LadderConfig> unificationLadderLevelList = LadderProgressUtils
                .sortLadderConfigs(ladderTask.getLadderConfigs());
        // Index of the level to show for the current amount; it is used directly to pick from the
        // sorted list further down.
        int showLockLevel = LadderProgressUtils.findLadderIndex(ladderTask.getTaskCurrent(),
                unificationLadderLevelList);
        int consumptionProgress = LadderProgressUtils
                .getProgressPercent(ladderTask.getTaskCurrent(), unificationLadderLevelList);
        // At 100 percent the method returns before setting anything, so the in-stages card keeps
        // its previous visibility.
        if (consumptionProgress == 100) {
            IapLogUtils.printlnInfo(TAG, "progress = " + consumptionProgress);
            return;
        }
        binding.inStagesCoupons.setProgress(consumptionProgress);
        LadderTask.LadderConfig showLockLevelData = unificationLadderLevelList.get(showLockLevel);
        String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils
                .formatTaskTarget(showLockLevelData.getTaskTarget()));
        // With no progress yet a fixed initial title is used and the process name is cleared.
        // Otherwise the title names the consume amount and the chosen level's coupon, and the
        // process name shows current/target for that level.
        if (LadderProgressUtils.isZeroOrEmpty(ladderTask.getTaskCurrent())) {
            binding.inStagesCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_instages_init_title));
            binding.inStagesCoupons.setProcessName("");
        } else {
            String couponAmount = LadderProgressUtils.formatAmount(showLockLevelData.getCouponAmount());
            binding.inStagesCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_instages_title,
                    iapBannerInfo.getConsumeAmount(), couponAmount));
            String accumulateStr = LadderProgressUtils.formatAmount(LadderProgressUtils
                    .formatTaskTarget(ladderTask.getTaskCurrent()));
            binding.inStagesCoupons.setProcessName(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_instages_desc)
                + accumulateStr + "/" + taskTarget);
        }
        // The stage items are rebuilt from the current amount and the same sorted list, so they
        // line up with the percent set above.
        binding.inStagesCoupons.setStageCoupons(LadderProgressUtils
                .buildProgressItems(getActivity(), ladderTask.getTaskCurrent(), unificationLadderLevelList));
        binding.inStagesCoupons.setVisibility(View.VISIBLE);
    }
}
