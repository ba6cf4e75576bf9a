/*
 * Caches the navigation bar height of the global context once, when the class loads, and returns
 * that cached value from getStatusBarHeight.
 */
package almeza;

import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.servicecore.utils.BarUtils;

public final class StatusBarHeight {
    public static final StatusBarHeight INSTANCE = new StatusBarHeight();
    public static int navigationBarHeight = BarUtils.INSTANCE.getNavigationBarHeight(GlobalConfigKt.getHosGlobalContext());

    public final int getStatusBarHeight() {
        return navigationBarHeight;
    }
}
