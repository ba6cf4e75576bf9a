package almeza

import android.provider.Settings
import com.hihonor.hosmananger.config.hosGlobalContext

/**
 * Device activation state for the protocol check: the device counts as activated once its
 * first-start setup has finished (the global "device_provisioned" setting is 1).
 */
object IpcUtils {
    fun isActivated(): Boolean =
        Settings.Global.getInt(hosGlobalContext.contentResolver, Settings.Global.DEVICE_PROVISIONED, 0) == 1
}
