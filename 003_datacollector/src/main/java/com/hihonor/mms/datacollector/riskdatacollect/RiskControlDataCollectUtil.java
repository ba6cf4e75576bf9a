/*
 * Schedules periodic device risk-data sampling on a private background thread, keeps up to maxSize
 * samples as a JSON list in shared preferences, and holds the newest sample as an encrypted
 * real-time snapshot. collectDataSpSave must run first, because it sets mContext and handler,
 * which every task uses. Thirty seconds after it, ThirtyMinutesRunnable registers sensors; five
 * seconds later FiveSecondsRunnable unregisters them, appends a sample and rewrites both stored
 * entries. Every four hours FourHoursRunnable sends the unreported samples to the tracker and
 * marks them reported. onDestroy cancels the pending tasks and stops the thread.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.hihonor.id.tracker.PluginTrackerHelper;
import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;
import com.hihonor.mms.datacollector.RiskDataFetcher;
import com.hihonor.mms.datacollector.utils.EncryptUtils;
import com.hihonor.mms.datacollector.utils.JsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 防控数据采集工具类
 */
public class RiskControlDataCollectUtil {
    /**
     * 解析异常次数达到该值时清空sp
     */
    public static int EXCEPTION_MAX_NUM = 3;

    /**
     * 解析sp数据的异常次数
     */
    public static int exception_num;

    /**
     * 存入sp中的上报信息最大数量
     */
    public static int maxSize = 72;

    private static final String TAG = "RiskControlDataCollectUtil";

    private static final int THIRTY_SECOND_MILLISECOND = 30000;

    private static final int FIVE_SECOND_MILLISECOND = 5000;

    private static final int THIRTY_MINUTES_MILLISECOND = 1800000;

    private static final int FOUR_HOURS_MILLISECOND = 14400000;

    /**
     * Null until collectDataSpSave runs. All three tasks post to this one looper, so the
     * read-modify-write of the stored list in the sampling and reporting tasks never interleaves.
     */
    private static Handler handler;

    /**
     * Set only by collectDataSpSave. The tasks and setRealTimeData all use it to reach the
     * preferences file.
     */
    public static Context mContext;

    private static Runnable FiveSecondsRunnable = new Runnable() {
        /**
         * 注销传感器，采集一次数据并保存到sp
         */
        @Override
        public void run() {
            // Ends the five-second sensor window that ThirtyMinutesRunnable opened.
            GetRiskControlDataUtils.unregisterSensor();
            Bundle extras = new Bundle();
            extras.putString(RiskCollectReportConstant.PACKAGE_NAME, RiskCollectReportConstant.DATA_COLLECTOR_PACKAGE);
            extras.putString(RiskCollectReportConstant.CALL_METHOD, RiskCollectReportConstant.GET_RISKDATA);
            // The callback passed here does nothing; only the returned Bundle is used, and it is
            // used immediately.
            Bundle riskData = RiskDataFetcher.fetchRiskData(extras, bundle -> {});
            RiskCollectDotReportBean reportBean = new RiskCollectDotReportBean();
            GetRiskControlDataUtils.getSensorInfo(reportBean);
            GetRiskControlDataUtils.getThirtyMinutesInfo(mContext, reportBean, riskData);
            List<RiskCollectDotReportBean> reportBeanList = getReportBeanListFromSp();
            // Trimming before the append keeps the stored count at most maxSize. For example, 72
            // stored samples drop to 71, and the new one brings the count back to 72.
            checkReportDataNum(reportBeanList);
            // Runs before the new sample is appended, so setVarianceData sees only the earlier
            // samples.
            GetRiskControlDataUtils.setVarianceData(reportBeanList, reportBean);
            reportBeanList.add(reportBean);
            // Runs after the append, so the new sample is included in the list it reads.
            setRealTimeData(reportBeanList, reportBean);
            // Overwrites the whole stored list with the trimmed list plus the new sample.
            SharePreferenceUtils.put(mContext, RiskCollectReportConstant.SP_RISK_CONTROL_DATA,
                    JsonUtil.jsonString(reportBeanList));
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "thirtyMinutes risk collect data complete", true);
            GetRiskControlDataUtils.setSensorDefault();
        }
    };

    private static Runnable ThirtyMinutesRunnable = new Runnable() {
        /**
         * 注册传感器，5秒后采集，并每30分钟重复
         */
        @Override
        public void run() {
            GetRiskControlDataUtils.registerSensor(mContext);
            // Each sample is taken five seconds after its sensor registration, whatever the
            // thirty-minute phase.
            handler.postDelayed(FiveSecondsRunnable, FIVE_SECOND_MILLISECOND);
            // Re-posts itself, so the thirty-minute interval is measured from the start of this
            // run.
            handler.postDelayed(this, THIRTY_MINUTES_MILLISECOND);
        }
    };

    private static Runnable FourHoursRunnable = new Runnable() {
        /**
         * 上报防控数据，并每4小时重复
         */
        @Override
        public void run() {
            riskControlDotReportData();
            // Re-posting after the report means each four-hour interval starts when the previous
            // report finishes.
            handler.postDelayed(this, FOUR_HOURS_MILLISECOND);
        }
    };

    /**
     * Returns the stored sample list, or an empty list when parsing fails or the result is null.
     * Failures add to exception_num, which is never reset on success, so three failures in total
     * clear the entire preferences file. That also removes the real-time entry. The finally block
     * runs on the early returns too, so the clearing happens before the empty list reaches the
     * caller.
     */
    private static List<RiskCollectDotReportBean> getReportBeanListFromSp() {
        List<RiskCollectDotReportBean> reportBeanList;
        try {
            String json = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_RISK_CONTROL_DATA, "");
            reportBeanList = JsonUtil.jsonToList(json, RiskCollectDotReportBean.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            exception_num +=1;
            return new ArrayList<>();
        } catch (JsonIOException jsonIOException) {
            exception_num +=1;
            reportBeanList = new ArrayList<>();
            return reportBeanList;
        } finally {
            if (exception_num >= EXCEPTION_MAX_NUM) {
                SharePreferenceUtils.clear(mContext);
                exception_num = 0;
            }
        }
        return reportBeanList == null ? new ArrayList<>() : reportBeanList;
    }

    /**
     * Removes samples from the front, the oldest end, until fewer than maxSize remain, leaving
     * room for exactly one append. An empty or null list is only logged.
     */
    private static void checkReportDataNum(List<RiskCollectDotReportBean> reportBeanList) {
        if (reportBeanList == null || reportBeanList.size() == 0) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "report data num is zero", true);
            return;
        }
        while (reportBeanList.size() >= maxSize) {
            reportBeanList.remove(0);
        }
    }

    /**
     * 开始采集
     *
     * @param context 应用
     */
    public static void collectDataSpSave(Context context) {
        HostLogUtil.logInfo(CollectData.moduleTag, TAG, "start collect risk data", true);
        if (context == null) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "context == null", true);
            return;
        }
        mContext = context;
        // Must come before any task is posted, because ThirtyMinutesRunnable registers sensors
        // through the manager initialised here.
        GetRiskControlDataUtils.initSensorManager(context);

        HandlerThread collectDataHandlerThread = new HandlerThread("collectDataHandlerThread");
        collectDataHandlerThread.start();
        handler = new Handler(collectDataHandlerThread.getLooper());

        handler.postDelayed(ThirtyMinutesRunnable, THIRTY_SECOND_MILLISECOND);
        handler.postDelayed(FourHoursRunnable, FOUR_HOURS_MILLISECOND);
    }

    /**
     * 停止采集任务并注销传感器
     */
    public static void onDestroy() {
        HostLogUtil.logInfo(CollectData.moduleTag, TAG, "riskControlDataCollect  onDestroy", true);
        if (handler != null) {
            handler.removeCallbacks(FourHoursRunnable);
            handler.removeCallbacks(ThirtyMinutesRunnable);
            handler.removeCallbacks(FiveSecondsRunnable);
            // quitSafely lets messages already due finish; the pending tasks were removed just
            // above. The sensor reset below runs even when handler was never created.
            handler.getLooper().quitSafely();
        }
        GetRiskControlDataUtils.setSensorDefault();
        GetRiskControlDataUtils.unregisterSensor();
    }

    /**
     * 每隔4小时上报防控数据
     */
    @SuppressLint("DefaultLocale")
    private static void riskControlDotReportData() {
        List<RiskCollectDotReportBean> reportBeanList = getReportBeanListFromSp();
        if (reportBeanList == null || reportBeanList.size() == 0) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "riskControlDotReportData  risk collect data null", true);
            return;
        }
        HostLogUtil.logInfo(CollectData.moduleTag, TAG, "riskControlDotReportData  is dot report ", true);
        List<RiskCollectDotReportBean> filterList = reportBeanList
                .stream()
                .filter(bean -> !bean.isReport())
                .collect(Collectors.toList());
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        map.put(RiskCollectReportConstant.MMS_DATA, gson.toJson(filterList));
        PluginTrackerHelper.trackerEventByOpn(RiskCollectReportConstant.RISK_DATA_FOUR_HOURS, map, true);
        // Marking happens after the tracker call without checking its outcome, so each sample is
        // sent at most once.
        for (int i = 0; i < reportBeanList.size(); i++) {
            if (!reportBeanList.get(i).isReport()) {
                reportBeanList.get(i).setReport(true);
            }
        }
        SharePreferenceUtils.put(mContext, RiskCollectReportConstant.SP_RISK_CONTROL_DATA,
                JsonUtil.jsonString(reportBeanList));
    }

    /**
     * 读取实时防控数据
     *
     * @param context 上下文环境
     * @return 加密后的实时数据
     */
    public static String riskControlRealTimeReportData(Context context) {
        String encryptData = (String) SharePreferenceUtils.get(context,
                RiskCollectReportConstant.SP_RISK_CONTROL_REALTIME_DATA, "");
        if (TextUtils.isEmpty(encryptData)) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "riskControlRealTimeReportData encryptData is empty", true);
            return "";
        }
        return encryptData;
    }

    /**
     * Builds a compact, encrypted snapshot from the newest sample and stores it under the
     * real-time key. RiskDataProvider serves that entry. Nothing is written when the list is empty
     * or the sample is null.
     */
    private static void setRealTimeData(List<RiskCollectDotReportBean> reportBeanList, RiskCollectDotReportBean reportBean) {
        if (reportBeanList == null || reportBeanList.size() == 0) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "setRealTimeData reportBeanList null", true);
            return;
        }
        if (reportBean == null) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "setRealTimeData reportBean null", true);
            return;
        }
        // The charging statuses of the returned sublist are joined in list order with no
        // separator.
        List<RiskCollectDotReportBean> subList = GetRiskControlDataUtils.subStringList(reportBeanList, 8);
        StringBuilder chargeStatusList = new StringBuilder();
        for (int i = 0; i < subList.size(); i++) {
            chargeStatusList.append(subList.get(i).getChargingStatus());
        }
        RiskCollectRealTimeReportBean realTimeReportBean = new RiskCollectRealTimeReportBean();
        realTimeReportBean.setUid(reportBean.getUid());
        realTimeReportBean.setDvid(reportBean.getDeviceId());
        realTimeReportBean.setUdidn(reportBean.getNum_udid());
        realTimeReportBean.setOaidn(reportBean.getNum_oaid());
        realTimeReportBean.setAdidn(reportBean.getNum_androidID());
        realTimeReportBean.setUuidn(reportBean.getNum_uuid());
        realTimeReportBean.setDtyp(reportBean.getTerminalType());
        realTimeReportBean.setOsvs(reportBean.getOsVersion());
        realTimeReportBean.setChgbty(reportBean.getChg_battery());
        realTimeReportBean.setStat(chargeStatusList.toString());
        realTimeReportBean.setChgbt(reportBean.getChg_screenBright());
        realTimeReportBean.setChga(reportBean.getChg_acc());
        realTimeReportBean.setChgr(reportBean.getChg_gravity());
        realTimeReportBean.setChgy(reportBean.getChg_gyro());
        realTimeReportBean.setChagl(reportBean.getChg_light());
        // Produces the status, a comma, then the Base64 of the SHA-256 bytes of the SSID. An empty
        // SSID leaves just the status and comma. With Base64.DEFAULT, the encoded text ends with a
        // newline.
        realTimeReportBean.setWifi(reportBean.getWifi_status() + "," + (TextUtils
                .isEmpty(reportBean.getWifi_ssid()) ? "" : Base64.encodeToString(
                EncryptUtils.getSHA256Str(reportBean.getWifi_ssid()), Base64.DEFAULT)));
        realTimeReportBean.setBlue(reportBean.getBluetooth_status() + "," + (TextUtils
                .isEmpty(reportBean.getBluetooth_ssid()) ? "" : Base64.encodeToString(
                EncryptUtils.getSHA256Str(reportBean.getBluetooth_ssid()), Base64.DEFAULT)));
        realTimeReportBean.setNet(reportBean.getMobile_net());
        realTimeReportBean.setRoot(reportBean.getRoot_status());
        realTimeReportBean.setEmula(reportBean.getEmulator_status());
        realTimeReportBean.setProxy(reportBean.getProxy_status());
        // The snapshot is serialized to JSON and encrypted before storing, so readers only ever
        // receive the encrypted string.
        String encryptData = EncryptUtils.getMMSData(mContext, JsonUtil.jsonString(realTimeReportBean));
        SharePreferenceUtils.put(mContext, RiskCollectReportConstant.SP_RISK_CONTROL_REALTIME_DATA, encryptData);
    }
}
