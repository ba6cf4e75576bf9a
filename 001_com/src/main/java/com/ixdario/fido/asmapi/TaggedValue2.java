/*
 * Holds a type, payload, owning IResponse and flags. All four are set by the full constructor and
 * read through getters, but the fields are public and can also be changed directly.
 */
package com.ixdario.fido.asmapi;

public class TaggedValue2 {
    public int type;
    public Object payload;

    public IResponse owner;

    public int flags;

    public TaggedValue2(int type, Object payload, IResponse owner, int flags) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
        this.flags = flags;
    }

    public IResponse getOwner() {
        return owner;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Leaves type and flags at 0 and payload and owner null.
     */
    public TaggedValue2() {
    }
}
