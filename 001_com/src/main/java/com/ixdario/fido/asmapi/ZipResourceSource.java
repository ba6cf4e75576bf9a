/*
 * Serves the entries of a ZIP archive as byte arrays. The archive is opened once in the
 * constructor, readEntry finds an entry by name and reads it fully into memory, and close closes
 * the superclass and then the archive. readEntry throws after close, because the ZipFile is closed
 * by then.
 */
package com.ixdario.fido.asmapi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *
 * 从ZIP文件读取条目
 */
public class ZipResourceSource extends ResourceSource {

    /**
     * zip文件
     */
    public final ZipFile zipFile;

    /**
     * 构造方法
     * @param filePath filePath
     * @throws IOException IOException
     */
    public ZipResourceSource(String filePath) throws IOException {
        this(new File(filePath));
    }

    /**
     * 构造方法
     * @param file 文件
     * @throws IOException IOException
     */
    public ZipResourceSource(File file) throws IOException {
        // Opening throws IOException for a missing or unreadable file, so no instance exists
        // without an open archive.
        zipFile = new ZipFile(file);
    }

    @Override
    public byte[] readEntry(String entryName) throws IOException {
        ZipEntry entry = zipFile.getEntry(entryName);

        if (entry == null) {
            // Callers must check for null, since an unknown name is not reported as an exception.
            return null; // 条目不存在
        }

        // The whole entry is held in memory, so each call costs the entry's full uncompressed
        // size.
        return readAllBytes(zipFile.getInputStream(entry));
    }

    @Override
    public void close() throws IOException {
        super.close();
        zipFile.close();
    }

    /**
     * @param inputStream inputStream
     * @return 读取的全部字节
     * @throws IOException IOException
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // try-with-resources also closes the stream it is given, so the caller hands that stream
        // over and must not reuse it.
        try (ByteArrayOutputStream os = new ByteArrayOutputStream(); InputStream in = inputStream) {
            byte[] buffer = new byte[8192];

            // read returns -1 at the end of the stream, and each pass copies only the i bytes
            // actually read. For example, a 10000-byte entry may arrive as reads of 8192 and 1808
            // bytes.
            for (int i; (i = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, i);
            }

            return os.toByteArray();
        }
    }
}
