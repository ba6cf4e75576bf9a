/*
 * Supplies an IAP context whose isCoreInside() always answers true; everything else comes from
 * AbstractIAPContext.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.impl.AbstractIAPContext;

public final class CoreInsideIapContext extends AbstractIAPContext {

    @Override
    public final Boolean isCoreInside() {
        return Boolean.TRUE;
    }
}
