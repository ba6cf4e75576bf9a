/*
 * Compresses the UTF-8 bytes of a string into one complete gzip stream held in memory.
 */
package com.hihonor.mms.datacollector.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩工具类
 */
public class GzipUtil {
    /**
     * 压缩字符串的UTF-8字节
     *
     * @param content 待压缩字符串
     * @return gzip字节
     * @throws IOException 压缩失败
     */
    public static byte[] compress(String content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // The bytes are taken only after the gzip stream is closed, because closing finishes the
        // compression and writes the trailer.
        return out.toByteArray();
    }
}
