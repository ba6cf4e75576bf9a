/*
 * Hosts the small floating buoy: it inflates a layout that holds one BuoyTouchView, pins that view
 * to the left or right edge from the control params, and forwards lifecycle, drag and red-dot
 * calls to it. Each lifecycle override calls CircleWindow first, so the status is set before this
 * class adjusts the child view, the visibility flag, the auto-hide timer held by
 * AutoHideListenerAdapter and the red-dot refresh through RemoteApiBridge. buoySlideView stays
 * null until onCreate runs initView. The methods that touch it check for null, so calls made
 * before onCreate do nothing to the view.
 */
package com.huawei.appmarket.component.buoycircle.impl.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.huawei.appmarket.component.buoycircle.R;
import com.huawei.appmarket.component.buoycircle.api.AppInfo;
import com.huawei.appmarket.component.buoycircle.api.BuoyControlParams;
import com.huawei.appmarket.component.buoycircle.impl.adapter.AutoHideListenerAdapter;
import com.huawei.appmarket.component.buoycircle.impl.manager.BuoyViewManager;
import com.huawei.appmarket.component.buoycircle.impl.manager.RemoteApiBridge;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyLogger;

public class BuoyCircleWindow extends CircleWindow {

    public static final String TAG = "FloatWindowSmallView";

    /**
     * Null until initView runs inside onCreate.
     */
    public BuoyTouchView buoySlideView;

    public AppInfo appInfo;

    public BuoyControlParams controlInfo;

    /**
     * Set true only in onResume when the child exists, and cleared by both hide paths. It is
     * tracked apart from mStatus, which the base class sets even when the child is missing.
     */
    public boolean isCircleVisible;

    /**
     * Defaults to 0, so the first configuration change with a real orientation (1 or 2) always
     * repositions the window.
     */
    public int orientation;

    /**
     * Leaves appInfo and controlInfo null. initView reads controlInfo.getLocation(), so this
     * instance needs refreshParams before onCreate.
     */
    public BuoyCircleWindow(Context context) {
        super(context);
    }

    public BuoyCircleWindow(Context context, AppInfo appInfo, BuoyControlParams controlInfo) {
        super(context);
        this.appInfo = appInfo;
        this.controlInfo = controlInfo;
    }

    /**
     * Inflating into this layout makes the layout's root a child of this LinearLayout. The cast
     * below requires the layout to declare buoySlideView as a BuoyTouchView.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.c_buoycircle_window_small, this);
        buoySlideView = (BuoyTouchView) findViewById(R.id.buoySlideView);

        // The cast holds only while buoySlideView's parent in the inflated layout is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buoySlideView.getLayoutParams();
        // 位置为2时浮标靠右，否则靠左
        if (controlInfo.getLocation() == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        buoySlideView.setLayoutParams(layoutParams);

        // Hands the params to the child, which loads its paints, icon and sizes from them. Until
        // this runs the child has zero dimensions and no paints.
        buoySlideView.onCreate(appInfo, controlInfo);
    }

    /**
     * 判断小圆点控件是否可见.
     */
    public boolean isVisible() {
        return isCircleVisible;
    }

    /**
     * 拉起大浮标
     */
    public void launchBigBuoyWindow() {
        if (buoySlideView != null) {
            buoySlideView.launchBigBuoyWindow();
        } else {
            BuoyLogger.e(TAG, "launchBigBuoyWindow fail," + "buoySlideView is null.");
        }
    }

    /**
     * 根据移动的位置距离，动态改变浮标的样式
     */
    public void moveBuoyCircle(float moveSize) {
        // Dragging cancels the auto-hide timer so the buoy is not collapsed mid-gesture. The timer
        // is removed even when the child is missing.
        AutoHideListenerAdapter.get().removeAutoHideListener();
        if (buoySlideView != null) {
            buoySlideView.setMoveSize(moveSize);
        }
    }

    /**
     * 屏幕横竖屏切换处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change repositions the window. Other configuration changes, such
        // as a font scale change, stop here.
        if (this.orientation == newConfig.orientation) {
            return;
        }
        this.orientation = newConfig.orientation;
        // 横竖屏切换更新view布局
        BuoyViewManager.updateView(this, controlInfo.getLocation());
    }

    /**
     * 响应onCreate方法
     */
    @Override
    public void onCreate() {
        // The status becomes CREATED before the child view exists.
        super.onCreate();
        initView(getContext());
        // 初始化后默认需要隐藏红点
        showRedPoint(false);
        // 重新获取一次红点数据
        RemoteApiBridge.get().getBuoyRedInfo();
    }

    /**
     * 响应onDestroy方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this window through the manager after the status is DESTROYED.
        BuoyViewManager.removeView(this);
    }

    /**
     * 立即隐藏小浮标，不需要动画
     */
    @Override
    public void onHide() {
        super.onHide();
        if (buoySlideView != null) {
            // Progress 0 collapses the child to zero width at once.
            buoySlideView.hideBuoyView();
            isCircleVisible = false;
            AutoHideListenerAdapter.get().removeAutoHideListener();
            // onResume reverses this with VISIBLE before expanding the child.
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 以回弹动画隐藏小浮标
     */
    @Override
    public void onHideWithAnimator() {
        super.onHideWithAnimator();
        if (buoySlideView != null) {
            // The child animates its progress back to 0 and may show the guide or remove the buoy
            // when that ends. The flag and timer are cleared right away, not at the end of the
            // animation.
            buoySlideView.hideWithAnimator(false);
            isCircleVisible = false;
            AutoHideListenerAdapter.get().removeAutoHideListener();
        }
    }

    /**
     * 浮标恢复时需要隐藏小圆点红点
     */
    @Override
    public void onResume() {
        super.onResume();
        if (buoySlideView != null) {
            // 设置父View可见
            setVisibility(VISIBLE);
            // Expands the child to full width unless the big remote view is showing.
            // isCircleVisible becomes true in both cases.
            buoySlideView.showBuoyView();
            isCircleVisible = true;
            // 重新恢复时默认需要隐藏红点
            showRedPoint(false);
            // 恢复重新获取一次红点数据
            RemoteApiBridge.get().getBuoyRedInfo();
            // 浮窗恢复出现以后，需要重新开启无操作自动收起定时器
            AutoHideListenerAdapter.get().addAutoHideListener(
                    controlInfo.getAutoHideTimeOut());
        }
    }

    /**
     * 窗口变为GONE且大浮标正在显示时，关闭大浮标
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        BuoyLogger.i(TAG, "onWindowVisibilityChanged:" + visibility);
        // Only GONE while the big buoy is up closes it. Other visibility changes are just logged.
        if ((visibility == GONE) && RemoteApiBridge.get().isRemoteViewShow()) {
            BuoyLogger.i(TAG, "onWindowVisibilityChanged, hideFloatWindow");
            RemoteApiBridge.get().finishBigBuoy();
        }
    }

    /**
     * 刷新界面的参数信息：appinfo、controlparams
     */
    @Override
    public void refreshParams(AppInfo appinfo, BuoyControlParams controlparam) {
        // Only stores the values. The child keeps the params it got in onCreate and the edge
        // alignment is not redone, although onConfigurationChanged reads the new location.
        this.appInfo = appinfo;
        this.controlInfo = controlparam;
    }

    /**
     * 松手时根据滑动距离处理：
     * 滑动距离达到浮标宽度，则拉起大浮标
     * 否则进行icon的回弹变小消失动画
     */
    public void releaseBuoyCircle(float moveSize) {
        if (buoySlideView != null) {
            // With no child, the release is ignored and nothing opens or collapses.
            buoySlideView.setUpSize(moveSize);
        }
    }

    /**
     * 设置小浮标的红点显示
     *
     * @param isShow 是否展示
     */
    @Override
    public void showRedPoint(boolean isShow) {
        // Red-dot requests made before onCreate are dropped, not stored.
        if (buoySlideView == null) {
            return;
        }
        if (isShow) {
            buoySlideView.showRedDot();
        } else {
            buoySlideView.hideRedDot();
        }
    }
}
