/*
 * Holds one lazily created, process-wide list of WebUrlHandler items, which callers change through
 * the returned list itself.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;

public class SharedItemList {
    public static volatile SharedItemList instance;

    public final ArrayList<WebUrlHandler> items = new ArrayList<>();

    public static SharedItemList getInstance() {
        if (instance == null) {
            // The volatile field and the second null check inside the lock mean only one instance
            // is ever built.
            synchronized (H5Config2.class) {
                if (instance == null) {
                    instance = new SharedItemList();
                }
            }
        }
        return instance;
    }

    /**
     * get items.
     *
     * @return items.
     */
    public ArrayList<WebUrlHandler> getItems() {
        return items;
    }
}
