/*
 * Pairs a cardinal holder with a group config and exposes them through the configurable-source
 * interface. The cardinal comes straight from the holder, and equality and hashing use both
 * fields.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class CompositeGroupElement implements ConfigurableSource {
    public CardinalHolder base;
    public GroupConfig config;

    public CompositeGroupElement(CardinalHolder cardinalHolder, GroupConfig groupConfig) {
        this.base = cardinalHolder;
        this.config = groupConfig;
    }

    @Override
    public final BigInteger Cardinal() {
        return this.base.Cardinal();
    }

    @Override
    public final GroupConfig configure() {
        return this.config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositeGroupElement)) {
            return false;
        }
        CompositeGroupElement other = (CompositeGroupElement) obj;
        return this.base.equals(other.base) && this.config.equals(other.config);
    }

    @Override
    public final int getInstance() {
        // The instance value is the holder's instance times the config's configure() result, so 3
        // and 4 give 12; int overflow wraps silently.
        return this.base.getInstance() * this.config.configure();
    }

    @Override
    public final int hashCode() {
        // The config hash is rotated 16 bits before the XOR, so two equal hashes do not simply
        // cancel out. Like equals, it depends on both fields.
        return this.base.hashCode() ^ Integer.rotateLeft(this.config.hashCode(), 16);
    }
}
