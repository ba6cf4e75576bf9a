/*
 * Supplies a shared Brotli dictionary buffer. getData returns the static field when it is set.
 * Otherwise it returns the field again if a DictionaryData class in this package could be loaded,
 * and throws BrotliRuntimeException if it could not.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.android.brotli.dec.BrotliRuntimeException;

import java.nio.ByteBuffer;

public class BrotliDictionary {
  
  public static volatile ByteBuffer dictionary;
  
  public static ByteBuffer getData() {
    
    if (dictionary != null) {
      return dictionary;
    }
    // The first access to DictionaryAvailability runs its static initializer, and the volatile
    // field is then read again instead of assuming it is still null.
    if (DictionaryAvailability.available) {
      return dictionary;
    } else {
      throw new BrotliRuntimeException("brotli dictionary is not set");
    }
  }
  
  public static class DictionaryAvailability {
    public static final boolean available;
    
    // Checks whether the bundled DictionaryData class can be loaded.
    static {
      
      boolean isAvailable = false;
      // Any Throwable from loading or initialising the class leaves available false.
      try {
        Class.forName(BrotliDictionary.class.getPackage().getName() + ".DictionaryData");
        isAvailable = true;
      } catch (Throwable e) {
        
      }
      available = isAvailable;
    }
  }
}
