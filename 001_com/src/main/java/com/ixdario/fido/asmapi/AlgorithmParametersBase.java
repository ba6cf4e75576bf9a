/*
 * Base for java.security parameter providers: engineGetParameterSpec rejects a null class with a
 * NullPointerException and passes every other request to the subclass's getParameterSpecOf.
 * isAsn1Format lets subclasses treat a null format name the same as "ASN.1".
 */
package com.ixdario.fido.asmapi;

import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public abstract class AlgorithmParametersBase
    extends AlgorithmParametersSpi
{
    /**
     * Generic getParameterSpec method. Checks that paramSpec is not null,
     * and then calls getParameterSpecOf().
     */
    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(@SuppressWarnings("rawtypes") Class paramSpec)
        throws InvalidParameterSpecException
    {
        // The null check runs before delegation, so getParameterSpecOf never sees a null class
        // through this path.
        if (paramSpec == null)
        {
            throw new NullPointerException(
                "argument to getParameterSpec must not be null");
        }

        return getParameterSpecOf(paramSpec);
    }

    public abstract AlgorithmParameterSpec getParameterSpecOf(@SuppressWarnings("rawtypes") Class paramSpec)
        throws InvalidParameterSpecException;

    public static boolean isAsn1Format(String format)
    {
        return (format == null || format.equals("ASN.1"));
    }
}
