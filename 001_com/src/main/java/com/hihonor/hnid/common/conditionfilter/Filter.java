/*
 * Base filter with a fixed level, which FilterChain.Builder uses as its map key.
 */
package com.hihonor.hnid.common.conditionfilter;

public abstract class Filter<IN, OUT> implements IFilter<IN, OUT> {
    private final int level;

    public Filter(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
