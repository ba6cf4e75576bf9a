package com.ixdario.fido.asmapi;

/**
 * Maps an update type of UpdateBean's type list to the wizard that BridgeActivity runs for it.
 */
public final class UpdateTypeResolver {

    /**
     * Update through the app market's detail page (HiappUpdateWizard).
     */
    public static final int TYPE_APP_MARKET = 5;

    private UpdateTypeResolver() {
    }

    /**
     * The wizard's class name, or null for a type that has none.
     */
    public static String getDelegate(int type) {
        if (type == TYPE_APP_MARKET) {
            return HiappUpdateWizard.class.getName();
        }
        return null;
    }
}
