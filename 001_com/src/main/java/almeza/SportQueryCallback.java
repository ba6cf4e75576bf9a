/*
 * Success callback for a recent-sport query that converts the first returned record into a
 * RecentSportData JSON string and resumes a waiting coroutine with it. The record's data type
 * decides which single sport slot is filled: 551 outdoor running, 552 indoor running, 553 walking,
 * 554 riding, and 557 jump rope, as shown by the setter each case calls. Missing numeric values
 * become 0. At the end the continuation is resumed with codes 104, 1 and 101. This happens when
 * the list is empty, the type is unsupported, or serialization fails, and the JSON is then an
 * empty string.
 */
package almeza;

import com.ixdario.fido.asmapi.SuccessCallback;
import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.ConfigHolder;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.JumpRope;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.RecentSportData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.Riding;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.RunningIndoor;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.RunningOutDoor;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.Walking;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

/**
 * 运动数据查询回调
 *
 */
public final class SportQueryCallback implements SuccessCallback {
    /**
     * 公共回调对象，用于返回查询数据
     */
    public final CancellableContinuation<SportResponseData> continuation;

    public SportQueryCallback(CancellableContinuation<? super SportResponseData> continuation) {
        this.continuation = (CancellableContinuation<SportResponseData>) continuation;
    }

    /**
     * 查询结果成功回调
     *
     * @param result 查询结果
     */
    @Override
    public final void onSuccess(Object result) {
        // result must be an ApiResponse, or this throws ClassCastException before the null check runs.
        ApiResponse pagedResult = (ApiResponse) result;
        Intrinsics.checkNotNullParameter(pagedResult, "sampleDataQueryResponse");
        String json = "";
        // Only the first item is converted; any further records in the list are ignored.
        List dataList = pagedResult.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        if (!dataList.isEmpty()) {
            Object sampleRecord = dataList.get(0);
            Intrinsics.checkNotNullExpressionValue(sampleRecord, "dataList[0]");

            // 将SampleRecord转换为RecentSportData
            ConfigHolder configRecord = (ConfigHolder) sampleRecord;
            Intrinsics.checkNotNullParameter(configRecord, "sampleRecord");
            final int dataType = configRecord.getDataType();
            // Start time and recordId are set for every type. The five sport slots start null, and
            // at most one is filled below.
            RecentSportData recentSportData = new RecentSportData(configRecord.getStartTime(), null, null, null, null, null, configRecord.getString("recordId"));

            // 未支持的数据类型不做转换，返回空字符串
            boolean isSupportedType = true;
            switch (dataType) {
                case 551:
                    Integer outdoorDistance = configRecord.getInteger("distance");
                    // Each Integer getter may return null, which maps to 0, so a record without a
                    // distance reports distance 0 rather than failing.
                    int outdoorDistanceValue = outdoorDistance == null ? 0 : outdoorDistance.intValue();
                    Integer outdoorCadence = configRecord.getInteger("stepCadence");
                    int outdoorCadenceValue = outdoorCadence == null ? 0 : outdoorCadence.intValue();
                    Integer outdoorSportTime = configRecord.getInteger("sportTime");
                    // The trailing constant passed to each sport object differs per case (1, 5, 2,
                    // 3, 21) and stays fixed regardless of the record's contents.
                    recentSportData.setRunningOutDoor(new RunningOutDoor(outdoorDistanceValue, outdoorCadenceValue, outdoorSportTime == null ? 0 : outdoorSportTime.intValue(), 1));
                    break;
                case 552:
                    Integer indoorDistance = configRecord.getInteger("distance");
                    int indoorDistanceValue = indoorDistance == null ? 0 : indoorDistance.intValue();
                    Integer indoorCadence = configRecord.getInteger("stepCadence");
                    int indoorCadenceValue = indoorCadence == null ? 0 : indoorCadence.intValue();
                    Integer indoorSportTime = configRecord.getInteger("sportTime");
                    recentSportData.setRunningIndoor(new RunningIndoor(indoorDistanceValue, indoorCadenceValue, indoorSportTime == null ? 0 : indoorSportTime.intValue(), 5));
                    break;
                case 553:
                    Integer walkingDistance = configRecord.getInteger("distance");
                    int walkingDistanceValue = walkingDistance == null ? 0 : walkingDistance.intValue();
                    Integer walkingCadence = configRecord.getInteger("stepCadence");
                    int walkingCadenceValue = walkingCadence == null ? 0 : walkingCadence.intValue();
                    Integer walkingSportTime = configRecord.getInteger("sportTime");
                    recentSportData.setWalking(new Walking(walkingDistanceValue, walkingCadenceValue, walkingSportTime == null ? 0 : walkingSportTime.intValue(), 2));
                    break;
                case 554:
                    Integer ridingDistance = configRecord.getInteger("distance");
                    int ridingDistanceValue = ridingDistance == null ? 0 : ridingDistance.intValue();
                    Integer ridingSportTime = configRecord.getInteger("sportTime");
                    // Riding takes no cadence, so only distance and sportTime are read for type
                    // 554.
                    recentSportData.setRiding(new Riding(ridingDistanceValue, ridingSportTime == null ? 0 : ridingSportTime.intValue(), 3));
                    break;
                case 557:
                    Integer jumpCount = configRecord.getInteger("number");
                    int jumpCountValue = jumpCount == null ? 0 : jumpCount.intValue();
                    // Jump rope reads a count under "number" and a float calorie value, defaulting
                    // to 0.0f when absent.
                    Float calorie = configRecord.getFloat("calorie");
                    float calorieValue = calorie == null ? 0.0f : calorie.floatValue();
                    Integer jumpSportTime = configRecord.getInteger("sportTime");
                    recentSportData.setJumpRope(new JumpRope(jumpCountValue, calorieValue, jumpSportTime == null ? 0 : jumpSportTime.intValue(), 21));
                    break;
                default:
                    // An unsupported type leaves json empty, but the continuation is still resumed
                    // below with the same codes.
                    isSupportedType = false;
                    break;
            }

            if (isSupportedType) {
                HosLogger.instance.logDebug("Sport -> toRecentSportData dataType " + dataType + " recentSportData %s", recentSportData);

                // 将转换后的数据转换为JSON字符串
                try {
                    // A serializer error is caught and logged, and a null result is ignored. In
                    // both cases json keeps its empty default.
                    String converted = JsonParser2.INSTANCE.adapter(RecentSportData.class).toJson(recentSportData);
                    if (converted != null) {
                        json = converted;
                    }
                } catch (Exception e) {
                    LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                }
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getRecentSportData: data is empty");
        }

        // Example: an empty list, an unknown type such as 555, or a failed toJson all resume with
        // SportResponseData(104, 1, "", 101). Only a supported record yields non-empty JSON.
        continuation.resumeWith(new SportResponseData(104, 1, json, 101));
    }
}
