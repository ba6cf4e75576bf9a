/*
 * Collects transforms in the order they are added and applies them to a path in reverse, so the
 * last step added goes through CanvasUtils.applyTransform first.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathTransformChain {
    public final List<PathTransform> steps = new ArrayList<>();

    public void addStep(PathTransform transform) {
        steps.add(transform);
    }

    public void applyTo(Path path) {
        for (int i = steps.size() - 1; i >= 0; i--) {
            CanvasUtils.applyTransform(path, steps.get(i));
        }
    }
}
