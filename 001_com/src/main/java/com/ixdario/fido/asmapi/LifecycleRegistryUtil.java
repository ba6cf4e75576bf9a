package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

/**
 * Gives access to the lifecycle of a {@link LifecycleRegistryOwner}.
 */
public final class LifecycleRegistryUtil
{
    /**
     * Delegates directly to the owner, so a null owner throws NullPointerException.
     */
    @NonNull
    public static Lifecycle getLifecycle(LifecycleRegistryOwner owner){
        return owner.getLifecycle();
    }
}
