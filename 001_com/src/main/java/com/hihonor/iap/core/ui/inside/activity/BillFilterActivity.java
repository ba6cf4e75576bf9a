/*
 * Presents bill filter choices in a bottom sheet and returns the picked transaction type and
 * business type to the caller. Two flex-wrapped lists, each backed by a BillFilterAdapter, show
 * the options. dealIntent takes the preselected values from restored state or the intent.
 * onSaveInstanceState writes the current selections under the keys onCreate reads before
 * super.onCreate. Back, the indicator and confirm only collapse the sheet, and the sheet listener
 * calls finish on COLLAPSED or HIDDEN; confirm sets RESULT_OK with both selections first.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.BillFilterUtils;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.BillFilterAdapter;
import com.hihonor.iap.core.ui.inside.BillFilterBinding;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwsubheader.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 账单筛选
 */

@NBSInstrumented
public class BillFilterActivity extends BaseIapActivity {
    public BillFilterBinding binding;
    /**
     * Values to preselect: restored in onCreate, otherwise read from the intent in dealIntent.
     */
    public String transactionType;
    public String businessType;
    /**
     * Both adapters are created in dealIntent, and the click handlers and onSaveInstanceState read
     * their selections.
     */
    public BillFilterAdapter transactionAdapter;
    public BillFilterAdapter businessAdapter;

    /**
     * 自定义布局管理器，禁止垂直滑动
     */
    public static final class NoVerticalScrollLayoutManager extends FlexboxLayoutManager {
        public NoVerticalScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public final boolean canScrollVertically() {
            return false;
        }
    }

    private void disableSheetDragIfScrollable() {
        // canScrollVertically(1) is true when the container has content below its visible area.
        // Sheet touch is then disabled so drags scroll the content instead of moving the sheet.
        if (binding.transactionContainer.canScrollVertically(1)) {
            binding.bottomSheet.setTouchEnabled(false);
        }
    }

    private void expandIfTextFits() {
        // If either button's text is smaller than the button1 text dimension, the primary layout
        // is swapped for the fallback one, which is expanded after it has been laid out. Example:
        // with a 48 px threshold, a 40 px reset button selects the fallback.
        int threshold = getResources().getDimensionPixelSize(
                com.hihonor.uikit.hwresources.R.dimen.magic_text_size_button1);
        boolean compact = binding.resetButton.getTextSize() < threshold
                || binding.confirmButton.getTextSize() < threshold;
        if (compact) {
            binding.primaryContent.setVisibility(View.GONE);
            binding.fallbackContent.setVisibility(View.VISIBLE);
            binding.fallbackContent.post(this::expandSheet);
        } else {
            binding.bottomSheet.setSheetState(HwBottomSheet.SheetState.EXPANDED);
        }
    }

    private void expandSheet() {
        binding.bottomSheet.setSheetState(HwBottomSheet.SheetState.EXPANDED);
    }

    private void onResetClick(View unused) {
        // Reset selects the all-item in both lists; nothing is returned until confirm.
        transactionAdapter.selectAllItem();
        businessAdapter.selectAllItem();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onConfirmClick(View unused) {
        Intent result = new Intent();
        result.putExtra("transaction_type", transactionAdapter.getSelectedType());
        result.putExtra("business_type", businessAdapter.getSelectedType());
        // The result is set before collapsing because the collapse reaches finish through the
        // sheet listener.
        setResult(RESULT_OK, result);
        binding.bottomSheet.setSheetState(HwBottomSheet.SheetState.COLLAPSED);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final int getBackgroundDrawableId() {
        // A transparent window background lets the content behind show around the sheet.
        return android.R.color.transparent;
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_bill_filter);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.select_filter));
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The indicator only collapses the sheet; closing happens in the state listener.
        binding.bottomSheet.getIndicateView().setOnClickListener(v -> {
            binding.bottomSheet.setSheetState(HwBottomSheet.SheetState.COLLAPSED);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.bottomSheet.addSheetSlideListener(new HwBottomSheet.SheetSlideListener() {
            @Override
            public final void onSheetSlide(View view, float slideOffset) {
                // Unused
            }

            @Override
            public final void onSheetStateChanged(
                    View view, HwBottomSheet.SheetState currentState, HwBottomSheet.SheetState newState) {
                // COLLAPSED and HIDDEN close the activity. Back, confirm and the
                // indicator collapse the sheet.
                if (newState == HwBottomSheet.SheetState.COLLAPSED
                        || newState == HwBottomSheet.SheetState.HIDDEN) {
                    finish();
                }
            }

            @Override
            public void onSheetFirstSlideIn(View view, float slideOffset) {
                HwBottomSheet.SheetSlideListener.super.onSheetFirstSlideIn(view, slideOffset);
            }
        });
        // The subheader's background is removed and its left title set to the section name.
        binding.transactionHeader.setBackground(null);
        ((TextView) binding.transactionHeader.findViewById(R.id.hwsubheader_title_left))
                .setText(com.hihonor.iap.core.res.R.string.transaction_type);
        // One divider decoration instance is shared by both lists, and item animations are turned
        // off.
        FlexboxItemDecoration decoration = new FlexboxItemDecoration(this);
        decoration.setDrawable(AppCompatResources.getDrawable(this, com.hihonor.iap.core.ui.inside.R.drawable.divider));
        binding.transactionList.setLayoutManager(new NoVerticalScrollLayoutManager(this));
        binding.transactionList.addItemDecoration(decoration);
        binding.transactionList.setItemAnimator(null);

        binding.businessHeader.setBackground(null);
        ((TextView) binding.businessHeader.findViewById(R.id.hwsubheader_title_left))
                .setText(com.hihonor.iap.core.res.R.string.business_type);
        binding.businessList.setLayoutManager(new NoVerticalScrollLayoutManager(this));
        binding.businessList.addItemDecoration(decoration);
        binding.businessList.setItemAnimator(null);
        // Both checks are posted so they run after the views have been measured.
        binding.transactionContainer.post(this::disableSheetDragIfScrollable);
        binding.primaryContent.post(this::expandIfTextFits);
        // On these screen layouts the window is narrowed to six columns plus five gutters and
        // centred. For example, 50 px columns and 16 px gutters give 300 + 80 = 380 px.
        if (ColumnSystemUtils.isSquareLikeScreen(this)
                || ColumnSystemUtils.isTwelveOrPortraitEight(this)) {
            HwColumnSystem system = new HwColumnSystem(this, -1);
            float singleWidth = system.getSingleColumnWidth();
            int gutter = system.getGutter();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (singleWidth * 6 + gutter * 5);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public final void dealIntent(Intent intent) {
        // The intent value is used only when nothing was restored or the restored value is "ALL",
        // so a specific selection survives recreation.
        if (TextUtils.isEmpty(transactionType) || TextUtils.equals(transactionType, "ALL")) {
            transactionType = intent.getStringExtra("transaction_type");
        }
        // Transaction options come from getRefundFilters and business options from getBillFilters,
        // each given the chosen value.
        transactionAdapter = new BillFilterAdapter(
                BillFilterUtils.getRefundFilters(this, transactionType));
        binding.transactionList.setAdapter(transactionAdapter);
        if (TextUtils.isEmpty(businessType) || TextUtils.equals(businessType, "ALL")) {
            businessType = intent.getStringExtra("business_type");
        }
        businessAdapter = new BillFilterAdapter(
                BillFilterUtils.getBillFilters(this, businessType));
        binding.businessList.setAdapter(businessAdapter);
        // The buttons of both layout variants share the same handlers, so either layout behaves
        // alike.
        binding.resetButton.setOnClickListener(this::onResetClick);
        binding.resetButtonAlt.setOnClickListener(this::onResetClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.confirmButtonAlt.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        IapLogUtils.printlnDebug("BillFilterActivity", "onCreate");
        // The theme is set and saved selections restored before super.onCreate, so both are in
        // place before the base class's creation steps run.
        setTheme(com.hihonor.iap.core.res.R.style.Theme_NoTitle);
        if (savedInstanceState != null) {
            transactionType = savedInstanceState.getString("transaction_checked_type");
            businessType = savedInstanceState.getString("business_checked_type");
        }
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in onCreate, and the adapters' current selections are saved,
        // not the original intent values.
        outState.putString("transaction_checked_type", transactionAdapter.getSelectedType());
        outState.putString("business_checked_type", businessAdapter.getSelectedType());
    }

    @Override
    public final void onBackPressed() {
        // Back collapses the sheet instead of finishing directly; the state listener then
        // finishes.
        binding.bottomSheet.setSheetState(HwBottomSheet.SheetState.COLLAPSED);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero transition animations, so no window transition follows the closing sheet.
        overridePendingTransition(0, 0);
    }

    // NBS插桩代码start
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each lifecycle and input override wraps the superclass call with instrumentation hooks
        // and adds no other behaviour.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        boolean ret =  super.dispatchTouchEvent(ev);
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
    // NBS插桩代码end

}
