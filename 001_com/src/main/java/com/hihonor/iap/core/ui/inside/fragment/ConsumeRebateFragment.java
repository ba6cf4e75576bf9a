/*
 * Shows a consumption-rebate banner for the current trade inside the cashier. onViewCreated takes
 * the activity-scoped CashierPayViewModel and uses its getTradeNo2() value as the key for the
 * BannerConfigManager and EnjoyAndBannerManager instances. It restores saved banner state,
 * registers renderBanners as a callback and starts loading banner info. renderBanners picks the
 * first rebate-single banner. For the "Consumption_activity" experiment, it routes by task select
 * type and accumulate flag to one of four render methods, each filling a view inside binding.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.BannerConfigManager;
import com.ixdario.fido.asmapi.LadderProgressUtils;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.banner.LadderTask;
import com.hihonor.iap.core.bean.banner.MarketingTaskRespVo;
import com.hihonor.iap.core.bean.banner.SingleTask;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;

import com.hihonor.iap.core.ui.banner.IapBannerCardType;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.RebateCouponsBinding3;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ConsumeRebateFragment extends BaseIapFragment {
    private static final String TAG = "ConsumeRebateFragment";

    /**
     * Assigned in onCreateView; every render method writes into it.
     */
    public RebateCouponsBinding3 binding;

    /**
     * Holds the trade number taken from the view model. It is the lookup key for both banner
     * managers, and onSaveInstanceState uses it too.
     */
    public String userId;

    /**
     * Activity-scoped; renderBanners writes the experiment name into its paySource field.
     */
    public CashierPayViewModel viewModel;

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, no view model is fetched, userId stays null and no banner loading
        // starts.
        if (getActivity() == null) {
            return;
        }
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        userId = viewModel.getTradeNo2();
        BannerConfigManager.getInstance(userId).onRestoreInstanceState(savedInstanceState);

        dismissLoadingDialog();
    }

    /**
     * Registers renderBanners with the manager for userId and then asks the same instance to load
     * banner info. The callback goes in first so the load can report back to it.
     */
    public final void dismissLoadingDialog() {
        EnjoyAndBannerManager.getInstance(userId).addBannerCallback(this::renderBanners);
        EnjoyAndBannerManager.getInstance(userId).loadBannerInfo();
    }

    public final void renderBanners() {
        List<IapBannerInfo> bannerInfoList = BannerConfigManager.getInstance(userId).getBannerInfoList();
        IapLogUtils.printlnDebug(TAG, "bannerInfoList = " + bannerInfoList);
        // With no list, the method returns and nothing becomes visible.
        if (bannerInfoList == null) {
            IapLogUtils.printlnInfo(TAG, "Get bannerInfoList as null again.");
            return;
        }

        for (IapBannerInfo iapBannerInfo : bannerInfoList) {
            if (iapBannerInfo == null) {
                continue;
            }
            // Only the first non-null banner of CARD_TYPE_REBATE_SINGLE is considered. The loop
            // breaks after it whether or not anything was rendered.
            if (IapBannerCardType.CARD_TYPE_REBATE_SINGLE.getType() == iapBannerInfo.getCardType()) {
                String abTest = BannerConfigManager.getExperimentConfName(iapBannerInfo);
                // Banners under any other experiment name render nothing, but their name is still
                // stored in paySource below.
                if (!TextUtils.isEmpty(abTest) && "Consumption_activity".equals(abTest)) {
                    MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
                    if (marketingTaskRespVo == null) {
                        IapLogUtils.printlnInfo(TAG, "marketingTaskRespVo is null");
                    } else if ("1".equals(marketingTaskRespVo.getTaskSelectType())) {
                        SingleTask singleTask = marketingTaskRespVo.getSingleTask();
                        if (singleTask != null) {
                            SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
                            if (rewardConfig != null) {
                              // An isAccumulate of "1" selects the progress-style card; any other
                              // value gives the plain single-coupon card.
                              if ("1".equals(singleTask.getIsAccumulate())) {
                                  renderAccumulateSingle(iapBannerInfo);
                              } else {
                                  renderSingleRebate(iapBannerInfo);
                              }
                                binding.layout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Any type other than "1" makes the layout visible, even when the type is
                        // not "2" and nothing was rendered into it.
                        if ("2".equals(marketingTaskRespVo.getTaskSelectType())) {
                            // A missing ladder task, or one that does not accumulate, goes to
                            // renderLadderRebate, which itself returns when the ladder or its
                            // configs are absent.
                            if (marketingTaskRespVo.getLadderTask() != null
                                    && "1".equals(marketingTaskRespVo.getLadderTask().getIsAccumulate())) {
                                renderAccumulateLadder(iapBannerInfo);
                            } else {
                                renderLadderRebate(iapBannerInfo);
                            }
                        }
                        binding.layout.setVisibility(View.VISIBLE);
                    }
                }

                // Set for every matched rebate-single banner, whatever its experiment name.
                viewModel.paySource = abTest;
                IapLogUtils.printlnInfo(TAG, "abtest = " + abTest);
                break;
            }
        }
    }

    /**
     * Sorts the ladder configs, then derives the current ladder index and progress percent from
     * taskCurrent. At 100 percent it returns early, leaving inStagesCoupons hidden.
     */
    public final void renderAccumulateLadder(IapBannerInfo iapBannerInfo) {
        MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
        LadderTask ladderTask = marketingTaskRespVo.getLadderTask();
        if (ladderTask != null && ladderTask.getLadderConfigs() != null &&
                !ladderTask.getLadderConfigs().isEmpty()) {
            List<LadderTask.LadderConfig> configs = LadderProgressUtils.sortLadderConfigs(ladderTask.getLadderConfigs());
            int ladderIndex = LadderProgressUtils.findLadderIndex(ladderTask.getTaskCurrent(), configs);
            int progress = LadderProgressUtils.getProgressPercent(ladderTask.getTaskCurrent(), configs);
            if (progress == 100) {
                IapLogUtils.printlnInfo(TAG, "progress = " + progress);
                return;
            }
            binding.inStagesCoupons.setProgress(progress);
            // The index from findLadderIndex is used directly against the sorted list, so it must
            // fall within that list.
            LadderTask.LadderConfig ladderConfig = configs.get(ladderIndex);
            // 设置阶梯返券标题
            binding.inStagesCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.re_consumption_title,
                    iapBannerInfo.getConsumeAmount(), StringBuilderHelper.create("<font color=\"#FFE100\">")
                    .append(LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount()))
                    .append("</font>").toString()));

            // The process label takes the form current/target. A zero or empty current shows as a
            // plain 0; otherwise the current value is wrapped in the same highlight font tag as
            // the title amount.
            String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(
                    ladderConfig.getTaskTarget()));
            if (LadderProgressUtils.isZeroOrEmpty(ladderTask.getTaskCurrent())) {
                binding.inStagesCoupons.setProcessName("0/" + taskTarget);
            } else {
                String taskCurrent = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(ladderTask
                        .getTaskCurrent()));
                binding.inStagesCoupons.setProcessName("<font color=\"#FFE100\">" + taskCurrent
                        + "</font>/" + taskTarget);
            }

            // Progress items are built from the same sorted configs and current value used for the
            // percent above.
            binding.inStagesCoupons.setStageCoupons(LadderProgressUtils.buildProgressItems(getActivity(), ladderTask
                    .getTaskCurrent(), configs));

            binding.inStagesCoupons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no null checks of its own; renderBanners calls it only after confirming that the single
     * task and its reward config exist. Banner type "2" selects accumulated_consumption_title, and
     * any other type selects re_consumption_title, both with the highlighted coupon amount.
     */
    public final void renderAccumulateSingle(IapBannerInfo iapBannerInfo) {
        MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
        SingleTask singleTask = marketingTaskRespVo.getSingleTask();
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        if ("2".equals(iapBannerInfo.getBannerType())) {
            binding.accumulateCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.accumulated_consumption_title,
                iapBannerInfo.getConsumeAmount(), StringBuilderHelper.create("<font color=\"#FFE100\">")
                    .append(LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount()))
                    .append("</font>").toString()));
        } else {
            binding.accumulateCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.re_consumption_title,
                iapBannerInfo.getConsumeAmount(), StringBuilderHelper.create("<font color=\"#FFE100\">")
                    .append(LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount()))
                    .append("</font>").toString()));
        }
        // The percent comes from the task's current value against its target.
        binding.accumulateCoupons.setProgress(LadderProgressUtils.getPercent(
                singleTask.getTaskCurrent(), singleTask.getTaskTarget()));
        binding.accumulateCoupons.setCouponName(rewardConfig.getCouponName());
        String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask
                .getTaskTarget()));
        // Same current/target label rules as in renderAccumulateLadder.
        if (LadderProgressUtils.isZeroOrEmpty(singleTask.getTaskCurrent())) {
            binding.accumulateCoupons.setProcessName("0/" + taskTarget);
        } else {
            String taskCurrent = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask
                    .getTaskCurrent()));
            binding.accumulateCoupons.setProcessName("<font color=\"#FFE100\">" + taskCurrent
                    + "</font>/" + taskTarget);
        }
        binding.accumulateCoupons.setVisibility(View.VISIBLE);
    }

    /**
     * Non-accumulating single task: the target goes into the title, and the card shows a ¥ symbol,
     * the coupon amount and the coupon name. Like renderAccumulateSingle, it relies on the
     * caller's null checks.
     */
    public final void renderSingleRebate(IapBannerInfo iapBannerInfo) {
        MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
        SingleTask singleTask = marketingTaskRespVo.getSingleTask();
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        String couponAmount = LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount());
        String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask.getTaskTarget
                ()));
        binding.singleCoupons.setVisibility(View.VISIBLE);
        binding.singleCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_title, taskTarget));
        binding.singleCoupons.setCurrencySymbol("¥");
        binding.singleCoupons.setCouponsAmount(couponAmount);
        binding.singleCoupons.setCouponName(rewardConfig.getCouponName());
        // Extra coupon info is added only for coupon types other than "1" and "4".
        if (!"1".equals(rewardConfig.getCouponType()) && !"4".equals(rewardConfig.getCouponType())) {
            binding.singleCoupons.setCouponSpliceDesc(rewardConfig.getCouponInfo());
        }
    }

    /**
     * Non-accumulating ladder: shows only the config returned by findEnabledLadder, in the same
     * single-coupon card, and shows nothing when none is returned.
     */
    public final void renderLadderRebate(IapBannerInfo iapBannerInfo) {
        MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
        LadderTask ladderTask = marketingTaskRespVo.getLadderTask();
        if (ladderTask != null && ladderTask.getLadderConfigs() != null &&
                !ladderTask.getLadderConfigs().isEmpty()) {
            LadderTask.LadderConfig ladderConfig = LadderProgressUtils.findEnabledLadder(ladderTask.getLadderConfigs());
            if (ladderConfig == null) {
                return;
            }
            String couponAmount = LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount());
            String taskTarget = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(ladderConfig
                    .getTaskTarget()));
            binding.singleCoupons.setVisibility(View.VISIBLE);
            binding.singleCoupons.setTitle(getString(com.hihonor.iap.core.res.R.string.consumption_rebate_title, taskTarget));
            binding.singleCoupons.setCurrencySymbol("¥");
            binding.singleCoupons.setCouponsAmount(couponAmount);
            binding.singleCoupons.setCouponName(ladderConfig.getCouponName());
            if (!"1".equals(ladderConfig.getCouponType()) && !"4".equals(ladderConfig
                    .getCouponType())) {
                binding.singleCoupons.setCouponSpliceDesc(ladderConfig.getCouponInfo());
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_consume_rebate, container, false);
        // binding is bound here, before onViewCreated starts the loading that eventually renders
        // into it.
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves banner state on the userId-keyed instance, which onViewCreated restores from on
        // recreation.
        BannerConfigManager.getInstance(userId).onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
