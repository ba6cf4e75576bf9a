/*
 * Shows the product name, the price actually paid and, optionally, a struck-through original price
 * for the cashier screen. Once the root view is inflated, the three text views are bound and the
 * amount block's top margin is set, and the margin is set again on every configuration change.
 * initViews copies the cashier data from the hosting activity, and setOriginalPriceShow reads that
 * copy, so it only shows a price after initViews has run. Margin changes are posted to the view so
 * they use measured sizes.
 */
package com.hihonor.it.ips.cashier.api;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.DisplayUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.ScreenTypeUtils;
import com.ixdario.fido.asmapi.UiUtils;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AmountFragment extends BaseCashierFragment {
    public HwTextView productNameText;
    public HwTextView priceText;
    public HwTextView originalPriceText;

    @Override
    public final int getLayoutId() {
        // Layout that must contain the product name, both price views and the
        // ll_column_amount_info block looked up below.
        return R.layout.ips_fragment_amount;
    }

    @Override
    public final void onRootViewInflated(View root) {
        LogUtils2.logDebugText("initComponent");
        productNameText = root.findViewById(R.id.tv_ips_product_name);
        priceText = root.findViewById(R.id.tv_product_price);
        originalPriceText = root.findViewById(R.id.tv_original_price);
        // The strike-through flag is added to the existing paint flags of the original price.
        originalPriceText.getPaint().setFlags(
                originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Runs right after the views are found, so the first layout already matches the current
        // screen type and orientation.
        updateAmountInfoMargin(root);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        LogUtils2.logDebugText("initData");
        // Stored in the shared cashierData field, which stays null until this line runs;
        // setOriginalPriceShow returns early while it is null.
        cashierData = payActivity.cashierData;
        if (cashierData == null) {
            return;
        }

        // The product name is only filled when pay tools are present; otherwise the text view
        // keeps its layout default.
        if (null == cashierData.getPayTools()) {
            return;
        }

        productNameText.setText(cashierData.getSubject());
    }

    public final void setAmountAndCurrency(String actualPay) {
        LogUtils2.logDebugText("setAmountAndCurrency");
        if (priceText == null) {
            LogUtils2.logChunks("setAmountAndCurrency mTvOriginalPrice is null");
            return;
        }
        // The string is shown as given; any amount or currency formatting must already be done by
        // the caller.
        priceText.setText(actualPay);
    }

    public final void setOriginalPriceShow(boolean isCutAmount) {
        LogUtils2.logDebugText("setOriginalPriceShow");
        if (originalPriceText == null) {
            LogUtils2.logChunks("setOriginalPriceShow mTvOriginalPrice is null");
            return;
        }
        if (cashierData == null) {
            LogUtils2.logChunks("setOriginalPriceShow mCashierDataResponse is null");
            return;
        }
        // True shows the page amount and currency from the cashier data as the struck-through
        // original price; false uses GONE, so the view also gives up its space.
        if (isCutAmount) {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText(cashierData.getPageAmountAndCurrencyShow());
        } else {
            originalPriceText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View view = getView();
        updateAmountInfoMargin(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logDebugText("onResume");
    }

    private void centerViewVertically(View view, int rootHeight) {
        // Read inside a posted runnable, after layout, so the view has a real measured height.
        int height = view.getHeight();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        int secondaryFeatureHeight = payActivity.getResources().
                getDimensionPixelSize(com.hihonor.uikit.hwappbarpattern.R.dimen.hwappbarpattern_height);
        // center within the given height, minus the app bar height
        int topMargin = (rootHeight - height) / 2 - secondaryFeatureHeight;
        // Example: window height 1080, view height 300 and app bar 168 give (1080 - 300) / 2 - 168
        // = 222; integer division drops any half pixel, and the result goes negative when half the
        // free space is smaller than the app bar.
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    public final void updateAmountInfoMargin(final View view) {
        Context context = this.getContext();
        // Counts as a phone only when the device is not a tablet and no large column layout is in
        // use; only that case in landscape gets vertical centering.
        boolean isPhone = !DisplayUtils.isTablet() && !ScreenTypeUtils.isLargeColumnLayout(context);
        if (isPhone && UiUtils.isLandscape(this.getContext())) {
            // The window height is taken now, while the view's own height is read later inside the
            // posted runnable.
            final int rootHeight = UiUtils.getWindowHeight(payActivity);
            final View amountInfoLayout = view.findViewById(R.id.ll_column_amount_info);
            // Posting delays the centering until after the next layout pass, when getHeight no
            // longer returns 0.
            amountInfoLayout.post(() -> centerViewVertically(amountInfoLayout, rootHeight));
        } else {
            View amountInfoLayout = view.findViewById(R.id.ll_column_amount_info);
            // Resets the margin to 0, so an offset set earlier in phone landscape does not stay
            // after a rotation to portrait or on larger screens.
            amountInfoLayout.post(() -> {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) amountInfoLayout.getLayoutParams();
                params.topMargin = 0;
                amountInfoLayout.setLayoutParams(params);
            });
        }
    }
}
