/*
 * Linear layout that caps its own measured size by proportions or fixed sizes read from XML
 * attributes. Height is capped once, from the activity display height or a fixed height. Width is
 * capped from a reference view's measured width, either the ancestor found by targetParentViewId
 * or the activity content view, and falls back to the display width while no reference has been
 * measured. Each onMeasure refreshes the references and clamps both measure specs before
 * LinearLayout measures the children. A fixed size overrides the proportional one.
 */
package com.hihonor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.NumericUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class HiHonorProportionLinearLayout extends LinearLayout {
    public View contentView;
    public int fixedHeight;
    public int fixedWidth;
    /**
     * Reference width that produced the current maxWidth; a pass whose reference width equals it
     * does not recompute.
     */
    public int lastMeasuredWidth;
    public final String logTag;
    /**
     * Caps on the measure specs; 0 or less means no cap.
     */
    public int maxHeight;
    public int maxWidth;
    public float proportionH;
    public float proportionW;
    public int targetParentViewId;
    public View targetParentView;
    /**
     * Activity display size; index 0 is read as the width and index 1 as the height.
     */
    public int[] displaySize;

    public HiHonorProportionLinearLayout(Context context) {
        super(context);
        this.logTag = HiHonorProportionLinearLayout.class.getSimpleName();
        this.proportionH = 0.0f;
        this.proportionW = 0.0f;
        this.displaySize = new int[0];
    }

    public HiHonorProportionLinearLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.logTag = HiHonorProportionLinearLayout.class.getSimpleName();
        this.proportionH = 0.0f;
        this.proportionW = 0.0f;
        this.displaySize = new int[0];
        readAttributes(context, attributeSet);
    }

    public HiHonorProportionLinearLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.logTag = HiHonorProportionLinearLayout.class.getSimpleName();
        this.proportionH = 0.0f;
        this.proportionW = 0.0f;
        this.displaySize = new int[0];
        readAttributes(context, attributeSet);
    }

    /**
     * Returns the parent of the first view, starting with view itself, whose id equals targetId,
     * climbing at most maxDepth levels. Returns null when targetParentViewId is 0, the depth is used up or a
     * non-View parent is reached.
     */
    public final View findParentById(View view, int targetId, int depth, int maxDepth) {
        // With maxDepth 5, views at depths 0 through 4 are checked before the search gives up.
        if (this.targetParentViewId == 0 || depth >= maxDepth || view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            if (BaseUtil.isDebug(getContext())) {
                LogX.i(this.logTag, "currentViewMaCount: " + depth + "parent:" + parent.toString(), true);
            }
            if (targetId == view.getId()) {
                return (View) parent;
            }
            int nextCount = depth + 1;
            LogX.i(this.logTag, "currentViewMaCount: " + nextCount, true);
            return findParentById((View) parent, targetId, nextCount, maxDepth);
        }
        return null;
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HonorIdProportionStyle);
        this.proportionH = typedArray.getFloat(R.styleable.HonorIdProportionStyle_hnidProportionH, 0.0f);
        this.proportionW = typedArray.getFloat(R.styleable.HonorIdProportionStyle_hnidProportionW, 0.0f);
        this.fixedHeight = typedArray.getDimensionPixelSize(R.styleable.HonorIdProportionStyle_hnidFixedH, -1);
        this.fixedWidth = typedArray.getDimensionPixelSize(R.styleable.HonorIdProportionStyle_hnidFixedW, -1);
        this.targetParentViewId = typedArray.getResourceId(R.styleable.HonorIdProportionStyle_targetWParentViewId, 0);
        typedArray.recycle();
        int[] activityDisplaySize = BaseUtil.getActivityDisplaySize(context);
        this.displaySize = activityDisplaySize;
        if (this.proportionH > 0.0f && activityDisplaySize.length > 1 && activityDisplaySize[1] > 0) {
            // For example, a display height of 2000 with proportionH 0.5 gives maxHeight 1000.
            this.maxHeight = NumericUtil.multiply(activityDisplaySize[1], this.proportionH).intValue();
        }
        if (this.fixedHeight > 0) {
            this.maxHeight = this.fixedHeight;
        }
        // From a constructor the view has no parent yet, so no target ancestor is found; if no
        // measured content view gives a width either, the display width below supplies the first
        // cap.
        resolveLayout();
        if (this.maxWidth <= 0 && this.proportionW > 0.0f && this.displaySize.length > 0) {
            int displayWidth = this.displaySize[0];
            if (displayWidth > 0) {
                this.lastMeasuredWidth = displayWidth;
                // For example, a display width of 1080 with proportionW 0.8 gives maxWidth 864.
                this.maxWidth = NumericUtil.multiply(displayWidth, this.proportionW).intValue();
            }
        }
        if (this.fixedWidth > 0) {
            this.maxWidth = this.fixedWidth;
        }
    }

    public final void resolveContentView() {
        if (this.proportionW <= 0.0f) {
            return;
        }
        if (this.contentView == null) {
            // Looked up only while unset; once found, the content view is kept.
            Activity activity = BaseUtil.getActivity(getContext(), 0, 5);
            if (activity != null && activity.getWindow() != null) {
                this.contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        }
    }

    public final void resolveLayout() {
        resolveTargetParent();
        resolveContentView();
        updateMaxWidth();
    }

    public final void resolveTargetParent() {
        if (this.proportionW <= 0.0f) {
            return;
        }
        this.targetParentView = findParentById(this, this.targetParentViewId, 0, 5);
    }

    public final void updateMaxWidth() {
        // The target ancestor takes priority over the content view as the width reference.
        View view = this.targetParentView;
        if (view == null) {
            view = this.contentView;
        }
        // Skips when no proportion is set, a fixed width wins, the reference is missing or
        // unmeasured, or its width has not changed.
        if (this.proportionW <= 0.0f || this.fixedWidth > 0 || view == null || view.getMeasuredWidth() <= 0 || this.lastMeasuredWidth == view.getMeasuredWidth()) {
            return;
        }
        int measuredWidth = view.getMeasuredWidth();
        this.lastMeasuredWidth = measuredWidth;
        // For example, a reference measured at 1200 with proportionW 0.5 gives maxWidth 600.
        this.maxWidth = NumericUtil.multiply(measuredWidth, this.proportionW).intValue();
    }

    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only a positive size is narrowed and the original mode is kept; for example, a size of
        // 1500 with maxHeight 1000 becomes 1000.
        if (heightSize > 0 && this.maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(heightSize, this.maxHeight), heightMode);
        }
        // Runs on every pass so that maxWidth follows the reference's width from its latest
        // measurement.
        resolveLayout();
        if (widthSize > 0 && this.maxWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(widthSize, this.maxWidth), widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
