package com.ixdario.fido.asmapi;

/**
 * The package names of the apps whose start configurations have their own handlers (ServiceKeys).
 */
public final class NameResolver {
    private NameResolver() {
    }

    /**
     * The package of one of the maker's apps by its short name, for example "wallet" gives
     * "com.hihonor.wallet" (the form of PluginConfig's package list).
     */
    public static String resolve(String name) {
        return "com.hihonor." + name;
    }
}
