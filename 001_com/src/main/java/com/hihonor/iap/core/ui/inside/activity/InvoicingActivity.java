/*
 * Shows one invoice's details and, depending on whether the service site is China, lets the user
 * download the invoice file or open a resend screen. The detail arrives as a serialized intent
 * extra or from a network request, and is pushed into the view model's LiveData, whose observer
 * decrypts the header fields and fills the layout. On the China site a detail still in status "2"
 * is re-queried once per second until the polling predicate ends the stream. Download results
 * return through further LiveData observers that save and open the file or show a toast, and the
 * resend screen's OK result triggers a fresh detail request.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.InvoiceDetailObserver;
import com.ixdario.fido.asmapi.InvoiceDetailObserver2;
import com.ixdario.fido.asmapi.InvoiceDetailQueryFunction;
import com.ixdario.fido.asmapi.InvoiceFileUtils;
import com.ixdario.fido.asmapi.InvoicePollingPredicate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.InvoicingViewModel;
import com.hihonor.iap.core.ui.inside.OrderDetailBinding3;

import com.hihonor.iap.core.utils.AesUtil;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hniconpublictime.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * invoicing detail page
 * 发票详情页，包含我在开发票以及开发票成功的版本
 */
@NBSInstrumented
public class InvoicingActivity extends BaseDefaultDisplayIapActivity {
    /**
     * Looked up once when the class is loaded; used for the count events reported from the button
     * clicks and from the page states shown in bindInvoiceDetail.
     */
    public static final IHiAnalyticsApi hiAnalyticsApi = ServiceLocator.getDefault().get(IHiAnalyticsApi.class);

    /**
     * Decides, via isChina(country), every branch between the China download flow and the resend
     * flow in this class.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    public OrderDetailBinding3 binding;

    public InvoicingViewModel viewModel;

    /**
     * Set from the intent extra in dealIntent and overwritten by each bound detail; it is the key
     * for downloads, resend requests and polling.
     */
    public String payOrderNo;

    public String tradeStatus;

    /**
     * Kept from the last bound detail so the download handler can build the saved file's path.
     */
    public String invoiceContent;

    /**
     * Null until a detail has been bound; the analytics calls for download and make-invoice
     * results are skipped while it is null.
     */
    public Integer headerType;

    /**
     * Filled in onCreate from the environment and passed to every isChina check here.
     */
    public String country;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The blur helper is prepared before super.onCreate, ahead of the initBlurAbility override
        // that configures it.
        getBlurAbility().prepare();
        // Assigned before super.onCreate, so any of this class's overrides run during that call
        // already see the site.
        country = iapEnv.getSerCountry();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 跳转重新发送发票页面
     */

    private void changeVAT() {
        hiAnalyticsApi.reportCountFromAccount("iap_order_invoice_report_resend_button");
        // The email shown on this page is passed along with the order number and trade status;
        // request code 10001 is the one onActivityResult checks to reload the detail.
        Intent intent = new Intent(this, ResentInvoiceActivity.class);
        intent.putExtra("key_payOrderNo", payOrderNo);
        intent.putExtra("key_tradeStatus", tradeStatus);
        intent.putExtra("key_emailTv", this.binding.originalPriceText.getText().toString());
        this.startActivityForResult(intent, 10001);
    }

    /**
     * 下载发票，非中国站点则跳转重新发送发票页面
     */
    private void resendVAT() {
        // Only the China site downloads a file; every other site goes to the resend screen
        // instead.
        if (iapEnv.isChina(country)) {
            synchronized (this) {
                IapLogUtils.printlnInfo("InvoicingActivity", "click download invoice");
                // Without a network the download is not started and the no-network dialog is shown
                // instead.
                if (NetworkUtil.checkNetworkAvailable(this)) {
                    ToastUtils.showLong(this, getString(com.hihonor.iap.core.res.R.string.downloading));
                    // The outcome arrives asynchronously through invoiceUrl or invoiceError,
                    // handled by handleDownloadSuccess and handleDownloadFailure.
                    viewModel.downloadInvoice(payOrderNo);
                } else {
                    showErrorDialogNoNetWork();
                }
            }
        } else {
            changeVAT();
        }
    }

    private void handleDownloadSuccess(String s) {
        // Dismisses the long "downloading" toast shown when the download started.
        ToastUtils.cancel();
        if (headerType != null) {
            HiAnayticsUtils.reportMakeInvoiceEvent("iap_download_invoice_success", payOrderNo, headerType);
        }
        // The path is built from the invoice content and order number kept by the last
        // bindInvoiceDetail; the file is opened only when saving reports success.
        String downloadPath = InvoiceFileUtils.getInvoiceFilePath(invoiceContent, payOrderNo);
        boolean isSuccess = InvoiceFileUtils.saveInvoiceFile(s, downloadPath);
        if (isSuccess) {
            InvoiceFileUtils.openInvoiceFile(this, downloadPath);
        }
    }

    private void showErrorInfo(ErrorDataBean errorData) {
        // Shows the error description in a dialog and then clears the loading indicator.
        showDialog(errorData.desc, null);
        dismissLoading();
    }

    private void handleDownloadFailure(Integer integer) {
        // Cancels the "downloading" toast before any error toast replaces it.
        ToastUtils.cancel();
        if (headerType != null) {
            HiAnayticsUtils.reportMakeInvoiceEvent("iap_download_invoice_fail", payOrderNo, headerType);
        }
        // Each of the three codes checked here maps to its own message; any other code shows no
        // toast.
        if (integer == 80109) {
            ToastUtils.showShort(this, getString(com.hihonor.iap.core.res.R.string.network_unstable));
        } else if (integer == 1002) {
            ToastUtils.showShort(this, getString(com.hihonor.iap.core.res.R.string.server_exception));
        } else if (integer == 100024) {
            ToastUtils.showShort(this, getString(com.hihonor.iap.core.res.R.string.invoice_cannot_download));
        }
    }

    public final void requestInvoiceDetail(String payOrderNo) {
        // On the China site the detail is polled, otherwise it is fetched once.
        if (iapEnv.isChina(country)) {
            // 每秒轮询一次发票详情
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                    .flatMap(new InvoiceDetailQueryFunction(payOrderNo))
                    .takeUntil(new InvoicePollingPredicate())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InvoiceDetailObserver(viewModel));
        } else {
            HashMap<String, Object> body = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            body.put("payOrderNo", payOrderNo);
            // The non-China request carries an "invoice-key" header taken from the AES helper,
            // with the order number in the body.
            headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
            ServiceLocator.getDefault().get(IAP.class).checkInvoiceDetail(headers, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InvoiceDetailObserver2(viewModel));
        }
    }

    private void onDetailFetched(InvoiceDetailResp invoiceDetailResp) {
        // Routing the result through invoiceDetailResult makes its observer, bindInvoiceDetail,
        // redraw the page.
        viewModel.invoiceDetailResult.setValue(invoiceDetailResp);
        this.equalizeLabelWidths();
        this.dismissLoading();
    }

    @Override
    public final void dealIntent(Intent getIntent) {
        // The extra may be missing or of another type, in which case the instanceof checks below
        // treat it as absent.
        Serializable stingExtra = getIntent.getSerializableExtra("key_InvoiceDetailResp");
        payOrderNo = this.getIntent().getStringExtra("key_payOrderNo");
        tradeStatus = this.getIntent().getStringExtra("key_tradeStatus");
        // Outside China a passed-in detail is shown as is; a request is made only when no detail
        // was passed and an order number exists.
        if (!iapEnv.isChina(this.country)) {
            if (stingExtra instanceof InvoiceDetailResp) {
                InvoiceDetailResp invoiceDetailResp = (InvoiceDetailResp) stingExtra;
                viewModel.invoiceDetailResult.setValue(invoiceDetailResp);
            } else if (!TextUtils.isEmpty(payOrderNo)) {
                requestInvoiceDetail(payOrderNo);
            }
        } else {
            // On the China site nothing is requested without a passed-in detail; a detail in
            // status "2" is shown and then polled for updates.
            if (stingExtra instanceof InvoiceDetailResp) {
                InvoiceDetailResp invoiceDetailResp = (InvoiceDetailResp) stingExtra;
                viewModel.invoiceDetailResult.setValue(invoiceDetailResp);
                if ("2".equals(invoiceDetailResp.getStatus()) && !TextUtils.isEmpty(payOrderNo)) {
                    requestInvoiceDetail(payOrderNo);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initBlurAbility() {
        // The title layout and blur flag are set before the base setup runs, while the scroll view
        // is attached after it.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.contentScrollView);
    }

    @Override
    public final void initView() {
        // Must run before initLiveDataObservers and dealIntent, which both use binding and
        // viewModel.
        binding = (OrderDetailBinding3) DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_invoicing);
        viewModel = new ViewModelProvider(this).get(InvoicingViewModel.class);
    }

    @Override
    public final void initLiveDataObservers() {
        // invoiceDetailLiveData feeds onDetailFetched, which writes invoiceDetailResult, so both
        // detail sources end in bindInvoiceDetail.
        viewModel.invoiceDetailResult.observe(this, this::bindInvoiceDetail);
        viewModel.invoiceDetailLiveData.observe(this, this::onDetailFetched);
        viewModel.invoiceUrlLiveData.observe(this, this::showErrorInfo);
        viewModel.invoiceUrl.observe(this, this::handleDownloadSuccess);
        viewModel.invoiceError.observe(this, this::handleDownloadFailure);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Any exception from the base handling or the reload is logged rather than thrown.
            super.onActivityResult(requestCode, resultCode, data);
            // 10001 is the request code used by changeVAT; only an OK result from the resend
            // screen reloads the detail.
            if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
                requestInvoiceDetail(payOrderNo);
            }
        } catch (Exception e) {
            ExceptionLogger.logError(e, StringBuilderHelper.create("onActivityResult Exception: "), "InvoicingActivity");
        }
    }

    public final void bindInvoiceDetail(InvoiceDetailResp viewData) {
        // Posted so the label widths are measured after the new texts have been laid out; earlier,
        // getWidth can still report 0.
        this.binding.infoLayout.post(this::equalizeLabelWidths);
        // 解密发票抬头信息，只解密一次
        if (!viewData.isBeenDecoded()) {
            // The flag is set before decrypting, so a failure partway through is not retried for
            // this object and later binds of it skip straight to display.
            viewData.setBeenDecoded(true);
            try {
                AesUtil aesUtil = AesUtil.getInstance();
                if (!TextUtils.isEmpty(viewData.getName())) {
                    // Each non-empty field is Base64-decoded, then decrypted with the IV taken
                    // from the data's prefix and the shared AES key; empty fields stay as they
                    // are.
                    viewData.setName(aesUtil.decryptWithPrefixIv(Base64.decode(viewData.getName(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
                }
                if (!TextUtils.isEmpty(viewData.getLocation())) {
                    viewData.setLocation(aesUtil.decryptWithPrefixIv(Base64.decode(viewData.getLocation(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
                }
                if (!TextUtils.isEmpty(viewData.getEmail())) {
                    viewData.setEmail(aesUtil.decryptWithPrefixIv(Base64.decode(viewData.getEmail(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
                }
                if (!TextUtils.isEmpty(viewData.getAddress())) {
                    viewData.setAddress(aesUtil.decryptWithPrefixIv(Base64.decode(viewData.getAddress(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
                }
                if (!TextUtils.isEmpty(viewData.getTaxNumber())) {
                    viewData.setTaxNumber(aesUtil.decryptWithPrefixIv(Base64.decode(viewData.getTaxNumber(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
                }
            } catch (Exception e) {
                StringBuilder builder = StringBuilderHelper.create("decodeInfo error\uff1a ");
                IapLogUtils.printlnError("InvoicingViewModel", builder.append(e.toString()).toString());
            }
        }
        headerType = viewData.getHeaderType();

        // Header type 2 shows the name together with the tax number rows; any other value,
        // including null, shows only the single name row.
        if (headerType != null && 2 == (headerType)) {
            this.binding.fourthRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.seventhRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.sixthRelativeLayout.setVisibility(View.GONE);
            this.binding.couponTipText.setText(TextUtils.isEmpty(viewData.getName()) ? "" : viewData.getName());
            this.binding.rightText.setText(TextUtils.isEmpty(viewData.getTaxNumber()) ? "" : viewData.getTaxNumber());
        } else {
            this.binding.fourthRelativeLayout.setVisibility(View.GONE);
            this.binding.seventhRelativeLayout.setVisibility(View.GONE);
            this.binding.sixthRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.feeText.setText(TextUtils.isEmpty(viewData.getName()) ? "" : viewData.getName());
        }

        // The order number from the response replaces the one from the intent, so later downloads
        // and resends use it.
        payOrderNo = viewData.getPayOrderNo();
        this.binding.leftText.setText(payOrderNo);

        invoiceContent = viewData.getInvoiceContent();
        this.binding.discountText.setText(viewData.getOrderMoney());

        // Outside China the location and address rows are shown, with "--" when the address is
        // empty, and the action button reads "resend"; in China the content and VAT rows are shown
        // and the button reads "download".
        if (!iapEnv.isChina(country)) {
            this.binding.thirdRelativeLayout.setVisibility(View.GONE);
            this.binding.fifthRelativeLayout.setVisibility(View.GONE);
            this.binding.firstRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.secondRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.subtitleText.setText(TextUtils.isEmpty(viewData.getLocation()) ? "" : viewData.getLocation());
            this.binding.titleText.setText(TextUtils.isEmpty(viewData.getAddress()) ? "--" : viewData.getAddress());
            this.binding.cancelButton.setText(getString(com.hihonor.iap.core.res.R.string.resend_invoice));
        } else {
            this.binding.thirdRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.fifthRelativeLayout.setVisibility(View.VISIBLE);
            this.binding.firstRelativeLayout.setVisibility(View.GONE);
            this.binding.secondRelativeLayout.setVisibility(View.GONE);
            this.binding.summaryText.setText(viewData.getInvoiceContent());
            this.binding.couponAmountText.setText(getString(com.hihonor.iap.core.res.R.string.invoice_vat));
            this.binding.cancelButton.setText(getString(com.hihonor.iap.core.res.R.string.download_invoice));
        }

        this.binding.originalPriceText.setText(TextUtils.isEmpty(viewData.getEmail()) ? "" : viewData.getEmail());
        this.binding.priceText.setText(DateUtils.formatDateStampTime(this, viewData.getInvoiceTime()));
        // Status "2" shows the in-progress icon and texts and hides the footer; "3" shows the
        // completed icon and texts with the footer; any other value toasts a failure, reports it
        // on the China site and closes the page.
        if ("2".equals(viewData.getStatus())) {
            hiAnalyticsApi.reportCountFromAccount("iap_order_invoice_report_invoicing_page");
            this.binding.payButton.setBackground(UiUtil.getSvgDrawable(this, R.drawable.icsvg_public_time_bold, com.hihonor.uikit.hwresources.R.color.magic_color_quaternary));
            this.binding.couponText.setText(getString(com.hihonor.iap.core.res.R.string.statu_invoicing));
            this.binding.addressText.setText(getString(com.hihonor.iap.core.res.R.string.invoicing_tip));
            this.binding.footerLayout.setVisibility(View.GONE);
            this.binding.dateText.setText(getString(com.hihonor.iap.core.res.R.string.apply_date));
        } else if ("3".equals(viewData.getStatus())) {
            // When a header type is known, the CN site reports a make-invoice success event with
            // it; other sites only count the completion page view.
            if (ConfigUtil.isSiteTypeInCn()) {
                if (headerType != null) {
                    HiAnayticsUtils.reportMakeInvoiceEvent("iap_make_invoice_success", payOrderNo, headerType);
                }
            } else {
                hiAnalyticsApi.reportCountFromAccount("iap_order_invoice_report_completion_page");
            }
            this.binding.payButton.setBackground(UiUtil.getSvgDrawable(this, com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled, com.hihonor.uikit.hwresources.R.color.magic_color_4));
            this.binding.couponText.setText(getString(com.hihonor.iap.core.res.R.string.statu_invoiced));
            this.binding.addressText.setText(getString(com.hihonor.iap.core.res.R.string.invoiced_tip));
            this.binding.footerLayout.setVisibility(View.VISIBLE);
            this.binding.dateText.setText(getString(com.hihonor.iap.core.res.R.string.make_invoice_date));
        } else {
            ToastUtils.show(this, getString(com.hihonor.iap.core.res.R.string.invoice_failed), Toast.LENGTH_SHORT);
            if (ConfigUtil.isSiteTypeInCn()) {
                if (headerType != null) {
                    HiAnayticsUtils.reportMakeInvoiceEvent("iap_make_invoice_fail", payOrderNo, headerType);
                }
            }
            // finish() does not return early, so the title and click listener below are still set.
            finish();
        }

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.invoice_detail));
        // Replaced on every bind; the click goes through resendVAT, which picks download or resend
        // from the site.
        this.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                try {
                    resendVAT();
                } finally {
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // Back returns RESULT_OK with a "message_navigation" extra, the same as the toolbar home
        // button below.
        Intent intent = new Intent();
        intent.putExtra("message_navigation", "navigation");
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // Home is consumed here with the same result as back; the exit hook runs on both return
        // paths.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("message_navigation", "navigation");
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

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
     * Gives every label in the detail rows one common width, the widest label capped at two thirds
     * of the screen width.
     */
    public final void equalizeLabelWidths() {
        ArrayList<HwTextView> views = new ArrayList<>();

        views.add(binding.nameText);
        views.add(binding.codeText);
        views.add(binding.phoneText);
        views.add(binding.remarkText);
        views.add(binding.statusText);
        views.add(binding.typeText);
        views.add(binding.countText);
        views.add(binding.hintText);
        views.add(binding.noteText);
        views.add(binding.timeText);
        views.add(binding.dateText);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example, a 1080 px wide screen gives a cap of 720 px.
        int maxAlloy = dm.widthPixels * 2 / 3; // 指定行最大宽度为屏幕宽度的三分之二

        int maxWidth = 0;
        for (HwTextView textView : views) {
            maxWidth = Math.max(textView.getWidth(), maxWidth);
        }

        // With label widths 200, 340 and 900 on that screen, the widest is 900 and is clamped to
        // 720, so every label becomes 720 wide.
        maxWidth = Math.min(maxWidth, maxAlloy); // 宽度不超过最大宽度

        for (HwTextView textView : views) {
            textView.setWidth(maxWidth);
            // The cap is also set as each label's maximum width, so none can later grow past two
            // thirds of the screen.
            textView.setMaxWidth(maxAlloy);
        }
    }
}
