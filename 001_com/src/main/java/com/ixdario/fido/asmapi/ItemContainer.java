/*
 * Holds a public, mutable list of ServiceRegistry2 entries that one getter returns as is.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class ItemContainer {

    public List<ServiceRegistry2> items;

    public List<ServiceRegistry2> getItems() {
        return items;
    }
}
