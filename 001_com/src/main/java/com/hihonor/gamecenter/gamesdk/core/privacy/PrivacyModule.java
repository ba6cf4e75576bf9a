/*
 * Asks the backend whether the device (udid) and the signed-in user (openId) have accepted the
 * agreements, and records acceptance. queryUdidSign signs the udid itself when no valid agreement
 * is found and then reports finish. queryUidSign instead reports noAgreed and leaves signing to
 * the listener. A failed query is logged and reported as finish, so the caller's flow goes on.
 * Both sign calls send the same fixed package name and the device address as the country.
 */
package com.hihonor.gamecenter.gamesdk.core.privacy;

import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean;
import com.hihonor.gamecenter.gamesdk.core.bean.QuerySignByUdidBean;
import com.hihonor.gamecenter.gamesdk.core.bean.QuerySignByUdidResp;
import com.hihonor.gamecenter.gamesdk.core.bean.QuerySignByUidBean;
import com.hihonor.gamecenter.gamesdk.core.bean.QuerySignByUidResp;
import com.hihonor.gamecenter.gamesdk.core.bean.UdidReq;
import com.hihonor.gamecenter.gamesdk.core.bean.UidReq;
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.DeviceUtil;
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration;

import org.jetbrains.annotations.NotNull;

public final class PrivacyModule implements IPrivacyModule {

    /**
     * Simple class name, used as the log tag inside the anonymous callbacks.
     */
    final String TAG;

    @NotNull
    private final Session session;

    public PrivacyModule(@NotNull Session session) {
        this.session = session;
        this.TAG = PrivacyModule.class.getSimpleName();
    }

    @Override
    public void checkPrivacyAgreement(@NotNull OnPrivacyAgreementListener onPrivacyAgreementListener) {
    }

    @Override
    public void queryUdidSign(@NotNull final OnPrivacySignListener onPrivacySignListener) {
        this.session.getConfigProvider().requestTouristAmsCheck(new ConfigListener<QuerySignByUdidResp>() {
            @Override
            public void onFail(int code, @NotNull String message) {
                // A failed query is still reported as finish, so the caller is never left waiting.
                onPrivacySignListener.finish();
                CoreLog coreLog = CoreLog.INSTANCE;
                String tag = PrivacyModule.this.TAG;
                coreLog.e(tag, "query udid sign fail: " + message);
            }

            @Override
            public void onSuccess(@NotNull QuerySignByUdidResp t) {
                QuerySignByUdidBean data = t.getData();
                // A failed response, missing data or no prior agreement all lead to signing the
                // udid. finish is called at once, without waiting for the sign request to
                // complete.
                if (!t.isSuccess() || data == null || !data.getHasUUIDAgreed()) {
                    PrivacyModule.this.signUdid();
                    onPrivacySignListener.finish();
                } else if (data.getHasUUIDAgreedLatest()) {
                    onPrivacySignListener.finish();
                } else {
                    onPrivacySignListener.hasUpdate(data.getAgreementUpdateContent(), data.getPrivacyUpdateContent());
                }
            }
        });
    }

    @Override
    public void queryUidSign(@NotNull final OnPrivacySignListener onPrivacySignListener) {
        this.session.getConfigProvider().requestUserAmsCheck(new ConfigListener<QuerySignByUidResp>() {
            @Override
            public void onFail(int code, @NotNull String message) {
                onPrivacySignListener.finish();
                CoreLog coreLog = CoreLog.INSTANCE;
                String tag = PrivacyModule.this.TAG;
                coreLog.e(tag, "query openid sign fail: " + message);
            }

            @Override
            public void onSuccess(@NotNull QuerySignByUidResp t) {
                QuerySignByUidBean data = t.getData();
                // Unlike the udid path, an unusable response is not followed by signing; it just
                // finishes.
                if (!t.isSuccess() || data == null) {
                    onPrivacySignListener.finish();
                } else if (!data.getHasUIDAgreed()) {
                    onPrivacySignListener.noAgreed();
                } else if (data.getHasUIDAgreedLatest()) {
                    onPrivacySignListener.finish();
                } else {
                    onPrivacySignListener.hasUpdate(data.getAgreementUpdateContent(), data.getPrivacyUpdateContent());
                }
            }
        });
    }

    @Override
    public void signUdid() {
        UdidReq udidReq = new UdidReq();
        udidReq.setPackageName("com.hihonor.gameassistant.gameservice");
        String udid = Configuration.INSTANCE.getUdid();
        boolean isEmpty = false;
        // udid is read with length() directly, so Configuration must return a non-null string.
        if (udid.length() == 0) {
            isEmpty = true;
        }
        // fall back to a device UUID when no udid is configured
        if (isEmpty) {
            udid = DeviceUtil.INSTANCE.getUUID(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease());
        }
        udidReq.setUuid(udid);
        udidReq.setCountry(Utils.INSTANCE.getDeviceAddress());
        // The outcome is only logged; nothing is reported back to whoever called signUdid.
        this.session.getRespository().signUdidRequest(udidReq, new ResponseListener<BaseRespBean>() {
            @Override
            public void onFail(int code, @NotNull String message) {
                CoreLog coreLog = CoreLog.INSTANCE;
                String tag = PrivacyModule.this.TAG;
                coreLog.e(tag, "sign udid onFail " + message);
            }

            @Override
            public void onSuccess(@NotNull BaseRespBean t) {
                CoreLog coreLog = CoreLog.INSTANCE;
                String tag = PrivacyModule.this.TAG;
                coreLog.d(tag, "sign udid success");
            }
        });
    }

    @Override
    public void signUid() {
        UidReq uidReq = new UidReq();
        uidReq.setPackageName("com.hihonor.gameassistant.gameservice");
        // The user is identified by the session's openId, which should be available before this is
        // called.
        uidReq.setUid(this.session.getOpenId());
        uidReq.setCountry(Utils.INSTANCE.getDeviceAddress());
        // Both callbacks are empty, so success or failure of the uid signature is not observable.
        this.session.getRespository().signUidRequest(uidReq, new ResponseListener<BaseRespBean>() {
            @Override
            public void onFail(int code, @NotNull String message) {
            }

            @Override
            public void onSuccess(@NotNull BaseRespBean t) {
            }
        });
    }
}
