/*
 * Declares a generic keyframe source: a static flag, its keyframe animation and its keyframe list.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public interface DataGroup<K, A> {
    boolean isStatic();
    BaseKeyframeAnimation<K, A> getKeyFactory();
    List<Keyframe<K>> getKeys();
}
