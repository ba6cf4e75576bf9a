package com.hihonor.cloud.common.context

import androidx.annotation.Keep

/**
 * 接口配置信息
 */
@Keep
data class EnvApiConfig(
    val DR1_DEV_URL: String = "",
    val DR1_TEST_URL: String = "",
    val DR1_PRO_URL: String = "",
    val WEB_DEV_URL: String = "",
    val WEB_TEST_URL: String = "",
    val WEB_PRO_URL: String = "",
    val APM_HOST_URL: String = "",
    val STAT_DEV_URL: String = "",
    val APM_APP_TEST_KEY: String = "",
    val APM_APP_KEY: String = "",
    val WALLET_SERVER_PUBLIC_KEY: String = "",
    val SCOPE_ACCOUNT_BASE_PROFILE: String = "",
    val SCOPE_ACCOUNT_ACCOUNT_LIST: String = "",
    val HNID_APP_SHA256: String = "",
    val HCS_TEST_URL: String = "",
    val HCS_URL: String = "",
    val HELP_CS_TEST_URL: String = "",
    val HELP_CS_URL: String = "",
    val HELP_CS_URL_ACCESS_FAIL: String = "",
    val PRIVACY_SUMMARY_URL: String = "",
    val PRIVACY_SUMMARY_TEST_URL: String = "",
    val RECOMMEND_1_URL: String = "",
    val RECOMMEND_2_URL: String = "",
    val ELECTRONIC_INVOICE_URL: String = "",
    val ICP_REGISTRATION: String = "",
    val HONOR_ID_LOGIN_URL: String = "",
    val RED_ENVELOPE_DOMAIN: String = "",
    val PRE_URL: String = "",
    val RED_ENVELOPE_URL: String = "",
    val POINT_URL: String = "",
    val REAL_NAME_URL: String = "",
)
