/*
 * Builds child names by appending an identifier made from the given string by JavaName.identifier
 * to a parent name; the FqNameKey variant also takes the result's safe property.
 */
package com.ixdario.fido.asmapi

public fun childOfFqName(fqName: BuiltinName, name: String): BuiltinName = childNameOfFqName(fqName, name)

public fun childOfClassId(classId: FqNameKey, name: String): BuiltinName = childSafeOfClassId(classId, name)

public fun childNameOfFqName(fqName: BuiltinName, name: String): BuiltinName = fqName.child(JavaName.identifier(name))
public fun childSafeOfClassId(classId: FqNameKey, name: String): BuiltinName = classId.child(JavaName.identifier(name)).safe
