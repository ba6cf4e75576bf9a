/*
 * Collects log and attachment files, zips them and splits the zip into upload slices, all inside
 * one work folder under the given cache folder. The calls go in order: archiveLog and
 * archiveAttach fill two flat file lists, zip() writes the archive from them, slice() cuts it into
 * part files with their digests, and clearCacheLogArchive() removes the folder's files afterwards.
 * The builder methods return this, so a chain keeps going after a failed step.
 */
package com.hihonor.android.support.logservice.utils;

import android.util.Log;

import com.hihonor.android.support.logservice.bean.CreateFileRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds the archive of a log upload in a cache folder: the log files (a folder counts with all
 * its files) and the attached files go into one zip (logs under "log/", attachments under "attach/"), which is cut into slices of at
 * most 5 MB for the upload. A step that fails leaves the chain with no archive, and slice() then
 * answers null.
 */
public class LogCollector {
    private static final String TAG = "LogCollector";

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes per slice, so a 12,582,912-byte archive gives slices of
     * 5,242,880, 5,242,880 and 2,097,152 bytes.
     */
    private static final long PATCH_SIZE = 5L * 1024 * 1024;

    private static final int BUFFER_SIZE = 8192;

    /**
     * The folder is named after fileName, so two collectors built with the same name write into,
     * and clear, the same folder.
     */
    private final File workDir;

    private final String fileName;

    /**
     * Plain files in the order they were added, with folders already flattened; the same file
     * added twice is zipped twice.
     */
    private final List<File> logs = new ArrayList<>();

    private final List<File> attachments = new ArrayList<>();

    /**
     * Set by zip() only when the whole archive was written; null means slice() and getFileSize()
     * have nothing to work on.
     */
    private File zipFile;

    private int patchNum;

    public LogCollector(File cacheDir, String fileName) {
        this.workDir = new File(cacheDir, "support_log_" + fileName);
        this.fileName = fileName;
    }

    public LogCollector archiveLog(List<File> logFiles) {
        addExisting(logFiles, logs);
        return this;
    }

    public LogCollector archiveAttach(List<File> attachedFiles) {
        addExisting(attachedFiles, attachments);
        return this;
    }

    /**
     * Walks folders depth-first and keeps only regular files. A path that does not exist is
     * neither a folder nor a file and is skipped, and a folder whose listing fails (listFiles
     * returns null) adds nothing.
     */
    private static void addExisting(List<File> files, List<File> into) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    addExisting(Arrays.asList(children), into);
                }
            } else if (file.isFile()) {
                into.add(file);
            }
        }
    }

    public LogCollector zip() {
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            Log.e(TAG, "cannot create the archive folder");
            return this;
        }
        File target = new File(workDir, fileName + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            Set<String> used = new HashSet<>();
            for (File file : logs) {
                putEntry(out, uniqueName(used, "log/", file.getName()), file);
            }
            for (File file : attachments) {
                putEntry(out, uniqueName(used, "attach/", file.getName()), file);
            }
            // Assigned inside the try because closing the stream still writes the zip's central
            // directory; if that close throws, the catch clears zipFile again.
            zipFile = target;
        } catch (IOException e) {
            Log.e(TAG, "zip fail: " + e.getMessage());
            zipFile = null;
        }
        return this;
    }

    /**
     * Set.add returns false on a name already taken, so the loop tries numbered prefixes: a second
     * log a.txt becomes log/1_a.txt and a third becomes log/2_a.txt. The dir prefix keeps a log
     * and an attachment of the same name from clashing.
     */
    private static String uniqueName(Set<String> used, String dir, String name) {
        String candidate = dir + name;
        for (int i = 1; !used.add(candidate); i++) {
            candidate = dir + i + "_" + name;
        }
        return candidate;
    }

    private static void putEntry(ZipOutputStream out, String name, File file) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out, Long.MAX_VALUE);
        }
        out.closeEntry();
    }

    /**
     * Copies until limit bytes or the end of the stream and returns the count. The int cast is
     * safe because the min never exceeds the buffer length. putEntry passes Long.MAX_VALUE to copy
     * a whole file, and slice() passes PATCH_SIZE.
     */
    private static long copy(InputStream in, OutputStream out, long limit) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long copied = 0;
        while (copied < limit) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, limit - copied));
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }

    /**
     * The slices with their size and digests, or null when there is no archive or a slice cannot
     * be written.
     */
    public List<CreateFileRequest.PatchUploadInfo> slice() {
        if (zipFile == null) {
            return null;
        }
        List<CreateFileRequest.PatchUploadInfo> slices = new ArrayList<>();
        try (InputStream in = new FileInputStream(zipFile)) {
            int index = 0;
            long remaining = zipFile.length();
            // The do-while writes at least one part, so a zero-length archive still gives one
            // slice of size 0.
            do {
                File part = new File(workDir, fileName + ".part" + index);
                long size;
                try (OutputStream out = new FileOutputStream(part)) {
                    size = copy(in, out, PATCH_SIZE);
                }
                slices.add(new CreateFileRequest.PatchUploadInfo().setFilePath(part.getAbsolutePath())
                        .setFileSize(size).setFileMd5(digest(part, "MD5")).setFileSha256(digest(part, "SHA-256")));
                remaining -= size;
                index++;
            } while (remaining > 0);
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, "slice fail: " + e.getMessage());
            return null;
        }
        patchNum = slices.size();
        return slices;
    }

    /**
     * Reads the file in buffer-sized chunks and returns the digest as lowercase hex, two
     * characters per byte: 32 characters for MD5 and 64 for SHA-256.
     */
    private static String digest(File file, String algorithm) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    /**
     * Size of the zip archive in bytes, 0 before zip().
     */
    public long getFileSize() {
        return zipFile == null ? 0L : zipFile.length();
    }

    public int getPatchPolicyNum() {
        return patchNum;
    }

    public long getPatchPolicySize() {
        return PATCH_SIZE;
    }

    /**
     * Deletes only the folder's direct files (the zip and its parts, since source files are never
     * copied here), then the folder itself. Clearing zipFile makes a later slice() return null and
     * getFileSize() return 0.
     */
    public void clearCacheLogArchive() {
        File[] files = workDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Log.e(TAG, "cannot delete " + file.getName());
                }
            }
        }
        if (workDir.exists() && !workDir.delete()) {
            Log.e(TAG, "cannot delete the archive folder");
        }
        zipFile = null;
    }
}
