/*
 * Shared base for repositories that talk to GCApi. It keeps the Session, turns a request bean into
 * a JSON body stamped with terminal info, and builds the common header map from session values. It
 * then hands each prepared HttpCall, together with a listener, to CommonTask. Subclasses call
 * requestBody and createHeader for every request, so each request reflects the session state at
 * the moment it is made.
 */
package com.hihonor.gamecenter.gamesdk.core.net.repository;

import com.ixdario.fido.asmapi.HttpCall;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs;
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.SenderDataProviders;
import com.hihonor.gamecenter.gamesdk.core.net.api.GCApi;
import com.hihonor.gamecenter.gamesdk.core.net.utils.CommonTask;
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;
import com.hihonor.gamecenter.gamesdk.core.net.utils.UtilsKt;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.gamecenter.gamesdk.core.utils.RiskSDKUtil;

import java.util.HashMap;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRepository {

    @NotNull
    private final Session session;

    public BaseRepository(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    /**
     * Wraps the call in a new CommonTask for each request and lets that task deliver the response
     * to the listener.
     */
    public final <T> void callTaskRequest(@NotNull HttpCall<T> httpCall, @NotNull ResponseListener<T> responseListener) {
        Intrinsics.checkNotNullParameter(httpCall, "call");
        Intrinsics.checkNotNullParameter(responseListener, "callback");
        new CommonTask<>(httpCall).handleResponse(responseListener);
    }

    @NotNull
    public final HashMap<String, String> createHeader() {
        HashMap<String, String> map = new HashMap<>();
        map.put("apkVer", "20014303");
        map.put("core-version", "80014303");
        map.put("Area-Id", StringsKt.trim((CharSequence) Utils.INSTANCE.getAddress(this.session.getCountryCode(), this.session.isLogin())).toString());
        map.put(GCApi.SAND_BOX_TOKEN_KEY, UtilsKt.isContainChinese(this.session.getSanBoxToken()) ? "" : this.session.getSanBoxToken());
        map.put("sdk-version", this.session.getSdkVersionCode());
        return map;
    }

    @Nullable
    public final String filterToken(@Nullable String token) {
        if ((token == null ? 1 : token.length() == 0 ? 1 : 0) != 0 || UtilsKt.isContainChinese(token)) {
            return "";
        }
        return token;
    }

    @NotNull
    public final Session getSession() {
        return this.session;
    }

    @NotNull
    public final String requestBody(@NotNull BaseReqs baseReqs) {
        // Overwrites the bean's terminal info with one built from the current session and device
        // info before serialising. The caller's object is therefore changed as a side effect.
        Intrinsics.checkNotNullParameter(baseReqs, "request");
        baseReqs.setTerminalInfo(SenderDataProviders.INSTANCE.createTerminalInfo(this.session.getOpenId(), this.session.getUnionToken(), this.session.getPackageName(), RiskSDKUtil.INSTANCE.getDeviceInfo(this.session.getClientVersionCode(), this.session.getClientVersionName(), this.session.getClientPackageName())));
        String json = new Gson().toJson(baseReqs);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(request)");
        return json;
    }
}
