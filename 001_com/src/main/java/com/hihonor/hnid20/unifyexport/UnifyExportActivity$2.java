/*
 * Callback for the activity's user-info lookup, tied to one path. A result with both user info and
 * an account list reports success for that path and goes on to binding the security phone. An
 * error starts a second lookup with source 3, which handles success the same way; only an error
 * from that second lookup reports failure. A null user info or account list sends the user to the
 * account center and closes the activity without any report.
 */
package com.hihonor.hnid20.unifyexport;

import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

class UnifyExportActivity$2 implements UnifyExportActivity.IGetUserInfoCallback {
    final /* synthetic */ UnifyExportActivity this$0;
    /**
     * Path given by the caller; it is both the report key and the message prefix, e.g. "/x" gives
     * "/x: Success".
     */
    final /* synthetic */ String val$path;

    public UnifyExportActivity$2(UnifyExportActivity this$0, String path) {
        this.this$0 = this$0;
        this.val$path = path;
    }

    @Override
    public void onSucces(UserInfo userinfo, ArrayList<UserAccountInfo> accountInfos, ArrayList<DeviceInfo> deviceInfos, UserLoginInfo loginInfo) {
        LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces", true);
        // handleBindSecurityPhone needs both values, so if either is null the flow ends here
        // instead of binding.
        if (userinfo == null || accountInfos == null) {
            LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces null", true);
            this.this$0.jumpAccountCenter();
            this.this$0.finish();
            return;
        }
        this.this$0.reportResult(-1, this.val$path, this.val$path + ": Success");
        this.this$0.handleBindSecurityPhone(userinfo, accountInfos);
    }

    @Override
    public void onError(Bundle bundle) {
        LogX.i("UnifyExportActivity", "getUserinfo from local file onError", true);
        UnifyExportActivity activity = this.this$0;
        // Copied into a final local so the nested callback can build its report from the same
        // path.
        final String path = this.val$path;
        // fall back to fetching the user info from the network
        activity.executeGetUserInfo(3, new UnifyExportActivity.IGetUserInfoCallback() {
            @Override
            public void onSucces(UserInfo userinfo, ArrayList<UserAccountInfo> accountInfos, ArrayList<DeviceInfo> deviceInfos, UserLoginInfo loginInfo) {
                LogX.i("UnifyExportActivity", "getUserinfo SOURCE_NETWORK onSucces", true);
                if (userinfo == null || accountInfos == null) {
                    LogX.i("UnifyExportActivity", "getUserinfo SOURCE_NETWORK onSucces null", true);
                    UnifyExportActivity$2.this.this$0.jumpAccountCenter();
                    UnifyExportActivity$2.this.this$0.finish();
                    return;
                }
                UnifyExportActivity$2.this.this$0.reportResult(-1, path, path + ": Success");
                UnifyExportActivity$2.this.this$0.handleBindSecurityPhone(userinfo, accountInfos);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i("UnifyExportActivity", "bindSecurityMobileAccount source_network onError", true);
                // Result code 0 marks failure here, against -1 on both success paths.
                UnifyExportActivity$2.this.this$0.reportResult(0, path, path + ": Failed");
                UnifyExportActivity$2.this.this$0.jumpAccountCenter();
                UnifyExportActivity$2.this.this$0.finish();
            }
        });
    }
}
