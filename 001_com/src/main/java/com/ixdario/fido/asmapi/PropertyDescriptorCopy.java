/*
 * Describes a property in Kotlin reflection's descriptor model: its value parameters, an optional
 * getter, setter, backing field and delegate field, and a substitute method taking a
 * TypeSubstitutor. d() is overridden to return a collection of this type, and getOriginal() also
 * returns this type, so callers get property descriptors back without casting.
 */
package com.ixdario.fido.asmapi;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PropertyDescriptorCopy extends CallableMemberDescriptor, DescriptorBase {
    @NotNull
    List<kotlin.reflect.jvm.internal.impl.descriptors.d> getValueParameters();


    PropertyDescriptorCopy substitute(@NotNull TypeSubstitutor substitutor);

    @Nullable
    KotlinDescriptor getGetter();

    @Nullable
    DescriptorRef getSetter();

    @Nullable
    BackingFieldDescriptor getBackingField();

    @Nullable
    BackingFieldDescriptor getDelegateField();

    @Override
    @NotNull Collection<? extends PropertyDescriptorCopy> d();

    @NotNull PropertyDescriptorCopy getOriginal();
}
