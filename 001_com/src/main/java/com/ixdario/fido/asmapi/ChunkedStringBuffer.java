/*
 * Collects strings as a queue of chunks with a running length, and copies them through a
 * caller-supplied char array into two writers at once. append adds to a ConcurrentLinkedQueue and
 * an AtomicInteger in separate steps. writeChunks walks the queue and fills the array, handing it
 * to both writers each time it fills. It then writes the partly filled tail and flushes both
 * writers. Writer failures are collected so that the first one is thrown only after every write
 * and flush has been tried.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ChunkedStringBuffer implements Iterable<String> {
    public ConcurrentLinkedQueue<String> chunks          = null;
    public AtomicInteger                 totalLength     = null;
    public ChunkedStringBuffer() {
        chunks = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }
    public int length() {
        return totalLength.get();
    }
    /**
     * Returns the new total length; a null chunk throws before anything is queued.
     */
    public int append(String chunk) {
        int chunkLength = chunk.length();
        chunks.add(chunk);
        return totalLength.addAndGet(chunkLength);
    }
    public void writeChunks(Writer[] writers, char bufs[]) throws IOException {
        // Does nothing unless both arrays are present, the buffer is non-empty and at least two
        // writer slots exist. Slots beyond the second are ignored, and a null slot is skipped at
        // each write.
        if (writers == null || bufs == null || bufs.length == 0 || writers.length < 2) {
            return;
        }
        Writer writer1 = writers[0];
        Writer writer2 = writers[1];
        int remainingBufLength = bufs.length;
        int currentPosition = 0;
        IOException failure = null;
        for (Iterator<String> i = iterator(); i.hasNext();) {
            String chunk = i.next();
            int chunkLength = chunk.length();
            int chunkPosition = 0;
            while (chunkLength > 0) {
                // Copies as much of the chunk as fits in the free space. For example, a 4-char
                // buffer holding 3 chars takes 1 char of a 5-char chunk and is written out, then
                // the remaining 4 chars fill it and it is written again.
                int length = (remainingBufLength > chunkLength ? chunkLength : remainingBufLength);
                chunk.getChars(chunkPosition, chunkPosition + length, bufs, currentPosition);
                remainingBufLength -= length;
                currentPosition += length;
                chunkPosition += length;
                chunkLength -= length;
                if (remainingBufLength == 0) {
                    // write out the full buffer
                    try {
                        // Each writer's exceptions are caught separately and the first is rethrown at
                        // the end, so one failing writer stops neither the other writer nor the loop.
                        if (writer1 != null) {
                            writer1.write(bufs, 0, bufs.length);
                        }
                    } catch (Exception e) {
                        failure = keepFirst(failure, e);
                    }
                    try {
                        if (writer2 != null) {
                            writer2.write(bufs, 0, bufs.length);
                        }
                    } catch (Exception e) {
                        failure = keepFirst(failure, e);
                    }
                    // The same array is reused from index 0 for the next copy.
                    currentPosition = 0;
                    remainingBufLength = bufs.length;
                }
            }
        }
        // Only the filled prefix is written, so chars left over from the previous full buffer are
        // not sent.
        if (currentPosition > 0) {
            // write out the remaining bits
            try {
                if (writer1 != null) {
                    writer1.write(bufs, 0, currentPosition);
                }
            } catch (Exception e) {
                failure = keepFirst(failure, e);
            }
            try {
                if (writer2 != null) {
                    writer2.write(bufs, 0, currentPosition);
                }
            } catch (Exception e) {
                failure = keepFirst(failure, e);
            }
        }
        // Both writers are flushed even if earlier writes failed.
        try {
            if (writer1 != null) {
                writer1.flush();
            }
        } catch (Exception e) {
            failure = keepFirst(failure, e);
        }
        try {
            if (writer2 != null) {
                writer2.flush();
            }
        } catch (Exception e) {
            failure = keepFirst(failure, e);
        }
        if (failure != null) {
            throw failure;
        }
    }
    /**
     * Keeps the earliest failure and wraps any non-IOException, so the method only ever throws
     * IOException.
     */
    private static IOException keepFirst(IOException first, Exception e) {
        if (first != null) {
            return first;
        }
        return (e instanceof IOException) ? (IOException) e : new IOException(e);
    }
    public void clear() {
        chunks.clear();
        totalLength.set(0);
    }
    @Override
    public Iterator<String> iterator() {
        return chunks.iterator();
    }
}
