package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.builtins.c

object BuiltinMethodMapping {

    /**
     * Maps builtin property names to the Java member names used for them, for example keys to
     * keySet.
     */
    val builtinToJavaMap: Map<FqName, JavaName> = mapOf(
        c.a_2.s.childSafeOfClassId("name")   to JavaName.identifier("name"),
        c.a_2.s.childSafeOfClassId("ordinal") to JavaName.identifier("ordinal"),
        c.a_2.U.childOfFqName("size") to JavaName.identifier("size"),
        c.a_2.Y.childOfFqName("size") to JavaName.identifier("size"),
        c.a_2.g.childSafeOfClassId("length") to JavaName.identifier("length"),
        c.a_2.Y.childOfFqName("keys") to JavaName.identifier("keySet"),
        c.a_2.Y.childOfFqName("values") to JavaName.identifier("values"),
        c.a_2.Y.childOfFqName("entries") to JavaName.identifier("entrySet")

    )

    // Java getter name -> distinct short names of the builtin properties mapped to it
    private val javaToBuiltinMap:Map<JavaName,List<JavaName>> =
        buildMap<JavaName,MutableList<JavaName>> {
            // Both size entries land under the same key. distinct() then reduces that list to
            // [size].
            builtinToJavaMap.forEach { (builtin, java) ->
                getOrPut(java) { mutableListOf() } += builtin.shortName()
            }
        }.mapValues { it.value.distinct() }

    val builtinNames = builtinToJavaMap.keys
    /**
     * Holds short names only, so the two size entries become one element.
     */
    val javaNames = builtinNames.map { it.shortName() }.toSet()

    /**
     * An unmapped name gives an empty list, never null.
     */
    fun builtinShortNamesOf(name1: JavaName): List<JavaName> = javaToBuiltinMap[name1] ?: emptyList()


}
