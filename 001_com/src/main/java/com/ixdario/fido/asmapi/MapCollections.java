/*
 * Exposes a map stored as indexed key and value columns through live Set and Collection views,
 * backed by a small set of abstract column operations that a subclass supplies: size, key and
 * value lookup, reading a cell, putting, removing at an index and replacing a value. The key set,
 * value collection and entry set are each created on first request and then cached in a field, so
 * repeated calls return the same view object. Every change made through a view goes straight into
 * the subclass's storage. The removal loops and iterators step back after each colRemoveAt, so
 * they treat a removal as moving later entries down by one slot.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MapCollections<K, V> {
    /**
     * Cached views, each null until its getter first runs and reused after that.
     */
    public EntrySetView entrySetView;

    public KeySetView keySetView;

    public ValuesCollection valuesView;

    /**
     * Value column (column 1) of the backing storage. It cannot add values, but removing from it
     * deletes whole entries.
     */
    public final class ValuesCollection implements Collection<V> {
        @Override
        public boolean add(V value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.colClear();
        }
        @Override
        public boolean contains(Object obj) {
            // indexOfValue is read as absent when it returns a negative index, the same rule
            // remove below follows.
            return MapCollections.this.indexOfValue(obj) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object obj : collection) {
                if (!contains(obj)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.colGetSize() == 0;
        }

        @Override
        public Iterator<V> iterator() {
            return new ColumnIterator<V>(1);
        }

        @Override
        public boolean remove(Object obj) {
            // Only the single index that indexOfValue reports is removed, so when several keys
            // share an equal value, just one entry goes.
            int indexOfValue = MapCollections.this.indexOfValue(obj);
            if (indexOfValue < 0) {
                return false;
            }
            MapCollections.this.colRemoveAt(indexOfValue);
            return true;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            int colGetSize = MapCollections.this.colGetSize();
            boolean changed = false;
            int i = 0;
            // Walks the live size. After a removal, i-- cancels the i++ below so slot i is checked
            // again, because the next entry is taken to have moved into it, and colGetSize is
            // lowered to match. Example: values [a,b,c] with collection {a,b}: slot 0 removes a,
            // then rechecks slot 0 and removes b, then keeps c, and the method returns true.
            while (i < colGetSize) {
                if (collection.contains(MapCollections.this.getColumnValue(i, 1))) {
                    MapCollections.this.colRemoveAt(i);
                    i--;
                    colGetSize--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            int colGetSize = MapCollections.this.colGetSize();
            boolean changed = false;
            int i = 0;
            while (i < colGetSize) {
                // Same step-back scheme as removeAll, but it removes the values the collection
                // does not contain.
                if (!collection.contains(MapCollections.this.getColumnValue(i, 1))) {
                    MapCollections.this.colRemoveAt(i);
                    i--;
                    colGetSize--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        @Override
        public int size() {
            return MapCollections.this.colGetSize();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.colToObjectArray(1);
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            return (T[]) MapCollections.this.colToArray(tArr, 1);
        }
    }

    /**
     * Returns true for an empty collection and false at the first key the map lacks.
     */
    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        for (Object obj : collection) {
            if (!map.containsKey(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two sets are equal when they are the same object, or have equal size and the first contains
     * every element of the second. A NullPointerException or ClassCastException from containsAll
     * counts as not equal, and any non-Set argument gives false.
     */
    public static <T> boolean equalsSet(Set<T> set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set2 = (Set) obj;
            try {
                return set.size() == set2.size() && set.containsAll(set2);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * The result comes from comparing sizes, so keys that are absent or repeated in the collection
     * change nothing and do not make it true.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        for (Object obj : collection) {
            map.remove(obj);
        }
        return size != map.size();
    }

    /**
     * Removes keys through the map's own keySet iterator, so the map is changed while it is being
     * walked, and the result again comes from the size comparison.
     */
    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<K> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
            }
        }
        return size != map.size();
    }

    public abstract void colClear();

    public abstract Map<K, V> colGetMap();

    public abstract int colGetSize();

    public abstract int indexOfKey(Object obj);

    /**
     * Follows the Collection.toArray(T[]) rule: an array that is too small is replaced by a new
     * one of the same component type and exactly N long. A larger array gets null in slot N.
     * Example: N=2 into a length-4 array fills slots 0 and 1, nulls slot 2 and leaves slot 3
     * untouched.
     */
    public <T> T[] colToArray(T[] tArr, int i) {
        int N = colGetSize();
        if (tArr.length < N) {
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), N);
        }
        for (int i2 = 0; i2 < N; i2++) {
            tArr[i2] = (T) getColumnValue(i2, i);
        }
        if (tArr.length > N) {
            tArr[N] = null;
        }
        return tArr;
    }

    /**
     * Always allocates a new array of exactly the current size for the requested column.
     */
    public Object[] colToObjectArray(int i) {
        int N = colGetSize();
        Object[] objArr = new Object[N];
        for (int i2 = 0; i2 < N; i2++) {
            objArr[i2] = getColumnValue(i2, i);
        }
        return objArr;
    }

    public Set<Map.Entry<K, V>> getEntrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView();
        }
        return this.entrySetView;
    }

    public Set<K> getKeySet() {
        if (this.keySetView == null) {
            this.keySetView = new KeySetView();
        }
        return this.keySetView;
    }

    public Collection<V> getValues() {
        if (this.valuesView == null) {
            this.valuesView = new ValuesCollection();
        }
        return this.valuesView;
    }

    // column 0 holds the key, column 1 the value
    public abstract Object getColumnValue(int i, int i2);

    /**
     * Callers treat a negative result as value not present.
     */
    public abstract int indexOfValue(Object obj);

    /**
     * Used by EntrySetView.addAll. Whether an existing key is replaced is up to the subclass.
     */
    public abstract void colPut(K k, V v);

    /**
     * Every view removal and iterator removal ends up here.
     */
    public abstract void colRemoveAt(int i);

    /**
     * Its return value is what EntryIterator.setValue hands back to its caller.
     */
    public abstract V setValueAt(int i, V v);

    /**
     * Iterates one column by index. It reads cells through getColumnValue each time instead of
     * copying them.
     */
    public final class ColumnIterator<T> implements Iterator<T> {

        public int index;
        public final int column;
        public boolean canRemove = false;
        /**
         * Captured when the iterator is created, so the storage should change only through this
         * iterator's remove while it is in use.
         */
        public int size;

        public ColumnIterator(int column) {
            this.column = column;
            this.size = MapCollections.this.colGetSize();
        }

        @Override
        public boolean hasNext() {
            return this.index < this.size;
        }

        @Override
        public T next() {
            // Does not check bounds itself, so callers must check hasNext first.
            T value = (T) MapCollections.this.getColumnValue(this.index, this.column);
            this.index++;
            this.canRemove = true;
            return value;
        }

        @Override
        public void remove() {
            if (!this.canRemove) {
                throw new IllegalStateException();
            }
            // Steps index back to the element just returned so the following next reads the entry
            // that moves into that slot, and shrinks size to match. Clearing canRemove makes a
            // second remove without next throw.
            this.index--;
            this.size--;
            this.canRemove = false;
            MapCollections.this.colRemoveAt(this.index);
        }
    }

    /**
     * Raw-typed entry view. Adding a single entry and all removal and toArray forms throw
     * UnsupportedOperationException. Only addAll, lookups, clear, hashing and iteration work.
     */
    public final class EntrySetView implements Set {
        @Override
        public boolean add(Object obj) {
            return addEntry((Map.Entry) obj);
        }

        @Override
        public boolean addAll(Collection collection) {
            int N = MapCollections.this.colGetSize();
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                MapCollections.this.colPut((K) entry.getKey(), (V) entry.getValue());
            }
            // True only when the size changed, so an entry whose key already exists does not
            // count. Example: {a=1} with addAll [a=2] keeps size 1 and returns false.
            return N != MapCollections.this.colGetSize();
        }

        @Override
        public void clear() {
            MapCollections.this.colClear();
        }

        @Override
        public boolean contains(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            int indexOfKey = MapCollections.this.indexOfKey(entry.getKey());
            if (indexOfKey < 0) {
                return false;
            }
            // Finds the key first, then compares the stored value with
            // ObjectEquality.objectEquals, so the entry must match on both key and value.
            return ObjectEquality.objectEquals(MapCollections.this.getColumnValue(indexOfKey, 1), entry.getValue());
        }

        @Override
        public boolean containsAll(Collection collection) {
            for (Object obj : collection) {
                if (!contains(obj)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.equalsSet(this, obj);
        }

        @Override
        public int hashCode() {
            // Sums key hash XOR value hash over all entries, with null as 0, the same per-entry
            // formula Map.Entry uses. Because it is a sum, the backward walk gives the same result
            // as a forward one.
            int i = MapCollections.this.colGetSize() - 1;
            int i2 = 0;
            while (i >= 0) {
                Object columnValue = MapCollections.this.getColumnValue(i, 0);
                Object columnValue2 = MapCollections.this.getColumnValue(i, 1);
                i2 += (columnValue2 != null ? columnValue2.hashCode() : 0) ^ (columnValue != null ? columnValue.hashCode() : 0);
                i--;
            }
            return i2;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.colGetSize() == 0;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return MapCollections.this.colGetSize();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object[] toArray(Object[] tArr) {
            throw new UnsupportedOperationException();
        }

        public boolean addEntry(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The iterator is itself the Map.Entry that next returns, so a returned entry always shows
     * whichever position the iterator is on now. Its accessors throw IllegalStateException before
     * the first next and after a remove.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {

        public boolean entryValid = false;
        /**
         * end is the last valid index when the iterator is created and index starts before the
         * first entry, so hasNext holds while index < end. An empty map gives end = -1 and no
         * iterations.
         */
        public int end = (MapCollections.this.colGetSize() - 1);
        public int index = -1;

        @Override
        public final boolean equals(Object obj) {
            if (this.entryValid) {
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                return ObjectEquality.objectEquals(entry.getKey(), MapCollections.this.getColumnValue(this.index, 0)) && ObjectEquality.objectEquals(entry.getValue(), MapCollections.this.getColumnValue(this.index, 1));
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public Map.Entry<K, V> next() {
            // Moves to the next position without a bounds check, so callers must check hasNext
            // first.
            this.index++;
            this.entryValid = true;
            return this;
        }

        @Override
        public final int hashCode() {
            if (this.entryValid) {
                Object columnValue = MapCollections.this.getColumnValue(this.index, 0);
                Object columnValue2 = MapCollections.this.getColumnValue(this.index, 1);
                return (columnValue == null ? 0 : columnValue.hashCode()) ^ (columnValue2 == null ? 0 : columnValue2.hashCode());
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public boolean hasNext() {
            return this.index < this.end;
        }

        @Override
        public void remove() {
            if (this.entryValid) {
                MapCollections.this.colRemoveAt(this.index);
                // Moves both index and end back one so that the following next lands on the entry
                // that moved into the removed slot. Clearing entryValid blocks a second remove and
                // any entry access until the next call to next.
                this.index--;
                this.end--;
                this.entryValid = false;
                return;
            }
            throw new IllegalStateException();
        }

        @Override
        public K getKey() {
            if (this.entryValid) {
                return (K) MapCollections.this.getColumnValue(this.index, 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public V getValue() {
            if (this.entryValid) {
                return (V) MapCollections.this.getColumnValue(this.index, 1);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public V setValue(V v) {
            if (this.entryValid) {
                return MapCollections.this.setValueAt(this.index, v);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public final String toString() {
            // Goes through getKey and getValue, so it also throws when no entry is current.
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Key column (column 0). Adding throws. containsAll, removeAll and retainAll go through the
     * Map that colGetMap returns, while single lookups and removals use the column operations
     * directly.
     */
    public final class KeySetView implements Set<K> {
        @Override
        public boolean add(K obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.colClear();
        }

        @Override
        public boolean contains(Object obj) {
            return MapCollections.this.indexOfKey(obj) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return MapCollections.containsAllKeys(MapCollections.this.colGetMap(), collection);
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.equalsSet(this, obj);
        }

        @Override
        public int hashCode() {
            // Sums key hashes with null as 0, the same formula Set.hashCode requires, so it can
            // match other sets with equal keys.
            int i = MapCollections.this.colGetSize() - 1;
            int i2 = 0;
            while (i >= 0) {
                Object columnValue = MapCollections.this.getColumnValue(i, 0);
                i2 += columnValue == null ? 0 : columnValue.hashCode();
                i--;
            }
            return i2;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.colGetSize() == 0;
        }

        @Override
        public Iterator<K> iterator() {
            return new ColumnIterator<>(0);
        }

        @Override
        public boolean remove(Object obj) {
            // A negative index from indexOfKey means the key is absent and nothing changes.
            int indexOfKey = MapCollections.this.indexOfKey(obj);
            if (indexOfKey < 0) {
                return false;
            }
            MapCollections.this.colRemoveAt(indexOfKey);
            return true;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return MapCollections.removeAllKeys(MapCollections.this.colGetMap(), collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return MapCollections.retainAllKeys(MapCollections.this.colGetMap(), collection);
        }

        @Override
        public int size() {
            return MapCollections.this.colGetSize();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.colToObjectArray(0);
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            return (T[]) MapCollections.this.colToArray(tArr, 0);
        }
    }
}
