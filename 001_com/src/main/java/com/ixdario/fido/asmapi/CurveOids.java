package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface CurveOids
{
    /**
     * Every curveArcN below extends this base arc by one component. Field initializers run in
     * textual order, so this is set before they read it.
     */
    ASN1ObjectIdentifier curveArc = new ASN1ObjectIdentifier("1.3.132.0");

    /**
     * The branch constructor appends after a dot: curveArc1 becomes 1.3.132.0.1 and curveArc39
     * becomes 1.3.132.0.39.
     */
    ASN1ObjectIdentifier curveArc1 = new ASN1ObjectIdentifier(curveArc,"1");
    ASN1ObjectIdentifier curveArc2 = new ASN1ObjectIdentifier(curveArc,"2");
    ASN1ObjectIdentifier curveArc3 = new ASN1ObjectIdentifier(curveArc,"3");
    ASN1ObjectIdentifier curveArc4 = new ASN1ObjectIdentifier(curveArc,"4");
    ASN1ObjectIdentifier curveArc5 = new ASN1ObjectIdentifier(curveArc,"5");
    ASN1ObjectIdentifier curveArc6 = new ASN1ObjectIdentifier(curveArc,"6");
    ASN1ObjectIdentifier curveArc7 = new ASN1ObjectIdentifier(curveArc,"7");
    ASN1ObjectIdentifier curveArc8 = new ASN1ObjectIdentifier(curveArc,"8");
    ASN1ObjectIdentifier curveArc9 = new ASN1ObjectIdentifier(curveArc,"9");
    ASN1ObjectIdentifier curveArc10 = new ASN1ObjectIdentifier(curveArc,"10");

    ASN1ObjectIdentifier curveArc15 = new ASN1ObjectIdentifier(curveArc,"15");
    ASN1ObjectIdentifier curveArc16 = new ASN1ObjectIdentifier(curveArc,"16");
    ASN1ObjectIdentifier curveArc17 = new ASN1ObjectIdentifier(curveArc,"17");

    ASN1ObjectIdentifier curveArc22 = new ASN1ObjectIdentifier(curveArc,"22");
    ASN1ObjectIdentifier curveArc23 = new ASN1ObjectIdentifier(curveArc,"23");
    ASN1ObjectIdentifier curveArc24 = new ASN1ObjectIdentifier(curveArc,"24");
    ASN1ObjectIdentifier curveArc25 = new ASN1ObjectIdentifier(curveArc,"25");
    ASN1ObjectIdentifier curveArc26 = new ASN1ObjectIdentifier(curveArc,"26");
    ASN1ObjectIdentifier curveArc27 = new ASN1ObjectIdentifier(curveArc,"27");
    ASN1ObjectIdentifier curveArc28 = new ASN1ObjectIdentifier(curveArc,"28");
    ASN1ObjectIdentifier curveArc29 = new ASN1ObjectIdentifier(curveArc,"29");
    ASN1ObjectIdentifier curveArc30 = new ASN1ObjectIdentifier(curveArc,"30");
    ASN1ObjectIdentifier curveArc31 = new ASN1ObjectIdentifier(curveArc,"31");
    ASN1ObjectIdentifier curveArc32 = new ASN1ObjectIdentifier(curveArc,"32");
    ASN1ObjectIdentifier curveArc33 = new ASN1ObjectIdentifier(curveArc,"33");
    ASN1ObjectIdentifier curveArc34 = new ASN1ObjectIdentifier(curveArc,"34");
    ASN1ObjectIdentifier curveArc35 = new ASN1ObjectIdentifier(curveArc,"35");
    ASN1ObjectIdentifier curveArc36 = new ASN1ObjectIdentifier(curveArc,"36");
    ASN1ObjectIdentifier curveArc37 = new ASN1ObjectIdentifier(curveArc,"37");
    ASN1ObjectIdentifier curveArc38 = new ASN1ObjectIdentifier(curveArc,"38");
    ASN1ObjectIdentifier curveArc39 = new ASN1ObjectIdentifier(curveArc,"39");

    /**
     * These hold the same object references as the PrimeCurveOids constants. Initializing
     * CurveOids reads those fields, which first initializes PrimeCurveOids if needed.
     */
    ASN1ObjectIdentifier encodedCurveA = PrimeCurveOids.firstPrimeCurve;
    ASN1ObjectIdentifier encodedCurveG = PrimeCurveOids.secondPrimeCurve;

    /**
     * Second base arc, whose children below use two-component branches.
     */
    ASN1ObjectIdentifier ansiArc = new ASN1ObjectIdentifier("1.3.132.1");

    /**
     * A multi-component branch is appended whole: ansiArc110 is 1.3.132.1.11.0 and ansiArc153 is
     * 1.3.132.1.15.3.
     */
    ASN1ObjectIdentifier ansiArc110 = new ASN1ObjectIdentifier(ansiArc,"11.0");
    ASN1ObjectIdentifier ansiArc111 = new ASN1ObjectIdentifier(ansiArc,"11.1");
    ASN1ObjectIdentifier ansiArc112 = new ASN1ObjectIdentifier(ansiArc,"11.2");
    ASN1ObjectIdentifier ansiArc113 = new ASN1ObjectIdentifier(ansiArc,"11.3");

    ASN1ObjectIdentifier ansiArc140 = new ASN1ObjectIdentifier(ansiArc,"14.0");
    ASN1ObjectIdentifier ansiArc141 = new ASN1ObjectIdentifier(ansiArc,"14.1");
    ASN1ObjectIdentifier ansiArc142 = new ASN1ObjectIdentifier(ansiArc,"14.2");
    ASN1ObjectIdentifier ansiArc143 = new ASN1ObjectIdentifier(ansiArc,"14.3");

    ASN1ObjectIdentifier ansiArc150 = new ASN1ObjectIdentifier(ansiArc,"15.0");
    ASN1ObjectIdentifier ansiArc151 = new ASN1ObjectIdentifier(ansiArc,"15.1");
    ASN1ObjectIdentifier ansiArc152 = new ASN1ObjectIdentifier(ansiArc,"15.2");
    ASN1ObjectIdentifier ansiArc153 = new ASN1ObjectIdentifier(ansiArc,"15.3");

    /**
     * This is not a compile-time constant, so initSubOids runs once, when CurveOids is
     * initialized. By then every field declared above already has its value, including ansiArc.
     */
    boolean subOidsInitialized = initSubOids();

    /**
     * Builds identifiers under ansiArc with branches 16.0 to 16.3 and stores none of them. The
     * library throws IllegalArgumentException on a malformed branch, which would make interface
     * initialization fail. The method returns true once all four succeed.
     */
    static boolean initSubOids() {
        new ASN1ObjectIdentifier(ansiArc, "16.0");
        new ASN1ObjectIdentifier(ansiArc, "16.1");
        new ASN1ObjectIdentifier(ansiArc, "16.2");
        new ASN1ObjectIdentifier(ansiArc, "16.3");
        return true;
    }
}
