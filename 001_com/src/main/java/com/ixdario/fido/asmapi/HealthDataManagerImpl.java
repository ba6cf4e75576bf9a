/*
 * Forwards a health-data query to the shared DataManagerProxy and turns its checked failures into
 * HealthKitException. The query runs only when a callback is given; otherwise the call does
 * nothing.
 */
package com.ixdario.fido.asmapi;

import android.os.RemoteException;

import com.hihonor.mcs.fitness.health.datastore.QueryRequest;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;
import com.hihonor.mcs.fitness.health.internal.exception.IllegalDataException;
import com.hihonor.mcs.fitness.health.internal.exception.IllegalOperationException;

import org.json.JSONException;

public class HealthDataManagerImpl implements HealthDataManager {
    public static final String LOG_TAG;

    static {
        LOG_TAG = "DataManagerImpl";
    }

    @Override
    public void query(QueryRequest queryRequest, ApiCallback apiCallback) {
        if (apiCallback != null) {
            try {
                DataManagerProxy.INSTANCE.queryData(queryRequest, apiCallback);
            } catch (JSONException e) {
                HealthKitLog.error(LOG_TAG, "DATA_PARSE_FAILED");
                // A JSON parse failure maps to the fixed code 100001 and the message
                // DATA_PARSE_FAILED.
                throw new HealthKitException(100001, "DATA_PARSE_FAILED");
            } catch (IllegalOperationException e) {
                HealthKitLog.error(LOG_TAG, e.getMessage());
                // Operation and data errors keep their own code and message when rethrown.
                throw new HealthKitException(e.a(), e.getMessage());
            } catch (IllegalDataException e) {
                HealthKitLog.error(LOG_TAG, e.getMessage());
                throw new HealthKitException(e.a(), e.getMessage());
            } catch (RemoteException e) {
                // A remote call failure maps to 100013 and, unlike the other cases, is not logged.
                throw new HealthKitException(100013, "REMOTE_SERVICE_FAILED");
            }
        }
    }
}
