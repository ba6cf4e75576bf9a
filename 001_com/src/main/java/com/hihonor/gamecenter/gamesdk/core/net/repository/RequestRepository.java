/*
 * Exposes one method per server operation, and every method follows the same steps. Each checks
 * its arguments, obtains a GCApi implementation, serialises the request bean with requestBody, and
 * builds the common headers with createHeader. It then passes the resulting HttpCall and the
 * listener to callTaskRequest. No method returns a value; results arrive only through the
 * ResponseListener. Java evaluates arguments left to right, so the body and its terminal info are
 * built before the headers.
 */
package com.hihonor.gamecenter.gamesdk.core.net.repository;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean;
import com.hihonor.gamecenter.gamesdk.core.bean.CommonDataBean;
import com.hihonor.gamecenter.gamesdk.core.bean.CommonDataReq;
import com.hihonor.gamecenter.gamesdk.core.bean.CommunityDeeplinkResp;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginReq;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigReq;
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostOutBean;
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginOutReq;
import com.hihonor.gamecenter.gamesdk.core.bean.GetRealNameBeans;
import com.hihonor.gamecenter.gamesdk.core.bean.GetRealNameReq;
import com.hihonor.gamecenter.gamesdk.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.gamesdk.core.bean.HeartbeatReq;
import com.hihonor.gamecenter.gamesdk.core.bean.LoginDataReq;
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintReq;
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.gamesdk.core.bean.RemainSeReq;
import com.hihonor.gamecenter.gamesdk.core.bean.ReportCancelEventReq;
import com.hihonor.gamecenter.gamesdk.core.bean.ReportCancelEventResp;
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlReportReq;
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlReq;
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlResp;
import com.hihonor.gamecenter.gamesdk.core.bean.TicketTipsMessageResp;
import com.hihonor.gamecenter.gamesdk.core.bean.UdidReq;
import com.hihonor.gamecenter.gamesdk.core.bean.UidReq;
import com.hihonor.gamecenter.gamesdk.core.bean.UserGameInfoReq;
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs;
import com.hihonor.gamecenter.gamesdk.core.net.api.GCApi;
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import org.jetbrains.annotations.NotNull;

public final class RequestRepository extends BaseRepository {

    /**
     * The session is checked again after super(), which has already checked and stored it; only
     * the base class keeps the reference.
     */
    public RequestRepository(@NotNull Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
    }

    /**
     * Posts the config request. Replies use the same ConfigLoginResp type as configLogin and
     * loginData.
     */
    public final void config(@NotNull ConfigReq configReq, @NotNull ResponseListener<ConfigLoginResp> responseListener) {
        Intrinsics.checkNotNullParameter(configReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        // A new GCApi proxy is created here on every call, because COMPANION.get() calls
        // Retrofit.create each time.
        callTaskRequest(GCApi.COMPANION.get().config(requestBody(configReq), createHeader()), responseListener);
    }

    /**
     * Same flow as config, but sent to the CONFIG_LOGIN path.
     */
    public final void configLogin(@NotNull ConfigLoginReq configLoginReq, @NotNull ResponseListener<ConfigLoginResp> responseListener) {
        Intrinsics.checkNotNullParameter(configLoginReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().configLogin(requestBody(configLoginReq), createHeader()), responseListener);
    }

    /**
     * Takes no request bean: an empty BaseReqs is sent, so the body carries only the terminal info
     * that requestBody fills in.
     */
    public final void getGameCenterCommunityDeeplink(@NotNull ResponseListener<CommunityDeeplinkResp> responseListener) {
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().getGameCenterCommunityDeeplink(requestBody(new BaseReqs()), createHeader()), responseListener);
    }

    /**
     * Also sends an empty BaseReqs, so only terminal info reaches the server.
     */
    public final void getTicketTipsMessage(@NotNull ResponseListener<TicketTipsMessageResp> responseListener) {
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().getTicketTipsMessage(requestBody(new BaseReqs()), createHeader()), responseListener);
    }

    /**
     * Posts a HeartbeatReq to the HEART_BRAT_UP path; the reply is read as CommonDataBean.
     */
    public final void heartbeat(@NotNull HeartbeatReq heartbeatReq, @NotNull ResponseListener<CommonDataBean> responseListener) {
        Intrinsics.checkNotNullParameter(heartbeatReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().hearBeatUp(requestBody(heartbeatReq), createHeader()), responseListener);
    }

    /**
     * Takes the same HeartbeatReq type as heartbeat but posts it to INVALID_UP, so one bean can be
     * sent to either path.
     */
    public final void invalid(@NotNull HeartbeatReq heartbeatReq, @NotNull ResponseListener<CommonDataBean> responseListener) {
        Intrinsics.checkNotNullParameter(heartbeatReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().inValidUp(requestBody(heartbeatReq), createHeader()), responseListener);
    }

    /**
     * Posts the login request; like config, its reply is a ConfigLoginResp.
     */
    public final void loginData(@NotNull LoginDataReq loginDataReq, @NotNull ResponseListener<ConfigLoginResp> responseListener) {
        Intrinsics.checkNotNullParameter(loginDataReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().loginData(requestBody(loginDataReq), createHeader()), responseListener);
    }

    /**
     * Posts a GetLoginOutReq to the LOGOUT_SDK path through GCApi.loginHostOut; the reply is read
     * as GetLoginHostOutBean.
     */
    public final void loginHostOut(@NotNull GetLoginOutReq getLoginOutReq, @NotNull ResponseListener<GetLoginHostOutBean> responseListener) {
        Intrinsics.checkNotNullParameter(getLoginOutReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().loginHostOut(requestBody(getLoginOutReq), createHeader()), responseListener);
    }

    /**
     * Posts a RemainSeReq to PLAY_REMAIN_SECONDS; the reply is parsed as GetRemainSeBean.
     */
    public final void playRemainSe(@NotNull RemainSeReq remainSeReq, @NotNull ResponseListener<GetRemainSeBean> responseListener) {
        Intrinsics.checkNotNullParameter(remainSeReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().playRemainSe(requestBody(remainSeReq), createHeader()), responseListener);
    }

    /**
     * Posts to QUICK_PAY_VIP_HINT and reads the reply as QuickPayVipHintResp.
     */
    public final void quickPayVipHintRequest(@NotNull QuickPayVipHintReq quickPayVipHintReq, @NotNull ResponseListener<QuickPayVipHintResp> responseListener) {
        Intrinsics.checkNotNullParameter(quickPayVipHintReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().quickPayVipHint(requestBody(quickPayVipHintReq), createHeader()), responseListener);
    }

    /**
     * Posts to the v2 REAL_AUTHORIZE path; the reply type is GetRealNameBeans.
     */
    public final void realNameAuthenticationRequest(@NotNull GetRealNameReq getRealNameReq, @NotNull ResponseListener<GetRealNameBeans> responseListener) {
        Intrinsics.checkNotNullParameter(getRealNameReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().realNameAuthentication(requestBody(getRealNameReq), createHeader()), responseListener);
    }

    /**
     * The name differs from the GCApi method: this posts to REPORT_CANCEL_EVENT through
     * reportCancelEvent.
     */
    public final void reportDialogCancelEvent(@NotNull ReportCancelEventReq reportCancelEventReq, @NotNull ResponseListener<ReportCancelEventResp> responseListener) {
        Intrinsics.checkNotNullParameter(reportCancelEventReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().reportCancelEvent(requestBody(reportCancelEventReq), createHeader()), responseListener);
    }

    public final void reportUserGameInfoRequest(@NotNull UserGameInfoReq userGameInfoReq, @NotNull ResponseListener<BaseRespBean> responseListener) {
        Intrinsics.checkNotNullParameter(userGameInfoReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().reportUserGameInfo(requestBody(userGameInfoReq), createHeader()), responseListener);
    }

    /**
     * Posts the UdidReq to the SIGN_UDID path; only a BaseRespBean comes back.
     */
    public final void signUdidRequest(@NotNull UdidReq udidReq, @NotNull ResponseListener<BaseRespBean> responseListener) {
        Intrinsics.checkNotNullParameter(udidReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().signUdid(requestBody(udidReq), createHeader()), responseListener);
    }

    /**
     * Posts the UidReq to the SIGN_UID path; like signUdidRequest, the reply is a BaseRespBean.
     */
    public final void signUidRequest(@NotNull UidReq uidReq, @NotNull ResponseListener<BaseRespBean> responseListener) {
        Intrinsics.checkNotNullParameter(uidReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().signUid(requestBody(uidReq), createHeader()), responseListener);
    }

    /**
     * Posts to TEENAGER_CONTROL_CHECK and reads the reply as TeenagerControlResp.
     * teenagerControlReport posts to a separate report path.
     */
    public final void teenagerControlCheck(@NotNull TeenagerControlReq teenagerControlReq, @NotNull ResponseListener<TeenagerControlResp> responseListener) {
        Intrinsics.checkNotNullParameter(teenagerControlReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().teenagerControlCheck(requestBody(teenagerControlReq), createHeader()), responseListener);
    }

    /**
     * Posts a TeenagerControlReportReq to TEENAGER_CONTROL_REPORT; the reply is only a
     * BaseRespBean.
     */
    public final void teenagerControlReport(@NotNull TeenagerControlReportReq teenagerControlReportReq, @NotNull ResponseListener<BaseRespBean> responseListener) {
        Intrinsics.checkNotNullParameter(teenagerControlReportReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().teenagerControlReport(requestBody(teenagerControlReportReq), createHeader()), responseListener);
    }

    /**
     * Takes a CommonDataReq and posts it to VIP_COUPON_CLICK_COLLECTION; the reply is read as
     * BaseRespBean.
     */
    public final void vipCouponObtainUpdate(@NotNull CommonDataReq commonDataReq, @NotNull ResponseListener<BaseRespBean> responseListener) {
        Intrinsics.checkNotNullParameter(commonDataReq, "request");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        callTaskRequest(GCApi.COMPANION.get().vipCouponObtainUpdate(requestBody(commonDataReq), createHeader()), responseListener);
    }
}
