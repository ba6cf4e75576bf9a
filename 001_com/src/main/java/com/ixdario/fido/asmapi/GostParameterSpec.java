/*
 * Holds key parameters: a triple of big integers for the public-key domain, a digest parameter-set
 * OID and an optional encryption parameter-set OID, all returned through the GostParams getters.
 * The three-argument constructor accepts either a dotted OID or a registered name. It resolves
 * that input through ParamSetRegistry and builds the triple from the three byte arrays of the
 * ParamSet it finds. The shorter constructors delegate to it and supply the default digest OID or
 * a null encryption OID. equals and hashCode both use the triple and the two OIDs.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public final class GostParameterSpec implements GostParams, AlgorithmParameterSpec {
    public BigIntegerTriple domainParameters;
    public String digestParamSetOid;
    public String encryptionParamSetOid;
    public String curveName;

    public GostParameterSpec(String paramSetName, String digestParamSetOid) {
        this(paramSetName, digestParamSetOid, null);
    }

    /**
     * Wraps an existing triple directly, with no registry lookup. curveName stays null, so
     * getPublicKeyParamSetOid returns null for a spec built this way.
     */
    public GostParameterSpec(BigIntegerTriple params) {
        domainParameters = params;
        digestParamSetOid = OidConstants.DEFAULT_DIGEST_PARAM_SET.a;
        encryptionParamSetOid = null;
    }

    /**
     * The three-argument constructor is used only when the pair has an encryption set. Otherwise
     * the two-argument form passes null for it.
     */
    public static GostParameterSpec fromParameterPair(ParameterPair parameterPair) {
        ASN1ObjectIdentifier oid = parameterPair.encryptionParamSet;
        if (oid != null) {
            return new GostParameterSpec(parameterPair.publicKeyParamSet.a, parameterPair.digestParamSet.a, oid.a);
        } else {
            return new GostParameterSpec(parameterPair.publicKeyParamSet.a, parameterPair.digestParamSet.a);
        }
    }

    public GostParameterSpec(String paramSetName) {
        this(paramSetName, OidConstants.DEFAULT_DIGEST_PARAM_SET.a, null);
    }

    public GostParameterSpec(String paramSetName, String digestParamSetOid, String encryptionParamSetOid) {
        ASN1ObjectIdentifier oid = null;

        ParamSet modSpec = null;
        // 1. Check if the name is an OID string
        try {
            // Constructing ASN1ObjectIdentifier throws IllegalArgumentException when the text is
            // not a well-formed OID. Only in that case does the name mapping below run.
            modSpec = ParamSetRegistry.getByOid(new ASN1ObjectIdentifier(paramSetName));
        } catch (IllegalArgumentException e) {
            // 2. If not, try to map the name to an OID
            oid = ParamSetRegistry.getOid(paramSetName);
            if (oid != null) {
                // For a name, curveName ends up holding the value taken from the mapped OID, not
                // the name that was passed in.
                paramSetName = oid.a;
                modSpec = ParamSetRegistry.getByOid(oid);
            }
        }
        // Both lookup paths end here. A null result means the input matched neither a registered
        // OID nor a known name.
        if (modSpec == null) {
            throw new IllegalArgumentException("no key parameter set for passed in name/OID.");
        }
        // BigInteger(1, bytes) reads each array as an unsigned magnitude, so a leading byte with
        // its high bit set still gives a positive value.
        domainParameters = new BigIntegerTriple(new BigInteger(1, modSpec.first.a),
                new BigInteger(1, modSpec.second.a),
                new BigInteger(1, modSpec.third.a));

        // Set members of this class instance with parameters
        curveName = paramSetName;
        this.digestParamSetOid = digestParamSetOid;
        this.encryptionParamSetOid = encryptionParamSetOid;
    }

    @Override
    public BigIntegerTriple getPublicKeyParameters() {
        return domainParameters;
    }

    @Override
    public String getPublicKeyParamSetOid() {
        return curveName;
    }

    @Override
    public String getDigestParamSetOid() {
        return digestParamSetOid;
    }

    @Override
    public String getEncryptionParamSetOid() {
        return encryptionParamSetOid;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GostParameterSpec) {
            GostParameterSpec spec = (GostParameterSpec) o;
            // The encryption OIDs match when both are null or when they are equal strings.
            return domainParameters.equals(spec.domainParameters)
                    && digestParamSetOid.equals(spec.digestParamSetOid)
                    && (encryptionParamSetOid == spec.encryptionParamSetOid
                    || encryptionParamSetOid != null && encryptionParamSetOid.equals(spec.encryptionParamSetOid));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null encryption OID adds 0 to the hash, matching how equals treats two nulls as equal.
        return domainParameters.hashCode()
                ^ digestParamSetOid.hashCode()
                ^ (encryptionParamSetOid != null ? encryptionParamSetOid.hashCode() : 0);
    }
}
