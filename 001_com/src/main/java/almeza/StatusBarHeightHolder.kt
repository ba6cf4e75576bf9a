package almeza

import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.BarUtils

public object StatusBarHeightHolder {
    // The delegated property has its own JVM getter: named apart from getStatusBarHeight().
    @get:JvmName("lazyStatusBarHeight")
    private val statusBarHeight: Int by lazy {
        provider()
    }

    /**
     * 获取状态栏高度
     */
    public fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    private object provider {
        operator fun invoke():Int{
            return BarUtils.getStatusBarHeight(hosGlobalContext)
        }
    }

}
