/*
 * Caches the configuration and login responses for one Session and hands them to callers through
 * listener callbacks. The three refresh methods copy fields from a ConfigLoginResp. When the
 * stored SysConfigResp reports success, its named entries are applied. Some entries set fields
 * here: heartbeat frequencies, the sandbox code, the exit config JSON, H5 and real-name popup
 * settings. Others are pushed straight into Session modules. handleExitConfig only does work once
 * an "exit_config_v2" entry has been stored, so it must run after setSysConfig. The request
 * methods never fetch anything; they read whatever the latest refresh or setter left in the
 * fields.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.core.bean.AfterLoginRemindDelayConfigValue;
import com.hihonor.gamecenter.gamesdk.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.gamesdk.core.bean.FaceValidFailedFrqConfigValue;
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
import com.hihonor.gamecenter.gamesdk.core.bean.SysConfigResp;
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlConfigValue;
import com.hihonor.gamecenter.gamesdk.core.bean.UnionPluginSysConfig;
import com.hihonor.gamecenter.gamesdk.core.bean.UnionPluginSysConfigValue;
import com.hihonor.gamecenter.gamesdk.core.face.FaceConstant;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.playcontrol.PlayControlModule;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil;

import java.util.List;

import kotlin.Pair;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * One instance belongs to one Session. Every field is a plain, unguarded instance field, so
 * readers see whatever the last refresh or setter wrote.
 */
public final class ConfigProvider implements IConfigProvider {
    /**
     * Each response field stays null until a refresh or its setter stores a value. A refresh
     * assigns whatever the response getter returns, so a null in a newer response clears a value
     * cached earlier.
     */
    private GetLoginHostBean loginData;
    private GetRemainSeBean antiAddictionData;
    private GetActivitiesConfigResp activity;
    private GetTicketListBean ticketInfo;
    private QuerySignByUdidResp touristAmsCheck;
    private QuerySignByUidResp userAmsCheck;
    /**
     * No setter exists for this field; only refreshConfigLoginData and refreshLoginData write it.
     */
    private PlayCtrlResp playControlData;
    private GetAnnouncementConfigResp announcement;
    /**
     * Written by the setter or by a "sdk_h5_activity_config" entry, and the entry is stored only
     * when its downUrl is non-empty.
     */
    private UnionPluginSysConfigValue h5ConfigData;
    private GetAppsUpdateResp appUpdate;
    /**
     * The stored response is not applied until the no-argument setSysConfig() runs; the
     * one-argument overload only stores it.
     */
    private SysConfigResp sysConfig;

    /**
     * Target for settings that dealSysConfigData pushes out, such as URLs, switches, module help
     * URLs and delay times.
     */
    @NotNull
    private final Session session;

    @NotNull
    private final String TAG = "ConfigProvider";

    /**
     * Default used until a parsable "heartbeat_frequency" entry arrives. It is returned as the
     * first element of requestHeartbeatFrequencyConfig's pair.
     */
    private int heartbeatFrequencyConfigData = 600;
    /**
     * Default used until a parsable "gamectrl_heartbeat_frequency" entry arrives. It is returned
     * as the second element of the pair.
     */
    private int gameControlHeartbeatFrequencyConfigData = 60;

    /**
     * Raw JSON from the "exit_config_v2" entry. It stays empty until such an entry is applied, and
     * handleExitConfig skips all work while it is empty.
     */
    @NotNull
    private String exitConfigValue = "";
    // -1 means no sandbox config has been received
    private int sandBoxConfigData = -1;
    /**
     * Filled by parsing a "realauth_popups_config" entry or through its setter.
     * requestRealAuthPopupsConfig fails while it is null.
     */
    private LoginRealNameActivityConfig realAuthPopups;

    /**
     * Holds the session for its whole lifetime. The null check throws at once instead of failing
     * later inside dealSysConfigData.
     */
    public ConfigProvider(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Nullable
    public final GetRemainSeBean getAntiAddictionData() {
        return this.antiAddictionData;
    }

    public final void setAntiAddictionData(@Nullable GetRemainSeBean antiAddictionData) {
        this.antiAddictionData = antiAddictionData;
    }

    @Nullable
    public final GetTicketListBean getTicketInfo() {
        return this.ticketInfo;
    }

    public final void setTicketInfo(@Nullable GetTicketListBean ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    @Nullable
    public final LoginRealNameActivityConfig getRealAuthPopups() {
        return this.realAuthPopups;
    }

    public final void setRealAuthPopups(@Nullable LoginRealNameActivityConfig realAuthPopups) {
        this.realAuthPopups = realAuthPopups;
    }

    @Nullable
    public final GetLoginHostBean getLoginData() {
        return this.loginData;
    }

    public final void setLoginData(@Nullable GetLoginHostBean loginData) {
        this.loginData = loginData;
    }

    @Nullable
    public final GetAnnouncementConfigResp getAnnouncement() {
        return this.announcement;
    }

    public final void setAnnouncement(@Nullable GetAnnouncementConfigResp announcement) {
        this.announcement = announcement;
    }

    @Nullable
    public final GetActivitiesConfigResp getActivity() {
        return this.activity;
    }

    public final void setActivity(@Nullable GetActivitiesConfigResp activity) {
        this.activity = activity;
    }

    @Nullable
    public final UnionPluginSysConfigValue getH5ConfigData() {
        return this.h5ConfigData;
    }

    public final void setH5ConfigData(@Nullable UnionPluginSysConfigValue h5ConfigData) {
        this.h5ConfigData = h5ConfigData;
    }

    @Nullable
    public final GetAppsUpdateResp getAppUpdate() {
        return this.appUpdate;
    }

    public final void setAppUpdate(@Nullable GetAppsUpdateResp appUpdate) {
        this.appUpdate = appUpdate;
    }

    @Nullable
    public final QuerySignByUdidResp getTouristAmsCheck() {
        return this.touristAmsCheck;
    }

    public final void setTouristAmsCheck(@Nullable QuerySignByUdidResp touristAmsCheck) {
        this.touristAmsCheck = touristAmsCheck;
    }

    @Nullable
    public final QuerySignByUidResp getUserAmsCheck() {
        return this.userAmsCheck;
    }

    public final void setUserAmsCheck(@Nullable QuerySignByUidResp userAmsCheck) {
        this.userAmsCheck = userAmsCheck;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void refreshConfigData(@NotNull ConfigLoginResp t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.announcement = t.getAnnouncement();
        this.appUpdate = t.getAppUpdate();
        this.touristAmsCheck = t.getTouristAmsCheck();
        this.sysConfig = t.getSysConfig();
        // Must come after the sysConfig assignment so the entries applied are the ones just
        // received, not stale ones.
        setSysConfig();
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void refreshConfigLoginData(@NotNull ConfigLoginResp t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity = t.getActivity();
        this.announcement = t.getAnnouncement();
        this.antiAddictionData = t.getAntiAddictionData();
        this.appUpdate = t.getAppUpdate();
        this.loginData = t.getLoginData();
        this.touristAmsCheck = t.getTouristAmsCheck();
        this.userAmsCheck = t.getUserAmsCheck();
        this.sysConfig = t.getSysConfig();
        this.ticketInfo = t.getCoupon();
        this.playControlData = t.getPlayControl();
        this.session.getAntiAddictionModule().setInitAddictionTime(SystemClock.uptimeMillis());
        // Applied after every field is stored, so any of the refreshed data is already in place
        // when the system entries are processed.
        setSysConfig();
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void refreshLoginData(@NotNull ConfigLoginResp t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity = t.getActivity();
        this.antiAddictionData = t.getAntiAddictionData();
        this.loginData = t.getLoginData();
        this.userAmsCheck = t.getUserAmsCheck();
        this.ticketInfo = t.getCoupon();
        this.playControlData = t.getPlayControl();
        this.session.getAntiAddictionModule().setInitAddictionTime(SystemClock.uptimeMillis());
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestLoginData(@NotNull ConfigListener<GetLoginHostBean> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        GetLoginHostBean loginHostBean = this.loginData;
        Unit unit;
        if (loginHostBean != null) {
            if (loginHostBean.isSuccess()) {
                configListener.onSuccess(loginHostBean);
            } else {
                configListener.onFail(loginHostBean.getErrorCode(), loginHostBean.getErrorMessage());
            }
            // Marks that the bean was present; the null check below turns the missing case into
            // the fixed 107008 failure.
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestCouponConfig(@NotNull ConfigListener<GetTicketListBean> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        GetTicketListBean ticketListBean = this.ticketInfo;
        Unit unit;
        if (ticketListBean != null) {
            if (ticketListBean.isSuccess()) {
                configListener.onSuccess(ticketListBean);
            } else {
                configListener.onFail(ticketListBean.getErrorCode(), ticketListBean.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestAntiAddictionData(@NotNull ConfigListener<GetRemainSeBean> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        GetRemainSeBean remainSeBean = this.antiAddictionData;
        Unit unit;
        if (remainSeBean != null) {
            if (remainSeBean.isSuccess()) {
                configListener.onSuccess(remainSeBean);
            } else {
                configListener.onFail(remainSeBean.getErrorCode(), remainSeBean.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestPlayControlData(@NotNull ConfigListener<PlayCtrlResp> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        PlayCtrlResp playCtrlResp = this.playControlData;
        Unit unit;
        if (playCtrlResp != null) {
            configListener.onSuccess(playCtrlResp);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestRealAuthPopupsConfig(@NotNull ConfigListener<LoginRealNameActivityConfig> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        LoginRealNameActivityConfig loginRealNameActivityConfig = this.realAuthPopups;
        Unit unit;
        if (loginRealNameActivityConfig != null) {
            configListener.onSuccess(loginRealNameActivityConfig);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestAnnouncementsConfig(@NotNull ConfigListener<GetAnnouncementConfigResp> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        GetAnnouncementConfigResp announcementConfigResp = this.announcement;
        Unit unit;
        if (announcementConfigResp != null) {
            if (announcementConfigResp.isSuccess()) {
                configListener.onSuccess(announcementConfigResp);
            } else {
                configListener.onFail(announcementConfigResp.getErrorCode(), announcementConfigResp.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestActivitiesConfig(@NotNull ConfigListener<GetActivitiesConfigResp> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        GetActivitiesConfigResp activitiesConfigResp = this.activity;
        Unit unit;
        if (activitiesConfigResp != null) {
            if (activitiesConfigResp.isSuccess()) {
                configListener.onSuccess(activitiesConfigResp);
            } else {
                configListener.onFail(activitiesConfigResp.getErrorCode(), activitiesConfigResp.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestH5Config(@NotNull ConfigListener<UnionPluginSysConfigValue> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        UnionPluginSysConfigValue unionPluginSysConfigValue = this.h5ConfigData;
        Unit unit;
        if (unionPluginSysConfigValue != null) {
            configListener.onSuccess(unionPluginSysConfigValue);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestAppUpdate(@NotNull ConfigListener<GetAppsUpdateResp> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        GetAppsUpdateResp appsUpdateResp = this.appUpdate;
        Unit unit;
        if (appsUpdateResp != null) {
            if (appsUpdateResp.isSuccess()) {
                configListener.onSuccess(appsUpdateResp);
            } else {
                configListener.onFail(appsUpdateResp.getErrorCode(), appsUpdateResp.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestTouristAmsCheck(@NotNull ConfigListener<QuerySignByUdidResp> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        QuerySignByUdidResp querySignByUdidResp = this.touristAmsCheck;
        Unit unit;
        if (querySignByUdidResp != null) {
            if (querySignByUdidResp.isSuccess()) {
                configListener.onSuccess(querySignByUdidResp);
            } else {
                configListener.onFail(querySignByUdidResp.getErrorCode(), querySignByUdidResp.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestUserAmsCheck(@NotNull ConfigListener<QuerySignByUidResp> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        QuerySignByUidResp querySignByUidResp = this.userAmsCheck;
        Unit unit;
        if (querySignByUidResp != null) {
            if (querySignByUidResp.isSuccess()) {
                configListener.onSuccess(querySignByUidResp);
            } else {
                configListener.onFail(querySignByUidResp.getErrorCode(), querySignByUidResp.getErrorMessage());
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            configListener.onFail(107008, "config data is empty");
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void handleExitConfig() {
        boolean hasConfig = true;
        if (this.exitConfigValue.length() <= 0) {
            hasConfig = false;
        }
        if (hasConfig) {
            Object result;
            try {
                // optString yields an empty string rather than throwing when the key is absent.
                // Input that is not a JSON object throws and reaches the catch.
                String materials = new JSONObject(this.exitConfigValue).optString("materials");
                this.session.getExitModule().handleExitConfigFromRemote(this.session, materials);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }
            // The runCatching-style result is either Unit or the caught Throwable. Only the
            // Throwable case is logged.
            Throwable error = (result instanceof Throwable ? (Throwable) result : null);
            if (error != null) {
                CoreLog.INSTANCE.e(this.TAG, "parse exitConfig failed:" + error.getMessage());
            }
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    @NotNull
    public Pair<Integer, Integer> requestHeartbeatFrequencyConfig() {
        return new Pair<>(Integer.valueOf(this.heartbeatFrequencyConfigData), Integer.valueOf(this.gameControlHeartbeatFrequencyConfigData));
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void requestSandBoxConfig(@NotNull ConfigListener<Integer> configListener) {
        Intrinsics.checkNotNullParameter(configListener, "configListener");
        int sandBoxConfigData = this.sandBoxConfigData;
        if (sandBoxConfigData != -1) {
            configListener.onSuccess(Integer.valueOf(sandBoxConfigData));
        } else {
            configListener.onFail(sandBoxConfigData, "");
        }
    }

    public final int getSandBoxConfigData() {
        return this.sandBoxConfigData;
    }

    /**
     * Setting -1 here makes requestSandBoxConfig report failure again.
     */
    public final void setSandBoxConfigData(int sandBoxConfigData) {
        this.sandBoxConfigData = sandBoxConfigData;
    }

    @NotNull
    public final String getExitConfigValue() {
        return this.exitConfigValue;
    }

    /**
     * Setting an empty string turns handleExitConfig back into a no-op.
     */
    public final void setExitConfigValue(@NotNull String exitConfigValue) {
        Intrinsics.checkNotNullParameter(exitConfigValue, "<set-?>");
        this.exitConfigValue = exitConfigValue;
    }

    @Nullable
    public final SysConfigResp getSysConfig() {
        return this.sysConfig;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.config.IConfigProvider
    public void setSysConfig() {
        SysConfigResp sysConfig = this.sysConfig;
        if (sysConfig != null && sysConfig.isSuccess()) {
            dealSysConfigData(sysConfig);
        }
    }

    /**
     * Stores without applying; call the no-argument setSysConfig() afterwards for the entries to
     * take effect.
     */
    public final void setSysConfig(@Nullable SysConfigResp sysConfig) {
        this.sysConfig = sysConfig;
    }

    // Applies each remote system config entry by its name; unknown names are ignored.
    private final void dealSysConfigData(SysConfigResp sysConfigResp) {
        // A null or empty entry list leaves every setting untouched.
        List<UnionPluginSysConfig> data = sysConfigResp.getData();
        if (data == null || data.size() <= 0) {
            return;
        }
        // Entries are applied in list order. If a name appears twice, the later entry overwrites
        // any field or session value the earlier one set. Within each case an entry with a null or
        // empty value is only logged and changes nothing.
        for (UnionPluginSysConfig unionPluginSysConfig : data) {
            String name = unionPluginSysConfig.getName();
            boolean hasValue = true;
            switch (name) {
                case "real_auth_helper_url": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        String helperUrl = unionPluginSysConfig.getValue();
                        if (helperUrl != null) {
                            // Pushes the URL into the session; nothing is cached in this class.
                            this.session.setRealAuthHelperUrl(helperUrl);
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "real auth helper url is null");
                    }
                    break;
                }
                case "bangcle_sdk_switch": {
                    // In proxy mode the switch is forced off before the value is even read, so the
                    // remote value cannot turn it on.
                    if (this.session.isProxy()) {
                        this.session.setBangcleSdkSwitch(false);
                        CoreLog.INSTANCE.i(this.TAG, "close bangcle for proxy");
                        break;
                    }
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        String switchValue = unionPluginSysConfig.getValue();
                        if (switchValue != null) {
                            // Only the exact string "open" enables the switch. Any other non-empty
                            // value, such as "close" or "OPEN", disables it.
                            this.session.setBangcleSdkSwitch(Intrinsics.areEqual(switchValue, "open"));
                            CoreLog.INSTANCE.i(this.TAG, "bangcle switch is " + switchValue);
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "bangcle switch is null");
                    }
                    break;
                }
                case "debug_error_code": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        String errorCode = unionPluginSysConfig.getValue();
                        if (errorCode != null) {
                            // A value of "0" is logged but not stored, so sandboxConfigData keeps
                            // its previous value; at start that is -1 and requestSandBoxConfig
                            // fails. "5" stores 5. A non-numeric value like "x" throws
                            // NumberFormatException, which is logged, and the field is left
                            // unchanged.
                            if (!Intrinsics.areEqual(errorCode, "0")) {
                                Object result;
                                try {
                                    this.sandBoxConfigData = Integer.parseInt(errorCode);
                                    result = Unit.INSTANCE;
                                } catch (Throwable e) {
                                    result = e;
                                }
                                Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                                if (error != null) {
                                    CoreLog.INSTANCE.e(this.TAG, error.getMessage());
                                }
                            } else {
                                CoreLog.INSTANCE.i(this.TAG, "sandbox config value:0");
                            }
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "sandbox config is null");
                    }
                    break;
                }
                case "game_center_download_url": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        String downloadUrl = unionPluginSysConfig.getValue();
                        if (downloadUrl != null) {
                            // Pushes the download URL into the session without caching it here.
                            this.session.setGameCenterDownloadUrl(downloadUrl);
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "game center url is null");
                    }
                    break;
                }
                case "realauth_popups_config": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        Object result;
                        try {
                            // A parse failure is caught and logged, so realAuthPopups keeps any
                            // earlier value. The parsed object replaces the previous one
                            // wholesale.
                            this.realAuthPopups = JsonUtil.INSTANCE.parse(unionPluginSysConfig.getValue(), LoginRealNameActivityConfig.class);
                            result = Unit.INSTANCE;
                        } catch (Throwable e) {
                            result = e;
                        }
                        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                        if (error != null) {
                            CoreLog.INSTANCE.e(this.TAG, error.getMessage());
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "real auth config is null");
                    }
                    break;
                }
                case "exit_config_v2": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        String exitConfig = unionPluginSysConfig.getValue();
                        if (exitConfig != null) {
                            // Only stored here; the exit module sees it when handleExitConfig is
                            // called later.
                            this.exitConfigValue = exitConfig;
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "core exit config is null");
                    }
                    break;
                }
                case "sdk_h5_activity_config": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        // The parsed value is kept only if its downUrl is non-empty. Otherwise
                        // h5ConfigData keeps its earlier value and only a log line is written.
                        UnionPluginSysConfigValue unionPluginSysConfigValue = GsonUtil.INSTANCE.fromJson(unionPluginSysConfig.getValue(), UnionPluginSysConfigValue.class);
                        String downUrl = unionPluginSysConfigValue == null ? null : unionPluginSysConfigValue.getDownUrl();
                        if (!(downUrl == null || downUrl.length() == 0)) {
                            this.h5ConfigData = unionPluginSysConfigValue;
                        } else {
                            CoreLog.INSTANCE.i(this.TAG, "sdk h5 downUrl is null");
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "sdk h5 config is null");
                    }
                    break;
                }
                case "face_valid_failed_frequency": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        Object result;
                        try {
                            FaceValidFailedFrqConfigValue faceValidFailedFrqConfigValue = GsonUtil.INSTANCE.fromJson(unionPluginSysConfig.getValue(), FaceValidFailedFrqConfigValue.class);
                            Unit unit = null;
                            // Writes the three face-verification limits into
                            // FaceConstant.Times.COMPANION, which outlives this provider. A null
                            // parse result changes none of them and logs nothing, because the
                            // result is then null rather than a Throwable.
                            if (faceValidFailedFrqConfigValue != null) {
                                FaceConstant.Times.Companion timesCompanion = FaceConstant.Times.COMPANION;
                                timesCompanion.setCURRENT_LOGIN_VERIFY_ERROR_TIMES(faceValidFailedFrqConfigValue.getMaxFailedCountPerLogin());
                                timesCompanion.setSINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES(faceValidFailedFrqConfigValue.getMaxFailedCountPerDay());
                                timesCompanion.setSINGLE_DAY_LOGIN_VERIFY_TIMES(faceValidFailedFrqConfigValue.getMaxFailedCountTotalValidPerDay());
                                unit = Unit.INSTANCE;
                            }
                            result = unit;
                        } catch (Throwable e) {
                            result = e;
                        }
                        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                        if (error != null) {
                            CoreLog.INSTANCE.e(this.TAG, "get face valid failed frequency error:" + error.getMessage());
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "face valid failed frequency is null");
                    }
                    break;
                }
                case "gamectrl_heartbeat_frequency": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        Object result;
                        try {
                            String frequency = unionPluginSysConfig.getValue();
                            // "120" sets 120. A non-numeric value throws and is logged, leaving
                            // the previous value, 60 at first.
                            this.gameControlHeartbeatFrequencyConfigData = frequency == null ? 60 : Integer.parseInt(frequency);
                            result = Unit.INSTANCE;
                        } catch (Throwable e) {
                            result = e;
                        }
                        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                        if (error != null) {
                            CoreLog.INSTANCE.e(this.TAG, error.getMessage());
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "core heart frequency is null");
                    }
                    break;
                }
                case "teenager_control": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        String teenagerControl = unionPluginSysConfig.getValue();
                        Unit unit = null;
                        if (teenagerControl != null) {
                            TeenagerControlConfigValue teenagerControlConfigValue = GsonUtil.INSTANCE.fromJson(teenagerControl, TeenagerControlConfigValue.class);
                            // When the JSON parses to null the teenager SDK is disabled. Otherwise
                            // the parsed flag is used. The help URL becomes an empty string when
                            // absent, so the play-control module always receives a non-null value.
                            this.session.getFaceVerifyModule().getChildRecognition().setDisableTeenagerSDK(teenagerControlConfigValue == null ? true : teenagerControlConfigValue.getDisableTeenagerSDK());
                            PlayControlModule playControlModule = this.session.getPlayControlModule();
                            String helpUrl = teenagerControlConfigValue == null ? null : teenagerControlConfigValue.getHelpUrl();
                            if (helpUrl == null) {
                                helpUrl = "";
                            }
                            playControlModule.setHelpUrl(helpUrl);
                            unit = Unit.INSTANCE;
                        }
                        // Fallback when the value itself is null: the teenager SDK is disabled.
                        if (unit == null) {
                            this.session.getFaceVerifyModule().getChildRecognition().setDisableTeenagerSDK(true);
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "teen ctrl is null");
                    }
                    break;
                }
                case "after_login_remind_delay_config": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        Object result;
                        try {
                            AfterLoginRemindDelayConfigValue afterLoginRemindDelayConfigValue = GsonUtil.INSTANCE.fromJson(unionPluginSysConfig.getValue(), AfterLoginRemindDelayConfigValue.class);
                            if (afterLoginRemindDelayConfigValue != null) {
                                // Only a non-null parse result updates the heartbeat module's tips
                                // delay. The debug log line below is written either way, as long
                                // as parsing did not throw.
                                this.session.getHeartbeatModule().setTipsDelayTime(afterLoginRemindDelayConfigValue.getDelayTime());
                            }
                            CoreLog.INSTANCE.d(this.TAG, "remind delay config is " + unionPluginSysConfig.getValue());
                            result = Unit.INSTANCE;
                        } catch (Throwable e) {
                            result = e;
                        }
                        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                        if (error != null) {
                            CoreLog.INSTANCE.e(this.TAG, "remind delay config error:" + error.getMessage());
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "remind delay config is null");
                    }
                    break;
                }
                case "heartbeat_frequency": {
                    CharSequence value = unionPluginSysConfig.getValue();
                    if (value == null || value.length() == 0) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        Object result;
                        try {
                            String frequency = unionPluginSysConfig.getValue();
                            // Same parse rule as the game-control frequency: "900" sets 900, and a
                            // non-numeric value is logged while the previous value (600 at first)
                            // stays in place.
                            this.heartbeatFrequencyConfigData = frequency == null ? 600 : Integer.parseInt(frequency);
                            result = Unit.INSTANCE;
                        } catch (Throwable e) {
                            result = e;
                        }
                        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                        if (error != null) {
                            CoreLog.INSTANCE.e(this.TAG, error.getMessage());
                        }
                    } else {
                        CoreLog.INSTANCE.i(this.TAG, "core heart frequency is null");
                    }
                    break;
                }
                // Names not listed above are skipped without logging.
                default:
                    break;
            }
        }
    }
}
