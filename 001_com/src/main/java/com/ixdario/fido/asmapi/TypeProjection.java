/*
 * Describes a projection with a type, a Variance kind, a star-projection test, and substitution
 * that returns another TypeProjection.
 */
package com.ixdario.fido.asmapi;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeProjection extends Projection {

	@NotNull TypeProjection substitute(@NotNull TypeSubstitution substitutor);

	@NotNull TypeDescriptorBase getType();

	@NotNull Variance getProjectionKind();

	boolean isStarProjection();
}
