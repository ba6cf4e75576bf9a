/*
 * Fills a consumption-rebate banner card from the inherited bannerInfo, choosing one of three
 * rebate views and one of four binding methods. createView stores the Context in a field. It then
 * checks the experiment name, the task select type, the accumulate flag and the grant flag to pick
 * a binder. Each binder reads task progress and reward config, formats amounts through
 * LadderProgressUtils, sets title, progress and coupon text, and makes its view visible unless it
 * returns early. The binders read the context field, so createView, or another assignment of
 * context, must run first.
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
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.adapter.HalfBannerCardAdapter;
import com.hihonor.iap.core.ui.view.half.RebateAccumulateCouponsView;
import com.hihonor.iap.core.ui.view.half.RebateInStagesCouponsView;
import com.hihonor.iap.core.ui.view.half.RebateSingleCouponsView;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.math.BigDecimal;
import java.util.List;

public class HalfBannerRebateCard extends BannerViewFactory {
    private static final String TAG = "HalfIapBannerCardRebate";

    /**
     * Set by createView and read by every bind method to load string resources; it stays null
     * until createView runs.
     */
    public Context context;

    /**
     * Returns the same view it was given and binds rebate content only when the experiment name is
     * Consumption_activity. With any other name, or an empty one, nothing is bound and only the
     * log line runs.
     */
    @SuppressLint("ResourceType")
    @Override
    public View createView(View view, Context context) {
        this.context = context;
        String abTest = BannerConfigManager.getExperimentConfName(bannerInfo);
        if (!TextUtils.isEmpty(abTest)) {
            if ("Consumption_activity".equals(abTest)) {
                IapBannerInfo info = bannerInfo;
                MarketingTaskRespVo marketingTaskRespVo = info.getMarketingTaskRespVo();
                // Without a marketing task response there is nothing to bind, and the card is
                // returned as inflated.
                if (marketingTaskRespVo == null) {
                    IapLogUtils.printlnInfo(TAG, "marketingTaskRespVo is null");
                } else if ("1".equals(marketingTaskRespVo.getTaskSelectType())) {
                    // Task select type 1 is a single task and type 2 is a ladder task; any other
                    // type binds nothing.
                    SingleTask singleTask = marketingTaskRespVo.getSingleTask();
                    // A single task with no reward config binds nothing, which also guarantees a
                    // non-null getRewardConfig for the binders below.
                    if (singleTask != null && singleTask.getRewardConfig() != null) {
                        // An accumulating task with grant 1 uses the single view; an accumulating
                        // task with any other grant value uses the accumulate view; a
                        // non-accumulating task always uses the single view. For example,
                        // isAccumulate 1 with enableGrant 0 reaches bindAccumulateRebate.
                        if ("1".equals(singleTask.getIsAccumulate())) {
                            if ("1".equals(singleTask.getRewardConfig().getEnableGrant())) {
                                bindSingleRebate(singleTask,
                                    view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_view));
                            } else {
                                // This call is reached only when enableGrant is not 1, so the
                                // grant block inside bindAccumulateRebate does not run on this
                                // path.
                                bindAccumulateRebate(info,
                                    view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_accumulate_view));
                            }
                        } else {
                            bindSingleRebate(singleTask,
                                view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_view));
                        }
                    }
                } else if ("2".equals(marketingTaskRespVo.getTaskSelectType())) {
                        // 判断阶梯是否累计，累计则绑定累计数据，否则绑定单独UI
                        if (marketingTaskRespVo.getLadderTask() != null
                            && "1".equals(marketingTaskRespVo.getLadderTask().getIsAccumulate())) {
                            // Accumulating ladders use the stages view. A ladder that is null or
                            // not accumulating falls to bindLadderSingleRebate, which itself
                            // returns early on a null ladder.
                            bindLadderAccumulateRebate(info,
                                view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_stages_view));
                        } else {
                            bindLadderSingleRebate(info,
                                view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_view));
                        }
                    }
            }
        }
        // Logged on every path, including when the experiment name is empty.
        IapLogUtils.printlnInfo(TAG, "abtest = " + abTest);
        return view;
    }

    /**
     * Wraps a freshly inflated card; the holder receives no banner data here.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup container,
        LifecycleOwner lifecycleOwner) {
        return new HalfBannerCardAdapter.BannerCardViewHolder(inflateCardView(context, container));
    }

    /**
     * 绑定累计固定折扣
     */
    public final void bindAccumulateRebate(IapBannerInfo iapBannerInfo,
        RebateAccumulateCouponsView rebateAccumulateCouponsView) {
        // Expects getMarketingTaskRespVo, getSingleTask and getRewardConfig to be non-null, which
        // createView checks before calling.
        SingleTask singleTask = iapBannerInfo.getMarketingTaskRespVo().getSingleTask();
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        // Banner type 2 uses the accumulated title; every other type, including null, uses the
        // in-stages title. Both are filled with the consume amount and the coupon amount.
        if ("2".equals(iapBannerInfo.getBannerType())) {
            rebateAccumulateCouponsView.setTitle(context.getString(R.string.consumption_rebate_accumulated_title,
                iapBannerInfo.getConsumeAmount(), LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount())));
        } else {
            rebateAccumulateCouponsView.setTitle(context.getString(R.string.consumption_rebate_instages_title,
                iapBannerInfo.getConsumeAmount(), LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount())));
        }
        rebateAccumulateCouponsView.setProgress(
            LadderProgressUtils.getPercent(singleTask.getTaskCurrent(), singleTask.getTaskTarget()));

        String taskTarget =
            LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask.getTaskTarget()));
        // With zero or empty progress the text shows a literal 0 over the target, and the process
        // name and coupon steps are skipped.
        if (LadderProgressUtils.isZeroOrEmpty(singleTask.getTaskCurrent())) {
            rebateAccumulateCouponsView
                .setProgressDec(context.getString(R.string.consumption_rebate_instages_desc) + "0" + "/"
                    + taskTarget);
        } else {
            String taskCurrent =
                LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask.getTaskCurrent()));
            // Nonzero progress text is wrapped in a font tag with a fixed color. For example, it
            // shows the description followed by 30/100 when current and target format to 30 and
            // 100.
            rebateAccumulateCouponsView.setProgressDec(
                StringBuilderUtil2.newStringBuilder("<font color=\"#24FFFFFF\">")
                    .append(context.getString(R.string.consumption_rebate_instages_desc))
                    .append(taskCurrent)
                    .append("/")
                    .append(taskTarget)
                    .append("</font>")
                    .toString());
            rebateAccumulateCouponsView.setProcessName(
                context.getString(R.string.consumption_rebate_accumulated_process, taskTarget));
            // When grant is 1, the progress text set just above is replaced by the
            // receiving-coupons title and a result coupon is shown.
            if ("1".equals(rewardConfig.getEnableGrant())) {
                CouponUiInfo
                    couponUiInfo = new CouponUiInfo();
                couponUiInfo.setCouponName(rewardConfig.getCouponName());
                couponUiInfo.setCurrencySymbol("\u00a5");
                couponUiInfo.setCouponAmount(LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount()));
                rebateAccumulateCouponsView.setProgressDec(context.getString(R.string.consumption_receiving_coupons_instages_title));
                rebateAccumulateCouponsView.setIsShowResultCoupon(true);
                rebateAccumulateCouponsView.setCouponInfo(couponUiInfo);
                IapLogUtils.printlnDebug(TAG, "couponUiInfo = " +  couponUiInfo);
            }
        }
        // Made visible on every path through this method.
        rebateAccumulateCouponsView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定累计阶梯
     */
    public final void bindLadderAccumulateRebate(IapBannerInfo iapBannerInfo,
        RebateInStagesCouponsView rebateInStagesCouponsView) {
        // Returns without touching the view when there is no ladder task or it has no configs, so
        // the stages view is left unchanged.
        LadderTask ladderTask = iapBannerInfo.getMarketingTaskRespVo().getLadderTask();
        if (ladderTask == null || ladderTask.getLadderConfigs() == null || ladderTask.getLadderConfigs()
            .isEmpty()) {
            return;
        }
        // Index i from findLadderIndex picks the ladder whose coupon amount fills the title and
        // whose target fills the progress text. The index is expected to be in range of the sorted
        // list.
        List<LadderTask.LadderConfig> ladderConfigs = LadderProgressUtils.sortLadderConfigs(ladderTask.getLadderConfigs());
        int i = LadderProgressUtils.findLadderIndex(ladderTask.getTaskCurrent(), ladderConfigs);
        LadderTask.LadderConfig ladderConfig = ladderConfigs.get(i);
        rebateInStagesCouponsView.setTitle(context.getString(R.string.consumption_rebate_instages_title,
            iapBannerInfo.getConsumeAmount(), LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount())));
        // 遍历所有阶梯，如果有满足达到阶梯的/未达到阶梯包含了累计过后达到的但满足该阶梯的金额数量，的阶梯需要做后续出去现金优惠券操作
        for (int j = 0; j < ladderConfigs.size(); j++) {
            LadderTask.LadderConfig item = ladderConfigs.get(j);
            // Null entries are skipped. Every enabled ladder whose target is at or below current
            // progress sets the coupon, so the last such entry in list order wins. With current
            // 150 and enabled targets 100 then 120, the coupon for 120 is shown and the title set
            // before the loop is replaced.
            if (item != null) {
                // Zero or empty progress counts as zero. A non-numeric current or a null or
                // non-numeric target value throws out of this method.
                BigDecimal currentBd = LadderProgressUtils.isZeroOrEmpty(ladderTask.getTaskCurrent())
                    ? BigDecimal.ZERO : new BigDecimal(ladderTask.getTaskCurrent());
                BigDecimal currentTarget = new BigDecimal(item.getTaskTarget());
                if ("1".equals(item.getEnableGrant())) {
                    if (currentBd.compareTo(currentTarget) >= 0){
                        CouponUiInfo couponUiInfo = new CouponUiInfo();
                        couponUiInfo.setCouponName(item.getCouponName());
                        couponUiInfo.setCurrencySymbol("\u00a5");
                        couponUiInfo.setCouponAmount(LadderProgressUtils.formatAmount(item.getCouponAmount()));
                        rebateInStagesCouponsView.setTitle(context.getString(R.string.consumption_receiving_coupons_title));
                        rebateInStagesCouponsView.setIsShowResultCoupon(true);
                        rebateInStagesCouponsView.setCouponInfo(couponUiInfo);
                        IapLogUtils.printlnInfo(TAG, "couponUiInfo = " +  couponUiInfo);
                    }
                }
            }
        }
        // Overall progress is computed from all ladders by getProgressPercent and does not depend
        // on index i.
        rebateInStagesCouponsView.setProgress(
            LadderProgressUtils.getProgressPercent(ladderTask.getTaskCurrent(), ladderConfigs));
        String taskTarget =
            LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(ladderConfig.getTaskTarget()));
        // Zero or empty progress clears the process name. Otherwise it shows the description, then
        // the current value and the chosen ladder's target joined by a slash.
        if (LadderProgressUtils.isZeroOrEmpty(ladderTask.getTaskCurrent())) {
            rebateInStagesCouponsView.setProcessName("");
        } else {
            String taskCurrent =
                LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(ladderTask.getTaskCurrent()));

            rebateInStagesCouponsView
                .setProcessName(context.getString(R.string.consumption_rebate_instages_desc)
                    + taskCurrent
                    + "/"
                    + taskTarget);
        }

        // Stage coupons are built from current progress and the full sorted list.
        rebateInStagesCouponsView.setStageCoupons(
            LadderProgressUtils.buildProgressItems(context, ladderTask.getTaskCurrent(), ladderConfigs));
        rebateInStagesCouponsView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定阶梯非累计
     */
    public final void bindLadderSingleRebate(IapBannerInfo iapBannerInfo,
        RebateSingleCouponsView rebateSingleCouponsView) {
        // Same early return as the accumulated ladder binder; with no configs the single view is
        // left untouched.
        LadderTask ladderTask = iapBannerInfo.getMarketingTaskRespVo().getLadderTask();
        if (ladderTask == null || ladderTask.getLadderConfigs() == null || ladderTask.getLadderConfigs()
            .isEmpty()) {
            return;
        }
        // Only the ladder returned by findEnabledLadder is shown, and a null result binds nothing.
        LadderTask.LadderConfig ladderConfig = LadderProgressUtils.findEnabledLadder(ladderTask.getLadderConfigs());
        if (ladderConfig == null) {
            return;
        }
        String couponAmount = LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount());
        String taskTarget =
            LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(ladderConfig.getTaskTarget()));
        // The view is made visible before its text is set, so every path past the two checks shows
        // it.
        rebateSingleCouponsView.setVisibility(View.VISIBLE);
        rebateSingleCouponsView.setCouponSpliceDesc(
            context.getString(R.string.consumption_rebate_single_title, taskTarget, couponAmount));
        // With grant 1, the single title set above is replaced by the receiving-coupons title and
        // the coupon card.
        if ("1".equals(ladderConfig.getEnableGrant())) {
            CouponUiInfo couponUiInfo = new CouponUiInfo();
            couponUiInfo.setCouponName(ladderConfig.getCouponName());
            couponUiInfo.setCurrencySymbol("\u00a5");
            couponUiInfo.setCouponAmount(LadderProgressUtils.formatAmount(ladderConfig.getCouponAmount()));
            rebateSingleCouponsView.setCouponSpliceDesc(context.getString(R.string.consumption_receiving_coupons_title));
            rebateSingleCouponsView.setIsShowResultCoupon(true);
            rebateSingleCouponsView.setCouponInfo(couponUiInfo);
            IapLogUtils.printlnDebug(TAG, "couponUiInfo = " +  couponUiInfo);
        }
    }

    /**
     * 绑定单次任务返券
     */
    public final void bindSingleRebate(SingleTask singleTask, RebateSingleCouponsView rebateSingleCouponsView) {
        IapLogUtils.printlnDebug(TAG, "setSingleRebate");
        SingleTask.RewardConfig rewardConfig = singleTask.getRewardConfig();
        // A grant flag of exactly 0 returns before the view is touched or made visible; null or
        // any other value continues.
        if ("0".equals(rewardConfig.getEnableGrant())) {
            return;
        }
        String couponAmount = LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount());
        String taskTarget =
            LadderProgressUtils.formatAmount(LadderProgressUtils.formatTaskTarget(singleTask.getTaskTarget()));
        rebateSingleCouponsView.setCouponSpliceDesc(
            context.getString(R.string.consumption_rebate_single_title, taskTarget, couponAmount));
        // Only grant 1 adds the coupon; other values, including null, keep the single title set
        // above.
        if ("1".equals(rewardConfig.getEnableGrant())) {
            CouponUiInfo couponUiInfo = new CouponUiInfo();
            couponUiInfo.setCouponName(rewardConfig.getCouponName());
            couponUiInfo.setCurrencySymbol("\u00a5");
            couponUiInfo.setCouponAmount(LadderProgressUtils.formatAmount(rewardConfig.getCouponAmount()));
            rebateSingleCouponsView.setCouponSpliceDesc(context.getString(R.string.consumption_receiving_coupons_title));
            rebateSingleCouponsView.setIsShowResultCoupon(true);
            rebateSingleCouponsView.setCouponInfo(couponUiInfo);
            IapLogUtils.printlnDebug(TAG, "couponUiInfo = " +  couponUiInfo);
        }
        rebateSingleCouponsView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates with attachToRoot false so the parent is not attached here, as RecyclerView item
     * views require.
     */
    public View inflateCardView(Context context, ViewGroup container) {
        return LayoutInflater.from(context)
            .inflate(com.hihonor.iap.core.ui.R.layout.half_layout_banner_card_consumption_rebate, container, false);
    }
}
