package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.io.IOException;

/**
 * The core SDK init that KitAssistantCoreService runs once the init job starts: moves the data of
 * the older version to the plug-in's names, then starts the periodic cache refresh.
 */
public final class CoreSdkInitTask implements Runnable {
    private final Context context;

    public CoreSdkInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        OldDataMigrationHelper migrationHelper = new OldDataMigrationHelper();
        try {
            migrationHelper.migrateSharePreferenceFile();
            migrationHelper.migratePropertiesFile();
            migrationHelper.dealSpAndPropertiesTempFile();
            migrationHelper.migrateHiAnalyticsFiles();
        } catch (IOException e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "CoreSdkInitTask--->migrate old data error: " + e);
        }
        KitAssistantUtils.startPeriodicWork(context);
    }
}
