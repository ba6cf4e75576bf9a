/*
 * Builds a fixed tree of object identifiers under one base arc and exposes each as a constant of
 * the interface. Interface fields are implicitly public static final and are initialized top to
 * bottom. Each create method gets its value by appending a dotted branch string to a constant
 * declared above it, so declaration order is what makes each parent set when it is read. Moving a
 * field below one of its children would give that child's create method an uninitialized (null)
 * parent.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface AsmOidTable {


  /**
   * Root of every identifier in this table; all other constants are built by appending branches to
   * it or to one of its descendants.
   */
  ASN1ObjectIdentifier baseOid = new ASN1ObjectIdentifier("1.3.6.1.4.1.22554");

  ASN1ObjectIdentifier branchOne = createBranchOne();

  ASN1ObjectIdentifier branchOneOne = createBranchOneOne();

  ASN1ObjectIdentifier branchOneTwo = createBranchOneTwo();

  ASN1ObjectIdentifier branchOneOneTwo = createBranchOneOneTwo();

  ASN1ObjectIdentifier branchOneTwoTwo = createBranchOneTwoTwo();

  ASN1ObjectIdentifier branchTwo = createBranchTwo();

  ASN1ObjectIdentifier branchTwoOne = createBranchTwoOne();

  ASN1ObjectIdentifier branchTwoOneOne = createBranchTwoOneOne();

  ASN1ObjectIdentifier branchTwoOneTwo = createBranchTwoOneTwo();

  ASN1ObjectIdentifier branchTwoOneThree = createBranchTwoOneThree();

  ASN1ObjectIdentifier branchTwoTwo = createBranchTwoTwo();

  ASN1ObjectIdentifier branchTwoTwoOne = createBranchTwoTwoOne();

  ASN1ObjectIdentifier branchTwoTwoTwo = createBranchTwoTwoTwo();

  ASN1ObjectIdentifier branchTwoTwoThree = createBranchTwoTwoThree();

  ASN1ObjectIdentifier branchTwoTwoFour = createBranchTwoTwoFour();

  ASN1ObjectIdentifier branchTwoTwoFive = createBranchTwoTwoFive();

  ASN1ObjectIdentifier branchTwoTwoSix = createBranchTwoTwoSix();

  ASN1ObjectIdentifier branchTwoTwoSeven = createBranchTwoTwoSeven();


  ASN1ObjectIdentifier branchTwoTwoEight = createBranchTwoTwoEight();


  ASN1ObjectIdentifier branchThree = createBranchThree();

  ASN1ObjectIdentifier branchThreeOne = createBranchThreeOne();

  ASN1ObjectIdentifier branchThreeTwo = createBranchThreeTwo();

  ASN1ObjectIdentifier branchThreeThree = createBranchThreeThree();

  ASN1ObjectIdentifier branchThreeFour = createBranchThreeFour();

  ASN1ObjectIdentifier branchThreeFive = createBranchThreeFive();

  ASN1ObjectIdentifier branchThreeSix = createBranchThreeSix();

  ASN1ObjectIdentifier branchThreeSeven = createBranchThreeSeven();

  ASN1ObjectIdentifier branchThreeEight = createBranchThreeEight();

  ASN1ObjectIdentifier branchFour = createBranchFour();

  ASN1ObjectIdentifier branchFourOne = createBranchFourOne();

  ASN1ObjectIdentifier branchFourTwo = createBranchFourTwo();

  ASN1ObjectIdentifier branchFourThree = createBranchFourThree();

  ASN1ObjectIdentifier branchFourFour = createBranchFourFour();

  ASN1ObjectIdentifier branchFourFive = createBranchFourFive();

  ASN1ObjectIdentifier branchThreeOneOne = createBranchThreeOneOne();

  /**
   * Declared last, so it is initialized after every identifier constant; it is always true because
   * checkInitialized has no other return path.
   */
  boolean initialized = checkInitialized();

  /**
   * The local branchFour shadows the interface constant of the same name, so the identifiers built
   * here hang under base.4 rather than under the constant's base.2.4.
   */
  static boolean checkInitialized() {
    ASN1ObjectIdentifier branchFour = new ASN1ObjectIdentifier(baseOid, "4");
    new ASN1ObjectIdentifier(branchFour, "1");
    return true;
  }

  static ASN1ObjectIdentifier createBranchOne() {
    return new ASN1ObjectIdentifier(baseOid, "1");
  }

  static ASN1ObjectIdentifier createBranchOneOne() {
    return new ASN1ObjectIdentifier(branchOne, "1");
  }

  /**
   * One branch string can carry several arcs: "2.1" yields base.1.2.1 in one step, e.g.
   * 1.3.6.1.4.1.22554.1.2.1.
   */
  static ASN1ObjectIdentifier createBranchOneTwo() {
    return new ASN1ObjectIdentifier(branchOne, "2.1");
  }

  /**
   * The returned value is built from branchOneOne, giving base.1.1.2; both branchOne and
   * branchOneOne are read, and their earlier declarations ensure both are already set.
   */
  static ASN1ObjectIdentifier createBranchOneOneTwo() {
    new ASN1ObjectIdentifier(branchOne, "2.2");
    new ASN1ObjectIdentifier(branchOne, "2.3");
    new ASN1ObjectIdentifier(branchOne, "2.4");
    new ASN1ObjectIdentifier(branchOneOne, "1");
    return new ASN1ObjectIdentifier(branchOneOne, "2");
  }

  /**
   * Returns branchOneTwo plus .2, so base.1.2.1.2.
   */
  static ASN1ObjectIdentifier createBranchOneTwoTwo() {
    new ASN1ObjectIdentifier(branchOneTwo, "1");
    return new ASN1ObjectIdentifier(branchOneTwo, "2");
  }

  /**
   * Reads branchOneOneTwo and branchOneTwoTwo, so branchTwo's field must stay declared after both;
   * the returned value itself is base.2, taken straight from baseOid.
   */
  static ASN1ObjectIdentifier createBranchTwo() {
    new ASN1ObjectIdentifier(branchOneOneTwo, "1.2");
    new ASN1ObjectIdentifier(branchOneOneTwo, "1.22");
    new ASN1ObjectIdentifier(branchOneOneTwo, "1.42");
    new ASN1ObjectIdentifier(branchOneTwoTwo, "1.2");
    new ASN1ObjectIdentifier(branchOneTwoTwo, "1.22");
    new ASN1ObjectIdentifier(branchOneTwoTwo, "1.42");
    return new ASN1ObjectIdentifier(baseOid, "2");
  }

  /**
   * base.2.1, parent of branchTwoOneOne through branchTwoOneThree (base.2.1.1 to base.2.1.3).
   */
  static ASN1ObjectIdentifier createBranchTwoOne() {
    return new ASN1ObjectIdentifier(branchTwo, "1");
  }

  static ASN1ObjectIdentifier createBranchTwoOneOne() {
    return new ASN1ObjectIdentifier(branchTwoOne, "1");
  }

  static ASN1ObjectIdentifier createBranchTwoOneTwo() {
    return new ASN1ObjectIdentifier(branchTwoOne, "2");
  }

  static ASN1ObjectIdentifier createBranchTwoOneThree() {
    return new ASN1ObjectIdentifier(branchTwoOne, "3");
  }

  /**
   * base.2.2, parent of the eight constants branchTwoTwoOne through branchTwoTwoEight (base.2.2.1
   * to base.2.2.8).
   */
  static ASN1ObjectIdentifier createBranchTwoTwo() {
    return new ASN1ObjectIdentifier(branchTwo, "2");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoOne() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "1");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoTwo() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "2");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoThree() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "3");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoFour() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "4");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoFive() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "5");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoSix() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "6");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoSeven() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "7");
  }

  static ASN1ObjectIdentifier createBranchTwoTwoEight() {
    return new ASN1ObjectIdentifier(branchTwoTwo, "8");
  }

  /**
   * branchThree hangs under branchTwo, giving base.2.3 rather than base.3; branchThreeOne through
   * branchThreeEight follow as base.2.3.1 to base.2.3.8.
   */
  static ASN1ObjectIdentifier createBranchThree() {
    return new ASN1ObjectIdentifier(branchTwo, "3");
  }

  static ASN1ObjectIdentifier createBranchThreeOne() {
    return new ASN1ObjectIdentifier(branchThree, "1");
  }

  static ASN1ObjectIdentifier createBranchThreeTwo() {
    return new ASN1ObjectIdentifier(branchThree, "2");
  }

  static ASN1ObjectIdentifier createBranchThreeThree() {
    return new ASN1ObjectIdentifier(branchThree, "3");
  }

  static ASN1ObjectIdentifier createBranchThreeFour() {
    return new ASN1ObjectIdentifier(branchThree, "4");
  }

  static ASN1ObjectIdentifier createBranchThreeFive() {
    return new ASN1ObjectIdentifier(branchThree, "5");
  }

  static ASN1ObjectIdentifier createBranchThreeSix() {
    return new ASN1ObjectIdentifier(branchThree, "6");
  }

  static ASN1ObjectIdentifier createBranchThreeSeven() {
    return new ASN1ObjectIdentifier(branchThree, "7");
  }

  static ASN1ObjectIdentifier createBranchThreeEight() {
    return new ASN1ObjectIdentifier(branchThree, "8");
  }

  /**
   * Likewise base.2.4, with branchFourOne through branchFourFive as base.2.4.1 to base.2.4.5.
   */
  static ASN1ObjectIdentifier createBranchFour() {
    return new ASN1ObjectIdentifier(branchTwo, "4");
  }

  static ASN1ObjectIdentifier createBranchFourOne() {
    return new ASN1ObjectIdentifier(branchFour, "1");
  }

  static ASN1ObjectIdentifier createBranchFourTwo() {
    return new ASN1ObjectIdentifier(branchFour, "2");
  }

  static ASN1ObjectIdentifier createBranchFourThree() {
    return new ASN1ObjectIdentifier(branchFour, "3");
  }

  static ASN1ObjectIdentifier createBranchFourFour() {
    return new ASN1ObjectIdentifier(branchFour, "4");
  }

  static ASN1ObjectIdentifier createBranchFourFive() {
    return new ASN1ObjectIdentifier(branchFour, "5");
  }

  /**
   * The local branchThree shadows the interface constant, so this returns base.3.1, not
   * branchThreeOne's base.2.3.1; it reads only baseOid, so its place in field order matters only
   * relative to baseOid.
   */
  static ASN1ObjectIdentifier createBranchThreeOneOne() {
    ASN1ObjectIdentifier branchThree = new ASN1ObjectIdentifier(baseOid, "3");
    return new ASN1ObjectIdentifier(branchThree, "1");
  }
}
