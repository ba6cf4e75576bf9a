/*
 * Resolves a RequestCommand's cmdCode to a commander. A fixed table maps each code string to a
 * commander class. findCommander builds the instance by reflection on the first request for a code
 * and serves later requests from a cache. Both maps are built lazily on first use, and each code
 * gets at most one instance, which later requests with that code share.
 */
package almeza

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.appinstall.commander.AppInstallCommander
import com.hihonor.hosmananger.appinstall.commander.AppPermissionCommander
import com.hihonor.hosmananger.appinstall.commander.DirectInstallCommander
import com.hihonor.hosmananger.contentcard.commander.HealthCardCommander
import com.hihonor.hosmananger.contentcard.commander.OperationCardCommander
import com.hihonor.hosmananger.contentcard.commander.PhoneCardCommander
import com.hihonor.hosmananger.contentcard.commander.ScheduleCardCommander
import com.hihonor.hosmananger.contentcard.commander.SportCardCommander
import com.hihonor.hosmananger.event.EventCommander
import com.hihonor.hosmananger.multientrancetrack.commander.MultiEntranceTrackCommander
import com.hihonor.hosmananger.recall.commander.GetCommonResourceCommander
import com.hihonor.hosmananger.recall.commander.GetResourceCommander
import com.hihonor.hosmananger.recall.commander.GetSpaceConfigCommander
import com.hihonor.hosmananger.recentservice.commander.RecentServiceCommander
import com.hihonor.hosmananger.resourceentry.commander.ResourceEntryCommander
import com.hihonor.hosmananger.scenebiz.commander.GetSceneBizResourceCommander
import com.hihonor.hosmananger.servicepull.commander.ServicePullCommander
import com.hihonor.hosmananger.track.commander.ClickCommander
import com.hihonor.hosmananger.track.commander.CommonEventCommander
import com.hihonor.hosmananger.track.commander.ExceptionCommander
import com.hihonor.hosmananger.track.commander.ExposureCommander
import com.hihonor.hosmananger.track.commander.SpecialEventCommander

object CommanderRegistry {
    /**
     * Keys must match cmdCode exactly. Each listed class needs an accessible no-argument
     * constructor, because findCommander creates it with newInstance.
     */
    private val commanderClasses: HashMap<String, Class<*>> by lazy {
        hashMapOf<String, Class<*>>().apply {
            put("exeExposureTrack", ExposureCommander::class.java)        // 曝光打点命令
            put("exeClickTrack", ClickCommander::class.java)              // 点击打点命令
            put("exeSpecialEventTrack", SpecialEventCommander::class.java)   // 特殊打点命令
            put("remoteResourceData", GetResourceCommander::class.java)
            put("remoteSpaceConfig", GetSpaceConfigCommander::class.java)
            // exception 异常打点命令
            put("exeExceptionTrack", ExceptionCommander::class.java)
            // 通用泛化用户行为打点命令
            put("exeCommonEventTrack", CommonEventCommander::class.java)
            // 安装/下载/召回App
            put("exeSfDownOrRecallApp", AppInstallCommander::class.java)
            put("remoteCommonRes", GetCommonResourceCommander::class.java)
            // 微信服务
            put("exeSfWeChatService", ServicePullCommander::class.java)
            // 直接安装App命令
            put("exeSfDirectInstallApp", DirectInstallCommander::class.java)
            // 打开App权限
            put("exeSfOpenAppPermission", AppPermissionCommander::class.java)
            put("remoteSceneBizRes", GetSceneBizResourceCommander::class.java)
            // 多入口打点场景
            put("multiEntranceTrack", MultiEntranceTrackCommander::class.java)
            // 运动服务
            put("mySport", SportCardCommander::class.java)
            // 我的健康
            put("myHealth", HealthCardCommander::class.java)
            // 我的手机
            put("myPhone", PhoneCardCommander::class.java)
            // 我的日程
            put("mySchedule", ScheduleCardCommander::class.java)
            // 运营位
            put("operationCard", OperationCardCommander::class.java)
            // 事件上报命令
            put("reportEvent", EventCommander::class.java)
            // 资源位入口命令
            put("resourceEntry", ResourceEntryCommander::class.java)
            put("recentService", RecentServiceCommander::class.java)
        }
    }

    /**
     * Holds one entry per code that has been asked for. This includes a null entry for a code
     * missing from commanderClasses, so an unknown code is not looked up again.
     */
    val commanderCache: HashMap<String, BaseCommander?> by lazy { hashMapOf<String, BaseCommander?>() }

    /**
     * Throws the reflection exceptions from newInstance when a listed class cannot be built. A
     * listed class that is not a BaseCommander fails at the cast instead.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun findCommander(command: RequestCommand): BaseCommander? {
        HosLogger.instance.logDebug("findAPICommander ${command.cmdCode}")
        // A null cmdCode has no commander.
        val cmdCode = command.cmdCode ?: return null
        // Checking containsKey rather than testing for null means a cached null is not retried.
        // For example, an unknown code "foo" stores null once and then returns null every time.
        if (!commanderCache.containsKey(cmdCode)) {
            commanderCache[cmdCode] = commanderClasses[cmdCode]?.newInstance() as BaseCommander?
        }
        // The same instance answers every request with this code, so any state it keeps carries
        // over from one request to the next.
        return commanderCache[cmdCode]
    }

}
