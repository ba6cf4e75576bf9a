/*
 * Runs input through an ordered list of filters, in which each filter may pass control on by
 * calling proceed. The shared index field tracks the next filter. Builder puts plain filters
 * first, then levelled filters in the order the level config gives.
 */
package com.hihonor.hnid.common.conditionfilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilterChain<IN, OUT> implements IChain<IN, OUT> {

    private final ArrayList<IFilter<IN, OUT>> mFilters;

    private int index = 0;

    private FilterChain(ArrayList<IFilter<IN, OUT>> filters) {
        this.mFilters = filters;
    }

    private FilterChain() throws IllegalAccessException {
        throw new IllegalAccessException("Use DefaultChain.Builder instead. ");
    }

    @Override
    public OUT proceed(IN t) {
        // The last filter must not call proceed, since get would then throw
        // IndexOutOfBoundsException.
        IFilter<IN, OUT> node = mFilters.get(index);
        index++;
        OUT result = node.handle(t, this);
        // Set back to 0 once the first handle returns, so the next input starts again at the first
        // filter.
        index = 0;
        return result;
    }

    public static class Builder<IN, OUT> {
        private final LinkedHashMap<Integer, Filter<IN, OUT>> mFiltersMap;
        private final ArrayList<Integer> mConfig;
        private final ArrayList<IFilter<IN, OUT>> filters;


        public Builder() {
            mConfig = new ArrayList<>();
            mFiltersMap = new LinkedHashMap<>();
            filters = new ArrayList<>();
        }

        public Builder<IN, OUT> addFilter(IFilter<IN, OUT> filter) {
            filters.add(filter);
            return this;
        }

        /**
         * 用于多层级分流的Filter
         *
         * @param filter 筛选
         * @return 本次构建
         */
        public Builder<IN, OUT> addFilterWithLevel(Filter<IN, OUT> filter) {
            // A second filter with the same level replaces the first.
            mFiltersMap.put(filter.getLevel(), filter);
            return this;
        }

        public Builder<IN, OUT> addLevelConfig(int... config) {
            for (int v : config) {
                mConfig.add(v);
            }
            return this;
        }

        public FilterChain<IN, OUT> build() {
            // Levelled filters are added only if at least one level is configured and the plain
            // filters number no fewer than the levels. For example, filters A and B with config
            // (3,1) give A, B, F3, F1, but with no plain filters the levelled filters are dropped.
            boolean success = mConfig.size() > 0 && mConfig.size() <= filters.size();
            if (success) {
                for (int i = 0; i < mConfig.size(); i++) {
                    int level = mConfig.get(i);
                    filters.add(mFiltersMap.get(level));
                }
                mConfig.clear();
                mFiltersMap.clear();
            }
            return new FilterChain<IN, OUT>(filters);
        }
    }
}
