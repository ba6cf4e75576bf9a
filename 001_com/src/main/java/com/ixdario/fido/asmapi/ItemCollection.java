package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.ui.inside.view.FlowLayout;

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

    /**
     * The view of one item, which the tag layout wraps in its checkable container.
     */
    public abstract View getView(FlowLayout parent, int position, T item);
}
