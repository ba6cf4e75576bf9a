/*
 * Tunes the base item animator for expanding and collapsing groups. Added rows are set to Z 0 and
 * removed rows to Z -1 before the base animator runs. The define*Data hooks then give each
 * ViewPropertyAnimator its own duration and the shared Bezier interpolator. The standard
 * get*Duration getters all report 0, while the hooks carry the real timings.
 */
package com.hihonor.uikit.hwexpandablerecyclerview.widget;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwcommon.anim.HwCubicBezierInterpolator;
import com.hihonor.uikit.hwrecyclerview.widget.HwDefaultItemAnimator;

/**
 * 适用于{@code RecyclerView}的{@code ItemAnimator}
 *
 * <ol>
 * <li>添加的子项就像{@code group}扩展一样在定位时会生成动画
 * <li>删除子项就像{@code group}缩小一样动画
 * <li>已更改的项没有动画.
 * </ol>
 * <p> {@code ItemAnimator}中的{@code target}将是{@code ItemHolder}的{@code item views}
 */
public class HwExpandableItemAnimator extends HwDefaultItemAnimator {
    private static final long MOVE_DURATION = 250;

    private static final long COLLAPSE_DURATION = 200;

    private static final long EXPAND_DURATION = 250;

    private static final long REMOVE_DURATION = 200;

    private static final float CONTROL_POINT_X1 = 0.2f;

    private static final float CONTROL_POINT_X2 = 0.2f;

    /**
     * Removed rows get a Z below DEFAULT_Z, so sibling rows at Z 0 are drawn over a row as it
     * animates out.
     */
    private static final float REMOVED_Z = -1;

    private static final float DEFAULT_Z = 0;

    private Interpolator interpolator;

    /**
     * 创建使用贝塞尔曲线插值器的动画器
     */
    public HwExpandableItemAnimator() {
        // One interpolator instance is built here and reused by every define*Data hook, so all
        // animations share the same easing.
        interpolator = new HwCubicBezierInterpolator(CONTROL_POINT_X1, 0f, CONTROL_POINT_X2, 1f);
    }

    /**
     * 添加item的动画
     *
     * @param item 将要被动画化的{@code view}
     * @return 如果请求动画，则为true，如果该项不需要动画，则返回false.
     */
    @Override
    public boolean animateAdd(@NonNull RecyclerView.ViewHolder item) {
        // Z is reset to 0 because a holder whose view was earlier removed at Z -1 could otherwise
        // keep drawing below its siblings.
        if (item.itemView != null) {
            // 增加的view即时的设置z 值
            ViewCompat.setZ(item.itemView, DEFAULT_Z);
        }
        return super.animateAdd(item);
    }

    @Override
    public long getAddDuration() {
        return 0;
    }

    /**
     * 删除item的动画
     *
     * @param item 将要被动画化的view，设置的值会立即被动画覆盖
     * @return 如果请求一个动画或位移，则为true；如果该项不需要动画，则为false.
     */
    @Override
    public boolean animateRemove(@NonNull RecyclerView.ViewHolder item) {
        if (item.itemView != null) {
            // remove的view，即时的设置z值
            ViewCompat.setZ(item.itemView, REMOVED_Z);
        }
        return super.animateRemove(item);
    }

    @Override
    public void defineAnimateAddData(ViewPropertyAnimator animate) {
        // With a null animator nothing is configured, and the base animator's own settings stay in
        // place.
        if (animate == null) {
            return;
        }
        animate.setDuration(EXPAND_DURATION).setInterpolator(interpolator);
    }

    @Override
    public long getChangeDuration() {
        return 0;
    }

    @Override
    public void defineAnimateMoveData(int translateDeltaY, ViewPropertyAnimator animate) {
        if (animate == null) {
            return;
        }
        // A negative delta gets the shorter 200 ms COLLAPSE_DURATION, and a zero or positive delta
        // gets 250 ms MOVE_DURATION.
        if (translateDeltaY < 0) {
            animate.setDuration(COLLAPSE_DURATION);
            animate.setInterpolator(interpolator);
        } else {
            animate.setDuration(MOVE_DURATION);
            animate.setInterpolator(interpolator);
        }
    }

    @Override
    public long getMoveDuration() {
        return 0;
    }

    @Override
    public void defineAnimateRemoveData(ViewPropertyAnimator animate) {
        if (animate == null) {
            return;
        }
        animate.setDuration(REMOVE_DURATION).setInterpolator(interpolator);
    }

    @Override
    public long getRemoveDuration() {
        return 0;
    }
}
