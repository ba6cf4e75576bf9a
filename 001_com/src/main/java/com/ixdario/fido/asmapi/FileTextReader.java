/*
 * Reads a text file in a directory as UTF-8 and returns its lines joined with no separators, or
 * null when the file does not exist.
 */
package com.ixdario.fido.asmapi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileTextReader {

    public static String readFile(String path, String name) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(path, name);
            if (!file.exists()) {
                return null;
            }
            String line;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so a file holding "a", a newline and "b" yields "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            // return what has been read so far
        } finally {
            // Close errors are swallowed so the text read so far is still returned.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return sb.toString();
    }

}
