/*
 * Comparator that orders Comparable values in descending order by comparing b to a; reversing it
 * yields NaturalOrderComparator.
 */
package com.ixdario.fido.asmapi

import java.util.Comparator

object ReverseComparableComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
}
