/*
 * Shows a sandbox checkout screen that is built from cashier data in the launching intent, and
 * walks a test payment through the view model. dealIntent fills in the product name, the price and
 * the header bundle. The pay button asks the view model for a pay URL; when it arrives, a
 * pay-result request follows, and its result opens PayResultActivity for a result. An OK result
 * from that screen is passed back to this activity's caller and the activity finishes. Short taps
 * and a long press on the tips text drive debug tap state in the view model, which can open
 * DevPanelActivity, and adjustLayoutForScreen rearranges three views for split or full-width
 * screens.
 */
package com.hihonor.iap.core.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.cashier.PayResultPageData;
import com.hihonor.iap.core.cashier.CashierDataHandler;
import com.hihonor.iap.core.cashier.PayResultDataHandler;
import com.hihonor.iap.core.ui.databinding.ActivitySandboxBinding;
import com.hihonor.iap.core.ui.viewmodel.SandBoxViewModel;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sandbox payment activity.
 */
@NBSInstrumented
public class SandBoxActivity extends BaseIapActivity {
    private static final String TAG = "SandBoxActivity";

    /**
     * Set in initView; dealIntent and adjustLayoutForScreen both dereference it, so both need
     * initView to have run first.
     */
    public ActivitySandboxBinding binding;

    /**
     * Header bundle from the cashier data, with tradeNo added; it is passed to both view-model
     * requests and stays null when the cashier data carries none.
     */
    public Bundle headerBundle;

    /**
     * True only when the header's x-iap-honorDevice entry is exactly "1"; it stays false when
     * there is no header bundle, and it is forwarded to the pay-result screen.
     */
    public boolean honorDevice;

    /**
     * Created in initView; initLiveDataObservers subscribes to its LiveData fields.
     */
    public SandBoxViewModel viewModel;

    @Override
    public void dealIntent(Intent intent) {
        if (null == intent) {
            ErrorUtils.processParamsError(TAG, "dealIntent intent = null");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        Bundle cacheBundle = null;
        try {
            cacheBundle = intent.getBundleExtra("cache_bundle");
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "exception: " + e.getMessage());
        }

        if (null == cacheBundle) {
            ErrorUtils.processParamsError(TAG, "dealIntent() cacheBundle is null");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Parse the cashier page data from the cached bundle
        final CashierPageData cashierPageData =
                CashierDataHandler.getInstance().parseCashierPageData(cacheBundle);

        final String productName = cashierPageData.getCashierBizInfo().getProductName();
        final String productPrice = cashierPageData.getCashierBizInfo().getProductPrice();
        final int productType = cashierPageData.getCashierBizInfo().getProductType();

        // tradeNo is added to the shared header bundle here so that the later pay-URL and
        // pay-result requests receive it along with the headers.
        headerBundle = cashierPageData.getHeaderBundle();
        if (headerBundle != null) {
            headerBundle.putString("tradeNo", cashierPageData.getCashierBizInfo().getTradeNo());
            honorDevice
                    = TextUtils.equals(headerBundle.getString("x-iap-honorDevice"), "1");
        }

        // An empty name or price leaves the layout's default text in place.
        if (!TextUtils.isEmpty(productName)) {
            binding.tvProductName.setText(productName);
        }
        if (!TextUtils.isEmpty(productPrice)) {
            binding.tvProductPrice.setText(productPrice);
        }
        // Product type 2 switches the button label to the confirm-and-pay string; every other type
        // keeps the layout's label.
        if (productType == 2) {
            binding.btnPay.setText(com.hihonor.iap.core.res.R.string.confirm_and_pay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Chains the payment steps: a new pay URL triggers the result request, a result opens the
     * result screen, a true debug warning opens the dev panel, and either error clears the loading
     * indicator and shows the error description in a dialog.
     */
    @Override
    public void initLiveDataObservers() {

        viewModel.payUrl.observeNotStick(this, this::onPayStatusChanged);

        viewModel.payUrlError.observe(this, this::showErrorDialog);

        viewModel.payResult.observeNotStick(this, this::navigateToPayResult);

        viewModel.payResultError.observe(this, this::showRequestError);

        viewModel.debugWarning.observe(this, this::openDevPanel);
    }

    @Override
    public void initView() {
        // The binding is created first because the listeners below and adjustLayoutForScreen read
        // its views.
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.R.layout.activity_sandbox);

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_payment));

        viewModel = new ViewModelProvider(this).get(SandBoxViewModel.class);

        // Pay starts the request chain; the tips text takes both a short tap and a long press, and
        // each of them feeds the view model's debug tap state.
        binding.btnPay.setOnClickListener(this::onPayClick);
        binding.tvTips.setOnLongClickListener(this::onLongClickDevPanel);
        binding.tvTips.setOnClickListener(this::onSecondaryClick);

        // 初始化sandbox界面的布局样式
        adjustLayoutForScreen();
    }

    /**
     * Only an OK result for request 10101, the code navigateToPayResult uses, is forwarded with
     * its data to this activity's caller before finishing; any other code or result leaves the
     * sandbox screen open. Exceptions, including any from the superclass, are logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IapLogUtils.printlnInfo(TAG, "onActivityResult requestCode = " + requestCode
                + ", resultCode = " + resultCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10101) {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "onActivityResult Exception : " + e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForScreen();
    }

    /**
     * Each lifecycle override brackets the superclass call with instrumentation hooks, so the
     * hooks time that call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Shows loading and requests a pay URL with the header bundle; the indicator is cleared only
     * in navigateToPayResult or in one of the two error handlers.
     */
    private void onPayClick(View view) {
        showLoading(false);
        viewModel.obtainPayUrl(headerBundle);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The returned value becomes the long-click result; true marks the press as consumed, so
     * Android does not also deliver the short click to onSecondaryClick.
     */
    private boolean onLongClickDevPanel(View view) {
        return viewModel.resetDebugTap();
    }

    private void onSecondaryClick(View view) {
        viewModel.onDebugTap();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showErrorDialog(ErrorDataBean bean) {
        dismissLoading();
        showDialog(bean.desc, null);
    }

    /**
     * The status string is ignored; any emitted value means the pay-URL step is done, so the
     * result is fetched next with the same headers.
     */
    private void onPayStatusChanged(String status) {
        viewModel.obtainPayResult(headerBundle);
    }

    /**
     * Builds the PayResultActivity intent in one of two forms. On a China site the data goes into
     * a PayResultPageData whose product info is parsed with JsonUtil from the purchase result;
     * other sites get plain extras. Both forms carry sandbox true, result type 0 and the device
     * flag.
     */
    private void navigateToPayResult(PurchaseResultInfo purchaseResultInfo) {
        dismissLoading();
        Intent intent = new Intent(this, PayResultActivity.class);
        boolean isChina = ConfigUtil.isSiteTypeInCn();
        IapLogUtils.printlnInfo(TAG, "isChina = " + isChina);
        if (isChina) {
            PayResultPageData payResultPageData = new PayResultPageData();
            payResultPageData.setSandBox(true);
            payResultPageData.setResultType(String.valueOf(0));
            payResultPageData.setPurchaseResultInfo(purchaseResultInfo);
            payResultPageData.setPurchaseProductInfo(JsonUtil.parse(purchaseResultInfo
                    .getPurchaseProductInfo(), PurchaseProductInfo.class));
            payResultPageData.setHonorDevice(honorDevice);
            PayResultDataHandler.putPayResultPageData(intent, payResultPageData);
        } else {
            intent.putExtra("result_type", 0);
            intent.putExtra("sandbox", true);
            intent.putExtra("result_info", purchaseResultInfo);
            intent.putExtra("is_honor_device", honorDevice);
        }

        startActivityForResult(intent, 10101);
    }

    /**
     * Only a true value starts the dev panel; a missing activity is logged instead of crashing.
     */
    private void openDevPanel(Boolean devMode) {
        if (devMode) {
            try {
                startActivity(new Intent(this, DevPanelActivity.class));
            } catch (ActivityNotFoundException e) {
                IapLogUtils.printlnError(TAG, "ActivityNotFoundException：" + e.getMessage());
            }
        }
    }

    private void showRequestError(ErrorDataBean bean) {
        dismissLoading();
        showDialog(bean.desc, null);
    }

    /**
     * 为不同的屏幕状态设置布局参数
     */
    public final void adjustLayoutForScreen() {
        // 设置sandbox的布局参数
        RelativeLayout.LayoutParams sandBoxParams = (RelativeLayout.LayoutParams)
                binding.iapSandboxInfo.getLayoutParams();
        // Rules from the previous call are cleared first, because RelativeLayout keeps each rule
        // until it is removed and the two branches add conflicting ones.
        sandBoxParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        sandBoxParams.removeRule(RelativeLayout.ALIGN_PARENT_START);

        // 设置大product item的布局参数
        RelativeLayout.LayoutParams productItemParams = (RelativeLayout.LayoutParams)
                binding.paymentItem.getLayoutParams();

        // 设置pay按钮的布局参数
        RelativeLayout.LayoutParams payButtonParams = (RelativeLayout.LayoutParams)
                binding.iapSandboxBuy.getLayoutParams();

        // middle and leftMax size the split widths; middle and rightMax become the side margins in
        // full-width mode.
        int middle = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle_2);
        int rightMax = (int) getResources().getDimension(R.dimen.magic_dimens_default_end);
        int leftMax = (int) getResources().getDimension(R.dimen.magic_dimens_max_start);


        // 横屏或者横插屏的情况：
        Activity activity = getActivity();
        // Split mode puts the info block and the product item into half-screen columns, with the
        // info block at the start and the product item and pay button at the end. For example, a
        // 2000 px wide screen with middle at 24 px gives a half width of 1000 and column widths of
        // 1000 - 48 = 952.
        if (ColumnSystemUtils.isSplitScreenNeeded(activity)) {
            int itemMargin = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle_2);
            int screenWidth = UiUtil.getScreenWidthHeight(this)[0] / 2;
            int leftPaddingWith = screenWidth - middle * 2;
            // 设置sandbox的布局参数
            sandBoxParams.width = leftPaddingWith;
            sandBoxParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            sandBoxParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // BELOW is dropped so the info block is no longer pinned under the title and can
            // center vertically.
            sandBoxParams.removeRule(RelativeLayout.BELOW);

            // 自适应屏幕方向修改布局
            binding.iapSandboxInfo.setGravity(Gravity.CENTER_VERTICAL);

            // 设置大product item的布局参数
            productItemParams.width = leftPaddingWith;
            productItemParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            productItemParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            // The product item takes over the title anchor that the info block gave up, with a top
            // margin.
            productItemParams.addRule(RelativeLayout.BELOW, com.hihonor.iap.core.ui.R.id.title_layout);
            productItemParams.setMargins(0, itemMargin, 0, 0);

            // 设置pay按钮的布局参数
            payButtonParams.width = screenWidth - leftMax * 2;
            // The pay button is the half width minus leftMax on each side, placed in the end
            // column.
            payButtonParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            payButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            binding.sandboxContent.setColumnType(-1);
        } else {
            // 设置sandbox的布局参数
            sandBoxParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full-width mode stacks the views: the info block under the title, the product item
            // under the info block, all centered horizontally.
            sandBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            sandBoxParams.addRule(RelativeLayout.BELOW, com.hihonor.iap.core.ui.R.id.title_layout);

            // 设置大product item的布局参数
            productItemParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            productItemParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            productItemParams.removeRule(RelativeLayout.BELOW);
            productItemParams.addRule(RelativeLayout.BELOW, binding.iapSandboxInfo.getId());
            productItemParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // setMargins takes left, top, right and bottom, so this sets the side margins and
            // clears the top margin left by split mode.
            productItemParams.setMargins(middle, 0, rightMax, 0);

            // 设置pay按钮的布局参数
            payButtonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            payButtonParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            payButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            // The column type varies only in full-width mode; split mode always sets -1.
            if (ColumnSystemUtils.isLandscapeTwelveColumn(getActivity())) {
                binding.sandboxContent.setColumnType(0);
            } else {
                binding.sandboxContent.setColumnType(-1);
            }
        }

        // 应用布局参数
        binding.iapSandboxInfo.setLayoutParams(sandBoxParams);
        // Setting the params back on each view, here and on the line above, requests a new layout;
        // changing the objects in place alone does not.
        binding.paymentItem.setLayoutParams(productItemParams);
        binding.iapSandboxBuy.setLayoutParams(payButtonParams);
    }

    /**
     * The layout is reapplied on every start, so a screen change that happened while the activity
     * was stopped is picked up.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        adjustLayoutForScreen();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
