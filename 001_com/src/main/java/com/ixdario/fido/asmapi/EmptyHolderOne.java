/*
 * Final class with no members, so it holds no state and no behaviour.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderOne {}
