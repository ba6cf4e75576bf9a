/*
 * Stores distinct objects in an array whose size is a power of two, using linear probing. add
 * mixes a value's hashCode through hash, masks the result to a slot, and steps forward until it
 * finds the value or an empty slot. Once size reaches threshold (capacity times loadFactor),
 * resize doubles the table and places every entry again. remove fills the gap it leaves by
 * shifting later entries of the same probe run back, so a search can stop at the first empty slot.
 * toArray hands out the live table, empty slots included.
 */
package com.ixdario.fido.asmapi;

/**
 * An unordered set backed by an open-addressing hash table.
 *
 * <p>There is no iterator; use its internal hash table directly.
 */

public final class ObjectHashSet<T>
{
    /**
     * A null element marks an empty slot.
     */
    public T[] table;

    public int size;

    /**
     * Equal to capacity minus 1, so mask & h picks a slot within the table.
     */
    public int mask;

    public final float loadFactor;

    /**
     * The size at which add calls resize. With the defaults this is 16 * 0.75 = 12.
     */
    public int threshold;

    public ObjectHashSet()
    {
        this(16, 0.75f);
    }

    public ObjectHashSet(int initialCapacity, float loadFactor)
    {
        this.loadFactor = loadFactor;

        // The table length comes from MathUtil2.nextPowerOfTwo, so masking can take the place of a
        // modulo.
        int capacity = MathUtil2.nextPowerOfTwo(initialCapacity);
        mask = capacity - 1;
        threshold = (int) (capacity * loadFactor);
        table = (T[]) new Object[capacity];
    }

    /**
     * Multiplies by a fixed constant, then XORs the high 16 bits into the low ones, so a small
     * mask still depends on the upper bits.
     */
    public static int hash(int v)
    {
        final int h = v * 0x9E3779B9;
        return h ^ h >>> 16;
    }

    @SuppressWarnings("unchecked")
    /**
     * Returns true if {@code value} was previously not in this set. Otherwise returns false.
     */
    public boolean add(T value)
    {
        Object[] table = this.table;
        int mask = this.mask;

        int index = mask & hash(value.hashCode());
        Object oldValue = table[index];
        if (oldValue != null)
        {
            if (oldValue.equals(value))
            {
                return false;
            }

            do
            {
                // Probing wraps around: with mask 15, index 15 moves on to 0.
                index = mask & (index + 1);
                oldValue = table[index];
                if (oldValue == null)
                {
                    break;
                }
                if (oldValue.equals(value))
                {
                    return false;
                }
            }
            while (true);
        }

        table[index] = value;
        // The check runs after the insert, so the 12th add into a default set doubles the table to
        // 32 slots.
        if (++size >= threshold)
        {
            resize();
        }
        return true;
    }

    public Object[] toArray()
    {
        return table;
    }

    public void resize()
    {
        Object[] oldTable = table;
        int newSize = table.length << 1;
        final int newMask = newSize - 1;
        Object[] newTable = new Object[newSize];

        // Walks the old table from its end and stops once size entries are moved, skipping empty
        // slots as it goes.
        for (int sourceIndex = oldTable.length, remaining = size; remaining-- > 0; )
        {
            // skip empty slots until the next stored value
            Object oldValue;
            do
            {
                sourceIndex--;
                oldValue = oldTable[sourceIndex];
            } while (oldValue == null);

            // Each entry is placed again by probing, because its home slot changes under the wider
            // mask.
            int index = newMask & hash(oldValue.hashCode());
            if (newTable[index] != null)
            {
                do
                {
                    index = newMask & (index + 1);
                } while (newTable[index] != null);
            }
            newTable[index] = oldTable[sourceIndex];
        }
        mask = newMask;
        threshold = (int) (newSize * loadFactor);
        table = (T[]) newTable;
    }

    public boolean remove(T value)
    {
        T[] table = this.table;
        int mask = this.mask;

        // Follows the same probe sequence as add, and an empty slot on the way means the value is
        // absent.
        int index = mask & hash(value.hashCode());
        Object oldValue = table[index];
        if (oldValue == null)
        {
            return false;
        }
        if (oldValue.equals(value))
        {
            return shiftBack(index, table, mask);
        }

        do
        {
            index = mask & (index + 1);
            oldValue = table[index];
            if (oldValue == null)
            {
                return false;
            }
        } while (!oldValue.equals(value));

        return shiftBack(index, table, mask);
    }

    /**
     * Lowers size, then scans the run after the hole at last. An entry whose home slot lies
     * outside the cyclic range (last, pos] moves into the hole, and the hole moves to that entry's
     * old slot. At the first empty slot the hole is cleared. Example with mask 7: remove at 3,
     * entry at 4 with home 3, so slot 3 <= last 3, the entry moves to 3, and slot 4 becomes empty.
     */
    public boolean shiftBack(int pos, T[] table, int mask)
    {
        // Shift entries with the same hash.
        int last, slot;
        T o;
        size--;
        last = pos;
        for (;;)
        {
            pos = (pos + 1) & mask;
            o = table[pos];
            if (o == null)
            {
                table[last] = null;
                return true;
            }
            slot = hash(o.hashCode()) & mask;
            if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos)
            {
                table[last] = o;
                last = pos;
            }
        }
    }
}
