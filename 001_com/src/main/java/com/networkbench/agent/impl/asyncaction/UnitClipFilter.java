/*
 * Decides, unit by unit, whether to clip a unit against a root or after one.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSUnit;

public interface UnitClipFilter {

    boolean shouldClip(NBSUnit unit, NBSUnit root);

    boolean shouldClipAfterRoot(NBSUnit unit);

}
