/*
 * Typed source that can be substituted through a TypeSubstitutor, possibly yielding null, and that
 * exposes a non-null held value.
 */
package com.ixdario.fido.asmapi;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeWithValue extends TypedSource {
    @Nullable
    TypeWithValue substitute(@NotNull TypeSubstitutor substitutor);

    @NotNull
    ValueHolder4 getValue();
}
