package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * It has a single method, so an implementation can be given as a lambda.
 */
public interface ContentLengthResolver {

    /**
     * Resolver custom length.
     *
     * @param task The task.
     * @return length
     * @throws IOException if the length cannot be resolved.
     */
    long resolveLength(com.hihonor.cloudclient.xdownload.core.download.DownloadTask task) throws IOException;
}
