/*
 * Supplies Gson to the Lazy base; init gets it from the IAPContext registered in the default
 * ServiceLocator.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.Gson;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.infra.Lazy;

public final class GsonLazy extends Lazy<Gson> {
    @Override
    public final Gson init() {
        return ServiceLocator.getDefault().get(IAPContext.class).gson();
    }
}
