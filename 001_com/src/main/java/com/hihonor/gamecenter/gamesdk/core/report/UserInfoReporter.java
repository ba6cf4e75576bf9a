/*
 * Sends one user game info report through the session's repository and passes the outcome to a
 * ReportGameInfoDataCallback. The bean is turned into a UserGameInfoReq when report() runs. The
 * network listener is adapted so that success drops the response body and failure forwards the
 * code and message unchanged.
 */
package com.hihonor.gamecenter.gamesdk.core.report;

import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean;
import com.hihonor.gamecenter.gamesdk.core.bean.UserGameInfoReq;
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import org.jetbrains.annotations.NotNull;

public final class UserInfoReporter {
    @NotNull private final Session session;
    @NotNull private final UserGameInfoBean userGameInfoPostBody;
    @NotNull private final ReportGameInfoDataCallback callback;

    /**
     * 构造函数
     * @param session session
     * @param userGameInfoPostBody userGameInfoBean
     * @param callback callback
     */
    public UserInfoReporter(@NotNull Session session,
            @NotNull UserGameInfoBean userGameInfoPostBody, @NotNull ReportGameInfoDataCallback callback) {
        this.session = session;
        this.userGameInfoPostBody = userGameInfoPostBody;
        this.callback = callback;
    }

    /**
     * 上报接口
     */
    public final void report() {
        // All three fields are final and report() keeps no state, so each call builds a new
        // request from the same bean and sends it again.
        session.getRespository().reportUserGameInfoRequest(
                UserGameInfoReq.Companion.generateUserGameInfoReq(userGameInfoPostBody),
                new ResponseListener<BaseRespBean>() {
                    @Override
                    public void onSuccess(@NotNull BaseRespBean baseRespBean) {
                        // The BaseRespBean is not inspected, so any success response counts as
                        // success.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, @NotNull String message) {
                        callback.onFailure(errorCode, message);
                    }
                });
    }
}
