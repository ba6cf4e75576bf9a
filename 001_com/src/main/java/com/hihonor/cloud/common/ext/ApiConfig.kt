/*
 * Loads environment endpoint settings once from a bundled JSON asset into a process-wide
 * singleton, then exposes each setting as a read-only property. Dev, test and UAT hosts are built
 * by rewriting the production strings. The single instance is created the first time the companion
 * is touched, and its init blocks the calling thread while the asset loads. Every getter reads the
 * same lateinit field, so none can be used until loading has succeeded.
 */
package com.hihonor.cloud.common.ext

import com.ixdario.fido.asmapi.AssetUtils
import com.ixdario.fido.asmapi.JsonUtils
import com.hihonor.cloud.common.context.EnvApiConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Environment api-config read from api_config.json
 */
class ApiConfig {

    private lateinit var envBasicConfig: EnvApiConfig

    init {
        // Load the config from assets, blocking for at most 3 seconds
        runCatching {
            runBlocking {
                withTimeout(3000) {
                    val fromJson = JsonUtils.fromJson(
                        AssetUtils.readAssetText("api_config.json"),
                        EnvApiConfig::class.java
                    )
                    // A null parse becomes an exception here. runCatching then discards it, along
                    // with timeouts and read errors, which leaves the field unset so that every
                    // getter throws instead.
                    envBasicConfig = fromJson!!
                }
            }
        }
    }

    companion object {
        private val INSTANCE = ApiConfig()
        fun getInstance(): ApiConfig {
            return INSTANCE
        }
    }

    val cardUatUrl: String
        get() {
            // Only the text before and after the first "card" is kept: "a.card.b" gives "a." +
            // "card-uat.b". A URL without "card" makes prefix[1] throw.
            val prefix = envBasicConfig.PRE_URL.split("card")
            return "${prefix[0]}" + "card-uat${prefix[1]}"
        }

    /*
  * APM 域名
  * */
    val apmHostUrl: String
        get() = envBasicConfig.APM_HOST_URL

    /*
       * APM APP_KEY
       * */
    val apmAppKey: String
        get() = envBasicConfig.APM_APP_KEY

    /*
       * APM APP_TEST_KEY
       * */
    val apmAppTestKey: String
        get() = envBasicConfig.APM_APP_TEST_KEY

    /*
    * HCS 域名
    * */
    val hcsUrl: String
        get() = envBasicConfig.HCS_URL

    /*
     * HCS 测试域名
     * */
    val hcsTestUrl: String
        get() = envBasicConfig.HCS_URL.replace("-drcn", "-test-drru")

    /*
   * point积分中心 域名
   * */
    val pointUrl: String
        get() = envBasicConfig.POINT_URL

    /*
  * realname 实名认证 域名
  * */
    val realNameUrl: String
        get() = envBasicConfig.REAL_NAME_URL

    /*
    * DR1_PRO 域名
    * */
    val dr1ProUrl: String
        get() = envBasicConfig.DR1_PRO_URL

    /*
   * DR1_DEV 域名
   * */
    val dr1DevUrl: String
        get() {
            // Puts "dev-" after the first hyphen: "x-y" becomes "x-dev-y". Text after a second
            // hyphen is dropped, and with no hyphen sp[1] throws.
            val sp = envBasicConfig.DR1_PRO_URL.split("-")
            return "${sp[0]}-" + "dev-${sp[1]}"
        }

    /*
    * DR1_test 域名
    * */
    val dr1TestUrl: String
        get() {
            val sp = envBasicConfig.DR1_PRO_URL.split("-")
            return "${sp[0]}-" + "test-${sp[1]}"
        }

    /*
     * 获取web网址
     * */
    val webProUrl: String
        get() = envBasicConfig.WEB_PRO_URL

    /*
     * web dev 网址，由 DR1_PRO 域名得出
     * */
    val webDevUrl: String
        get() {
            // Uses the same derivation as dr1DevUrl, and webTestUrl matches dr1TestUrl, so each
            // pair always yields equal strings.
            val sp = envBasicConfig.DR1_PRO_URL.split("-")
            return "${sp[0]}-" + "dev-${sp[1]}"
        }

    /*
     * web test 网址，由 DR1_PRO 域名得出
     * */
    val webTestUrl: String
        get() {
            val sp = envBasicConfig.DR1_PRO_URL.split("-")
            return "${sp[0]}-" + "test-${sp[1]}"
        }

    // 发红包URL
    val redEnvelopeUrl: String
        get() = envBasicConfig.RED_ENVELOPE_URL

    /*
     * 获取钱包服务器公钥
     * */
    val walletServerPublicKey: String
        get() = envBasicConfig.WALLET_SERVER_PUBLIC_KEY

}
