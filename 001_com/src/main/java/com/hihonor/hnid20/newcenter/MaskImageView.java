/*
 * Image view that paints a state-aware mask drawable over its content. The constructors read
 * roundKind and cornerType from XML attributes, with 0 as the default. onAttachedToWindow picks a
 * mask resource from that pair, and drawableStateChanged copies the view's state into the mask and
 * redraws. dispatchDraw then paints the mask over the whole view. The mask stays null before the
 * first attach and in edit mode, so nothing is painted then.
 */
package com.hihonor.hnid20.newcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.hihonor.hnid.R;


public class MaskImageView extends AppCompatImageView {
    /**
     * Kept so initAttributes can resolve styled attributes; it is set before initAttributes runs
     * in every constructor.
     */
    public Context context;
    public int cornerType = 0;
    public Drawable maskDrawable;
    public int roundKind = 0;

    public MaskImageView(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public MaskImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initAttributes(attributeSet);
    }

    public MaskImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        initAttributes(attributeSet);
    }

    public void initAttributes(AttributeSet attributeSet) {
        // A clickable view receives pressed states, which reach the mask selector through
        // drawableStateChanged.
        setClickable(true);
        if (attributeSet != null) {
            // The one-argument constructor passes null, which skips this block and leaves both
            // fields at 0.
            TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(attributeSet, R.styleable.mask_view);
            try {
                this.roundKind = obtainStyledAttributes.getInt(R.styleable.mask_view_round_type, 0);
                this.cornerType = obtainStyledAttributes.getInt(R.styleable.mask_view_corner_type, 0);
            } catch (Exception e) {
                String simpleName = MaskImageView.class.getSimpleName();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(e.toString());
                Log.e(simpleName, stringBuilder.toString());
            } finally {
                // The TypedArray is recycled in finally so it is released whether or not reading
                // succeeded.
                obtainStyledAttributes.recycle();
            }
        }
    }

    public void loadMaskDrawable() {
        // The chosen mask depends on cornerType only when roundKind is 1: 0 gives allround, 1
        // gives allround_medium, 2 gives appicon_allround, 3 gives allround_smaller and 4 gives
        // appicon_bigger. Any other pair gives the normal selector. For example, roundKind 1 with
        // cornerType 3 passes the first three tests and reaches allround_smaller.
        if (1 != this.roundKind || this.cornerType != 0) {
            if (1 != this.roundKind || this.cornerType != 1) {
                if (1 != this.roundKind || this.cornerType != 2) {
                    if (1 != this.roundKind || this.cornerType != 3) {
                        if (1 != this.roundKind || this.cornerType != 4) {
                            this.maskDrawable = getResources().getDrawable(R.drawable.mask_image_normal_selector);
                            return;
                        } else {
                            this.maskDrawable = getResources().getDrawable(R.drawable.mask_image_appicon_bigger_selector);
                            return;
                        }
                    } else {
                        this.maskDrawable = getResources().getDrawable(R.drawable.mask_image_allround_smaller_selector);
                        return;
                    }
                } else {
                    this.maskDrawable = getResources().getDrawable(R.drawable.mask_image_appicon_allround_selector);
                    return;
                }
            } else {
                this.maskDrawable = getResources().getDrawable(R.drawable.mask_image_allround_medium_selector);
                return;
            }
        }
        this.maskDrawable = getResources().getDrawable(R.drawable.mask_image_allround_selector);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the content, so it sits on top.
        super.dispatchDraw(canvas);
        if (this.maskDrawable != null) {
            if (!isInEditMode()) {
                // Bounds are reset on each draw, so the mask follows size changes.
                this.maskDrawable.setBounds(0, 0, getWidth(), getHeight());
                this.maskDrawable.draw(canvas);
            } else {
                return;
            }
        }
    }

    @Override
    public void drawableStateChanged() {
        if (this.maskDrawable != null) {
            // Copying the state lets the selector switch images, for example when pressed, and
            // invalidate repaints it.
            this.maskDrawable.setState(getDrawableState());
            invalidate();
        }
        super.drawableStateChanged();
    }

    /**
     * Neither setter reloads the mask; the new value only takes effect at the next
     * loadMaskDrawable call, which runs when the view is attached.
     */
    public void setmRoundKind(int i) {
        this.roundKind = i;
    }

    public void setCornerType(int i) {
        this.cornerType = i;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode no mask is loaded, so dispatchDraw paints none.
        if (!isInEditMode()) {
            loadMaskDrawable();
        }
    }
}
