/*
 * ScrollView for XML layouts whose over-scroll reporting differs from the base class only above
 * the top edge.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{
	public CustomScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// Clamps over-scroll past the top to zero.
	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
	{
		// For example, a scrollY of -30 becomes 0, while 120 is passed on unchanged.
		if (scrollY <= 0)
			scrollY = 0;
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
}
