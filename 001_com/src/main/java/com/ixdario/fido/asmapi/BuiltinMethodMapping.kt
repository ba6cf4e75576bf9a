/*
 * Maps Kotlin builtin properties of enums, collections, maps and char sequences to the Java member
 * names they compile to. It also offers the reverse lookup, from a Java name to the builtin short
 * names behind it.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames

object BuiltinMethodMapping {

    /**
     * Keyed by the full builtin name; map keys and entries become keySet and entrySet, while every
     * other entry keeps its own short name.
     */
    val builtinToJavaMap: Map<FqName, JavaName> = mapOf(
        StandardNames.FqNames._enum.childSafeOfClassId("name")   to JavaName.identifier("name"),
        StandardNames.FqNames._enum.childSafeOfClassId("ordinal") to JavaName.identifier("ordinal"),
        StandardNames.FqNames.collection.childOfFqName("size") to JavaName.identifier("size"),
        StandardNames.FqNames.map.childOfFqName("size") to JavaName.identifier("size"),
        StandardNames.FqNames.charSequence.childSafeOfClassId("length") to JavaName.identifier("length"),
        StandardNames.FqNames.map.childOfFqName("keys") to JavaName.identifier("keySet"),
        StandardNames.FqNames.map.childOfFqName("values") to JavaName.identifier("values"),
        StandardNames.FqNames.map.childOfFqName("entries") to JavaName.identifier("entrySet")

    )

    // Java getter name -> distinct short names of the builtin properties mapped to it
    private val javaToBuiltinMap:Map<JavaName,List<JavaName>> =
        buildMap<JavaName,MutableList<JavaName>> {
            // Collection.size and Map.size both map to size, so size gathers two entries here
            // until distinct reduces it to one.
            builtinToJavaMap.forEach { (builtin, java) ->
                getOrPut(java) { mutableListOf() } += builtin.shortName()
            }
        }.mapValues { it.value.distinct() }

    val builtinNames = builtinToJavaMap.keys
    /**
     * Holds the builtin short names, not the Java names: keys and entries appear here, but keySet
     * and entrySet do not.
     */
    val javaNames = builtinNames.map { it.shortName() }.toSet()

    /**
     * For example, keySet gives [keys] and size gives [size]; a name with no mapping gives an
     * empty list.
     */
    fun builtinShortNamesOf(name1: JavaName): List<JavaName> = javaToBuiltinMap[name1] ?: emptyList()


}
