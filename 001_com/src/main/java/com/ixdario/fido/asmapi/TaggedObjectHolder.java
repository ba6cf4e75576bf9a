/*
 * Wraps a single xe7 value, which may come from a TaggedPrimitive, an ASN1ObjectIdentifier,
 * another xe7 or the values of a PrimitiveSource. It reports which of the first two kinds it holds
 * by checking the runtime type. getInstance3 converts loose input into a holder.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class TaggedObjectHolder extends AbstractEncodable implements Asn1Encodable {

    public xe7 value;

    public TaggedObjectHolder(TaggedPrimitive obj) {
        value = obj;
    }

    public TaggedObjectHolder(xe7 obj) {
        value = obj;
    }

    public TaggedObjectHolder(ASN1ObjectIdentifier oid) {
        value = oid;
    }

    public TaggedObjectHolder(PrimitiveSource source) {
        value = null;
        value = source.values();
    }

    /**
     * Null and existing holders are returned as they are, and xe7 values are wrapped. Byte arrays
     * are parsed through xe7.getInstance, and any parse exception is rethrown as
     * IllegalArgumentException carrying its message. Every other type is rejected.
     */
    public static TaggedObjectHolder getInstance3(Object obj) {
        if (obj == null || obj instanceof TaggedObjectHolder) {
            return (TaggedObjectHolder) obj;
        } else if (obj instanceof xe7) {
            return new TaggedObjectHolder((xe7) obj);
        } else if (obj instanceof byte[]) {
            try {
                return new TaggedObjectHolder(xe7.getInstance((byte[]) obj));
            } catch (Exception e) {
                throw new IllegalArgumentException("unable to parse encoded data: " + e.getMessage());
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance()");
    }

    public final boolean isTagged() {
        return value instanceof TaggedPrimitive;
    }

    public final boolean isObjectIdentifier() {
        return value instanceof ASN1ObjectIdentifier;
    }

    @Override
    public final xe7 values() {
        return value;
    }
}
