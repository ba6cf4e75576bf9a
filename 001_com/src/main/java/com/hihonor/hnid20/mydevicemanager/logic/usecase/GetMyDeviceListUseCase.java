/*
 * Builds the user's combined device list from three lookups whose completions can arrive in any
 * order. executeUseCase saves the request, then starts the up-device query (GetUserInfo), the
 * wise-device step and the device-config query (GetDeviceConfUseCase). Both queries are handed to
 * a thread-pool use-case handler, and the wise step runs inline. Each lookup records its progress
 * in a shared three-slot AtomicIntegerArray, and its completing paths call finishIfAllDone, which
 * reports the merged list once no slot is pending. A failure in either query is reported at once
 * through the use-case callback's onError.
 */
package com.hihonor.hnid20.mydevicemanager.logic.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.GetDeviceConfUseCase;
import com.ixdario.fido.asmapi.MyDeviceUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class GetMyDeviceListUseCase extends UseCase<GetMyDeviceListUseCase.RequestValues> {
    public Context context;
    /**
     * Index of the device-config slot in requestStates. Slot 0 is up devices and slot 1 is wise
     * devices.
     */
    public final Integer deviceConfIndex = 2;
    public RequestValues requestValues;
    /**
     * Holds one state per lookup: 0 means pending, 1 succeeded and 2 failed. It is atomic so that
     * slot writes from callbacks, which may run on scheduler threads, are seen by the check in
     * finishIfAllDone.
     */
    public AtomicIntegerArray requestStates = new AtomicIntegerArray(3);
    /**
     * Replaced by the GetUserInfo success or error bundle. On success it becomes the result
     * bundle, to which finishIfAllDone adds the merged list.
     */
    public Bundle resultBundle = new Bundle();
    public final Integer upDeviceIndex = 0;
    public ArrayList<DeviceInfo> upDeviceList = new ArrayList<>();
    public UseCaseHandler useCaseHandler;
    public final Integer wiseDeviceIndex = 1;
    public ArrayList<WiseDeviceInfo> wiseDeviceList = new ArrayList<>();
    public ArrayList<MyDeviceInfo> myDeviceList = new ArrayList<>();

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * The default of 1 requests the wise-device step, and 0 makes queryWiseDevices mark its
         * slot done with an empty list. The no-arg constructor leaves siteId at -1000 and userId
         * empty.
         */
        private int needQueryWiseDevice = 1;
        private int siteId = -1000;
        private String userId = "";

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public RequestValues() {
        }

        public RequestValues(int siteId, String userId, int needQueryWiseDevice) {
            this.siteId = siteId;
            this.userId = userId;
            this.needQueryWiseDevice = needQueryWiseDevice;
        }

        /**
         * Reads siteId, userId and needQueryWiseDevice in the same order that writeToParcel writes
         * them.
         */
        public RequestValues(Parcel in) {
            this.siteId = in.readInt();
            this.userId = in.readString();
            this.needQueryWiseDevice = in.readInt();
        }

        public String getUserId() {
            return this.userId;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.siteId);
            dest.writeString(this.userId);
            dest.writeInt(this.needQueryWiseDevice);
        }
    }

    public GetMyDeviceListUseCase(Context context) {
        this.context = context;
        this.useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Marks all three slots pending before any lookup starts.
        for (int i = 0; i < this.requestStates.length(); i++) {
            this.requestStates.set(i, 0);
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        // Saved first because queryUpDevices and queryWiseDevices read the user ID and the wise
        // flag from it.
        this.requestValues = requestValues;
        queryUpDevices();
        queryWiseDevices();
        queryDeviceConf();
    }

    public final void queryUpDevices() {
        LogX.i("GetMyDeviceListUseCase", "executeGetUPDeviceList.", true);
        this.requestStates.set(this.upDeviceIndex.intValue(), 0);
        // Runs GetUserInfo for the request's user through the handler. The callback below either
        // fills upDeviceList or reports the failure.
        this.useCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(this.requestValues.getUserId(), 10000000, 3), new UseCase.UseCaseCallback() {
            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onSuccess(Bundle bundle) {
                LogX.i("GetMyDeviceListUseCase", "GetUserInfo onSuccess.", true);
                // The whole GetUserInfo bundle is kept, so the final result carries its other
                // entries along with the merged list.
                GetMyDeviceListUseCase.this.resultBundle = bundle;
                GetMyDeviceListUseCase.this.upDeviceList = bundle.getParcelableArrayList("devicesInfo");
                // A missing or empty "devicesInfo" list is replaced with an empty list, so the
                // merge never receives null.
                if (CollectionUtil.isEmpty(GetMyDeviceListUseCase.this.upDeviceList)) {
                    GetMyDeviceListUseCase.this.upDeviceList = new ArrayList();
                }
                GetMyDeviceListUseCase.this.requestStates.set(GetMyDeviceListUseCase.this.upDeviceIndex.intValue(), 1);
                GetMyDeviceListUseCase.this.finishIfAllDone();
            }

            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onError(Bundle errorCode) {
                LogX.i("GetMyDeviceListUseCase", "GetUserInfo onError.", true);
                GetMyDeviceListUseCase.this.resultBundle = errorCode;
                // Marks the slot failed, clears both lists and reports the error directly. A later
                // finishIfAllDone call from the other query then sees state 2 and returns without
                // reporting success.
                GetMyDeviceListUseCase.this.requestStates.set(GetMyDeviceListUseCase.this.upDeviceIndex.intValue(), 2);
                GetMyDeviceListUseCase.this.upDeviceList = new ArrayList();
                GetMyDeviceListUseCase.this.wiseDeviceList = new ArrayList();
                GetMyDeviceListUseCase.this.getUseCaseCallback().onError(errorCode);
            }
        });
    }

    public final void queryWiseDevices() {
        LogX.i("GetMyDeviceListUseCase", "executeGetATAndWiseDeviceList.", true);
        // With the flag at 0, the slot is completed at once with an empty list, so the merge uses
        // only up devices. Example: flag 0, up query done (1) and config done (1) leave no slot at
        // 0, which triggers the merge.
        if (this.requestValues.needQueryWiseDevice == 0) {
            LogX.i("GetMyDeviceListUseCase", "not need to query", true);
            this.requestStates.set(this.wiseDeviceIndex.intValue(), 1);
            this.wiseDeviceList = new ArrayList<>();
            finishIfAllDone();
            return;
        }
        // Any other flag value leaves the slot pending (0).
        this.requestStates.set(this.wiseDeviceIndex.intValue(), 0);
    }

    public final void queryDeviceConf() {
        this.requestStates.set(this.deviceConfIndex.intValue(), 0);
        // GetDeviceConfUseCase receives no request values. Only its outcome is recorded, and its
        // result bundle is not kept.
        this.useCaseHandler.execute(new GetDeviceConfUseCase(), null, new UseCase.UseCaseCallback() {
            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onSuccess(Bundle result) {
                LogX.i("GetMyDeviceListUseCase", "GetDeviceConfUseCase onSuccess.", true);
                GetMyDeviceListUseCase.this.requestStates.set(GetMyDeviceListUseCase.this.deviceConfIndex.intValue(), 1);
                GetMyDeviceListUseCase.this.finishIfAllDone();
            }

            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onError(Bundle errorCode) {
                LogX.i("GetMyDeviceListUseCase", "GetDeviceConfUseCase onError.", true);
                // A failure here also empties both lists and sends the error bundle straight to
                // the caller, as the up-device error path does.
                GetMyDeviceListUseCase.this.requestStates.set(GetMyDeviceListUseCase.this.deviceConfIndex.intValue(), 2);
                GetMyDeviceListUseCase.this.upDeviceList = new ArrayList();
                GetMyDeviceListUseCase.this.wiseDeviceList = new ArrayList();
                GetMyDeviceListUseCase.this.getUseCaseCallback().onError(errorCode);
            }
        });
    }

    /**
     * Does nothing until no slot is 0. A failed up-device or device-config slot returns silently because its
     * onError already reported. Otherwise the result of MyDeviceUtil.mergeDeviceLists over the wise and up lists is stored
     * under "myDeviceInfoList".
     */
    public final void finishIfAllDone() {
        // Example: states [1, 1, 0] are logged and the method keeps waiting. States [1, 1, 1] fall
        // through to the merge, and states [2, 1, 1] return at the failure check below.
        if (this.requestStates.get(this.upDeviceIndex.intValue()) != 0 && this.requestStates.get(this.wiseDeviceIndex.intValue()) != 0 && this.requestStates.get(this.deviceConfIndex.intValue()) != 0) {
            LogX.i("GetMyDeviceListUseCase", "all request finished.", true);
            if (2 == this.requestStates.get(this.upDeviceIndex.intValue()) || 2 == this.requestStates.get(this.deviceConfIndex.intValue())) {
                LogX.i("GetMyDeviceListUseCase", "get up device list failed.", true);
                return;
            }
            // Wise devices are passed as the first argument and up devices as the second.
            this.myDeviceList = MyDeviceUtil.mergeDeviceLists(this.wiseDeviceList, this.upDeviceList);
            this.resultBundle.putParcelableArrayList("myDeviceInfoList", this.myDeviceList);
            getUseCaseCallback().onSuccess(this.resultBundle);
            return;
        }
        LogX.i("GetMyDeviceListUseCase", " request have not finished." + this.requestStates, true);
    }
}
