/*
 * Paint subclass whose constructors can set flags and a PorterDuff transfer mode together. It
 * keeps alpha changes within 0..255 on every API level and does nothing on text locale changes.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class CompatPaint extends Paint {
   public CompatPaint() {
   }

   public CompatPaint(int flags) {
      super(flags);
   }

   public CompatPaint(PorterDuff.Mode mode) {
      this.setXfermode(new PorterDuffXfermode(mode));
   }

   public CompatPaint(int flags, PorterDuff.Mode mode) {
      super(flags);
      this.setXfermode(new PorterDuffXfermode(mode));
   }

   @Override
   public void setAlpha(int alpha) {
      // Below API 30 the clamped alpha is written into the color's top byte
      if (Build.VERSION.SDK_INT < 30) {
         final int color = this.getColor();
         // Keeps the low 24 RGB bits and replaces the top byte. Example: color 0x80FF0000 with
         // alpha 64 becomes 0x40FF0000, and alpha 300 is first clamped to 255.
         this.setColor(MiscUtils.clampInt(alpha, 0, 255) << 24 | color & 16777215);
      }
      else {
         super.setAlpha(MiscUtils.clampInt(alpha, 0, 255));
      }

   }

   // Text locales are ignored
   @Override
   public void setTextLocales(@NonNull LocaleList locales) {
   }
}
