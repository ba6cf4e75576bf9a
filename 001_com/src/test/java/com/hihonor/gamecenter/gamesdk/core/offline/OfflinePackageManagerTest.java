/*
 * Builds zip files in the app's files folder and feeds them to the OfflinePackageManager
 * singleton, which unpacks them into game_sdk_html under a top-level folder named by the version
 * number. setUp must hand AppContextProvider the application before the manager is used. htmlDir
 * is the same folder the assertions expect the manager to write into.
 */
package com.hihonor.gamecenter.gamesdk.core.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The H5 offline packages: a downloaded zip is unpacked into the version folders, and init keeps the newest. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePackageManagerTest {
    private Application app;
    private File htmlDir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextProvider.INSTANCE.setAppContext(app);
        htmlDir = app.getDir("game_sdk_html", Context.MODE_PRIVATE);
    }

    @Test
    public void installUnpacksThePackageAndInitKeepsTheNewestVersion() throws Exception {
        OfflinePackageManager manager = OfflinePackageManager.INSTANCE;
        File older = zip("old.zip", "3/h5.example/index.html", "old");
        File newer = zip("new.zip", "7/h5.example/index.html", "<html>new</html>");
        // Both versions are installed before init runs, so the folders for version 3 and version 7
        // exist side by side.
        manager.installOfflinePackageFile(older.getPath());
        manager.installOfflinePackageFile(newer.getPath());

        File page = new File(htmlDir, "7/h5.example/index.html");
        assertEquals("<html>new</html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        assertFalse("the downloaded zip is deleted once unpacked", newer.exists());

        manager.init();
        // The removal of folder 3 is awaited by polling up to 100 times at 20 ms, about two
        // seconds, so init's cleanup may finish after init returns.
        for (int i = 0; i < 100 && new File(htmlDir, "3").exists(); i++) {
            Thread.sleep(20);
        }
        assertEquals(7, manager.getVersion());
        assertFalse(new File(htmlDir, "3").exists());
        assertTrue(page.exists());
    }

    @Test
    public void entriesThatLeaveThePackageFolderAreSkipped() throws Exception {
        // The entry name begins with ../, which would resolve to the folder above game_sdk_html,
        // and the assertion checks that no file appears there.
        File zip = zip("evil.zip", "../outside.txt", "x");
        OfflinePackageManager.INSTANCE.installOfflinePackageFile(zip.getPath());
        assertFalse(new File(htmlDir.getParentFile(), "outside.txt").exists());
    }

    /**
     * Writes a zip with a single entry whose path starts with the version folder, the layout the
     * install step unpacks.
     */
    private File zip(String name, String entry, String content) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return file;
    }
}
