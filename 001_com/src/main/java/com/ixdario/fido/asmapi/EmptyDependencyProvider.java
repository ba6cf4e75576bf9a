/*
 * Supplies a dependency provider that reports no RequestManager dependencies and returns an empty
 * immutable set on every call.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.Set;

public final class EmptyDependencyProvider implements DependencyProvider {
    @Override
    @NonNull
    public Set<RequestManager> getDependencies() {
        return Collections.emptySet();
    }
}
