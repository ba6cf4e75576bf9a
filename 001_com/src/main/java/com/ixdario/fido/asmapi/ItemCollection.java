package com.ixdario.fido.asmapi;

import java.util.HashSet;
import java.util.List;

/**
 * Keeps the given list itself, not a copy.
 */
public abstract class ItemCollection<T> {
    public List<T>  items;

    @Deprecated
    public HashSet<Integer> selectedIndexes = new HashSet<Integer>();
    public ItemCollection(List<T> items) {
        this.items = items;
    }
}
