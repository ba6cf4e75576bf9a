/*
 * Holds the open gateway's endpoint strings as constants of a nested interface, most of them
 * slash-led OAuth2, logout and REST paths.
 */
package com.hihonor.hnid.common.server;

public final class ServerUrls {

    public interface GW {

        String OPEN_GW_AUTHORIZE_NATIVEINFO_URL = "/oauth2/v3/authorize_nativeinfo";

        String OPEN_GW_REVOKE_URL = "/oauth2/v3/revoke";

        String OPEN_GW_SILENT_CODE_URL = "/oauth2/v3/silent_code";

        /**
         * This is a dotted name, not a slash-led path like its neighbours.
         */
        String opengwGetScopesnUrl = "hihonor.oauth2.user.getTokenInfo";

        String opengwLogoutUrl = "/connect/v2/logout";

        String opengwOauthUrl = "/oauth2/v3/token";

        String opengwResUrl = "/rest.php";

        String opengwSilentTokenUrl = "/oauth2/v3/silent_token";
    }
}
