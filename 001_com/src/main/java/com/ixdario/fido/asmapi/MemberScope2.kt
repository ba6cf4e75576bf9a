/*
 * Lookup contract for the names and members a scope contributes. The name sets list what exists,
 * and the getContributed methods resolve one name to a variable, a classifier or a collection of
 * functions.
 */
package com.ixdario.fido.asmapi

interface MemberScope2 {

    fun getClassifierNames(): Set<JavaName>

    fun getContributedVariable(name: JavaName): JavaVariable?

    fun getContributedFunctions(name: JavaName): Collection<JavaFunction>

    fun getVariableNames(): Set<JavaName>

    fun getFunctionNames(): Set<JavaName>

    fun getContributedClassifier(name: JavaName): JavaClassifier?

    object Empty : MemberScope2 {
        // Every lookup in Empty returns null or an empty collection rather than throwing, so
        // callers need no special case for a scope with no members.
        override fun getClassifierNames(): Set<JavaName> {
            return emptySet()
        }

        override fun getContributedVariable(name: JavaName): JavaVariable? {
            return null
        }

        // Narrowing the return type to List is allowed because List is a Collection.
        override fun getContributedFunctions(name: JavaName): List<JavaFunction> {
            return emptyList()
        }

        override fun getVariableNames(): Set<JavaName> {
            return emptySet()
        }

        override fun getFunctionNames(): Set<JavaName> {
            return emptySet()
        }

        override fun getContributedClassifier(name: JavaName): JavaClassifier? {
            return null
        }
    }
}
