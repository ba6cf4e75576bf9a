/*
 * A horizontal row whose content view is as wide as the screen and whose delete view is
 * mRightCanSlide pixels wide and sits off screen until the row is scrolled. Dragging sideways
 * scrolls the layout by up to mRightCanSlide pixels to show the delete view. On release, upAnim
 * snaps the row fully open or closed and reports the state to the listener. rightSlideFlag mirrors
 * everything: the delete view is laid out left of x = 0 and scroll values turn negative. Sliding
 * stays off until setSlideFlag(true), and touch decisions are shared with the parent
 * HwRecyclerView through requestDisallowInterceptTouchEvent.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ViewUtils;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

public class LeftSlideView extends LinearLayout {
    public static final String TAG = "LeftSlideView";
    private View mContentView;
    private View mDeleteView;

    /**
     * Raw touch X plus the scroll at touch-down, so mInitX - rawX gives the scroll the finger asks
     * for. For example, scrolled 50 and touched at 300 gives 350, and moving to 250 asks for a
     * scroll of 100.
     */
    private float mInitX;
    private float mInitY;
    /**
     * Width in pixels of the delete view and the largest scroll distance, converted from
     * mDelLength dp in init.
     */
    private int mRightCanSlide;
    private int mTouchSlop;
    private OnDelViewStatusChangeLister mStatusChangeLister;

    private ValueAnimator mValueAnimator;
    private int mAnimDuring = 200;
    private int mDelLength = 76;
    private HwRecyclerView mRecyclerView;
    /**
     * Lets only the first intercept decision of a gesture reach the recycler view. It is set back
     * to true on UP or CANCEL, and only when a recycler view is set.
     */
    private boolean isReCompute = true;

    private Context mContext;
    private boolean rightSlideFlag;
    private boolean canSlideFlag;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * end() moves the animation to its final value before cancel() stops it, so the scroll lands
     * on the target instead of stopping part way.
     */
    private void clearAnim() {
        if (mValueAnimator == null) {
            return;
        }
        mValueAnimator.end();
        mValueAnimator.cancel();
        mValueAnimator = null;
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mRightCanSlide = ViewUtils.dpToPx(mContext, mDelLength);
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {

    }

    /**
     * startX is the scroll distance as a positive number in both modes. Between the two ends, the
     * row snaps to the nearer end, with exactly half counting as open. With a width of 200, 100
     * opens and 99 closes. The listener is told when the animation starts, not when it ends. At 0
     * or full width it only reports the state.
     */
    private void upAnim() {
        int startX;
        if (rightSlideFlag) {
            startX = Math.abs(getScrollX());
        } else {
            startX = getScrollX();
        }
        if (startX != mRightCanSlide && startX != 0) {
            clearAnim();
            if (startX >= (mRightCanSlide / 2)) {
                mValueAnimator = ValueAnimator.ofInt(startX, mRightCanSlide);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        if (rightSlideFlag) {
                            scrollTo(-value, 0);
                        } else {
                            scrollTo(value, 0);
                        }
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(true);
                }
            } else {
                mValueAnimator = ValueAnimator.ofInt(startX, 0);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        if (rightSlideFlag) {
                            scrollTo(-value, 0);
                        } else {
                            scrollTo(value, 0);
                        }
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(false);
                }
            }
        } else {
            if (mStatusChangeLister != null) {
                mStatusChangeLister.onStatusChange(startX == mRightCanSlide);
            }
        }
    }

    /**
     * Any earlier child tagged "contentView" is removed before the new one is added. The tag is
     * set on the new view first, but that view is not yet a child, so the search finds only the
     * old one. The screen width pushes the delete view past the right edge.
     */
    public void addContentView(View contentView) {
        mContentView = contentView;
        mContentView.setTag("contentView");
        View view = findViewWithTag("contentView");
        if (view != null) {
            removeView(view);
        }
        LayoutParams layoutParams = new LayoutParams(DisplayMetricsUtil.getScreenWidth(getContext()),
            LayoutParams.MATCH_PARENT);
        addView(mContentView, layoutParams);
    }

    /**
     * The gravity and the early setLayoutParams only apply if rightSlideFlag is already true here,
     * so set the flag before calling this. In right-slide mode, onLayout places this view left of
     * x = 0 anyway.
     */
    public void addDeleteView(View deleteView) {
        mDeleteView = deleteView;
        mDeleteView.setTag("deleteView");
        View view = findViewWithTag("deleteView");
        if (view != null) {
            removeView(view);
        }
        LayoutParams layoutParams = new LayoutParams(mRightCanSlide, LayoutParams.MATCH_PARENT);
        if (rightSlideFlag) {
            layoutParams.gravity = Gravity.START;
            mDeleteView.setLayoutParams(layoutParams);
        }
        addView(mDeleteView, layoutParams);
    }

    public View getContentView() {
        return mContentView;
    }

    public View getDeleteView() {
        return mDeleteView;
    }

    /**
     * Decides whether a drag belongs to this row. A drag toward the closed side, or a mostly
     * vertical drag past the slop, returns false and lets the recycler view intercept. A mostly
     * horizontal drag past the slop takes the gesture and blocks the recycler view from
     * intercepting.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSlideFlag) {
            return super.onInterceptTouchEvent(event);
        }
        int actionMasked = event.getActionMasked();
        Log.e(TAG, "onInterceptTouchEvent: actionMasked = " + actionMasked);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                clearAnim();
                // Same start point as in onTouchEvent, so the offsets from mInitX stay consistent
                // when the gesture moves to onTouchEvent.
                mInitX = event.getRawX() + getScrollX();
                mInitY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!rightSlideFlag) {
                    if (mInitX - event.getRawX() < 0) {
                        if (mRecyclerView != null) {
                            if (isReCompute) {
                                mRecyclerView.requestDisallowInterceptTouchEvent(false);
                                isReCompute = false;
                            }
                        }
                        return false;
                    }
                } else {
                    if (mInitX - event.getRawX() > 0) {
                        if (mRecyclerView != null) {
                            if (isReCompute) {
                                mRecyclerView.requestDisallowInterceptTouchEvent(false);
                                isReCompute = false;
                            }
                        }
                        return false;
                    }
                }
                if (Math.abs(event.getRawY() - mInitY) >= mTouchSlop
                    && Math.abs(event.getRawY() - mInitY) > Math.abs(mInitX - event.getRawX() - getScrollX())) {
                    if (mRecyclerView != null) {
                        if (isReCompute) {
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute = false;
                        }
                    }
                    return false;
                }
                if (Math.abs(mInitX - event.getRawX() - getScrollX()) >= mTouchSlop
                    && Math.abs(event.getRawY() - mInitY) <= Math.abs(mInitX - event.getRawX() - getScrollX())) {
                    if (mRecyclerView != null) {
                        if (isReCompute) {
                            mRecyclerView.requestDisallowInterceptTouchEvent(true);
                            isReCompute = false;
                        }
                    }
                    return true;
                }
                return super.onInterceptTouchEvent(event);
            }
            // Handing touch control back to the recycler view and resetting isReCompute makes the
            // next gesture decide again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mRecyclerView != null) {
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                    isReCompute = true;
                }
                break;
            }
            default: {
                return super.onInterceptTouchEvent(event);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * In right-slide mode the content fills 0 to screen width, and every child not tagged
     * "contentView" is placed at its measured width to the left of 0, so a negative scroll shows
     * it. Otherwise the normal horizontal LinearLayout layout puts the delete view on the right.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!rightSlideFlag) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if ("contentView".equals((String) child.getTag())) {
                child.layout(0, 0, DisplayMetricsUtil.getScreenWidth(getContext()), child.getMeasuredHeight());
            } else {
                child.layout(-child.getMeasuredWidth(), 0, 0, child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While sliding is off, every event is taken and nothing scrolls.
        if (!canSlideFlag) {
            return true;
        }
        float vX;
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                clearAnim();
                mInitX = event.getRawX() + getScrollX();
                mInitY = event.getRawY();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                LogX.i(TAG, "getScrollX() : " + getScrollX(), true);

                if (!rightSlideFlag) {
                    if (mInitX - event.getRawX() < 0) {
                        if (mRecyclerView != null) {
                            if (isReCompute) {
                                mRecyclerView.requestDisallowInterceptTouchEvent(false);
                                isReCompute = false;
                            }
                        }
                        return false;
                    }
                } else {
                    if (mInitX - event.getRawX() > 0) {
                        if (mRecyclerView != null) {
                            if (isReCompute) {
                                mRecyclerView.requestDisallowInterceptTouchEvent(false);
                                isReCompute = false;
                            }
                        }
                        return false;
                    }
                }
                // Unlike in onInterceptTouchEvent, these checks only tell the recycler view
                // whether it may intercept. Once the gesture reaches this method, each move still
                // scrolls the row.
                if (Math.abs(event.getRawY() - mInitY) >= mTouchSlop
                    && Math.abs(event.getRawY() - mInitY) > Math.abs(mInitX - event.getRawX() - getScrollX())) {
                    if (mRecyclerView != null) {
                        if (isReCompute) {
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute = false;
                        }
                    }
                }
                if (Math.abs(mInitX - event.getRawX() - getScrollX()) >= mTouchSlop
                    && Math.abs(event.getRawY() - mInitY) <= Math.abs(mInitX - event.getRawX() - getScrollX())) {
                    if (mRecyclerView != null) {
                        if (isReCompute) {
                            mRecyclerView.requestDisallowInterceptTouchEvent(true);
                            isReCompute = false;
                        }
                    }
                }

                // vX is the wanted scroll distance. In right-slide mode the earlier return leaves
                // rawX >= mInitX, so its absolute value is the rightward travel.
                if (rightSlideFlag) {
                    vX = Math.abs(mInitX - event.getRawX());
                } else {
                    vX = (mInitX - event.getRawX());
                }
                // When the finger goes past either limit, mInitX is moved so that reversing the
                // drag responds at once. With width 200, mInitX 500 and the finger at 250, vX is
                // 250 and mInitX becomes 450, so the finger at 260 gives 190.
                if (vX > mRightCanSlide) {
                    mInitX = rightSlideFlag ? event.getRawX() - mRightCanSlide : event.getRawX() + mRightCanSlide;
                }
                if (vX < 0) {
                    mInitX = event.getRawX();
                }
                // Clamps vX to the range 0 to mRightCanSlide after rebasing, so scrollTo never
                // goes past fully open or fully closed.
                if (vX > mRightCanSlide) {
                    vX = mRightCanSlide;
                }
                if (vX < 0) {
                    vX = 0;
                }
                if (vX <= mRightCanSlide && vX >= 0) {
                    if (rightSlideFlag) {
                        scrollTo((int) -vX, 0);
                    } else {
                        scrollTo((int) vX, 0);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mRecyclerView != null) {
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                    isReCompute = true;
                }
                // The release always ends in upAnim, which snaps the row and reports its state.
                upAnim();
                return true;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Animates the row closed from wherever it is, without telling the listener. It does nothing
     * when the row is already closed.
     */
    public void resetDelStatus() {
        int startX;
        if (rightSlideFlag) {
            startX = Math.abs(getScrollX());
        } else {
            startX = getScrollX();
        }
        if (startX == 0) {
            return;
        }
        clearAnim();
        mValueAnimator = ValueAnimator.ofInt(startX, 0);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (rightSlideFlag) {
                    scrollTo(-value, 0);
                } else {
                    scrollTo(value, 0);
                }
            }
        });
        mValueAnimator.setDuration(mAnimDuring);
        mValueAnimator.start();
    }

    /**
     * Without a recycler view, the gesture checks skip every requestDisallowInterceptTouchEvent
     * call, and isReCompute is never reset.
     */
    public void setRecyclerView(HwRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setRightSlideFlag(boolean rightSlide) {
        this.rightSlideFlag = rightSlide;
    }

    /**
     * canSlideFlag starts false, so the row ignores swipes until this is called with true.
     */
    public void setSlideFlag(boolean slide) {
        this.canSlideFlag = slide;
    }

    public void setStatusChangeLister(OnDelViewStatusChangeLister statusChangeLister) {
        mStatusChangeLister = statusChangeLister;
    }

    /**
     * isOpen is true when the row is animating to, or resting at, the full width of the delete
     * view.
     */
    public interface OnDelViewStatusChangeLister {
        void onStatusChange(boolean isOpen);
    }
}
