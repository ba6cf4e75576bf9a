/*
 * Contract for an object that hands out a File, which must not be null.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileSupplier {

  @NonNull File getFile();
}
