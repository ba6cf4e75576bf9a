/*
 * Builds identifiers under one fixed base arc as interface constants, grouped into three sub-arcs:
 * one group hangs off base.2, one off base.1 and one off base.3. Fields initialize top to bottom,
 * and each create method appends a branch string to a constant declared above it. Declaration
 * order, not the order of the methods, decides whether a parent is set when read. The methods are
 * not listed in field order; createNistBranchOne, for instance, comes first, but its field is
 * initialized second.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface NistOidTable {

  /**
   * Root for every constant here; its direct children in use are .2 (nistBranchTwo), .1
   * (nistSigBase) and .3 (nistHashBase).
   */
  ASN1ObjectIdentifier nistBaseOid = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");

  /**
   * Declared before nistBranchOne because createNistBranchOne reads it; swapping these two lines
   * would give that method an uninitialized parent.
   */
  ASN1ObjectIdentifier nistBranchTwo = createNistBranchTwo();

  /**
   * Value is base.2.1, a child of nistBranchTwo, e.g. 2.16.840.1.101.3.4.2.1.
   */
  ASN1ObjectIdentifier nistBranchOne = createNistBranchOne();

  /**
   * The B suffix marks base.2.2, the second child of nistBranchTwo, not a copy of nistBranchTwo.
   */
  ASN1ObjectIdentifier nistBranchTwoB = createNistBranchTwoB();

  ASN1ObjectIdentifier nistBranchThree = createNistBranchThree();

  ASN1ObjectIdentifier nistBranchFour = createNistBranchFour();

  ASN1ObjectIdentifier nistBranchFive = createNistBranchFive();

  ASN1ObjectIdentifier nistBranchSix = createNistBranchSix();

  ASN1ObjectIdentifier nistBranchSeven = createNistBranchSeven();


  ASN1ObjectIdentifier nistBranchEight = createNistBranchEight();

  ASN1ObjectIdentifier nistBranchNine = createNistBranchNine();

  /**
   * Multi-digit arcs are passed as strings, giving base.2.10; nistBranchEleven and
   * nistBranchTwelve continue to base.2.11 and base.2.12.
   */
  ASN1ObjectIdentifier nistBranchTen = createNistBranchTen();

  ASN1ObjectIdentifier nistBranchEleven = createNistBranchEleven();

  ASN1ObjectIdentifier nistBranchTwelve = createNistBranchTwelve();

  /**
   * nistSigBase is base.1, built directly from nistBaseOid, so it does not depend on the
   * nistBranchTwo group above it.
   */
  ASN1ObjectIdentifier nistSigBase = createNistSigBase();

  /**
   * nistSigOne through nistSigSeven are base.1.1 to base.1.7.
   */
  ASN1ObjectIdentifier nistSigOne = createNistSigOne();

  ASN1ObjectIdentifier nistSigTwo = createNistSigTwo();

  ASN1ObjectIdentifier nistSigThree = createNistSigThree();

  ASN1ObjectIdentifier nistSigFour = createNistSigFour();

  ASN1ObjectIdentifier nistSigFive = createNistSigFive();

  ASN1ObjectIdentifier nistSigSix = createNistSigSix();

  ASN1ObjectIdentifier nistSigSeven = createNistSigSeven();

  /**
   * The sig numbering skips from base.1.7 to base.1.21; nistSigTwentyOne through
   * nistSigTwentySeven cover base.1.21 to base.1.27.
   */
  ASN1ObjectIdentifier nistSigTwentyOne = createNistSigTwentyOne();

  ASN1ObjectIdentifier nistSigTwentyTwo = createNistSigTwentyTwo();

  ASN1ObjectIdentifier nistSigTwentyThree = createNistSigTwentyThree();

  ASN1ObjectIdentifier nistSigTwentyFour = createNistSigTwentyFour();

  ASN1ObjectIdentifier nistSigTwentyFive = createNistSigTwentyFive();

  ASN1ObjectIdentifier nistSigTwentySix = createNistSigTwentySix();

  ASN1ObjectIdentifier nistSigTwentySeven = createNistSigTwentySeven();

  /**
   * Second run of sig constants, base.1.41 to base.1.47.
   */
  ASN1ObjectIdentifier nistSigFortyOne = createNistSigFortyOne();

  ASN1ObjectIdentifier nistSigFortyTwo = createNistSigFortyTwo();

  ASN1ObjectIdentifier nistSigFortyThree = createNistSigFortyThree();

  ASN1ObjectIdentifier nistSigFortyFour = createNistSigFortyFour();

  ASN1ObjectIdentifier nistSigFortyFive = createNistSigFortyFive();

  ASN1ObjectIdentifier nistSigFortySix = createNistSigFortySix();

  ASN1ObjectIdentifier nistSigFortySeven = createNistSigFortySeven();

  /**
   * nistHashBase is base.3, again built from nistBaseOid, and parents the sixteen constants
   * nistHashOne through nistHashSixteen (base.3.1 to base.3.16).
   */
  ASN1ObjectIdentifier nistHashBase = createNistHashBase();

  ASN1ObjectIdentifier nistHashOne = createNistHashOne();

  ASN1ObjectIdentifier nistHashTwo = createNistHashTwo();

  ASN1ObjectIdentifier nistHashThree = createNistHashThree();

  ASN1ObjectIdentifier nistHashFour = createNistHashFour();

  ASN1ObjectIdentifier nistHashFive = createNistHashFive();

  ASN1ObjectIdentifier nistHashSix = createNistHashSix();

  ASN1ObjectIdentifier nistHashSeven = createNistHashSeven();

  ASN1ObjectIdentifier nistHashEight = createNistHashEight();

  ASN1ObjectIdentifier nistHashNine = createNistHashNine();

  ASN1ObjectIdentifier nistHashTen = createNistHashTen();

  ASN1ObjectIdentifier nistHashEleven = createNistHashEleven();

  ASN1ObjectIdentifier nistHashTwelve = createNistHashTwelve();

  ASN1ObjectIdentifier nistHashThirteen = createNistHashThirteen();

  ASN1ObjectIdentifier nistHashFourteen = createNistHashFourteen();

  ASN1ObjectIdentifier nistHashFifteen = createNistHashFifteen();

  ASN1ObjectIdentifier nistHashSixteen = createNistHashSixteen();

  static ASN1ObjectIdentifier createNistBranchOne() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "1");
  }

  /**
   * Reads only nistBaseOid; its field is the first derived one, so every nistBranch constant after
   * it finds a set parent.
   */
  static ASN1ObjectIdentifier createNistBranchTwo() {
    return new ASN1ObjectIdentifier(nistBaseOid, "2");
  }

  static ASN1ObjectIdentifier createNistBranchTwoB() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "2");
  }

  static ASN1ObjectIdentifier createNistBranchThree() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "3");
  }

  static ASN1ObjectIdentifier createNistBranchFour() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "4");
  }

  static ASN1ObjectIdentifier createNistBranchFive() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "5");
  }

  static ASN1ObjectIdentifier createNistBranchSix() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "6");
  }

  static ASN1ObjectIdentifier createNistBranchSeven() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "7");
  }

  static ASN1ObjectIdentifier createNistBranchEight() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "8");
  }

  static ASN1ObjectIdentifier createNistBranchNine() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "9");
  }

  static ASN1ObjectIdentifier createNistBranchTen() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "10");
  }

  static ASN1ObjectIdentifier createNistBranchEleven() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "11");
  }

  static ASN1ObjectIdentifier createNistBranchTwelve() {
    return new ASN1ObjectIdentifier(nistBranchTwo, "12");
  }

  /**
   * The returned value depends only on nistBaseOid and is base.1.
   */
  static ASN1ObjectIdentifier createNistSigBase() {
    new ASN1ObjectIdentifier(nistBranchTwo, "13");
    new ASN1ObjectIdentifier(nistBranchTwo, "14");
    new ASN1ObjectIdentifier(nistBranchTwo, "15");
    new ASN1ObjectIdentifier(nistBranchTwo, "16");
    return new ASN1ObjectIdentifier(nistBaseOid, "1");
  }

  /**
   * Every nistSig create method reads nistSigBase, so each of their fields must stay declared
   * below the nistSigBase field.
   */
  static ASN1ObjectIdentifier createNistSigOne() {
    return new ASN1ObjectIdentifier(nistSigBase, "1");
  }

  static ASN1ObjectIdentifier createNistSigTwo() {
    return new ASN1ObjectIdentifier(nistSigBase, "2");
  }

  static ASN1ObjectIdentifier createNistSigThree() {
    return new ASN1ObjectIdentifier(nistSigBase, "3");
  }

  static ASN1ObjectIdentifier createNistSigFour() {
    return new ASN1ObjectIdentifier(nistSigBase, "4");
  }

  static ASN1ObjectIdentifier createNistSigFive() {
    return new ASN1ObjectIdentifier(nistSigBase, "5");
  }

  static ASN1ObjectIdentifier createNistSigSix() {
    return new ASN1ObjectIdentifier(nistSigBase, "6");
  }

  static ASN1ObjectIdentifier createNistSigSeven() {
    return new ASN1ObjectIdentifier(nistSigBase, "7");
  }

  /**
   * Result is nistSigBase plus 21, i.e. 2.16.840.1.101.3.4.1.21.
   */
  static ASN1ObjectIdentifier createNistSigTwentyOne() {
    new ASN1ObjectIdentifier(nistSigBase, "8");
    return new ASN1ObjectIdentifier(nistSigBase, "21");
  }

  static ASN1ObjectIdentifier createNistSigTwentyTwo() {
    return new ASN1ObjectIdentifier(nistSigBase, "22");
  }

  static ASN1ObjectIdentifier createNistSigTwentyThree() {
    return new ASN1ObjectIdentifier(nistSigBase, "23");
  }

  static ASN1ObjectIdentifier createNistSigTwentyFour() {
    return new ASN1ObjectIdentifier(nistSigBase, "24");
  }

  static ASN1ObjectIdentifier createNistSigTwentyFive() {
    return new ASN1ObjectIdentifier(nistSigBase, "25");
  }

  static ASN1ObjectIdentifier createNistSigTwentySix() {
    return new ASN1ObjectIdentifier(nistSigBase, "26");
  }

  static ASN1ObjectIdentifier createNistSigTwentySeven() {
    return new ASN1ObjectIdentifier(nistSigBase, "27");
  }

  /**
   * Result is nistSigBase plus 41, i.e. 2.16.840.1.101.3.4.1.41.
   */
  static ASN1ObjectIdentifier createNistSigFortyOne() {
    new ASN1ObjectIdentifier(nistSigBase, "28");
    return new ASN1ObjectIdentifier(nistSigBase, "41");
  }

  static ASN1ObjectIdentifier createNistSigFortyTwo() {
    return new ASN1ObjectIdentifier(nistSigBase, "42");
  }

  static ASN1ObjectIdentifier createNistSigFortyThree() {
    return new ASN1ObjectIdentifier(nistSigBase, "43");
  }

  static ASN1ObjectIdentifier createNistSigFortyFour() {
    return new ASN1ObjectIdentifier(nistSigBase, "44");
  }

  static ASN1ObjectIdentifier createNistSigFortyFive() {
    return new ASN1ObjectIdentifier(nistSigBase, "45");
  }

  static ASN1ObjectIdentifier createNistSigFortySix() {
    return new ASN1ObjectIdentifier(nistSigBase, "46");
  }

  static ASN1ObjectIdentifier createNistSigFortySeven() {
    return new ASN1ObjectIdentifier(nistSigBase, "47");
  }

  /**
   * The returned value is base.3, built from nistBaseOid alone; nistHashTen, for example, then
   * resolves to 2.16.840.1.101.3.4.3.10.
   */
  static ASN1ObjectIdentifier createNistHashBase() {
    new ASN1ObjectIdentifier(nistSigBase, "48");
    return new ASN1ObjectIdentifier(nistBaseOid, "3");
  }

  /**
   * Every nistHash create method reads nistHashBase, so their fields must stay declared after it;
   * moving one above it would pass an uninitialized parent.
   */
  static ASN1ObjectIdentifier createNistHashOne() {
    return new ASN1ObjectIdentifier(nistHashBase, "1");
  }

  static ASN1ObjectIdentifier createNistHashTwo() {
    return new ASN1ObjectIdentifier(nistHashBase, "2");
  }

  static ASN1ObjectIdentifier createNistHashThree() {
    return new ASN1ObjectIdentifier(nistHashBase, "3");
  }

  static ASN1ObjectIdentifier createNistHashFour() {
    return new ASN1ObjectIdentifier(nistHashBase, "4");
  }

  static ASN1ObjectIdentifier createNistHashFive() {
    return new ASN1ObjectIdentifier(nistHashBase, "5");
  }

  static ASN1ObjectIdentifier createNistHashSix() {
    return new ASN1ObjectIdentifier(nistHashBase, "6");
  }

  static ASN1ObjectIdentifier createNistHashSeven() {
    return new ASN1ObjectIdentifier(nistHashBase, "7");
  }

  static ASN1ObjectIdentifier createNistHashEight() {
    return new ASN1ObjectIdentifier(nistHashBase, "8");
  }

  static ASN1ObjectIdentifier createNistHashNine() {
    return new ASN1ObjectIdentifier(nistHashBase, "9");
  }

  /**
   * The string "10" contains no dot, so it is parsed as a single arc 10, not as arcs 1 and 0.
   */
  static ASN1ObjectIdentifier createNistHashTen() {
    return new ASN1ObjectIdentifier(nistHashBase, "10");
  }

  static ASN1ObjectIdentifier createNistHashEleven() {
    return new ASN1ObjectIdentifier(nistHashBase, "11");
  }

  static ASN1ObjectIdentifier createNistHashTwelve() {
    return new ASN1ObjectIdentifier(nistHashBase, "12");
  }

  static ASN1ObjectIdentifier createNistHashThirteen() {
    return new ASN1ObjectIdentifier(nistHashBase, "13");
  }

  static ASN1ObjectIdentifier createNistHashFourteen() {
    return new ASN1ObjectIdentifier(nistHashBase, "14");
  }

  static ASN1ObjectIdentifier createNistHashFifteen() {
    return new ASN1ObjectIdentifier(nistHashBase, "15");
  }

  /**
   * Last constant of the table: base.3.16, the highest arc under nistHashBase.
   */
  static ASN1ObjectIdentifier createNistHashSixteen() {
    return new ASN1ObjectIdentifier(nistHashBase, "16");
  }
}
