package almeza

import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Runs a block on the main thread: at once when called there, otherwise through MainScope.
 */
object MainThreadUtils {
    fun launch(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            HosLogger.instance.logInfo("MainThreadUtils launch in main looper")
            block()
        } else {
            HosLogger.instance.logInfo("MainThreadUtils launch in io thread, relaunch in main scope")
            MainScope().launch { block() }
        }
    }
}
