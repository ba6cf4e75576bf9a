/*
 * Shows one subscription's details and drives the flow for closing it. Data comes in through
 * dealIntent, either as an agreementNo from a deep link, a parcelable extra, or the view model's
 * cached subscriptionInfo. showSubscriptionInfo draws the screen from that data. Pressing close
 * calls requestRetain, which may lead to a retention offer dialog; declining it leads to
 * showCloseDialog and then cancelSubscription. Server answers come back through the view model
 * LiveData that initLiveDataObservers routes to handler methods. SubscriptionViewModel holds the
 * shared state: subscriptionInfo, the isLoading and isRetaining flags, selectLanguage and the
 * static requestTimestamps map. That state outlives recreation, so initView can reopen a dialog
 * that was showing.
 */
package com.hihonor.iap.core.ui.inside.activity.subscription;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.CacheDisplay;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.StateViewHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.RetentionDialogFactory;
import com.ixdario.fido.asmapi.RetentionInfoObserver;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.ixdario.fido.asmapi.SubmitObserver;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.bean.subscription.CancelSubscriptionRequest;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainRequest;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainResponse;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.SubscriptionDetailBinding;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.SubscriptionUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * State that must survive recreation lives in SubscriptionViewModel; the fields below hold
 * per-instance views, dialogs and the last retention offer.
 */
@NBSInstrumented
public class SubscriptionDetailsActivity extends BaseDefaultDisplayIapActivity {

    private static final String TAG = "SubscriptionDetailsActivity";

    /**
     * Created in initView by DataBindingUtil.setContentView, so every method touching views needs
     * initView to have run first.
     */
    public SubscriptionDetailBinding binding;

    public SubscriptionViewModel mViewModel;

    /**
     * Built once by showCloseDialog and reused on later calls; onDestroy dismisses it and clears
     * it, and onSaveInstanceState reads whether it is showing.
     */
    public AlertDialog mAlertDialog;

    /**
     * Set when a retention offer arrives and cleared on retain-accept error;
     * reportCancelSubscription derives its analytics fields from it, and onRetainSuccess reads its
     * dialog type.
     */
    public PaymentRetentionInfo mPaymentRetentionInfo;
    /**
     * Set only on the extra or view-model path of dealIntent; the deep-link path returns before
     * assigning it, so it stays null there.
     */
    public SubscriptionInfoBean mSubscriptionInfo;
    /**
     * agreementNo query parameter of a deep link; stays null when the intent has none or parsing
     * throws.
     */
    public String mAgreementNo;

    /**
     * Reverts the screen to the open state with updateStatus(1), which also re-arms the close
     * button and drops this order's throttle timestamp. With no network it shows a dialog;
     * otherwise it shows a short toast.
     */
    private void showCancelFailed(ErrorDataBean error) {
        updateStatus(1);
        IapLogUtils.printlnDebug(TAG, "apply cancel subscription fail");
        if (!NetworkUtil.checkNetworkAvailable(this)) {
            showDialog(getString(R.string.network_error), null);
            return;
        }
        ToastUtils.showShort(getActivity(), getString(R.string.subscribe_close_failed));
    }

    /**
     * Positive button of the close confirmation dialog; both dialog arguments are ignored.
     */
    private void onCloseConfirmed(DialogInterface dialogInterface, int i) {
        cancelSubscription();
    }

    /**
     * Close button listener used while the status is open, wired up in showSubscriptionInfo.
     */
    private void onRetainClick(View view) {
        requestRetain();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Error code 250045 opens the non-cancelable discount-expired dialog. The network check is
     * separate, not an else branch, so both dialogs can appear for one error.
     */
    private void onRetainError(ErrorDataBean error) {
        IapLogUtils.printlnError(TAG, "accept subscription retain error " + error);
        if (error != null && error.code == 250045) {
            showDiscountExpiredDialog();
        }
        if (!NetworkUtil.checkNetworkAvailable(this)) {
            showDialog(getString(R.string.network_error), null);
        }
    }

    /**
     * Shows the retryable error view only when no subscription was loaded from the intent or view
     * model. This means a deep-link failure with nothing on screen gets a retry option.
     */
    private void onDeeplinkDetailError(ErrorDataBean error) {
        IapLogUtils.printlnError(TAG, "get Deeplink subscription detail error");
        if (mSubscriptionInfo == null) {
            showErrorDataView();
        }
    }

    /**
     * Listener set by updateStatus(1) after the status returns to open; it does the same thing as
     * onRetainClick.
     */
    private void onRetryRetainClick(View view) {
        requestRetain();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Maps a cancel type to a reason text, starting from the "other reasons" string. Positions 1
     * to 3 give manual cancel, 5 and 6 give payment failed, 8 gives change service and 9 gives
     * service off. Any other value, for example 4, 7 or 0, keeps the default.
     */
    public final String getCancelReasonText(int position) {
        String reasonTx = getResources().getString(R.string.quesionnaire_option_other_reasons);
        switch (position) {
            case 1:
            case 2:
            case 3:
                reasonTx = getResources().getString(R.string.subscribe_close_reason_manual_cancel);
                break;

            case 5:
            case 6:
                reasonTx = getResources().getString(R.string.subscribe_close_reason_payment_failed);
                break;

            case 8:
                reasonTx = getResources().getString(R.string.subscribe_close_reason_change_service);
                break;

            case 9:
                reasonTx = getResources().getString(R.string.subscribe_close_reason_service_off);
                break;
            default:
                break;
        }
        return reasonTx;
    }

    /**
     * Negative button of the close dialog: the user keeps the subscription. It reapplies the
     * chosen language and reports the leave-behind event before dismissing.
     */
    public final void onNotClosedClick(DialogInterface dialogInterface, int i) {
        onLeaveBehind();
        dialogInterface.dismiss();
    }

    /**
     * Retry callback of the error view; it does nothing when the flag is false. It reloads only
     * when a deep-link agreementNo is known, so a retry on a screen with no agreementNo leaves
     * only the loading view showing.
     */
    public final void onErrorViewRetry(View errorView, boolean showLoadingView) {
        if (!showLoadingView) {
            return;
        }
        binding.statusView.removeAllViews();
        showLoading2();
        IapLogUtils.printlnInfo(TAG, "loadData by " + "clickErrorView");

        if (!TextUtils.isEmpty(mAgreementNo)) {
            showLoading2();
            mViewModel.fetchSubscriptionByAgreementNo(mAgreementNo);
        }
    }

    /**
     * Takes the close button out of its waiting state and stores the offer for analytics and
     * onRetainSuccess. The dialog needs the agreementNo, so nothing is shown when the view model
     * has no subscription or the factory returns null.
     */
    public final void showRetentionDialog(PaymentRetentionInfo info) {
        binding.subscribeCloseButton.setWaitingEnable(false, null);
        mPaymentRetentionInfo = info;
        SubscriptionInfoBean subInfo = mViewModel.subscriptionInfo;
        if (subInfo != null) {
            CacheDisplay retentionDialogDisplay = RetentionDialogFactory.createDialog(this, info, subInfo.getAgreementNo());
            if (retentionDialogDisplay != null) {
                retentionDialogDisplay.show();
            }
        }
    }

    /**
     * Handles the detail fetched for the intent-extra path and after a discount is accepted. It
     * replaces the cached bean but redraws only the benefit row and the price, not the whole
     * screen.
     */
    public final void onDetailSuccess(SubscriptionInfoBean info) {
        IapLogUtils.printlnDebug(TAG, "get subscription detail success");
        mViewModel.subscriptionInfo = info;
        showRetainBenefit(info.getRetainBenefitDesc());
        showPrice(info);
    }

    /**
     * Stores the new benefit text on the cached bean and shows it. When the accepted offer was
     * dialog type 9 with a discount-price object, it fetches the detail again so onDetailSuccess
     * can redraw the discounted price. It reads the cached bean and the stored offer without null
     * checks, so both must already be set.
     */
    public final void onRetainSuccess(SubscriptionRetainResponse data) {
        SubscriptionInfoBean subscriptionInfo = mViewModel.subscriptionInfo;
        String retainBenefitDesc = data.getRetainBenefitDesc();
        subscriptionInfo.setRetainBenefitDesc(retainBenefitDesc);
        if (mPaymentRetentionInfo.getDialogInfo().getDialogType() == 9
                && mPaymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo() != null) {
            mViewModel.fetchSubscriptionDetail(
                    subscriptionInfo.getProductId(),
                    subscriptionInfo.getAgreementNo());
        }
        showRetainBenefit(retainBenefitDesc);
    }

    /**
     * The close succeeded, so this order's throttle timestamp is dropped from the shared map; the
     * argument is ignored.
     */
    public final void onCancelSucceed(Boolean aBoolean) {
        IapLogUtils.printlnDebug(TAG, "apply cancel subscription succeed");
        SubscriptionInfoBean subscriptionInfo = mViewModel.subscriptionInfo;
        if (subscriptionInfo != null) {
            SubscriptionViewModel.requestTimestamps.remove(subscriptionInfo.getIapOrderNo());
        }
    }

    /**
     * Both callers send the same retain event; the flag only decides whether isRetaining is raised
     * first.
     */
    public final void reportRetainAction(boolean isRetain) {
        if (isRetain) {
            // The retention listeners clear the flag when the dialog closes. initView reads it to
            // reshow the retention dialog after recreation.
            mViewModel.isRetaining = true;
        }
        reportCancelSubscription("iap_cancel_subscribe_retain");
    }

    /**
     * Drops the stored offer, so later analytics report dialog type "0", and falls back to the
     * plain close confirmation dialog.
     */
    public final void onRetainAcceptError(ErrorDataBean error) {
        binding.subscribeCloseButton.setWaitingEnable(false, null);
        mPaymentRetentionInfo = null;
        showCloseDialog();
    }

    /**
     * Deep-link result: clears any error view, caches the bean and draws the full screen, which
     * the shorter onDetailSuccess does not do.
     */
    public final void onDeeplinkDetailSuccess(SubscriptionInfoBean info) {
        IapLogUtils.printlnDebug(TAG, "get Deeplink subscription detail success");
        hideErrorView();
        mViewModel.subscriptionInfo = info;
        showRetainBenefit(info.getRetainBenefitDesc());
        showSubscriptionInfo(info);
    }

    /**
     * With no discount, only the regular price shows in the main amount field. With a discount,
     * for example discount "9.9" and price "19.9", the main field shows "9.9", the tip appears and
     * "19.9" is struck through in amountTv. If the regular price is empty it returns early,
     * leaving amountTv visible with its old text.
     */
    public final void showPrice(SubscriptionInfoBean subBean) {
        String discount = subBean.getDiscountPrice();
        if (TextUtils.isEmpty(discount)) {
            binding.amountTv.setVisibility(View.GONE);
            binding.discountTip.setVisibility(View.GONE);
            binding.discountAmountTv.setText(subBean.getPrice());
        } else {
            binding.amountTv.setVisibility(View.VISIBLE);
            binding.discountTip.setVisibility(View.VISIBLE);
            binding.discountAmountTv.setText(discount);
            String amountText = subBean.getPrice();
            if (TextUtils.isEmpty(amountText)) {
                return;
            }
            SpannableString amountStr = new SpannableString(amountText);
            // The span covers the whole price string, from 0 to its length.
            amountStr.setSpan(new StrikethroughSpan(), 0, amountText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.amountTv.setText(amountStr);
        }
    }

    /**
     * An empty or null description hides the whole benefit row instead of showing an empty label.
     */
    public final void showRetainBenefit(String retainBenefitDesc) {
        if (!TextUtils.isEmpty(retainBenefitDesc)) {
            binding.benefitText.setText(retainBenefitDesc);
            binding.benefitLayout.setVisibility(View.VISIBLE);
        } else {
            binding.benefitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every field from the bean and picks the layout from the status. A subPeriod that does
     * not parse becomes 0 through stringToInt's default.
     */
    public final void showSubscriptionInfo(SubscriptionInfoBean info) {
        hideErrorView();
        binding.viewScrollLayout.setVisibility(View.VISIBLE);
        binding.timeTv.setText(DateUtils.formatDateStampTime(this, info.getTradeTime()));
        binding.productName.setText(info.getProductName());

        String subscriptionPeriod = SubscriptionUtil.getSubscriptionPeriodTx(this,
                StringUtils.stringToInt(info.getSubPeriod(), 0), info.getSubPeriodUnit());
        binding.periodText.setText(subscriptionPeriod);

        // String.valueOf turns a null channel into "null", so the contains checks cannot throw and
        // a null channel falls through to the last branch.
        String channel = String.valueOf(info.getChannel());
        if (channel.contains("ALIPAY")) {
            binding.methodTv.setText(getResources().getString(R.string.pay_type_alipay));
            binding.serviceText.setText(String.format(Locale.ROOT,
                    getResources().getString(R.string.subscribe_service_details),
                    getString(R.string.subscribe_type_ali)));
        } else if (channel.contains("WXPAY")) {
            binding.methodTv.setText(getResources().getString(R.string.pay_type_wechat));
            binding.serviceText.setText(String.format(Locale.ROOT,
                    getResources().getString(R.string.subscribe_service_details),
                    getString(R.string.pay_type_wechat)));
        } else {
            binding.methodTv.setText(info.getChannel());
            binding.closeBtnLayout.setVisibility(View.GONE);
            getBlurAbility().setBlurEnabled(false);
        }

        // Status 1 is drawn as open, and the close button starts the retention flow. Status 2 is
        // drawn as closing with no close button and sets RESULT_OK for the caller. Any other
        // status is drawn as closed, with close time, reason and no amount.
        if (1 == info.getStatus()) {
            binding.stateTv.setText(R.string.subscribe_open);
            binding.stateTv.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_4));
            showPrice(info);
            binding.closeReasonLayout.setVisibility(View.GONE);
            binding.closeTimeLayout.setVisibility(View.GONE);
            binding.subscribeCloseButton.setOnClickListener(view -> onRetainClick(view));
            binding.subscriptionImage.setImageResource(R.mipmap.ic_subscription_open);
            showRetainBenefit(info.getRetainBenefitDesc());
        } else if (2 == info.getStatus()) {
            binding.stateTv.setText(R.string.subscribe_be_closing);
            binding.stateTv.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_warning));
            showPrice(info);
            binding.closeReasonLayout.setVisibility(View.GONE);
            binding.closeTimeLayout.setVisibility(View.GONE);
            binding.closeBtnLayout.setVisibility(View.GONE);
            binding.subscriptionImage.setImageResource(R.mipmap.ic_subscription_open);
            setResult(Activity.RESULT_OK);
        } else {
            binding.closeBtnLayout.setVisibility(View.GONE);
            binding.stateTv.setText(R.string.subscribe_close);
            binding.closeTimeTv.setText(DateUtils.formatDateStampTime(this, info.getCancelTime()));
            binding.closeReasonTv.setText(getCancelReasonText(info.getCancelType()));
            binding.amountLayout.setVisibility(View.GONE);
            binding.subscriptionImage.setImageResource(R.mipmap.ic_subscription_close);
        }
    }

    /**
     * Replaces the status view's content with a loading view and shows it; callers clear old
     * children first when needed.
     */
    public final void showLoading2() {
        StateViewHelper.showLoadingView(this, binding.statusView);
        binding.statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Updates both the screen and the cached bean, so a recreated screen sees the same status.
     * State 1 re-arms the close button and removes the order's timestamp. State 2 hides the button
     * and benefit, sets RESULT_OK and records the first request time; putting it only when absent
     * keeps the earliest time. Other values change nothing.
     */
    public final void updateStatus(int state) {
        if (1 == state) {
            binding.stateTv.setText(R.string.subscribe_open);
            binding.stateTv.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_4));
            binding.closeBtnLayout.setVisibility(View.VISIBLE);
            binding.subscribeCloseButton.setEnabled(true);
            binding.subscribeCloseButton.setOnClickListener(view -> onRetryRetainClick(view));
            SubscriptionInfoBean subInfo = mViewModel.subscriptionInfo;
            if (subInfo != null) {
                subInfo.setStatus(state);
            }
            SubscriptionInfoBean subInfo2 = mViewModel.subscriptionInfo;
            if (subInfo2 != null) {
                SubscriptionViewModel.requestTimestamps.remove(subInfo2.getIapOrderNo());
            }

        } else if (2 == state) {
            binding.stateTv.setText(R.string.subscribe_be_closing);
            binding.stateTv.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_warning));
            binding.benefitLayout.setVisibility(View.GONE);
            binding.closeBtnLayout.setVisibility(View.GONE);
            binding.subscribeCloseButton.setEnabled(false);
            setResult(Activity.RESULT_OK);

            SubscriptionInfoBean subInfo = mViewModel.subscriptionInfo;
            if (subInfo != null) {
                subInfo.setStatus(state);
            }
            SubscriptionInfoBean subInfo2 = mViewModel.subscriptionInfo;
            if (subInfo2 != null) {
                // This timestamp is what isRequestThrottled in dealIntent checks to show an order
                // still reported as open as closing.
                if (!SubscriptionViewModel.requestTimestamps.containsKey(subInfo2.getIapOrderNo())) {
                    SubscriptionViewModel.requestTimestamps.put(subInfo2.getIapOrderNo(), System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Puts the button into its waiting state, keeping its current label, before the async
     * retention query. The view model is handed to RetentionInfoObserver, and results reach the
     * screen through the LiveData registered in initLiveDataObservers. With no cached bean nothing
     * is sent.
     */
    public final void requestRetain() {
        binding.subscribeCloseButton.setWaitingEnable(true, binding.subscribeCloseButton.getText().toString());
        SubscriptionInfoBean subInfo = mViewModel.subscriptionInfo;
        if (subInfo != null) {
            String agreementNo = subInfo.getAgreementNo();
            SubscriptionRetainRequest request = new SubscriptionRetainRequest();
            request.setAgreementNo(agreementNo);
            HashMap<String, String> headers = new HashMap<>();
            // The network call runs on the io scheduler and its result is observed on the main
            // thread, so the handlers may touch views.
            ServiceLocator.getDefault().getOrNull(IAP.class).queryRetainByAgreementNo(headers, request)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RetentionInfoObserver(mViewModel));
        }
    }

    /**
     * Sends the retain analytics event without raising isRetaining, then shows the confirmation
     * dialog. Because the dialog is created only once, the listeners from the first builder stay
     * in use on later calls.
     */
    public final void showCloseDialog() {
        reportRetainAction(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, UiUtil.getDialogThemeId(this));
        builder.setNegativeButton(R.string.subscribe_not_closed, (dialog, which) -> onNotClosedClick(dialog, which));
        builder.setPositiveButton(R.string.subscribe_close_btn, (dialog, which) -> onCloseConfirmed(dialog, which));
        builder.setMessage(getResources().getString(R.string.subscribe_close_title));

        if (mAlertDialog == null) {
            mAlertDialog = builder.create();
        }
        mAlertDialog.show();

        // Button colors are set after show, because AlertDialog creates its buttons only when it
        // is shown.
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, com.hihonor.uikit.hwresources.R.color.magic_functional_red));

        if (DeviceUtil.isHigherThanMagicUI9()) {
            mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(this,
                            com.hihonor.uikit.hwresources.R.color.magic_dialog_alert_button_text));
        }
    }

    /**
     * Order of precedence: a deep link with a non-empty agreementNo loads by agreementNo and
     * returns. Otherwise a bean already cached in the view model is reused, for example after
     * recreation, with no new fetch. Otherwise the parcelable extra is used and a detail fetch
     * starts. A null intent finishes the activity.
     */
    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        if (intent == null) {
            IapLogUtils.printlnDebug(TAG, "intent is null");
            finish();
            return;
        }

        // 获取deep link
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Query parsing errors are only logged, leaving mAgreementNo null so the code
                // falls through to the extra path.
                try {
                    mAgreementNo = uri.getQueryParameter("agreementNo");
                } catch (UnsupportedOperationException error) {
                    IapLogUtils.printlnError(TAG, "UnsupportedOperationException.");
                } catch (Exception e) {
                    IapLogUtils.printlnError(TAG, "Exception.");
                }
                IapLogUtils.printlnDebug(TAG, StringBuilderHelper.create("agreementNo= ").append(mAgreementNo).toString());
                if (!TextUtils.isEmpty(mAgreementNo)) {
                    // 由agreementNo获取订阅详情
                    showLoading2();
                    mViewModel.fetchSubscriptionByAgreementNo(mAgreementNo);
                    return;
                }
            }
        }

        // 获取数据
        SubscriptionInfoBean subscriptionInfoBean = null;
        if (mViewModel.subscriptionInfo != null) {
            IapLogUtils.printlnDebug(TAG, "reset subscriptionInfoBean");
            mSubscriptionInfo = mViewModel.subscriptionInfo;
            subscriptionInfoBean = mSubscriptionInfo;
        } else {
            subscriptionInfoBean = intent.getParcelableExtra("subscriptionOrderInfo");
            if (subscriptionInfoBean != null) {
                IapLogUtils.printlnDebug(TAG, "get Parcelable Extra subscriptionInfoBean");
                mSubscriptionInfo = subscriptionInfoBean;

                // An order the extra still reports as open is shown as closing when a close
                // request for it was recorded and isRequestThrottled reports it throttled.
                if (mSubscriptionInfo.getStatus() == 1
                        && SubscriptionViewModel.isRequestThrottled(mSubscriptionInfo.getIapOrderNo())) {
                    mSubscriptionInfo.setStatus(2);
                }
                mViewModel.subscriptionInfo = subscriptionInfoBean;
                mViewModel.fetchSubscriptionDetail(subscriptionInfoBean.getProductId(), subscriptionInfoBean.getAgreementNo());
            }
        }

        // When there is neither a deep link nor an extra, nothing is drawn and the screen stays
        // empty.
        if (subscriptionInfoBean != null) {
            showSubscriptionInfo(subscriptionInfoBean);
        }
    }

    /**
     * Passes each touch to the gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, only by its button. It is
     * skipped if the activity is finishing.
     */
    public final void showDiscountExpiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, UiUtil.getDialogThemeId(this));
        builder.setMessage(getString(R.string.sub_discount_expired_tip));
        builder.setPositiveButton(getString(R.string.healthy_online_i_see), null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!dialog.isShowing() && !this.isFinishing()) {
            UiUtil.setDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Clears the status view, adds an error view with a retry listener and hides the scroll
     * content so only the error shows.
     */
    public final void showErrorDataView() {
        IapLogUtils.printlnDebug(TAG, "showErrorDataView");
        binding.statusView.removeAllViews();
        StateViewHelper.ErrorView callback = StateViewHelper.createErrorView(this, binding.statusView);
        binding.scrollView.setVisibility(View.GONE);
        binding.statusView.setVisibility(View.VISIBLE);
        binding.statusView.setClickable(true);
        callback.setOnRetryListener((view, canRetry) -> onErrorViewRetry(view, canRetry));
    }

    @Override
    public final int getAppBarBgColorResId() {
        return com.hihonor.uikit.hwresources.R.color.magic_color_bg;
    }

    /**
     * Reverses showErrorDataView: empties and hides the status view and shows the scroll content
     * again.
     */
    public final void hideErrorView() {
        binding.statusView.removeAllViews();
        binding.statusView.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The title layout and blur flag are set before super.initBlurAbility, and the scroll view is
     * attached after it.
     */
    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayout(com.hihonor.iap.core.ui.inside.R.id.title_layout,
                com.hihonor.uikit.hwresources.R.color.magic_color_bg);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    /**
     * Maps each view model LiveData to its handler. Registering with this as the lifecycle owner
     * means callbacks arrive only while the activity is active. A subscription detail error is
     * only logged.
     */
    @Override
    public final void initLiveDataObservers() {
        mViewModel.acceptSuccess.observe(this, aBoolean -> onCancelSucceed(aBoolean));
        mViewModel.paymentRetentionError.observe(this, error -> showCancelFailed(error));
        mViewModel.paymentRetentionData.observe(this, info -> showRetentionDialog(info));
        mViewModel.retainAcceptError.observe(this, error -> onRetainAcceptError(error));
        mViewModel.retainAcceptData.observe(this, data -> onRetainSuccess(data));
        mViewModel.retainAcceptFailure.observe(this, error -> onRetainError(error));
        mViewModel.subscriptionDetailData.observe(this, info -> onDetailSuccess(info));
        mViewModel.subscriptionDetailError.observe(this, error -> IapLogUtils.printlnError(TAG, "get subscription detail error"));
        mViewModel.subscriptionDetailLive.observe(this, info -> onDeeplinkDetailSuccess(info));
        mViewModel.detailFailure.observe(this, error -> onDeeplinkDetailError(error));
    }

    /**
     * Binds the layout, gets the view model and reopens a dialog that was showing before
     * recreation. isLoading, saved in onSaveInstanceState, reopens the close dialog and takes
     * priority. isRetaining rebuilds the retention dialog from the last paymentRetentionData
     * value.
     */
    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_service_details);
        mViewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        setTitleBar(getString(R.string.subscribe_details));

        if (mViewModel.isLoading) {
            showCloseDialog();
        } else if (mViewModel.isRetaining) {
            PaymentRetentionInfo data = mViewModel.paymentRetentionData.getValue();
            SubscriptionInfoBean info = mViewModel.subscriptionInfo;
            if (info != null) {
                CacheDisplay retentionDialogDisplay = RetentionDialogFactory.createDialog(this, data, info.getAgreementNo());
                if (retentionDialogDisplay != null) {
                    retentionDialogDisplay.show();
                }
            }
        }

        // Sizes every label column to the widest visible label, capped at 40% of the content
        // width. For example, at a width of 1000 px the cap is 400. A widest label of 250 px sets
        // every label to 250 with a maximum of 400, and 520 px is cut down to 400. Widths are
        // measured with stateLabel's text size.
        List<HwTextView> textViewList = new ArrayList<>();
        textViewList.add(binding.stateLabel);
        textViewList.add(binding.timeLabel);
        textViewList.add(binding.amountTitle);
        textViewList.add(binding.closeTimeTitle);
        textViewList.add(binding.closeReasonTitle);
        textViewList.add(binding.serviceLabel);
        textViewList.add(binding.methodLabel);
        Paint paint = new Paint();
        paint.setTextSize(binding.stateLabel.getTextSize());
        float maxlabelTxtWidth = paint.measureText(binding.stateLabel.getText().toString());

        for (HwTextView textView : textViewList) {
            if (textView.getVisibility() == View.VISIBLE) {
                float txtWidth = paint.measureText(textView.getText().toString());
                maxlabelTxtWidth = Math.max(txtWidth, maxlabelTxtWidth);
            }
        }

        // The width is usually 0 here because layout has not run yet, which is why the
        // column-system suggestion is used.
        int wrapWidth = binding.viewScrollLayout.getWidth();
        if (wrapWidth == 0) {
            // 如果尺寸尚未计算出来，根据列宽设置指南计算建议尺寸
            wrapWidth = HwColumnSystem.getSuggestWidth(this, 0);
        }
        //隐藏过长的左侧Label，显示右侧内容，Label宽度限制在布局的40%
        int wrapwidth_limit = (int) (wrapWidth * 0.4F);
        int wrapwidth_prefer_result = (int) maxlabelTxtWidth > wrapwidth_limit
                ? wrapwidth_limit
                : (int) maxlabelTxtWidth;
        for (HwTextView textView : textViewList) {
            textView.setWidth(wrapwidth_prefer_result);
            textView.setMaxWidth(wrapwidth_limit);
        }
        // The first run stores the system language. Later runs reapply a language that differs
        // from the system one, so the chosen language stays after recreation.
        String systemLanguageCode = LanguageCodeUtils.getSystemLanguageCode();
        if (TextUtils.isEmpty(mViewModel.selectLanguage)) {
            mViewModel.selectLanguage = systemLanguageCode;
        }
        if (!TextUtils.equals(mViewModel.selectLanguage, LanguageCodeUtils.getSystemLanguageCode())) {
            applyLanguage(mViewModel.selectLanguage);
        }
    }

    /**
     * blur prepare is called before super.onCreate; the instrumentation begin and end calls wrap
     * the whole creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A close dialog still showing is dismissed and cleared so it does not outlast the activity's
     * window.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            IapLogUtils.printlnDebug(TAG, "mAlertDialog dismiss");
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only wraps super with restart instrumentation calls.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Records whether the close dialog is showing before state is saved, so initView can reopen it
     * in the recreated activity.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        mViewModel.isLoading = mAlertDialog != null && mAlertDialog.isShowing();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Reapplies the chosen language and reports that the user kept the subscription.
     */
    public final void onLeaveBehind() {
        applyLanguage(mViewModel.selectLanguage);
        reportCancelSubscription("iap_cancel_subscribe_leave_behind");
    }

    /**
     * Builds analytics fields from the stored offer, defaulting to type "0" with empty strategy
     * and response. Dialog type 6 with picture card info reports "1", type 7 with gift days
     * reports "2", and type 9 with a discount price reports "3". Each reports the strategyId; only
     * type 9 also sets a response, "1" when its retain status is true.
     */
    public final void reportCancelSubscription(String eventId) {
        String retainResp = "";
        String dialogTypeBtnShown = "";
        String dialogType = "0";
        if (mPaymentRetentionInfo != null && mPaymentRetentionInfo.getDialogInfo() != null) {
            if (mPaymentRetentionInfo.getDialogInfo().getDialogType() == 6 && mPaymentRetentionInfo.getDialogInfo().getPictureRetentionCardInfo() != null) {
                dialogType = "1";
                dialogTypeBtnShown = mPaymentRetentionInfo.getDialogInfo().getPictureRetentionCardInfo().getStrategyId();
            } else if (mPaymentRetentionInfo.getDialogInfo().getDialogType() == 7 && mPaymentRetentionInfo.getDialogInfo().getSubscriptionRetainGiftDaysVo() != null) {
                dialogType = "2";
                dialogTypeBtnShown = mPaymentRetentionInfo.getDialogInfo().getSubscriptionRetainGiftDaysVo().getStrategyId();

            } else if (mPaymentRetentionInfo.getDialogInfo().getDialogType() == 9 && mPaymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo() != null) {
                dialogType = "3";
                retainResp = mPaymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo().getRetainStatus() ? "1" : "";
                dialogTypeBtnShown = mPaymentRetentionInfo.getDialogInfo().getSubscriptionRetainDiscountPriceVo().getStrategyId();
            }
        }
        HiAnayticsUtils.reportCancelSubscription(eventId, dialogType, dialogTypeBtnShown, retainResp);
    }

    public final void applyLanguage(String language) {
        if (!TextUtils.isEmpty(language)) {
            LanguageCodeUtils.setShowLanguage(this, language);
        }
    }

    /**
     * Reports the close event and reapplies the language, then checks the network. With a cached
     * bean it shows a toast and switches to closing with updateStatus(2) before sending the
     * request, so the throttle timestamp exists even while the request is running. The request
     * uses cancel type 1 with the bean's agreement and order numbers. With no network only the
     * error dialog is shown, and the status is not changed.
     */
    public final void cancelSubscription() {
        reportCancelSubscription("iap_cancel_subscribe_close");
        applyLanguage(mViewModel.selectLanguage);
        if (NetworkUtil.checkNetworkAvailable(this)) {
            SubscriptionInfoBean info = mViewModel.subscriptionInfo;
            if (info != null) {
                ToastUtils.showShort(this, getString(R.string.be_close));
                updateStatus(2);
                CancelSubscriptionRequest request = new CancelSubscriptionRequest();
                request.setCancelType(1);
                request.setAgreementNo(info.getAgreementNo());
                request.setIapOrderNo(info.getIapOrderNo());
                HashMap<String, String> headers = new HashMap<>();
                // The response goes to SubmitObserver with the view model; the screen reacts
                // through acceptSuccess, which onCancelSucceed handles.
                ServiceLocator.getDefault().getOrNull(IAP.class).cancelSubscriptionProductFromIAP(headers, request)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitObserver(mViewModel));
            } else {
                IapLogUtils.printlnError(TAG, "error vm subBean is null");
            }
        } else {
            showDialog(getString(R.string.network_error), null);
        }
    }
}
