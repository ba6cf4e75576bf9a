/*
 * Window insets callback that works out the navigation bar height in pixels, passes it to the
 * owning BaseScreenActivity, and records it in StatusBarHeight. API 30 and later read the bottom
 * of the navigation-bar insets. Older versions ask BarUtils and use 0 when no navigation bar is
 * present.
 */
package almeza;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.servicecore.utils.BarUtils;
import com.hihonor.servicecore.utils.LogUtils;

/**
 * 导航栏高度变化监听器，处理转发到Activity的回调
 *
 */
public final class NavigationBarInsetsListener implements HosDeviceUtils.WindowInsetsCallback {

    /**
     * 当前Activity
     */
    public final BaseScreenActivity activity;

    /**
     * 构造方法，注入当前Activity
     *
     * @param baseScreenActivity 当前Activity
     */
    public NavigationBarInsetsListener(BaseScreenActivity baseScreenActivity) {
        this.activity = baseScreenActivity;
    }

    /**
     * 导航栏高度变化回调，转发至Activity处理
     *
     * @param windowInsets 新的Window Insets
     */
    @Override
    public final void onInsets(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        try {
            int navigationBarHeight;

            if (Build.VERSION.SDK_INT >= 30) {
                // API 30+ 使用新的Insets API获取导航栏高度
                Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W\u2026ts.Type.navigationBars())");
                LogUtils.Facade.debug("navigationBarPaddingButton = " + insets.bottom);
                // Only the bottom inset is used, so a navigation bar placed on a side edge gives a
                // height of 0 here.
                navigationBarHeight = insets.bottom;
            } else {
                // 低版本通过BarUtils判断导航栏是否存在，并获取高度
                BarUtils barUtils = BarUtils.INSTANCE;
                // Below API 30 the height comes from the global application context rather than
                // the insets passed in, so the value does not depend on this particular event.
                boolean hasNavigationBar = barUtils.hasNavigationBar(GlobalConfigKt.getHosGlobalContext());
                navigationBarHeight = hasNavigationBar
                        ? barUtils.getNavigationBarHeight(GlobalConfigKt.getHosGlobalContext())
                        : 0;
            }

            // 记录日志并通知Activity导航栏高度变化
            LogUtils.Facade.debug("navigationBarPaddingBottom = " + navigationBarHeight);
            activity.onNavigationBarHeightChanged(navigationBarHeight);
            // The activity is notified before the static field is updated. An override reading
            // StatusBarHeight.navigationBarHeight during the callback therefore still sees the
            // previous height.
            StatusBarHeight.navigationBarHeight = navigationBarHeight;
        } catch (Throwable th) {
            // 异常处理，记录错误日志
            LogUtils.Facade.error(th);
        }
    }
}
