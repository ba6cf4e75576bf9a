/*
 * Binds one coupon activity record into a banner item view. It fills the price, amount, validity
 * condition, coupon type and a start-to-end date range, then a description line whose template
 * depends on whether the converted target amount is positive. The number of visible items comes
 * from UIColumnHelper.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.adapter;

import android.widget.TextView;

import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.UIColumnHelper;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class BannerItemAdapter extends BaseBannerAdapter<QuickPayVipHintResp.ActivityInfo> {
    private final boolean isGreaterThanZero(double d) {
        return d > 0.0d;
    }

    private final String longToStringTime(long time) {
        // The date is formatted in the device's default locale and time zone. SimpleDateFormat is
        // not thread-safe, so a new one per call keeps calls independent.
        String format = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
        return format;
    }

    private final double moneyConversion(String money) {
        try {
            // Divides by 100000 and keeps two decimals using rounding mode 4 (ROUND_HALF_UP). For
            // example, "1234567" gives 12.34567, which rounds to 12.35.
            return new BigDecimal(money).divide(new BigDecimal("100000"), 2, 4).doubleValue();
        } catch (Exception e) {
            CoreLog.INSTANCE.e("BannerItemAdapter", e.toString());
            return 0.0d;
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.dialog.adapter.BaseBannerAdapter
    public void bindViewData(@NotNull BaseBannerAdapter.ViewHolder holder, @NotNull QuickPayVipHintResp.ActivityInfo data, int i) {
        // Each view is cast to HwTextView, so the item layout must use that widget for every one
        // of these ids.
        TextView priceView = (HwTextView) holder.findView(R.id.tv_price);
        TextView moneyView = (HwTextView) holder.findView(R.id.tv_money);
        HwTextView decView = (HwTextView) holder.findView(R.id.tv_dec);
        TextView discountNameView = (HwTextView) holder.findView(R.id.tv_discount_name);
        TextView dateView = (HwTextView) holder.findView(R.id.tv_date);
        TextView describeView = (HwTextView) holder.findView(R.id.tv_describe);
        TextView usageConditionView = (HwTextView) holder.findView(R.id.tv_usage_condition);
        priceView.setText(data.getFaceAmountPattern());
        moneyView.setText(data.getCouponAmount());
        CharSequence validCondition = data.getValidCondition();
        // When the condition is null or empty, the view is cleared.
        if (validCondition != null && validCondition.length() != 0) {
            usageConditionView.setText(data.getValidCondition());
        } else {
            usageConditionView.setText("");
        }
        discountNameView.setText(data.getCouponType());
        // Both ends are formatted as yyyy/MM/dd HH:mm and joined by a hyphen.
        dateView.setText(longToStringTime(data.getStartTime()) + "-" + longToStringTime(data.getEndTime()));
        double moneyConversion = moneyConversion(data.getTargetMoney());
        // A positive target picks the template that takes the converted target and the coupon
        // amount. A zero, negative or unparsable target picks the zero-target template, filled
        // with the coupon amount alone. For example, a target of "500000" converts to 5.0 and uses
        // the first template.
        String describe = isGreaterThanZero(moneyConversion) ? String.format(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_union_coupon_get_coupon), Arrays.copyOf(new Object[]{Double.valueOf(moneyConversion), data.getCouponAmount()}, 2)) : String.format(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_get_coupon_zero_target), Arrays.copyOf(new Object[]{data.getCouponAmount()}, 1));
        describeView.setText(describe);
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.dialog.adapter.BaseBannerAdapter
    public int getVisibleItemCount() {
        return UIColumnHelper.INSTANCE.getCommCount();
    }
}
