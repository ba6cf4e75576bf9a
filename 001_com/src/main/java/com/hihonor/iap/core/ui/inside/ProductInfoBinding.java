/*
 * Data-binding class for a product information layout that declares no binding variables. The
 * two-argument constructor collects eight slots from the id table, with the root in slot 0. The
 * three-argument constructor passes the icon, subscription layout and four text views to the base
 * class and clears the root's tag. The dirty flag only records a pending rebind: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ProductInfoBinding extends ImageTextBindingBase {

	/**
	 * Maps child view ids to slots 1 to 7 of the array that mapBindings fills.
	 */
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	/**
	 * -1 keeps hasPendingBindings true until the first executeBindings.
	 */
	public long dirtyFlags = -1L;

	static {
		viewIdMap.put(R.id.ll_column_amount_info, 1);
		viewIdMap.put(R.id.iv_app_icon, 2);
		viewIdMap.put(R.id.tv_product_name, 3);
		viewIdMap.put(R.id.tv_app_name, 4);
		viewIdMap.put(R.id.tv_product_price, 5);
		viewIdMap.put(R.id.ll_subscribe_info, 6);
		viewIdMap.put(R.id.tv_subscription_fee_first, 7);
	}

	public ProductInfoBinding(
			@Nullable DataBindingComponent dataBindingComponent,
			@NonNull View view
	) {
		// 8 is the array size: the root plus seven mapped ids.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIdMap));
	}

	public ProductInfoBinding(
			DataBindingComponent dataBindingComponent,
			View view,
			Object[] bindings
	) {
		// The base-class argument order differs from slot order, and each cast must match the view
		// type at that id.
		super(
				dataBindingComponent,
				view,
				((HwImageView) bindings[2]),
				((HwColumnLinearLayout) bindings[6]),
				((HwTextView) bindings[4]),
				((HwTextView) bindings[3]),
				((HwTextView) bindings[5]),
				((HwTextView) bindings[7]));
		((HwColumnRelativeLayout) bindings[0]).setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}


	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(
			int variableId,
			@Nullable Object variable
	) {
		// Accepts every variable id without storing it.
		return true;
	}

	@Override
	public boolean onFieldChange(
			int localFieldId,
			Object object,
			int fieldId
	) {
		// No observable fields exist, so no change leads to a rebind.
		return false;
	}
}
