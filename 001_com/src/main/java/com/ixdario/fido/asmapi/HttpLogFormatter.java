package com.ixdario.fido.asmapi;

import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a request, a response or a failed call into the text that DefaultLogStrategy logs, at its level.
 */
public interface HttpLogFormatter {
    String formatRequest(DefaultLogStrategy.Level level, Request request);

    String formatResponse(DefaultLogStrategy.Level level, Response response) throws IOException;

    String formatError(IOException error);
}
