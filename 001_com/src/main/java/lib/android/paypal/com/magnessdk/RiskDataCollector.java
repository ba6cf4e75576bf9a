/*
 * Scores a session on the device and reports the score, using a lazily created single instance
 * that init must configure before handleSessionData runs, since both read configStore and
 * envProvider. When "obam" collection is enabled and the primary ABI is in the supported list,
 * init loads the per-feature models in the background. Later session payloads are mapped through
 * WoeBinUtils into a nine-float vector, which is classified on the device. In MAIN thread mode the
 * result is written back into the payload under "ms". In any other mode it is computed and sent
 * through ReportTask on a background task, using snapshots of the payload and token.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.SensorRecord;
import com.ixdario.fido.asmapi.Collector;
import com.ixdario.fido.asmapi.ReportTask;
import com.ixdario.fido.asmapi.WoeBinUtils;
import com.ixdario.fido.asmapi.TfLiteClassifier;
import com.ixdario.fido.asmapi.CollectionController;
import com.ixdario.fido.asmapi.Listener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lib.android.paypal.com.magnessdk.MagnesConstants.Config;
import lib.android.paypal.com.magnessdk.MagnesConstants.DeviceCheck;
import lib.android.paypal.com.magnessdk.MagnesConstants.DeviceInfo;
import lib.android.paypal.com.magnessdk.MagnesConstants.ModelKey;
import lib.android.paypal.com.magnessdk.MagnesConstants.Request;
import lib.android.paypal.com.magnessdk.log.MagnesLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskDataCollector extends CollectorBase {
    /**
     * Set by init, along with controller, envProvider and handler; until then they are null.
     */
    public Collector configStore;
    public Listener2 envProvider;
    public CollectionController controller;
    public Handler handler;
    public String sessionToken = "";
    /**
     * Most recent session payload from handleSessionData; the synchronous path writes into this
     * same object.
     */
    public JSONObject payload;
    /**
     * Models keyed by ConfKey name, the same keys as confKeyMap; assigned from the background task
     * in loadModels.
     */
    public Map<String, SensorRecord> models;
    public static RiskDataCollector instance;
    /**
     * Maps each ConfKey model name to the payload field it scores; its insertion order fixes the
     * slot index in the nine-float model input.
     */
    public LinkedHashMap confKeyMap = new LinkedHashMap();
    /**
     * Atomic because loadModels writes it on a background task while computeAtoData reads it for
     * the metadata.
     */
    public AtomicInteger ccParsingTime = new AtomicInteger(0);
    public ArrayList<String> supportedAbis = new ArrayList<>(Arrays.asList("arm64-v8a", "armeabi-v7a", "x86", "x86_64"));
    public boolean abiSupported = false;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized RiskDataCollector getInstance() {
        if (instance == null) {
            instance = new RiskDataCollector();
        }
        return instance;
    }

    @Override
    public JSONObject getDefaultResult() {
        return null;
    }

    /**
     * Skips loadModels when models are already present, so calling init again does not reload
     * them; re-running initKeyMap only overwrites the same nine keys.
     */
    public void init(Collector configStore, CollectionController controller,
                     Listener2 envProvider, Handler handler) {
        this.handler = handler;
        this.controller = controller;
        this.configStore = configStore;
        this.envProvider = envProvider;
        initKeyMap();
        abiSupported = isAbiSupported();
        if (isCollectionEnabled(
                configStore, envProvider.getEnvironment(),
                CollectorBase.defaultConfig,
                "obam", envProvider.getContext())
                && abiSupported && (models == null || models.isEmpty())) {
            loadModels();
        }
    }

    public final boolean isAbiSupported() {
        // Only the first, most preferred ABI is checked; a device whose first entry is not one of
        // the four listed is treated as unsupported even if it lists a supported ABI later.
        String abi = Build.SUPPORTED_ABIS[0];
        return supportedAbis.contains(abi);
    }

    /**
     * Stores the payload and token even when collection is disabled. If models are not loaded yet,
     * this call only starts loading them and scores nothing, so scoring begins with a later call.
     * Always returns null.
     */
    public JSONObject handleSessionData(JSONObject payload, String sessionToken) {
        this.payload = payload;
        this.sessionToken = sessionToken;
        if (isCollectionEnabled(configStore, envProvider.getEnvironment(), CollectorBase.defaultConfig,
                "obam", envProvider.getContext())
                && abiSupported) {
            if (this.payload != null) {
                if (models == null || models.isEmpty()) {
                    loadModels();
                } else {
                    handleEvent(104, envProvider);
                }
            }
        }
        return null;
    }

    public void handleEvent(int eventType, final Listener2 envProvider) {
        try {
            final Context context = envProvider.getContext();
            // Only event 104 triggers scoring, and only when the controller agrees.
            if (eventType == 104 && controller.shouldCollect(eventType)) {
                attachAtoData(context);
            }
        } catch (Exception e) {
            MagnesLogger.log(getClass(), 3, e);
        }
    }

    // Parses the model configuration in the background and records how long it took
    public final void loadModels() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    models = ModelConfigLoader.load(envProvider.getContext());
                    long parsingTime = System.currentTimeMillis() - startTime;
                    // The elapsed milliseconds are cast to int and later reported as
                    // CCPARSING_TIME.
                    ccParsingTime.set((int) parsingTime);
                } catch (Exception e) {
                    MagnesLogger.log(RiskDataCollector.class, 3, e);
                }
            }
        });
    }

    public final void attachAtoData(@NonNull Context context) {
        try {
            // The thread mode is read from configStore for "obam" on every call, so a config
            // change takes effect on the next session.
            int modelMode = getThreadMode(configStore, "obam");
            if (modelMode == Config.ThreadMode.MAIN.getValue()) {
                // Sync obam model
                JSONObject atomModelData = computeAtoData(context);
                if (atomModelData != null) {
                    JSONArray obamModelArray = new JSONArray();
                    obamModelArray.put(atomModelData);
                    // Adds to the caller's payload object in place.
                    payload.put("ms", obamModelArray);
                }
            } else {
                // Async obam model report
                final JSONObject sessionPayload = payload;
                final String sessionTokenSnapshot = sessionToken;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        JSONObject atomModelData = computeAtoData(context, sessionPayload);
                        if (atomModelData != null) {
                            JSONArray obamModelArray = new JSONArray();
                            obamModelArray.put(atomModelData);
                            postPayload(obamModelArray,
                                    sessionTokenSnapshot
                            );
                        }
                    }
                };
                runAsync(runnable);
            }
        } catch (Exception e) {
        }
    }

    public final JSONObject computeAtoData(Context context) {
        // Scores whatever payload is currently stored in the field.
        return computeAtoData(context, payload);
    }

    private JSONObject computeAtoData(Context context, JSONObject payload) {
        try {
            TfLiteClassifier classifier = new TfLiteClassifier(context);
            Set<String> keys = confKeyMap.keySet();
            int count = 0;
            // Nine slots match the nine entries initKeyMap adds; a tenth key would overflow the
            // array, and the Throwable catch would turn that into a null result.
            float[] atoModelInput = new float[9];
            try {
                JSONObject resultData = new JSONObject();
                JSONObject modelData = new JSONObject();
                JSONObject metaData = new JSONObject();
                List<Double> woeValues;
                // Compute normalization time
                long normalizationTime = System.currentTimeMillis();
                // Slots fill in map order, and a feature with no WOE value keeps its own slot at
                // the 0.0 default.
                for (String featureName : keys) {
                    String keyName = (String) confKeyMap.get(featureName);
                    // Reads the payload field named by the map value and bins it with the model
                    // stored under the map key.
                    woeValues = WoeBinUtils.getWoeValues(models.get(featureName),
                            payload.opt(keyName), 6.0
                    );

                    if (woeValues != null && woeValues.size() > 0) {
                        // Only the first WOE value is used for each feature.
                        atoModelInput[count] = woeValues.get(0).floatValue();
                    }
                    count++;
                }
                normalizationTime = System.currentTimeMillis() - normalizationTime;
                // Compute model run time
                long mrTime = System.currentTimeMillis();
                float[] atoModelClassOutput = classifier.classify(atoModelInput);
                mrTime = System.currentTimeMillis() - mrTime;
                // If the classifier returns nothing, the empty resultData created above is
                // returned rather than null, so the MAIN path would still add a one-element array
                // under "ms".
                if (atoModelClassOutput != null && atoModelClassOutput.length > 0) {
                    // The first class output becomes the score; for example, 0.73f is passed to
                    // buildResult as the string "0.73".
                    float atoModClassZeroResult = atoModelClassOutput[0];
                    // populate ato model meta data
                    metaData.put(ModelKey.CCPARSING_TIME.toString(),
                            (long) ccParsingTime.get());
                    metaData.put(ModelKey.NORMALIZATION_TIME.toString(), normalizationTime);
                    metaData.put(ModelKey.RUN_TIME.toString(), mrTime);
                    // Records the full input vector as text, for example "[0.0, 1.25, ...]", with
                    // zeros for features that had no WOE value.
                    metaData.put(ModelKey.NORMALIZED_DATA.toString(),
                            Arrays.toString(atoModelInput));

                    // add meta data with ato model response
                    modelData.put(ModelKey.META_DATA.toString(), metaData);
                    resultData = buildResult(String.valueOf(
                            atoModClassZeroResult), modelData, "",
                            ModelKey.ATO_MODEL.toString()
                    );
                }
                // A JSONException skips this return and falls through to return null.
                return resultData;
            } catch (JSONException exception) {
            }
        } catch (Throwable t) {
            MagnesLogger.log(getClass(), 3, t);
        }
        return null;
    }

    public final void postPayload(JSONArray obamModelArray, String sessionToken) {
        try {
            // The experiment flag selects the payload builder and is also passed to ReportTask, so
            // both agree on the mode.
            boolean isObamExperimentOn = isExperimentOn("obam");
            JSONObject completePayload = isObamExperimentOn ?
                    buildExperimentPayload(sessionToken, obamModelArray, "ms") :
                    buildPayload(sessionToken, obamModelArray, "ms");

            // Nothing is sent when the builder returns null.
            if (completePayload != null) {
                new ReportTask(Config.Url.PRODUCTION_JSON_URL, completePayload,
                        isObamExperimentOn, envProvider, handler, Request.Type.OBAMMODEL
                ).execute();
            }
        } catch (Exception e) {
            MagnesLogger.log(getClass(), 3, e);
        }
    }

    /**
     * Entries are added in order, so CC_CONF_VERSION is input slot 0 and CC_NW_OPERATOR is slot 8;
     * reordering these calls changes which feature the model sees in each slot.
     */
    public void initKeyMap() {
        confKeyMap.put(ModelKey.ConfKey.CC_CONF_VERSION.toString(),
                DeviceInfo.CONF_VERSION.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_ISROOTED.toString(),
                DeviceCheck.IS_ROOTED.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_LOCALE_COUNTRY.toString(),
                DeviceInfo.LOCALE_COUNTRY.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_ISEMULATOR.toString(),
                DeviceCheck.IS_EMULATOR.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_LOCALE_LANG.toString(),
                DeviceInfo.LOCALE_LANG.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_SMS_ENABLED.toString(),
                DeviceCheck.SMS_ENABLED.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_OS_TYPE.toString(),
                DeviceCheck.OS_TYPE.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_COMP_VERSION.toString(),
                DeviceCheck.COMP_VERSION.toString());
        confKeyMap.put(ModelKey.ConfKey.CC_NW_OPERATOR.toString(),
                DeviceInfo.NETWORK_OPERATOR.toString());
    }
}
