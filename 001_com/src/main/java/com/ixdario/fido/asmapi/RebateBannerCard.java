/*
 * Fills a consumption-rebate banner card with coupon views chosen from the banner's marketing
 * task. createBannerView acts only for the "Consumption_activity" experiment. It branches on the
 * task select type and the accumulate and grant flags, then either calls one of the three bind
 * methods or fills the single view inline for a non-accumulating ladder. The context field is set
 * in createBannerView and read by bindAccumulateView and bindStagesView to build titles, so it
 * must be set before either of them runs. createViewHolder inflates the layout in which
 * createBannerView later finds its subviews by id.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.banner.LadderTask;
import com.hihonor.iap.core.bean.banner.MarketingTaskRespVo;
import com.hihonor.iap.core.bean.banner.SingleTask;

import com.hihonor.iap.core.ui.adapter.BannerCardAdapter;
import com.hihonor.iap.core.ui.view.RebateAccumulateCouponsView;
import com.hihonor.iap.core.ui.view.RebateInStagesCouponsView;
import com.hihonor.iap.core.ui.view.RebateSingleCouponsView;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.math.BigDecimal;
import java.util.List;

public class RebateBannerCard extends BannerViewFactory2 {
    /**
     * Null until createBannerView runs; the title-building bind methods call getString on it.
     */
    public Context context;

    @SuppressLint("ResourceType")
    @Override
    public View createBannerView(View convertView, Context context) {
        // Must be stored before any bind method below runs, because they read this field.
        this.context = context;
        String abTest = BannerConfigManager.getExperimentConfName(bannerInfo);
        // With any other experiment name, or none, convertView comes back unchanged and only the
        // log line runs.
        if (!TextUtils.isEmpty(abTest) && "Consumption_activity".equals(abTest)) {
            IapBannerInfo coponProgressBannerInfo = bannerInfo;
            MarketingTaskRespVo marketingTaskRespVo = coponProgressBannerInfo.getMarketingTaskRespVo();
            if (marketingTaskRespVo == null) {
                IapLogUtils.printlnInfo("IapBannerCardRebate", "marketingTaskRespVo is null");
            } else if ("1".equals(marketingTaskRespVo.getTaskSelectType())) {
                SingleTask singleTask = marketingTaskRespVo.getSingleTask();
                if (singleTask != null && singleTask.getRewardConfig() != null) {
                    // An accumulating task whose grant is enabled shows the single coupon. One
                    // whose grant is not enabled shows the progress view, which relies on the null
                    // checks made here.
                    if ("1".equals(singleTask.getIsAccumulate())) {
                        if ("1".equals(singleTask.getRewardConfig().getEnableGrant())) {
                            bindSingleView(singleTask, (RebateSingleCouponsView) convertView.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_view));
                        } else {
                            bindAccumulateView(coponProgressBannerInfo,
                                    (RebateAccumulateCouponsView) convertView.findViewById(com.hihonor.iap.core.ui.R.id.rebate_accumulate_view));
                        }
                    } else {
                        // A non-accumulating task always goes to the single view; bindSingleView
                        // itself skips binding when enableGrant is "0".
                        bindSingleView(singleTask, (RebateSingleCouponsView) convertView.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_view));
                    }
                }
            } else if ("2".equals(marketingTaskRespVo.getTaskSelectType())) {
                LadderTask ladderTask = marketingTaskRespVo.getLadderTask();
                if (ladderTask != null && "1".equals(ladderTask.getIsAccumulate())) {
                    bindStagesView(coponProgressBannerInfo,
                            (RebateInStagesCouponsView) convertView.findViewById(com.hihonor.iap.core.ui.R.id.rebate_stages_view));
                } else {
                    // A non-accumulating ladder shows one tier as a plain coupon, namely the one
                    // findEnabledLadder returns; if it returns null, nothing is bound.
                    RebateSingleCouponsView singleView = (RebateSingleCouponsView) convertView.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_view);
                    LadderTask ladderTaskSingle = coponProgressBannerInfo.getMarketingTaskRespVo().getLadderTask();
                    if (ladderTaskSingle != null && ladderTaskSingle.getLadderConfigs() != null && !ladderTaskSingle.getLadderConfigs().isEmpty()) {
                        LadderTask.LadderConfig ladderConfig = LadderProgressUtils.findEnabledLadder(ladderTaskSingle.getLadderConfigs());
                        if (ladderConfig != null) {
                            String amount = LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount());
                            singleView.setVisibility(View.VISIBLE);
                            singleView.setCurrencySymbol("\u00a5");
                            singleView.setCouponsAmount(amount);
                            singleView.setCouponName(ladderConfig.getCouponName());
                            // Coupon types "1" and "4" show no splice description; every other
                            // type shows couponInfo.
                            if (!"1".equals(ladderConfig.getCouponType()) && !"4".equals(ladderConfig.getCouponType())) {
                                singleView.setCouponSpliceDesc(ladderConfig.getCouponInfo());
                            }
                        }
                    }
                }
            }
        }

        // Runs on every path, including when the experiment does not match.
        IapLogUtils.printlnInfo("IapBannerCardRebate", "abtest = " + abTest);
        return convertView;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, LifecycleOwner lifecycleOwner) {
        return new BannerCardAdapter.BannerCardViewHolder(inflateView(context, parent));
    }

    /**
     * 绑定累计满减视图
     *
     * @param bannerInfo          Banner 信息
     * @param accumulateCouponsView 累计返券视图
     */
    public final void bindAccumulateView(IapBannerInfo bannerInfo, RebateAccumulateCouponsView accumulateCouponsView) {
        // Nothing here is null-checked. The caller in createBannerView has already ensured that
        // singleTask and its reward config exist.
        MarketingTaskRespVo marketingTaskRespVo = bannerInfo.getMarketingTaskRespVo();
        SingleTask singleTask = marketingTaskRespVo.getSingleTask();
        SingleTask.RewardConfig reward = singleTask.getRewardConfig();
        // Banner type "2" uses the accumulated-consumption title and any other type uses the
        // re-consumption title. Both insert the consume amount and the coupon amount highlighted
        // in #FFE100.
        if ("2".equals(bannerInfo.getBannerType())) {
            String title = context.getString(com.hihonor.iap.core.res.R.string.accumulated_consumption_title,
                    bannerInfo.getConsumeAmount(), "<font color=\"#FFE100\">" + LadderProgressUtils.formatAmount(reward.getCouponAmount()) + "</font>");
            accumulateCouponsView.setTitle(title);
        } else {
            String title = context.getString(com.hihonor.iap.core.res.R.string.re_consumption_title,
                    bannerInfo.getConsumeAmount(), "<font color=\"#FFE100\">" + LadderProgressUtils.formatAmount(reward.getCouponAmount()) + "</font>");
            accumulateCouponsView.setTitle(title);
        }
        accumulateCouponsView.setProgress(LadderProgressUtils.getPercent(singleTask.getTaskCurrent(), singleTask.getTaskTarget()));
        accumulateCouponsView.setCouponName(reward.getCouponName());
        // The target goes through formatTaskTarget and then formatAmount, the same path the
        // current value takes below, so both sides of the fraction are formatted alike.
        String totalAmount = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask.getTaskTarget()));
        // A zero or empty current value is shown unhighlighted as "0/" plus the target. Any other
        // current value is wrapped in the highlight colour before the slash.
        if (LadderProgressUtils.isZeroOrEmpty(singleTask.getTaskCurrent())) {
            accumulateCouponsView.setProcessName("0" + "/" + totalAmount);
        } else {
            accumulateCouponsView.setProcessName("<font color=\"#FFE100\">"
                    + LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask.getTaskCurrent())) + "</font>"
                    + "/" + totalAmount);
        }
        accumulateCouponsView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定阶梯满减视图
     *
     * @param bannerInfo Banner 信息
     * @param stagesView 阶梯返券视图
     */
    public final void bindStagesView(IapBannerInfo bannerInfo, RebateInStagesCouponsView stagesView) {
        MarketingTaskRespVo marketingTaskRespVo = bannerInfo.getMarketingTaskRespVo();
        LadderTask ladderTask = marketingTaskRespVo.getLadderTask();
        // Without tiers there is nothing to index, so the view stays as it was.
        if (ladderTask == null || ladderTask.getLadderConfigs() == null || ladderTask.getLadderConfigs().isEmpty()) {
            return;
        }
        // The tiers are reordered by sortLadderConfigs, and findLadderIndex picks the tier for the
        // current value within that order. The index must lie inside the list, since get is called
        // on it directly.
        List<LadderTask.LadderConfig> ladderConfigs = LadderProgressUtils.sortLadderConfigs(ladderTask.getLadderConfigs());
        int currIndex = LadderProgressUtils.findLadderIndex(ladderTask.getTaskCurrent(), ladderConfigs);
        LadderTask.LadderConfig reward = ladderConfigs.get(currIndex);

        // This title uses the selected tier's coupon and is replaced inside the loop if any tier
        // has already been reached.
        String title = context.getString(com.hihonor.iap.core.res.R.string.re_consumption_title,
                bannerInfo.getConsumeAmount(), "<font color=\"#FFE100\">" + LadderProgressUtils.formatAmount(reward.getCouponAmount()) + "</font>");
        stagesView.setTitle(title);
        // Every tier is checked, and each granted tier the current value has reached overwrites
        // the result coupon. For example, with current 250 and granted tiers at 100 and 200, both
        // qualify and the one later in the sorted list is shown.
        for (int i = 0; i < ladderConfigs.size(); i++) {
            LadderTask.LadderConfig ladderItem = ladderConfigs.get(i);
            if (ladderItem != null) {
                // Each tier's target must parse as a decimal string. Null or text makes BigDecimal
                // throw. An empty or null current value counts as zero.
                BigDecimal current = TextUtils.isEmpty(ladderTask.getTaskCurrent())
                        ? BigDecimal.ZERO : new BigDecimal(ladderTask.getTaskCurrent());
                BigDecimal target = new BigDecimal(ladderItem.getTaskTarget());
                if ("1".equals(ladderItem.getEnableGrant())
                        && current.compareTo(target) >= 0) {
                    CouponUiInfo couponUiInfo = new CouponUiInfo();
                    couponUiInfo.setCouponName(ladderItem.getCouponName());
                    couponUiInfo.setCurrencySymbol("\u00a5");
                    couponUiInfo.setCouponAmount(LadderProgressUtils.formatAmount(ladderItem.getCouponAmount()));
                    stagesView.setTitle(context.getString(com.hihonor.iap.core.res.R.string.receiving_coupons_title));
                    if (!"1".equals(ladderItem.getCouponType())
                            && !"4".equals(ladderItem.getCouponType())) {
                        couponUiInfo.setCouponInfo(ladderItem.getCouponInfo());
                    }
                    stagesView.setIsShowResultCoupon(true);
                    stagesView.setCouponInfo(couponUiInfo);
                    IapLogUtils.printlnInfo("IapBannerCardRebate", "couponUiInfo = " + couponUiInfo);
                }
            }
        }

        stagesView.setProgress(LadderProgressUtils.getProgressPercent(
                ladderTask.getTaskCurrent(), ladderConfigs));
        // The denominator is the selected tier's target, not the last tier's. Progress therefore
        // reads against the tier the current value falls in.
        String targetAmount = LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(reward.getTaskTarget()));
        if (LadderProgressUtils.isZeroOrEmpty(ladderTask.getTaskCurrent())) {
            stagesView.setProcessName("0" + "/" + targetAmount);
        } else {
            stagesView.setProcessName("<font color=\"#FFE100\">"
                    + LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(
                    ladderTask.getTaskCurrent())) + "</font>"
                    + "/" + targetAmount);
        }

        // Stage items are built from all tiers, not just the selected one.
        stagesView.setStageCoupons(LadderProgressUtils.buildProgressItems(
                context, ladderTask.getTaskCurrent(), ladderConfigs));
        stagesView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定单次返券视图
     *
     * @param singleTask           单次任务对象
     * @param singleCouponsView    单次返券视图
     */
    public final void bindSingleView(SingleTask singleTask, RebateSingleCouponsView singleCouponsView) {
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        // Only "0" stops the bind; any other value, null included, shows the coupon. On return the
        // view keeps whatever visibility it already had.
        if ("0".equals(rewardConfig.getEnableGrant())) {
            return;
        }
        String amount = LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount());
        singleCouponsView.setCurrencySymbol("\u00a5");
        singleCouponsView.setCouponsAmount(amount);
        singleCouponsView.setCouponName(rewardConfig.getCouponName());
        // Same coupon-type rule as the inline ladder case: types "1" and "4" carry no splice
        // description.
        if (!"1".equals(rewardConfig.getCouponType())
                && !"4".equals(rewardConfig.getCouponType())) {
            singleCouponsView.setCouponSpliceDesc(rewardConfig.getCouponInfo());
        }

        singleCouponsView.setVisibility(View.VISIBLE);
    }

    public View inflateView(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.layout_banner_card_consumption_rebate, parent, false);
    }
}
