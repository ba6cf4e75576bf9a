/*
 * Shows a single-choice gender list and submits a changed choice to the hosting activity. The
 * stored gender string is parsed as the index of the preselected item. Choosing a different item
 * sends a UserInfo with the new gender and the device language code to updateUserInfo, and every
 * pick closes the dialog.
 */
package com.huawei.hwid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;

public class GenderDialogFragment extends BaseShowDialogFragment {
    private static final String KEY_GENDER = "KEY_GENDER";
    private static final String TAG = "GenderDialogFragment";
    /**
     * Current gender from the arguments, defaulting to "-1"; compared with the picked index to
     * detect a change.
     */
    String mGender;

    public static GenderDialogFragment newInstance(String gender) {
        Bundle args = new Bundle();
        args.putString(KEY_GENDER, gender);
        GenderDialogFragment mFragment = new GenderDialogFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mGender = getArguments().getString(KEY_GENDER, "-1");
        String[] genderArray = new String[]{getString(R.string.CloudSetting_gerder_man), getString(R.string.CloudSetting_gerder_woman), getString(R.string.hwid_gender_secret)};
        int selectGender;
        // A value that fails to parse becomes -1, which AlertDialog treats as no item checked, the
        // same as the "-1" default.
        try {
            selectGender = Integer.parseInt(mGender);
        } catch (Exception e) {
            LogX.e(TAG, "transalte gender to int failed", true);
            selectGender = -1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), UIUtil.getDialogThemeId(getActivity().getApplicationContext()));
        builder.setTitle(getString(R.string.CloudSetting_choose_gender));
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startReport("HWID_CLICK_PERSIONAL_INFO_MORE_GENDER_DIALOG_CANCEL");
            }
        });
        builder.setSingleChoiceItems(genderArray, selectGender, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The picked index 0, 1 or 2 becomes a string like the stored value: if "1" is
                // stored and index 1 is tapped, the strings match, nothing is sent and the dialog
                // only closes.
                String mStrGender = String.valueOf(which);
                if (!mStrGender.equals(mGender)) {
                    startReport("HWID_CLICK_PERSIONAL_INFO_MORE_GENDER_DIALOG_OK");
                    DialogFragmentListener listener = (DialogFragmentListener) getActivity();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setGender(mStrGender);
                    userInfo.setLanguageCode(BaseUtil.getLanguageCode(getActivity().getApplicationContext()));
                    listener.updateUserInfo(userInfo, 1003);
                }
                dismiss();
            }
        });
        AlertDialog mGenderDialog = builder.create();
        UIUtil.setDialogCutoutMode(mGenderDialog);
        return mGenderDialog;
    }
}
