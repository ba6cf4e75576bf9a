/*
 * Decides whether a coupon-retention dialog with a countdown may be shown, builds it, and runs the
 * countdown on screen. isCustomSupported must run first: it checks the retention state, inflates
 * and binds the content view, validates the coupon data, computes countdownSeconds and sets
 * shouldShow. showCustomDialog then reads that state to show either the first dialog or the
 * second-retention dialog. The countdown is an Rx interval that updates both digit layouts and
 * switches the dialog to an expired state when it finishes; dismissing the dialog or reaching
 * ON_DESTROY stops it. Subclasses supply the content view through createContentView and the final
 * show decision through showContent.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import io.reactivex.rxjava3.core.Observer;
import autodispose2.AutoDispose;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.CouponDialogLayoutListener;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.bean.retention.CouponInflationInfo;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.inside.module.retention.listener.CouponProliferationListener;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class CouponProliferationDialog extends BaseRetentionDialog {

    private static final String TAG = "CouponProliferationDialog";

    /**
     * Obtained from the hosting context's ViewModelStore, so it is the cashier's shared model. The
     * coupon list read in isCustomSupported comes from it.
     */
    public final CashierPayViewModel payViewModel;

    /**
     * Set only in split-screen mode, to 90% of the screen height minus the status bar.
     */
    public float maxContentHeight;

    public HwScrollView scrollContainer;

    public HwTextView titleView;

    public HwTextView secondTitleView;

    public LinearLayoutCompat countdownContainer;

    public LinearLayoutCompat insideCountdownLayout;

    public LinearLayoutCompat outsideCountdownLayout;

    public LinearLayoutCompat countdownEndLayout;

    public HwTextView countdownStartTips;

    public HwTextView countdownEndText;

    public HwTextView insideHoursView;

    public HwTextView insideMinuteView;

    public HwTextView insideSecondView;

    public HwTextView outsideHoursView;

    public HwTextView outsideMinuteView;

    public HwTextView outsideSecondView;

    public CouponInflationInfo couponInflationInfo;

    public View contentView;

    public AlertDialog alertDialog;

    /**
     * Subscription of the running countdown. It is null before the countdown starts and after it
     * is disposed; every stop path checks for null and then clears it.
     */
    public Disposable countdownDisposable;

    /**
     * Set by isCustomSupported and cleared by showExpiredState. A false value makes
     * showCustomDialog do nothing and makes the negative button skip the second retention.
     */
    public boolean shouldShow;

    /**
     * Set on the first dialog's cancel and reset once the second dialog has reported its exposure,
     * so that report happens only on the cancel path.
     */
    public boolean cancelPaymentClicked = false;

    // 倒计时的总时间，单位为s
    public long countdownSeconds = -1;

    /**
     * Assigned in isCustomSupported from the context. startCountdown uses it for AutoDispose, so
     * the countdown can only start after that method has passed.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Construction time of the dialog, used by the 20-minute cutoff in isCustomSupported.
     */
    public final long createdTimeMillis = System.currentTimeMillis();

    public CouponProliferationDialog(Context context, PayServiceClient callback,
                                     DialogInfo dialogInfo, String productId) {
        super(context, callback, dialogInfo, productId);
        // The context must be a ViewModelStoreOwner, and later also a LifecycleOwner, or these
        // casts throw.
        payViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(
                CashierPayViewModel.class);
    }

    public abstract View createContentView();

    public abstract boolean showContent(DialogInfo dialogInfo);

    @Override
    public final boolean isCustomSupported() {
        // Runs the checks in order and returns false at the first one that fails. It also creates
        // and binds the content view, pushes the coupon response to the callback, and fixes
        // countdownSeconds, so it must run before showCustomDialog.
        boolean isHasCouponOrDiscount = false;
        boolean isRetainCouponFound = false;

        if (payViewModel.payDataModel.getCouponPointsData() != null) {
            // Only the first coupon that carries a retain coupon counts. If that coupon is
            // unavailable, the dialog is suppressed.
            for (CouponInfo info : payViewModel.payDataModel.getCouponPointsData().getCouponInfoList()) {
                if (info.getRetainCoupon() != null) {
                    isHasCouponOrDiscount = !info.isAvailable();
                    isRetainCouponFound = true;
                    break;
                }
            }
        }
        // 没有挽留券时以是否已展示过挽留为准
        if (!isRetainCouponFound) {
            isHasCouponOrDiscount = PaymentRetentionManager.getInstance(source).isShowed();
        }

        if (isHasCouponOrDiscount) {
            return false;
        }

        // 未展示过挽留且收银台启动已超过20分钟时不再触发优惠挽留弹窗
        boolean isEffectiveStart20Minutes =
                !PaymentRetentionManager.getInstance(source).isShowed() && createdTimeMillis > 0
                        && (System.currentTimeMillis() - createdTimeMillis) > 20 * 60 * 1000;
        if (isEffectiveStart20Minutes) {
            return false;
        }

        // The views are inflated before the data checks, so even a rejected dialog has its content
        // view bound.
        contentView = createContentView();
        bindViews();

        lifecycleOwner = (LifecycleOwner) context;
        DialogInfo currentDialogInfo = dialogInfo;
        IapLogUtils.printlnDebug(TAG, "verifyCommonData");

        if (currentDialogInfo == null || currentDialogInfo.getCouponInflationInfo() == null) {
            IapLogUtils.printlnError(TAG, "DialogInfo or CouponInflationInfo is null.");
            shouldShow = false;
            return false;
        }

        ObtainCouponAndPointResponse couponResponse =
                currentDialogInfo.getCouponInflationInfo().getCouponAndPointResponse();
        if (couponResponse == null) {
            IapLogUtils.printlnError(TAG, "CouponAndPointResponse is null.");
            shouldShow = false;
            return false;
        }

        // Hands the coupon response to the callback when the callback is a coupon-proliferation
        // listener.
        if (callback instanceof CouponProliferationListener) {
            ((CouponProliferationListener) callback).couponResponse = couponResponse;
        }

        CouponInflationInfo currentCouponInfo = currentDialogInfo.getCouponInflationInfo();
        if (TextUtils.isEmpty(currentCouponInfo.getTitle())
                || TextUtils.isEmpty(currentCouponInfo.getSubTitle())
                || TextUtils.isEmpty(currentCouponInfo.getExpirationMessage())) {
            IapLogUtils.printlnError(TAG,
                    "CouponInflationInfo title or subtitle or expirationMessage is null.");
            shouldShow = false;
            return false;
        }

        // Index 0 becomes the positive button and index 1 the negative button of the first dialog,
        // so both texts must exist.
        if (currentCouponInfo.getRetentionButtonList() == null || currentCouponInfo.getRetentionButtonList().size() < 2
                || TextUtils.isEmpty(
                currentCouponInfo.getRetentionButtonList().get(0).getButtonText())
                || TextUtils.isEmpty(
                currentCouponInfo.getRetentionButtonList().get(1).getButtonText())) {
            IapLogUtils.printlnError(TAG, "Coupon retention button is null");
            shouldShow = false;
            return false;
        }

        // The second-retention title and two button texts are read without null checks in
        // showSecondRetentionDialog and setSecondTitle, so they are required here.
        if (currentCouponInfo.getSecondRetention() == null
                || TextUtils.isEmpty(currentCouponInfo.getSecondRetention().getTitle())
                || currentCouponInfo.getSecondRetention().getRetentionButtonList() == null
                || currentCouponInfo.getSecondRetention().getRetentionButtonList().size() < 2
                || TextUtils.isEmpty(currentCouponInfo.getSecondRetention().getRetentionButtonList()
                .get(0).getButtonText())
                || TextUtils.isEmpty(currentCouponInfo.getSecondRetention().getRetentionButtonList()
                .get(1).getButtonText())) {
            IapLogUtils.printlnError(TAG, "Coupon second retention button or title is null");
            shouldShow = false;
            return false;
        }

        // 优惠倒计时过期的时长间隔，大于1分钟
        if (currentDialogInfo.getCouponInflationInfo().getExpirationReminderDuration() > 0) {
            // The expiration time is compared in seconds against the current epoch seconds.
            // Example: 30 seconds left is under 60, so the dialog is not shown.
            long expirationReminderDuration =
                    currentDialogInfo.getCouponInflationInfo().getExpirationTime()
                            - (System.currentTimeMillis() / 1000);
            IapLogUtils.printlnInfo(TAG, "timeLeft " + expirationReminderDuration);
            if (expirationReminderDuration < 60) {
                shouldShow = false;
                return false;
            }
        }


        // 计算倒计时时长，首次展示时记录起始时间
        boolean couponValid;
        couponValid = false;
        couponInflationInfo = currentDialogInfo.getCouponInflationInfo();
        if (couponInflationInfo.getExpirationReminderDuration() > 0) {
            long timeLeft = couponInflationInfo.getExpirationTime() - System.currentTimeMillis()
                    / 1000;

            // The countdown starts from the smaller of the reminder duration and the time left.
            // Example: duration 600 with 300 left gives 300.
            long startCountdownTime =
                    timeLeft >= couponInflationInfo.getExpirationReminderDuration()
                            ? couponInflationInfo.getExpirationReminderDuration()
                            : timeLeft;
            long timestamp = PaymentRetentionManager.getInstance(source).getLastTimestamp();
            // A stored value of -1 means this is the first display, so elapsedRealtime is
            // recorded. Later displays subtract the seconds elapsed since then. Example: recorded
            // at 1,000,000 ms and now 1,120,000 ms gives 300 - 120 = 180.
            if (timestamp == -1) {
                countdownSeconds = startCountdownTime;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                PaymentRetentionManager.getInstance(source).setLastTimestamp(elapsedRealtime);
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                countdownSeconds =
                        startCountdownTime - ((elapsedRealtime - timestamp) / 1000);
            }

            IapLogUtils.printlnDebug("CouponProliferationDialog", "startCountdownTime:" + countdownSeconds);
            // A value of zero or less means the reminder window has already run out. With a
            // non-positive reminder duration, couponValid stays false.
            couponValid = countdownSeconds > 0;
        }

        if (!couponValid) {
            shouldShow = false;
            return false;
        }

        // Every earlier check has passed, so the subclass makes the final decision.
        shouldShow = showContent(currentDialogInfo);
        return shouldShow;

    }

    public final void reportRetentionDialogType() {
        // Sets the analytics retention type for the second dialog. Dialog types other than 3 and 4
        // leave it unchanged.
        if (3 == dialogInfo.getDialogType()) {
            HiAnayticsUtils.setRetentionDialogType(11);
        } else if (4 == dialogInfo.getDialogType()) {
            HiAnayticsUtils.setRetentionDialogType(9);
        }
    }

    /**
     * Called when the countdown completes. It needs the first dialog to exist, because it disables
     * that dialog's positive button.
     */
    public void showExpiredState() {
        // 设置状态标志，表明弹窗不应显示
        shouldShow = false;

        // 设置倒计时开始的提示文本
        countdownStartTips.setText(couponInflationInfo.getExpirationMessage());

        // 禁用并降低确认按钮的可用性
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(0.38f);
        // Because shouldShow is now false, a negative click ends with setProductId instead of
        // opening the second retention.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        // 居中显示倒计时容器中的内容
        countdownContainer.setGravity(Gravity.CENTER);

        // 隐藏倒计时结束的布局
        countdownEndLayout.setVisibility(View.GONE);

        // 检查系统语言是否为bo语言，如果不是则更新倒计时布局的可见性
        if (!TextUtils.equals(LanguageCodeUtils.getSystemLanguageCode(), "bo")) {
            // For the "bo" language code, the current layout visibility is kept as it is.
            outsideCountdownLayout.setVisibility(View.GONE);
            insideCountdownLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The layout is recalculated only while the first dialog is visible.
        if (dialog != null && dialog.isShowing()) {
            adjustLayoutForScreen();
        }
    }

    /**
     * Square-like screens and the default case turn off one-screen scrolling. Split-screen
     * computes maxContentHeight and adds a global layout listener to the dialog window. Example:
     * height 2000 and status bar 100 give 0.9 × 1900 = 1710. It needs dialog to exist, so it is
     * called after showDialog.
     */
    public final void adjustLayoutForScreen() {
        if (ColumnSystemUtils.isSquareLikeScreen(context)) {
            scrollContainer.setSupportOneScreenScroll(false);
        } else if (ColumnSystemUtils.isNeedSplitScreen(context)) {
            maxContentHeight = 0.9f
                    * (UiUtil.getScreenWidthHeight(context)[1] - UiUtil.getStatusBarHeight(context));
            Window window = dialog.getWindow();
            ViewTreeObserver viewTreeObserver = window.getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(
                    new CouponDialogLayoutListener(this, window));
        } else {
            scrollContainer.setSupportOneScreenScroll(false);
        }
    }

    @Override
    public final void showCustomDialog() {
        // Returns without showing anything when validation failed, when either dialog is already
        // visible, or when this instance has already expired.
        if (!shouldShow) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        // Once retention has already been shown, the first dialog is skipped and the
        // second-retention dialog opens directly.
        if (PaymentRetentionManager.getInstance(source).isShowed()) {
            showSecondRetentionDialog();
            reportRetentionDialogType();
            return;
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context, true));
        builder.setView(contentView);

        builder.setPositiveButton(couponInflationInfo.getRetentionButtonList().get(0).getButtonText(),
                this::onPositiveClicked);
        builder.setNegativeButton(couponInflationInfo.getRetentionButtonList().get(1).getButtonText(),
                this::onNegativeClicked);
        // Any dismissal, including from either button, stops the countdown.
        builder.setOnDismissListener(this::disposeCountdownTimer);

        dialog = builder.create();
        // The dialog is not cancelable, so only the buttons close it.
        dialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(dialog);
        showDialog();

        // Sets the analytics type for the first dialog, using different codes from
        // reportRetentionDialogType.
        if (3 == dialogInfo.getDialogType()) {
            HiAnayticsUtils.setRetentionDialogType(10);
        } else if (4 == dialogInfo.getDialogType()) {
            HiAnayticsUtils.setRetentionDialogType(8);
        }

        // Both calls run after showDialog, because they use the dialog window and the button that
        // showExpiredState later disables.
        adjustLayoutForScreen();
        bindDialogInfo(dialogInfo);
    }

    public final void onPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // source is passed to setPayType as it stands.
        callback.setPayType(source);
    }

    public final void onSecondPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.setPayType(source);
    }

    /**
     * Reads the couponInflationInfo field, not the parameter. It starts the countdown and then
     * splits the subtitle around the {countDown} placeholder. Example: "{countDown} left" splits
     * into ["", " left"], so only the end text is shown. "Ends in {countDown}" splits into ["Ends
     * in "], since trailing empties are dropped, so it becomes the start tips. "A {countDown} B"
     * fills both.
     */
    public void bindDialogInfo(DialogInfo dialogInfo) {

        titleView.setText(couponInflationInfo.getTitle());
        long expirationReminderDuration =
                couponInflationInfo.getExpirationReminderDuration();
        if (expirationReminderDuration > 0) {
            startCountdown();
            String subTitle = couponInflationInfo.getSubTitle();
            IapLogUtils.printlnDebug(TAG, "startCountDownTimer：subTitle = " + subTitle);
            if (!TextUtils.isEmpty(subTitle)) {
                String[] countdownText = subTitle.split("\\{countDown\\}");

                IapLogUtils.printlnDebug(TAG, "startCountDownTimer：countDownText = " + Arrays.toString(countdownText));
                if (subTitle.startsWith("{countDown}") && countdownText.length >= 2) {
                    countdownEndLayout.setVisibility(View.VISIBLE);
                    countdownEndText.setText(countdownText[1]);
                } else if (subTitle.endsWith("{countDown}") && countdownText.length >= 1) {
                    countdownStartTips.setText(countdownText[0]);
                } else if (countdownText.length >= 2) {
                    countdownEndLayout.setVisibility(View.VISIBLE);
                    countdownStartTips.setText(countdownText[0]);
                    countdownEndText.setText(countdownText[1]);
                }
            }
        }
    }

    /**
     * Gives the seconds left for a given tick index.
     */
    private Long remainingTime(Long aLong) throws Throwable {
        return countdownSeconds - aLong;
    }

    public final void startCountdown() {
        // The interval emits indices 0 to countdownSeconds, so the remaining time goes from
        // countdownSeconds down to 0 and then completes. Example: 3725 formats as 01:02:05 and is
        // split into ["01", "02", "05"]. Ticks are formatted off the main thread, applied on the
        // main thread, and disposed on ON_DESTROY.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(countdownSeconds + 1)
                .map(aLong -> remainingTime(aLong)).map(time -> {
                    int hours = (int) (time / 3600);
                    int minutes = (int) ((time % 3600) / 60);
                    int seconds = (int) (time % 60);
                    String format = String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes,
                            seconds);
                    return Arrays.asList(format.split(":"));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The disposable is kept so that dismissing the dialog can stop the timer.
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull List<String> timeList) {
                        if (timeList.size() >= 3) {
                            String hours = timeList.get(0);
                            String minutes = timeList.get(1);
                            String seconds = timeList.get(2);

                            // Both the inside and outside digit sets are updated, whichever one is
                            // visible.
                            insideHoursView.setText(hours);
                            outsideHoursView.setText(hours);
                            insideMinuteView.setText(minutes);
                            outsideMinuteView.setText(minutes);
                            insideSecondView.setText(seconds);
                            outsideSecondView.setText(seconds);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (countdownDisposable != null) {
                            IapLogUtils.printlnError(TAG, "stop count down timer");
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Reached after the tick that shows 00:00:00, and switches the dialog to
                        // the expired state.
                        showExpiredState();
                        if (countdownDisposable != null) {
                            IapLogUtils.printlnError(TAG, "stop count down timer");
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                    }
                });
    }

    /**
     * Used as the dismiss listener, and does nothing if no countdown is running.
     */
    public final void disposeCountdownTimer(DialogInterface dialogInterface) {
        if (countdownDisposable != null) {
            IapLogUtils.printlnError(TAG, "stop count down timer");
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    public final void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // While the offer is still valid, cancel opens the second retention and records the click
        // for analytics. After expiry, it goes straight to setProductId.
        if (shouldShow) {
            HiAnayticsUtils.reportClickNegativeButton(
                    String.valueOf(HiAnayticsUtils.getRetentionDialogType()),
                    "Cancel Payment", "");
            cancelPaymentClicked = true;
            showSecondRetentionDialog();
        } else {
            callback.setProductId(source);
        }
    }

    /**
     * Builds a separate non-cancelable dialog from its own layout, stored in alertDialog so
     * showCustomDialog will not stack another dialog. Its buttons come from the second-retention
     * list validated in isCustomSupported.
     */
    public final void showSecondRetentionDialog() {
        IapLogUtils.printlnDebug(TAG, "showSecondRetention");
        Context context = this.context;
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context, true));

        View secondContentView =
                View.inflate(this.context, R.layout.coupon_common_again_dialog_layout, null);

        secondTitleView = secondContentView.findViewById(R.id.coupon_second_dialog_title);
        setSecondTitle();
        builder.setView(secondContentView);
        builder.setPositiveButton(
                couponInflationInfo.getSecondRetention().getRetentionButtonList().get(0).getButtonText(),
                this::onSecondPositiveClicked);
        builder.setNegativeButton(
                couponInflationInfo.getSecondRetention().getRetentionButtonList().get(1).getButtonText(),
                this::onSecondNegativeClicked);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(alertDialog);
        alertDialog.show();

        // Exposure is reported only when the dialog was reached by the cancel button. The path
        // from showCustomDialog reports the type on its own.
        if (cancelPaymentClicked) {
            reportRetentionDialogType();
            String count = String.valueOf(HiAnayticsUtils.getRetentionDialogType());
            HiAnayticsUtils.reportSecondRetentionDialogExpose(count, "");
            cancelPaymentClicked = false;
        }
    }

    public final void onSecondNegativeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.setProductId(source);
    }

    /**
     * Highlights the text between the first { and first }, and removes every brace. Example: "Get
     * {50} off" gives start 4 and end 7. The text becomes "Get 50 off" and the span covers indices
     * 4 to 6, which is "50". Missing, empty or reversed braces show the raw title.
     */
    public final void setSecondTitle() {
        String secondTitle =
                couponInflationInfo.getSecondRetention().getTitle();
        int startIndex = secondTitle.indexOf("{");
        int endIndex = secondTitle.indexOf("}");
        if (startIndex == -1 || endIndex == -1 || endIndex - 1 <= startIndex) {
            secondTitleView.setText(secondTitle);
        } else {
            int textColorPrimaryColor = ContextCompat.getColor(context,
                    com.hihonor.uikit.hwresources.R.color.magic_color_9_500);

            String formatSecondTitle =
                    secondTitle.replace("{", "").replace("}", "");
            String mediumTypefaceFamily =
                    context.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);
            TextAppearanceSpan textAppearanceSpan =
                    new TextAppearanceSpan(mediumTypefaceFamily, Typeface.NORMAL, -1,
                            ColorStateList.valueOf(textColorPrimaryColor), null);

            SpannableString spannableString = new SpannableString(formatSecondTitle);
            spannableString.setSpan(textAppearanceSpan, startIndex, endIndex - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            secondTitleView.setText(spannableString);
        }
    }

    /**
     * Reads views from contentView, so createContentView must have run. The hour, minute and
     * second views share ids across both countdown layouts, so each set is looked up inside its
     * own container.
     */
    public final void bindViews() {
        scrollContainer = contentView.findViewById(R.id.coupon_scroll_container);
        titleView = contentView.findViewById(R.id.coupon_dialog_title);
        countdownContainer = contentView.findViewById(R.id.countdown_container);
        countdownStartTips = contentView.findViewById(R.id.countDownStartTips);
        countdownEndText = contentView.findViewById(R.id.countDownEnd);
        insideCountdownLayout = contentView.findViewById(R.id.countdown_inside);
        outsideCountdownLayout = contentView.findViewById(R.id.countdown_outside);
        countdownEndLayout = contentView.findViewById(R.id.countdown_end);

        insideHoursView = insideCountdownLayout.findViewById(R.id.countDownHours);
        insideMinuteView = insideCountdownLayout.findViewById(R.id.countDownMinute);
        insideSecondView = insideCountdownLayout.findViewById(R.id.countDownSecond);

        outsideHoursView = outsideCountdownLayout.findViewById(R.id.countDownHours);
        outsideMinuteView = outsideCountdownLayout.findViewById(R.id.countDownMinute);
        outsideSecondView = outsideCountdownLayout.findViewById(R.id.countDownSecond);

        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());

        // In right-to-left locales, the coupon container is forced left-to-right.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            View couponContainer = contentView.findViewById(R.id.coupon_container);
            couponContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // 计时状态展示两组（根据是否为中文展示）
        if (LanguageCodeUtils.isChineseLanguage()) {
            insideCountdownLayout.setVisibility(View.VISIBLE);
            outsideCountdownLayout.setVisibility(View.GONE);
        } else {
            insideCountdownLayout.setVisibility(View.GONE);
            outsideCountdownLayout.setVisibility(View.VISIBLE);
        }
    }
}
