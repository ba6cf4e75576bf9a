/*
 * Wraps an activity's existing layout in a blur container. setUpBlurView takes the activity's
 * current root view and swaps in the activity_base layout. It moves a chosen top view, and
 * optionally a bottom view, into the blur top and bottom containers, and puts the root view inside
 * the HnBlurBasePattern. Blur callbacks then switch those containers between transparent and their
 * saved opaque backgrounds, while window insets and bottom height callbacks drive the bottom
 * padding of the moved root view. Each public blur operation does nothing unless blurEnabled is
 * true, which checkBlurAbility sets from the device when iapContext.isCoreInside() is true.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ScrollView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.iap.core.api.IAPContext;

import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hnblurbasepattern.widget.BottomInsetsHeightCallback;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack;
import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;
import com.hihonor.uikit.hnblurtoppattern.widget.HnBlurTopPattern;
import com.hihonor.uikit.hwcommon.R;

/**
 * 页面融入helper
 * 适用于页面使用原始资源，但是需要进行模糊背景的场景
 */
public class BlurActivityHelper {
    public final Activity activity;
    public HnBlurTopPattern blurTopPattern;
    public HnBlurBasePattern blurBasePattern;
    // bottomLayout 是底部的一个视图，用于在模糊效果的基础上叠加一个自定义的视图
    public ViewGroup bottomLayout;
    public View contentView;
    public boolean bottomInsetsEnabled = false;
    public boolean blurEnabled = false;
    public View topView;
    public ViewGroup topLayout;
    public Drawable topOriginalBackground;
    public Drawable bottomOriginalBackground;
    public WindowInsets windowInsets;
    /**
     * Resolved once, when the class is initialized, so an IAPContext must be registered in
     * ServiceLocator before this class is first used.
     */
    public final static IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);

    public boolean customBackgroundEnabled = false;
    /**
     * -1 is the unset marker for both fields: getBackgroundColor ignores a custom value of -1, and
     * setUpBlurView skips moving a top view when the id is -1.
     */
    public int customBackgroundColor = -1;
    public int blurTopViewId = -1;

    public final BottomInsetsHeightCallback bottomInsetsCallback = new BottomInsetsHeightCallback() {

        @Override
        public void onKeyboardHeightReceived(int keyboardHeight) {

        }

        @Override
        public void onNavigationHeightReceived(int navigationHeight) {

        }

        @Override
        public void onTotalBottomHeightReceived(int totalHeight) {
            // Acts only when no custom bottom view is in use and bottom insets handling is
            // switched on; the keyboard and navigation callbacks above do nothing.
            if (getBottomLayoutId() == -1 && bottomInsetsEnabled) {
                applyBottomPadding(totalHeight);
            }
        }
    };


    public BlurActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void applyActivityBlur() {
        if (!blurEnabled) {
            return;
        }

        BlurUtil.makeBarsTransparent(this.activity);
    }

    public void removeActivityBlur() {
        if (!blurEnabled) {
            return;
        }
        BlurUtil.enableEdgeToEdge(this.activity);
    }

    /**
     * 处理 WindowInsets 以适应模糊效果。
     *
     */
    private WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Stored so that setBottomInsetsEnabled can later recompute the padding from the latest
        // insets; the insets are passed on unchanged.
        windowInsets = insets;

        if (blurEnabled && blurBasePattern != null) {
            blurBasePattern.computeAroundPadding(insets);
        }
        return insets;
    }

    /**
     * 将模糊效果应用到 RecyclerView
     */
    public void applyBlurToRecyclerView(RecyclerView recyclerView) {
        if (!blurEnabled) {
            return;
        }
        BlurUtil.bindBlurToRecyclerView(recyclerView, blurBasePattern);
    }

    /**
     * 将模糊效果应用到 ScrollView
     */
    public void applyBlurToScrollView(ScrollView scrollView) {
        if (!blurEnabled) {
            return;
        }
        BlurUtil.bindBlurToScrollView(scrollView, blurBasePattern);
    }

    public @IdRes int getBottomLayoutId() {
        // Subclasses can override this to return a view id from the original layout. setUpBlurView
        // then moves that view into the blur bottom container, and the insets padding path is
        // skipped.
        return -1;
    }

    public boolean isBlurEnabled() {
        return blurEnabled;
    }

    public final int getBackgroundColor() {
        // The result is used as a resource id for ContextCompat.getDrawable, so a custom value
        // must be a color or drawable resource id. It only takes effect after
        // setBlurTopViewIdWithColor, because setCustomBackgroundColor alone leaves
        // customBackgroundEnabled false.
        if (customBackgroundEnabled && customBackgroundColor != -1) {
            return customBackgroundColor; // 使用用户自定义的颜色
        } else {
            return R.color.magic_color_bg_cardview; // 使用默认颜色
        }
    }

    /**
     * 设置自定义的背景颜色
     *
     * @param color 自定义背景颜色
     */
    public void setCustomBackgroundColor(int color) {
        this.customBackgroundColor = color;
    }

    /**
     * Call this after the activity's own setContentView and after checkBlurAbility. Child 0 of the
     * content frame is captured as contentView before activity_base replaces the layout, and it is
     * re-added inside blurBasePattern at the end.
     */
    public void setUpBlurView() {
        if (!blurEnabled) {
            return;
        }
        // 获取当前活动的 contentView 作为根视图
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // 设置活动布局为 activity_base，这个布局包含模糊效果的视图
        activity.setContentView(com.hihonor.iap.core.ui.R.layout.activity_base);
        // 查找模糊效果的基础视图
        blurBasePattern = activity.findViewById(com.hihonor.iap.core.ui.R.id.hn_blur_pattern);
        blurTopPattern = activity.findViewById(com.hihonor.iap.core.ui.R.id.hn_blur_top_view);
        // 设置模糊视图及其顶部的原始背景
        blurBasePattern.setBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));
        blurBasePattern.setTopOriginalBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));

        // 根据手势导航设置来配置模糊效果的底部填充
        if (BlurUtil.isGestureNavigationEnabled(activity)) {
            blurBasePattern.setManualBottomPadding(true);
        } else {
            blurBasePattern.setBottomOriginalBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));
        }

        // 查找顶部视图和布局
        topLayout = activity.findViewById(com.hihonor.iap.core.ui.R.id.hn_blur_top_ll_view);
        // Kept so that topBlurDisabled can restore an opaque background after blur has cleared it.
        topOriginalBackground = ContextCompat.getDrawable(activity, getBackgroundColor());
        if (blurTopViewId != -1) {
            //将实际需要高斯的view加到模糊视图中

            View topToolBar = contentView.findViewById(blurTopViewId);
            // The id is searched in the original layout. A view that still has a parent is
            // detached first, because Android refuses to add a view that already has one.
            if (topToolBar != null) {
                //由业务中自行加上的topToolBar，需要先移除，再加入blurTopContainer
                if (topToolBar.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) topToolBar.getParent();
                    parent.removeView(topToolBar);
                }

                // Clear the background from the blurView to keep it transparent
                topToolBar.setBackground(null);
                if (blurTopViewId != -1) {
                    // 顶部模糊视图存在，直接添加模糊后的视图到模糊效果视图中
                    if (this.blurTopPattern != null) {
                        // The moved view replaces the default top container inside blurTopPattern
                        // and becomes topView.
                        this.blurTopPattern.removeView(topLayout);
                        this.blurTopPattern.addView(topToolBar);
                        topView = topToolBar;
                    }
                } else {
                    // 顶部模糊视图不存在，使用现有的顶部布局
                    topLayout.removeView(topToolBar);
                    this.topLayout.addView(topToolBar);
                    topView = topLayout;

                }
            }
        } else {
            // 顶部模糊视图不存在，使用现有的顶部布局
            topView = topLayout;
        }
        // Without a custom top view, the toolbar from activity_base becomes the action bar, with a
        // transparent background.
        if (blurTopViewId == -1) {
            //让应用内找,但是找到时需要把背景调整为透明
            HwToolbar toolbar = activity.findViewById(com.hihonor.iap.core.ui.R.id.blur_top_toolbar);
            if (toolbar != null) {
                toolbar.setBackground(new ColorDrawable(Color.TRANSPARENT));
                activity.setActionBar(toolbar);
            }

        }
        if (topView != null) {
            // topView starts opaque; topBlurEnabled clears the background once blur is active.
            topView.setBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));
        }
        // 查找底部视图
        bottomLayout = activity.findViewById(com.hihonor.iap.core.ui.R.id.hn_blur_bottom_ll_view);
        // With a custom bottom view, that view replaces everything in bottomLayout. Otherwise the
        // insets callback is registered only if setBottomInsetsEnabled has already turned the flag
        // on.
        if (getBottomLayoutId() != -1 && bottomLayout != null) {
            // 若存在 bottomLayoutId 且 bottomLayout 存在，查找底部布局视图
            ViewGroup viewbackground = contentView.findViewById(getBottomLayoutId());
            if (bottomLayout != null && viewbackground != null) {
                // 将底部布局视图添加到模糊效果的底部视图中
                if (viewbackground.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) viewbackground.getParent();
                    parent.removeView(viewbackground);
                }
                bottomLayout.removeAllViews();
                bottomLayout.addView(viewbackground);
                bottomOriginalBackground = ContextCompat.getDrawable(activity, getBackgroundColor());
            }
        } else {
            if (blurBasePattern != null && bottomInsetsEnabled) {
                blurBasePattern.setBottomInsetsHeightCallback(bottomInsetsCallback);
            }
        }

        // 为模糊效果视图设置模糊回调
        if (blurBasePattern != null) {
            blurBasePattern.setBlurCallBack(new HnBlurCallBack() {
                @Override
                public void topBlurEnabled() {
                    // Direct HwToolbar children of topView are cleared too; deeper descendants
                    // keep their backgrounds.
                    if (topView != null) {
                        topView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                        if (topView instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) topView;
                            int childCount = parent.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View childAt = parent.getChildAt(i);
                                if (childAt instanceof HwToolbar) {
                                    childAt.setBackground(new ColorDrawable(Color.TRANSPARENT));
                                }
                            }
                        }
                    }
                }

                @Override
                public void topBlurDisabled() {
                    if (topView != null) {
                        topView.setBackground(topOriginalBackground);
                    }
                }

                @Override
                public void bottomBlurEnabled() {
                    if (bottomLayout != null) {
                        bottomLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    }
                }

                @Override
                public void bottomBlurDisabled() {
                    if (bottomLayout != null) {
                        // bottomOriginalBackground is assigned only in the custom bottom view
                        // branch; otherwise it is null, and this call clears the background.
                        bottomLayout.setBackground(bottomOriginalBackground);
                    }
                }
            });
            // contentView goes inside the blur container only after the callbacks are set. The
            // decor view listener registered next replaces any earlier insets listener.
            blurBasePattern.addView(contentView);
        }


        // 设置 WindowInsets 监听器以处理系统窗口插入
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
    }

    public final void applyBottomPadding(int bottomPadding) {
        // Example: a total height of 120 in portrait sets a bottom padding of 120 and turns bottom
        // blur off. In landscape the padding becomes 0, but bottom blur still stays off, because
        // the check below uses the argument and not the applied padding. Left, top and right
        // padding are reset to 0 either way.
        if (!UiUtil.isLandscapeScreen(activity)) {
            if (contentView != null && blurEnabled) {
                contentView.setPadding(0, 0, 0, bottomPadding);
            }
        } else {
            if (contentView != null && blurEnabled) {
                contentView.setPadding(0, 0, 0, 0);
            }
        }
        if (blurBasePattern != null) {
            blurBasePattern.setBottomBlurEnabled(bottomPadding == 0);
        }
    }

    /**
     * 设置是否启用底部键盘/导航栏高度适配，仅在开启模糊且非手势导航时生效，横屏下底部内边距为 0
     * 当启用时,会根据键盘和导航栏的显示/隐藏自动调整底部内边距
     * 
     * @param enabled true-启用底部高度适配, false-禁用
     */
    public void setBottomInsetsEnabled(boolean enabled) {
        // Returns before storing the flag, so a call made while blur is off or gesture navigation
        // is on has no lasting effect; call this after checkBlurAbility.
        if (!blurEnabled || BlurUtil.isGestureNavigationEnabled(activity)) {
            return;
        }

        this.bottomInsetsEnabled = enabled;
        if (enabled) {
            // If no insets have arrived yet, only the callback is registered and nothing is recomputed.
            if (blurBasePattern != null) {
                blurBasePattern.setBottomInsetsHeightCallback(bottomInsetsCallback);
                if (windowInsets != null) {
                    blurBasePattern.computeAroundPadding(windowInsets);
                }
            }
        } else {
            if (blurBasePattern != null) {
                blurBasePattern.setBottomInsetsHeightCallback(null);
            }
            // Clears any padding the callback added and, since the argument is 0, turns bottom
            // blur back on.
            applyBottomPadding(0);
        }
    }

    public void setBlurTopViewId(@IdRes int blurTopViewId) {
        // Switching to a plain top view id drops any custom color chosen through
        // setBlurTopViewIdWithColor.
        this.customBackgroundEnabled = false;
        this.blurTopViewId = blurTopViewId;
    }

    public void setBlurTopViewIdWithColor(@IdRes int blurTopViewId, int customColor) {
        this.customBackgroundEnabled = true;
        this.blurTopViewId = blurTopViewId;
        setCustomBackgroundColor(customColor);
    }

    public void checkBlurAbility() {
        if (iapContext.isCoreInside()) {
            // When the core is not inside, blurEnabled keeps its current value, which is false by
            // default.
            blurEnabled = HnBlurSwitch.isDeviceBlurAbilityOn(activity);
        }
    }

}
