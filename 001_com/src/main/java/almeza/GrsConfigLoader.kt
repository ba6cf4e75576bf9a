/*
 * Reads the locally stored GRS route config JSON for the almeza service, using the ROOT scope and
 * the device's GRS country code. It returns the JSON as a string, which BaseUrlInterceptor loads
 * lazily once.
 */
package almeza

import com.ixdario.fido.asmapi.NoArgFunction
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.grs.prestation.manager.GrsLocalDataService
import com.hihonor.servicecore.grs.utils.GrsUtils

/**
 * 本地[GRS]配置
 */
object GrsConfigLoader : NoArgFunction<String> {
    override fun invoke(): String {
        return GrsLocalDataService(hosGlobalContext).loadJsonData(
            "com.hihonor.almeza",
            GrsUtils.getGrsCountryCode(hosGlobalContext),
            "ROOT",
            "grs_sdk_global_route_config_almeza.json"
        )
    }
}
