/*
 * Runs health-data queries off the calling thread and returns each one at once as a Task2.
 * querySample and queryRecord delegate to querySamples and queryRecords, which create a TaskImpl,
 * post the matching async method to the TaskExecutors executor and return the task. The async
 * method checks the data type's category, 1 for samples and 2 for records, and gives the service
 * client a callback that completes the task. A failure while posting or inside the async method
 * ends in task.setException, with the elapsed time logged.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.mcs.fitness.health.constants.DataType;
import com.hihonor.mcs.fitness.health.datastore.QueryRequest;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

public class HealthDataStoreClient implements DataStoreClient {
    public static final String TAG = "DataStoreClientImpl";
    public static volatile HealthDataStoreClient INSTANCE;
    public Context context;

    public HealthDataStoreClient(Context context) {
        // With a null context the object is still built, but context stays null and the init line
        // is not logged.
        if (context == null) {
            return;
        }
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
        HealthKitLog.debug(TAG, "DataStoreClientImpl init,vCode=10001034,vName=1.0.1.034");
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * queryRecords
     *
     * @param request 参数
     * @return task
     */
    @Override
    public Task2<ApiResponse<ConfigHolder>> queryRecord(QueryRequest request) {
        return queryRecords(request);
    }

    /**
     * querySamples
     *
     * @param request 参数
     * @return task
     */
    @Override
    public Task2<ApiResponse<TypedValueMap>> querySample(QueryRequest request) {
        return querySamples(request);
    }

    @NonNull
    public final Task2<ApiResponse<TypedValueMap>> querySamples(QueryRequest request) {
        // dataType is -1 for a null request and is used only in log lines; the null request itself
        // is rejected later in querySamplesAsync.
        int dataType = request == null ? -1 : request.getDataType();
        // The start time is taken before posting, so each logged cost includes the time spent
        // waiting in the executor queue.
        long start = SystemClock.elapsedRealtime();
        final TaskImpl<ApiResponse<TypedValueMap>> task = new TaskImpl<>();
        try {
            TaskExecutors.getExecutor().execute(() -> querySamplesAsync(start, dataType, task, request));
        } catch (Exception e) {
            long cost = SystemClock.elapsedRealtime() - start;
            HealthKitLog.debug(TAG, "querySample[" + dataType + "] exception,cost=" + cost);
            task.setException(e);
        }
        return task;
    }

    public final void querySamplesAsync(long start, int dataType, Task2 task, QueryRequest request) {
        QuerySampleCallback querySampleCallback = new QuerySampleCallback(this, start, dataType, task);
        try {
            // A null request, or one whose type is not in category 1, fails with
            // HealthKitException 100002 ILLEGAL_DATA_TYPE through the catch below.
            if (request == null || DataType.getCategory(request.getDataType()) != 1) {
                throw new HealthKitException(100002, "ILLEGAL_DATA_TYPE");
            }
            ((HealthServiceManager.Holder) null).client.queryData(context, request, querySampleCallback);
        } catch (Exception e) {
            long cost = SystemClock.elapsedRealtime() - start;
            HealthKitLog.debug(TAG, "querySample[" + dataType + "] exception,cost=" + cost);
            task.setException(e);
        }
    }

    @NonNull
    public final Task2<ApiResponse<ConfigHolder>> queryRecords(QueryRequest request) {
        int dataType = request == null ? -1 : request.getDataType();
        long start = SystemClock.elapsedRealtime();
        final TaskImpl<ApiResponse<ConfigHolder>> task = new TaskImpl<>();
        try {
            TaskExecutors.getExecutor().execute(() -> queryRecordsAsync(start, dataType, task, request));
        } catch (Exception e) {
            long cost = SystemClock.elapsedRealtime() - start;
            HealthKitLog.debug(TAG, "queryRecord[" + dataType + "] exception,cost=" + cost);
            task.setException(e);
        }
        return task;
    }

    public final void queryRecordsAsync(long start, int dataType, Task2 task, QueryRequest request) {
        QueryRecordCallback queryRecordCallback = new QueryRecordCallback(this, start, dataType, task);
        try {
            // Same check as querySamplesAsync, but requires category 2.
            if (request == null || DataType.getCategory(request.getDataType()) != 2) {
                throw new HealthKitException(100002, "ILLEGAL_DATA_TYPE");
            }
            ((HealthServiceManager.Holder) null).client.queryData(context, request, queryRecordCallback);
        } catch (Exception e) {
            long cost = SystemClock.elapsedRealtime() - start;
            HealthKitLog.debug(TAG, "queryRecord[" + dataType + "] exception,cost=" + cost);
            task.setException(e);
        }
    }
}
