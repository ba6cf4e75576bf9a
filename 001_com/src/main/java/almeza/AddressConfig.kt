package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.config.isDebug
import com.hihonor.servicecore.utils.config.globalContext

/**
 * 地址配置类
 */
object AddressConfig {

    private val serverAddress: String by lazy { ServerAddressProvider() }

    /**
     * 获取服务器地址
     */
    fun getServerAddress(): String {
        return serverAddress
    }

    /**
     * 事件埋点服务器地址
     */
    private val trackEventAddress: String by lazy { TrackEventAddressProvider() }

    /**
     * 获取事件埋点地址
     */
    fun getTrackEventAddress(): String {
        return trackEventAddress
    }

    private object ServerAddressProvider {
        operator fun invoke(): String {
            return if (isDebug()) {
                val systemPropertiesGet: String =
                    systemPropertiesGet("servicecenter.address", null) ?: ""
                Logger2.common.debug("servicecenter.address systemPropertiesGet:${systemPropertiesGet}")

                if (systemPropertiesGet.isEmpty()) {
                    ConfigStore.getString(
                        globalContext,
                        "MOCK_DATA",
                        "servicecenter.address",
                        ""
                    ) ?: ""
                } else {
                    ConfigStore.putString(
                        globalContext,
                        "MOCK_DATA",
                        "servicecenter.address",
                        systemPropertiesGet
                    )
                    systemPropertiesGet
                }
            } else {
                ""
            }
        }
    }

    private object TrackEventAddressProvider {
        operator fun invoke(): String {
            return if (isDebug()) {
                val systemPropertiesGet: String =
                    systemPropertiesGet("servicecenter.trackEvent.address", null) ?: ""
                Logger2.common.debug("servicecenter.trackEvent.address systemPropertiesGet:${systemPropertiesGet}")

                if (systemPropertiesGet.isEmpty()) {
                    ConfigStore.getString(
                        globalContext,
                        "MOCK_TRACK",
                        "servicecenter.trackEvent.address",
                        ""
                    ) ?: ""
                } else {
                    ConfigStore.putString(
                        globalContext,
                        "MOCK_TRACK",
                        "servicecenter.trackEvent.address",
                        systemPropertiesGet
                    )
                    systemPropertiesGet
                }
            } else {
                ""
            }
        }
    }
}
