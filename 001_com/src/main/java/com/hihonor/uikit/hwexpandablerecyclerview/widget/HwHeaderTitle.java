/*
 * Builds a header row that shows a title and, in WITH_IMAGE mode, an expand button that rotates to
 * show the expanded or collapsed state. The constructor reads the show mode and the starting
 * expanded flag from styled attributes. It then inflates the matching layout and calls setExpand,
 * which hands each real state change to animateExpandButton; that method rotates the button and
 * flips the expanded field. Each measure pass first limits the title width and picks tighter or
 * looser vertical title margins, depending on whether the text fits on one line. The expanded flag
 * is saved in HeaderTitleSavedState, and restoring it goes back through setExpand.
 */
package com.hihonor.uikit.hwexpandablerecyclerview.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwcommon.anim.HwCubicBezierInterpolator;
import com.hihonor.uikit.hwexpandablerecyclerview.R;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;

/**
 * Class for Header Title View
 */
public class HwHeaderTitle extends LinearLayout {
    /**
     * The constructor turns the integer attribute into a mode with values()[id], so the
     * declaration order must match the ids: 0 is WITH_IMAGE and 1 is ONLY_TEXT.
     */
    public enum ShowMode {
        WITH_IMAGE(0),
        ONLY_TEXT(1);

        private final int id;

        ShowMode(int i) {
            id = i;
        }

        public int getId() {
            return id;
        }
    }

    private static final String TAG = "HwHeaderTitle";

    private static final int WIDGET_TYPE = 9;
    private static final float EXPAND_ANGLE = 180.0f; // the angle of rotation in expand animation
    private static final float COLLAPSE_ANGLE = 180.0f; // the angle of rotation in collapse animation
    private static final String ROTATION_PROPERTY = "rotation";
    private static final float CONTROL_X1 = 0.2f; // The x coordinate of the first controlled point
    private static final float CONTROL_X2 = 0.2f; // The x coordinate of the second controlled point
    private static final long EXPAND_DURATION = 250L; // duration of expand animation
    private static final long COLLAPSE_DURATION = 200L; // duration of collapse animation
    private static final int DEFAULT_SHOW_MODE_VALUE = 2;

    private Context context;

    private ShowMode showMode;

    private Interpolator interpolator;

    /**
     * Used for both the top and bottom title margins when the title text fits within the measured
     * max width; bottomMargin is used when it does not.
     */
    private int bigBottomMargin;

    private int bottomMargin;

    /**
     * Attribute :expanded, indicates whether to expand , and is animation ended
     */
    private boolean expanded = false;

    private TextView titleView;

    private ImageView expandButton;

    /**
     * Kept between calls so a rotation still running can be ended before the next one starts.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Constructor
     *
     * @param context , context
     */
    public HwHeaderTitle(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context , context
     * @param attrs , attrs
     */
    public HwHeaderTitle(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hwHeaderTitleStyle);
    }

    /**
    * Constructor
    *
    * @param context , context
    * @param attrs , attribute set
    * @param defStyle , default style
    */
    public HwHeaderTitle(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context, defStyle), attrs, defStyle);
        // The wrapped context from super is used, so attributes, dimensions and inflated layouts
        // resolve against the widget theme.
        this.context = super.getContext();
        TypedArray typeArray = this.context.obtainStyledAttributes(attrs, R.styleable.HwHeaderTitle,
                defStyle, R.style.Widget_Magic_HwHeaderTitle);
        int showModeId = typeArray.getInt(R.styleable.HwHeaderTitle_hwHeaderShowMode,
                ShowMode.WITH_IMAGE.getId());
        // The hwHeaderShowMode attribute must hold 0 or 1, the only ordinals of ShowMode.
        this.showMode = ShowMode.values()[showModeId];
        boolean expandable = typeArray.getBoolean(R.styleable.HwHeaderTitle_hwHeaderExpand, false);
        typeArray.recycle();
        initViews(expandable);
    }

    /**
    * Statically obtain the HwHeaderTitle instance.
    *
    * @param context , context
    * @return HwHeaderTitle
    */
    public static @Nullable HwHeaderTitle instantiate(@NonNull Context context) {
        // Returns null whenever the object built for the device class name is not an
        // HwHeaderTitle.
        int type = HwWidgetInstantiator.getCurrentType(context, WIDGET_TYPE, 1);
        Object ins = HwWidgetInstantiator
                .instantiate(context, HwWidgetInstantiator
                        .getDeviceClassName(context, HwHeaderTitle.class, type), HwHeaderTitle.class);
        if (ins instanceof HwHeaderTitle) {
            return (HwHeaderTitle)ins;
        }
        return null;
    }

    private static Context wrapContext(Context context, int defStyle) {
        return HwWidgetCompat.wrapContext(
                context, defStyle, R.style.Theme_Magic_HwHeaderTitle);
    }

    /**
     * Returns 0 for a null or GONE view, or one without layout params. Otherwise it returns the
     * width plus start and end margins. For example, a fixed width of 24 with margins 8 and 8
     * gives 40.
     */
    private int getViewWidth(View view) {
        if (!isViewVisible(view)) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return 0;
        }

        int width = layoutParams.width;
        int measuredSideMargin = 0;
        // A negative width means MATCH_PARENT or WRAP_CONTENT, so the view is measured with no
        // limit to get its natural width.
        if (width < 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), spec);
            width = view.getMeasuredWidth();
            measuredSideMargin = getHorizontalMargins(view);
        } else {
            measuredSideMargin = getHorizontalMargins(view);
        }
        return width + measuredSideMargin;
    }

    private boolean isViewVisible(View view) {
        return (view != null) && (view.getVisibility() != View.GONE);
    }

    /**
     * Set the HwExpandableRecyclerView component title.
     *
     * @param title ,title
     */
    public void setTitle(CharSequence title) {
        // Requesting layout reruns onMeasure, which recomputes the title max width and margins for
        // the new text.
        this.titleView.setText(title);
        requestLayout();
    }

    /**
     * Set the displayed text colors
     *
     * @param colorId , color resource
     */
    public void setTextColor(int colorId) {
        // colorId is a color resource id, resolved here, not a color value.
        this.titleView.setTextColor(getResources().getColor(colorId));
        requestLayout();
    }

    /**
     * Returns the name of the widget class.
     *
     * @return String , widget class name.
     */
    public String getHonorWidgetName() {
        return HwHeaderTitle.class.getName();
    }

    /**
     * Obtain the display mode of the title.
     *
     * @return ShowMode , display mode
     */
    public ShowMode getShowMode() {
        return this.showMode;
    }

    /**
     * Triggers the expand button animation
     */
    public void expandableButtonAnim() {
        // Toggles the state on every call, unlike setExpand, which skips calls that ask for the
        // current state.
        animateExpandButton();
    }

    /**
     * Set the service button to an expanded or contracted state.
     *
     * @param expandable true: indicates expand, false: indicates collapse
     */
    public void setExpand(boolean expandable) {
        // Only a change of state animates, and animateExpandButton flips expanded itself.
        if (this.expanded == expandable) {
            return;
        }
        animateExpandButton();
    }

    @Override
    public void setPressed(boolean pressed) {
        // Forwards the pressed state so a visible button shows press feedback together with the
        // row.
        if (isViewVisible(expandButton)) {
            expandButton.setPressed(pressed);
        }
        super.setPressed(pressed);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before super.onMeasure so the new max width and margins take effect in this same
        // pass.
        applyMeasuredWidth(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initViews(boolean expanded) {
        if (this.showMode == ShowMode.ONLY_TEXT) {
            LayoutInflater.from(context).inflate(R.layout.hwexpandablerecyclerview_header_view_only_text, this);
        } else if (this.showMode == ShowMode.WITH_IMAGE) {
            LayoutInflater.from(context).inflate(R.layout.hwexpandablerecyclerview_header_view_with_image, this);
        } else {
            HnLogger.warning(TAG, "Invalid mode");
        }
        // Cubic Bezier with control points (0.2, 0) and (0.2, 1), shared by the expand and
        // collapse rotations.
        this.interpolator = new HwCubicBezierInterpolator(
                CONTROL_X1, 0.0f, CONTROL_X2, 1.0f);
        this.titleView = findViewById(R.id.hwexpandablerecyclerview_header_title);
        this.expandButton = findViewById(R.id.hwexpandablerecyclerview_header_expandable_button);
        bigBottomMargin = this.context.getResources().getDimensionPixelSize(
                R.dimen.hwexpandablerecyclerview_headertitle_margin_big_bottom);
        bottomMargin = this.context.getResources().getDimensionPixelSize(
                R.dimen.hwexpandablerecyclerview_headertitle_margin_bottom);
        // expanded starts false, so passing true animates the button to its expanded angle during
        // construction; false does nothing.
        this.setExpand(expanded);
    }

    private void applyMeasuredWidth(int widthMeasureSpec) {
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.showMode == ShowMode.WITH_IMAGE) {
            // The button width is reserved twice, which keeps the title clear of space on both
            // sides. For example, a 360 spec and a 40-wide button give a title max width of 280.
            // In ONLY_TEXT mode maxWidth stays the full spec size.
            maxWidth -= getViewWidth(expandButton) * 2;
            if (titleView.getMaxWidth() != maxWidth) {
                titleView.setMaxWidth(maxWidth);
            }
        }

        // Measures the whole text on one line with a copy of the title paint. For example, text
        // measuring 300 against a max of 280 gets the smaller margins.
        TextPaint textPaint = new TextPaint(titleView.getPaint());
        float textWidth = textPaint.measureText(titleView.getText().toString());
        if (textWidth > maxWidth) {
            setTitleMargins(bottomMargin, bottomMargin);
        } else {
            setTitleMargins(bigBottomMargin, bigBottomMargin);
        }
    }

    /**
     * Changes the params in place without requesting layout, which is enough only because it runs
     * inside onMeasure before the children are measured.
     */
    private void setTitleMargins(int bottom, int top) {
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            marginLayoutParams.bottomMargin = bottom;
            marginLayoutParams.topMargin = top;
        }
    }

    private int getHorizontalMargins(View view) {
        int margin = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views whose params are not MarginLayoutParams count as having no horizontal margin.
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            margin = marginLayoutParams.getMarginStart() + marginLayoutParams.getMarginEnd();
        }
        return margin;
    }

    private void animateExpandButton() {
        // With no visible button this returns before expanded is flipped, so the stored state does
        // not change either.
        if (!isViewVisible(expandButton)) {
            return;
        }
        float currentAngle = 0.0f;
        float targetAngle = 0.0f;
        long animationDuration;
        // end() jumps the running rotation to its final angle, so the next rotation starts from a
        // settled state.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.end();
        }

        int flag = 0;
        // In RTL layouts the rotation runs the other way, using negative angles.
        int direction = this.getLayoutDirection();
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            flag++;
        }

        // Collapsing rotates from ±180 back to 0 over 200 ms. Expanding rotates from 0 to ±180
        // over 250 ms; in LTR that is 0 to 180.
        if (expanded) {
            if (flag == 0) {
                targetAngle = COLLAPSE_ANGLE;
            } else {
                targetAngle = -COLLAPSE_ANGLE;
            }
            currentAngle = targetAngle;
            targetAngle = 0.0f;
            animationDuration = COLLAPSE_DURATION;
        } else {
            if (flag == 0) {
                targetAngle = EXPAND_ANGLE;
            } else {
                targetAngle = -EXPAND_ANGLE;
            }
            animationDuration = EXPAND_DURATION;
        }
        rotationAnimator = ObjectAnimator.ofFloat(expandButton,
                ROTATION_PROPERTY, new float[] {currentAngle, targetAngle});
        rotationAnimator.setDuration(animationDuration);
        rotationAnimator.setInterpolator(interpolator);
        rotationAnimator.start();
        // The flip comes after the rotation starts, so the direction above is chosen from the old
        // state.
        this.expanded = !expanded;
    }

    /**
     * Called when the restored instance is available. The saved instance is passed
     * to the HwHeaderTitle.HeaderTitleSavedState object.
     *
     * @param state , indicates the saved instance to restore.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // security check: the state is an HwHeaderTitle.HeaderTitleSavedState instance
        if (!(state instanceof HeaderTitleSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        HeaderTitleSavedState headerTitleSavedState = (HeaderTitleSavedState) state;
        super.onRestoreInstanceState(headerTitleSavedState.getSuperState());
        // Going through setExpand means a fresh view, which is not expanded, animates to a saved
        // expanded state instead of jumping to it.
        this.setExpand(HeaderTitleSavedState.getExpanded(headerTitleSavedState));
    }

    /**
     * Obtains the saved instance.
     *
     * @return Parcelable instance.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return new HeaderTitleSavedState(parcelable, expanded);
    }

    /**
     * The save instance prepared for the state of the title
     */
    public static class HeaderTitleSavedState extends BaseSavedState {
        @NonNull
        public static final Creator<HeaderTitleSavedState> CREATOR = new Creator<HeaderTitleSavedState>() {

            @Override
            public HeaderTitleSavedState createFromParcel(@NonNull Parcel in) {
                return new HeaderTitleSavedState(in);
            }

            @Override
            public HeaderTitleSavedState[] newArray(int size) {
                return new HeaderTitleSavedState[size];
            }
        };
        /**
         * The expanded state
         */
        private boolean expanded;

        private HeaderTitleSavedState(Parcelable parcelable, boolean expanded) {
            super(parcelable);
            this.expanded = expanded;
        }

        private HeaderTitleSavedState(@NonNull Parcel in) {
            super(in);
            // Reads the flag in the same order writeToParcel writes it, right after the superclass
            // state; any nonzero int means expanded.
            expanded = in.readInt() != 0;
        }

        public static boolean getExpanded(HeaderTitleSavedState state) {
            return state.expanded;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // With a null parcel nothing is written, neither the superclass state nor the flag.
            if (out != null) {
                super.writeToParcel(out, flags);
                out.writeInt(expanded ? 1 : 0);
            }
        }
    }
}
