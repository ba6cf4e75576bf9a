/*
 * Stand-in for com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils of the outside UI kit (no registry
 * serves it): clips a canvas to a rectangle with rounded corners. The curvature type is not drawn differently here:
 * every corner is a circular arc of its radius.
 */
package com.hihonor.uikit.hncurvatureround.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class HnCurvatureRoundUtils {
    /** Fills {@code path} with {@code rect} rounded by {@code radii} (eight values, x and y a corner) and clips to it. */
    public static void clipCanvasWithType(Context context, Canvas canvas, Path path, int type, RectF rect,
            float[] radii) {
        float[] corners = new float[8];
        for (int i = 0; i < corners.length && i < radii.length; i++) {
            corners[i] = Math.max(0f, radii[i]);
        }
        path.reset();
        path.addRoundRect(rect, corners, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
