/*
 * Extends ShapeContent with a single accessor that returns an Android Path.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

public interface PathProvider extends ShapeContent {
    Path getPath();
}
