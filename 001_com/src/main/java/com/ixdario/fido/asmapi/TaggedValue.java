package com.ixdario.fido.asmapi;

public abstract class TaggedValue
        extends Asn1Primitive2
        implements InstanceSource
{
    public int tagNo;
    public boolean explicit = true;
    public ValuesProvider obj = null;

    /**
     * Returns the given object as a tagged value; null stays null, any other type
     * throws an IllegalArgumentException.
     */
    public static TaggedValue getTagged(Object obj)
    {
        // Null passes through as null.
        if (obj == null || obj instanceof TaggedValue)
        {
            return (TaggedValue)obj;
        }

        // obj is non-null here, so getClass cannot throw.
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    /**
     * Create a tagged object with the style given by the value of explicit.
     * An object that is already encodable is always treated as explicit.
     *
     * @param explicit true if the object is explicitly tagged.
     * @param tagNo the tag number for this object.
     * @param obj the tagged object.
     */
    public TaggedValue(boolean explicit,
                       int tagNo,
                       ValuesProvider obj)
    {
        // An Asn1Encodable object is forced to explicit tagging whatever the explicit argument
        // says.
        if (obj instanceof Asn1Encodable)
        {
            this.explicit = true;
        }
        else
        {
            this.explicit = explicit;
        }
        this.tagNo = tagNo;

        // Both branches store obj unchanged. Implicit tagging also calls values() first, so
        // a null obj throws there, while explicit tagging accepts null.
        if (this.explicit)
        {
            this.obj = obj;
        }
        else
        {
            // Implicit tagging resolves the primitive form up front.
            obj.values();

            this.obj = obj;
        }
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 other)
    {
        if (!(other instanceof TaggedValue))
        {
            return false;
        }

        TaggedValue that = (TaggedValue)other;

        // The tag number and the explicit flag must both match before the contents are compared.
        if (this.tagNo != that.tagNo || this.explicit != that.explicit)
        {
            return false;
        }

        if (this.obj == null)
        {
            if (that.obj != null)
            {
                return false;
            }
        }
        else
        {
            // Compare the primitive forms of both tagged objects.

            if (that.obj == null)
            {
                return false;
            }

            Asn1Primitive2 p1 = this.obj.values();
            Asn1Primitive2 p2 = that.obj.values();

            // Contents are compared by their primitive forms, so different wrappers around equal
            // primitives count as equal.
            if (!p1.equals(p2))
            {
                return false;
            }
        }

        return true;
    }

    public int hashCode()
    {
        // For example, tag 3 with an object hash of 5 gives 3 ^ 5 = 6.
        int code = tagNo;

        if (obj != null)
        {
            code ^= obj.hashCode();
        }

        return code;
    }

    public final boolean isExplicit()
    {
        return explicit;
    }

    @Override
    public final Asn1Primitive2 getInstance()
    {
        return values();
    }

    @Override
    public final Asn1Primitive2 toDerObject()
    {
        // The DER and DL conversions carry the same explicit flag, tag number and object into a
        // new wrapper type.
        return new ExplicitTaggedObject(explicit, tagNo, obj);
    }

    @Override
    public final Asn1Primitive2 toDlObject()
    {
        return new DlTaggedObject(explicit, tagNo, obj);
    }

    public String toString()
    {
        // For example, tag 2 gives "[2]" followed by the object's text, or "[2]null" when obj is
        // null.
        return "[" + tagNo + "]" + obj;
    }
}
