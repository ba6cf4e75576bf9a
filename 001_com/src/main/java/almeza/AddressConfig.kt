/*
 * Supplies two server addresses, each resolved once on first use and then reused for the life of
 * the process. In a debug build, each provider reads a system property. A non-empty value is
 * written to ConfigStore and returned. An empty or missing value falls back to whatever
 * ConfigStore holds under the same group and key, so a property set once keeps working after it is
 * cleared. In a non-debug build, both addresses are the empty string.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.config.isDebug
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

/**
 * 地址配置类
 */
object AddressConfig {

    // The delegated property has its own JVM getter: named apart from getServerAddress().
    @get:JvmName("lazyServerAddress")
    private val serverAddress: String by lazy { ServerAddressProvider() }

    /**
     * 获取服务器地址
     */
    fun getServerAddress(): String {
        // The first call runs the lazy provider, so isDebug and the system property are read only
        // at that moment; later changes to either have no effect while the process lives.
        return serverAddress
    }

    /**
     * 事件埋点服务器地址
     */
    // The delegated property has its own JVM getter: named apart from getTrackEventAddress().
    @get:JvmName("lazyTrackEventAddress")
    private val trackEventAddress: String by lazy { TrackEventAddressProvider() }

    /**
     * 获取事件埋点地址
     */
    fun getTrackEventAddress(): String {
        return trackEventAddress
    }

    private object ServerAddressProvider {
        operator fun invoke(): String {
            return if (isDebug) {
                val systemPropertiesGet: String =
                    HosDeviceUtils.getSystemProperty("servicecenter.address", null) ?: ""
                HosLogger.instance.logDebug("servicecenter.address systemPropertiesGet:${systemPropertiesGet}")

                // Empty covers both an unset property and the null result mapped to "" above; the
                // stored fallback likewise comes back as "" when nothing was saved.
                if (systemPropertiesGet.isEmpty()) {
                    ConfigStore.getString(
                        serviceCoreGlobalContext,
                        "MOCK_DATA",
                        "servicecenter.address",
                        ""
                    ) ?: ""
                } else {
                    ConfigStore.putString(
                        serviceCoreGlobalContext,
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

    /**
     * Follows the same flow as ServerAddressProvider but under the "MOCK_TRACK" group and the
     * trackEvent key, so the two addresses are overridden and stored independently.
     */
    private object TrackEventAddressProvider {
        operator fun invoke(): String {
            return if (isDebug) {
                val systemPropertiesGet: String =
                    HosDeviceUtils.getSystemProperty("servicecenter.trackEvent.address", null) ?: ""
                HosLogger.instance.logDebug("servicecenter.trackEvent.address systemPropertiesGet:${systemPropertiesGet}")

                if (systemPropertiesGet.isEmpty()) {
                    ConfigStore.getString(
                        serviceCoreGlobalContext,
                        "MOCK_TRACK",
                        "servicecenter.trackEvent.address",
                        ""
                    ) ?: ""
                } else {
                    ConfigStore.putString(
                        serviceCoreGlobalContext,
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
