/*
 * Runnable that, when run, grows a view's hit rectangle by offset pixels on each side and installs
 * the result as the parent's TouchDelegate. The hit rectangle is read at run time, so the task
 * should run after layout, for example through View.post.
 */
package com.hihonor.iap.core.ui.inside;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Enlarges the touch area of a view by the given offset on every side.
 */
@NBSInstrumented
public final class ExpandTouchAreaTask implements Runnable {
	/**
	 * Used by the performance-monitoring library's pre- and post-run hooks.
	 */
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	public final View view;
	/**
	 * Pixels added to each side; 0 leaves the area unchanged.
	 */
	public final int offset;
	/**
	 * Must be the direct parent, because getHitRect gives the rectangle in the parent's
	 * coordinates.
	 */
	public final View parentView;

	public ExpandTouchAreaTask(View view, int i, View parentView) {
		this.view = view;
		this.offset = i;
		this.parentView = parentView;
	}


	@Override
	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		Rect rect = new Rect();
		view.getHitRect(rect);
		rect.left -= offset;
		rect.top -= offset;
		rect.right += offset;
		rect.bottom += offset;
		// A parent holds a single delegate, so this replaces any delegate it held before.
		parentView.setTouchDelegate(new TouchDelegate(rect, view));
		NBSRunnableInstrumentation.sufRunMethod(this);
	}
}
