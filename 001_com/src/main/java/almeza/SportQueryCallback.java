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

    /**
     * The cast is unchecked; only SportResponseData values are passed to resumeWith.
     */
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
        List dataList = pagedResult.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        // Only the first record of the page is converted; the others are ignored.
        if (!dataList.isEmpty()) {
            Object sampleRecord = dataList.get(0);
            Intrinsics.checkNotNullExpressionValue(sampleRecord, "dataList[0]");

            // 将SampleRecord转换为RecentSportData
            ConfigHolder sampleRecord2 = (ConfigHolder) sampleRecord;
            Intrinsics.checkNotNullParameter(sampleRecord2, "sampleRecord");
            final int dataType = sampleRecord2.getDataType();
            RecentSportData recentSportData = new RecentSportData(sampleRecord2.getStartTime(), null, null, null, null, null, sampleRecord2.getString("recordId"));

            // 未支持的数据类型不做转换，返回空字符串
            boolean isSupportedType = true;
            // Codes map as follows: 551 outdoor running, 552 indoor running, 553 walking, 554
            // riding, 557 jump rope. Any missing numeric value becomes 0.
            switch (dataType) {
                case 551:
                    Integer integer = sampleRecord2.getInteger("distance");
                    int intValue = integer == null ? 0 : integer.intValue();
                    Integer integer2 = sampleRecord2.getInteger("stepCadence");
                    int intValue2 = integer2 == null ? 0 : integer2.intValue();
                    Integer integer3 = sampleRecord2.getInteger("sportTime");
                    recentSportData.setRunningOutDoor(new RunningOutDoor(intValue, intValue2, integer3 == null ? 0 : integer3.intValue(), 1));
                    break;
                case 552:
                    Integer integer4 = sampleRecord2.getInteger("distance");
                    int intValue3 = integer4 == null ? 0 : integer4.intValue();
                    Integer integer5 = sampleRecord2.getInteger("stepCadence");
                    int intValue4 = integer5 == null ? 0 : integer5.intValue();
                    Integer integer6 = sampleRecord2.getInteger("sportTime");
                    recentSportData.setRunningIndoor(new RunningIndoor(intValue3, intValue4, integer6 == null ? 0 : integer6.intValue(), 5));
                    break;
                case 553:
                    Integer integer7 = sampleRecord2.getInteger("distance");
                    int intValue5 = integer7 == null ? 0 : integer7.intValue();
                    Integer integer8 = sampleRecord2.getInteger("stepCadence");
                    int intValue6 = integer8 == null ? 0 : integer8.intValue();
                    Integer integer9 = sampleRecord2.getInteger("sportTime");
                    recentSportData.setWalking(new Walking(intValue5, intValue6, integer9 == null ? 0 : integer9.intValue(), 2));
                    break;
                case 554:
                    Integer integer10 = sampleRecord2.getInteger("distance");
                    int intValue7 = integer10 == null ? 0 : integer10.intValue();
                    Integer integer11 = sampleRecord2.getInteger("sportTime");
                    // Riding has no step cadence, so only distance and sport time are read.
                    recentSportData.setRiding(new Riding(intValue7, integer11 == null ? 0 : integer11.intValue(), 3));
                    break;
                case 557:
                    Integer integer12 = sampleRecord2.getInteger("number");
                    int intValue8 = integer12 == null ? 0 : integer12.intValue();
                    // Jump rope reads a count and a float calorie value instead of distance and
                    // cadence.
                    Float aFloat = sampleRecord2.getFloat("calorie");
                    float floatValue = aFloat == null ? 0.0f : aFloat.floatValue();
                    Integer integer13 = sampleRecord2.getInteger("sportTime");
                    recentSportData.setJumpRope(new JumpRope(intValue8, floatValue, integer13 == null ? 0 : integer13.intValue(), 21));
                    break;
                default:
                    isSupportedType = false;
                    break;
            }

            // An unsupported type or an empty list leaves json as the empty string.
            if (isSupportedType) {
                HosLogger.instance.logDebug("Sport -> toRecentSportData dataType " + dataType + " recentSportData %s", recentSportData);

                // 将转换后的数据转换为JSON字符串
                try {
                    String converted = JsonParser2.INSTANCE.adapter(RecentSportData.class).toJson(recentSportData);
                    // A null result or a serialization exception also leaves json empty.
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

        // Every path reaches this single call, so the caller is always resumed exactly once.
        // Missing data is signalled only by an empty json string.
        continuation.resumeWith(new SportResponseData(104, 1, json, 101));
    }
}
