/*
 * Turns Font requests into Typefaces and caches them in two layers. getTypeface looks up the
 * family and style pair first, then calls findTypeface for the family. applyStyle adds bold or
 * italic from the style string. Family typefaces are loaded from the assets of the View that hosts
 * the drawable.
 */
package com.ixdario.fido.asmapi;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
  public final MutablePair<String> fontKey = new MutablePair<>();
  public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
  public final Map<String, Typeface> typefaceCache = new HashMap<>();
  public final AssetManager assets;
  public String fontExtension = ".ttf";

  public FontAssetManager(Drawable.Callback callback, @Nullable BaseRecord textDelegate) {
    // Assets are only reachable through the hosting view's context.
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View) callback).getContext().getAssets();
  }

  /**
   * A family cache hit comes first. A typeface carried by the request is then returned without
   * being cached. Otherwise the font is loaded from assets, which with the default extension gives
   * "fonts/Roboto.ttf" for family Roboto.
   */
  public final Typeface findTypeface(Font fontRequest) {
    String originalName = fontRequest.getFamily();
    Typeface typeface = typefaceCache.get(originalName);
    if (typeface != null) {
      return typeface;
    }

    String style = fontRequest.getStyle();
    String name = fontRequest.getName();
    if (fontRequest.getTypeface() != null) {
      return fontRequest.getTypeface();
    }

    String fileName = "fonts/" + originalName + fontExtension;
    typeface = Typeface.createFromAsset(assets, fileName);
    typefaceCache.put(originalName, typeface);
    return typeface;
  }

  public Typeface getTypeface(Font fontRequest) {
    // fontKey is one reused pair, refilled on each call instead of allocating a new key.
    fontKey.set(fontRequest.getFamily(), fontRequest.getStyle());
    Typeface typeface = typefaceByKey.get(fontKey);
    if (typeface != null) {
      return typeface;
    }

    typeface = findTypeface(fontRequest);
    typeface = applyStyle(typeface, fontRequest.getStyle());
    typefaceByKey.put(fontKey, typeface);
    return typeface;
  }

  /**
   * Affects only families not yet in typefaceCache, because cached families return before any file
   * name is built.
   */
  public void setFontExtension(String extension) {
    this.fontExtension = extension;
  }

  public void setTextDelegate(@Nullable BaseRecord textDelegate) {

  }

  public final Typeface applyStyle(Typeface typeface, String style) {
    int styleInt = Typeface.NORMAL;
    // Matching is case-sensitive: "Bold Italic" gives BOLD_ITALIC, while "bold" or "Regular" gives
    // NORMAL.
    boolean containsItalic = style.contains("Italic");
    boolean containsBold = style.contains("Bold");

    if (containsItalic && containsBold) {
      styleInt = Typeface.BOLD_ITALIC;
    } else if (containsItalic) {
      styleInt = Typeface.ITALIC;
    } else if (containsBold) {
      styleInt = Typeface.BOLD;
    }
    // Reuse the typeface when it already has the wanted style.
    if (typeface.getStyle() == styleInt) {
      return typeface;
    }
    return Typeface.create(typeface, styleInt);
  }
}
