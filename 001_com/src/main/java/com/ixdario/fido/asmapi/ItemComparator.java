/*
 * Contract for comparing, hashing and labelling AsnSequence items in pairs or one at a time.
 */
package com.ixdario.fido.asmapi;

public interface ItemComparator {
    boolean isSame(AsnSequence oldItem, AsnSequence newItem);

    int hashOf(AsnSequence item);
    String labelOf(AsnSequence item);
}
