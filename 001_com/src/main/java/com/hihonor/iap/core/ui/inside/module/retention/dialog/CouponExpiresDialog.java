/*
 * Builds and shows a retention dialog for a coupon in one of two forms picked by dialog type: a
 * quick-pay dialog with one or two payment-channel buttons (PAYMENT_RETAIN), or a coupon-expiry
 * dialog with a positive and a negative button. isCustomSupported must run before
 * showCustomDialog, because it inflates the layout, binds the views and validates the coupon data,
 * which fills isCouponValid and the parsed amount fields the show path reads. When the coupon is
 * close to expiring, an Rx countdown ticks once a second into two sets of hour, minute and second
 * views. At zero it greys out the coupon and flags the callback for a refresh. The countdown
 * subscription is kept in countDownDisposable and is stopped on dismiss, error, completion or the
 * owner's ON_DESTROY.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.OneScreenScrollListener;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.PayServiceClient;
import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.retention.CouponAndActivityInfo;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.retention.RetentionButton;
import com.hihonor.iap.core.config.retention.RetentionStrategy;

import com.hihonor.iap.core.ui.inside.module.retention.listener.CouponExpiresListener;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CouponExpiresDialog extends BaseRetentionDialog {
    private static final String TAG = "CouponExpiresDialog";
    private static final String WXPAY = "WXPAY";
    private static final String ALIPAY = "ALIPAY";
    /**
     * Set to true only at the very end of checkCouponInfo, once every check has passed;
     * showCustomDialog refuses to build a dialog while it is false.
     */
    public boolean isCouponValid;
    public HwColumnLinearLayout wechatLayout;
    public HwColumnLinearLayout alipayLayout;
    public HwTextView wechatButton;
    public HwTextView alipayButton;
    public HwImageView closeButton;
    public View rootView;

    public HwScrollView scrollView;
    public HwTextView titleText;
    public HwTextView subtitleText;
    
    // 倒计时
    public LinearLayoutCompat countDownContainer;
    public LinearLayoutCompat countDownInside;
    public LinearLayoutCompat countDownOutside;
    public LinearLayoutCompat countDownEndLayout;
    
    // 倒计时前的提示文案
    public HwTextView countDownStartText;
    // 倒计时后的提示文案
    public HwTextView countDownEndText;

    // 倒计时: 海外模式
    public HwTextView outsideHoursText;
    public HwTextView outsideMinutesText;
    public HwTextView outsideSecondsText;
    // 倒计时: 国内模式
    public HwTextView insideHoursText;
    public HwTextView insideMinutesText;
    public HwTextView insideSecondsText;

    // 优惠券信息
    public CouponAndActivityInfo couponInfo;
    public HwTextView couponAmountText;
    public HwTextView couponCurrencyText;
    public HwTextView couponNameText;
    public HwTextView couponDescText;
    /**
     * Subscription of the running countdown, stored in onSubscribe so that stopCountDown can
     * cancel it; null when no countdown is running.
     */
    public Disposable countDownDisposable;
    /**
     * The dialog's context cast to LifecycleOwner in checkCouponInfo; its ON_DESTROY event ends
     * the countdown subscription.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * The three values split out of the coupon amount pattern "currency|direction|amount"; for
     * example "$|L|10" gives currencySymbol "$", amountDirection "L" and couponAmount "10".
     */
    public String couponAmount;
    public String currencySymbol;
    public String amountDirection;
    /**
     * Whether either pay button wraps past one line; measured in adjustLayoutHeight just before a
     * draw.
     */
    public boolean isMultiLine;

    /**
     * Only hands the arguments to the base class; no views exist until isCustomSupported inflates
     * them.
     */
    @Keep
    public CouponExpiresDialog(Context context, PayServiceClient callback, DialogInfo dialogInfo, String source) {
        super(context, callback, dialogInfo, source);
    }

    @Override
    public final boolean isCustomSupported() {
        // 请求进行中不展示
        if (PaymentRetentionManager.getInstance(source).isRequesting()) {
            // Skips the dialog while the retention manager for this source reports a request in
            // progress.
            return false;
        }
        if (dialogInfo == null || dialogInfo.getCouponValidityInfo() == null
                || dialogInfo.getCouponValidityInfo().getRetentionButtonList() == null) {
            // Missing validity info or a missing button list means there is nothing to show; this
            // check happens before anything is inflated.
            return false;
        }
        // 填充视图
        inflateView();

        // 绑定视图元素
        bindViews();

        // 校验优惠券信息
        return checkCouponInfo();
    }

    /**
     * Runs a series of checks in order and returns false at the first one that fails, leaving
     * isCouponValid false. Along the way it stores couponInfo, lifecycleOwner and the three
     * pattern parts, and it sets the layout direction of the face amount.
     */
    public final boolean checkCouponInfo() {
        // 校验优惠券信息
        if (TextUtils.isEmpty(dialogInfo.getCouponValidityInfo().getCouponAmountPattern())) {
            IapLogUtils.printlnError(TAG, "couponValidityInfo or couponAmountPattern is null");
            return false;
        }

        couponInfo = dialogInfo.getCouponValidityInfo();
        // 优惠券过期时间如果有值则表明优惠券有过期时间，需要判断是否过期
        if (couponInfo.getExpirationTime() != 0 && couponInfo.getExpirationTime() < System.currentTimeMillis() / 1000) {
            IapLogUtils.printlnError(TAG, "couponValidityInfo has been expired");
            return false;
        }

        // 优惠券弹窗
        if (dialogInfo.getDialogType() == RetentionStrategy.COUPON_EXPIRES.ordinal()) {
            // 校验按钮列表, 找不到两个就是不合法的优惠券有效期信息
            if (couponInfo.getRetentionButtonList().size() < 2) {
                IapLogUtils.printlnError(TAG, "coupon expire couponValidityInfo retention button is illegal");
                return false;
            }
        }

        // 快捷支付弹窗
        if (dialogInfo.getDialogType() == RetentionStrategy.PAYMENT_RETAIN.ordinal()) {
            // 校验按钮列表, 至少需要一个按钮, 两种支付方式时需要两个按钮
            if (couponInfo.getRetentionButtonList().size() < (hasTwoPayTools() ? 2 : 1)) {
                IapLogUtils.printlnError(TAG, "quick pay couponValidityInfo retention button size is illegal");
                return false;
            }

            // 校验按钮列表, 点击后跳转事件和文案不能为空
            if (couponInfo.getRetentionButtonList().size() == 2) {
                if (TextUtils.isEmpty(couponInfo.getRetentionButtonList().get(0).getButtonCode())
                        || TextUtils.isEmpty(couponInfo.getRetentionButtonList().get(0).getButtonText())
                        || TextUtils.isEmpty(couponInfo.getRetentionButtonList().get(1).getButtonCode())
                        || TextUtils.isEmpty(couponInfo.getRetentionButtonList().get(1).getButtonText())) {
                    IapLogUtils.printlnError(TAG, "quick pay couponValidityInfo retention button contain is illegal");
                    return false;
                }
            }
        }

        // A subtitle made only of the placeholder, such as "{countDown}", splits into an empty
        // array because String.split drops trailing empty strings, so it is rejected. Any text
        // around the placeholder leaves at least one part.
        if (!TextUtils.isEmpty(couponInfo.getSubTitle())
                && couponInfo.getSubTitle().split("\\{countDown\\}").length < 1) {
            IapLogUtils.printlnError(TAG, "couponValidityInfo subTitle is illegal");
            return false;
        }

        String[] parts = couponInfo.getCouponAmountPattern().split("\\|");
        // At least three parts are needed because getSplitPart reads indexes 0 to 2; extra parts
        // are ignored.
        if (parts.length < 3) {
            IapLogUtils.printlnError(TAG, "couponAmountPattern is error");
            return false;
        }

        // The countdown binds its lifetime to this owner, so a context that is not a
        // LifecycleOwner cannot host the dialog.
        if (!(context instanceof LifecycleOwner)) {
            IapLogUtils.printlnError(TAG, "context instance is error");
            return false;
        }
        lifecycleOwner = (LifecycleOwner) context;

        couponAmount = getSplitPart(parts, 2);
        currencySymbol = getSplitPart(parts, 0);
        amountDirection = getSplitPart(parts, 1);

        // 校验面额、货币符号和货币方向，有一个值无效，则视为无效的券面额
        if (TextUtils.isEmpty(couponAmount) || TextUtils.isEmpty(currencySymbol) || TextUtils.isEmpty(amountDirection)) {
            IapLogUtils.printlnError(TAG, "coupon info is error");
            return false;
        }

        // Only the exact string "L" gives left-to-right; any other non-empty direction value lays
        // the face amount out right-to-left.
        if ("L".equals(amountDirection)) {
            rootView.findViewById(com.hihonor.iap.core.res.R.id.couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            rootView.findViewById(com.hihonor.iap.core.res.R.id.couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        isCouponValid = true;

        IapLogUtils.printlnInfo(TAG, "init coupon info success");
        return true;
    }

    /**
     * For PAYMENT_RETAIN it inflates the quick-pay layout and wires the close and payment-channel
     * clicks. Every other type gets the plain coupon layout with no listeners, because its buttons
     * come from the AlertDialog builder.
     */
    public final void inflateView() {
        if (dialogInfo.getDialogType() == RetentionStrategy.PAYMENT_RETAIN.ordinal()) {
            rootView = View.inflate(context, com.hihonor.iap.core.res.R.layout.retention_coupon_dialog_quick_pay_layout, null);
            closeButton = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_cancel);
            wechatLayout = rootView.findViewById(com.hihonor.iap.core.res.R.id.wechat);
            alipayLayout = rootView.findViewById(com.hihonor.iap.core.res.R.id.alipay);
            wechatButton = rootView.findViewById(com.hihonor.iap.core.res.R.id.wechat_button);
            alipayButton = rootView.findViewById(com.hihonor.iap.core.res.R.id.alipay_button);
            
            // Closing dismisses the dialog, then tells the callback to close and passes it the
            // source.
            closeButton.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onClicked(View v) {
                    dismissDialog();
                    callback.close();
                    callback.setProductId(source);
                }
            });
            // Each channel click dismisses the dialog, hands the fixed channel code (WXPAY here,
            // ALIPAY below) to callback.setCurrency and reports a continue-pay event.
            wechatLayout.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onClicked(View v) {
                    dismissDialog();
                    callback.setCurrency(WXPAY);
                    HiAnayticsUtils.reportCancelPayDialogContinuePay(source);
                }
            });
            alipayLayout.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onClicked(View v) {
                    dismissDialog();
                    callback.setCurrency(ALIPAY);
                    HiAnayticsUtils.reportCancelPayDialogContinuePay(source);
                }
            });

            // 只有一种支付方式时隐藏微信支付
            if (!hasTwoPayTools()) {
                wechatLayout.setVisibility(View.GONE);
                ConstraintLayout buttonContainer = rootView.findViewById(com.hihonor.iap.core.res.R.id.button_container);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
                layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_32_dp));
                layoutParams.setMarginStart(context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_32_dp));
                buttonContainer.setLayoutParams(layoutParams);
            } else {
                // 不可用的支付方式置灰且不可点击
                List<PayTool> payTools = callback.getPayTools();
                for (PayTool payTool : payTools) {
                    if (payTool.getChannelCode().equals(ALIPAY) && !payTool.getIsAvailable()) {
                        alipayLayout.setAlpha(0.3f);
                        alipayLayout.setClickable(false);
                    } else if (payTool.getChannelCode().equals(WXPAY) && !payTool.getIsAvailable()) {
                        wechatLayout.setAlpha(0.3f);
                        wechatLayout.setClickable(false);
                    }
                }
            }
        } else {
            // 弹窗
            rootView = View.inflate(context, com.hihonor.iap.core.res.R.layout.retention_coupon_dialog_layout, null);
        }
    }

    /**
     * True only when the callback reports exactly two pay tools; a null list or any other size
     * gives false.
     */
    public final boolean hasTwoPayTools() {
        return callback.getPayTools() != null && callback.getPayTools().size() == 2;
    }

    /**
     * Looks up every view the dialog fills in later. Both layouts are expected to share these ids,
     * because bindViews runs for either dialog type.
     */
    public final void bindViews() {
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In a right-to-left locale, the coupon container is forced left-to-right; checkCouponInfo
        // then sets the amount's own direction from the pattern.
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_container).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // 控制弹框的大小
        scrollView = rootView.findViewById(com.hihonor.iap.core.res.R.id.scroll_view);
        // 标题
        titleText = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_dialog_title);

        // 开始倒计时提示文案
        countDownStartText = rootView.findViewById(com.hihonor.iap.core.res.R.id.countDownStartTips);
        // 国内模式下动态隐藏的layout
        countDownEndLayout = rootView.findViewById(com.hihonor.iap.core.res.R.id.countdown_end);
        // 结束倒计时提示文案
        if (TextUtils.equals(LanguageCodeUtils.getSystemLanguageCode(), "zh")
                || TextUtils.equals(LanguageCodeUtils.getSystemLanguageCode(), "en")) {
            countDownEndText = rootView.findViewById(com.hihonor.iap.core.res.R.id.countDownEndTips);
        } else {
            countDownEndText = rootView.findViewById(com.hihonor.iap.core.res.R.id.countDownEnd);
        }
        // 倒计时副标题
        subtitleText = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_dialog_subtitle);
        // 倒计时容器
        countDownContainer = rootView.findViewById(com.hihonor.iap.core.res.R.id.countdown_container);
        // The inside and outside countdowns reuse the same child ids. Looking them up within each
        // container gives two separate sets of views, and both are updated on every tick.
        countDownInside = rootView.findViewById(com.hihonor.iap.core.res.R.id.countdown_inside);
        insideHoursText = countDownInside.findViewById(com.hihonor.iap.core.res.R.id.countDownHours);
        insideMinutesText = countDownInside.findViewById(com.hihonor.iap.core.res.R.id.countDownMinute);
        insideSecondsText = countDownInside.findViewById(com.hihonor.iap.core.res.R.id.countDownSecond);

        countDownOutside = rootView.findViewById(com.hihonor.iap.core.res.R.id.countdown_outside);
        outsideHoursText = countDownOutside.findViewById(com.hihonor.iap.core.res.R.id.countDownHours);
        outsideMinutesText = countDownOutside.findViewById(com.hihonor.iap.core.res.R.id.countDownMinute);
        outsideSecondsText = countDownOutside.findViewById(com.hihonor.iap.core.res.R.id.countDownSecond);

        // 面额
        couponAmountText = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount);
        // 货币符号
        couponCurrencyText = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount_currency);
        // 优惠券名称
        couponNameText = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_info_name);
        // 优惠券描述
        couponDescText = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_info_desc);
    }

    @Override
    public final void showCustomDialog() {
        // A dialog that is already showing is not rebuilt, which avoids stacking a second copy and
        // starting a second countdown.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (isCouponValid) {
            // 快捷支付弹窗
            if (dialogInfo.getDialogType() == RetentionStrategy.PAYMENT_RETAIN.ordinal()) {
                showQuickPayDialog(rootView);
                // Quick pay is reported to analytics as dialog type 12 and the expiry dialog as
                // type 1.
                HiAnayticsUtils.setRetentionDialogType(12);
            } else {
                // 优惠券即将过期弹窗
                showCouponDialog(rootView);
                HiAnayticsUtils.setRetentionDialogType(1);
            }
        } else {
            IapLogUtils.printlnError(TAG, "show retention dialog error");
        }
    }

    /**
     * Reacts to size or orientation changes only while the dialog is showing. Quick pay recomputes
     * button heights and stacking, and both types re-evaluate scroll support for the new screen.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (dialogInfo.getDialogType() == RetentionStrategy.PAYMENT_RETAIN.ordinal()) {
            adjustLayoutHeight();
        }
        updateScrollSupport();
    }

    /**
     * Dismissing in any way, whether by close, a channel click or code, stops the countdown so it
     * no longer writes into the discarded views.
     */
    private void onQuickPayDismiss(DialogInterface dialog) {
        // 页面销毁的时候清空资源
        stopCountDown();
    }

    /**
     * The positive button carries the payment button's text; it dismisses the dialog and passes
     * the source to callback.setPayType.
     */
    public final void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.setPayType(source);
    }

    private void onCouponDismiss(DialogInterface dialog) {
        // 页面销毁的时候清空资源
        stopCountDown();
    }

    /**
     * The negative button carries the cancel button's text; it dismisses the dialog and passes the
     * source to callback.setProductId.
     */
    public final void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.setProductId(source);
    }

    /**
     * Safe to call more than once: after the first dispose the field is null and later calls do
     * nothing. It is reached from both dismiss listeners, onError and onComplete.
     */
    public final void stopCountDown() {
        if (countDownDisposable != null) {
            IapLogUtils.printlnError(TAG, "stop count down timer");
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    public final void adjustLayoutHeight() {
        // Line counts are only known after layout, so they are read in a one-shot pre-draw
        // listener. Returning false cancels that frame so the rearranged buttons are drawn in the
        // next one.
        wechatButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                isMultiLine = wechatButton.getLineCount() > 1 || alipayButton.getLineCount() > 1;
                adjustPayButtons(isMultiLine);
                wechatButton.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // Pay buttons are 40dp high on a compact screen and 44dp otherwise.
        if (isCompactScreen()) {
            ConstraintLayout.LayoutParams wechatParams = (ConstraintLayout.LayoutParams) wechatLayout.getLayoutParams();
            wechatParams.height = context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_40_dp);
            wechatLayout.setLayoutParams(wechatParams);

            ConstraintLayout.LayoutParams alipayParams = (ConstraintLayout.LayoutParams) alipayLayout.getLayoutParams();
            alipayParams.height = context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_40_dp);
            alipayLayout.setLayoutParams(alipayParams);
        } else {
            ConstraintLayout.LayoutParams wechatParams = (ConstraintLayout.LayoutParams) wechatLayout.getLayoutParams();
            wechatParams.height = context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_44_dp);
            wechatLayout.setLayoutParams(wechatParams);

            ConstraintLayout.LayoutParams alipayParams = (ConstraintLayout.LayoutParams) alipayLayout.getLayoutParams();
            alipayParams.height = context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_44_dp);
            alipayLayout.setLayoutParams(alipayParams);
        }
    }

    /**
     * Only acts when a label wraps. It stacks the wechat button above the alipay one with a 12dp
     * gap, stretches both to the container's edges, clears alipay's start margin and gives the
     * container 32dp side margins. With single-line labels the layout's own arrangement is kept.
     */
    public final void adjustPayButtons(final boolean isMultiLine) {
        ConstraintLayout buttonContainer = rootView.findViewById(com.hihonor.iap.core.res.R.id.button_container);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(buttonContainer);
        if (isMultiLine) {
            constraintSet.connect(com.hihonor.iap.core.res.R.id.wechat, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(com.hihonor.iap.core.res.R.id.wechat, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(com.hihonor.iap.core.res.R.id.wechat, ConstraintSet.BOTTOM, com.hihonor.iap.core.res.R.id.alipay, ConstraintSet.TOP,
                    context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_12_dp));

            constraintSet.connect(com.hihonor.iap.core.res.R.id.alipay, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(com.hihonor.iap.core.res.R.id.alipay, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo(buttonContainer);
            
            ConstraintLayout.LayoutParams alipayParams = (ConstraintLayout.LayoutParams) alipayLayout.getLayoutParams();
            alipayParams.setMarginStart(0);
            alipayLayout.setLayoutParams(alipayParams);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
            layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_32_dp));
            layoutParams.setMarginStart(context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_32_dp));
            buttonContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fills the coupon views, then builds a non-cancelable dialog whose only buttons are the ones
     * in the inflated layout.
     */
    public final void showQuickPayDialog(View rootView) {
        bindCouponInfo();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context, true));
        builder.setView(rootView);

        // The wechat view shows the WXPAY entry's text. If button 0's code is not WXPAY, the two
        // texts are swapped, so a list ordered ALIPAY then WXPAY still lands on the right views.
        if (hasTwoPayTools()) {
            RetentionButton wechatButtonInfo = couponInfo.getRetentionButtonList().get(0);
            RetentionButton alipayButtonInfo = couponInfo.getRetentionButtonList().get(1);
            if (wechatButtonInfo.getButtonCode().equals(WXPAY)) {
                wechatButton.setText(wechatButtonInfo.getButtonText());
                alipayButton.setText(alipayButtonInfo.getButtonText());
            } else {
                wechatButton.setText(alipayButtonInfo.getButtonText());
                alipayButton.setText(wechatButtonInfo.getButtonText());
            }
        } else {
            // With a single pay tool, the only entry's text goes on the alipay view, since
            // inflateView hid the wechat layout in that case.
            RetentionButton alipayButtonInfo = couponInfo.getRetentionButtonList().get(0);
            alipayButton.setText(alipayButtonInfo.getButtonText());
        }
        builder.setOnDismissListener(dialog -> onQuickPayDismiss(dialog));
        dialog = builder.create();
        UiUtil.setDialogCutoutMode(dialog);

        dialog.setCancelable(false);

        // Height and scroll adjustments follow showDialog, so they hook listeners onto views and a
        // window that are now on screen.
        showDialog();

        adjustLayoutHeight();

        updateScrollSupport();
    }
    
    /**
     * Builds the expiry dialog with AlertDialog buttons: entry 0 becomes the negative button and
     * entry 1 the positive one. checkCouponInfo guarantees both exist for this dialog type.
     */
    public final void showCouponDialog(View rootView) {
        bindCouponInfo();
        AlertDialog.Builder builder = new AlertDialog.Builder(context,  UiUtil.getDialogThemeId(context, true));
        builder.setView(rootView);
        RetentionButton cancelButton = couponInfo.getRetentionButtonList().get(0);
        RetentionButton paymentButton = couponInfo.getRetentionButtonList().get(1);

        builder.setPositiveButton(paymentButton.getButtonText(), (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(cancelButton.getButtonText(), (dialog, which) -> onNegativeClick(dialog, which));

        builder.setOnDismissListener(dialog -> onCouponDismiss(dialog));
        dialog = builder.create();

        UiUtil.setDialogCutoutMode(dialog);
        // Non-cancelable, so back or an outside tap cannot close it; only one of the two buttons
        // can.
        dialog.setCancelable(false);
        showDialog();
    }
    
    /**
     * Sets the title, starts the countdown when the coupon is inside its reminder window, and
     * fills the amount, currency, name and description views.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindCouponInfo() {
        setTitleText();
        // 优惠券到期时间大于0且有将过期副标题才展示倒计时
        if (!TextUtils.isEmpty(couponInfo.getSubTitle()) && couponInfo.getExpirationTime() > 0) {
            // Seconds left until expiry. For example, with 3000 seconds left and a reminder
            // duration of 3600, 3000 < 3600, so the countdown container is shown and started. With
            // 5000 seconds left it stays in its layout default.
            long expiredTime = couponInfo.getExpirationTime() - System.currentTimeMillis()/1000;
            if (expiredTime < couponInfo.getExpirationReminderDuration()) {
                countDownContainer.setVisibility(View.VISIBLE);
                startCountDown(expiredTime);
            }
        }
        couponAmountText.setText(couponAmount);
        couponCurrencyText.setText(currencySymbol);
        couponNameText.setText(couponInfo.getCouponName());
        // An empty description hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(couponInfo.getCouponDesc())) {
            couponDescText.setText(couponInfo.getCouponDesc());
        } else {
            couponDescText.setVisibility(View.GONE);
        }
    }

    /**
     * Square-like screens and screens that need no split turn one-screen scrolling off. On split
     * screens the height is capped at 90% of the space below the status bar: for a 2000px screen
     * with a 100px bar, (2000 - 100) * 0.9 = 1710px. OneScreenScrollListener applies that cap on
     * each global layout.
     */
    public final void updateScrollSupport() {
        if (ColumnSystemUtils.isSquareLikeScreen(context)) {
            scrollView.setSupportOneScreenScroll(false);
        } else if (ColumnSystemUtils.isNeedSplitScreen(context)) {
            int screenHeight = UiUtil.getScreenWidthHeight(context)[1];
            int statusBarHeight = UiUtil.getStatusBarHeight(context);
            float ratio = 0.9f;
            int maxHeight = (int) ((screenHeight - statusBarHeight) * ratio);
            Window window = dialog.getWindow();
            if (null != window) {
                window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                        new OneScreenScrollListener(this, window, maxHeight));
            }
        } else {
            scrollView.setSupportOneScreenScroll(false);
        }
    }

    /**
     * True only in split-screen mode with a screen height under 480dp; adjustLayoutHeight then
     * uses the shorter button height.
     */
    public final boolean isCompactScreen() {
        int[] screenSize = UiUtil.getScreenWidthHeight(context);
        int heightLimit = context.getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_480_dp);
        return ColumnSystemUtils.isNeedSplitScreen(context) && screenSize[1] < heightLimit;
    }

    /**
     * Maps indexes 0, 1 and 2 to the matching array element and any other index to an empty
     * string. Callers pass only 0 to 2, after checking that the array has at least three parts.
     */
    public final String getSplitPart(String[] strings, int index) {
        switch (index) {
            case 0:
                return strings[0];
            case 1:
                return strings[1];
            case 2:
                return strings[2];
            default:
                return "";
        }
    }

    /**
     * Switches the dialog to its expired look once the countdown ends: expired title, countdown
     * and outside-mode end tip hidden, subtitle shown, and coupon text dimmed to alpha 0.38.
     */
    public final void showExpiredState() {
        // 修改标题
        titleText.setText(com.hihonor.iap.core.res.R.string.coupon_expired_title);
        // 隐藏倒计时
        countDownContainer.setVisibility(View.GONE);
        // 显示副标题
        subtitleText.setVisibility(View.VISIBLE);
        // 隐藏海外模式下的倒计时和结束提示
        countDownOutside.setVisibility(View.GONE);
        countDownEndLayout.setVisibility(View.GONE);
        // 正文内容置灰
        couponAmountText.setAlpha(0.38f);
        couponCurrencyText.setAlpha(0.38f);
        couponNameText.setAlpha(0.38f);
        couponDescText.setAlpha(0.38f);
    }

    /**
     * Highlights the text between the first "{" and the first "}" and removes every brace. For
     * "Save {20%} today", start is 5 and "}" is at 9, so end becomes 8. After the braces are
     * stripped, "Save 20% today" gets the span over 5 to 8, which is "20%".
     */
    public final void setTitleText() {
        // 标题中花括号包裹的文字高亮显示
        String title = couponInfo.getTitle();
        int highlightStart = title.indexOf("{");
        int highlightEnd = title.indexOf("}");
        // Needs at least one character between the braces; "{}", a missing brace or "}" before "{"
        // falls through and shows the title with its braces intact.
        if (highlightStart != -1 && highlightEnd != -1 && highlightEnd - 1 > highlightStart) {
            highlightEnd = highlightEnd - 1;
            int type = ContextCompat.getColor(context, R.color.magic_color_9_500);
            String replace = title.replace("{", "");
            title = replace.replace("}", "");
            String fontFamilyName =  context.getString(R.string.magic_text_font_family_medium);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(fontFamilyName,
                    Typeface.NORMAL, -1, ColorStateList.valueOf(type), null);
            SpannableString span = new SpannableString(title);
            span.setSpan(textAppearanceSpan, highlightStart, highlightEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(span);
        } else {
            titleText.setText(title);
        }
    }

    /**
     * Places the subtitle text around the countdown, then emits the remaining time once a second
     * down to zero and writes it into both view sets.
     */
    public final void startCountDown(long expiredSeconds) {
        String countDownSubTitle = couponInfo.getSubTitle();
        IapLogUtils.printlnDebug(TAG, "startCountDownTimer\uff1asubTitle = " + countDownSubTitle);

        if (!TextUtils.isEmpty(countDownSubTitle)) {
            String[] countDownText = countDownSubTitle.split("\\{countDown\\}");
            IapLogUtils.printlnDebug(TAG,
                    "startCountDownTimer\uff1acountDownText = " + Arrays.toString(countDownText));

            // "{countDown} left" splits into "" and " left", so only the end text is set. "Expires
            // in {countDown}" splits into one part, which goes before the timer. Text on both
            // sides sets both tips and picks the inside or outside layout by whether the language
            // is Chinese.
            if (countDownSubTitle.startsWith("{countDown}") && countDownText.length >= 2) {
                countDownEndText.setText(countDownText[1]);
            } else if (countDownSubTitle.endsWith("{countDown}")) {
                countDownStartText.setText(countDownText[0]);
            } else if (countDownText.length >= 2){
                countDownStartText.setText(countDownText[0]);
                countDownEndText.setText(countDownText[1]);
                countDownOutside.setVisibility(LanguageCodeUtils.isChineseLanguage() ? View.GONE : View.VISIBLE);
                countDownInside.setVisibility(LanguageCodeUtils.isChineseLanguage() ? View.VISIBLE : View.GONE);
                countDownEndLayout.setVisibility(LanguageCodeUtils.isChineseLanguage() ? View.GONE : View.VISIBLE);
            }
        }

        // Emits tick 0 right away, then one per second. take(n + 1) with the subtraction yields n,
        // n - 1, down to 0, then completes. For n = 3725 the first value is 1 hour, 125 / 60 = 2
        // minutes and 5 seconds, so "01:02:05".
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(expiredSeconds + 1)
                .map(aLong -> expiredSeconds - aLong)
                .map(aLong -> {
                    int hours = (int) (aLong / 3600);
                    int minutes = (int) ((aLong % 3600) / 60);
                    int seconds = (int) (aLong % 60);
                    // Locale.ROOT keeps the digits ASCII so that splitting on ":" always gives
                    // three two-digit parts; hours above 99 gain a third digit.
                    String countTime = String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
                    return Arrays.asList(countTime.split(":"));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<String> remainTime) {
                        insideHoursText.setText(remainTime.get(0));
                        outsideHoursText.setText(remainTime.get(0));

                        insideMinutesText.setText(remainTime.get(1));
                        outsideMinutesText.setText(remainTime.get(1));

                        insideSecondsText.setText(remainTime.get(2));
                        outsideSecondsText.setText(remainTime.get(2));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stopCountDown();
                    }

                    @Override
                    public void onComplete() {
                        // 倒计时完成，展示优惠券过期，且要重新查询优惠券
                        showExpiredState();
                        // Flags the listener for a refresh so the coupon is queried again; other
                        // callback types are left alone.
                        if (callback instanceof CouponExpiresListener) {
                            ((CouponExpiresListener) callback).needsRefresh = true;
                        }
                        stopCountDown();
                    }
                });
    }
}
