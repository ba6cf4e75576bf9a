package com.ixdario.fido.asmapi;

import java.io.File;

/**
 * Resource for a {@link File}.
 */
public class FileResource extends SimpleResource<File> {

    /**
     * Passes the file to SimpleResource. This class adds no behaviour of its own.
     */
    public FileResource(File file) {
        super(file);
    }

}
