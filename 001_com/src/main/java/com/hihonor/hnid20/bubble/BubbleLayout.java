/*
 * Draws a filled, shadowed speech-bubble shape behind its child views: a rounded body plus a
 * triangular pointer hanging from its bottom edge. The geometry comes from XML attributes read
 * once in the constructor and from the view size captured in onSizeChanged. updatePath rebuilds
 * both paths and their paints from those fields on each size change and on each invalidate or
 * postInvalidate call, so a changed field takes effect only after one of those. onDraw paints the
 * pointer first and the body over it.
 */
package com.hihonor.hnid20.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.R;

public class BubbleLayout extends FrameLayout {
    /**
     * Horizontal offset in pixels from the view's left edge where the pointer's base begins;
     * defaults to 0.
     */
    public int lookPosition;

    public int lookWidth;

    /**
     * Height of the pointer in pixels; it is reserved below the body and also added to the top and
     * bottom padding.
     */
    public int lookLength;

    public int shadowColor;

    public int shadowRadius;

    public int shadowX;

    public int shadowY;

    public int bubbleRadius;

    public int bubblePadding;

    public int bubbleColor;

    /**
     * View size in pixels, set by onSizeChanged; both are 0 until the first size change, so a path
     * built before then has a right edge of -bubblePadding.
     */
    public int width;

    public int height;

    public Paint paint;

    public Paint bubblePaint;

    public Path path;

    public Path bubblePath;

    /**
     * Body bounds recomputed on every updatePath; values restored from a Bundle are overwritten at
     * the next rebuild.
     */
    public int left;

    public int right;

    public int top;

    public int bottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Software rendering lets the shadow layers set on both paints draw around paths, which
        // hardware rendering does not support on older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without clearing this flag the bubble would never
        // be painted.
        setWillNotDraw(false);

        // read xml attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout, defStyleAttr, 0);
        // readAttributes recycles the array, so it must not be used after this call.
        readAttributes(attributes);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);

        path = new Path();
        bubblePath = new Path();

        // update padding
        updatePadding();
    }

    /**
     * Falls back to a 16 dp pointer width, an 8 dp pointer length, zero shadow, radius and
     * padding, a gray shadow and a mostly opaque dark gray bubble (alpha 242 of 255). Recycles the
     * array at the end, so the caller must not touch it afterwards.
     */
    public final void readAttributes(TypedArray attributes) {
        lookPosition = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_lookPosition, 0);

        lookWidth = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_lookWidth, BaseUtil.dip2px(getContext(), 16.0F));

        lookLength = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_lookLength, BaseUtil.dip2px(getContext(), 8.0F));

        shadowRadius = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_shadowRadius, BaseUtil.dip2px(getContext(), 0.0F));

        shadowX = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_shadowX, BaseUtil.dip2px(getContext(), 0.0F));

        shadowY = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_shadowY, BaseUtil.dip2px(getContext(), 0.0F));

        bubbleRadius = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubbleRadius, BaseUtil.dip2px(getContext(), 0.0F));

        bubblePadding = attributes.getDimensionPixelOffset(R.styleable.BubbleLayout_bubblePadding, BaseUtil.dip2px(getContext(), 0.0F));

        shadowColor = attributes.getColor(R.styleable.BubbleLayout_shadowColor, Color.GRAY);

        bubbleColor = attributes.getColor(R.styleable.BubbleLayout_bubbleColor, Color.argb(242, 77, 77, 77));

        attributes.recycle();
    }

    public final void updatePath() {
        // A new CornerPathEffect is built on each rebuild so that a changed bubbleRadius applies.
        paint.setPathEffect(new CornerPathEffect(bubbleRadius));
        paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);

        // Example: width 200, height 100, bubblePadding 4 and lookLength 8 give left 4, top 12,
        // right 196 and bottom 100; the bottom gets no padding, so the pointer tip touches the
        // view's bottom edge.
        left = bubblePadding;
        top = bubblePadding + lookLength;
        right = width - bubblePadding;
        bottom = height;

        paint.setColor(bubbleColor);

        // look
        path.reset();
        // With lookPosition 20, lookWidth 16 and the numbers above, the pointer starts at (20,
        // 92), goes down to the tip (28, 100) and back up to (36, 92). Each half width is
        // truncated to an int, so an odd lookWidth such as 17 gives a base of 16.
        path.moveTo(lookPosition, bottom - lookLength);
        path.rLineTo((int) (lookWidth / 2f), (float) lookLength);
        path.rLineTo((int) (lookWidth / 2f), -lookLength);

        // The body corners use BaseUtil.dip2px(16) rather than bubbleRadius; bubbleRadius only rounds the
        // pointer.
        bubblePaint.setPathEffect(new CornerPathEffect(BaseUtil.dip2px(getContext(), 16.0F)));
        bubblePaint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        bubblePaint.setColor(bubbleColor);

        // bubble
        bubblePath.reset();
        // The body traces (36, 92), (196, 92), (196, 12), (4, 12) and (4, 92) for the same
        // numbers, and close() joins it back across the pointer's base.
        bubblePath.moveTo(lookPosition + lookWidth, bottom - lookLength);
        bubblePath.lineTo(right, bottom - lookLength);
        bubblePath.lineTo(right, top);
        bubblePath.lineTo(left, top);
        bubblePath.lineTo(left, bottom - lookLength);
        path.close();
        bubblePath.close();
    }

    /**
     * Uses bubblePadding and lookLength as they are when called; it runs only from the
     * constructor, so later changes to those fields need another call to move the children.
     */
    public void updatePadding() {
        // Every side gets twice bubblePadding, and the top and bottom also get lookLength, so the
        // children sit inside the drawn body.
        setPadding(bubblePadding * 2, bubblePadding * 2 + lookLength, bubblePadding * 2, bubblePadding * 2 + lookLength);
    }

    /**
     * Only stores the offset; the pointer moves once the next invalidate, postInvalidate or size
     * change rebuilds the path.
     */
    public void setLookPosition(int pos) {
        lookPosition = pos;
    }

    public int getLookWidth() {
        return lookWidth;
    }

    /**
     * Returns the live pointer paint and, below, the live path, both of which updatePath mutates
     * and resets in place.
     */
    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    @Override
    public void invalidate() {
        // Rebuilding before the base call lets every redraw request pick up field changes such as
        // a new lookPosition.
        updatePath();

        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pointer is drawn first so the body's fill covers the pointer's shadow where the two
        // meet.
        canvas.drawPath(path, paint);
        canvas.drawPath(bubblePath, bubblePaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A null state is ignored, leaving current fields and skipping the superclass restore.
        if (state == null) {
            return;
        }

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Keys must match those written in onSaveInstanceState; bubblePadding and bubbleColor
            // are not in the bundle and keep their attribute values, and the paths are rebuilt
            // only at the next invalidate or size change.
            lookPosition = bundle.getInt("mLookPosition");
            lookWidth = bundle.getInt("mLookWidth");
            lookLength = bundle.getInt("mLookLength");
            shadowColor = bundle.getInt("mShadowColor");
            shadowRadius = bundle.getInt("mShadowRadius");
            shadowX = bundle.getInt("mShadowX");
            shadowY = bundle.getInt("mShadowY");
            bubbleRadius = bundle.getInt("mBubbleRadius");
            width = bundle.getInt("mWidth");
            height = bundle.getInt("mHeight");
            left = bundle.getInt("mLeft");
            top = bundle.getInt("mTop");
            right = bundle.getInt("mRight");
            bottom = bundle.getInt("mBottom");

            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under "instanceState" so onRestoreInstanceState can
        // unwrap it and pass it on.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mLookPosition", lookPosition);
        bundle.putInt("mLookWidth", lookWidth);
        bundle.putInt("mLookLength", lookLength);
        bundle.putInt("mShadowColor", shadowColor);
        bundle.putInt("mShadowRadius", shadowRadius);
        bundle.putInt("mShadowX", shadowX);
        bundle.putInt("mShadowY", shadowY);
        bundle.putInt("mBubbleRadius", bubbleRadius);
        bundle.putInt("mWidth", width);
        bundle.putInt("mHeight", height);
        bundle.putInt("mLeft", left);
        bundle.putInt("mTop", top);
        bundle.putInt("mRight", right);
        bundle.putInt("mBottom", bottom);

        return bundle;
    }

    /**
     * We need to callback when layout changed in order to change triangle position
     *
     * @param w    new width
     * @param h    new height
     * @param oldw old width
     * @param oldh old height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stored before updatePath because the right edge and the pointer's vertical position are
        // derived from them.
        width = w;
        height = h;

        updatePath();
    }

    @Override
    public void postInvalidate() {
        // The path is rebuilt on the calling thread before the redraw is posted.
        updatePath();

        super.postInvalidate();
    }
}
