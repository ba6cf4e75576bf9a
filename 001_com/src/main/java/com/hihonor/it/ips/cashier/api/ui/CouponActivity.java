/*
 * Bottom-docked, full-width coupon picker. It reads a coupon list and two flags from the launching
 * intent and closes at once when the list is missing or empty. Otherwise it shows the coupons
 * through CouponAdapter, first collapsed to two rows, with more/less rows to expand and collapse
 * the list. onClick shares the fields set in onCreate: the "not use coupon" row clears the
 * adapter's selection, and confirm returns the coupon choice with RESULT_OK, but only when coupons
 * are available.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.it.ips.cashier.api.R;

import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.it.ips.cashier.api.CouponLayoutManager;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.List;

import unnamed.CouponAdapter;
import unnamed.ScreenAdaptHelper;
import unnamed.CouponItemDecoration;

@NBSInstrumented
public class CouponActivity extends BaseIpsActivity implements View.OnClickListener {
    /**
     * Assigned only after the list check passes; onClick uses it for every branch except
     * confirm-without-coupons and close.
     */
    public CouponAdapter couponAdapter;
    public HwRecyclerView couponRecyclerView;
    public List<CouponInfo> couponDtoList;
    public HwCheckBox unusedCouponCheckBox;
    public HwColumnLinearLayout moreLayout;
    public HwColumnLinearLayout lessLayout;
    public HwButton confirmButton;
    public HwColumnRelativeLayout closeLayout;
    public HwColumnRelativeLayout notUseCouponLayout;
    /**
     * From the "isAvailableCoupon" extra. It controls whether the "not use coupon" row shows,
     * whether position 0 is preselected, and whether confirm returns a result.
     */
    public boolean hasAvailableCoupon = false;
    /**
     * From the "isUseCoupon" extra; the checkbox starts as its negation.
     */
    public boolean useCoupon = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ips_coupon_choose_layout);

        // 弹窗贴底显示，宽度铺满
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The current attributes are changed in place and applied back via setAttributes; without
        // that call the width and height changes would not take effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        couponRecyclerView = (HwRecyclerView) findViewById(R.id.rv_coupons);
        HwColumnRelativeLayout couponLayout = (HwColumnRelativeLayout) findViewById(R.id.rv_coupon);
        unusedCouponCheckBox = (HwCheckBox) findViewById(R.id.coupon_unused);
        moreLayout = (HwColumnLinearLayout) findViewById(R.id.ll_more);
        lessLayout = (HwColumnLinearLayout) findViewById(R.id.ll_less);
        confirmButton = (HwButton) findViewById(R.id.btn_confirm);
        HwImageView closeImaView = (HwImageView) findViewById(R.id.iv_close);
        closeLayout = (HwColumnRelativeLayout) findViewById(R.id.rl_close);

        notUseCouponLayout = (HwColumnRelativeLayout) findViewById(R.id.rl_not_use_coupon);
        // Click listeners are attached before the list check, so the views must exist in the
        // layout even on the early-finish path.
        notUseCouponLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        lessLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast; the caller must have put a Serializable List<CouponInfo> under this
            // key, or a ClassCastException is thrown.
            couponDtoList = (List<CouponInfo>) intent.getSerializableExtra("couponDtoList");
            hasAvailableCoupon = intent.getBooleanExtra("isAvailableCoupon", false);
            useCoupon = intent.getBooleanExtra("isUseCoupon", false);
        }
        // With no coupons there is nothing to render, so the activity ends here and closes the
        // create trace itself before returning.
        if (couponDtoList == null || couponDtoList.size() == 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        LinearLayoutManager layoutManager = new CouponLayoutManager(this, this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        couponRecyclerView.setLayoutManager(layoutManager);

        couponAdapter = new CouponAdapter(this, couponDtoList, unusedCouponCheckBox);
        couponRecyclerView.setAdapter(couponAdapter);
        // Adapter content changes do not resize the RecyclerView itself, which lets
        // expand/collapse skip a full relayout of the list's bounds.
        couponRecyclerView.setHasFixedSize(true);
        couponRecyclerView.setNestedScrollingEnabled(false);
        couponRecyclerView.addItemDecoration(new CouponItemDecoration(this));

        if (hasAvailableCoupon) {
            notUseCouponLayout.setVisibility(View.VISIBLE);
            // When coupons are usable, the first coupon starts selected.
            couponAdapter.selectedPosition = 0;
        } else {
            notUseCouponLayout.setVisibility(View.GONE);
        }

        // A checked box means "do not use a coupon", hence the negation.
        unusedCouponCheckBox.setChecked(!useCoupon);

        // Collapsed view shows at most two items. With 5 coupons, displayCount is 2 and "more" is
        // shown; with 2 coupons, displayCount is 2 and no toggle appears.
        if (couponDtoList.size() > 2) {
            moreLayout.setVisibility(View.VISIBLE);
            couponAdapter.displayCount = 2;
            couponAdapter.notifyDataSetChanged();
        } else {
            moreLayout.setVisibility(View.GONE);
            couponAdapter.displayCount = couponDtoList.size();
            couponAdapter.notifyDataSetChanged();
        }

        // Also rerun in onConfigurationChanged, so the layout is adapted again after rotation or a
        // resize.
        ScreenAdaptHelper.adaptScreen(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenAdaptHelper.adaptScreen(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.rl_not_use_coupon) {
            // Clears the adapter selection and checks the checkbox, so the two agree on "no
            // coupon".
            couponAdapter.clearSelection();
            unusedCouponCheckBox.setChecked(true);
        } else if (v.getId() == R.id.ll_more) {
            moreLayout.setVisibility(View.GONE);
            lessLayout.setVisibility(View.VISIBLE);
            // Expanding shows every coupon; the "less" branch swaps the rows back and restores the
            // limit of two.
            couponAdapter.displayCount = couponDtoList.size();
            couponAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.ll_less) {
            moreLayout.setVisibility(View.VISIBLE);
            lessLayout.setVisibility(View.GONE);
            couponAdapter.displayCount = 2;
            couponAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btn_confirm) {
            // With no usable coupons, confirm closes without calling setResult, so the caller sees
            // the default RESULT_CANCELED.
            if (!hasAvailableCoupon) {
                finish();
            } else {
                boolean isNoUseCoupon = unusedCouponCheckBox.isChecked();
                Intent resultIntent = new Intent();
                // A checked box gives isUseCoupon=false, but the selected position is still sent.
                // The caller must check the flag before using the position.
                resultIntent.putExtra("isUseCoupon", !isNoUseCoupon);
                resultIntent.putExtra("selectCouponPosition", couponAdapter.selectedPosition);
                // Returns the adapter's list rather than couponDtoList; the cast requires that
                // list to be Serializable for the intent extra.
                resultIntent.putExtra("couponDtoList", (Serializable) couponAdapter.couponList);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } else if (v.getId() == R.id.rl_close) {
            // Closing likewise sets no result.
            finish();
        }
        // Pairs with onClickEventEnter and is reached after every branch.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
