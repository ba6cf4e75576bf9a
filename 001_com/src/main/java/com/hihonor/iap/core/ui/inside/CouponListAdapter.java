/*
 * Turns a list of CouponInfo into RecyclerView rows and binds them. setCoupons rebuilds items from
 * coupons together with the collapsed and unusedSelected flags: coupon rows (type 1), an optional
 * more/hide toggle row (type 2) and a trailing "unused" row (type 3). getItemViewType and
 * onCreateViewHolder choose a holder from that type. Clicking the toggle flips collapsed and calls
 * setCoupons again. Clicking the type-3 row sets unusedSelected and forwards to clickListener.
 * Coupon rows are filled by bindCouponItem, after which bindExpandToggle decides at draw time
 * whether the description can expand, using ExpandTouchAreaTask to widen the arrow's touch area.
 */
package com.hihonor.iap.core.ui.inside;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.ixdario.fido.asmapi.LadderProgressUtils;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.DataItemBean;

import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@SuppressLint("NotifyDataSetChanged")
public final class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * When true, coupons whose overlay usage flag is false show the tip icon and the cannot-use
	 * text in place of their description.
	 */
	public final boolean showUnusableIcon;
	/**
	 * Both flags outlive each rebuild: setCoupons copies them into the new toggle and "unused"
	 * rows.
	 */
	public boolean collapsed=true, unusedSelected=true;
	/**
	 * Set on attach and used only to scroll back to the top after collapsing.
	 */
	public RecyclerView ry;
	/**
	 * The full coupon list last passed to setCoupons; items may show only part of it.
	 */
	public List<CouponInfo> coupons;
	/**
	 * Raw list of DataItemBean rows whose type picks the holder: 1 coupon, 2 toggle, 3 "unused".
	 */
	public ArrayList items = new ArrayList();
	/**
	 * Called after the "unused" row has marked itself selected; may be null.
	 */
	public View.OnClickListener clickListener; 
	public final Context context;

	 public CouponListAdapter(Context context, boolean showUnusableIcon) {
			this.context = context;
			this.showUnusableIcon = showUnusableIcon;
		}

	/**
	 * newCoupons must not be null, because the loop dereferences it. An empty list yields only the
	 * "unused" row. For example, five coupons give four rows while collapsed (two coupons, toggle,
	 * unused) and seven while expanded (five coupons, toggle, unused).
	 */
	public void setCoupons(List<CouponInfo> newCoupons) {
		coupons = newCoupons;
		ArrayList<DataItemBean<CouponInfo>> couponRows = new ArrayList<>();
		int i = 0;
		// The counter i only advances for rows actually added, so the branch below is reached at
		// the third coupon when collapsed.
		for (CouponInfo couponInfo : newCoupons) {
			// While collapsed, only the first two coupons are listed
			if (!collapsed || i < 2) {
				DataItemBean<CouponInfo> dataItemBean = new DataItemBean<>();
				dataItemBean.setType(1);
				dataItemBean.setData(couponInfo);
				couponRows.add(dataItemBean);
				i++;
			} else {
				// Early exit once the cap is hit; it builds the same tail as after the loop, so
				// both paths must be kept in step.
				items.clear();
				items.addAll(couponRows);
				ArrayList couponList =items;
				ArrayList extraRows = new ArrayList();
				// The toggle appears only when there is something to hide, meaning more than two
				// coupons; its selected state mirrors collapsed.
				if (newCoupons.size() > 2) {
					DataItemBean<Object> toggleRow = new DataItemBean<>();
					toggleRow.setType(2);
					toggleRow.setSelected(collapsed);
					extraRows.add(toggleRow);
				}
				// The "unused" row is always last, whatever the coupon count.
				DataItemBean<Object> unusedRow = new DataItemBean<>();
				unusedRow.setType(3);
				unusedRow.setSelected(unusedSelected);
				extraRows.add(unusedRow);
				couponList.addAll(extraRows);
				notifyDataSetChanged();
				return;
			}
		}
		// Reached when the list is expanded or holds at most two coupons.
		items.clear();
		items.addAll(couponRows);
		ArrayList couponList =items;
		ArrayList extraRows = new ArrayList();
		// Same rule as the early exit: no toggle for two or fewer coupons.
		if (newCoupons.size() > 2) {
			DataItemBean<Object> toggleRow = new DataItemBean<>();
			toggleRow.setType(2);
			toggleRow.setSelected(collapsed);
			extraRows.add(toggleRow);
		}
		DataItemBean<Object> unusedRow = new DataItemBean<>();
		unusedRow.setType(3);
		unusedRow.setSelected(unusedSelected);
		extraRows.add(unusedRow);
		couponList.addAll(extraRows);
		// A full refresh is used because rows can be added or removed anywhere when collapsed
		// changes.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Reads the type stored in the row; this is the value onCreateViewHolder switches on.
	 */
	@Override
	public int getItemViewType(int position) {
		return ((DataItemBean) items.get(position)).getType();
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Kept so the toggle click can scroll the list.
		ry = recyclerView;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		// Type 2 gets the toggle holder, type 3 the "unused" holder, and any other type falls back
		// to a coupon holder.
		if (viewType == 2) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cashier_dialog_coupon_item_more_layout, viewGroup, false);
			return new MoreViewHolder(itemView);
		} else if (viewType != 3) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cashier_dialog_coupon_item_layout, viewGroup, false);
			return new CouponViewHolder(viewGroup.getContext(), itemView);
		} else {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cashier_dialog_coupon_item_unused_layout, viewGroup, false);
			return new UnusedCouponViewHolder(itemView);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// Row tagging for the performance-monitoring library; it does not affect the binding.
		NBSActionInstrumentation.setRowTagForList(viewHolder, position);
		List<CouponInfo> list;
		// In split-screen layouts backed by a staggered grid, only the toggle row spans every
		// column; all other rows take one column.
		if (ColumnSystemUtils.isNeedSplitScreen(viewHolder.itemView.getContext())) {
			ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
			if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(isMoreItem(viewHolder.getLayoutPosition()));
			}
		}
		if (viewHolder instanceof CouponViewHolder) {
			CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
			// Coupon rows sit at positions 0 to n-1, so this guard holds for them; it only stops a
			// stale position from reading past the coupon list.
			if (!(this.coupons == null || position < 0 || position >= (list = this.coupons).size())) {
                Object data = ((DataItemBean) items.get(position)).getData();
				if (data instanceof CouponInfo) {
					CouponInfo couponInfo = (CouponInfo) data;
					bindCouponItem(couponViewHolder, couponInfo);
					// Selection state is stored on the CouponInfo itself, so a recycled holder
					// always shows the state of the coupon it is bound to.
					boolean isCouponSelected = couponInfo.isCouponSelected();
					couponViewHolder.binding.checkBox.setChecked(isCouponSelected);
					boolean isRetainCoupon = true;
					// A retained coupon is one with preCouponType 3 or 2; any other type, or no
					// retain info, counts as not retained.
					if (couponInfo.getRetainCoupon() == null || (couponInfo.getRetainCoupon().getPreCouponType() != 3 && couponInfo.getRetainCoupon().getPreCouponType() != 2)) {
						isRetainCoupon = false;
					}
					// Retained coupons hide both the validity line and the status line; otherwise
					// an expiring-soon coupon shows status, and any other coupon shows the
					// validity range.
					if (isRetainCoupon) {
						couponViewHolder.binding.descText.setVisibility(View.GONE);
						couponViewHolder.binding.statusText.setVisibility(View.GONE);
					} else if (couponInfo.isExpireSoon()) {
						couponViewHolder.binding.descText.setVisibility(View.GONE);
						couponViewHolder.binding.statusText.setVisibility(View.VISIBLE);
					} else {
						couponViewHolder.binding.descText.setVisibility(View.VISIBLE);
						couponViewHolder.binding.statusText.setVisibility(View.GONE);
					}
					// Runs after bindCouponItem, which has already reset the hint text to one
					// line.
					bindExpandToggle(couponViewHolder, couponInfo);
					// Stays true when the id is -1, when the resource is missing or when it
					// resolves to an empty string.
					boolean descIdEmpty = true;
					if (couponInfo.getUnAvailableDescID() != -1) {
						String unUsableDesc = "";
						// A missing resource is swallowed and treated as no text.
						try {
							unUsableDesc = couponViewHolder.context.getString(couponInfo.getUnAvailableDescID());
						} catch (Resources.NotFoundException unused) {
						}
						descIdEmpty = TextUtils.isEmpty(unUsableDesc);
					}
					// The unavailable block is shown if either the resource text or the plain
					// string is non-empty.
					if (!descIdEmpty || !TextUtils.isEmpty(couponInfo.getUnAvailableDesc())) {
						couponViewHolder.binding.rootLayout.setVisibility(View.VISIBLE);
						couponViewHolder.binding.valueText.setVisibility(View.VISIBLE);
						// The resource id wins when it resolved to text. For example, with id -1
						// and a plain string "X", descIdEmpty is true and "X" is shown.
						if (descIdEmpty) {
							couponViewHolder.binding.valueText.setText(couponInfo.getUnAvailableDesc());
						} else {
							couponViewHolder.binding.valueText.setText(couponInfo.getUnAvailableDescID());
						}
					} else {
						couponViewHolder.binding.rootLayout.setVisibility(View.GONE);
						couponViewHolder.binding.valueText.setVisibility(View.GONE);
					}
					// Unavailable coupons show the action layout and disable the row, check box
					// and arrow, so they cannot be selected or expanded.
					if (couponInfo.isAvailable()) {
						couponViewHolder.binding.actionLayout.setVisibility(View.GONE);
						couponViewHolder.binding.constraintLayout.setEnabled(true);
						couponViewHolder.binding.checkBox.setEnabled(true);
						couponViewHolder.binding.arrowImage.setEnabled(true);
					} else {
						couponViewHolder.binding.actionLayout.setVisibility(View.VISIBLE);
						couponViewHolder.binding.constraintLayout.setEnabled(false);
						couponViewHolder.binding.checkBox.setEnabled(false);
						couponViewHolder.binding.arrowImage.setEnabled(false);
					}
				}
			}
		} else if (viewHolder instanceof UnusedCouponViewHolder) {
			((UnusedCouponViewHolder) viewHolder).bindItem(this, (DataItemBean) items.get(position), this.items.size(), this.clickListener);
		} else if (viewHolder instanceof MoreViewHolder) {
			// Final locals so the click listener below can reach the holder and the row.
			final MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
			final DataItemBean itemBean = (DataItemBean) items.get(position);
			// Selected means collapsed, so a selected toggle shows the "more" label with a down
			// arrow.
			moreViewHolder.setExpandLabel(itemBean.isSelected());
			moreViewHolder.binding.contentLayout.setOnClickListener(new OnFastClickListener() {
				@Override
				public void onClicked(View view) {
					// This updates only the old row; setCoupons below builds a fresh toggle row
					// from collapsed, so both must agree.
					itemBean.setSelected(!itemBean.isSelected());
					moreViewHolder.setExpandLabel(itemBean.isSelected());
					// Must be set before setCoupons, which reads it to decide how many coupons to
					// list.
					collapsed = itemBean.isSelected();
					setCoupons(coupons);
					// Scrolls to the top only when collapsing, since the removed rows could leave
					// the view past the end of the list.
					if (ry != null && itemBean.isSelected()) {
						ry.smoothScrollToPosition(0);
					}
				}
			});
		}
	}

	/**
	 * Position 0 never holds the toggle, because the toggle only follows at least two coupons;
	 * out-of-range positions also return false.
	 */
	public final boolean isMoreItem(int i) {
        if (i <= 0 || i >= this.items.size()) {
			return false;
		}
		return ((DataItemBean) this.items.get(i)).getType() == 2;
	}
	
	/**
	 * Holder for the trailing "unused" row, whose check box reflects unusedSelected.
	 */
	public static final class UnusedCouponViewHolder extends RecyclerView.ViewHolder {
		public CheckBoxBinding binding;

		public UnusedCouponViewHolder(@NonNull View itemView) {
			super(itemView);
			binding = (CheckBoxBinding) DataBindingUtil.bind(itemView);
		}

		/**
		 * i is the current row count, which decides the top margin below.
		 */
		public void bindItem(final CouponListAdapter couponListAdapter, final DataItemBean dataItemBean, int i, View.OnClickListener onClickListener) {
			this.binding.checkBox.setChecked(dataItemBean.isSelected());
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.layout.getLayoutParams();
			// getDimension already returns pixels.
			float dimension = this.binding.layout.getResources().getDimension(R.dimen.magic_dimens_listcard_middle);
			// On split screen the margin is dropped unless there are exactly three rows. Three
			// rows happen only with exactly two coupons: two coupon rows plus "unused", with no
			// toggle.
			if (ColumnSystemUtils.isNeedSplitScreen(this.binding.layout.getContext()) && i != 3) {
				dimension = 0.0f;
			}
			// Unit 0 is pixels, so applyDimension returns the value unchanged.
			marginLayoutParams.topMargin = (int) TypedValue.applyDimension(0, dimension, this.binding.layout.getResources().getDisplayMetrics());
			this.binding.layout.setOnClickListener(new OnFastClickListener() {
				@Override
				public void onClicked(View view) {
					// Clicking only ever selects this row; nothing here clears it again.
					UnusedCouponViewHolder.this.binding.checkBox.setChecked(true);
					dataItemBean.setSelected(true);
					// Written to the adapter so the next setCoupons keeps the row selected.
					couponListAdapter.unusedSelected = true;
					if (onClickListener != null) {
						onClickListener.onClick(view);
					}
				}
			});
		}
	}

	/**
	 * Holder for the toggle row that expands or collapses the coupon list.
	 */
	public static final class MoreViewHolder extends RecyclerView.ViewHolder {
		public ImageTextItemBinding binding;

		public MoreViewHolder(@NonNull View itemView) {
			super(itemView);
			binding = (ImageTextItemBinding) DataBindingUtil.bind(itemView);
		}

		/**
		 * true shows the "more" text with a down arrow; false shows the "hide" text with an up
		 * arrow.
		 */
		public void setExpandLabel(boolean isCollapsed) {
			if (isCollapsed) {
				this.binding.labelText.setText(com.hihonor.iap.core.res.R.string.cashier_tip_coupon_more);
				this.binding.iconView.setImageResource(com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_arrowdown);
				return;
			}
			this.binding.labelText.setText(com.hihonor.iap.core.res.R.string.cashier_tip_coupon_hide);
			this.binding.iconView.setImageResource(com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_arrowup);
		}
	}

	/**
	 * Fills a coupon row's static content. It also resets any state a recycled holder may carry:
	 * the expanded flag, one-line hint and down arrow.
	 */
	public final void bindCouponItem(CouponViewHolder couponViewHolder, CouponInfo couponInfo) {
		// The return value is ignored; only the side effect on the holder matters.
		CouponViewHolder.setExpanded(couponViewHolder, false);
		String validCondition = couponInfo.getValidCondition();
		String faceAmountByPattern = couponInfo.getFaceAmountByPattern();
		String couponDesc = couponInfo.getCouponDesc();
		ActivityViewHelper.applyLabelStyle(this.context, couponViewHolder.binding.extraText);
		// "L" gives a left-to-right layout (0) and anything else, including null, gives
		// right-to-left (1). This places the currency on the chosen side.
		if ("L".equals(couponInfo.getCurrencyLocation())) {
			couponViewHolder.binding.contentLayout.setLayoutDirection(0);
		} else {
			couponViewHolder.binding.contentLayout.setLayoutDirection(1);
		}
		couponViewHolder.binding.titleText.setText(faceAmountByPattern);
		// Type 4 coupons show their remaining amount; every other type shows its type name.
		if (couponInfo.getCouponType() == 4) {
			couponViewHolder.binding.tipText.setText(couponInfo.getRemainAmountPattern());
		} else {
			couponViewHolder.binding.tipText.setText(couponInfo.getCouponTypeName());
		}
		// Only preCouponType 3 shows the expanded discount amount, tag and logo; every other case
		// hides them. The price symbol is set in all three branches.
		if (couponInfo.getRetainCoupon() != null) {
			if (couponInfo.getRetainCoupon().getPreCouponType() == 3) {
				couponViewHolder.binding.tagText.setText(couponInfo.getCouponSymbol());
				couponViewHolder.binding.subtitleText.setText(LadderProgressUtils.formatAmount(String.valueOf(couponInfo.getRetainCoupon().getExpandedDiscountAmount())));
				couponViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
				couponViewHolder.binding.tagText.setVisibility(View.VISIBLE);
				couponViewHolder.binding.logoImage.setVisibility(View.VISIBLE);
				couponViewHolder.binding.priceText.setText(couponInfo.getCouponSymbol());
			} else {
				couponViewHolder.binding.subtitleText.setVisibility(View.GONE);
				couponViewHolder.binding.tagText.setVisibility(View.GONE);
				couponViewHolder.binding.logoImage.setVisibility(View.GONE);
				couponViewHolder.binding.priceText.setText(couponInfo.getCouponSymbol());
			}
		} else {
			couponViewHolder.binding.subtitleText.setVisibility(View.GONE);
			couponViewHolder.binding.tagText.setVisibility(View.GONE);
			couponViewHolder.binding.logoImage.setVisibility(View.GONE);
			couponViewHolder.binding.priceText.setText(couponInfo.getCouponSymbol());
		}
		// The text is set even when hidden, so a recycled holder never keeps an older coupon's
		// condition.
		if (TextUtils.isEmpty(validCondition)) {
			couponViewHolder.binding.nameText.setVisibility(View.GONE);
		} else {
			couponViewHolder.binding.nameText.setVisibility(View.VISIBLE);
		}
		couponViewHolder.binding.nameText.setText(validCondition);
		couponViewHolder.binding.amountText.setText(couponInfo.getCouponName());
		// The cannot-use text here is the same string that bindExpandToggle compares against.
		if (!couponInfo.isOverlayUsageFlag() && this.showUnusableIcon) {
			couponViewHolder.binding.imageView.setVisibility(View.VISIBLE);
		   ImageView imageView = couponViewHolder.binding.imageView;
            imageView.setImageDrawable(UiUtil.getSvgDrawable(this.context, com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips, R.color.magic_color_text_primary));
			couponViewHolder.binding.hintText.setText(com.hihonor.iap.core.res.R.string.cannot_use_coupon);
			couponViewHolder.binding.hintText.setTextColor(this.context.getResources().getColor(R.color.magic_color_text_primary));
		} else {
			couponViewHolder.binding.imageView.setVisibility(View.GONE);
			couponViewHolder.binding.hintText.setText(couponDesc);
			couponViewHolder.binding.hintText.setTextColor(this.context.getResources().getColor(R.color.magic_color_text_secondary));
		}
		// Expiring-soon coupons fill only the status line; the validity line keeps whatever it
		// last held, which is hidden in that case by onBindViewHolder.
		if (couponInfo.isExpireSoon()) {
			couponViewHolder.binding.statusText.setText(couponInfo.getValidTimeDesc());
		} else {
			String formatDateYMDHM = DateUtils.formatDateYMDHM(couponInfo.getValidEndTime());
			// When DateUtils.isLessThanCurrentTime holds for the start time, a start–end range is
			// shown; otherwise only the "valid until" form with the end time.
			if (DateUtils.isLessThanCurrentTime(couponInfo.getValidStartTime())) {
				StringBuilder sb = new StringBuilder();
				sb.append(DateUtils.formatDateYMDHM(couponInfo.getValidStartTime()));
				sb.append(" - ");
				sb.append(formatDateYMDHM);
				couponViewHolder.binding.descText.setText(sb.toString());
			} else {
				couponViewHolder.binding.descText.setText(couponViewHolder.context.getString(com.hihonor.iap.core.res.R.string.cashier_points_validity_until, formatDateYMDHM));
			}
		}
		// Resets a holder that may have been left expanded at up to 10 lines.
		couponViewHolder.binding.hintText.setMaxLines(1);
		couponViewHolder.binding.arrowImage.setImageResource(com.hihonor.iap.core.res.R.drawable.cashier_coupon_arrow_down);
		// Retain type 3 gets the expand label and type 2 the gift label. Any other pre-coupon
		// shows the label view with its current text, and every remaining case hides it.
		if (couponInfo.getRetainCoupon() != null && couponInfo.getRetainCoupon().getPreCouponType() == 3) {
			couponViewHolder.binding.extraText.setText(com.hihonor.iap.core.res.R.string.coupon_expand_label);
			couponViewHolder.binding.extraText.setVisibility(View.VISIBLE);
		} else if (couponInfo.getRetainCoupon() != null && couponInfo.getRetainCoupon().getPreCouponType() == 2) {
			couponViewHolder.binding.extraText.setText(com.hihonor.iap.core.res.R.string.coupon_gift_label);
			couponViewHolder.binding.extraText.setVisibility(View.VISIBLE);
		} else if (couponInfo.isPreCoupon()) {
			couponViewHolder.binding.extraText.setVisibility(View.VISIBLE);
		} else {
			couponViewHolder.binding.extraText.setVisibility(View.GONE);
		}
	}

	/**
	 * Posting defers the work until after layout, when the arrow's hit rectangle is known; the
	 * parent must be a View.
	 */
	public final void enlargeTouchArea(View view) {
		final View parent = (View) view.getParent();
		view.post(new ExpandTouchAreaTask(view, (int) this.context.getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle), parent));
	}

	/**
	 * Holder for a coupon row; expanded tracks whether the hint text is showing its full height.
	 */
	public static final class CouponViewHolder extends RecyclerView.ViewHolder {
		public InvoiceItemBinding binding;
		public Context context;
		public boolean expanded = false;

		public CouponViewHolder(Context context, @NonNull View itemView) {
			super(itemView);
			this.context = context;
			binding = (InvoiceItemBinding) DataBindingUtil.bind(itemView);
		}

		/**
		 * Returns the value it stored.
		 */
		public static boolean setExpanded(CouponViewHolder holder, boolean expanded) {
			holder.expanded = expanded;
			return expanded;
		}
	}
	
	/**
	 * A new pre-draw listener is added on every bind and removes itself on its first call, so the
	 * check runs once per bind.
	 */
	public final void bindExpandToggle(CouponViewHolder couponViewHolder, CouponInfo couponInfo) {
		couponViewHolder.binding.hintText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			// Shows the arrow only when the description text is longer than one line
			@Override
			public boolean onPreDraw() {
				couponViewHolder.binding.hintText.getViewTreeObserver().removeOnPreDrawListener(this);
				// Compares the text the laid-out view holds with the full description and with the
				// cannot-use string.
				String shownText = couponViewHolder.binding.hintText.getLayout().getText().toString();
				String unusableText = CouponListAdapter.this.context.getString(com.hihonor.iap.core.res.R.string.cannot_use_coupon);
				// With a null description the arrow visibility is left as it was.
				if (couponInfo.getCouponDesc() != null) {
					if (!shownText.equalsIgnoreCase(couponInfo.getCouponDesc()) && !shownText.equalsIgnoreCase(unusableText)) {
						couponViewHolder.binding.arrowImage.setVisibility(View.VISIBLE);
						CouponListAdapter.this.enlargeTouchArea(couponViewHolder.binding.arrowImage);
						// Returning false cancels the current draw pass, so the frame is redrawn
						// with the new arrow visibility.
						return false;
					}
					couponViewHolder.binding.arrowImage.setVisibility(View.GONE);
				}
				return false;
			}
		});
		// The toggle is attached to the divider view, not to the arrow.
		couponViewHolder.binding.dividerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
        // Switches between 1 and 10 lines and swaps the arrow icon, keeping the flag in step with
        // what is shown.
        if (couponViewHolder.expanded) {
					couponViewHolder.binding.arrowImage.setImageResource(com.hihonor.iap.core.res.R.drawable.cashier_coupon_arrow_down);
					couponViewHolder.binding.hintText.setMaxLines(1);
					CouponViewHolder.setExpanded(couponViewHolder, false);
				} else {
					couponViewHolder.binding.arrowImage.setImageResource(com.hihonor.iap.core.res.R.drawable.cashier_coupon_arrow_up);
					couponViewHolder.binding.hintText.setMaxLines(10);
					CouponViewHolder.setExpanded(couponViewHolder, true);
				}
                NBSActionInstrumentation.onClickEventExit();
      }
		});
	}
}
