/*
 * Holds config data taken from server responses and hands each section out on request. The three
 * refresh methods take a ConfigLoginResp. Each request method delivers one typed section through a
 * ConfigListener, either as a value on success or as an error code and message on failure. Only
 * the heartbeat frequency is returned synchronously, as a pair of integers, instead of through a
 * callback.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.gamesdk.core.bean.GetActivitiesConfigResp;
import com.hihonor.gamecenter.gamesdk.core.bean.GetAnnouncementConfigResp;
import com.hihonor.gamecenter.gamesdk.core.bean.GetAppsUpdateResp;
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostBean;
import com.hihonor.gamecenter.gamesdk.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.gamesdk.core.bean.GetTicketListBean;
import com.hihonor.gamecenter.gamesdk.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.gamesdk.core.bean.PlayCtrlResp;
import com.hihonor.gamecenter.gamesdk.core.bean.QuerySignByUdidResp;
import com.hihonor.gamecenter.gamesdk.core.bean.QuerySignByUidResp;
import com.hihonor.gamecenter.gamesdk.core.bean.UnionPluginSysConfigValue;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface IConfigProvider {
    void handleExitConfig();

    /**
     * Each refresh variant matches one ConfigModule call: config, configLogin and loginData, in
     * that order.
     */
    void refreshConfigData(@NotNull ConfigLoginResp configLoginResp);

    void refreshConfigLoginData(@NotNull ConfigLoginResp configLoginResp);

    void refreshLoginData(@NotNull ConfigLoginResp configLoginResp);

    void requestActivitiesConfig(@NotNull ConfigListener<GetActivitiesConfigResp> configListener);

    void requestAnnouncementsConfig(@NotNull ConfigListener<GetAnnouncementConfigResp> configListener);

    void requestAntiAddictionData(@NotNull ConfigListener<GetRemainSeBean> configListener);

    void requestAppUpdate(@NotNull ConfigListener<GetAppsUpdateResp> configListener);

    void requestCouponConfig(@NotNull ConfigListener<GetTicketListBean> configListener);

    void requestH5Config(@NotNull ConfigListener<UnionPluginSysConfigValue> configListener);

    @NotNull
    Pair<Integer, Integer> requestHeartbeatFrequencyConfig();

    void requestLoginData(@NotNull ConfigListener<GetLoginHostBean> configListener);

    void requestPlayControlData(@NotNull ConfigListener<PlayCtrlResp> configListener);

    void requestRealAuthPopupsConfig(@NotNull ConfigListener<LoginRealNameActivityConfig> configListener);

    /**
     * The sandbox setting is delivered as a plain Integer rather than as a bean.
     */
    void requestSandBoxConfig(@NotNull ConfigListener<Integer> configListener);

    void requestTouristAmsCheck(@NotNull ConfigListener<QuerySignByUdidResp> configListener);

    void requestUserAmsCheck(@NotNull ConfigListener<QuerySignByUidResp> configListener);

    void setSysConfig();
}
