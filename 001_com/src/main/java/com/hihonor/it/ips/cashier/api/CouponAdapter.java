/*
 * Binds a list of coupons to RecyclerView rows. Each row is inflated from one item layout and its
 * views are cached in a CouponViewHolder. Selection is one index, selectedPosition, where -1 means
 * none; every bind rewrites the bound coupon's selected flag from that index, and the row checkbox
 * mirrors that flag. The row count comes from the public itemCount field, not from the list size,
 * so a caller must set it before any rows appear. Each bind also resets the description to its
 * collapsed state and attaches layout, pre-draw and arrow-click listeners built from the holder
 * and coupon.
 */
package com.hihonor.it.ips.cashier.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.LogUtils2;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
@SuppressLint("NotifyDataSetChanged")
public final class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by adapter position in onBindViewHolder, so it must hold at least itemCount entries.
     */
    public List<CouponInfo> coupons;

    public int itemCount;

    public int headerCount;

    public int footerCount;

    /**
     * Index of the single selected row, or -1 for no selection.
     */
    public int selectedPosition = -1;

    public CouponAdapter(List coupons) {
        this.coupons = coupons;
    }

    /**
     * Falls back to the first row when nothing is selected and stores that choice, so -1 becomes 0
     * while 3 stays 3.
     */
    public final int ensureSelectedPosition() {
        int position = this.selectedPosition;
        if (position == -1) {
            position = 0;
        }
        this.selectedPosition = position;
        return this.selectedPosition;
    }

    /**
     * Clears every coupon's own flag as well as the index, then rebinds all rows.
     */
    public final void clearSelection() {
        for (CouponInfo coupon : this.coupons) {
            coupon.setCouponSelected(false);
        }

        // Reset before the refresh so the rebind sees -1 and leaves every checkbox unchecked.
        this.setSelectedPosition(-1);
        this.notifyDataSetChanged();
    }

    public final void setSelectedPosition(int position) {
        LogUtils2.logDebugChunks("setSelectPosition position = " + position);
        this.selectedPosition = position;
    }

    /**
     * Reports itemCount as set by the caller, so a default of 0 shows no rows even when coupons is
     * not empty.
     */
    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        CouponInfo coupon = this.coupons.get(position);
        if (coupon != null) {
            // The selected flag is derived here on every bind rather than kept on the coupon, so
            // changing selectedPosition and rebinding moves the check mark.
            coupon.setCouponSelected(this.selectedPosition == position);
            couponViewHolder.descShown = false;
            String validCondition = coupon.getValidCondition();
            String faceAmount = coupon.getFaceAmountPattern();
            // Stays empty when the pattern is missing, which leaves the amount text blank.
            String amount = "";
            if (!TextUtils.isEmpty(faceAmount)) {
                // the amount is the third '|'-separated segment of the pattern
                String[] split = faceAmount.split("\\|");
                amount = split[2];
            }
            String couponDesc = coupon.getCouponDesc();
            // "L" lays the face-amount group out left to right and any other value right to left.
            if (coupon.getCurrencyLocation().equals("L")) {
                couponViewHolder.faceAmountLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                couponViewHolder.faceAmountLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            couponViewHolder.amountView.setText(amount);
            // Coupons of type 4 show their remaining-amount pattern in place of the type name.
            String couponTypeName = coupon.getCouponType() == 4 ? coupon.getRemainAmountPattern() : coupon.getCouponTypeName();
            couponViewHolder.typeNameView.setText(couponTypeName);
            couponViewHolder.amountUnitView.setText(coupon.getCurrencySymbol());
            if (TextUtils.isEmpty(validCondition)) {
                couponViewHolder.conditionView.setVisibility(View.GONE);
            } else {
                couponViewHolder.conditionView.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so hiding depends only on visibility.
            couponViewHolder.conditionView.setText(validCondition);
            couponViewHolder.titleView.setText(coupon.getCouponName());
            couponViewHolder.contentView.setText(couponDesc);
            String validTime = coupon.getValidTimeDesc();
            // Both limit views get the same text, and the expiring-soon check below decides which
            // one is visible.
            couponViewHolder.limitView.setText(validTime);
            couponViewHolder.limitTipsView.setText(validTime);
            // Holders are recycled, so the collapsed description state is restored on each bind:
            // one line, down arrow, and descShown set to false above.
            couponViewHolder.contentView.setMaxLines(1);
            couponViewHolder.arrowView.setImageResource(R.drawable.ips_coupon_arrow_down);
            couponViewHolder.checkBox.setChecked(coupon.isCouponSelected());
            if (coupon.isExpireSoon()) {
                couponViewHolder.limitView.setVisibility(View.GONE);
                couponViewHolder.limitTipsView.setVisibility(View.VISIBLE);
            } else {
                couponViewHolder.limitView.setVisibility(View.VISIBLE);
                couponViewHolder.limitTipsView.setVisibility(View.GONE);
            }
            ViewTreeObserver layoutViewTreeObserver = couponViewHolder.couponLayout.getViewTreeObserver();
            // The layout and pre-draw listeners get the holder and coupon bound here, and the
            // global-layout one also gets this adapter.
            layoutViewTreeObserver.addOnGlobalLayoutListener(new CouponLayoutListener(this, couponViewHolder, coupon));
            ViewTreeObserver contentTreeObserver = couponViewHolder.contentView.getViewTreeObserver();
            contentTreeObserver.addOnPreDrawListener(new CouponPreDrawListener(couponViewHolder, coupon));
            couponViewHolder.arrowView.setOnClickListener(new CouponToggleListener(couponViewHolder));
            // A non-empty unavailable reason shows the reason area and puts the text in the tips
            // view.
            if (TextUtils.isEmpty(coupon.getUnAvailableDesc())) {
                couponViewHolder.unavailableReasonLayout.setVisibility(View.GONE);
                couponViewHolder.conditionTipsView.setVisibility(View.GONE);
            } else {
                couponViewHolder.unavailableReasonLayout.setVisibility(View.VISIBLE);
                couponViewHolder.conditionTipsView.setVisibility(View.VISIBLE);
                couponViewHolder.conditionTipsView.setText(coupon.getUnAvailableDesc());
            }
            // Enabled state is set in both branches because a recycled holder may still carry the
            // state of a previously bound coupon.
            if (coupon.isAvailable()) {
                couponViewHolder.maskLayout.setVisibility(View.GONE);
                couponViewHolder.couponLayout.setEnabled(true);
                couponViewHolder.checkBox.setEnabled(true);
            } else {
                couponViewHolder.maskLayout.setVisibility(View.VISIBLE);
                couponViewHolder.couponLayout.setEnabled(false);
                couponViewHolder.checkBox.setEnabled(false);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is not attached to the parent here, because RecyclerView attaches it itself;
        // every row uses this one layout whatever the view type.
        View itemView = inflater.inflate(R.layout.ips_coupon_item, parent, false);
        CouponViewHolder couponViewHolder = new CouponViewHolder(itemView);
        return couponViewHolder;
    }

    /**
     * Caches the item views so binding does not repeat the findViewById lookups.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public HwTextView amountView;
        public HwTextView amountUnitView;
        public HwTextView conditionView;
        public ConstraintLayout faceAmountLayout;
        public HwTextView titleView;
        public HwTextView contentView;
        public HwTextView limitView;
        public HwCheckBox checkBox;
        public HwTextView limitTipsView;
        public HwTextView conditionTipsView;
        public ConstraintLayout couponLayout;
        public ConstraintLayout mainAreaLayout;
        public HwColumnRelativeLayout maskLayout;
        public HwImageView arrowView;
        public ConstraintLayout unavailableReasonLayout;
        public TextView typeNameView;
        /**
         * Starts at 0 for each new holder; onBindViewHolder does not reset it.
         */
        public int lastWidth = 0;
        /**
         * Set to false on every bind so a reused holder starts with the description collapsed.
         */
        public Boolean descShown = false;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            this.amountView = itemView.findViewById(R.id.coupon_amount);
            this.amountUnitView = itemView.findViewById(R.id.coupon_amount_unit);
            this.conditionView = itemView.findViewById(R.id.coupon_condition);
            this.faceAmountLayout = itemView.findViewById(R.id.coupon_faceAmount);
            this.titleView = itemView.findViewById(R.id.coupon_title);
            this.contentView = itemView.findViewById(R.id.coupon_content);
            this.limitView = itemView.findViewById(R.id.coupon_limit);
            this.checkBox = itemView.findViewById(R.id.coupon_checkbox);
            this.limitTipsView = itemView.findViewById(R.id.coupon_limit_tips);
            this.conditionTipsView = itemView.findViewById(R.id.coupon_condition_tips);
            this.couponLayout = itemView.findViewById(R.id.coupon);
            this.mainAreaLayout = itemView.findViewById(R.id.coupon_main_area);
            this.maskLayout = itemView.findViewById(R.id.coupon_mask);
            this.arrowView = itemView.findViewById(R.id.couponArrow);
            ConstraintLayout descLayout = itemView.findViewById(R.id.couponDescription);
            this.unavailableReasonLayout = itemView.findViewById(R.id.coupon_unavailable_reason);
            this.typeNameView = itemView.findViewById(R.id.coupon_type_name);
        }
    }
}
