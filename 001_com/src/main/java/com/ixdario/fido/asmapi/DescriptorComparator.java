/*
 * Orders declaration descriptors by a kind rank, highest first, then by name. compare turns the
 * null from compareByRankAndName, meaning same rank and same name, into 0.
 */
package com.ixdario.fido.asmapi;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

public class DescriptorComparator implements Comparator<DeclarationDescriptor> {

    public static final DescriptorComparator instance = new DescriptorComparator();

    @Override // java.util.Comparator
    public int compare(DeclarationDescriptor first, DeclarationDescriptor second) {
        Integer compareByRankAndName = compareByRankAndName(first, second);
        return compareByRankAndName != null ? compareByRankAndName.intValue() : 0;
    }

    @Nullable
    public static Integer compareByRankAndName(DeclarationDescriptor first, DeclarationDescriptor second) {
        int rankOf = rankOf(first);
        int rankOf2 = rankOf(second);
        if (rankOf != rankOf2) {
            // Higher ranks sort first. For example, an enum entry (8) against a type alias (1)
            // gives 1 - 8 = -7, so the enum entry comes before.
            return rankOf2 - rankOf;
        }
        // Two enum entries compare as equal and are not ordered by name.
        if (DescriptorUtils.isEnumEntry(first) && DescriptorUtils.isEnumEntry(second)) {
            return 0;
        }
        int compareTo = first.getName().compareTo(second.getName());
        if (compareTo != 0) {
            return compareTo;
        }
        return null;
    }

    /**
     * The checks run in order, so the enum-entry test wins over the instance checks below. Ranks
     * are 8 for enum entries, 7 for b, 6 or 5 for PropertyDescriptorCopy and 4 or 3 for c (the
     * higher value when K() is null), 2 for MappedRequest, 1 for TypeAliasDescriptor and 0 for
     * anything else.
     */
    public static int rankOf(DeclarationDescriptor descriptor) {
        if (DescriptorUtils.isEnumEntry(descriptor)) {
            return 8;
        }
        if (descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.b) {
            return 7;
        }
        if (descriptor instanceof PropertyDescriptorCopy) {
            return ((PropertyDescriptorCopy) descriptor).K() == null ? 6 : 5;
        }
        if (descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.c) {
            return ((kotlin.reflect.jvm.internal.impl.descriptors.c) descriptor).K() == null ? 4 : 3;
        }
        if (descriptor instanceof MappedRequest) {
            return 2;
        }
        return descriptor instanceof TypeAliasDescriptor ? 1 : 0;
    }
}
