/*
 * Data-binding class for a bill list item whose layout declares no binding variables. The
 * two-argument constructor gathers the layout's views into a six-slot array using the id table.
 * The three-argument constructor passes slots 1 to 5 to the base class and clears the root's tag.
 * The dirty flag only records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class BillLayoutBinding2 extends ListItemBindingBase {

	/**
	 * Maps each child view id to its slot in the array that mapBindings fills; slot 0 holds the
	 * root view.
	 */
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	/**
	 * Starts at -1 so hasPendingBindings reports true until the first executeBindings sets it to
	 * 0.
	 */
	public long dirtyFlags = -1L;

	static {
		viewIdMap.put(R.id.bill_layout_title, 1);
		viewIdMap.put(R.id.item_name_tv, 2);
		viewIdMap.put(R.id.bill_arrow_iv, 3);
		viewIdMap.put(R.id.add_bill_layout, 4);
		viewIdMap.put(R.id.bill_status, 5);
	}

	public BillLayoutBinding2(
			@Nullable DataBindingComponent dataBindingComponent,
			@NonNull View view
	) {
		// 6 is the array size: the root in slot 0 plus the five mapped ids.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
	}

	public BillLayoutBinding2(
			DataBindingComponent dataBindingComponent,
			View view,
			Object[] objArr
	) {
		// The casts must match the view types in the layout at each mapped id, or construction
		// throws ClassCastException.
		super(
				dataBindingComponent,
				view,
				((HwColumnLinearLayout) objArr[4]),
				((HwImageView) objArr[3]),
				((HwColumnRelativeLayout) objArr[1]),
				((HwTextView) objArr[5]),
				((HwTextView) objArr[2]));
		((HwColumnLinearLayout) objArr[0]).setTag(null);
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
			@Nullable Object obj
	) {
		// Accepts every variable id without storing anything, because there is nothing to bind.
		return true;
	}

	@Override
	public boolean onFieldChange(
			int localFieldId,
			Object obj,
			int fieldId
	) {
		// No observable fields are registered, so a field change never requests a rebind.
		return false;
	}
}
