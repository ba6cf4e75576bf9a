/*
 * Loads permission information for all apps through AppPermissionUtils inside a suspend call, then
 * logs the name of the process it ran in, looked up from its own pid.
 */
package almeza

import android.content.Context
import android.os.Process
import com.hihonor.cloudservice.hutils.ProcessUtil

/**
 * 应用权限初始化器
 * 负责加载所有应用权限信息
 */
class AppPermissionInitializer(private val context: Context) {
    
    suspend fun invokeSuspend() {
        // 加载所有应用权限信息
        AppPermissionUtils.loadAllPermissions()

        val currentProcessName = ProcessUtil.getProcessNameByPid(context, Process.myPid())
        HosLogger.instance.logInfo("AppPermissionInitializer: App permissions have been loaded. currentProcessName: $currentProcessName")
    }
}
