/*
 * Abstract Glide component registrar whose registerComponents adds nothing to the registry;
 * subclasses inherit that empty behavior unless they override it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideAppModule implements GlideComponentRegistrar {
    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
    }
}
