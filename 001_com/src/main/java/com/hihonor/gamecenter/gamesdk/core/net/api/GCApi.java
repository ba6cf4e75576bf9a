/*
 * Declares the service's POST endpoints as a Retrofit interface. Each method takes an already
 * serialised request body string and a header map, and returns an HttpCall typed to the response
 * bean for that endpoint. RequestRepository gets an implementation through COMPANION.get(), fills
 * the body from BaseRepository.requestBody and the headers from createHeader, then passes the
 * HttpCall to CommonTask. The interface holds no state, and every endpoint path comes from
 * ApiConfig.
 */
package com.hihonor.gamecenter.gamesdk.core.net.api;

import com.ixdario.fido.asmapi.HttpCall;
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean;
import com.hihonor.gamecenter.gamesdk.core.bean.CommonDataBean;
import com.hihonor.gamecenter.gamesdk.core.bean.CommunityDeeplinkResp;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostOutBean;
import com.hihonor.gamecenter.gamesdk.core.bean.GetRealNameBeans;
import com.hihonor.gamecenter.gamesdk.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.gamesdk.core.bean.ReportCancelEventResp;
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlResp;
import com.hihonor.gamecenter.gamesdk.core.bean.TicketTipsMessageResp;
import com.hihonor.gamecenter.gamesdk.core.net.GCHttp;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 接口.
 *
 **/
public interface GCApi {
    /**
     * Header name under which BaseRepository.createHeader puts the session's sandbox token; the
     * same value is repeated in Companion.
     */
    @NotNull
    public static final String SAND_BOX_TOKEN_KEY = "sand-box-token";
    /**
     * Static entry to the Companion object, so Java callers can write GCApi.COMPANION.get().
     */
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;

    @POST(ApiConfig.SIGN_UID)
    @NotNull
    HttpCall<BaseRespBean> signUid(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.VIP_COUPON_CLICK_COLLECTION)
    @NotNull
    HttpCall<BaseRespBean> vipCouponObtainUpdate(@Body @Nullable String request,
            @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.PLAY_REMAIN_SECONDS)
    @NotNull
    HttpCall<GetRemainSeBean> playRemainSe(@Body @Nullable String request,
            @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.TEENAGER_CONTROL_CHECK)
    @NotNull
    HttpCall<TeenagerControlResp>
            teenagerControlCheck(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    /**
     * config, configLogin and loginData all declare ConfigLoginResp as their reply type, so one
     * parsing path handles all three replies.
     */
    @POST(ApiConfig.CONFIG)
    @NotNull
    HttpCall<ConfigLoginResp> config(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.CONFIG_LOGIN)
    @NotNull
    HttpCall<ConfigLoginResp>
            configLogin(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.SIGN_UDID)
    @NotNull
    HttpCall<BaseRespBean> signUdid(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.LOGOUT_SDK)
    @NotNull
    HttpCall<GetLoginHostOutBean>
            loginHostOut(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.REPORT_USER_GAME_INFO)
    @NotNull
    HttpCall<BaseRespBean>
            reportUserGameInfo(@Body @NotNull String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.TEENAGER_CONTROL_REPORT)
    @NotNull
    HttpCall<BaseRespBean>
            teenagerControlReport(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.QUICK_PAY_VIP_HINT)
    @NotNull
    HttpCall<QuickPayVipHintResp>
            quickPayVipHint(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.LOGIN)
    @NotNull
    HttpCall<ConfigLoginResp>
            loginData(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.REAL_AUTHORIZE)
    @NotNull
    HttpCall<GetRealNameBeans> realNameAuthentication(@Body @Nullable String request,
            @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.GET_GAME_CENTER_COMMUNITY_DEEPLINK)
    @NotNull
    HttpCall<CommunityDeeplinkResp> getGameCenterCommunityDeeplink(@Body @Nullable String request,
            @HeaderMap @NotNull HashMap<String, String> header);

    /**
     * inValidUp and hearBeatUp both reply with CommonDataBean, and RequestRepository feeds both
     * from a HeartbeatReq.
     */
    @POST(ApiConfig.INVALID_UP)
    @NotNull
    HttpCall<CommonDataBean> inValidUp(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.REPORT_CANCEL_EVENT)
    @NotNull
    HttpCall<ReportCancelEventResp>
            reportCancelEvent(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.HEART_BRAT_UP)
    @NotNull
    HttpCall<CommonDataBean> hearBeatUp(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    @POST(ApiConfig.GET_TICKET_TIPS_MESSAGE)
    @NotNull
    HttpCall<TicketTipsMessageResp>
            getTicketTipsMessage(@Body @Nullable String request, @HeaderMap @NotNull HashMap<String, String> header);

    /**
     * Holds the factory for GCApi implementations and a second copy of the sandbox token header
     * name.
     */
    public static final class Companion {
        @NotNull
        public static final String SAND_BOX_TOKEN_KEY = "sand-box-token";

        /**
         * Builds the implementation from the Retrofit instance held by GCHttp's XHTTP client, so
         * the base URL and converters configured there apply. Retrofit.create makes a new proxy on
         * every call, and RequestRepository calls this once per request.
         */
        @NotNull
        public final GCApi get() {
            return GCHttp.INSTANCE.getXHTTP().getRetrofit().create(GCApi.class);
        }

        /**
         * Single instance exposed through the outer interface's COMPANION field; the private
         * constructor keeps it the only one.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
