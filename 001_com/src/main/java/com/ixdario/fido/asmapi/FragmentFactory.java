package com.ixdario.fido.asmapi;

/**
 * The old cashier's fragment factory, made once by CashierPayActivity.initFragment, which builds the
 * fragments itself.
 */
public final class FragmentFactory {
    public static FragmentFactory instance;
}
