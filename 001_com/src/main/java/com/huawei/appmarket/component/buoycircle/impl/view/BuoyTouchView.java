/*
 * Draws and animates the small buoy as a circle joined to the screen edge by a curved neck. A
 * single progress value drives it, from 0 (collapsed) to 1 (fully out). setProgress stores the
 * progress and requests layout; onMeasure turns it into a width and height, onSizeChanged rebuilds
 * the Bezier path and icon bounds, and onDraw paints the path, circle, optional red dot and inner
 * icon. A tap, or a release at full width, tries to open the big buoy through RemoteApiBridge on a
 * background task. A shorter release runs a ValueAnimator back to 0, and its end callback shows a
 * guide or removes the buoy. onCreate must run before the first draw or touch, since paints, sizes
 * and appInfo are set there.
 */
package com.huawei.appmarket.component.buoycircle.impl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.huawei.appmarket.component.buoycircle.R;
import com.huawei.appmarket.component.buoycircle.api.AppInfo;
import com.huawei.appmarket.component.buoycircle.api.BuoyControlParams;
import com.huawei.appmarket.component.buoycircle.impl.adapter.AutoHideListenerAdapter;
import com.huawei.appmarket.component.buoycircle.impl.manager.BuoyCircleUiControllor;
import com.huawei.appmarket.component.buoycircle.impl.manager.RemoteApiBridge;
import com.huawei.appmarket.component.buoycircle.impl.remote.BuoyServiceApiClient;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyAnalyticHelper;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyLogger;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoySupporter;
import com.huawei.appmarket.component.buoycircle.impl.support.TaskExecutor;

public class BuoyTouchView extends View {
    /**
     * Collapse animation duration in milliseconds.
     */
    public static final int ANIMATOR_TIME = 500;

    /**
     * Tangent angle in degrees at full progress.
     */
    public static final int TANGENTANGLE = 60;

    /**
     * Divisor that puts the circle centre at half the view height.
     */
    public static final int HALF_PARAM = 2;

    public static final String TAG = "TouchSlideView";

    /**
     * Height at progress 1; initViewHeight is the height at progress 0, and onMeasure interpolates
     * between them linearly.
     */
    public int targetViewHeight;

    public int initViewHeight;

    /**
     * Width at progress 1, and also the drag distance that counts as fully pulled out.
     */
    public int circleViewWidth;

    /**
     * Shared state read by onMeasure and updatePathLayout: 0 is collapsed, 1 is fully shown.
     */
    public float slideProgress;

    public Paint innerIconPaint;

    public Paint redDotPaint;

    public int redDotRadius;
    /**
     * Insets of the icon inside the circle's bounding square. The left and right insets are
     * swapped for the right-side buoy in initAttributeSet.
     */
    public int innerIconTop;

    //红点圆心的位置
    public float redDotPointX;

    /**
     * Set to the tangent point's height, so the dot rises as the angle grows.
     */
    public float redDotPointY;

    public int circleRadius;

    /**
     * Circle centre, recomputed by updatePathLayout and read by onDraw.
     */
    public float circlePointX;

    public float circlePointY;

    public int innerIconLeft;

    public int innerIconRight;

    public int innerIconBottom;

    public boolean isShowRedDot;

    /*
     * 内圈icon
     */
    public Drawable innerIcon;

    /**
     * Decelerate curve applied to progress before it sets the tangent angle, so the angle grows
     * fastest early in the drag.
     */
    public Interpolator slideProgressInterpolator;

    /*
     * mangentAngleInterpolator 用于控制过程中切线的变化
     */
    public Interpolator mangentAngleInterpolator;

    /*
     * pathPaint :控制Path的画笔初始化
     */
    public Paint pathPaint;
    /**
     * Reused path, reset at the start of each rebuild.
     */
    public Path mPath;
    /**
     * Created on the first collapse and reused afterwards. A later collapse cancels it and
     * restarts from the current progress.
     */
    public ValueAnimator valueAnimator;
    public AppInfo appInfo;
    /**
     * Both are set only by onCreate. While controlInfo is null, getBuoyLocation falls back to
     * BuoySupporter.
     */
    public BuoyControlParams controlInfo;

    public BuoyTouchView(Context context) {
        this(context, null);
    }

    public BuoyTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BuoyTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the path and the progress interpolator exist after construction. Paints, icon and
        // sizes wait for onCreate, which must precede the first draw.
        mPath = new Path();

        slideProgressInterpolator = new DecelerateInterpolator();
        innerIcon = null; //这里先预先赋值，方便后面做判空处理
    }

    /**
     * PathInterpolator needs API 21. All sizes are read as whole pixel offsets.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAttributeSet() {
        innerIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerIconPaint.setAntiAlias(true);
        innerIconPaint.setDither(true);
        innerIconPaint.setStyle(Paint.Style.FILL);
        innerIconPaint.setColor(getContext().getResources().getColor(R.color.black));

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(getContext().getResources().getColor(R.color.black));

        redDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redDotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        redDotPaint.setColor(getContext().getResources().getColor(R.color.red));

        // 用于处理onDraw滑动过程的角度变化的角度计算-使用贝塞尔曲线控制
        mangentAngleInterpolator = new PathInterpolator(1, 1);

        // 位置为2时浮标靠右
        if (getBuoyLocation() == 2) {
            // For the right-side buoy the icon is mirrored and the two horizontal insets are
            // swapped, so the icon's offset mirrors the left-side layout.
            innerIcon = getResources().getDrawable(R.drawable.c_buoycircle_icon_inner_right);
            innerIconRight = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_icon_margin_left);
            innerIconLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_icon_margin_right);
        } else {
            innerIcon = getResources().getDrawable(R.drawable.c_buoycircle_icon_inner_left);
            innerIconLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_icon_margin_left);
            innerIconRight = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_icon_margin_right);
        }

        circleViewWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_circle_width);
        circleRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_circle_radius);

        innerIconBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_icon_margin_bottom);
        innerIconTop = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_inner_icon_margin_top);

        redDotRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_circle_red_dot_radius);
        targetViewHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_circle_height);

        initViewHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.buoy_circle_window_height);
    }

    /**
     * Prefers the control params and falls back to BuoySupporter only when onCreate has not
     * supplied them.
     */
    private int getBuoyLocation() {
        if (controlInfo != null) {
            return controlInfo.getLocation();
        }
        return BuoySupporter.getBuoyShowOrientation(getContext());
    }

    /**
     * Fits the icon into the circle's bounding square, shrunk by the four insets. For example,
     * centre (40,30), radius 20 and insets of 4 give bounds 24, 14, 56, 46.
     */
    private void updateContentLayout(float hostCenterX, float hostCenterY, float radius) {
        if (innerIcon != null) {
            int innerLeft = (int) (hostCenterX - radius + innerIconLeft);
            int innerTop = (int) (hostCenterY - radius + innerIconTop);
            int innerRight = (int) (hostCenterX + radius - innerIconRight);
            int innerBottom = (int) (hostCenterY + radius - innerIconBottom);
            innerIcon.setBounds(innerLeft, innerTop, innerRight, innerBottom);
        }
    }

    /**
     * 重新计算bezier曲线上需要的点信息
     */
    private void updatePathLayout() {
        if (mangentAngleInterpolator == null) {
            // 用于处理onDraw滑动过程的角度变化的角度计算-使用贝塞尔曲线控制
            mangentAngleInterpolator = new PathInterpolator(1, 1);
        }

        // Right-side buoy: the circle is pinned at x = circleRadius, touching the view's left
        // edge. The neck starts at x = distant, which is about the measured width, so the shape
        // grows toward the right edge.
        if (getBuoyLocation() == 2) {
            float progress = slideProgress;
            //减速插值后的进度，用于计算切线角度
            float newProgress = slideProgressInterpolator.getInterpolation(progress);
            //水平方向移动的距离
            float distant = progress * circleViewWidth;
            //计算当前View的高度
            float viewHeight = getHeight();
            //设置半径区域的起始点信息
            circlePointX = circleRadius; //不增加偏移量
            circlePointY = (viewHeight / HALF_PARAM);

            float mPxMove1 = distant;
            //移动到相对的右侧中心点
            mPath.reset();
            mPath.moveTo(distant, 0);

            //这个viewHeight/2的控制点矫正
            float passTargetX = 0;
            // The quadratic path with control point (1,1) maps each x to itself, so the angle is
            // decelerate(progress) times 60. At progress 0.5 that is (1 - 0.5²) * 60 = 45 degrees.
            float aangle = mangentAngleInterpolator.getInterpolation(newProgress) * TANGENTANGLE;
            double angless = Math.toRadians(aangle);

            // Tangent point on the circle's upper side, toward the inner edge.
            double mPcoX = ((circlePointX) - (double) (circleRadius) * (Math.cos(angless)));
            float passTargetY = (circlePointY - (float) ((double) (circleRadius) * (Math.sin(angless))));

            float topx = (float) mPcoX;
            float topy = passTargetY;
            // The dot's centre sits one dot radius inside the circle's outer (left) edge.
            redDotPointX = redDotRadius;
            redDotPointY = topy;
            //求出切线上的某个角的切点座标，然后根据半径可以得到其他的控制点信息
            double mPcoY = (mPxMove1 - mPcoX) * 1.0d / Math.tan(angless);
            float mPyMove1 = (float) (passTargetY - (float) mPcoY);

            mPath.quadTo(mPxMove1, mPyMove1, passTargetX + topx, passTargetY);
            //计算当前中心点与计算出来的切点的差值
            float passI = (circlePointY - passTargetY);

            // Mirrors the tangent point below the centre, so the shape is symmetric about
            // circlePointY.
            float yyMove = (circlePointY + passI);
            mPath.lineTo(topx, yyMove);

            // The second control point is as far below the centre as the first is above it.
            float yyMove2 = (circlePointY - ((float) (mPyMove1 - circlePointY)));
            float xxMove2 = distant;

            // Ends at the bottom of the neck edge; filling the path closes it back to the start.
            mPath.quadTo(xxMove2, yyMove2, xxMove2, viewHeight);
        } else {
            // Left-side buoy: the centre sits one radius inside x = distant, so the circle touches
            // the view's inner edge while the neck stays at x = 0. For example, with width 100,
            // radius 30 and progress 1, the centre x is 70 and at 60 degrees the tangent point is
            // at x = 85, about 26 px above the centre.
            float progress = slideProgress;
            //减速插值后的进度，用于计算切线角度
            float newProgress = slideProgressInterpolator.getInterpolation(progress);

            //默认是向左移动
            //水平方向移动的距离
            float distant = progress * circleViewWidth;
            //计算当前View的高度
            float viewHeight = getHeight();
            //这里之所以减去半径，是因为我们要画个半圆，所以要内缩半径距离
            circlePointX = distant - circleRadius;
            //半径区域起始点的Y座标
            circlePointY = (viewHeight / HALF_PARAM);
            //移动到相对的左侧中心点
            mPath.reset();
            mPath.moveTo(0, 0);
            float aangle = mangentAngleInterpolator.getInterpolation(newProgress) * TANGENTANGLE;
            double angless = Math.toRadians(aangle);
            //圆上切点的座标
            float topx = (float) ((double) (circleRadius) * (Math.cos(angless))) + circlePointX;
            float topy = circlePointY - (float) ((double) (circleRadius) * (Math.sin(angless)));
            // The dot's centre sits one dot radius inside the circle's outer (right) edge.
            redDotPointX = circlePointX + circleRadius - redDotRadius;
            redDotPointY = topy;
            //求出切线上的某个角的切点座标，然后根据半径可以得到其他的控制点信息
            double mPcoY = (topx - 0) * 1.0d / Math.tan(angless);
            float mPyMove1 = (float) (topy - (float) mPcoY);

            //这是第一次的控制点
            mPath.quadTo(0, mPyMove1, topx, topy);
            //移动到相对的左侧中心点，然后往下偏移一段距离
            mPath.lineTo(topx, circlePointY + (circlePointY - topy));

            // Mirrors the first control point below the centre for the lower curve.
            float mPyMove2 = (circlePointY - (float) (mPyMove1 - circlePointY));
            //第二次的控制点
            mPath.quadTo(0, mPyMove2, 0, viewHeight);
        }
        //更新icon的布局信息
        updateContentLayout(circlePointX, circlePointY, circleRadius);
    }

    /**
     * Leaves the progress unchanged while the big remote view is up.
     */
    public void showBuoyView() {
        if (!RemoteApiBridge.get().isRemoteViewShow()) {
            setProgress(1);
        }
    }

    /**
     * Collapses at once. setProgress's relayout measures the width as 0.
     */
    public void hideBuoyView() {
        setProgress(0);
    }

    /**
     * 点击进入大浮标；应用在后台或未安装所需版本的应用市场时移除浮标。
     */
    public void launchBigBuoyWindow() {
        //在进入大浮标时判断当前应用是否在后台
        if (BuoySupporter.isBackground(appInfo.getPackageName())) {
            // The same task code is sent when the market app is too old and when a collapse ends
            // without the big buoy showing.
            BuoyLogger.w(TAG, "app is in background, start remove view");
            BuoyCircleUiControllor.get().doTask(1002);
        } else {
            // The click is reported before the version check, so it counts even if the buoy is
            // then removed.
            BuoyAnalyticHelper.getInstance().onReportClickSmallBuoy(getContext(), appInfo);
            // Any value other than landscape (2), including undefined (0), is sent as 1.
            int orientation = getContext().getResources().getConfiguration().orientation;
            // 横屏为2，否则为1
            int deviceOrientation = orientation == 2 ? 2 : 1;
            //如果没有安装hiappVersionCode>=90000000的就直接退出
            if (BuoySupporter.getPackageVersionCode(
                    getContext(), "com.huawei.appmarket")
                    >= 90000000) {
                // The remote open runs on TaskExecutor. deviceOrientation is captured at click
                // time, while getBuoyLocation is read when the task runs.
                TaskExecutor.get().submitTask(new Runnable() {
                    @Override
                    public void run() {
                        RemoteApiBridge.get().openBigBuoy(deviceOrientation, getBuoyLocation());
                    }
                });
            } else {
                BuoyLogger.w(TAG, "not install 9.0.0 hiapp");
                BuoyCircleUiControllor.get().doTask(1002);
            }
        }
    }

    /**
     * 初始化操作，对相应参数进行赋值
     */
    public void onCreate(AppInfo appInfo, BuoyControlParams controlInfo) {
        // appInfo must be set before any touch, because launchBigBuoyWindow reads its package
        // name.
        this.appInfo = appInfo;
        this.controlInfo = controlInfo;
        // Runs after the fields are set, so getBuoyLocation sees this controlInfo.
        initAttributeSet();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Restoring to this count at the end undoes every save made in between, including the one
        // around the icon clip.
        int clipSave = canvas.save();
        canvas.translate(0, 0);
        canvas.drawPath(mPath, pathPaint);
        // The drawing order layers each shape over the last: path, circle, red dot, icon.
        canvas.drawCircle(circlePointX, circlePointY, circleRadius, innerIconPaint);

        if (isShowRedDot) {
            canvas.drawCircle(redDotPointX, redDotPointY, redDotRadius, redDotPaint);
        }

        if (innerIcon != null) {
            canvas.save();
            // The clip keeps the drawable inside the bounds set by updateContentLayout.
            canvas.clipRect(innerIcon.getBounds());
            innerIcon.draw(canvas);
            canvas.restore();
        }
        canvas.restoreToCount(clipSave);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float progress = slideProgress;
        //先计算宽度显示
        int viewWidth = (int) (circleViewWidth * progress);
        // For example, with progress 0.5, width 100 and heights 80 (at 0) and 60 (at 1), this
        // gives width 50 and height 80 - 20 * 0.5 = 70.
        int viewHeight = (int) (initViewHeight - (initViewHeight - targetViewHeight) * progress);
        // EXACTLY keeps the parent's size, AT_MOST caps the progress size by the parent's limit,
        // and UNSPECIFIED takes the progress size as it is.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(viewWidth, widthSize);
            } else {
                widthSize = viewWidth;
            }
        }
        //重新计算高度显示
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(viewHeight, heightSize);
            } else {
                heightSize = viewHeight;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path geometry depends on getHeight, so it is rebuilt only when the size changes. A
        // progress change that leaves both dimensions the same does not rebuild it.
        updatePathLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //这里需要消耗掉事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //直接调用performClick方法
            this.performClick();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击到控件后需要移除定时隐藏消息
            AutoHideListenerAdapter.get().removeAutoHideListener();
        } else {
            // Moves, cancels and any other action land here and are only logged.
            BuoyLogger.w(TAG, "onTouchEvent error event");
        }
        // Returning true for every action keeps the gesture coming to this view through to
        // ACTION_UP.
        return true;
    }

    /**
     * 拉起大浮标窗
     */
    @Override
    public boolean performClick() {
        // super runs any attached click listener before the launch, and its result is returned
        // unchanged.
        boolean result = super.performClick();
        launchBigBuoyWindow();
        return result;
    }

    /**
     * 设置滑动的距离
     */
    public void setMoveSize(float moveSize) {
        // With a width of 100, a 40 px drag gives 0.4 and any drag of 100 or more gives 1.
        setProgress((moveSize >= circleViewWidth) ? 1 : (moveSize / circleViewWidth));
    }

    public void setProgress(float progress) {
        // Only requests layout; the redraw follows from the new measurement and size.
        slideProgress = progress;
        requestLayout();
    }

    public void setUpSize(float moveSize) {
        //如果移动的像素大于等于浮标的宽度，则需要进去拉起大浮标界面
        if (moveSize >= circleViewWidth) {
            // This uses the same threshold as setMoveSize's cap, so a release that showed the buoy
            // fully opens it.
            launchBigBuoyWindow();
        } else { //否则缩回去隐藏
            // Collapses from whatever progress the drag reached.
            hideWithAnimator(true);
        }
    }

    public void showRedDot() {
        // Only invalidates, since the dot does not change the view's size.
        isShowRedDot = true;
        invalidate();
    }

    public void hideRedDot() {
        isShowRedDot = false;
        invalidate();
    }

    /**
     * 以动画方式缩回浮标，结束后展示引导或移除浮标
     */
    public void hideWithAnimator(final boolean isReload) {
        if (valueAnimator == null) {
            //执行缩回动画，先缩水
            //创建动画
            valueAnimator = ValueAnimator.ofFloat(slideProgress, 0);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(ANIMATOR_TIME);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object animationValue = animation.getAnimatedValue();
                    if (animationValue instanceof Float) {
                        float value = (Float) animationValue;
                        setProgress(value);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                // Per-run flag: onAnimationStart clears it, so a cancel suppresses only the end
                // action of the run it interrupted.
                private boolean isCanceled;

                @Override
                public void onAnimationStart(Animator animation) {
                    isCanceled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isCanceled) {
                        return;
                    }
                    // The guide task takes priority. Otherwise the buoy is removed and the service
                    // client terminated, but only while the big buoy is not showing; if it is
                    // showing, nothing happens.
                    if (BuoySupporter.needShowBuoyGuide(getContext())) {
                        BuoyCircleUiControllor.get().doTask(4001);
                    } else if (!RemoteApiBridge.get().isRemoteViewShow()) {
                        BuoyCircleUiControllor.get().doTask(1002);
                        BuoyServiceApiClient.getInstance().terminate();
                    }
                }
            });
        } else {
            // Cancelling fires the running animation's cancel and end callbacks before the new
            // start value is set.
            valueAnimator.cancel();
            valueAnimator.setFloatValues(slideProgress, 0);
        }
        valueAnimator.start();
    }
}
