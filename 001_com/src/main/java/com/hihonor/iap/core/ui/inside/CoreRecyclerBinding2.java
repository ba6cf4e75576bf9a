/*
 * Abstract binding base that keeps only the root view and observes no local fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CoreRecyclerBinding2 extends ViewDataBinding {
	public CoreRecyclerBinding2(Object component, View view) {
		super(component, view, 0);
	}
}
