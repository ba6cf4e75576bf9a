package com.networkbench.agent.impl.asyncaction;

/**
 * Note: 处理proxy method 的listener
 */
public interface MethodListener {
    /**
     * Called just before the hooked method runs.
     */
    void preMethod();

    /**
     * Called after the hooked method returns normally.
     */
    void sufMethod();
}
