/*
 * Data-binding class for a layout whose root is several top-level views rather than one. Its four
 * views are found through their binding tags, since no id table is passed, and each tag is cleared
 * once the view is handed to the base class. Nothing is bound, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ButtonBarBinding extends ButtonBarBindingBase {

	/**
	 * -1 marks the binding dirty until the first executeBindings resets it to 0.
	 */
	public long dirtyFlags = -1L;

	public ButtonBarBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
		// 4 is the number of tagged views: the barrier, two buttons and the message text.
		this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 4, null, null));
	}

	public ButtonBarBinding(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] objArr) {
		// The first top-level view serves as the root, and each slot's cast must match the view
		// that carries that tag number.
		super(dataBindingComponent, viewArr[0], ((Barrier) objArr[2]), ((HwButton) objArr[1]), ((HwButton) objArr[0]), ((HwTextView) objArr[3]));
		this.buttonBarrier.setTag(null);
		this.firstButton.setTag(null);
		this.secondButton.setTag(null);
		this.messageText.setTag(null);
		// The array form tags every top-level view, so the binding can be found from any of them.
		setRootTag(viewArr);
		invalidateAll();
	}

	@Override // androidx.databinding.ViewDataBinding
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override // androidx.databinding.ViewDataBinding
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}


	@Override // androidx.databinding.ViewDataBinding
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override // androidx.databinding.ViewDataBinding
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Reports every variable as handled even though none is stored.
		return true;
	}


	@Override // androidx.databinding.ViewDataBinding
	public boolean onFieldChange(int fieldId, Object value, int directBindField) {
		// With no observed fields, a change never triggers a rebind.
		return false;
	}
}
