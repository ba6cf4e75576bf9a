/*
 * Holds the installed version code of the quick engine package as a string. It is read once on
 * first access and is null if the package is not installed.
 */
package almeza

import android.content.pm.PackageManager
import com.hihonor.hosmananger.config.hosGlobalContext

object QuickEngineVersionHolder {
    val quickEngineVersion by lazy {
        return@lazy try {
            hosGlobalContext.packageManager.getPackageInfo("com.hihonor.quickengine", 0).versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            HosLogger.instance.logError("nameNotFound: ${e.message}")
            null

        }
    }
}
