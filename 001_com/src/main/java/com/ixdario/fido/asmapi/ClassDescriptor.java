/*
 * Describes a class in a type model: its type constructor, its member scopes, its type parameters,
 * visibility, modality and kind, and flags such as inline, data, fun interface, value and actual.
 * It extends ClassifierDescriptor and MemberDescriptor and marks several of their getters
 * @NotNull. Member scopes come in three forms: unsubstituted, substituted through a given
 * TypeSubstitution, and one for inner classes.
 */
package com.ixdario.fido.asmapi;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor extends ClassifierDescriptor, MemberDescriptor {
    boolean isActual();

    @NotNull
    TypeWithValue getTypeConstructor();

    @NotNull
    MemberScope getUnsubstitutedMemberScope();

    @NotNull
    MemberScope getMemberScope();

    /**
     * Both companion getters may return null; this one is typed ConstructorDescriptor, while
     * getCompanionObjectOrNull returns a ClassDescriptor.
     */
    @Nullable
    ConstructorDescriptor getCompanionObject();

    @NotNull
    List<TypeWithValue> getTypeParameters();

    @Override
    @NotNull
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    @Override
    @NotNull
    DescriptorVisibility getVisibility();

    @Override
    @NotNull
    Modality getModality();

    @NotNull
    ClassKind getKind();

    boolean isInline();

    boolean isData();

    boolean isFunInterface();

    @Nullable
    InlineClassRepresentation<SimpleType> getInlineClassRepresentation();

    @Nullable
    ClassDescriptor getCompanionObjectOrNull();

    @NotNull
    Collection<ClassDescriptor> getSealedSubclasses();

    @NotNull
    Collection<ConstructorDescriptor> getConstructors();

    @Override
    @NotNull
    Annotations getAnnotations();

    @NotNull
    ClassDescriptor getOriginal();

    /**
     * Unlike getUnsubstitutedMemberScope, this scope depends on the substitution passed in.
     */
    @NotNull
    MemberScope getSubstitutedMemberScope(@NotNull TypeSubstitution typeSubstitution);

    @Override
    @NotNull
    SimpleType getSource();

    @NotNull
    MemberScope getUnsubstitutedInnerClassesScope();

    boolean isValue();
}
