/*
 * Static helpers for inspecting OkHttp responses before a body is read or logged. They format
 * headers, flag bodies whose Content-Encoding is neither identity nor gzip, guess whether a
 * buffered body is plain text, detect streaming responses, and decide whether a media type is
 * textual. The methods work independently of each other.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.EOFException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

import okio.Buffer;

public final class HttpBodyUtil {
    public static short sniffLimit = 64;
    public static final List<String> streamingMimeTypes = Arrays.asList(
            "application/octet-stream",
            "application/json-stream",
            "text/event-stream",
            "application/x-ndjson"
    );

    /**
     * Example: "br" gives true, while "GZIP" or a missing header gives false.
     */
    public static boolean hasContentEncoding(Headers headers) {
        final String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }

    public static String headersToString(Headers headers) {
        StringBuilder headString = new StringBuilder();
        // Each header pair becomes one "name: value" line, so a repeated name produces several
        // lines in header order.
        for (int i = 0, count = headers.size(); i < count; i++) {
            headString.append(headers.name(i))
                    .append(": ")
                    .append(headers.value(i))
                    .append("\n");
        }

        return headString.toString();
    }

    public static boolean isPlainText(Buffer body) {
        try {
            // Only the first 64 bytes are copied, which leaves the caller's buffer unread, and at
            // most 16 code points of that copy are checked.
            long size = (body.size() < 64L) ? body.size() : 64L;
            Buffer prefix = new Buffer();
            body.copyTo(prefix, 0, size);
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                // Newlines and tabs pass as whitespace, while a NUL byte or any other control
                // character marks the body as binary. Example: a JSON line ending in a newline
                // returns true, and a body starting with byte 0x00 returns false.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        }
        catch (EOFException e) {
            return false;
        }
    }

    public static boolean isStreaming(Response response) {
        if (response == null) return false;
        // The checks run in order: chunked transfer first, then a streaming Content-Type
        // substring, then an unknown body length of -1.
        if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return true;
        } else {

            String contentType = response.header("Content-Type");
            if (contentType != null) {
                for (String mType : streamingMimeTypes) {
                    // A substring match tolerates parameters, so "text/event-stream;
                    // charset=utf-8" matches.
                    if (contentType.toLowerCase().contains(mType)) {
                        return true;
                    }
                }
            }
            return response.body() != null && response.body().contentLength() == -1L;
        }
    }

    public static boolean isTextualMediaType(@NonNull MediaType mediaType) {
        if (mediaType.type().equalsIgnoreCase("text")) {
            return true;
        } else if (mediaType.type().equalsIgnoreCase("application")) {
            final String subType = mediaType.subtype().toLowerCase();
            // Subtypes must match exactly: "application/json" is textual but
            // "application/vnd.api+json" is not.
            switch (subType) {
                case "json":
                case "xhtml+xml":
                case "xml":
                case "msword":
                case "atom+xml":
                case "pdf":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }
}
