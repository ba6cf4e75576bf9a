/*
 * Computes progress percentages and display items for a list of ladder rungs whose targets,
 * progress values and amounts are decimal strings parsed with BigDecimal. getProgressPercent and
 * findLadderIndex read the list in order and treat the last rung as the top, so their arithmetic
 * assumes ascending targets. sortLadderConfigs orders the list by ladderSeq in place. On the
 * progress bar, each rung owns an equal share of 100 divided by the rung count, and each step of
 * the calculation truncates to two decimals.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.iap.core.bean.banner.LadderTask.LadderConfig;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LadderProgressUtils {
    public static int getProgressPercent(String progress, List<LadderConfig> ladders) {
        // Empty or zero progress returns 0. A non-numeric string throws NumberFormatException.
        // With non-zero progress, an empty list throws IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(progress) && new BigDecimal(progress).compareTo(BigDecimal.ZERO) != 0) {
            // An exact string match with the last target, or a value above it, returns 100, so
            // "400.0" against "400" takes the arithmetic path.
            if (progress.equals(ladders.get(ladders.size() - 1).getTaskTarget()) || new BigDecimal(progress).compareTo(new BigDecimal(ladders.get(ladders.size() - 1).getTaskTarget())) > 0){
                return 100;
            }
            // The index is that of the first rung whose target is above the progress value.
            int ladderIndex = findLadderIndex(progress, ladders);
            BigDecimal progressValue = new BigDecimal(progress);
            // Example with targets 100, 200, 400 and progress 250: the index is 2, and
            // (250-200)/(400-200) = 0.25, giving 25.00/3 = 8.33. The completed rungs add 100/3 =
            // 33.33 times 2 = 66.66, for a total of 74.99, and intValue returns 74. In the first
            // rung, progress 50 gives 0.50 times 100 / 3 = 16.66, which returns 16.
            return ladderIndex == 0 ? progressValue.divide(new BigDecimal(ladders.get(ladderIndex).getTaskTarget()), 2, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(ladders.size()), 2, RoundingMode.DOWN).intValue() : progressValue.subtract(new BigDecimal(ladders.get(ladderIndex - 1).getTaskTarget())).divide(new BigDecimal(ladders.get(ladderIndex).getTaskTarget()).subtract(new BigDecimal(ladders.get(ladderIndex - 1).getTaskTarget())), 2, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(ladders.size()), 2, RoundingMode.DOWN).add(BigDecimal.valueOf(100L).divide(BigDecimal.valueOf(ladders.size()), 2, RoundingMode.DOWN).multiply(BigDecimal.valueOf(ladderIndex))).intValue();
        }
        return 0;
    }

    public static String formatTaskTarget(String taskTarget) {
        // Divides the target by 100000 and truncates to two decimals, so "250000" becomes "2.50".
        return new BigDecimal(taskTarget).divide(BigDecimal.valueOf(100000L), 2, RoundingMode.DOWN).toString();
    }

    public static int findLadderIndex(String progress, List<LadderConfig> ladders) {
        // Empty progress counts as zero. A non-numeric string throws NumberFormatException.
        BigDecimal progressValue = TextUtils.isEmpty(progress) ? new BigDecimal(0) : new BigDecimal(progress);
        for (int i = 0; i < ladders.size(); i++) {
            if (progressValue.compareTo(new BigDecimal(ladders.get(i).getTaskTarget())) < 0) {
                return i;
            }
        }
        // Progress at or above every target falls back to the last index.
        return ladders.size() - 1;
    }

    public static String formatAmount(String amount) {
        try {
            double value = Double.parseDouble(amount);
            // Whole values drop their fraction, so "20.0" becomes "20". Fractional strings such as
            // "20.5" and unparseable strings are returned unchanged.
            if ((value % 1.0d) == 0.0d) {
                return String.valueOf(Math.round(value));
            }
            return amount;
        } catch (NumberFormatException e) {
            IapLogUtils.printlnInfo("ProgressCountUtils", "NumberFormatException = " + e);
            return amount;
        }
    }

    public static LadderConfig findEnabledLadder(List<LadderConfig> ladders) {
        // Returns the first rung whose enableGrant is exactly "1", or null when no rung matches or
        // the list is empty.
        for (LadderConfig ladderConfig : ladders) {
            if ("1".equals(ladderConfig.getEnableGrant())) {
                return ladderConfig;
            }
        }
        return null;
    }

    public static boolean isZeroOrEmpty(String value) {
        // A non-empty string that is not numeric throws NumberFormatException rather than
        // returning false.
        return TextUtils.isEmpty(value) || new BigDecimal(value).compareTo(BigDecimal.ZERO) == 0;
    }

    public static List<LadderConfig> sortLadderConfigs(List<LadderConfig> ladders) {
        Collections.sort(ladders, new Comparator<LadderConfig>() {
            @Override // java.util.Comparator
            public int compare(LadderConfig left, LadderConfig right) {
                // When either ladderSeq does not parse as an int, the compare logs the error and
                // returns 1, placing left after right.
                int leftSeq;
                int rightSeq;
                try {
                    leftSeq = Integer.parseInt(left.getLadderSeq());
                    rightSeq = Integer.parseInt(right.getLadderSeq());
                } catch (NumberFormatException e) {
                    IapLogUtils.printlnInfo("ProgressCountUtils", "NumberFormatException = " + e);
                    return 1;
                }
                return leftSeq - rightSeq;
            }
        });
        return ladders;
    }

    /**
     * Builds one display item per non-null rung, marked granted once progress reaches its target.
     * Empty progress counts as zero.
     */
    public static List<CouponTaskItem> buildProgressItems(Context context, String progress, List<LadderConfig> ladders) {
        ArrayList<CouponTaskItem> items = new ArrayList<>();
        BigDecimal progressValue = TextUtils.isEmpty(progress) ? new BigDecimal(0) : new BigDecimal(progress);
        for (int i = 0; i < ladders.size(); i++) {
            LadderConfig ladderConfig = ladders.get(i);
            if (ladderConfig != null) {
                boolean enableGrant = false;
                if (progressValue.compareTo(new BigDecimal(ladderConfig.getTaskTarget())) >= 0) {
                    enableGrant = true;
                }
                IapLogUtils.printlnInfo("ProgressCountUtils", "enableGrant = " + enableGrant);
                // The name shows the coupon amount without a trailing ".0", and the target shows
                // the value scaled by formatTaskTarget.
                items.add(new CouponTaskItem(context.getString(R.string.coupon_task_name, formatAmount(ladderConfig.getCouponAmount())), context.getString(R.string.coupon_task_target, formatTaskTarget(ladderConfig.getTaskTarget())), enableGrant));
            }
        }
        return items;
    }

    public static int getPercent(String current, String total) {
        // The quotient is truncated to two decimals before the multiplication by 100, so "1" over
        // "3" gives 0.33 and returns 33. A zero total with non-zero current throws
        // ArithmeticException.
        return (TextUtils.isEmpty(current) || TextUtils.isEmpty(total) || new BigDecimal(current).compareTo(BigDecimal.ZERO) == 0) ? 0 : new BigDecimal(current).divide(new BigDecimal(total), 2, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100L)).intValue();
    }
}
