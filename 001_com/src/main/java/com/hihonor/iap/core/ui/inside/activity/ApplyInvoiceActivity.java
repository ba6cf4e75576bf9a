/*
 * Collects invoice details for one paid order and submits them, choosing between two flows by the
 * site type read once in onCreate. On China sites the user picks an individual or enterprise
 * header, by radio group or by sub-tabs, which swaps two ApplyInvoiceFragment instances in one
 * container; a submit then goes through a confirmation dialog to makeInvoice2C, and results come
 * back through viewModel.pendingOptional or submitError. Elsewhere a single fragment is used,
 * saved invoice info is fetched on entry to prefill the form through secondaryOptional, and a
 * submit encrypts the fields and calls makeInvoice, with invoiceResult opening the invoicing page.
 * The form contents live in viewModel.signData, which both flows read at submit time and which
 * also sets whether the confirm button is enabled. headerType is saved and restored across
 * recreation so the same header is selected again.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.InvoiceObserver;
import com.ixdario.fido.asmapi.InvoiceDialogHelper;
import com.ixdario.fido.asmapi.MakeInvoice2CObserver;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.InvoiceData;
import com.ixdario.fido.asmapi.InvoiceObserver2;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.bean.MakeInvoiceReq;
import com.hihonor.iap.core.bean.MakeInvoiceResp;
import com.hihonor.iap.core.bean.invoice.InvoiceSubmitInfo;
import com.hihonor.iap.core.bean.invoice.MakeInvoice2CResp;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.fragment.ApplyInvoiceFragment;
import com.hihonor.iap.core.ui.inside.PaymentDialogBinding;
import com.hihonor.iap.core.ui.inside.ApplyInvoiceViewModel;
import com.hihonor.iap.core.utils.AesUtil;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.hwsubtab.widget.HwSubTab;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwsubtab.widget.HwSubTabWidget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ApplyInvoiceActivity extends BaseDefaultDisplayIapActivity {
    /**
     * Fetched once when the class loads and shared by all instances; used for the page-view count
     * and the submit-button count.
     */
    public static final IHiAnalyticsApi analyticsApi =
            ServiceLocator.getDefault().get(IHiAnalyticsApi.class);

    /**
     * Assigned in initView; most methods below dereference it, so they can only run after
     * initView.
     */
    public PaymentDialogBinding binding;

    public ApplyInvoiceViewModel viewModel;

    private static final String FRAGMENT_TAG_INDIVIDUAL = "tag_individual";

    private static final String FRAGMENT_TAG_ENTERPRISE = "tag_enterprise";

    private static final String TAG = "ApplyInvoiceActivity";

    private static final int HEADER_TYPE_INDIVIDUAL = 1;

    private static final int HEADER_TYPE_ENTERPRISE = 2;

    /**
     * Created or recovered by tag in initFragment; on non-China sites it is the only fragment and
     * is registered under the class's simple name instead of tag_individual.
     */
    public ApplyInvoiceFragment individualFragment;

    /**
     * On China sites this is created but not added to the container until the first switch to the
     * enterprise header.
     */
    public ApplyInvoiceFragment enterpriseFragment;

    /**
     * Read before super.onCreate runs, so every later callback sees the final value; it selects
     * the layout pieces, the observers and the submit path.
     */
    public boolean isChinaSite;

    /**
     * Holds HEADER_TYPE_INDIVIDUAL (1) or HEADER_TYPE_ENTERPRISE (2); it is sent to the server as
     * headerType, passed to analytics and decides which fields updateSubmitButton requires.
     */
    public int headerType = HEADER_TYPE_INDIVIDUAL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The begin and end instrumentation calls bracket the lifecycle body; the same pairing
        // recurs in onRestart, onStart and onResume, so new work belongs between them.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().prepare();
        isChinaSite = ConfigUtil.isSiteTypeInCn();
        // Restored before super.onCreate so the header selector built later in initView checks the
        // saved tab rather than the default.
        if (null != savedInstanceState) {
            headerType = savedInstanceState.getInt("key_header_type");
        }
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_apply_invoice);
        viewModel = new ViewModelProvider(this).get(ApplyInvoiceViewModel.class);
        setTitleBar(getString(R.string.apply_invoice));
        setupOkIcon();
        // On China sites the header selector is a radio group on devices that pass the DeviceUtil
        // version check and sub-tabs otherwise; other sites show no header selector.
        if (isChinaSite) {
            if (DeviceUtil.isHigherThanMagicUI9()) {
                setupHeaderRadioGroup();
            } else {
                setupSubTabs();
            }
        }
        initFragment();
        // Posted so it runs after the first layout pass; before layout getWidth returns 0 and
        // every text view would be set to width 0.
        binding.getRoot().post(this::alignTextViewWidths);

        binding.confirmButton.setOnClickListener(
                view -> onSubmitClicked(view));

        getWindow().setBackgroundDrawable(null);
        analyticsApi.reportCountFromAccount("iap_order_invoice_report_request_page");
    }

    @Override
    public final void initLiveDataObservers() {
        // Only the LiveData of the active flow is observed, so results of the other flow's
        // requests never reach this screen.
        if (isChinaSite) {
            viewModel.pendingOptional.observe(this, makeInvoice2CResp -> handleInvoiceResult(makeInvoice2CResp));
            viewModel.submitError.observe(this, errorData -> handleSubmitError(errorData));
        } else {
            viewModel.invoiceResult.observe(this, resp -> openInvoicingPage(resp));
            viewModel.invoiceOptional.observe(this, errorData -> showSubmitFailure(errorData));
            viewModel.secondaryOptional.observe(this, request -> fillFormFromRequest(request));
            viewModel.applyError.observe(this, errorData -> showErrorDialog(errorData));
        }
        // Observed in both flows; every form change recomputes whether the confirm button is
        // enabled.
        viewModel.signData.observe(this, data -> updateSubmitButton(data));
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // The extra from the intent wins and is pushed into the ViewModel; otherwise the value the
        // ViewModel already holds is used, which survives configuration changes because the
        // ViewModel outlives the activity instance.
        Serializable dataParam = intent.getSerializableExtra("key_CheckData");
        CheckData data;
        if (dataParam instanceof CheckData) {
            data = (CheckData) dataParam;
            viewModel.checkData.setValue(data);
        } else if (getCheckData() != null) {
            data = getCheckData();
        } else {
            data = null;
        }
        // The order number and trade amount are shown in cancelText and titleText; without any
        // CheckData the screen cannot work, so it logs and finishes.
        if (data != null) {
            binding.cancelText.setText(data.getPayOrderNo());
            binding.titleText.setText(data.getTradeAmount());
            // The saved invoice info is fetched only when secondaryOptional has no value yet, so a
            // recreated activity that already received it does not request it again.
            if (!isChinaSite && viewModel.secondaryOptional.getValue() == null) {
                String payOrderNo = data.getPayOrderNo();
                HashMap<String, String> headers = new HashMap<>();
                HashMap<String, Object> params = new HashMap<>();
                params.put("payOrderNo", payOrderNo);
                headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
                // The request runs on the IO scheduler and the observer is called on the main
                // thread, so it may touch LiveData and views.
                ServiceLocator.getDefault().get(IAP.class).getInvoiceInfo(headers, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new InvoiceObserver2(viewModel));
            }
        } else {
            IapLogUtils.printlnError(TAG, "deal Intent check data param is null");
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the same key that onCreate reads back.
        outState.putInt("key_header_type", headerType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void initBlurAbility() {
        // The title layout id and the enabled flag are set before the base initialization, and the
        // scroll view is attached only afterwards.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.adapt_title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.leftLayout);
    }

    /**
     * Inflates the menu ViewStub, which works once per content view, so this must not run twice on
     * the same layout; on non-China sites no icon is shown at all.
     */
    public final void setupOkIcon() {
        if (isChinaSite) {
            ViewStub viewStub = findViewById(com.hihonor.iap.core.ui.inside.R.id.custom_menu_container);
            View inflate = viewStub.inflate();
            HwImageView icon = inflate.findViewById(
                    com.hihonor.uikit.phone.hwappbarpattern.R.id.hwappbarpattern_ok_icon);
            Drawable drawable;
            // The icon drawable depends on the same version check as the header selector; both
            // variants are tinted with the primary color, and tapping opens
            // InvoiceDescriptionActivity.
            if (DeviceUtil.isHigherThanMagicUI9()) {
                drawable = UiUtil.getSvgDrawable(this,
                        com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_tips,
                        com.hihonor.uikit.hwresources.R.color.magic_color_primary);
            } else {
                drawable = UiUtil.getSvgDrawable(this,
                        com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_about,
                        com.hihonor.uikit.hwresources.R.color.magic_color_primary);
            }
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(view -> openInvoiceDescription(view));
        }
    }

    /**
     * Each tab carries its fragment tag, which the listener compares to decide the target
     * fragment. Tabs are added unselected and the saved headerType is selected before the listener
     * is attached, so the initial selection does not trigger switchFragment.
     */
    public final void setupSubTabs() {
        HwSubTabWidget subTab = findViewById(com.hihonor.iap.core.ui.inside.R.id.sub_tab);
        HwSubTab individualSubTab = new HwSubTab(subTab, getString(R.string.invoice_personal),
                FRAGMENT_TAG_INDIVIDUAL);
        subTab.addSubTab(individualSubTab, false);
        HwSubTab enterpriseSubTab = new HwSubTab(subTab, getString(R.string.invoice_enterprise),
                FRAGMENT_TAG_ENTERPRISE);
        subTab.addSubTab(enterpriseSubTab, false);
        subTab.setVisibility(View.VISIBLE);

        if (headerType == HEADER_TYPE_INDIVIDUAL) {
            subTab.selectSubTab(individualSubTab);
        } else {
            subTab.selectSubTab(enterpriseSubTab);
        }
        subTab.setOnSubTabChangeListener(
                new com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget.OnSubTabChangeListener() {
            @Override
            public void onSubTabSelected(HwSubTab tab) {
                IapLogUtils.printlnDebug(TAG,
                        StringBuilderHelper.create("onSubTabSelected ").append(tab.getText()).toString());
                // Any tag other than tag_individual is treated as the enterprise tab.
                if (FRAGMENT_TAG_INDIVIDUAL.equals(tab.getTag())) {
                    switchFragment(individualFragment, FRAGMENT_TAG_INDIVIDUAL);
                    headerType = HEADER_TYPE_INDIVIDUAL;
                } else {
                    switchFragment(enterpriseFragment, FRAGMENT_TAG_ENTERPRISE);
                    headerType = HEADER_TYPE_ENTERPRISE;
                }
            }

            @Override
            public void onSubTabReselected(HwSubTab tab) {
                IapLogUtils.printlnDebug(TAG,
                        StringBuilderHelper.create("onSubTabReselected ").append(tab.getText()).toString());
            }

            @Override
            public void onSubTabUnselected(HwSubTab tab) {
                IapLogUtils.printlnDebug(TAG,
                        StringBuilderHelper.create("onSubTabUnselected ").append(tab.getText()).toString());
            }
        });
    }

    /**
     * Returns null until dealIntent or an earlier instance has stored a value, so every caller
     * checks for null.
     */
    public final CheckData getCheckData() {
        return viewModel.checkData.getValue();
    }

    /**
     * Looks fragments up by tag first so a recreated activity reuses the ones the FragmentManager
     * restored instead of stacking new copies. On a first China-site launch only the individual
     * fragment is added; the enterprise one is just instantiated and gets added by switchFragment.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (isChinaSite) {
            individualFragment =
                    (ApplyInvoiceFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_INDIVIDUAL);
            enterpriseFragment =
                    (ApplyInvoiceFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_ENTERPRISE);
            if (individualFragment == null) {
                individualFragment = new ApplyInvoiceFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(com.hihonor.iap.core.ui.inside.R.id.invoice_container, individualFragment,
                        FRAGMENT_TAG_INDIVIDUAL);
                transaction.commitAllowingStateLoss();
            }

            if (enterpriseFragment == null) {
                enterpriseFragment = new ApplyInvoiceFragment();
            }
        } else {
            individualFragment = (ApplyInvoiceFragment) fragmentManager
                    .findFragmentByTag(ApplyInvoiceFragment.class.getSimpleName());
            if (individualFragment == null) {
                individualFragment = new ApplyInvoiceFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.invoice_container, individualFragment,
                        ApplyInvoiceFragment.class.getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Does nothing if no fragment is visible or the target already is; otherwise hides the current
     * one and adds the target on first use or shows it later, keeping exactly one fragment visible
     * so getVisibleFragment stays unambiguous. For example, the first switch to enterprise hides
     * the individual fragment and adds the enterprise one under tag_enterprise.
     */
    public final void switchFragment(Fragment target, String tag) {
        ApplyInvoiceFragment visibleFragment = getVisibleFragment();
        if (visibleFragment == null || visibleFragment == target) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.hide(visibleFragment);
        if (!target.isAdded()) {
            transaction.add(com.hihonor.iap.core.ui.inside.R.id.invoice_container, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();

    }

    /**
     * Returns the first visible fragment in the manager's list, or null; each visible fragment
     * must be an ApplyInvoiceFragment because the result is cast.
     */
    public final ApplyInvoiceFragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return (ApplyInvoiceFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The saved header is checked before the listener is attached, so restoring the selection does
     * not call switchHeaderType.
     */
    public final void setupHeaderRadioGroup() {
        binding.rightLayout.setVisibility(View.VISIBLE);
        HnRadioGroup radioGroup = findViewById(com.hihonor.iap.core.ui.inside.R.id.rd_tab);
        if (headerType == HEADER_TYPE_INDIVIDUAL) {
            radioGroup.check(com.hihonor.iap.core.ui.inside.R.id.tag_individual);
        } else {
            radioGroup.check(com.hihonor.iap.core.ui.inside.R.id.tag_enterprise);
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> switchHeaderType(group, checkedId));
    }

    /**
     * Ids matching neither header leave both the fragment and headerType unchanged.
     */
    private void switchHeaderType(RadioGroup group, int checkedId) {
        if (checkedId == com.hihonor.iap.core.ui.inside.R.id.tag_individual) {
            switchFragment(individualFragment, FRAGMENT_TAG_INDIVIDUAL);
            headerType = HEADER_TYPE_INDIVIDUAL;
        } else if (checkedId == com.hihonor.iap.core.ui.inside.R.id.tag_enterprise) {
            switchFragment(enterpriseFragment, FRAGMENT_TAG_ENTERPRISE);
            headerType = HEADER_TYPE_ENTERPRISE;
        }
    }

    /**
     * Positive action of the network-error dialog shown by onSubmitClicked.
     */
    private void goToNetworkSettings(View view) {
        BaseUtil.goToSettingNetwork(this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSubmitClicked(View view) {
        ApplyInvoiceFragment fragment = getVisibleFragment();
        // A form the visible fragment rejects stops the submit; with no visible fragment
        // validation is skipped and the submit goes on.
        if (fragment != null && !fragment.validateInput()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        analyticsApi.reportCountFromAccount("iap_order_invoice_report_submit_button");
        CheckData checkData = getCheckData();

        // On non-China sites a trade status of "1" submits directly through submitInvoiceRequest,
        // skipping the confirmation dialog. Every exit path ends with
        // onClickEventExit so each click's instrumentation is closed.
        if (!isChinaSite && checkData != null && "1".equals(checkData.getTradeStatus())) {
            submitInvoiceRequest();
        } else {
            // China sites check connectivity first and offer a dialog whose positive button opens
            // network settings; other sites ask the user to check the invoice info, and submit
            // only from onSubmitConfirmed.
            if (isChinaSite) {
                if (!NetworkUtil.checkNetworkAvailable(this)) {
                    showYesNoDialog(getString(R.string.network_error), getString(R.string.set_network),
                            getString(R.string.iap_cancel), this::goToNetworkSettings);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                submitChinaInvoice();
            } else {
                showYesNoDialog(getString(R.string.check_invoice_info), getString(R.string.submit),
                        getString(R.string.iap_cancel), this::onSubmitConfirmed);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Positive action of the confirmation dialog on non-China sites.
     */
    private void onSubmitConfirmed(View view) {
        submitInvoiceRequest();
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void submitChinaInvoice() {
        // The static flag on InvoiceDialogHelper blocks a second dialog while one is open;
        // onDestroy resets it.
        if (InvoiceDialogHelper.isDialogShowing) {
            IapLogUtils.printlnDebug(TAG, "makeInvoiceChina dialog displayed. ");
        } else {
            InvoiceData data = viewModel.signData.getValue();
            if (data == null) {
                return;
            }
            InvoiceSubmitInfo param = new InvoiceSubmitInfo();
            param.setHeaderType(headerType);
            String name = data.headerName;
            // An empty header name falls back to the invoice_personal string, so an individual
            // header with a blank name still sends a name.
            if (TextUtils.isEmpty(name)) {
                name = getString(R.string.invoice_personal);
            }
            param.setName(name);
            param.setTaxNumber(data.taxNumber);
            param.setEmail(data.email);
            CheckData checkData = getCheckData();
            if (checkData != null) {
                param.setPayOrderNo(checkData.getPayOrderNo());
            }
            // The confirm action receives this same param, so the values sent are the ones shown
            // in the dialog.
            InvoiceDialogHelper.showInvoiceDialog(this, param, view -> onMakeInvoice2CConfirmed(param, view));
        }
    }

    /**
     * China individual headers need only an email; enterprise headers need header name, tax number
     * and email; other sites need name, location and email, with address optional. For example, an
     * individual header with email filled and tax number empty enables the button, while the same
     * data under the enterprise header disables it. It runs only when signData changes, using
     * headerType as it stands at that moment.
     */
    private void updateSubmitButton(InvoiceData data) {
        boolean enableButton;
        if (isChinaSite) {
            if (headerType == HEADER_TYPE_INDIVIDUAL) {
                enableButton = !TextUtils.isEmpty(data.email);
            } else {
                enableButton = !(TextUtils.isEmpty(data.headerName) || TextUtils.isEmpty(data.taxNumber)
                        || TextUtils.isEmpty(data.email));
            }
        } else {
            enableButton = !(TextUtils.isEmpty(data.name) || TextUtils.isEmpty(data.location)
                    || TextUtils.isEmpty(data.email));
        }
        binding.confirmButton.setEnabled(enableButton);
    }

    private void openInvoiceDescription(View view) {
        startActivity(new Intent(this, InvoiceDescriptionActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends the form without the confirmation dialog; a null signData means nothing was entered
     * yet and nothing is sent.
     */
    public final void submitInvoiceRequest() {
        InvoiceData data = viewModel.signData.getValue();
        if (data == null) {
            return;
        }

        MakeInvoiceReq s = new MakeInvoiceReq();

        // If encryption throws, the error is logged and the request still goes out with only the
        // fields set before the throw.
        try {
            s.setAddress(AesUtil.aesEncrypt(data.address));
            s.setEmail(AesUtil.aesEncrypt(data.email));
            s.setLocation(AesUtil.aesEncrypt(data.location));
            s.setName(AesUtil.aesEncrypt(data.name));
        } catch (NoSuchAlgorithmException e) {
            IapLogUtils.printlnError(TAG,
                    StringBuilderHelper.create("aes encrypt error: ").append(e.getMessage()).toString());
        }
        CheckData checkData = getCheckData();
        if (checkData != null) {
            s.setPayOrderNo(checkData.getPayOrderNo());
        }
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // The params copy the encrypted values back out of the request object, so only payOrderNo
        // travels in plain form.
        params.put("payOrderNo", s.getPayOrderNo());
        params.put("location", s.getLocation());
        params.put("name", s.getName());
        params.put("address", s.getAddress());
        params.put("email", s.getEmail());
        headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
        ServiceLocator.getDefault().get(IAP.class).makeInvoice(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvoiceObserver(viewModel));
    }

    /**
     * Gives both text views the same width: the wider measured width, capped at two thirds of the
     * screen. For example, on a 1080-pixel-wide screen the cap is 720; widths 300 and 500 both
     * become 500, while 300 and 800 both become 720.
     */
    public final void alignTextViewWidths() {
        List<HwTextView> textViews = new ArrayList<>();
        textViews.add(binding.okText);
        textViews.add(binding.messageText);
        int maxWidth = (getResources().getDisplayMetrics().widthPixels * 2) / 3;

        int maxTextWidth = 0;
        for (HwTextView textView : textViews) {
            maxTextWidth = Math.max(textView.getWidth(), maxTextWidth);
        }
        int scaledWidth = Math.min(maxTextWidth, maxWidth);

        for (HwTextView textView : textViews) {
            textView.setWidth(scaledWidth);
            textView.setMaxWidth(maxWidth);
        }
    }

    public final void handleInvoiceResult(MakeInvoice2CResp resp) {
        // Status "2" takes the success path; getStatus must not return null, since equals is
        // called on it.
        if (resp.getStatus().equals("2")) {
            HiAnayticsUtils.reportMakeInvoiceEvent("iap_submit_invoice_success",
                    resp.getPayOrderNo(), headerType);
            // Success analytics have already been sent, so a null signData skips only the
            // navigation.
            InvoiceData data = viewModel.signData.getValue();
            if (null == data) {
                return;
            }
            // The detail object is filled from the local form values plus the time, order number
            // and amount from the response, so the next screen can show it without another
            // request.
            InvoiceDetailResp infodata = new InvoiceDetailResp();
            infodata.setName(data.headerName);
            infodata.setEmail(data.email);
            infodata.setHeaderType(headerType);
            infodata.setInvoiceTime(resp.getInvoiceTime());
            infodata.setPayOrderNo(resp.getPayOrderNo());
            infodata.setOrderMoney(resp.getOrderMoney());
            infodata.setTaxNumber(data.taxNumber);
            infodata.setStatus("2");
            infodata.setInvoiceContent(data.invoiceContent);
            infodata.setBeenDecoded(true);
            Intent intent = new Intent(this, InvoicingActivity.class);
            intent.putExtra("key_InvoiceDetailResp", infodata);
            intent.putExtra("key_tradeStatus", resp.getStatus());
            intent.putExtra("key_payOrderNo", resp.getPayOrderNo());
            // Request code 10099 is the one onActivityResult checks to decide whether this screen
            // should close.
            startActivityForResult(intent, 10099);
        } else {
            HiAnayticsUtils.reportMakeInvoiceEvent("iap_submit_invoice_fail",
                    resp.getPayOrderNo(), headerType);
            ToastUtils.show(this, getString(R.string.submit_fail), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Confirm action of the China-site invoice dialog. The header type and payOrderNo are sent in
     * plain form while name, email and, for enterprise headers, the tax number are encrypted; if
     * encryption throws, the error is logged and the request still goes out without the fields not
     * yet added.
     */
    public final void onMakeInvoice2CConfirmed(InvoiceSubmitInfo param, View view) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
        HashMap<String, Object> params = new HashMap<>();
        int type = param.getHeaderType();
        params.put("headerType", type);
        try {
            params.put("name", AesUtil.aesEncrypt(param.getName()));
            // the tax number is only sent for enterprise headers
            if (type == HEADER_TYPE_ENTERPRISE) {
                params.put("taxNumber", AesUtil.aesEncrypt(param.getTaxNumber()));
            }
            params.put("email", AesUtil.aesEncrypt(param.getEmail()));
        } catch (NoSuchAlgorithmException e) {
            IapLogUtils.printlnError("ApplyInvoiceViewModel", e.getMessage());
        }
        params.put("payOrderNo", param.getPayOrderNo());
        // The observer gets the ViewModel, whose pendingOptional and submitError feed
        // handleInvoiceResult and handleSubmitError.
        ServiceLocator.getDefault().get(IAP.class).makeInvoice2C(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MakeInvoice2CObserver(viewModel));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Turns the saved invoice request from secondaryOptional into form data; the loading indicator
     * is dismissed first, so it also closes when the value is null.
     */
    private void fillFormFromRequest(MakeInvoiceReq request) {
        dismissLoading();
        if (request == null) {
            return;
        }
        MakeInvoiceReq decodedRequest = viewModel.decodeRequest(request);
        InvoiceData data = new InvoiceData();
        // Null fields become empty strings so updateSubmitButton, triggered by setValue below,
        // sees empty rather than null values.
        data.name = decodedRequest.getName() == null ? "" : decodedRequest.getName();
        data.location = decodedRequest.getLocation() == null ? "" : decodedRequest.getLocation();
        data.address = decodedRequest.getAddress() == null ? "" : decodedRequest.getAddress();
        data.email = decodedRequest.getEmail() == null ? "" : decodedRequest.getEmail();

        viewModel.signData.setValue(data);
        CheckData checkData = getCheckData();
        // A trade status of "1" makes the form read-only; onSubmitClicked sends the same status
        // straight to submitInvoiceRequest without the confirmation dialog.
        if (checkData != null && "1".equals(checkData.getTradeStatus())) {
            ApplyInvoiceFragment fragment = getVisibleFragment();
            if (fragment != null) {
                fragment.disable();
            }
        }
    }

    /**
     * The response body is not read; the page is opened from the order number and trade status in
     * CheckData, and this screen finishes so back does not return to the form.
     */
    private void openInvoicingPage(MakeInvoiceResp data) {
        dismissLoading();
        CheckData checkData = getCheckData();
        if (checkData != null) {
            Intent intent = new Intent(this, InvoicingActivity.class);
            intent.putExtra("key_payOrderNo", checkData.getPayOrderNo());
            intent.putExtra("key_tradeStatus", checkData.getTradeStatus());
            startActivity(intent);
            finish();
        } else {
            IapLogUtils.printlnError(TAG, "applyInvoice start InvoicingActivity, but checkData null");
        }
    }

    /**
     * Shows the server's description text and closes the loading indicator.
     */
    private void showErrorDialog(ErrorDataBean data) {
        showDialog(data.desc, null);
        dismissLoading();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the result of the invoicing page started by handleInvoiceResult, with RESULT_OK
            // and message_navigation equal to "navigation", closes this screen; any other result
            // keeps it open. Exceptions here are caught and logged.
            if (requestCode == 10099) {
                if (resultCode == Activity.RESULT_OK && data != null
                        && "navigation".equals(
                        data.getStringExtra("message_navigation"))) {
                    finish();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, StringBuilderHelper
                    .create("onActivityResult Exception: "), TAG);
        }
    }

    /**
     * Maps the error code to a toast: 100004 also flags the tax number on the visible fragment and
     * shows the tax-number toast, 100005 shows the mail tip, and any other code shows the generic
     * failure text. For example, code 100005 gives illegal_mail_tip and leaves the fragment
     * unchanged.
     */
    private void handleSubmitError(ErrorDataBean errorData) {
        int errorMessage;

        if (errorData.code == 100004) {
            ApplyInvoiceFragment fragment = getVisibleFragment();
            if (fragment != null) {
                fragment.showTaxNumberInvalid(false);
            }
            errorMessage = R.string.invoice_tax_number_error_toast;
        } else {
            errorMessage = errorData.code == 100005
                    ? R.string.illegal_mail_tip
                    : R.string.submit_fail;
        }
        ToastUtils.show(this, getString(errorMessage), Toast.LENGTH_SHORT);

        // The failure event needs the order number, so it is reported only when CheckData exists.
        CheckData checkData = getCheckData();
        if (checkData == null) {
            return;
        }

        HiAnayticsUtils.reportMakeInvoiceEvent(
                "iap_submit_invoice_fail",
                checkData.getPayOrderNo(),
                headerType);
    }

    /**
     * The error details are not used; any failure shows the same short toast and closes the
     * loading indicator.
     */
    private void showSubmitFailure(ErrorDataBean data) {
        ToastUtils.showShort(this, getString(R.string.submit_fail));
        dismissLoading();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The dialog flag is static and outlives this instance, so it is cleared here to let a
        // later instance show the dialog again.
        InvoiceDialogHelper.isDialogShowing = false;
    }

}
