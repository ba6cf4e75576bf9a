/*
 * Binding for the FAQ screen with no bound variables or observed fields. It maps four views by id
 * and passes the scroll view and content container to its superclass. It tracks a single dirty
 * bit, so that one rebind is requested after construction.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.widget.HwToolbar;

public final class FaqLayoutBinding extends ScrollLayoutBinding
{
	/**
	 * Slot 0 is the root; slots 1 to 3 are the title, the scroll view and the content container.
	 */
	public static final @Nullable android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();

	static
	{
		viewIndexMap.put(R.id.title_layout, 1);
		viewIndexMap.put(R.id.faq_scrollview, 2);
		viewIndexMap.put(R.id.faq_container, 3);
	}

	public long dirtyFlags = -1L;
	
	public FaqLayoutBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view)
	{
		this(component, view, mapBindings(component, view, 4, null, viewIndexMap));
	
	}
	public FaqLayoutBinding(androidx.databinding.DataBindingComponent component, View view, Object [] os)
	{
		super(component, view, (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) os[3], (com.hihonor.uikit.hwscrollview.widget.HwScrollView) os[2]);
	// the toolbar view is not kept by this binding
	HwToolbar toolbar = (HwToolbar) os[1];
	((com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) os[0]).setTag(null);
	setRootTag(view);
	invalidateAll();
	
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
	dirtyFlags = 0x1L;
	}
	requestRebind();
	
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
	if (dirtyFlags != 0)
	{
		return true;
	}
	return false;
	
	}
	
	}
	
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		return true;
	
	}
	
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
	/**
	 * Nothing is bound from data here, so executing only clears the dirty bit set by
	 * invalidateAll.
	 */
	@Override
	public void executeBindings()
	{
		synchronized(this)
		{
	this.dirtyFlags = 0;
	
	}
	
	}
	
}
