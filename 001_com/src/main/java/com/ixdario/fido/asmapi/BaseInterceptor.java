package com.ixdario.fido.asmapi;

import okhttp3.Interceptor;

/**
 * Base of the network client's interceptors: an OkHttp interceptor that each subclass implements.
 */
public abstract class BaseInterceptor implements Interceptor {
}
