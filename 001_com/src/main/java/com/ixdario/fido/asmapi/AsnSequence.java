/*
 * Wraps a fixed array of SignatureListWrapper elements as a sequence value. It is built either by
 * enumerating a setThreeDSRequestorAppURL or by sharing another AsnSequence's array. Equality,
 * hashing and the string form are all handed to an ItemComparator held in converter. The static
 * initializer sets defaultConverter, and the single-argument constructor uses it.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.isEnableLogging;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.util.Enumeration;

public final class AsnSequence extends AbstractEncodable implements Asn1Encodable
{

    public static ItemComparator defaultConverter;
    public ItemComparator converter;
    public SignatureListWrapper[] elements;
    public int cachedHash;
    public boolean hashCached;

    public AsnSequence(setThreeDSRequestorAppURL cca_continue1)
    {
        this(defaultConverter, cca_continue1);
    }

    /**
     * Uses the same array object as the source sequence, so both instances see the same elements
     * and only the converter differs.
     */
    public AsnSequence(ItemComparator converter1, AsnSequence setthreedsrequestorappurl_1_1)
    {
        hashCached = false;
        SignatureListWrapper asnencodable_1[] = setthreedsrequestorappurl_1_1.elements;
        elements = asnencodable_1;
        converter = converter1;
    }

    public AsnSequence(ItemComparator converter1, setThreeDSRequestorAppURL cca_continue1)
    {
        hashCached = false;
        converter = converter1;
        // The array is sized from getInstance() before enumerating, and entries are filled in
        // enumeration order. A null entry stays null in the array, a SignatureListWrapper is
        // stored as is, and any other object is wrapped in a new SignatureListWrapper.
        elements = new SignatureListWrapper[cca_continue1.getInstance()];
        int i = 0;
        for (Enumeration enumeration = cca_continue1.cca_continue(); enumeration.hasMoreElements();)
        {
            SignatureListWrapper asnencodable_2[] = elements;
            int j = i + 1;
            Object obj = enumeration.nextElement();
            SignatureListWrapper asnencodable_1;
            if (obj == null)
            {
                asnencodable_1 = null;
            } else
            if (obj instanceof SignatureListWrapper)
            {
                asnencodable_1 = (SignatureListWrapper) obj;
            } else
            {
                asnencodable_1 = new SignatureListWrapper(isEnableLogging.Cardinal(obj));
            }
            asnencodable_2[i] = asnencodable_1;
            i = j;
        }

    }

    /**
     * Unlike getInstance, this always returns a new object, even when given an AsnSequence, so
     * that the requested converter is attached. A null input gives null.
     */
    public static AsnSequence fromObject(ItemComparator converter1, Object obj)
    {
        if (obj instanceof AsnSequence)
        {
            return new AsnSequence(converter1, (AsnSequence) obj);
        }
        if (obj != null)
        {
            return new AsnSequence(converter1, setThreeDSRequestorAppURL.cca_continue(obj));
        } else
        {
            return null;
        }
    }

    /**
     * Returns the same instance when it is already an AsnSequence. Otherwise it builds one with
     * defaultConverter, and a null input gives null.
     */
    public static AsnSequence getInstance(Object obj)
    {
        if (obj instanceof AsnSequence)
        {
            return (AsnSequence) obj;
        }
        if (obj != null)
        {
            return new AsnSequence(setThreeDSRequestorAppURL.cca_continue(obj));
        } else
        {
            return null;
        }
    }

    public static AsnSequence getTagged(TaggedValue asn1taggedobject)
    {
        setThreeDSRequestorAppURL asn1object = setThreeDSRequestorAppURL.configure(asn1taggedobject, true);
        if (asn1object != null)
        {
            return new AsnSequence(setThreeDSRequestorAppURL.cca_continue(asn1object));
        } else
        {
            return null;
        }
    }

    /**
     * First compares the values() of both sides, which needs no converter. If they differ, the
     * other side is rebuilt as an AsnSequence and converter.isSame decides. Any exception on that
     * path counts as not equal.
     */
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof AsnSequence) && !(obj instanceof setThreeDSRequestorAppURL))
        {
            return false;
        }
        Asn1Primitive2 asn1primitive2 = ((ValuesProvider) obj).values();
        if (values().equals(asn1primitive2))
        {
            return true;
        }

        try
        {
            AsnSequence setthreedsrequestorappurl_1 = new AsnSequence(setThreeDSRequestorAppURL.cca_continue(((ValuesProvider) obj).values()));
            return converter.isSame(this, setthreedsrequestorappurl_1);
        }
        catch (Exception exception)
        {
            return false;
        }
    }

    /**
     * The hash is computed by the converter on the first call and reused afterwards. It is not
     * recomputed if the shared elements array changes later.
     */
    public final int hashCode()
    {
        if (hashCached)
        {
            return cachedHash;
        } else
        {
            hashCached = true;
            cachedHash = converter.hashOf(this);
            return cachedHash;
        }
    }

    public final String toString()
    {
        return converter.labelOf(this);
    }

    /**
     * Builds a new GOST over the current elements array on each call.
     */
    public final Asn1Primitive2 values()
    {
        return new GOST(elements);
    }

    static 
    {
        defaultConverter = Asn1Constants.L;
    }
}
