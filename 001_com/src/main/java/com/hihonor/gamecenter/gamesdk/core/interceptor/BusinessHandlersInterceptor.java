/*
 * Sends an incoming framework request to a business handler chosen by its message type string and
 * returns that handler's response. The request must be non-null and a RequestWithSession;
 * otherwise an error Response with an internal-error or invalid-arguments ApiException is
 * returned, and no handler is asked. A new handler is built for each request, so no handler state
 * carries between calls here. An unknown type, or a handler that returns null, gives a
 * SERVICE_DISABLED response that carries the original request.
 */
package com.hihonor.gamecenter.gamesdk.core.interceptor;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.core.handler.BusinessHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.ExitDialogHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.GameCommunityHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.GetCoreVersionHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.GetHeartbeatHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.PayFinishHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.PayPullUpHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.ReportDataHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.ReportGameInfoDataHandler;
import com.hihonor.gamecenter.gamesdk.core.handler.SdkInitiateHandler;
import com.hihonor.gamecenter.gamesdk.core.init.InitHandler;
import com.hihonor.gamecenter.gamesdk.core.realname.AddictionDialogHandler;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.core.update.handler.DownloadManagerHandler;

import org.jetbrains.annotations.NotNull;

public final class BusinessHandlersInterceptor implements Interceptor {

    /**
     * Maps each server message type to a new handler instance and returns null for any type not
     * listed, which intercept treats as having no handler. Example: "server_heartbeat" gives a
     * GetHeartbeatHandler, and "server_run_background_invisible" gives the background handler in
     * this package.
     */
    private final BusinessHandler createHandler(String type) {
        switch (type) {
            case "server_show_game_exit_dialog":
                return new ExitDialogHandler();
            case "server_init":
                return new InitHandler();
            case "server_run_background_invisible":
                return new RunBackground2InvisibleHandler();
            case "server_notice_pay_finish":
                return new PayFinishHandler();
            case "server_download_manager":
                return new DownloadManagerHandler();
            case "server_jump_community":
                return new GameCommunityHandler();
            case "server_report_data":
                return new ReportDataHandler();
            case "server_sdk_initiate":
                return new SdkInitiateHandler();
            case "server_get_version":
                return new GetCoreVersionHandler();
            case "server_report_game_info":
                return new ReportGameInfoDataHandler();
            case "server_show_game_over_dialog":
                return new AddictionDialogHandler();
            case "server_heartbeat":
                return new GetHeartbeatHandler();
            case "server_notice_pay_pull_up":
                return new PayPullUpHandler();
            default:
                return null;
        }
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // A null request gets an error response whose request field is null, since there is
        // nothing to echo back.
        if (request == null) {
            return new Response(null, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_INTERNAL_ERROR, "request is null"), null, null);
        }
        // Handlers take a RequestWithSession, so a plain request is rejected with an
        // invalid-arguments error before any dispatch.
        if (!(request instanceof RequestWithSession)) {
            return new Response(null, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID, "request is not RequestWithSession"), null, null);
        }
        BusinessHandler createHandler = createHandler(request.getMessage().getMessageType());
        Response response = null;
        if (createHandler != null) {
            response = createHandler.handle((RequestWithSession) request);
        }
        // A missing handler and a handler that returns null both fall back to the same
        // SERVICE_DISABLED "Not handler" response.
        return response != null ? response : new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_SERVICE_DISABLED, "Not handler"), null, null);
    }
}
