/*
 * Shows a marketing-campaign coupon as a custom retention dialog. isCustomSupported() inflates the
 * layout and validates the campaign info; only then does showCustomDialog() build the AlertDialog.
 * The title may highlight a braced segment, and the subtitle is split around a "{countDown}"
 * placeholder. When the campaign's remaining seconds fall within its reminder duration, an inner
 * CountDownTimer updates the hour, minute and second views every second. When it finishes, the
 * coupon views are greyed out. The two buttons report cancel or confirm through the callback, and
 * dismissing the dialog stops the timer.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.ixdario.fido.asmapi.LadderProgressUtils;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.core.bean.retention.CouponAndActivityInfo;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.retention.RetentionButton;

import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.Arrays;
import java.util.Locale;

/**
 * 消金活动返券弹框样式
 */
public class ConsumerActivityDialog extends BaseRetentionDialog
{
    private static final String TAG = "ConsumerActivityDialog";

    /**
     * Set only when the countdown is started, and cleared by cancelCountdown when the dialog is
     * dismissed.
     */
    public CouponCountdownTimer countDownTimer;

    /**
     * Assigned in isCustomSupported() from the dialog info's marketing campaign, and read by
     * createCouponDialog and applyTitle.
     */
    public CouponAndActivityInfo couponInfo;

    // 优惠信息是否校验通过
    public boolean infoReady;

    // 运营返券控件
    public View contentView;

    public HwTextView titleView;

    public HwTextView startTipsView;

    public HwTextView endTipsView;

    public LinearLayoutCompat countDownContainer;

    public HwTextView hoursView;

    public HwTextView minutesView;

    public HwTextView secondsView;

    public HwTextView subtitleView;

    public HwTextView currencyView;

    public HwTextView amountView;

    public HwTextView couponNameView;

    public HwTextView couponDescView;

    @Keep
    public ConsumerActivityDialog(Context context, PayServiceClient callback, DialogInfo dialogInfo, String source)
    {
        super(context, callback, dialogInfo, source);
    }

    /**
     * 使用运营返券的View创建并显示弹框
     */
    public final void createCouponDialog(View couponDialogView)
    {
        // Needs isCustomSupported() to have run first, because that call inflates the views and
        // fills couponInfo.
        applyTitle();
        String subTitle = couponInfo.getSubTitle();
        IapLogUtils.printlnDebug(TAG, "createCouponInfoView：" + "subTitle = " + subTitle);
        if (!TextUtils.isEmpty(subTitle))
        {
            // 按倒计时占位符拆分，判断倒计时在前还是在后
            String[] countDownText = subTitle.split("\\{countDown\\}");
            IapLogUtils.printlnDebug(TAG, "createCouponInfoView：" + "countDownText = " + Arrays.toString(countDownText));
            // Example: "{countDown} left" splits into ["", " left"], so only the end tip " left"
            // is set. "Ends in {countDown}" splits into ["Ends in "], because Java drops trailing
            // empty strings, so only the start tip is set.
            if (subTitle.startsWith("{countDown}") && countDownText.length >= 2)
            {
                // 表示数字放前面
                endTipsView.setText(countDownText[1]);
            }
            else if (subTitle.endsWith("{countDown}"))
            {
                // 表示数字放后面
                startTipsView.setText(countDownText[0]);
            }
            else
            {
                // Example: "Only {countDown} left" splits into ["Only ", " left"], filling both
                // tips; a subtitle with no placeholder gives one part and sets neither tip.
                if (countDownText.length >= 2)
                {
                    // 倒计时在中间
                    startTipsView.setText(countDownText[0]);
                    endTipsView.setText(countDownText[1]);
                }
            }
        }
        long expirationReminderDuration = couponInfo.getExpirationReminderDuration();
        long localTime = System.currentTimeMillis() / 1000;
        // Both values are in epoch seconds; isCustomSupported() has already rejected an expiration
        // earlier than now, so this is normally not negative.
        long validTime = couponInfo.getExpirationTime() - localTime;
        // 活动剩余时间在提醒时长内时显示倒计时
        if (validTime <= expirationReminderDuration)
        {
            IapLogUtils.printlnInfo(TAG, "createCouponInfoView validTime * 1000：" + validTime);
            // Example: with 7200 seconds left and a 86400-second reminder duration, a 7,200,000 ms
            // timer starts; with 100000 seconds left the container keeps its layout visibility and
            // no timer runs.
            countDownTimer = new CouponCountdownTimer(validTime * 1000);
            countDownTimer.start();
            countDownContainer.setVisibility(View.VISIBLE);
        }
        amountView.setText(LadderProgressUtils.formatAmount(couponInfo.getCouponAmountPattern()));
        couponNameView.setText(couponInfo.getCouponName());
        couponDescView.setText(couponInfo.getCouponDesc());
        AlertDialog.Builder builder
                = new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context, true));
        builder.setView(couponDialogView);
        // isCustomSupported() guarantees at least two buttons; index 0 becomes the negative cancel
        // button and index 1 the positive confirm button.
        RetentionButton cancelButton = couponInfo.getRetentionButtonList().get(0);
        RetentionButton confirmButton = couponInfo.getRetentionButtonList().get(1);
        builder.setNegativeButton(cancelButton.getButtonText(), this::onCancelClicked);
        builder.setPositiveButton(confirmButton.getButtonText(), this::onConfirmClicked);
        // Any dismissal, whether from a button, back press or dismissDialog(), stops the countdown
        // so it no longer updates the views.
        builder.setOnDismissListener(this::cancelCountdown);
        dialog = builder.create();
        showDialog();
    }

    public final void inflateViews()
    {
        // Inflated without a parent; the view becomes the AlertDialog's content in
        // createCouponDialog.
        contentView = View.inflate(context, com.hihonor.iap.core.res.R.layout.retention_coupon_dialog_layout, null);
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
        {
            // In right-to-left locales the coupon container is forced left-to-right, keeping its
            // layout the same as in other locales.
            contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_container).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The face-amount row is left-to-right in every locale.
        contentView.findViewById(com.hihonor.iap.core.res.R.id.couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleView = contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_dialog_title);
        startTipsView = contentView.findViewById(com.hihonor.iap.core.res.R.id.countDownStartTips);
        endTipsView = contentView.findViewById(com.hihonor.iap.core.res.R.id.countDownEndTips);
        countDownContainer = contentView.findViewById(com.hihonor.iap.core.res.R.id.countdown_container);
        hoursView = contentView.findViewById(com.hihonor.iap.core.res.R.id.countDownHours);
        minutesView = contentView.findViewById(com.hihonor.iap.core.res.R.id.countDownMinute);
        secondsView = contentView.findViewById(com.hihonor.iap.core.res.R.id.countDownSecond);
        subtitleView = contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_dialog_subtitle);
        currencyView = contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount_currency);
        amountView = contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount);
        couponNameView = contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_info_name);
        couponDescView = contentView.findViewById(com.hihonor.iap.core.res.R.id.coupon_info_desc);
    }

    @Override
    public final void showCustomDialog()
    {
        // Set only by a successful isCustomSupported(), so a direct call without that check only
        // logs.
        if (infoReady)
        {
            createCouponDialog(contentView);
            HiAnayticsUtils.setRetentionDialogType(4);
        }
        else
        {
            IapLogUtils.printlnInfo(TAG, "show dialog error.");
        }
    }

    @Override
    public final boolean isCustomSupported()
    {
        // Views are inflated before any check, so they exist even when this returns false.
        this.inflateViews();
        boolean supported = false;
        if (this.dialogInfo != null && this.dialogInfo.getMarketingCampaignInfo() != null
                && !TextUtils.isEmpty(this.dialogInfo.getMarketingCampaignInfo().getCouponAmountPattern()))
        {
            couponInfo = this.dialogInfo.getMarketingCampaignInfo();
            // Fewer than two buttons cannot fill the cancel and confirm slots used in
            // createCouponDialog.
            if (couponInfo.getRetentionButtonList() == null || couponInfo.getRetentionButtonList().size() < 2)
            {
                IapLogUtils.printlnError(TAG, "couponValidityInfo retention button is illegal");
            }
            else if (!TextUtils.isEmpty(couponInfo.getSubTitle())
                    && couponInfo.getSubTitle().split("\\{countDown\\}").length < 1)
            {
                // Rejects a subtitle made only of placeholders, such as "{countDown}", whose split
                // yields no parts.
                IapLogUtils.printlnError(TAG, "couponValidityInfo subTitle is illegal");
            }
            else if (couponInfo.getExpirationTime() < System.currentTimeMillis() / 1000)
            {
                // The time comparison is in seconds; an expiration exactly equal to now still
                // passes.
                IapLogUtils.printlnError(TAG, "The rebate activity has ended");
            }
            else
            {
                supported = true;
                infoReady = true;
                IapLogUtils.printlnInfo(TAG, "init coupon info success");
            }
        }
        else
        {
            IapLogUtils.printlnError(TAG, "couponValidityInfo or couponAmountPattern is null");
        }
        return supported;
    }

    public final void applyTitle()
    {
        String hwTitle = couponInfo.getTitle();
        int beginIndex = hwTitle.indexOf("{");
        int endIndex = hwTitle.indexOf("}");
        // Example: "Get {50%} off" gives beginIndex 4 and endIndex 8, which is decremented to 7. A
        // "}" before "{", or an empty "{}", makes the decremented end not greater than the start,
        // and the raw title is shown.
        if (beginIndex == -1 || endIndex == -1 || --endIndex <= beginIndex)
        {
            // 没有成对的{}时直接显示原标题
            titleView.setText(hwTitle);
            return;
        }
        int textColor = ContextCompat.getColor(context, R.color.magic_color_9_500);
        // Every brace is stripped. Because "{" is removed, the closing index shifts left by one,
        // which is why endIndex was decremented, and the span 4 to 7 covers "50%" in "Get 50%
        // off".
        String title = hwTitle.replace("{", "").replace("}", "");
        String typeface = context.getString(R.string.magic_text_font_family_medium);
        // Size 0 and style -1 leave the view's own text size and style in place; only the font
        // family and colour change.
        TextAppearanceSpan MY_STYLE_SPAN = new TextAppearanceSpan(typeface, 0, -1,
                ColorStateList.valueOf(textColor), null);
        SpannableString highlightTitle = new SpannableString(title);
        highlightTitle.setSpan(MY_STYLE_SPAN, beginIndex, endIndex,
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(highlightTitle);
    }

    public final void onConfirmClicked(DialogInterface dialog, int which)
    {
        // Reports through the callback without the null check used in reportConfirm.
        dialog.dismiss();
        // 上报确认
        callback.setPayType(source);
    }

    public final void onCancelClicked(DialogInterface dialog, int which)
    {
        // Reports through the callback without the null check used in reportCancel.
        dialog.dismiss();
        // 上报取消
        callback.setProductId(source);
    }

    private void cancelCountdown(DialogInterface dialog)
    {
        // The null check lets repeated dismiss callbacks run safely, and nulling the field
        // prevents a second cancel.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {

    }

    // 倒计时控制
    public final class CouponCountdownTimer extends CountDownTimer
    {
        public CouponCountdownTimer(long millisInFuture)
        {
            // Ticks every 1000 ms, matching the one-second resolution of the displayed digits.
            super(millisInFuture, 1000);
        }

        // 每秒刷新倒计时的时、分、秒
        @Override
        public final void onTick(long millisUntilFinished)
        {
            // Example: 3,725,000 ms gives 3725 s, shown as " 01 " hours, " 02 " minutes and " 05 "
            // seconds; hours are not capped at 24.
            long justTime = millisUntilFinished / 1000;
            int hours = (int) (justTime / 3600);
            int minutes = (int) (justTime % 3600 / 60);
            int seconds = (int) (justTime % 60);
            hoursView.setText(String.format(Locale.ROOT, " %02d ", hours));
            minutesView.setText(String.format(Locale.ROOT, " %02d ", minutes));
            secondsView.setText(String.format(Locale.ROOT, " %02d ", seconds));
        }

        // 倒计时结束回调
        @Override
        public final void onFinish()
        {
            IapLogUtils.printlnInfo(TAG, "MyCountdownTimer onFinish.");
            // The countdown row is swapped for the subtitle view showing the ended-activity text,
            // and the coupon texts are dimmed to 38% opacity.
            countDownContainer.setVisibility(View.GONE);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(com.hihonor.iap.core.res.R.string.consumer_activity_end);
            // 文字灰化，金额灰化
            amountView.setAlpha(0.38f);
            currencyView.setAlpha(0.38f);
            couponNameView.setAlpha(0.38f);
            couponDescView.setAlpha(0.38f);
        }
    }
}
