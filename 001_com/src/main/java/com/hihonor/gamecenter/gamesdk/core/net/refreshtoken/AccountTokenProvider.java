/*
 * Supplies what a token-refresh call needs: a JSON body serialized from a request object, and an
 * ITokenApi client that Retrofit builds from the shared GCHttp instance.
 */
package com.hihonor.gamecenter.gamesdk.core.net.refreshtoken;

import com.google.gson.GsonBuilder;
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs;
import com.hihonor.gamecenter.gamesdk.core.net.GCHttp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountTokenProvider implements ITokenProvider<ITokenApi> {
    @Override // com.hihonor.gamecenter.gamesdk.core.net.refreshtoken.ITokenProvider
    @NotNull
    public String providerBody(@Nullable BaseReqs baseReqs) {
        // Only fields marked with Gson's @Expose are written, and a null baseReqs gives the string
        // "null".
        String strJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(baseReqs);
        return strJson;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.net.refreshtoken.ITokenProvider
    @NotNull
    public ITokenApi providerClient() {
        return GCHttp.INSTANCE.getXHTTP().getRetrofit().create(ITokenApi.class);
    }
}
