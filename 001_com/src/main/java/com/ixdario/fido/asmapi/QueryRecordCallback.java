/*
 * Completes the Task2 of one record query when the service client answers, logging the data type
 * and the time since startTime.
 */
package com.ixdario.fido.asmapi;

import android.os.SystemClock;

import com.hihonor.mcs.fitness.health.exception.HealthKitException;

public class QueryRecordCallback implements ApiCallback<ConfigHolder> {
  public final long startTime;
  public final int dataType;
  public final Task2 resultTask;

  /**
   * QueryRecordCallback
   *
   * @param startTime1     startTime1
   * @param dataType1      dataType1
   * @param resultTask1 task
   */
  public QueryRecordCallback(HealthDataStoreClient healthDataStoreClient, long startTime1, int dataType1, Task2 resultTask1) {
    this.startTime = startTime1;
    this.dataType = dataType1;
    this.resultTask = resultTask1;
  }

  @Override
  public void onSuccess(int resultCode, ApiResponse<ConfigHolder> dataList) {
    long cost = SystemClock.elapsedRealtime() - startTime;
    HealthKitLog.debug(HealthDataStoreClient.getTag(),
        "queryRecord[" + dataType + "] success,cost=" + cost);
    // The second argument is true only for a non-null response whose page size plus one is at
    // least its page index. Size 10 with index 3 gives 11 >= 3 and true, while index 12 gives
    // false. A null response is passed on with false.
    if (dataList != null && dataList.getPageSize() + 1 >= dataList.getPageIndex()) {
      resultTask.setResult(dataList, true);
    } else {
      resultTask.setResult(dataList, false);
    }
  }

  @Override
  public void onFail(int resultCode, String errorDesc) {
    long cost = SystemClock.elapsedRealtime() - startTime;
    HealthKitLog.debug(HealthDataStoreClient.getTag(),
        "queryRecord[" + dataType + "] fail,cost=" + cost);
    // The service's code and description are wrapped in a HealthKitException, so the task fails
    // carrying both.
    resultTask.setException(new HealthKitException(resultCode, errorDesc));
  }

}
