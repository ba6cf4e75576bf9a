/*
 * Holds a public key made of a header (a version number or an OID), a vinegar-variable count, two
 * coefficient arrays and the vector s, all stored as bytes. It can be built from short arrays,
 * which are converted through setKeyboardNavigationCluster, or from a decoded sequence. values()
 * writes the fields in the same order the sequence constructor reads them, so the two stay paired,
 * and the short getters convert the stored bytes back through
 * setKeyboardNavigationCluster.Cardinal on every call.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setKeyboardNavigationCluster;
import com.solretix.a.setThreeDSRequestorAppURL;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class RainbowPublicKey
    extends AbstractEncodable
{
    public Asn1Integer   versionNumber;
    public ASN1ObjectIdentifier oid;
    public Asn1Integer   vinegarCount;
    public byte[][] alphaCoefficients;
    public byte[][] betaCoefficients;
    public byte[]   vectorS;


    /**
     *@param vinegarCount number of vinegar variables.
     *@param alphaCoefficients matrices of alpha coefficients
     *@param betaCoefficients  matrices of beta coefficients
     *@param vectorS            vectors s
     */

    public RainbowPublicKey(int vinegarCount, short[][] alphaCoefficients, short[][] betaCoefficients, short[] vectorS)
    {
        // Keys built from arrays always use version 0 and never an OID.
        this.versionNumber = new Asn1Integer(0L);
        this.vinegarCount = new Asn1Integer(vinegarCount);
        this.alphaCoefficients = setKeyboardNavigationCluster.configure(alphaCoefficients);
        this.betaCoefficients = setKeyboardNavigationCluster.configure(betaCoefficients);
        this.vectorS = setKeyboardNavigationCluster.init(vectorS);
    }

    public RainbowPublicKey(setThreeDSRequestorAppURL seq)
    {
        // Exactly one of versionNumber and oid ends up set, and values() relies on that to choose
        // which one to write.
        if (seq.Cardinal(0) instanceof Asn1Integer)
        {
            this.versionNumber = Asn1Integer.getInstance(seq.Cardinal(0));
        }
        else
        {
            this.oid = ASN1ObjectIdentifier.o(seq.Cardinal(0));
        }
        this.vinegarCount = Asn1Integer.getInstance(seq.Cardinal(1));
        setThreeDSRequestorAppURL v1 = setThreeDSRequestorAppURL.cca_continue(seq.Cardinal(2));
        this.alphaCoefficients = new byte[v1.getInstance()][];
        for (int i = 0; i <v1.getInstance(); i++)
        {
            this.alphaCoefficients[i] = Asn1Primitive.getInstance(v1.Cardinal(i)).getOctets();
        }
        // The values from Cardinal(3) and Cardinal(4) are cast directly, so a different element
        // type there throws ClassCastException.
        setThreeDSRequestorAppURL v3 = (setThreeDSRequestorAppURL) seq.Cardinal(3);
        this.betaCoefficients = new byte[v3.getInstance()][];
        for (int i = 0; i < v3.getInstance(); i++)
        {
            this.betaCoefficients[i] = Asn1Primitive.getInstance(v3.Cardinal(i)).getOctets();
        }
        // Only the first element of that inner sequence is read as vector s.
        this.vectorS = Asn1Primitive.getInstance(((setThreeDSRequestorAppURL) seq.Cardinal(4)).Cardinal(0)).getOctets();
    }

    public final short[][] getBetaCoefficients()
    {
        return setKeyboardNavigationCluster.Cardinal(betaCoefficients);
    }

    public final short[] getVectorS()
    {
        return setKeyboardNavigationCluster.Cardinal(vectorS);
    }

    public final short[][] getAlphaCoefficients()
    {
        return setKeyboardNavigationCluster.Cardinal(alphaCoefficients);
    }

    @Override
    public final Asn1Primitive2 values()
    {
        j2 v1 = new j2();
        if (this.versionNumber != null)
        {
            v1.a.addElement(this.versionNumber);
        }
        else
        {
            v1.a.addElement(this.oid);
        }
        v1.a.addElement(this.vinegarCount);
        j2 v2 = new j2();
        int i = 0;
        while (i < this.alphaCoefficients.length)
        {
            v2.a.addElement(new DerOctetString2(this.alphaCoefficients[i]));
            ++i;
        }
        // Each coefficient array, and the single vector s, is wrapped in its own GOST so the
        // nesting matches what the sequence constructor unpacks.
        v1.a.addElement(new GOST(v2));
        j2 v0 = new j2();
        for (int j = 0; j < this.betaCoefficients.length; j++)
        {
            v0.a.addElement(new DerOctetString2(this.betaCoefficients[j]));
        }
        v1.a.addElement(new GOST(v0));
        j2 v3 = new j2();
        v3.a.addElement(new DerOctetString2(this.vectorS));
        v1.a.addElement(new GOST(v3));

        return new GOST(v1);
    }
}
