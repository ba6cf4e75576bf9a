/*
 * Holds process-wide mutable settings in static insertion-ordered collections: a map of named
 * boolean flags and three string key sets. The collections are plain and unsynchronized, and
 * nothing here clears them.
 */
package com.ixdario.fido.asmapi;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SettingsStore {

    @NotNull
    public static final SettingsStore INSTANCE = new SettingsStore();
    @NotNull
    public static final Map<String, Boolean> flags = new LinkedHashMap<>();
    @NotNull
    public static final Set<String> primaryKeys = new LinkedHashSet<>();
    @NotNull
    public static final Set<String> secondaryKeys = new LinkedHashSet<>();
    @NotNull
    public static final Set<String> tertiaryKeys = new LinkedHashSet<>();
}
