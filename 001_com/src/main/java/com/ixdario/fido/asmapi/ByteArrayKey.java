/*
 * Pairs a byte array with an int tag as a key. The constructor and copyData pass the array through
 * j2.k, equals needs the same tag and then defers to j2.c, and hashCode XORs the tag with j2.t of
 * the data.
 */
package com.ixdario.fido.asmapi;

public final class ByteArrayKey
{
    public byte[] data;

    public int tag;

    public ByteArrayKey(byte[] data, int tag)
    {
        this.data = com.solretix.a.j2.k(data);
        this.tag = tag;
    }

    public final byte[] copyData()
    {
        return com.solretix.a.j2.k(this.data);
    }

    public final boolean equals(Object object)
    {
        boolean check = false;
        if(object instanceof ByteArrayKey)
        {
            ByteArrayKey byteArrayKey = (ByteArrayKey)object;
            check = false;
            if(byteArrayKey.tag != tag) return check;
            check = com.solretix.a.j2.c(data, byteArrayKey.data);
        }
        return check;
    }

    public final int hashCode()
    {
        return tag ^ com.solretix.a.j2.t(data);
    }
}
