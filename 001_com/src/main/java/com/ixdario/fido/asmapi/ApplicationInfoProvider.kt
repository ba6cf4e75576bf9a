package com.ixdario.fido.asmapi

import retrofit2.Retrofit

/**
 * The wallet's HTTP clients: one that signs the user in on its requests, and one for signing out
 * (without the user interceptor).
 */
interface ApplicationInfoProvider {
    val walletRetrofit: Retrofit

    val logoutRetrofit: Retrofit
}
