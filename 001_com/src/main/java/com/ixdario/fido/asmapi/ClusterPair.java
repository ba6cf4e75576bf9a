/*
 * Mutable holder that pairs two setKeyboardNavigationCluster values as left and right, stored
 * unchecked so either may be null.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setKeyboardNavigationCluster;

public final class ClusterPair {
    public setKeyboardNavigationCluster left;
    public setKeyboardNavigationCluster right;

    public ClusterPair(setKeyboardNavigationCluster left, setKeyboardNavigationCluster right) {
        this.left = left;
        this.right = right;
    }
}
