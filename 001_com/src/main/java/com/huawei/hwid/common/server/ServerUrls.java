package com.huawei.hwid.common.server;

/**
 * 服务器地址<br>
 *
 */
public final class ServerUrls {

    /**
     * 开放网关平台<br>
     *
     */
    public interface GW {
        /**
         * 开放网关REST接口地址
         */
        String opengwResUrl = "/rest.php";

        /**
         * OAuth鉴权Access Token获取地址
         */
        String opengwOauthUrl = "/oauth2/v3/token";

        /**
         * OAuth鉴权Logout地址
         */
        String opengwLogoutUrl = "/connect/v2/logout";

        /**
         * SilentToken获取地址
         */
        String opengwSilentTokenUrl = "/oauth2/v3/silent_token";

        /**
         * 原生信息授权地址
         */
        String OPEN_GW_AUTHORIZE_NATIVEINFO_URL = "/oauth2/v3/authorize_nativeinfo";

        /**
         * 静默获取code的地址
         */
        String OPEN_GW_SILENT_CODE_URL = "/oauth2/v3/silent_code";

        /**
         * Revoke 授权码
         */
        String OPEN_GW_REVOKE_URL = "/oauth2/v3/revoke";

        /**
         * 获取用户授权的scop
         */
        String opengwGetScopesnUrl = "hihonor.oauth2.user.getTokenInfo";


    }
}
