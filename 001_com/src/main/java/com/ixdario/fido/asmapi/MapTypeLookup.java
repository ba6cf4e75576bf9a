/*
 * Resolves a name to an AuthSession through a TypeEntry in the public, caller-filled entries map;
 * unknown names give null.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

public class MapTypeLookup implements NameLookup {
    public Map<String, TypeEntry> entries = new HashMap<String, TypeEntry>();

    public MapTypeLookup(boolean flag) {
    }

    @Override
    public AuthSession lookup(String name) {
        TypeEntry typeEntry = this.entries.get(name);
        return typeEntry != null?typeEntry.getSession():null;
    }
}
