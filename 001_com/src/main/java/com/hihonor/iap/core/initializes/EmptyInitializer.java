/*
 * Supplies a no-op Initializer: init accepts a Context and does nothing with it.
 */
package com.hihonor.iap.core.initializes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.Initializer;

public final class EmptyInitializer implements Initializer {

    @Override
    public final void init(@NonNull Context context) {

    }
}
