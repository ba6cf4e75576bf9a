/*
 * Computes the class's internal name with DescriptorMapper and passes it, with the JVM descriptor,
 * to k, returning the resulting string.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

fun SignatureBuildingComponents.buildJvmSignature(
    classDescriptor: ClassDescriptor,
    jvmDescriptor: String
): String {
    val classFqName = DescriptorMapper.computeInternalName(classDescriptor)
    return k(classFqName, jvmDescriptor)
}
