/*
 * Runs the QR-code payment page of the half-screen cashier. It draws the payment QR code from the
 * cashier business info in the activity-scoped CashierPayViewModel, arms a 15-minute expiry, and
 * has the view model poll for the payment result while the fragment is resumed. LiveData observers
 * feed results back in: a refreshed code redraws the page, a poll result opens
 * HalfPayResultActivity, and errors are mapped by code to dialogs. Expiry is tracked by a Handler
 * delay and, in parallel, by a screen-on listener that rechecks wall-clock time. Whatever the
 * result page returns is handed to the host activity, which then finishes.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.DialogHelper3;
import com.ixdario.fido.asmapi.ErrorDialogUtils;
import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.UpdateQRCodeResponse;
import com.hihonor.iap.core.bean.amount.AmountUIDataBean;
import com.hihonor.iap.core.bean.cashier.PayResultPageData;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierAmsInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.bean.retention.PayToolInfo;
import com.hihonor.iap.core.cashier.PayResultDataHandler;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.revicer.ScreenStatusListener;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.activity.HalfPayResultActivity;
import com.hihonor.iap.core.ui.inside.PayQrCodeLayoutBinding;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.AgreementPrivacyViewUtils;
import com.hihonor.iap.core.utils.BeanTransfer;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.common.model.entity.CloudPaymentResponse;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Hashtable;
import java.util.List;

@NBSInstrumented
public class QrCodeFragment extends BaseIapFragment {
    private static final String TAG = "QrCodeFragment";
    /**
     * Request code shared by both launches of the result page; onActivityResult reacts only to
     * this value.
     */
    private static final int PAY_RESULT_REQUEST_CODE = 10101;
    // validity of a QR code, in minutes
    private static final int QR_CODE_EXPIRY_TIME = 15;
    /**
     * Width and height in pixels of the locally generated QR bitmap.
     */
    private static final int QR_CODE_SIZE = 480;
    /**
     * Size in dp of each pay-method icon; showPayMethodIcons converts it to pixels.
     */
    private static final float RESOURCE_SIZE = 16.0F;
    private CashierPayViewModel viewModel;
    private PayQrCodeLayoutBinding binding;
    /**
     * Created lazily by showYesDialog on its first call and reused after that.
     */
    private AlertDialog dialog;
    /**
     * Set to true only when the user taps the expired tip, and reset to false whenever a code is
     * drawn or the fragment resumes. The unpaid-order branch of handlePayError shows its dialog
     * only while this is true.
     */
    private boolean invalidQrcode;
    /**
     * Full expiry time in ms when monitoring starts; checkQrCodeExpiry lowers it to the time still
     * left.
     */
    private long remainTime;
    private ScreenStatusListener screenStatusListener;
    /**
     * Holds the pending expiry callback. Every reschedule first clears all of its callbacks, so at
     * most one expiry task is ever queued.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The binding is attached to this inflated root; the rest of the class uses binding on the
        // assumption that this method has run.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_qr_code, container, false);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host activity there is no shared view model, so nothing is drawn or observed.
        if (getActivity() == null) {
            return;
        }
        // The view model is scoped to the activity, so flags such as isErrorDialogShowing and
        // qrCycleStartTime are shared by every fragment that asks the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
        // The QR code is drawn only when the default payment scenario equals 1. The icon, card and
        // agreement steps run for every scenario.
        if (bizInfo != null && bizInfo.getDefaultPaymentScenario() == 1) {
            showQrCode();
        }
        showPayMethodIcons();
        updateEnjoyCardUI();
        updateAgreementVisibility();

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.amountUiData.observe(getViewLifecycleOwner(), this::updateAmountUI);
        viewModel.discountedAmountData.observe(getViewLifecycleOwner(), this::setTotalAmountText);
        viewModel.couponPointsData.observe(true, getViewLifecycleOwner(), this::updateCouponPoints);

        // These four streams drive the QR flow. A new code redraws the page, a failed refresh
        // shows a dialog, a poll result opens the result page, and a poll error goes through the
        // error-code switch.
        viewModel.qrCodeUpdateSuccess.observe(getViewLifecycleOwner(), this::onQrCodeUpdated);
        viewModel.qrCodeUpdateError.observe(getViewLifecycleOwner(), this::showOrderFailure);
        viewModel.pollResultSuccess.observe(getViewLifecycleOwner(), this::openPayResultPage);
        viewModel.pollResultError.observe(getViewLifecycleOwner(), this::handlePayError);
    }

    /**
     * The enjoy card row appears only when a valid card exists and the manager's request code is
     * 1. Card type 2 picks the senior title and any other type the ordinary one. The price reads
     * as symbol, space, price; for example, "¥" and 9.9 give "¥ 9.9". shouldHidePayTool applies
     * the same card and request-code test.
     */
    private void updateEnjoyCardUI() {
        EnjoyCardManager enjoyCardManager = EnjoyCardManager.getInstance(viewModel.getTradeNo2());
        EnjoyCardInfo cardInfo = enjoyCardManager.getValidCardInfo();
        int requestCode = enjoyCardManager.getRequestCode();
        if (cardInfo != null && requestCode == 1) {
            if (cardInfo.getCardType() == 2) {
                binding.enjoyCardTitle.setText(R.string.enjoy_title_tip_senior);
            } else {
                binding.enjoyCardTitle.setText(R.string.enjoy_title_tip_ordinary);
            }
            String enjoyCardPrice =
                    viewModel.getCashierData3().getCurrencySymbol() + " " + cardInfo.getProductPrice();
            binding.enjoyCardPrice.setText(enjoyCardPrice);
            binding.enjoyCardLayout.setVisibility(View.VISIBLE);
        } else {
            binding.enjoyCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * productPriceLarge is also written by setTotalAmountText, so whichever of the two observers
     * fires last decides its text.
     */
    private void updateAmountUI(AmountUIDataBean amountUiData) {
        binding.productPriceLarge.setText(amountUiData.getDiscountedTradeAmount());
        binding.productName.setText(amountUiData.getSubject());
        binding.productPrice.setText(amountUiData.getPageAmountAndCurrencyShow());
    }

    private void setTotalAmountText(String discountedAmount) {
        binding.productPriceLarge.setText(discountedAmount);
    }

    /**
     * The discount row is shown when at least one coupon is selected or the points are non-zero.
     * An empty list with 100 points shows it; a null list with 0 points hides it.
     */
    private void updateCouponPoints(CouponPointsUIDataBean couponPointsUiData) {
        List<CouponInfo> selectedCoupons = couponPointsUiData.getSelectCouponsList();
        int selectedPoints = couponPointsUiData.getSelectPoint();
        if ((selectedCoupons != null && !selectedCoupons.isEmpty()) || selectedPoints != 0) {
            String selectedDiscountedAmount =
                    ActivityViewHelper.formatAmount(true, viewModel.getCashierData3().getCurrencySymbol(),
                            couponPointsUiData.getSelectDiscountTotalAmount());
            binding.discountPrice.setText(selectedDiscountedAmount);
            binding.discountLayout.setVisibility(View.VISIBLE);
        } else {
            binding.discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The new code and URL are saved into the cashier business info because showQrCode reads them
     * from there. The redraw then restarts the expiry timer and polling. If the business info is
     * null, the response is dropped.
     */
    private void onQrCodeUpdated(UpdateQRCodeResponse response) {
        if (viewModel.payDataModel.getCashierBizInfo() != null) {
            viewModel.payDataModel.getCashierBizInfo().setPaymentQRCode(response.getPaymentQRCode());
            viewModel.payDataModel.getCashierBizInfo().setQrCodePaymentUrl(response.getPaymentQRUrl());
            showQrCode();
        }
    }

    private void showOrderFailure(ErrorDataBean errorDataBean) {
        // Only this code has a confirm action, which starts a one-shot result query through
        // ExpiredTipSpan. Any other code gets a network-unstable dialog with no confirm listener.
        if (errorDataBean.code == 310013) {
            showErrorDialog(getString(R.string.order_status_paid_easy), this::onCouponExpiredConfirm);
            return;
        }
        showErrorDialog(getString(R.string.network_unstable), null);
    }

    /**
     * Loading is dismissed before the null check, so a null response still clears the spinner and
     * then only logs.
     */
    private void openPayResultPage(ObtainPayResultResp obtainPayResultResp) {
        dismissLoading();
        IapLogUtils.printlnDebug(TAG, "isInvalidQrcode = " + invalidQrcode);
        if (obtainPayResultResp == null) {
            IapLogUtils.printlnError(TAG, "Obtain Pay Result is null");
            return;
        }

        PayResultPageData payResultPageData = new PayResultPageData();
        // Result type "0" and the QR-pay flag are set the same way as in showPayFailedResult. This
        // path also carries the channel, product and purchase info from the poll response.
        payResultPageData.setResultType(String.valueOf(0));
        payResultPageData.setErrorCode(obtainPayResultResp.getIpsErrorCode());
        payResultPageData.setChannelCode(obtainPayResultResp.getChannelCode());
        payResultPageData.setPurchaseProductInfo(obtainPayResultResp.getProductInfo());
        payResultPageData.setPurchaseResultInfo(BeanTransfer.toPurchaseResultInfo(obtainPayResultResp));
        payResultPageData.setActualPayCashDisplay(obtainPayResultResp.getActualPayCashDisplay());
        payResultPageData.setQrCodePay(true);
        Intent intent = new Intent(getContext(), HalfPayResultActivity.class);
        PayResultDataHandler.putPayResultPageData(intent, payResultPageData);
        // The page is opened for a result so that onActivityResult can pass its outcome to the
        // host activity.
        startActivityForResult(intent, PAY_RESULT_REQUEST_CODE);
    }

    private void handlePayError(ErrorDataBean errorDataBean) {
        // Every error first hides the loading indicator and the agreement area (scroll view and
        // mask), and only then is handled by code. Codes 7, 9 and 11 are only logged.
        dismissLoading();
        binding.contentMask.setVisibility(View.GONE);
        binding.amsScrollView.setVisibility(View.GONE);
        IapLogUtils.printlnDebug(TAG, "errorDataBean.code = " + errorDataBean.code);
        switch (errorDataBean.code) {
            case 7:
            case 9:
            case 11:
                IapLogUtils.printlnWarn(TAG, "error code = " + errorDataBean.code);
                break;
            case 2:
                // For this code the object is expected to be the name of an app to install.
                // Anything else falls back to the generic payment-service message.
                if (errorDataBean.object instanceof String) {
                    String msg = getString(R.string.need_to_install, (String) errorDataBean.object);
                    showErrorDialog(msg, null);
                } else {
                    IapLogUtils.printlnError(TAG, "payment app not found error msg is null");
                    String msg = getString(R.string.error_payment_service);
                    showErrorDialog(msg, null);
                }
                break;
            case 4:
                CloudPaymentResponse cloudPaymentResponse = (CloudPaymentResponse) errorDataBean.object;
                if (cloudPaymentResponse != null) {
                    // The first response code opens the failure page with the error desc, and the
                    // second queries the pay result. Any other code shows the server message, or the
                    // generic text when that message is empty.
                    if ("CAS04VE001".equals(cloudPaymentResponse.getResponseCode())) {
                        showErrorDialog(getString(R.string.coupon_system_error),
                                (dialog, which) -> onErrorDialogConfirm(errorDataBean, dialog, which));
                    } else if ("CAS00NP002".equals(cloudPaymentResponse.getResponseCode())) {
                        showErrorDialog(getString(R.string.coupon_system_error), this::onDialogButtonClick);
                    } else {
                        String msg = TextUtils.isEmpty(cloudPaymentResponse.getErrorMsg())
                                ? getString(R.string.error_payment_service) : cloudPaymentResponse.getErrorMsg();
                        showErrorDialog(msg, null);
                    }
                } else {
                    IapLogUtils.printlnError(TAG, "ips order fail cloudPaymentResponse is null");
                    String msg = getString(R.string.error_payment_service);
                    showErrorDialog(msg, null);
                }
                break;
            case 2005:
            case 2008:
                // Codes 2005, 2008 and 2009 send the same analytics report and differ only in the
                // dialog text: expired for the first two, cancelled for the last.
                HiAnayticsUtils.reportStExpired("cashierPay", "cashier", errorDataBean.code, errorDataBean.desc);
                showErrorDialog(getString(R.string.account_expired), null);
                break;
            case 2009:
                HiAnayticsUtils.reportStExpired("cashierPay", "cashier", errorDataBean.code, errorDataBean.desc);
                showErrorDialog(getString(R.string.account_cancelled), null);
                break;
            case 310009:
                // This code switches coupons off and only informs the user. Code 310011 switches
                // them on, and its confirm opens the failure page with the coupon-verify message.
                viewModel.updateCouponSwitch(false);
                showErrorDialog(getString(R.string.coupon_system_error), null);
                break;
            case 80020:
                IapLogUtils.printlnDebug(TAG, "order state payment unpaid");
                // The unpaid dialog appears only after the user tapped the expired tip. Polls
                // started by onResume or showQrCode leave invalidQrcode false, so this code is
                // then ignored. Confirming the dialog requests a fresh QR code.
                if (invalidQrcode) {
                    showYesDialog(getActivity(), getString(R.string.qr_code_unpaid_order),
                            getString(R.string.positive), this::onUnpaidOrderConfirm, this::onUnpaidDialogCancel);
                }
                break;
            case 310011:
                viewModel.updateCouponSwitch(true);
                showErrorDialog(getString(R.string.coupon_system_error), this::onCouponVerifyFailConfirm);
                break;
            case 310013:
                showErrorDialog(getString(R.string.order_status_paid_easy), this::onOrderPaidConfirm);
                break;
            case 10600:
                // Its two listeners dismiss loading and clear isErrorDialogShowing. The flag is
                // set right after so other code sees a blocking dialog.
                ErrorDialogUtils.showRealNameDialog(getActivity(), getString(R.string.iap_failed_not_real_name),
                        getString(R.string.healthy_online_reminder), this::onLoadingDialogCancel,
                        this::onPayBlockCleared);
                viewModel.isErrorDialogShowing = true;
                break;
            case 310002:
                showErrorDialog(getString(R.string.iap_err_server_failed_later_retry), null);
                break;
            default:
                // 10601..10650 are anti-addiction and payment limit codes
                if (errorDataBean.code >= 10601 && errorDataBean.code <= 10650) {
                    IapLogUtils.printlnInfo(TAG, "iap create order anti addiction code = " + errorDataBean.code
                            + " message = " + errorDataBean.desc);
                    // The range is split further. 10601–10609 shows the anti-addiction dialog
                    // without setting the dialog flag. 10610–10611, 10612–10617 and 10618 show
                    // risk dialogs with different titles. 10619–10650 break out before the report,
                    // so 10620, for example, is only logged.
                    if (errorDataBean.code >= 10601 && errorDataBean.code <= 10609) {
                        ErrorDialogUtils.showAntiAddictionDialog(getActivity(), errorDataBean.code,
                                errorDataBean.desc);
                    } else if (errorDataBean.code == 10610 || errorDataBean.code == 10611) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), errorDataBean,
                                getString(R.string.recharge_title), this::onRechargeDialogCancel,
                                this::onChildPayDialogCancel);
                        viewModel.isErrorDialogShowing = true;
                    } else if (errorDataBean.code >= 10612 && errorDataBean.code <= 10617) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), errorDataBean,
                                getString(R.string.game_anti_addiction_title), this::onAntiAddictionCancel,
                                this::onAntiAddictionDismiss);
                        viewModel.isErrorDialogShowing = true;
                    } else if (errorDataBean.code == 10618) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), errorDataBean,
                                getString(R.string.iap_child_prohibited_pay_title), this::onChildProhibitedCancel,
                                this::onChildProhibitedDismiss);
                        viewModel.isErrorDialogShowing = true;
                    } else {
                        break;
                    }
                    // Reached only for codes 10601 to 10618.
                    HiAnayticsUtils.reportPayLimitEvent(errorDataBean.code);
                } else {
                    // Any code outside every case above waits for the network state, and
                    // handleNetworkError decides between the network dialog and the generic
                    // message.
                    viewModel.observeNetworkConnected()
                            .observe(getViewLifecycleOwner(), this::handleNetworkError);
                }
                break;
        }
    }

    /**
     * When disconnected, both buttons of the network dialog clear the dialog flag; cancel also
     * posts a refresh request. When connected, the error is treated as a payment-service failure.
     */
    private void handleNetworkError(Boolean isNetworkConnected) {
        if (!isNetworkConnected) {
            DialogHelper3.showNetworkErrorDialog(getActivity(), this::onNetworkSettingClick,
                    this::onCancelSetNetwork);
            viewModel.isErrorDialogShowing = true;
        } else {
            String msg = getString(R.string.error_payment_service);
            showErrorDialog(msg, null);
        }
    }

    /**
     * Opens the failure page with only a description, with no channel, product or purchase info.
     */
    private void showPayFailedResult(String errorDesc) {
        PayResultPageData payResultPageData = new PayResultPageData();
        payResultPageData.setResultType(String.valueOf(0));
        payResultPageData.setPayFailedDesc(errorDesc);
        payResultPageData.setQrCodePay(true);
        Intent intent = new Intent(getContext(), HalfPayResultActivity.class);
        PayResultDataHandler.putPayResultPageData(intent, payResultPageData);
        startActivityForResult(intent, PAY_RESULT_REQUEST_CODE);
    }

    /**
     * Any result from the result page is copied to the host activity, which then finishes. Results
     * with other request codes are only passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IapLogUtils.printlnDebug(TAG, "requestCode = " + requestCode);
        if (requestCode == PAY_RESULT_REQUEST_CODE && getActivity() != null) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        IapLogUtils.printlnDebug(TAG, "onHiddenChanged");
        if (!hidden) {
            // Unlike onViewCreated, this redraws the QR code without checking the payment
            // scenario. The only guard is a null business info, and a redraw restarts the expiry
            // timer and polling.
            showQrCode();
            showPayMethodIcons();
            updateEnjoyCardUI();
            updateAgreementVisibility();
        }
    }

    @Override
    public void onStop() {
        IapLogUtils.printlnDebug(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        IapLogUtils.printlnDebug(TAG, "onDestroy");
        super.onDestroy();
        // The screen listener is unregistered and pending expiry callbacks are dropped so neither
        // fires after destruction.
        stopScreenMonitor();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        IapLogUtils.printlnDebug(TAG, "onResume");
        CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
        if (bizInfo != null && bizInfo.getDefaultPaymentScenario() == 1) {
            IapLogUtils.printlnDebug(TAG, "onResume obtainQRCodePayResult");
            // Polling restarts on each resume for scenario 1, and onPause stops it, so the result
            // is polled only while the fragment is resumed.
            invalidQrcode = false;
            viewModel.startQrCodePolling(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IapLogUtils.printlnDebug(TAG, "onPause");
        viewModel.stopPoll();
    }

    /**
     * Agreement texts appear only when the view model says AMS signing is needed; otherwise both
     * the scroll view and its mask are hidden.
     */
    private void updateAgreementVisibility() {
        IapLogUtils.printlnDebug(TAG, "isAmsNeedSign() = " + viewModel.needSignAms());
        if (viewModel.needSignAms()) {
            showAgreementText();
        } else {
            binding.contentMask.setVisibility(View.GONE);
            binding.amsScrollView.setVisibility(View.GONE);
        }
    }

    private void showQrCode() {
        CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
        if (bizInfo == null) {
            return;
        }

        // The tip states the expiry in minutes, and the expired mask is hidden again when a new
        // code is drawn.
        String qrCodeTips = getString(R.string.qr_code_payment_tip, QR_CODE_EXPIRY_TIME);
        binding.qrCodeTip.setText(qrCodeTips);
        binding.qrCodeMask.setVisibility(View.GONE);
        String qrBase64Code = viewModel.payDataModel.getCashierBizInfo().getPaymentQRCode();
        String qrCodePaymentUrl = viewModel.payDataModel.getCashierBizInfo().getQrCodePaymentUrl();
        Bitmap qrCodeBitmap = null;

        // Clearing every callback first keeps an older expiry timer from firing over the new code.
        handler.removeCallbacksAndMessages(null);

        // The server image is loaded as a base64 PNG data URI. The locally encoded bitmap built
        // below is set as the placeholder for this request.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load("data:image/png;base64," + qrBase64Code);
        Resources resources = getResources();
        // the drawable shown by the image request is a QR code generated locally from the payment url
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // The encoding uses UTF-8 text, a quiet-zone margin of 2 modules and error correction
            // level L, the lowest of the four levels. It produces a 480 × 480 module matrix from
            // the payment URL.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            BitMatrix bitMatrix = new QRCodeWriter().encode(qrCodePaymentUrl, BarcodeFormat.QR_CODE,
                    QR_CODE_SIZE, QR_CODE_SIZE, hints);
            int matrixWidth = bitMatrix.getWidth();
            int[] pixels = new int[QR_CODE_SIZE * QR_CODE_SIZE];
            for (int y = 0; y < QR_CODE_SIZE; y++) {
                for (int x = 0; x < QR_CODE_SIZE; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * matrixWidth + x] = Color.BLACK;
                    } else {
                        pixels[y * QR_CODE_SIZE + x] = Color.WHITE;
                    }
                }
            }
            // ARGB_8888 bitmap filled from the pixel array with a row stride of QR_CODE_SIZE.
            Bitmap bitmap = Bitmap.createBitmap(QR_CODE_SIZE, QR_CODE_SIZE, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_CODE_SIZE, 0, 0, QR_CODE_SIZE, QR_CODE_SIZE);
            qrCodeBitmap = bitmap;
        } catch (WriterException e) {
            // the drawable is then built without a bitmap
        }
        requestBuilder.placeholder(new BitmapDrawable(resources, qrCodeBitmap))
                .into(binding.qrCode);

        // Both expiry paths are armed here: the screen-on wall-clock check and a delayed callback
        // after 15 × 60 × 1000 = 900,000 ms.
        startScreenMonitor();

        handler.postDelayed(this::onQrCodeTimeout, QR_CODE_EXPIRY_TIME * 60 * 1000L);

        HiAnayticsUtils.reportQrcodeShowEvent(viewModel.getTradeNo2());
        invalidQrcode = false;
        // The view model gets the cycle start time and polling begins with true; the expired tip
        // polls with false instead.
        viewModel.qrCycleStartTime = System.currentTimeMillis();
        viewModel.startQrCodePolling(true);
    }

    /**
     * Fires when the full delay passes without a screen-on correction; it stops monitoring and
     * switches to the expired view.
     */
    private void onQrCodeTimeout() {
        IapLogUtils.printlnDebug(TAG, "Handler postDelayed");
        stopScreenMonitor();
        showQrCodeExpired();
    }

    /**
     * startTime is captured once by the callback, so every screen-on measures from when this code
     * was drawn, not from the last wake. Any earlier listener is unregistered before a new one
     * replaces it.
     */
    private void startScreenMonitor() {
        remainTime = QR_CODE_EXPIRY_TIME * 60 * 1000L;
        long startTime = System.currentTimeMillis();
        IapLogUtils.printlnDebug(TAG, "startTime = " + startTime);
        stopScreenMonitor();
        screenStatusListener = new ScreenStatusListener(getContext());
        screenStatusListener.setScreenOnCallback(() -> checkQrCodeExpiry(startTime));
        screenStatusListener.register();
    }

    /**
     * Handler delays count uptime, which pauses while the device sleeps, so on screen-on the timer
     * is rebuilt from wall-clock time. After 10 minutes the elapsed time is 600,000 ms, and the
     * callback is reposted with 300,000 ms left. After 16 minutes, 960,000 > 900,000, so the code
     * expires at once. At exactly 900,000 the test fails and the callback is posted with a 0 ms
     * delay.
     */
    private void checkQrCodeExpiry(long startTime) {
        long endTime = System.currentTimeMillis();
        IapLogUtils.printlnDebug(TAG, "endTime = " + endTime + ", startTime = " + startTime);
        if (endTime - startTime > QR_CODE_EXPIRY_TIME * 60 * 1000L) {
            handler.removeCallbacksAndMessages(null);
            showQrCodeExpired();
        } else {
            remainTime = QR_CODE_EXPIRY_TIME * 60 * 1000L - (endTime - startTime);
            IapLogUtils.printlnDebug(TAG, "remainTime = " + remainTime);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::onQrCodeRefresh, remainTime);
        }
    }

    /**
     * Timer callback used by the screen-on path; it does the same as onQrCodeTimeout.
     */
    private void onQrCodeRefresh() {
        IapLogUtils.printlnDebug(TAG, "Handler postDelayed");
        stopScreenMonitor();
        showQrCodeExpired();
    }

    /**
     * Only unregisters; the field keeps its reference until startScreenMonitor replaces it.
     */
    private void stopScreenMonitor() {
        if (screenStatusListener != null) {
            screenStatusListener.unregister();
        }
    }

    /**
     * Polling stops first so no result arrives for the expired code. The "click here" part of the
     * tip becomes a link that queries the result once. The transparent highlight hides the tap
     * color, and LinkMovementMethod is needed for the span to receive clicks. The mask is shown
     * and, when tapped, asks the view model for a new code.
     */
    private void showQrCodeExpired() {
        IapLogUtils.printlnDebug(TAG, "invalidateQRCode");
        viewModel.stopPoll();
        String clickHere = getString(R.string.click_here);
        String description = getString(R.string.qr_code_expired, clickHere);
        SpannableStringBuilder stringBuilder =
                StringUtils.buildClickableSpan(description, clickHere, "", new ExpiredTipSpan(), null);
        binding.qrCodeTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        binding.qrCodeTip.setMovementMethod(LinkMovementMethod.getInstance());
        binding.qrCodeTip.setText(stringBuilder);
        binding.qrCodeMask.setVisibility(View.VISIBLE);
        binding.qrCodeMask.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View view) {
                viewModel.updatePaymentQRCode2();
            }
        });
        HiAnayticsUtils.reportQrcodeInvalidEvent(viewModel.getTradeNo2());
    }

    private void showPayMethodIcons() {
        if (getContext() == null) {
            return;
        }
        // Icons are drawn side by side into one bitmap, which is placed inline in the tip text.
        // With no pay tools left after filtering, the tip keeps its previous text.
        List<PayToolInfo> payToolInfoList = filterPayTools();
        if (payToolInfoList.isEmpty()) {
            return;
        }
        int resourceCount = payToolInfoList.size();
        int resourceSize = UiUtil.dip2px(getContext(), RESOURCE_SIZE);
        int margin = getResources().getDimensionPixelSize(
                com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_horizontal_small);
        // Width is icons plus one margin on each side and between them. For example, 2 tools at 48
        // px with an 8 px margin give 2 × 48 + 3 × 8 = 120 px. Only ALIPAY and WXPAY draw an icon;
        // any other tool still reserves width, leaving blank space at the right end.
        int width = resourceCount * resourceSize + (resourceCount + 1) * margin;
        int height = resourceSize;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int start = margin;
        for (PayToolInfo payToolInfo : payToolInfoList) {
            Drawable drawable = null;
            if ("ALIPAY".equals(payToolInfo.getChannelCode())) {
                drawable = getResources().getDrawable(
                        com.hihonor.it.ips.cashier.payment.R.drawable.ips_icon_alipay);
            } else if ("WXPAY".equals(payToolInfo.getChannelCode())) {
                drawable = getResources().getDrawable(
                        com.hihonor.it.ips.cashier.payment.R.drawable.ips_icon_wechat);
            }
            if (drawable != null) {
                drawable.setBounds(start, 0, start + resourceSize, resourceSize);
                drawable.draw(canvas);
                start = start + resourceSize + margin;
            }
        }

        String iconText = getString(R.string.qr_code_payment_methods);
        // The string resource must contain "%s", and the image span covers exactly those two
        // characters.
        int index = iconText.indexOf("%s");
        SpannableString spannableString = new SpannableString(iconText);
        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap, ImageSpan.ALIGN_CENTER);
        spannableString.setSpan(imageSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.payToolTip.setText(spannableString);
    }

    /**
     * Drops WeChat entries that shouldHidePayTool rejects; all other tools are kept.
     */
    private List<PayToolInfo> filterPayTools() {
        List<PayToolInfo> payToolInfoList = viewModel.buildPayToolInfoList();
        payToolInfoList.removeIf(this::shouldHidePayTool);
        return payToolInfoList;
    }

    /**
     * Only WXPAY can be hidden. It is hidden when the cashier data lacks the subscription flag or
     * forbids WeChat scanning. Otherwise it is hidden when a valid enjoy card has product type 2
     * and request code 1. With no cashier data, only the card test applies.
     */
    private boolean shouldHidePayTool(PayToolInfo payToolInfo) {
        if (!"WXPAY".equals(payToolInfo.getChannelCode())) {
            return false;
        }
        CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
        if (bizInfo != null && bizInfo.getCashierData() != null) {
            UnionNativeCashierData cashierData = bizInfo.getCashierData();
            boolean isWxSubscriptionFlag = cashierData.isWxSubscriptionFlag();
            boolean isForbiddenWxScan = cashierData.isForbiddenWxScan();
            if (!isWxSubscriptionFlag || isForbiddenWxScan) {
                return true;
            }
        }
        EnjoyCardManager enjoyCardManager = EnjoyCardManager.getInstance(viewModel.getTradeNo2());
        EnjoyCardInfo cardInfo = enjoyCardManager.getValidCardInfo();
        int requestCode = enjoyCardManager.getRequestCode();
        return cardInfo != null && cardInfo.getProductType() == 2 && requestCode == 1;
    }

    /**
     * Both agreement texts get clickable links with no tap highlight. The margin check is posted
     * so it runs after layout, when canScrollVertically reflects the new content.
     */
    private void showAgreementText() {
        if (getContext() == null) {
            return;
        }
        int color = getResources().getColor(android.R.color.transparent);
        CashierAmsInfo amsInfo = AgreementPrivacyViewUtils.getAmsTipsAndContentData(getContext());
        binding.amsTips.setHighlightColor(color);
        binding.amsTips.setMovementMethod(LinkMovementMethod.getInstance());
        binding.amsTips.setText(AgreementPrivacyViewUtils.getAmsTips(getContext(), amsInfo));
        binding.amsContent.setHighlightColor(color);
        binding.amsContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.amsContent.setText(AgreementPrivacyViewUtils.getAmsContent(getContext(), amsInfo));
        binding.amsScrollView.setVisibility(View.VISIBLE);
        binding.contentScrollView.post(this::resetBottomMargin);
    }

    /**
     * If the content can still scroll down, its bottom margin is set to zero and the fade mask is
     * shown. Otherwise the layout is left as it is.
     */
    private void resetBottomMargin() {
        if (binding.contentScrollView.canScrollVertically(1)) {
            if (binding.contentScrollView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) binding.contentScrollView.getLayoutParams();
                params.bottomMargin = 0;
                binding.contentScrollView.setLayoutParams(params);
                binding.contentMask.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onLoadingDialogCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    /**
     * This and the other dismiss and cancel callbacks below only clear isErrorDialogShowing, so
     * the view model knows no blocking dialog remains.
     */
    private void onPayBlockCleared(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Requests the result once, with false, after the user confirms the dialog.
     */
    private void onDialogButtonClick(DialogInterface dialogInterface, int i) {
        viewModel.obtainPayResultSimple(false);
    }

    private void onErrorDialogConfirm(ErrorDataBean errorDataBean, DialogInterface dialogInterface, int i) {
        showPayFailedResult(errorDataBean.desc);
    }

    private void onChildPayDialogCancel(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    private void onRechargeDialogCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    private void onAntiAddictionCancel(DialogInterface dialogInterface) {
        onLoadingDialogCancel(dialogInterface);
    }

    private void onNetworkSettingClick(View view) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Besides clearing the dialog flag, this posts the string "CashierPayFragment" to
     * refreshResult for whatever observes it.
     */
    private void onCancelSetNetwork(View view) {
        IapLogUtils.printlnDebug(TAG, "cancelSetNetwork");
        viewModel.isErrorDialogShowing = false;
        viewModel.refreshResult.postValue("CashierPayFragment");
    }

    private void onAntiAddictionDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    private void onChildProhibitedCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    private void onChildProhibitedDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * A throwaway span is built only to reuse queryPayResult. That marks the code invalid, shows
     * loading and starts a poll with false.
     */
    private void onCouponExpiredConfirm(DialogInterface dialogInterface, int i) {
        new ExpiredTipSpan().queryPayResult();
    }

    private void onCouponVerifyFailConfirm(DialogInterface dialogInterface, int i) {
        showPayFailedResult(getString(R.string.msg_coupon_verify_fail));
    }

    private void onNetworkDialogDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    private void onOrderPaidConfirm(DialogInterface dialogInterface, int i) {
        viewModel.obtainPayResultSimple(false);
    }

    private void onUnpaidOrderConfirm(View view) {
        viewModel.updatePaymentQRCode2();
    }

    private void onUnpaidDialogCancel(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Every dialog opened here sets isErrorDialogShowing, and dismissing it clears the flag
     * through onNetworkDialogDismiss. Dialogs that need a follow-up action pass a confirm
     * listener.
     */
    private void showErrorDialog(String message, DialogInterface.OnClickListener positiveListener) {
        ErrorDialogUtils.showMessageDialog(getActivity(), message, positiveListener, this::onNetworkDialogDismiss);
        viewModel.isErrorDialogShowing = true;
    }

    /**
     * The builder is configured on every call, but the dialog is created only the first time.
     * Later calls show that first dialog again, with its first message and listeners. The dialog
     * is not shown while the activity is finishing or while it is already showing. The positive
     * button calls onclick with a null View.
     */
    private void showYesDialog(Activity activity, String message, String positive,
            View.OnClickListener onclick, DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity));
        builder.setMessage(message);
        builder.setPositiveButton(positive, (dialog, which) -> {
            if (onclick != null) {
                onclick.onClick(null);
            }
        });
        builder.setOnCancelListener(onCancelListener);
        if (dialog == null) {
            dialog = builder.create();
        }
        if (!activity.isFinishing() && !dialog.isShowing()) {
            IapLogUtils.printlnDebug(TAG, "show Yes Dialog");
            UiUtil.setDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Clickable span on the expired tip; its click and onCouponExpiredConfirm both end in
     * queryPayResult.
     */
    @NBSInstrumented
    private final class ExpiredTipSpan extends ClickableSpan {

        ExpiredTipSpan() {
            super();
        }

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            queryPayResult();
            NBSActionInstrumentation.onClickEventExit();
        }

        private void queryPayResult() {
            // Setting invalidQrcode lets an unpaid-order reply from this poll open the unpaid
            // dialog.
            invalidQrcode = true;
            IapLogUtils.printlnDebug(TAG, "Click Expired Tip");
            showContentLoading(false, R.string.order_processing);
            viewModel.startQrCodePolling(false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the link in the functional blue color without the default underline.
            ds.setColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue));
            ds.setUnderlineText(false);
        }
    }
}
