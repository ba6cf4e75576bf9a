package com.hihonor.cloudservice.support.logs.applog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app log file: entries go to applog.0.log, which moves up at its size, keeping at most the given files. */
public class LogWriteTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void shutdown() {
        LogWrite.shutdown();
    }

    @Test
    public void rotatesAtTheSizePerFileAndKeepsTheNewestFiles() throws Exception {
        File dir = new File(folder.getRoot(), "feedbacklogs");
        LogWrite.init(100, dir.getPath(), 2, true);
        for (int i = 0; i < 3; i++) {
            // each entry is longer than 100 bytes, so each one fills a file
            LogWrite.wtf("I", "Tag", "entry " + i + " " + new String(new char[100]).replace('\0', 'x'), null);
        }
        LogWrite.wtf("I", "Tag", "last", null);
        LogWrite.shutdown();

        String newest = new String(Files.readAllBytes(new File(dir, "applog.0.log").toPath()), StandardCharsets.UTF_8);
        String older = new String(Files.readAllBytes(new File(dir, "applog.1.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(newest.contains("I/Tag: last"));
        assertTrue(older.contains("entry 2"));
        assertFalse(new File(dir, "applog.2.log").exists());
    }
}
