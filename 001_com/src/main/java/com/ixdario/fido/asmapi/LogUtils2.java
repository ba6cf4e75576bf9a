/*
 * Slices a string into consecutive 3900-character pieces. logDebugChunks, logDebugText and
 * logDebugMessage do nothing unless debugEnabled is true, while logChunks always slices.
 */
package com.ixdario.fido.asmapi;

/**
 * 一个log的工具类，按长度分段处理日志
 */
public final class LogUtils2 {
    public static Boolean debugEnabled = Boolean.FALSE;

    public static void logDebugChunks(String data) {
        if (!debugEnabled) {
            return;
        }
        int blockSize = 3900;
        // data must be non-null, since length() is called without a check.
        final int length = data.length();
        // log line
        int blocks = length / blockSize;
        // The loop runs length / 3900 + 1 times. 8000 characters give [0,3900), [3900,7800) and
        // [7800,8000); exactly 7800 characters end with an empty slice, and an empty string gives
        // one empty slice.
        for (int i = 0; i <= blocks; i++) {
            String logBlock = data.substring(blockSize * i, Math.min(length, blockSize * (i + 1)));
        }
    }

    public static void logChunks(String data) {
        int blockSize = 3900;
        final int length = data.length();
        // log line
        int blocks = length / blockSize;
        for (int i = 0; i <= blocks; i++) {
            String logBlock = data.substring(blockSize * i, Math.min(length, blockSize * (i + 1)));
        }
    }

    public static void logDebugText(String message) {
        if (!debugEnabled) {
            return;
        }
        int blockSize = 3900;
        final int length = message.length();
        // log line
        int blocks = length / blockSize;
        for (int i = 0; i <= blocks; i++) {
            String logBlock = message.substring(blockSize * i, Math.min(length, blockSize * (i + 1)));
        }
    }

    public static void logDebugMessage(String message) {
        if (!debugEnabled) {
            return;
        }
        int chunkSize = 3900;
        final int length = message.length();
        // log line
        int chunks = length / chunkSize;
        for (int i = 0; i <= chunks; i++) {
            String logChunk = message.substring(chunkSize * i, Math.min(length, chunkSize * (i + 1)));
        }
    }
}
