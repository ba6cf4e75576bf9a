/*
 * Maps keys to values by object identity, using a fixed array of bins with chained entries and
 * System.identityHashCode masked to a bin index. put and get share that indexing. Entries are only
 * ever added at the head of a chain and never removed. findClassByName scans every bin for a Class
 * key with a given name.
 */
package com.ixdario.fido.asmapi;

public class IdentityHashTable<K, V> {
    public static final class Entry<K, V> {
        public final K key;
        public V value;
        public final int hash;
        public final Entry<K, V> next;

        public Entry(K k, V v, int h, Entry<K, V> n)
        {
            key = k;
            value = v;
            next = n;
            hash = h;
        }
    }

    public final Entry<K, V> table[];
    public final int mask;

    public IdentityHashTable()
    {
        this(8192);
    }

    @SuppressWarnings("unchecked")
    public IdentityHashTable(int bins)
    {
        // The mask covers every bin only when bins is a power of two. The default 8192 gives mask
        // 8191, so a hash of 8195 lands in bin 3.
        this.mask = bins - 1;
        this.table = new Entry[bins];
    }

    public Class findClassByName(String name)
    {
        // Linear scan over all bins that returns the first match in bin order, or null if none
        // matches.
        for (int i = 0; i < table.length; i++)
        {
            Entry<K, V> entry = table[i];
            for (; entry != null; entry = entry.next)
            {
                K key = entry.key;
                if (key instanceof Class)
                {
                    Class keyClass = (Class)key;
                    if (keyClass.getName().equals(name))
                        return keyClass;
                }
            }
        }
        return null;
    }

    public final V get(K o)
    {
        // Keys are compared with ==, so an equal but distinct object is not found. A miss returns
        // null, the same as a stored null value.
        Entry<K, V> entry = table[System.identityHashCode(o) & mask];
        for (; entry != null; entry = entry.next)
            if (o == entry.key)
                return entry.value;

        return null;
    }

    public boolean put(K key, V value)
    {
        int hash = System.identityHashCode(key);
        int i = hash & mask;
        Entry<K, V> entry = table[i];
        // A key that is already present gets its value replaced and put returns true. Otherwise
        // the loop ends with entry null, a new entry is pushed at the chain head, and put returns
        // false.
        for (; entry != null; entry = entry.next)
        {
            if (key != entry.key)
                continue;
            entry.value = value;
            break;
        }

        if (null == entry)
        {
            entry = new Entry<K, V>(key, value, hash, table[i]);
            table[i] = entry;
            return false;
        }
        return true;
    }
}
