/*
 * Presenter that keeps a user's device list and pushes it to a view. init takes a user ID and an
 * optional list from the intent. loadDevices fetches a fresh list through GetUserInfo on a
 * thread-pool handler and replaces the contents of deviceList. Results from the device detail
 * screen replace or drop single entries. deviceList and userId are shared by all these paths.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid20.devicemanager.AccountDeviceDetailActivity;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class DeviceListPresenter extends AccountTaskBase2 {
   public final DeviceListView view;
   /**
    * Runs use cases on the shared thread-pool scheduler instance.
    */
   public UseCaseHandler handler = null;
   public String userId = null;
   public ArrayList<DeviceInfo> deviceList = new ArrayList();

   public DeviceListPresenter(DeviceListView view) {
      super(null);
      this.view = view;
      this.handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
   }

   // modifyType 0 replaces the matching entry, any other value removes it
   public final void updateDevice(DeviceInfo deviceInfo, int modifyType) {
      if (deviceInfo == null) {
         return;
      }

      // Matches on getDeviceID2 and stops at the first hit. When no entry matches, the list is
      // unchanged, so an unknown device is never appended. Example: replacing B in [A, B, C] puts
      // the new B back at index 1.
      String deviceId = deviceInfo.getDeviceID2();
      boolean found = false;
      int size = this.deviceList.size();
      int index = 0;

      for(int i = 0; i < size; ++i) {
         if (deviceId.equals(((DeviceInfo)this.deviceList.get(i)).getDeviceID2())) {
            found = true;
            index = i;
            break;
         }
      }

      if (found) {
         this.deviceList.remove(index);
         if (modifyType == 0) {
            this.deviceList.add(index, deviceInfo);
         }
      }

   }

   public final void updateDeviceList() {
      this.view.showDeviceList(this.deviceList);
   }

   /**
    * With RESULT_OK, code 4004 carrying data updates one device, and 4005 or 69999 refresh the
    * view. A canceled 4005 exits with CANCEL_RELOGIN set. Every other combination is ignored.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (Activity.RESULT_OK == resultCode) {
         if (requestCode != 4004) {
            if (requestCode != 4005 && requestCode != 69999) {
               return;
            }

            this.view.refreshAfterResult();
         } else if (data != null) {
            DeviceInfo deviceInfo = (DeviceInfo)data.getParcelableExtra("deviceInfo");
            // The default of 4004 matches neither 0 nor 1, so a result without deviceModify
            // changes nothing.
            if (data.getIntExtra("deviceModify", 4004) == 0) {
               this.updateDevice(deviceInfo, 0);
               this.updateDeviceList();
            } else if (1 == data.getIntExtra("deviceModify", 4004)) {
               this.updateDevice(deviceInfo, 1);
               this.updateDeviceList();
            }
         }
      } else if (requestCode == 4005 && resultCode == Activity.RESULT_CANCELED) {
         if (data == null) {
            data = new Intent();
         }

         data.putExtra("CANCEL_RELOGIN", true);
         this.view.exit(resultCode, data);
         return;
      }

   }

   /**
    * Opens the detail screen for the device at position with request code 4004, so its result
    * comes back through onActivityResult. Positions past the end of the list are ignored.
    */
   @Override
   public void onErrorCode(int position) {
      if (position < this.deviceList.size()) {
         DeviceInfo deviceInfo = (DeviceInfo)this.deviceList.get(position);
         Intent intent = new Intent();
         intent.setClassName(HnAccountConstants.HNID_APPID, AccountDeviceDetailActivity.class.getName());
         intent.putExtra("userId", this.userId);
         intent.putExtra("deviceInfo", (Parcelable) deviceInfo);
         this.view.startActivityInView(4004, intent);
      }

   }

   /**
    * Stores the new user ID and reloads with the progress dialog shown.
    */
   @Override
   public void onTokenReceived(String userId) {
      this.userId = userId;
      this.loadDevices(true);
   }

   @Override
   public void resume() {
      this.updateDeviceList();
   }

   /**
    * A missing intent or an empty user ID exits with result 0. A missing list starts empty and
    * loads with progress. A passed list is shown at once and then refreshed silently.
    */
   @Override
   public void init(Intent intent) {
      if (intent == null) {
         this.view.exit(0, (Intent)null);
      } else {
         this.userId = intent.getStringExtra("userId");
         this.deviceList = intent.getParcelableArrayListExtra("deviceList");
         if (TextUtils.isEmpty(this.userId)) {
            this.view.exit(0, (Intent)null);
            return;
         }

         if (this.deviceList == null) {
            this.deviceList = new ArrayList();
            this.loadDevices(true);
         } else {
            this.updateDeviceList();
            this.loadDevices(false);
         }
      }

   }

   public final void loadDevices(boolean showProgress) {
      if (showProgress) {
         this.view.showProgressDialog();
      }

      // The dialog is dismissed in both callbacks even when showProgress was false.
      this.handler.execute(new GetUserInfo(1), new GetUserInfo.RequestValues(this.userId, 10000000, 3), new UseCase.UseCaseCallback() {
         @Override
         public void onError(Bundle bundle) {
            DeviceListPresenter.this.view.dismissProgressDialog();
            DeviceListPresenter.this.view.showRequestFailedDialog(bundle);
         }

         @Override
         public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
         }

         @Override
         public void onSuccess(Bundle bundle) {
            DeviceListPresenter.this.view.dismissProgressDialog();
            // A missing devicesInfo list leaves the current entries in place, but the view is
            // still redrawn below.
            ArrayList devices = bundle.getParcelableArrayList("devicesInfo");
            if (devices != null) {
               if (DeviceListPresenter.this.deviceList == null) {
                  DeviceListPresenter.this.deviceList = new ArrayList();
               } else {
                  DeviceListPresenter.this.deviceList.clear();
               }

               DeviceListPresenter.this.deviceList.addAll(devices);
            }

            DeviceListPresenter.this.updateDeviceList();
         }
      });
   }
}
