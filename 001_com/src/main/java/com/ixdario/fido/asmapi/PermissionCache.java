/*
 * Process-wide set of strings held by one static instance. addAll merges new entries into it, and
 * getAll returns the live set itself.
 */
package com.ixdario.fido.asmapi;

import java.util.HashSet;
import java.util.Set;

public class PermissionCache {

    public static PermissionCache INSTANCE = new PermissionCache();

    public Set<String> entries = new HashSet<>();

    public static PermissionCache getInstance() {
        return INSTANCE;
    }

    public void addAll(Set<String> newEntries) {
        entries.addAll(newEntries);
    }

    public Set<String> getAll() {
        return entries;
    }
}
