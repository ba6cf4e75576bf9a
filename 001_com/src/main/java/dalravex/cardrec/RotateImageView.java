/*
 * Draws a bitmap centered in the view, rotated by rotateAngle about the center and scaled so that
 * the rotated bounding box fits the view with a ten percent margin. A white outline of that box is
 * drawn as well. Every draw recomputes the centered bounds, the rotated box and the scale, so a
 * new bitmap or angle takes effect on the next redraw.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixdario.fido.asmapi.LogUtil2;

public class RotateImageView extends View {
	
	public int rotateAngle;
	public float scale;
	
	public Bitmap bitmap;
	public Drawable drawable;
	public Rect srcRect;
	public RectF bounds;
	public Rect viewRect;// 根据View的宽高算出绘制区域
	public Matrix matrix = new Matrix();
	
	public Paint paint;
	public RectF rotatedRect;
	public RectF rotatedBounds = new RectF();
	
	public RotateImageView(Context context) {
		super(context);
		initFields(context);
	}
	
	
	/**
	 * 根据bounds和旋转角度算出rotatedBounds
	 * 
	 */
	public final void updateRotatedBounds() {
		// mapRect yields the axis-aligned box around the rotated rectangle. For example, rotating
		// (100,150,300,250) by 90 about (200,200) gives (150,100,250,300), which is 100 wide and
		// 200 high.
		rotatedBounds.set(bounds);
		matrix.reset();
		
		int halfW = getWidth() >> 1;
		int halfH = getHeight() >> 1;
		
		matrix.postRotate(rotateAngle, halfW, halfH);
		matrix.mapRect(rotatedBounds);
	}

	public final void updateBounds() {
		// The bitmap must be non-null; draw checks this before calling. Centering uses integer
		// division, and a bitmap larger than the view gets negative offsets. A 200x100 bitmap in a
		// 400x400 view gets the bounds (100,150,300,250).
		int width  = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// 计算位置, 使图片居中
		int srcLeft = (getWidth() - width) / 2;
		int srcTop  = (getHeight() - height) / 2;
		int srcRight  = srcLeft + width;
		int srcBottom = srcTop + height;
		LogUtil2.error("ROTATEIMAGE getwidth:" + getWidth()+"getheight:"+getHeight()+
				"width:"+width+"height:"+height+"left:"+srcLeft+"top:"+srcTop+"right:"+
				srcRight+"bottom:"+srcBottom);
		new Rect(srcLeft, srcTop, srcRight, srcBottom);
		bounds.set(srcLeft, srcTop, srcRight, srcBottom);
		drawable = new BitmapDrawable(bitmap);
		drawable.setBounds(srcLeft, srcTop, srcRight,srcBottom);
	}

	public final void initFields(Context ctx) {
		srcRect = new Rect();
		bounds = new RectF();
		viewRect = new Rect();
		paint   = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(3f);
		rotatedRect = new RectF();
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (bitmap == null) {
			return;
		}
		updateBounds();

		// View的绘制区域
		viewRect.set(0, 0, getWidth(), getHeight());

		// 根据bounds和旋转角度算出rotatedBounds
		updateRotatedBounds();

		
		scale = 1;
		float scaleWidth = getWidth() / rotatedBounds.width();
		float scaleHeight = getHeight() / rotatedBounds.height();

		// The tighter axis wins so the whole box fits: 400/100 and 400/200 give 2, which becomes
		// 1.8 after the 0.9 margin.
		scale = Math.min(scaleWidth, scaleHeight);

		scale *= 0.9f;
		
		canvas.save();
		
		int cx = canvas.getWidth() >> 1;
		int cy = canvas.getHeight() >> 1;
		
		// The scale is applied before the outline so the box and the image share it. The rotation
		// comes only afterwards, so the outline stays axis-aligned and only the drawable turns.
		canvas.scale(scale, scale, cx, cy);
		canvas.drawRect(rotatedBounds, paint);
		canvas.rotate(rotateAngle,canvas.getWidth()/2,canvas.getHeight()/2);
		drawable.draw(canvas);
		// restore undoes both the scale and the rotation, so later drawing on the canvas is
		// unaffected.
		canvas.restore();
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFields(context);
	}

	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFields(context);
	}
	
	public RectF getImageNewRect()
	{
		Matrix m=new Matrix();
		// Maps rotatedRect in place, starting from the image bounds on each call.
		rotatedRect.set(bounds);
		// Rotates about the bounds' own center, which matches the view center up to the integer
		// rounding in updateBounds. The returned object is that same field, so a later call
		// changes what an earlier caller holds.
		m.postRotate(rotateAngle, rotatedRect.centerX(), rotatedRect.centerY());
		m.mapRect(rotatedRect);
		return rotatedRect;
	}
	public synchronized int getRotateAngle()
	{
		return rotateAngle;
	}
	public synchronized float getScale()
	{
		return scale;
	}
}
