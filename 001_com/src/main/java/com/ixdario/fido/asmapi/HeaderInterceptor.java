/*
 * OkHttp interceptor that rebuilds each outgoing request with extra headers before passing it down
 * the chain. getIpsVersion compares a fixed channel literal against three channel names. Because
 * the first argument is always the literal iapoversea, the second branch is taken and the value is
 * 2502010102.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.it.ips.cashier.api.databean.Env;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 定制Http拦截器
 */
public final class HeaderInterceptor implements Interceptor {
    public final String getIpsVersion() {
        String ipsVersion;
        if (TextUtils.equals("iapoversea", "iapchina")) {
            ipsVersion = "2502010101";
        } else if (TextUtils.equals("iapoversea", "iapoversea")) {
            ipsVersion = "2502010102";
        } else if (TextUtils.equals("iapoversea", "myhonoroversea")) {
            ipsVersion = "2502010103";
        } else {
            ipsVersion = "25020101";
        }
        return ipsVersion;
    }

    @Override
    @NotNull
    public final Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder;
        // With the fixed literal this comparison is false, so the else branch runs and also adds
        // the environment headers.
        if (TextUtils.equals("iapoversea", "myhonoroversea")) {
            builder = request.newBuilder().headers(request.headers())
                    .header("timestamp", String.valueOf(System.currentTimeMillis()))
                    .addHeader("ips-version", getIpsVersion())
                    .method(request.method(), request.body());
        } else {
            // header replaces any existing timestamp value, while addHeader appends. A null
            // environment value is sent as an empty string, and the method and body are carried
            // over unchanged.
            builder = request.newBuilder().headers(request.headers())
                    .header("timestamp", String.valueOf(System.currentTimeMillis()))
                    .addHeader("ips-version", getIpsVersion())
                    .addHeader("grayenv", Env.getGrayEnv() != null ? Env.getGrayEnv() : "")
                    .addHeader("ipsenv", Env.getIpsEnv() != null ? Env.getIpsEnv() : "")
                    .addHeader("uid", Env.getUid() != null ? Env.getUid() : "")
                    .method(request.method(), request.body());
        }
        return chain.proceed(builder.build());
    }
}
