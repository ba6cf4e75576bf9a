/*
 * Use case that ignores its request and answers with a ConfigResponse. The response holds the set
 * returned by PermissionCache.getAll, which ValueChecker checks before the inherited dispatcher
 * delivers it.
 */
package com.ixdario.fido.asmapi;

import java.util.Set;

/**
 * UseCase ConfigUpdate.
 */
public class ConfigUpdateUseCase extends TaskBase<ConfigUpdateUseCase.ConfigRequest> {

    public static class ConfigRequest implements Marker4 {

    }

    public static class ConfigResponse implements Marker4 {
        public Set<String> keys;

    }

    @Override
    public void onResult(ConfigRequest params) {
        ConfigResponse response = new ConfigResponse();
        response.keys = PermissionCache.getInstance().getAll();
        ValueChecker.check(response.keys);
        dispatcher.deliver(response);
    }
}
