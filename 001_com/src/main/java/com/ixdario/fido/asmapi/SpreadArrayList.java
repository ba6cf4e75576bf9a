/*
 * Collects call arguments into one list. Some are added singly, and others are spread out of an
 * array, collection, iterable or iterator. The result is copied out with toArray.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SpreadArrayList {
    public final ArrayList<Object> items;

    /**
     * numArgs is only the initial capacity; the list grows past it as needed.
     */
    public SpreadArrayList(int numArgs) {
        this.items = new ArrayList<Object>(numArgs);
    }

    public void add(Object arg) {
        this.items.add(arg);
    }

    public void addSpread(Object array) {
        // A null spread argument adds nothing, not a null element.
        if (array != null) {
            // Only reference arrays match; primitive arrays such as int[] fall through to the
            // exception.
            if (array instanceof Object[]) {
                Object[] toAdd = (Object[])array;
                if (toAdd.length > 0) {
                    // Reserves the room once before the bulk add.
                    this.items.ensureCapacity(this.items.size() + toAdd.length);
                    Collections.addAll(this.items, toAdd);
                }
            } else if (array instanceof Collection) {
                this.items.addAll((Collection)array);
            } else if (array instanceof Iterable) {
                for (Object elem : (Iterable<?>) array) {
                    this.items.add(elem);
                }
            } else if (array instanceof Iterator) {
                // This consumes the iterator, so the same iterator cannot be spread again.
                for (Iterator<?> iter = (Iterator<?>) array; iter.hasNext(); ) {
                    this.items.add(((Iterator) iter).next());
                }
            } else {
                throw new UnsupportedOperationException(
                        "Don't know how to spread " + array.getClass());
            }
        }
    }

    public int size() {
        return this.items.size();
    }

    public Object[] toArray(Object[] array) {
        // Follows List.toArray: an array that is big enough is filled and returned; otherwise a
        // new array of its runtime type is made.
        return this.items.toArray(array);
    }
}
