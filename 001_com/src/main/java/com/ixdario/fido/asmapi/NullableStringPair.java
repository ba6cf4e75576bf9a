package com.ixdario.fido.asmapi;

/**
 * A pair of strings, either of which may be null.
 */
public final class NullableStringPair {
    public String first;
    public String second;

    /**
     * Reference equality covers two nulls and the same instance. After that check, a single null
     * means the strings are unequal.
     */
    public static boolean equalsNullSafe(String first,
                                         String second) {
        if (first == second) {
            return true;
        } else if ((first == null) || (second == null)) {
            return false;
        } else {
            return first.equals(second);
        }
    }

    /*
    * Equal when the object is a NullableStringPair whose two strings
    * equal the strings of this pair, null counting as equal to null.
    */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NullableStringPair)) {
            return false;
        }

        NullableStringPair nullableStringPairToCompare = (NullableStringPair) object;
        return nullableStringPairToCompare == this ||
                (equalsNullSafe(first, nullableStringPairToCompare.first) &&
                        equalsNullSafe(second, nullableStringPairToCompare.second));
    }

    // A null string contributes 1 in place of its hash code.
    @Override
    public final int hashCode() {
        // This agrees with equals, because equal strings or two nulls give the same terms. With
        // both strings null the result is 1 + 31 * 1 = 32.
        return ((first == null) ? 1 : first.hashCode()) +
                31 * ((second == null) ? 1 : second.hashCode());
    }
}
