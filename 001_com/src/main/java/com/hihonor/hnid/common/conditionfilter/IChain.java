/*
 * Passes input to the next filter and returns that filter's output.
 */
package com.hihonor.hnid.common.conditionfilter;

/**
 * 执行节点，与Filter配对使用，以实现过滤链
 *
 */
public interface IChain<IN, OUT> {
    OUT proceed(IN in);
}
