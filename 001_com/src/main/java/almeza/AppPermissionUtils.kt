/*
 * Opens the app-permission screen for a list of permission names, and reports whether a list of
 * names matches any entry in a permission configuration. The configuration comes from a JSON
 * string stored in ConfigStore or, when that key is missing, from a bundled assets JSON file. It
 * is kept in cachedPermissions. containsAnyPermission reads that cache first; when it is still
 * null, it loads on an IO coroutine while blocking the caller for at most 100 ms.
 */
package almeza

import android.content.Context
import android.content.Intent
import com.ixdario.fido.asmapi.startActivitySafely
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.hihonor.hosmananger.appinstall.activity.AppPermissionActivity
import com.hihonor.hosmananger.appinstall.model.AppPermission
import com.hihonor.hosmananger.config.hosGlobalContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object AppPermissionUtils {

    /**
     * Written only by loadAllPermissions. It stays null when the stored key is missing and the
     * asset read fails, so the next call tries both sources again.
     */
    private var cachedPermissions: List<AppPermission>? = null

    /**
     * 启动应用权限Activity
     * @param context 上下文
     * @param permissionList 权限列表
     * @return 状态码
     */
    fun launchAppPermissionActivity(
        context: Context,
        permissionList: List<String>
    ): Int {
        val intent = Intent(context, AppPermissionActivity::class.java).apply {
            `package` = hosGlobalContext.packageName
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The names travel as a String array under the "appPermission" extra.
            putExtra("appPermission", permissionList.toTypedArray())
        }

        // When no activity resolves for the intent, the method returns -6 without starting
        // anything. Otherwise it returns 200 after startActivitySafely, whose outcome is not
        // inspected.
        return if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivitySafely(intent)
            HosLogger.instance.logDebug("HmAppPermissionUtils: startAppPermissionActivity success")
            200
        } else {
            HosLogger.instance.logDebug("HmAppPermissionUtils: startAppPermissionActivity failed")
            -6
        }
    }

    /**
     * 检查是否为HTTP URL
     * @param url URL字符串
     * @return 是否为HTTP URL
     */
    fun isHttpUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.startsWith("https://") || url.startsWith("http://")
    }

    /**
     * 加载所有权限配置
     * 从SP和Assets加载应用权限配置
     */
    internal fun loadAllPermissions(): List<AppPermission>? {
        if (cachedPermissions == null) {
            val context = hosGlobalContext
            val appPermissionJson = ConfigStore.getString(context, "APP_CONFIG_FILE", "appApkPermissions", null)

            val spPermissions = if (appPermissionJson == null) {
                HosLogger.instance.logDebug("HmAppPermissionUtils-> getAllPermissionsFromSP return null")
                null
            } else {
                val type = Types.newParameterizedType(List::class.java, AppPermission::class.java)
                (JsonParser2.fromJson<List<AppPermission>>(appPermissionJson, type) ?: mutableListOf()).also {
                    HosLogger.instance.logDebug("HmAppPermissionUtils-> getAllPermissionsFromSP size:${it.size}")
                }
            }

            cachedPermissions = spPermissions

            // 如果SP中没有权限配置，则从Assets中读取
            if (spPermissions == null) {
                // Any exception while opening, reading or parsing the asset is logged and leaves
                // the cache null.
                cachedPermissions = runCatching {
                    hosGlobalContext.assets?.open("hos_AppPermissions.json")?.bufferedReader()?.use { reader ->
                        val type = Types.newParameterizedType(List::class.java, AppPermission::class.java)
                        JsonParser2.fromJson<List<AppPermission>>(reader.readText(), type) ?: mutableListOf()
                    }
                }.onFailure { ex ->
                    HosLogger.instance.logWarning(" HmAppPermissionUtils-> ex:${ex.message}")
                }.getOrNull()
            }
        }
        return cachedPermissions
    }

    /**
     * 判断权限列表中，是否包含真正有效的应用权限
     * @param permissions 权限列表
     * @return 是否包含有效权限
     */
    fun containsAnyPermission(permissions: List<String>?): Boolean {
        var loadedPermissions = cachedPermissions
        if (loadedPermissions == null) {
            try {
                // If loading takes longer than 100 ms, await returns without the result,
                // loadedPermissions is still null and the method answers false. The coroutine
                // keeps running and fills the cache for later calls.
                val latch = CountDownLatch(1)
                GlobalScope.launch(Dispatchers.IO) {
                    loadedPermissions = loadAllPermissions()
                    latch.countDown()
                }
                // 最多等待100毫秒
                latch.await(100, TimeUnit.MILLISECONDS)
            } catch (ex: Exception) {
                HosLogger.instance.logWarning(" HmAppPermissionUtils-> ex:${ex.message}")
                // Reached only when launching or waiting throws, for example when the waiting
                // thread is interrupted.
                return false
            }
        }

        // Matching is exact against each entry's permissions value. With entries holding "A" and
        // "B", input ["C","B"] gives true. A null input, or a configuration that never loaded,
        // gives false.
        val permissionList = loadedPermissions?.map { it.permissions } ?: emptyList()
        return permissions?.any { permissionList.contains(it) } ?: false
    }
}
