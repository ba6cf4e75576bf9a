package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * Extension point that is handed the OkHttp builder so it can add its own settings.
 */
public interface HttpClientConfigurator extends ExtensionPoint {

  /**
   * Configures the {@link OkHttpClient} builder.
   *
   * @param builder The {@link OkHttpClient.Builder} used to configure the internal OkHttp
   *                client.
   */
  void configure(@NonNull OkHttpClient.Builder builder);
}
