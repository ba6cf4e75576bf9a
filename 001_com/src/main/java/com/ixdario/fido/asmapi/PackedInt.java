/*
 * Wraps a single int, marked @Packed, as a Marker4 implementation.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hmf.annotation.Packed;

public class PackedInt implements  Marker4{
    @Packed
    public int value;
    public PackedInt(int value){
        this.value = value;
    }
}
