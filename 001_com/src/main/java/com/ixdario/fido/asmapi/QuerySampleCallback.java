/*
 * Completes the Task2 of one sample query when the service client answers, logging the data type
 * and the time since the query was posted.
 */
package com.ixdario.fido.asmapi;

import android.os.SystemClock;

import com.hihonor.mcs.fitness.health.exception.HealthKitException;

public class QuerySampleCallback implements ApiCallback<TypedValueMap> {
  public final long startTime;
  public final int dataType;
  public final Task2 resultTask;

  /**
   * QuerySampleCallback
   *
   * @param startTime1     startTime1
   * @param dataType1      dataType1
   * @param resultTask1 task
   */
  public QuerySampleCallback(HealthDataStoreClient healthDataStoreClient, long startTime1, int dataType1, Task2 resultTask1) {
    this.startTime = startTime1;
    this.dataType = dataType1;
    this.resultTask = resultTask1;
  }

  @Override
  public void onSuccess(int resultCode, ApiResponse<TypedValueMap> dataList) {
    long cost = SystemClock.elapsedRealtime() - startTime;
    HealthKitLog.debug(HealthDataStoreClient.getTag(),
        "querySample[" + dataType + "] success,cost=" + cost);
    // Unlike the record callback, this passes true for any response, null included, with no paging
    // check.
    resultTask.setResult(dataList, true);
  }

  @Override
  public void onFail(int resultCode, String errorDesc) {
    long cost = SystemClock.elapsedRealtime() - startTime;
    HealthKitLog.debug(HealthDataStoreClient.getTag(),
        "querySample[" + dataType + "] fail,cost=" + cost);
    // A failure becomes a HealthKitException carrying the service's result code and description.
    resultTask.setException(new HealthKitException(resultCode, errorDesc));
  }

}
