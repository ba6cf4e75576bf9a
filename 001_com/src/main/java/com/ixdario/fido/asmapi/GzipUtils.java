/*
 * Compresses and decompresses whole byte arrays with the JDK GZIP streams, copying through a
 * 4096-byte buffer and returning the result as a new array.
 */
package com.ixdario.fido.asmapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip 压缩与解压工具
 *
 */
public class GzipUtils {

    /**
     * Gzip压缩数据
     * @param bytes 待压缩的数据
     *
     * @return 压缩后的数据
     */
    public static byte[] compress(byte[] bytes) throws IOException {
        byte[] indata = bytes;
        byte[] outdata = null;
        ByteArrayInputStream bin = null;
        ByteArrayOutputStream bout = null;
        GZIPOutputStream zip = null;
        try {
            bin = new ByteArrayInputStream(indata);
            bout = new ByteArrayOutputStream();
            zip = new GZIPOutputStream(bout);

            byte[] buffer = new byte[4096];
            int len;
            while ((len = bin.read(buffer)) != -1) {
                zip.write(buffer, 0, len);
            }
            zip.flush();
            // finish writes the remaining deflated data and the GZIP trailer into bout without
            // closing it, so toByteArray on the next line sees the complete stream; reading bout
            // before finish would give truncated output.
            zip.finish();
            outdata = bout.toByteArray();
        } finally {
            // Each close has its own try, so an exception from one close does not skip the others
            // or replace the returned array or a pending exception.
            try {
                bin.close();
            } catch (Exception ignored) {
            }
            try {
                bout.close();
            } catch (Exception ignored) {
            }
            try {
                zip.close();
            } catch (Exception ignored) {
            }
        }
        return outdata;
    }

    /**
     * 解压GZip
     * @param bytes 待解压的数据
     *
     * @return 解压后的数据
     */
    public static byte[] decompress(byte[] bytes) throws IOException {
        byte[] outdata = null;
        ByteArrayInputStream bin = null;
        ByteArrayOutputStream bout = null;
        GZIPInputStream zip = null;
        try {
            bin = new ByteArrayInputStream(bytes);
            // The GZIPInputStream constructor reads the header at once, so input that is not GZIP
            // data fails here with an IOException before any output is produced.
            zip = new GZIPInputStream(bin);
            byte[] buffer = new byte[4096];
            bout = new ByteArrayOutputStream();
            int len = 0;
            // The loop reads until -1, so the whole decompressed stream is collected; a corrupt or
            // truncated body surfaces as an IOException from read.
            while ((len = zip.read(buffer, 0, buffer.length)) != -1) {
                bout.write(buffer, 0, len);
            }
            bout.flush();
            outdata = bout.toByteArray();
        } finally {
            try {
                bout.close();
            } catch (Exception ignored) {
            }
            try {
                zip.close();
            } catch (Exception ignored) {
            }
            try {
                bin.close();
            } catch (Exception ignored) {
            }
        }
        return outdata;
    }

}
