/*
 * Handles input, optionally passing it on through chain.proceed.
 */
package com.hihonor.hnid.common.conditionfilter;

public interface IFilter<IN, OUT> {
    OUT handle(IN in, IChain<IN, OUT> chain);
}
