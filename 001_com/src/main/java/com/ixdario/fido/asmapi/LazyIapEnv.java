/*
 * Its init returns the IAPEnv service looked up from the default ServiceLocator, cast to IAPEnv.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.infra.Lazy;

public final class LazyIapEnv extends Lazy {
    @Override
    public final Object init() {
        return (IAPEnv) ServiceLocator.getDefault().get(IAPEnv.class);
    }
}
