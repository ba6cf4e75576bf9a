/*
 * Generic contract for listing supported field names; its two type parameters are not used by its
 * single method.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.base.Configuration;

public interface SupportedKeysProvider<ComponentStateT, ConfigurationT extends Configuration> {
    /**
     * Marked NonNull, so implementations return an array, possibly empty, rather than null.
     */
    @NonNull
    String[] getSupportedFieldNames();
}
