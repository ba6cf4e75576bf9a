/*
 * Declares a generic visitor with one callback per declaration kind, each returning R and
 * receiving a caller-supplied value of type D alongside the visited declaration.
 */
package com.ixdario.fido.asmapi;

public interface DescriptorVisitor<R, D> {
    R visitValueParameter(ValueParameterDecl descriptor, D data);

    R visitPropertyGetter(PropertyGetterDecl descriptor, D data);

    R visitModule(ModuleDecl descriptor, D data);

    R visitTypeParameter(TypeParameterDecl descriptor, D data);

    R visitPropertySetter(PropertySetterDecl descriptor, D data);

    R visitFunction(FunctionDecl descriptor, D data);

    R visitTypeAlias(TypeAliasDecl descriptor, D data);

    R visitProperty(PropertyDecl descriptor, D data);

    R visitPackageFragment(PackageFragmentDecl descriptor, D data);

    /**
     * The class and constructor callbacks take their parameter types from the Kotlin reflection
     * internal descriptors package rather than from this package.
     */
    R visitClass(kotlin.reflect.jvm.internal.impl.descriptors.c descriptor, D data);

    R visitConstructor(kotlin.reflect.jvm.internal.impl.descriptors.b descriptor, D data);

    R visitReceiverParameter(ReceiverParameterDecl descriptor, D data);

    R visitPackageView(PackageViewDecl descriptor, D data);

}
