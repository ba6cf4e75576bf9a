/*
 * Builds an XML operation-log report once, when RequestValues is constructed, and later posts it
 * to the server. packLogRequest gathers the client version, OS version, channel and a single
 * OpLogItem, then writes them as an OpLogReq document whose text is kept in logXml. logXml is the
 * only state carried through a Parcel, so a restored RequestValues is sent without packing again.
 * executeUseCase wraps logXml in an OpLogRequest and queues it. OpLogCallback forwards the result
 * to whatever callback the use case holds when the response arrives.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.OpLogRequest;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;

import lib.core.ui.usecase.OpLogValuesCreator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class OpLogUseCase extends UseCase<OpLogUseCase.RequestValues> {


    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new OpLogValuesCreator();
        public String logXml;

        /**
         * Packing runs right away in the constructor, so the Context is used only here; the Parcel
         * constructor restores logXml without it.
         */
        public RequestValues(Context context, String errTraceId, String opDeail, int isUI) {
            this.logXml = packLogRequest(context, errTraceId, opDeail, isUI);
        }

        /**
         * The document layout is OpLogReq holding clientVer, osVersion, a logList with one Log,
         * then channel. packedString is assigned only after endDocument, so it stays "" when any
         * earlier step throws.
         */
        public final String packLogRequest(Context context, String errTraceId,
                String opDeail, int isUI) {
            String packedString = "";

            String uiVersion = getClientVersion(context);
            String osVersion = TerminalInfo.getAndroidOsVersion();
            String channelCode = getChannel(context);
            OpLogItem opLogItem = new OpLogItem.Builder(context, errTraceId)
                    .setOpDetail(opDeail)
                    .setSiteID(isUI)
                    .builder();
            // The response time is set after build() on the finished item, using the current time
            // string from BaseUtil.
            opLogItem.setRspTime(BaseUtil.getTimeString());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                XmlSerializer serializer = XMLPackUtil.createXmlSerializer(bos);
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "OpLogReq");
                XMLPackUtil.setTextIntag(serializer, "clientVer", uiVersion);
                XMLPackUtil.setTextIntag(serializer, "osVersion", osVersion);
                // The size attribute is fixed at 1 because exactly one Log element is written
                // inside this list.
                serializer.startTag(null, "logList").attribute(null, "size", String.valueOf(1));
                XMLPackUtil.setTextIntag(serializer, "Log", opLogItem.toString());
                serializer.endTag(null, "logList");
                XMLPackUtil.setTextIntag(serializer, "channel", channelCode);
                serializer.endTag(null, "OpLogReq");
                serializer.endDocument();
                // The bytes are decoded as UTF-8, the same encoding declared in startDocument.
                packedString = bos.toString("UTF-8");
                LogX.i("OpLogUseCase", "packedString", true);
            } catch (IllegalArgumentException e) {
                LogX.e("OpLogUseCase", "IllegalArgumentException", true);
            } catch (IllegalStateException e) {
                LogX.e("OpLogUseCase", "IllegalStateException", true);
            } catch (IOException e) {
                LogX.e("OpLogUseCase", "IOException", true);
            } catch (Exception e) {
                // This general catch comes last so the specific handlers above match first; every
                // catch path returns "".
                LogX.e("OpLogUseCase", "Exception" + e.getClass().getSimpleName(), true);
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogX.e("OpLogUseCase", e.getClass().getSimpleName(), true);
                }
            }
            return packedString;
        }

        public final String getChannel(Context context) {
            String channel;
            // Inside the OOBE flow a fixed channel code is used; otherwise the channel is looked
            // up for the current app id.
            if (DataAnalyseUtil.isFromOOBE()) {
                channel = "8000000";
            } else {
                channel = AppInfoUtil.getAppChannel(context, DataAnalyseUtil.getAppId());
            }
            return channel;
        }

        /**
         * The result always starts with "HwID "; if the package is not found, version stays "" and
         * the result is just "HwID ".
         */
        public final String getClientVersion(Context context) {
            PackageManager pm = context.getPackageManager();
            String version = "";
            try {
                version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LogX.e("OpLogUseCase", e.getClass().getSimpleName(), true);
            }
            return "HwID " + version;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Only the packed XML is written; the Parcel constructor reads this one string back.
            parcel.writeString(logXml);
        }

        public RequestValues(Parcel in) {
            logXml = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        OpLogRequest request = new OpLogRequest(requestValues.logXml);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new OpLogCallback(mContext))
                        .build());
    }

    /**
     * As a non-static inner class, it calls getUseCaseCallback() when the response arrives, not
     * when the task is built.
     */
    private class OpLogCallback extends RequestCallback {

        public OpLogCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle result) {
            getUseCaseCallback().onError(result);
        }

        @Override
        public void onSuccess(Bundle result) {
            getUseCaseCallback().onSuccess(result);
        }
    }
}
