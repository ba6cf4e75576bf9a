/*
 * Moves files from older paths under data/data/com.example.account into
 * com.example.mms.permissionservice locations, copying through temp files so a half-done copy
 * never takes the final name. migrateSharePreferenceFile and migratePropertiesFile each copy one
 * file to a temp name and record success in spMigrated or propertiesMigrated. The properties step
 * also sets propertiesMissing when there is no old properties file. dealSpAndPropertiesTempFile
 * must run after both: it reads the flags and either renames the temps into place and deletes the
 * originals, or removes the temps and any partial result. migrateHiAnalyticsFiles stands apart and
 * copies straight to final names.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.io.File;
import java.io.IOException;

public class OldDataMigrationHelper {

    /**
     * All three flags start false and only the migrate methods set them. An instance that skips
     * those methods therefore takes the delete-temp-files branch of dealSpAndPropertiesTempFile.
     */
    public boolean spMigrated = false;
    public boolean propertiesMigrated = false;
    /**
     * true only when the old properties file was absent, which lets the preferences file be
     * finalized on its own.
     */
    public boolean propertiesMissing = false;

    /**
     * Has three outcomes. If both copies were verified, both temps are renamed to their final
     * names, and the originals are deleted only if both renames succeed; otherwise the temps and
     * both final files are removed, so neither file is left half moved. If the preferences copy
     * was verified and there was no properties file, the same happens for the preferences file
     * alone. Any other mix, including both flags false when nothing was copied, deletes the temps
     * and keeps the originals.
     */
    public final void dealSpAndPropertiesTempFile() {
        if (spMigrated && propertiesMigrated) {
            File spTempFile = new File("data/data/com.example.account/shared_prefs", "temp_com.example.mms.permissionservice_kit.assistant.service.sp.xml");
            boolean isTempSpRenameSuccess = spTempFile.renameTo(new File("data/data/com.example.account/shared_prefs", "com.example.mms.permissionservice_kit.assistant.service.sp.xml"));
            File propertiesTempFile = new File(Strings.newBuilder("data/data/com.example.account").append(File.separator)
                    .append("files/plugins_v3_data/com.example.mms.permissionservice/files/").append("temp_")
                    .append("KitAssistantServiceCache.properties").toString());
            boolean isTempPropertiesRenameSuccess = propertiesTempFile.renameTo(new File("data/data/com.example.account" + File.separator
                    + "files/plugins_v3_data/com.example.mms.permissionservice/files/KitAssistantServiceCache.properties"));
            LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile isTempSpRenameSuccess: " + isTempSpRenameSuccess + "   isTempPropertiesRenameSuccess:" + isTempPropertiesRenameSuccess);
            if (isTempSpRenameSuccess && isTempPropertiesRenameSuccess) {
                KitAssistantUtils.deleteRecursively(new File("data/data/com.example.account/shared_prefs", "kit.assistant.service.sp.xml"));
                KitAssistantUtils.deleteRecursively(new File("data/data/com.example.account", "files/KitAssistantServiceCache.properties"));
                LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile all temp file rename success!");
                return;
            }
            deleteTempFiles();
            // After a failed rename the final files are deleted, so one renamed file is not left
            // beside one that was not renamed.
            KitAssistantUtils.deleteRecursively(new File("data/data/com.example.account/shared_prefs", "com.example.mms.permissionservice_kit.assistant.service.sp.xml"));
            KitAssistantUtils.deleteRecursively(new File("data/data/com.example.account" + File.separator
                    + "files/plugins_v3_data/com.example.mms.permissionservice/files/KitAssistantServiceCache.properties"));
            LogUtil.error("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile someone temp file rename failed!");
        } else if (!spMigrated || !propertiesMissing) {
            LogUtil.error("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile someone temp file copy failed.Delete temp file");
            deleteTempFiles();
        } else {
            File spTempFile = new File("data/data/com.example.account/shared_prefs", "temp_com.example.mms.permissionservice_kit.assistant.service.sp.xml");
            boolean isTempSpRenameSuccess = spTempFile.renameTo(new File("data/data/com.example.account/shared_prefs", "com.example.mms.permissionservice_kit.assistant.service.sp.xml"));
            LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile Not have properties scene. isTempSpRenameSuccess: " + isTempSpRenameSuccess);
            if (isTempSpRenameSuccess) {
                KitAssistantUtils.deleteRecursively(new File("data/data/com.example.account/shared_prefs", "kit.assistant.service.sp.xml"));
                LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile Not have properties scene. sp temp file rename success!");
                return;
            }
            deleteTempFiles();
            KitAssistantUtils.deleteRecursively(new File("data/data/com.example.account/shared_prefs", "com.example.mms.permissionservice_kit.assistant.service.sp.xml"));
            LogUtil.error("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- dealSpAndPropertiesTempFile Not have properties scene.sp temp file rename failed!");
        }
    }

    /**
     * Copies each file in the old shared_prefs directory whose name starts with hianalytics_ to
     * the same name prefixed with com.example.mms.permissionservice_. For example,
     * hianalytics_x.xml becomes com.example.mms.permissionservice_hianalytics_x.xml. Files whose
     * target already exists are skipped. There is no temp file or length check, only a logged
     * result. A missing or unlistable directory copies nothing.
     */
    public final void migrateHiAnalyticsFiles() throws IOException {
        File sharePreferencesDir = new File("data/data/com.example.account/shared_prefs");
        if (sharePreferencesDir.isDirectory()) {
            File[] files = sharePreferencesDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null && file.exists()) {
                        String fileName = file.getName();
                        if (!TextUtils.isEmpty(fileName) && fileName.startsWith("hianalytics_")) {
                            File newFile = new File("data/data/com.example.account/shared_prefs", Strings.concat("com.example.mms.permissionservice_", fileName));
                            if (!newFile.exists()) {
                                boolean mIsCopySuccess = KitAssistantUtils.copyFile(file.getCanonicalPath(), newFile.getCanonicalPath());
                                LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- migrateHiAnalyticsFile isCopySuccess = " + mIsCopySuccess);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the old properties file to a temp file in the plugin directory, but only when the old
     * file exists and no final file does. propertiesMigrated ends true only if the copy succeeds
     * and the temp then has the original's length, for example 512 and 512 bytes. With no old
     * file, propertiesMissing is set instead. When a final file already exists, neither flag
     * changes.
     */
    public final void migratePropertiesFile() throws IOException {
        File oldFile = new File("data/data/com.example.account", "files/KitAssistantServiceCache.properties");
        File newDir = new File("data/data/com.example.account", "files/plugins_v3_data/com.example.mms.permissionservice/files/");
        // mkdirs returns false when the directory already exists, so false is only logged and does
        // not stop the copy.
        boolean mkSuccess = newDir.mkdirs();
        LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- migratePropertiesFile mkSuccess = " + mkSuccess);
        File tempFile = new File(newDir, "temp_KitAssistantServiceCache.properties");
        File newFile = new File(newDir, "KitAssistantServiceCache.properties");

        if (oldFile.exists() && !newFile.exists()) {
            propertiesMigrated = KitAssistantUtils.copyFile(oldFile.getCanonicalPath(), tempFile.getCanonicalPath());
            LogUtil.info("KitAssistantService_7.0.3.300", Strings.newBuilder("OldDataMigrationHelper -- migratePropertiesFile copy to temp file result: ").append(propertiesMigrated).toString());
            if (!propertiesMigrated) {
                return;
            }
            // These File objects name the same paths as oldFile and tempFile, rebuilt for the
            // existence and size check.
            File oldFileTemp = new File("data/data/com.example.account", "files/KitAssistantServiceCache.properties");
            File tempC = new File(Strings.newBuilder("data/data/com.example.account").append(File.separator)
                    .append("files/plugins_v3_data/com.example.mms.permissionservice/files/").append("temp_")
                    .append("KitAssistantServiceCache.properties").toString());
            if (oldFileTemp.exists() && tempC.exists()) {
                propertiesMigrated = oldFileTemp.length() == tempC.length();
                LogUtil.info("KitAssistantService_7.0.3.300", Strings.newBuilder("OldDataMigrationHelper -- migratePropertiesFile oldFile.length() == tempFile.length(): ").append(propertiesMigrated).toString());
                return;
            } else {
                propertiesMigrated = false;
                LogUtil.error("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- mIsTempKitPropertiesCopySuccess oldFile or tempFile not exist");
                return;
            }
        } else if (!oldFile.exists()) {
            propertiesMissing = true;
            LogUtil.info("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- migratePropertiesFile mIsCurrentVersionPropertiesNotExit is true");
        }
    }

    /**
     * Same copy-and-verify step for the old preferences XML. shareFile is the source, the file
     * called oldFile is the temp destination, and newFile is the final name. spMigrated ends true
     * only after a successful copy with equal lengths; contents are not compared. A missing source
     * or an existing final file leaves spMigrated false, and there is no missing flag here.
     */
    public final void migrateSharePreferenceFile() throws IOException {
        File shareFile = new File("data/data/com.example.account/shared_prefs", "kit.assistant.service.sp.xml");
        File oldFile = new File("data/data/com.example.account/shared_prefs", "temp_com.example.mms.permissionservice_kit.assistant.service.sp.xml");
        File newFile = new File("data/data/com.example.account/shared_prefs", "com.example.mms.permissionservice_kit.assistant.service.sp.xml");
        if (shareFile.exists() && !newFile.exists()) {
            spMigrated = KitAssistantUtils.copyFile(shareFile.getCanonicalPath(), oldFile.getCanonicalPath());
            LogUtil.info("KitAssistantService_7.0.3.300", Strings.newBuilder("OldDataMigrationHelper -- migrateSharePreferenceFile copy to temp file result: ").append(spMigrated).toString());
            if (spMigrated) {
                File shareFileTemp = new File("data/data/com.example.account/shared_prefs", "kit.assistant.service.sp.xml");
                File oldFileTemp = new File("data/data/com.example.account/shared_prefs", "temp_com.example.mms.permissionservice_kit.assistant.service.sp.xml");
                if (shareFileTemp.exists() && oldFileTemp.exists()) {
                    spMigrated = shareFileTemp.length() == oldFileTemp.length();
                    LogUtil.info("KitAssistantService_7.0.3.300", Strings.newBuilder("OldDataMigrationHelper -- migrateSharePreferenceFile oldFile.length() == tempFile.length(): ").append(spMigrated).toString());
                    return;
                } else {
                    spMigrated = false;
                    LogUtil.error("KitAssistantService_7.0.3.300", "OldDataMigrationHelper -- migrateSharePreferenceFile oldFile or tempFile not exist");
                    return;
                }
            }
        }
    }

    /**
     * Removes both temp copies; every failure path of dealSpAndPropertiesTempFile calls it.
     */
    public final void deleteTempFiles() {
        File spTempFile = new File("data/data/com.example.account/shared_prefs", "temp_com.example.mms.permissionservice_kit.assistant.service.sp.xml");
        File propertiesTempFile = new File(Strings.newBuilder("data/data/com.example.account").append(File.separator)
                .append("files/plugins_v3_data/com.example.mms.permissionservice/files/").append("temp_")
                .append("KitAssistantServiceCache.properties").toString());
        KitAssistantUtils.deleteRecursively(spTempFile);
        KitAssistantUtils.deleteRecursively(propertiesTempFile);
    }
}
