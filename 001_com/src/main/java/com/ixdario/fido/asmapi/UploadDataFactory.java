/*
 * Builds the parts of an analytics upload for one app and sub-app: a report entry carrying a
 * single device identifier, a signed header with a time-based hash, an envelope of configured
 * values, and extra HTTP headers. buildUploadData combines a header, an entry and an envelope with
 * the upload info and the event list into one UploadData, and returns null when the base factory
 * cannot create one.
 */
package com.ixdario.fido.asmapi;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * 主要处理UploadData的生成
 *
 */
public class UploadDataFactory extends BaseReportFactory {

    public static ReportEntry buildReportEntry(String appID, String subAppID) {
        ReportEntry entry = BaseReportFactory.createReportEntry(appID, subAppID);
        ReportIdentifier identifier = ReportConfigManager.getInstance().getIdentifier(appID, subAppID);
        // The config value stored on the entry comes from the same config key that
        // buildSignedHeader uses as its signing secret.
        entry.setConfigValue(ReportConfigManager.getInstance().getConfigValue(ReportUtil.getConfigKey(appID, subAppID)));
        entry.setEntryInfo(ReportUtil.getEntryInfo(appID, subAppID));
        entry.setEntryValue(ReportConfigManager.getInstance().getEntryValue(appID, subAppID));

        // At most one of imei, udid or sn is set, chosen by the identifier's type; any other type
        // sets none of them.
        switch (identifier.getType()) {
            case IMEI:
                entry.setImei(identifier.getValue());
                break;
            case UDID:
                entry.setUdid(identifier.getValue());
                break;
            case SN:
                entry.setSn(identifier.getValue());
                break;
            default:
                break;
        }

        return entry;
    }

    public static SignedHeader buildSignedHeader(String workKey, String appID, String subAppID,
        String countryCode) {
        SignedHeader header = BaseReportFactory.createSignedHeader(workKey, appID, subAppID, countryCode);
        String secretKey = ReportConfigManager.getInstance().getConfigValue(ReportUtil.getConfigKey(appID, subAppID));

        long currentTime = System.currentTimeMillis();
        String timestamp = String.valueOf(currentTime);
        // The sign input is prefix + secret + millisecond time, and the same reading is sent as
        // the timestamp; for example prefix P, secret S and time 123 hash the text "PS123".
        String data = AppConfigAccess.getSignPrefix() + secretKey + currentTime;
        String accountStamp = HashUtils2.hash(data);

        header.setTimestamp(timestamp);
        header.setSign(accountStamp);
        return header;
    }

    public static ReportEnvelope buildReportEnvelope(String appID, String subAppID,
        String countryCode) {
        ReportEnvelope envelope = BaseReportFactory.createReportEnvelope(appID, subAppID, countryCode);
        Pair<String, String> pair = ReportConfigManager.getInstance().getValuePair(appID, subAppID);
        // The configured pair is split, its first and second values going to separate envelope
        // fields.
        envelope.setPairFirst(pair.first);
        envelope.setPairSecond(pair.second);
        envelope.setSdkValue(com.huawei.hms.hatool.f.g());
        envelope.setEnvelopeValue(ReportConfigManager.getInstance().getEnvelopeValue(appID, subAppID));

        return envelope;
    }

    public static UploadData buildUploadData(List<ReportEvent> eventList, String workKey, 
        String appID, String subAppID, String countryCode) {
        NativeLog.info("hmsSdk", "generate UploadData");

        UploadData uploadData = BaseReportFactory.createUploadData(workKey, appID);
        // A null base object ends the build early, before any header, entry or envelope is
        // computed.
        if (uploadData == null) {
            return null;
        }

        // The key placed in the signed header comes from WorkKeyManager at call time, not from the
        // workKey argument.
        String acctkey = WorkKeyManager.getInstance().getWorkKey();

        SignedHeader header = buildSignedHeader(acctkey, workKey, appID, subAppID);
        uploadData.setHeader(header);

        ReportEntry entry = buildReportEntry(workKey, appID);
        uploadData.setEntry(entry);

        ReportEnvelope envelope = buildReportEnvelope(workKey, appID, countryCode);
        uploadData.setEnvelope(envelope);

        uploadData.setUploadInfo(ReportUtil.getUploadInfo(workKey, appID));
        // The event list is attached as given.
        uploadData.setEvents(eventList);
        return uploadData;
    }

    public static Map<String, String> buildHeaders(String appID, String subAppID, String countryCode) {
        Map<String, String> headers = BaseReportFactory.createHeaders(appID, countryCode);
        Map<String, String> extendHeaders = ReportUtil.getExtraHeaders(appID, subAppID);
        // Extra headers are merged over the base ones, replacing any with the same name; a null
        // map adds nothing.
        if (null != extendHeaders) {
            headers.putAll(extendHeaders);
        }
        return headers;
    }
}
