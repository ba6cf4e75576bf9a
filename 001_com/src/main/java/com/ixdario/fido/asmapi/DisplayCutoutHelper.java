/*
 * Exposes one shared helper whose display-cutout adapter is chosen once, when the class loads,
 * from the SDK level and the device vendor. Each public method delegates to that adapter. When no
 * adapter fits, the methods do nothing, report no cutout, or deliver an empty result.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

import java.util.List;

public class DisplayCutoutHelper {
    /**
     * Created eagerly in the static block, so the adapter choice runs once per process.
     */
    public static final DisplayCutoutHelper instance;
    public final CutoutAdapter cutoutImpl;

    static {
        instance = new DisplayCutoutHelper();
    }

    public static DisplayCutoutHelper getInstance() {
        return instance;
    }

    public DisplayCutoutHelper() {
        cutoutImpl = createCutoutImpl();
    }

    // Picks the platform API on P and later, a vendor-specific adapter on O, otherwise none
    public final CutoutAdapter createCutoutImpl() {
        CutoutAdapter cutout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cutout = new SystemCutout.Adapter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtil.isPrimaryVendor()) {
                cutout = new VendorCutoutAdapter();
            } else if (RomUtil.isAltVendor()) {
                cutout = new AltVendorCutoutAdapter();
            } else if (RomUtil.isSecondaryVendor()) {
                // The secondary vendor uses the same adapter class as the primary vendor.
                cutout = new VendorCutoutAdapter();
            } else if (RomUtil.isLegacyVendor()) {
                cutout = new LegacyVendorCutoutAdapter();
            }
        }
        return cutout;
    }

    public void applyCutoutMode(Activity activity) {
        if (cutoutImpl != null) {
            cutoutImpl.applyCutoutMode(activity);
        }
    }

    public void queryCutoutRects(Activity activity, CutoutAdapter.ResultListener callback) {
        final CutoutAdapter.CutoutResult result = new CutoutAdapter.CutoutResult();
        // With no adapter or no cutout, the callback still fires at once, with a result left at
        // its defaults.
        if (cutoutImpl == null || !cutoutImpl.hasCutout(activity)) {
            callback.onResult(result);
            return;
        }
        cutoutImpl.getCutoutRects(activity, new CutoutAdapter.RectsCallback() {

            @Override
            public void onRects(List<Rect> rects) {
                // A null or empty list leaves the result unchanged, so the callback is always
                // called exactly once per query.
                if (rects != null && rects.size() > 0) {
                    result.hasCutout = true;
                    result.rects = rects;
                }
                callback.onResult(result);
            }
        });
    }

    public boolean hasCutout(Activity activity) {
        if (cutoutImpl != null) {
            return cutoutImpl.hasCutout(activity);
        }
        return false;
    }
}
