package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the purchase code finds its servers: the issue country and the URLs that GRS hands out for
 * a country, service and API, and the environment flag of the GRS setup. GrsUrlProvider answers it.
 */
public interface UrlProvider {
    @NonNull
    String getIssueCountry();

    @Nullable
    String getGrsUrl(@NonNull String serCountry, @NonNull String serviceName, @NonNull String apiName);

    @Nullable
    String getEnvFlag();
}
