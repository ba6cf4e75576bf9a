/*
 * Shows a single-choice list of three gender labels and sends a changed choice to the hosting
 * activity. The stored gender code from the arguments is parsed into the index of the item to
 * preselect. Tapping an item sends its position as the new gender code with request code 1003,
 * then dismisses the dialog.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;

/**
 * Gender dialog fragment
 */
public class GenderDialogFragment extends BaseShowDialogFragment {

    public String gender;

    public static GenderDialogFragment newInstance(String gender) {
        Bundle args = new Bundle();
        args.putString("KEY_GENDER", gender);
        GenderDialogFragment fragment = new GenderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The default "-1" parses to -1, which leaves no item checked.
        gender = getArguments().getString("KEY_GENDER", "-1");
        final String[] items = new String[]{
                getString(R.string.CloudSetting_gerder_man),
                getString(R.string.CloudSetting_gerder_woman),
                getString(R.string.hnid_gender_secret)
        };
        int numGender;
        // A null or non-numeric code also falls back to -1, so no item is checked.
        try {
            numGender = Integer.parseInt(gender);
        } catch (Exception e) {
            LogX.e("GenderDialogFragment", "transalte gender to int failed", true);
            numGender = -1;
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), DialogHelper2.
                getDialogThemeId(getActivity().getApplicationContext()))
                .setTitle(getString(R.string.CloudSetting_choose_gender))
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                startReport("HNID_CLICK_PERSIONAL_INFO_MORE_GENDER_DIALOG_CANCEL");
                            }
                        }
                )
                .setSingleChoiceItems(items, numGender, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item position becomes the gender code. With a stored "1", tapping
                        // the second item gives "1" again and only dismisses the dialog. Tapping
                        // the first item sends "0" together with the device language code.
                        String newGender = String.valueOf(which);
                        if (!newGender.equals(gender)) {
                            startReport("HNID_CLICK_PERSIONAL_INFO_MORE_GENDER_DIALOG_OK");
                            UserInfoView activity = (UserInfoView) getActivity();
                            UserInfo data = new UserInfo();
                            data.setGender(newGender);
                            data.setLanguageCode(BaseUtil.getLanguageCode(getActivity().getApplicationContext()));
                            activity.updateUserInfo(data,
                                    1003);
                        }
                        // Runs on every tap, whether or not the gender changed, so one tap always
                        // closes the list.
                        dismiss();
                    }
                }).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }
}
