/*
 * Produces an Asn1Primitive2 by reading the whole ByteSource and handing those bytes, with (byte)0
 * as second argument, to GOST$Mappings; values is the unchecked form of getInstance.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST$Mappings;
import com.solretix.a.setUICustomization;

import java.io.IOException;

/**
 * Supplies an Asn1Primitive2 built from the full contents of the given ByteSource.
 */
public final class SourceStreamProvider
        implements DataSupplier
{
    public ByteSource source;

    public SourceStreamProvider(ByteSource source)
    {
        this.source = source;
    }

    @Override
    public Asn1Primitive2 values()
    {
        try
        {
            return getInstance();
        }
        catch (IOException ex)
        {
            // The IOException is rethrown as setUICustomization, keeping its message and the
            // original as cause.
            throw new setUICustomization(ex.getMessage(), ex);
        }
    }

    @Override
    public Asn1Primitive2 getInstance()
            throws IOException
    {
        return new GOST$Mappings(source.readContents(), (byte)0);
    }
}
