/*
 * Converts elliptic-curve parameters from Java specs to X9.62 encodings, and looks up named curves
 * from a name or a dotted OID string. Both static methods work on their arguments alone; neither
 * reads the random source or strength fields.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECCurve;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.spec.ECParameterSpec;

/**
 * 提供从 Java ECParameterSpec 对象到编码参数对象的转换例程。
 */

public class EcParameterUtil {
    public int strength;

    public SecureRandom random;

    public EcParameterUtil(SecureRandom random, int strength) {
        this.random = random;
        this.strength = strength;
    }

    /**
     * 提供各种编码参数类型之间的转换。
     */
    public static X962Parameters toEncodedParameters(ECParameterSpec spec) {
        // A named spec is encoded as a curve OID. If getNamedCurveOid returns null, the name itself is
        // parsed as a dotted OID, which throws for names that are not OIDs.
        if (spec instanceof ECNamedCurveSpec) {
            ECNamedCurveSpec nSpec = (ECNamedCurveSpec) spec;

            ASN1ObjectIdentifier curveOid = ECUtil.getNamedCurveOid(nSpec.getName());
            if (curveOid == null) {
                curveOid = new ASN1ObjectIdentifier(nSpec.getName());
            }
            return new X962Parameters(curveOid);
        } else if (spec == null) {
            // A null spec becomes ASN.1 NULL, the X9.62 choice for parameters inherited from
            // elsewhere (implicitlyCA).
            return new X962Parameters(DERNull.INSTANCE);
        } else {
            // Any other spec is written out in full: the converted curve, the generator in
            // uncompressed form, the order, the cofactor and the curve seed, which may be null.
            ECCurve curve = EC5Util.convertCurve(spec.getCurve());
            X9ECParameters ecP =
                    new X9ECParameters(curve,
                            new X9ECPoint(EC5Util.convertPoint(curve, spec.getGenerator()), false),
                            spec.getOrder(), BigInteger.valueOf(spec.getCofactor()),
                            spec.getCurve()
                                    .getSeed());
            return new X962Parameters(ecP);
        }
    }

    /**
     * 根据曲线 OID 或曲线名称查找曲线参数。
     *
     * @param params 曲线 OID 或名称。
     * @return 曲线参数。
     */
    public static X9ECParameters decodeCurveParameters(String params) {
        X9ECParameters ecP;
        try {
            // A leading 0, 1 or 2 marks a dotted OID, since every OID's first arc is one of these;
            // an empty string makes charAt throw an exception that the catch below does not
            // handle.
            if (!(params.charAt(0) >= '0' && params.charAt(0) <= '2')) {
                // 删除算法名称
                if (params.indexOf(' ') > 0) {
                    params = params.substring(params.indexOf(' ') + 1);
                }
                ecP = ECUtil.getNamedCurveByName(params);
            } else {
                ecP = ECUtil.getNamedCurveByOid(new ASN1ObjectIdentifier(params));
            }
        } catch (IllegalArgumentException e) {
            ecP = ECUtil.getNamedCurveByName(params);
        }
        return ecP;
    }
}
