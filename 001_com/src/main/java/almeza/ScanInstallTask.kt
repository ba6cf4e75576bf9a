/*
 * Reinstalls an app from its recall path by reflectively calling scanInstallApk and returns that
 * call's boolean result. It returns false when no path exists or the reflective call fails.
 */
package almeza

import android.content.Context

/**
 * 重新安装
 */
class ScanInstallTask(val context: Context, val packageName: String) {
    fun run(): Boolean {
        val appPath = HosDeviceUtils.getRecallAppPath(context, packageName)
        var result: Boolean = false
        if (appPath != null) {
            try {
                val packageManagerExClazz =
                    Class.forName("com.hihonor.android.app.PackageManagerEx")
                val scanInstallApkMethod =
                    packageManagerExClazz.getMethod("scanInstallApk", String::class.java)
                // A null or non-Boolean return makes the cast throw, and the Throwable catch below
                // turns that into a false result.
                val invoke = scanInstallApkMethod?.invoke(packageManagerExClazz, appPath)
                result = invoke as Boolean
            } catch (clazzEx: ClassNotFoundException) {
                HosLogger.instance.logWarning(
                    "scanInstallApk," + (clazzEx.message ?: "")
                )
            } catch (ex: Throwable) {
                HosLogger.instance.logWarning(
                    "scanInstallApk," + (ex.message ?: "")
                )
            }
            HosLogger.instance.logDebug(
                "Hm_down_recall HmAppInstallUtils-> recallAppByPkg: $packageName, result:$result"
            )
        } else {
            HosLogger.instance.logWarning(
                "Hm_down_recall HmAppInstallUtils-> recallAppByPkg: $packageName, appPath is null"
            )
        }
        return result;
    }
}
