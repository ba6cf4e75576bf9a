/*
 * Exposes fixed version values and an enabled flag, plus the last dot-separated segment of the
 * context's package name, each computed once on first read.
 */
package almeza

import com.hihonor.hosmananger.config.hosGlobalContext

/**
 * 获取app版本信息
 *
 */
object GlobalAppInfo {
    // 判断是否可用
    val isEnabled: Boolean by lazy {
        true
    }

    // 版本名
    val versionName: String by lazy {
        "9.0.12.300"
    }

    // 版本号
    val versionCode: Long by lazy {
        90012300L
    }

    // 包名后缀
    val packageSuffix: String by lazy {
        hosGlobalContext.packageName.split(Regex("\\.")).last()
    }
}
