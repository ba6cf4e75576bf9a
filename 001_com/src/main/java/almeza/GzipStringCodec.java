/*
 * Gzip-compresses text and carries the compressed bytes inside a String, and reverses the process.
 * compress encodes the text as UTF-8, gzips it and decodes the bytes as ISO-8859-1, which maps
 * each byte to one char. decompress encodes back with ISO-8859-1 to recover the same bytes before
 * gunzipping. Null or empty input is returned unchanged, and checked exceptions escape unwrapped
 * through sneakyThrow.
 */
package almeza;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipStringCodec {

    public static final GzipStringCodec INSTANCE = new GzipStringCodec();

    public final String compress(String text) {
        try {
            boolean isEmpty;
            if (text != null && text.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            if (isEmpty) {
                return text;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                byte[] bytes = text.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // If writing fails, the error is only logged, and the method still returns
                // whatever compressed bytes reached the buffer.
                outputStream.write(bytes);
            } catch (Exception e) {
                Object[] objArr = new Object[0];
                Intrinsics.checkNotNullParameter(objArr, "args");
                HosLogger.instance.logError("uncompress Exception" + ": " + e);
            } finally {
                // Closing the gzip stream writes its trailer, so this must run before the buffer
                // is read at the return.
                outputStream.close();
                byteArrayOutputStream.close();
            }
            return byteArrayOutputStream.toString("ISO-8859-1");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final String decompress(String compressed) {
        try {
            boolean isEmpty;
            if (compressed != null && compressed.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            if (isEmpty) {
                return compressed;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Charset charsetForName = Charset.forName("ISO-8859-1");
            Intrinsics.checkNotNullExpressionValue(charsetForName, "forName(charsetName)");
            byte[] bytes = compressed.getBytes(charsetForName);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            // The constructor reads the gzip header, so input that is not gzip throws here,
            // outside the inner catch, and leaves the method.
            GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            try {
                // Copies in chunks of up to 256 bytes until read returns -1 at the end of the
                // stream.
                byte[] buffer = new byte[256];
                while (true) {
                    int readCount = gzipInputStream.read(buffer);
                    if (readCount >= 0) {
                        byteArrayOutputStream.write(buffer, 0, readCount);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                Object[] objArr = new Object[0];
                Intrinsics.checkNotNullParameter(objArr, "args");
                // A failure partway through the stream is only logged, and the bytes decoded so
                // far are still returned.
                HosLogger.instance.logError("uncompress Exception" + ": " + e);
            } finally {
                gzipInputStream.close();
                byteArrayInputStream.close();
                byteArrayOutputStream.close();
            }
            // Decodes with the platform default charset, not an explicitly named one.
            return byteArrayOutputStream.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
