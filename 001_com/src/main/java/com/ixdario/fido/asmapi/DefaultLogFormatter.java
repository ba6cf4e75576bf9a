/*
 * Builds the log text for one HTTP exchange at a DefaultLogStrategy level: a request line, a
 * response line with its round-trip time, and a failure line. A null level is handled like NONE in
 * both formatters.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * The network kit's formatter: BASIC gives the method, url and status, HEADERS adds the headers, BODY adds the
 * bodies (the response body up to 64 KiB, read without consuming it). NONE gives an empty text.
 */
public class DefaultLogFormatter implements HttpLogFormatter {
    private static final long MAX_BODY = 64 * 1024L;

    @Override
    public String formatRequest(DefaultLogStrategy.Level level, Request request) {
        if (level == null || level == DefaultLogStrategy.Level.NONE) {
            return "";
        }
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        // Reached only for HEADERS and BODY, since NONE has already returned.
        if (level != DefaultLogStrategy.Level.BASIC) {
            appendHeaders(sb, request.headers());
        }
        RequestBody body = request.body();
        if (level == DefaultLogStrategy.Level.BODY && body != null) {
            try {
                // The whole request body is copied into a buffer and read as UTF-8, with no size
                // limit. If writing it fails, a placeholder is logged and the format call does not
                // fail.
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append('\n').append(buffer.readUtf8());
            } catch (IOException e) {
                sb.append("\n(body unreadable)");
            }
        }
        return sb.toString();
    }

    @Override
    public String formatResponse(DefaultLogStrategy.Level level, Response response) throws IOException {
        if (level == null || level == DefaultLogStrategy.Level.NONE) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<-- ").append(response.code()).append(' ')
            .append(response.request().url()).append(" (")
            .append(response.receivedResponseAtMillis() - response.sentRequestAtMillis()).append("ms)");
        if (level != DefaultLogStrategy.Level.BASIC) {
            appendHeaders(sb, response.headers());
        }
        if (level == DefaultLogStrategy.Level.BODY && response.body() != null) {
            // peekBody copies at most MAX_BODY bytes and leaves the original body unread, so the
            // response can still be consumed by its handler.
            sb.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        return sb.toString();
    }

    @Override
    public String formatError(IOException error) {
        return "<-- HTTP FAILED: " + error;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            // One line per header by index, so a name sent twice appears twice.
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }
}
