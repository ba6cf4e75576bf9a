package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.FreqCtrFilterParam
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

/**
 * 频控过滤: 哪些资源(按空间标识)的频控项已满频
 */
object ControlService {
    /**
     * Waits at most 2 s (FilterFreqControlLambda); the answer is the FreControlResult list as
     * JSON, or null when none came in time.
     */
    fun filterFreCtrl(mediaAppId: String, params: List<FreqCtrFilterParam>): String? {
        val result = Ref.ObjectRef<String>()
        runBlocking { FilterFreqControlLambda(params, mediaAppId, result).invoke() }
        return result.element
    }
}
