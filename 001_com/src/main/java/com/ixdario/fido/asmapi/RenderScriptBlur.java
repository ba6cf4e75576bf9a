/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur and returns the same bitmap object.
 * The input allocation wraps the bitmap, the output allocation has the same type, and the result
 * is copied back over the source pixels. The finally block releases the contexts and destroys the
 * allocations and the script whether or not the blur succeeds.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation
                .USAGE_SCRIPT);
            output = Allocation.createTyped(renderScript, input.getType());
            // U8_4 means four 8-bit channels, so the bitmap is expected in ARGB_8888; the
            // intrinsic accepts a radius above 0 and up to 25.
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            if (renderScript != null) {
                // releaseAllContexts releases every RenderScript context in the process, not only
                // the one created here.
                RenderScript.releaseAllContexts();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }
}
