/*
 * Expandable header row with a title and an arrow that turns half a turn each time the expanded
 * state changes. The constructor wraps the context in a themed one, reads the durations, the
 * layout resource and the initial expanded state from styled attributes, then inflates the layout
 * and applies that state. setExpanded runs the arrow animation and flips the expanded flag.
 * SavedState carries the flag through instance-state save and restore.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.uikit.hwcommon.anim.HwCubicBezierInterpolator;
import com.hihonor.uikit.hwexpandablerecyclerview.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * FAQHeaderTitle
 */
public class FAQHeaderTitle extends HwColumnLinearLayout {

    /**
     * Written to the parcel for a collapsed state; SavedState reads any nonzero int back as
     * expanded.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts false and changes only in setExpanded, and only while the arrow exists and is not
     * GONE.
     */
    public boolean expanded;

    public HwTextView titleView;

    public HwImageView arrowView;

    /**
     * Kept so that a rotation still running can be ended before a new one starts.
     */
    public ObjectAnimator rotateAnimator;

    public HwCubicBezierInterpolator interpolator;

    /**
     * Rotation lengths in milliseconds for collapsing and expanding, read from attributes with
     * defaults of 200 and 250.
     */
    public int collapseDuration;

    public int expandDuration;

    /**
     * Layout inflated into this view; it must hold the faq_title and faq_btn views, or titleView
     * or arrowView stays null.
     */
    public int layoutId;

    public Context context;

    public FAQHeaderTitle(Context context) {
        this(context, null);
    }

    public FAQHeaderTitle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.hwHeaderTitleStyle);
    }

    public FAQHeaderTitle(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The superclass gets the themed wrapper, and context is read back from getContext so that
        // inflation below uses the same themed context.
        super(wrapContext(context, defStyleAttr), attributeSet, defStyleAttr);
        this.context = super.getContext();
        TypedArray typedArray = this.context.obtainStyledAttributes(attributeSet,
                com.hihonor.iap.core.res.R.styleable.FAQHeaderTitle, defStyleAttr, R.style.Widget_Magic_HwHeaderTitle);
        collapseDuration = typedArray
                .getInt(com.hihonor.iap.core.res.R.styleable.FAQHeaderTitle_collapseDuration, 200);
        expandDuration = typedArray.getInt(com.hihonor.iap.core.res.R.styleable.FAQHeaderTitle_expandDuration,
                250);
        layoutId = typedArray.getResourceId(com.hihonor.iap.core.res.R.styleable.FAQHeaderTitle_layoutId,
                com.hihonor.iap.core.ui.inside.R.layout.faq_header_title_layout);
        boolean isExpand = typedArray.getBoolean(com.hihonor.iap.core.res.R.styleable.FAQHeaderTitle_headerExpand,
                false);
        // Recycled only after every value is read and before initView, which uses the copied
        // fields.
        typedArray.recycle();
        initView(isExpand);
    }

    public static Context wrapContext(Context context, int defStyleAttr) {
        return HwWidgetCompat.wrapContext(context, defStyleAttr,
                R.style.Theme_Magic_HwHeaderTitle);
    }

    public final void initView(boolean isExpand) {
        LayoutInflater.from(context).inflate(layoutId, this);
        // The interpolator is created before setExpanded so that an initial expanded state already
        // animates with it.
        interpolator = new HwCubicBezierInterpolator(0.2F, 0.0F, 0.2F,
                1.0F);
        titleView = findViewById(com.hihonor.iap.core.ui.inside.R.id.faq_title);
        arrowView = findViewById(com.hihonor.iap.core.ui.inside.R.id.faq_btn);
        // Because expanded starts false, a false initial state does nothing, while true runs the
        // expand rotation from 0 to 180 degrees at once.
        setExpanded(isExpand);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable superInstanceState) {
        // State that onSaveInstanceState here did not produce is passed through untouched.
        if (!(superInstanceState instanceof SavedState)) {
            super.onRestoreInstanceState(superInstanceState);
            return;
        }
        SavedState savedState = (SavedState) superInstanceState;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The state is reapplied through setExpanded, so the arrow animates, and nothing happens
        // if the flag already matches.
        setExpanded(SavedState.isExpanded(savedState));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new FAQHeaderTitle.SavedState(superState, this.expanded);
    }

    /**
     * 设置Expanded状态
     *
     * @param shouldExpand 展开与否
     */
    public void setExpanded(boolean shouldExpand) {
        if (expanded == shouldExpand) {
            return;
        }
        // Without a visible arrow neither the rotation nor the flag change happens, so the call
        // has no effect.
        boolean isShouldAnimate =
                (arrowView != null && arrowView.getVisibility() != View.GONE);
        if (isShouldAnimate) {
            // Ending the running animation jumps it to its final angle, so the new rotation starts
            // from a settled position.
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }
            // In right-to-left layouts the arrow turns the other way, using -180 degrees instead
            // of 180.
            boolean angleOnce = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            float startAngle = 0.0F;
            float endAngle;
            long duration;
            // Example in left-to-right: collapsing animates the rotation from 180 back to 0 over
            // collapseDuration (200 ms by default), and expanding animates it from 0 to 180 over
            // expandDuration (250 ms by default).
            if (expanded) {
                endAngle = angleOnce ? -180.0F : 180.0F;
                startAngle = endAngle;
                endAngle = 0.0F;
                duration = this.collapseDuration;
            } else {
                endAngle = angleOnce ? -180.0F : 180.0F;
                duration = this.expandDuration;
            }
            rotateAnimator = ObjectAnimator
                    .ofFloat(arrowView, "rotation", new float[] {startAngle, endAngle});
            rotateAnimator.setDuration(duration);
            rotateAnimator.setInterpolator(interpolator);
            rotateAnimator.start();
            expanded = !expanded;
        }
    }

    @Override
    public void setPressed(boolean isPressed) {
        boolean isShouldAnimate =
                (arrowView != null && arrowView.getVisibility() != View.GONE);
        if (isShouldAnimate) {
            // The pressed state is passed to the arrow only while it is shown, so its drawable
            // state follows the header's.
            arrowView.setPressed(isPressed);
        }
        super.setPressed(isPressed);
    }

    /**
     * setTextColor
     *
     * @param textColorRes textColorRes
     */
    public void setTextColor(int textColorRes) {
        // The argument is a color resource id, not a color value, and it is resolved through the
        // resources; titleView must exist.
        titleView.setTextColor(getResources().getColor(textColorRes));
        this.requestLayout();
    }

    /**
     * setTitle
     *
     * @param title title
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        this.requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public FAQHeaderTitle.SavedState createFromParcel(
                            Parcel parcel) {
                        return new FAQHeaderTitle.SavedState(parcel);
                    }

                    @Override
                    public FAQHeaderTitle.SavedState[] newArray(
                            int size) {
                        return new FAQHeaderTitle.SavedState[size];
                    }
                };

        private boolean mIsExpanded;

        public SavedState(Parcel parcel) {
            super(parcel);
            int temp = parcel.readInt();

            // Any nonzero int counts as expanded, which matches the 1 or DEFAULT_VALUE written in
            // writeToParcel.
            mIsExpanded = (0 != temp);
        }

        public SavedState(Parcelable parcelable, boolean expanded) {
            super(parcelable);
            mIsExpanded = expanded;
        }

        public static boolean isExpanded(FAQHeaderTitle.SavedState state) {
            return state.mIsExpanded;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // Nothing at all is written for a null parcel.
            if (out != null) {
                super.writeToParcel(out, flags);
                // The flag is written after the superclass state, in the same order in which the
                // Parcel constructor reads it.
                out.writeInt(mIsExpanded ? 1 : DEFAULT_VALUE);
            }
        }
    }
}
