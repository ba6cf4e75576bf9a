/*
 * Keeps a mutable pair of nullable values of one type for use as a hash key. Its equals also
 * accepts an androidx Pair holding the same values.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontKey<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Fields are reused through set. Changing them while the key sits in a hash map breaks later
     * lookups.
     */
    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FontKey) {
            FontKey<?> k = (FontKey<?>) o;
            return objectsEqual(k.first, first) && objectsEqual(k.second, second);
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes swapped values hash alike, and two equal non-null values hash to 0. equals
        // still tells the order apart.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
