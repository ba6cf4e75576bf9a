/*
 * Map built on BaseArrayMap's flat array that exposes entry, key and value views through one
 * lazily created MapCollections adapter. The adapter reads the size and cells directly from the
 * backing array. It sends every change back to this map's own put, removeAt, setValueAt and clear,
 * so the views and the map share the same storage.
 */
package com.ixdario.fido.asmapi;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 基于数组存储的Map实现，提供entrySet、keySet和values视图
 *
 * @param <K> 泛型Key
 * @param <V> 泛型Value
 */
public class IndexedArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {
    /**
     * Created on first use by getCollectionView and reused by all later view requests.
     */
    public MapCollections<K, V> collectionView;

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollectionView().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollectionView().getKeySet();
    }

    public final MapCollections<K, V> getCollectionView() {
        if (collectionView == null) {
            collectionView = new MapCollections<K, V>() {
                @Override
                public int colGetSize() {
                    return IndexedArrayMap.this.size;
                }

                @Override
                public Object getColumnValue(int row, int col) {
                    // Keys sit at even slots and values at the next odd slot, so row 3, column 1
                    // reads array[7].
                    return IndexedArrayMap.this.array[(row << 1) + col];
                }

                @Override
                public int indexOfKey(Object key) {
                    return IndexedArrayMap.this.indexOfKey(key);
                }

                @Override
                public int indexOfValue(Object value) {
                    return IndexedArrayMap.this.indexOfValue(value);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return IndexedArrayMap.this;
                }

                @Override
                public V setValueAt(int index, V value) {
                    return IndexedArrayMap.this.setValueAt(index, value);
                }

                @Override
                public void colClear() {
                    IndexedArrayMap.this.clear();
                }

                @Override
                public void colRemoveAt(int index) {
                    IndexedArrayMap.this.removeAt(index);
                }

                @Override
                public void colPut(K key, V value) {
                    IndexedArrayMap.this.put(key, value);
                }
            };
        }
        return collectionView;
    }

    /**
     * Put all
     *
     * @param map the map
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Capacity is grown once for the worst case before inserting. For example, size 4 plus a
        // 3-entry map reserves 7, even if repeated keys end up overwriting entries instead of
        // adding them.
        ensureCapacity(size + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        return getCollectionView().getValues();
    }
}
