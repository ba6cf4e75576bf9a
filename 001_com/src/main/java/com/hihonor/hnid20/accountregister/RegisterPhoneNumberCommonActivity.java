/*
 * Shared base for registration screens that take a country and a phone number. It finds the input
 * views, keeps the error tips in step with two error flags, offers a context menu on the select
 * layout, and checks a number before it is used. Subclasses supply the rules through the abstract
 * methods: the error code for a number, the menu items, and what a menu choice or a country click
 * does. Subclasses must call initPhoneNumberViews and initCountryViews after the layout is set,
 * because both look views up by id and many methods then use those fields without null checks.
 * Every edit clears the phone error and calls onPhoneNumberChanged, so a shown error lasts only
 * until the user types.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.MSimApiWrapper;
import com.ixdario.fido.asmapi.RegisterPhoneNumberCommonContract;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * phone number common view
 *
 */
public abstract class RegisterPhoneNumberCommonActivity extends Base20Activity implements
        RegisterPhoneNumberCommonContract {
    /**
     * Tag of this Class for log.
     */
    public String mTag = "RegisterPhoneNumberCommonActivity";

    /**
     * next button.
     */
    public HwButton mNextButton = null;

    /**
     * confirm button.
     */
    public HwButton mConfirmButton = null;

    /**
     * linearLayout.
     */
    public LinearLayout mCountryCodeLayout;

    /**
     * whether mPhoneNumberEditTextError occurs
     */
    public boolean mPhoneNumberError = false;

    /**
     * whether CountryImageError occurs
     */
    public boolean mCountryCodeError = false;

    /**
     * country name
     */
    public HwTextView mCountryNameText = null;

    /**
     * phone number
     */
    public HwEditText mPhoneNumberEditText = null;

    /**
     * phone error tip layout.
     */
    public HwErrorTipTextLayout mPhoneNumberErrorTipLayout;

    /**
     * country code error tip layout.
     */
    public HwErrorTipTextLayout mCountryCodeErrorTipLayout;
    /**
     * context menu.
     */
    public FrameLayout mSelectLayout = null;

    /**
     * True while the last iso code passed to setCountryIsoCode was "RU"; the phone text watcher
     * reads it to cap the input length.
     */
    public boolean mIsRussia;

    /**
     * Logs the auth code info.
     */
    public OpLogItem mAuthCodeOplog = null;

    /**
     * show the context menu of the select layout
     */
    public View.OnClickListener mSelectLayoutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls bracket the handler, so any work added here
            // must stay between them.
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(mTag, "onClick selectLayout", true);
            // Opens the context menu registered on the select layout; its items come from
            // getContextMenuItems through onCreateContextMenu.
            showViewContextMenu(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * select country
     */
    public View.OnClickListener mCountryCodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCountryCodeClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        LogX.i(mTag, "Enter onCreateContextMenu", true);
        // Items are fetched from the subclass each time the menu opens; a null or empty list adds
        // no items.
        List<String> menuitems = getContextMenuItems();
        if (menuitems != null && menuitems.size() > 0) {
            for (int i = 0; i < menuitems.size(); i++) {
                // Item ids start at 1 and follow list position; every item shares group 0 and
                // order 0, so the menu shows them in insertion order.
                menu.add(0, i + 1, 0, menuitems.get(i));
            }
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        LogX.i(mTag, "Enter onContextItemSelected", true);
        LogX.i(mTag, "item=" + item.getTitle(), false);
        // The choice is passed on by title rather than by id, so two items with the same title
        // cannot be told apart by the subclass.
        onContextMenuItemSelected(item.getTitle().toString());
        hideContextMenu();
        // Returning false lets normal context menu processing continue after the subclass has
        // handled the choice.
        return false;
    }

    /**
     * get phone number error code
     *
     * @param realUsername user name
     * @return 1 if the tel code is invalid, 2 if the phone number is invalid
     */
    public abstract int getPhoneNumberErrorCode(String realUsername);

    /**
     * ok listener.
     */
    public DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Sets the result code 9991 before finishing, so the calling screen receives that
            // code.
            setResult(9991);
            finish();
        }
    };

       /**
        * country code is invalid
        *
        * @return boolean
        */
    public boolean isAreaCodeInvalid() {
        return !isAreaCodeValid();
    }


    /**
     * onPhoneNumberChanged
     */
    public abstract void onPhoneNumberChanged();

    /**
     * get the context menu items
     *
     * @return List <String>
     */
    public abstract List<String> getContextMenuItems();

    /**
     * onContextMenuItemSelected
     *
     * @param itemTitle Object
     */
    public abstract void onContextMenuItemSelected(String itemTitle);

    /**
     * onCountryCodeClick.
     */
    public abstract void onCountryCodeClick();

    /**
     * isAreaCodeValid.
     * @return boolean
     */
    public abstract boolean isAreaCodeValid();

    /**
     * showPhoneNumberError
     *
     * @param errorTip String
     */
    public void showPhoneNumberError(String errorTip) {
        // Both views must be present; otherwise the call only logs, and mPhoneNumberError keeps
        // its old value.
        if (mPhoneNumberErrorTipLayout == null || mPhoneNumberEditText == null) {
            LogX.i(mTag, "mPhoneNumberErrorTip == null || phonenumberlayout == null", true);
        } else {
            // An empty or null tip clears both the error and the flag. Any text sets the flag,
            // which makes checkPhoneNumberValid fail until the tip is cleared.
            if (TextUtils.isEmpty(errorTip)) {
                mPhoneNumberError = false;
                mPhoneNumberErrorTipLayout.setError(errorTip);
            } else {
                mPhoneNumberError = true;
                mPhoneNumberErrorTipLayout.setError(errorTip);
            }
        }
    }

    /**
     * showCountryCodeErrorTip
     *
     * @param errorInfor String
     */
    private void showCountryCodeError(String errorInfor) {
        // Unlike showCountryCodeErrorTip, this also needs mCountryNameText.
        // mCountryCodeErrorTipLayout is assigned in initCountryViews only on the isTwRomAndSimcard
        // branch, so on the other branch this call only logs unless a subclass sets the layout.
        if (mCountryCodeErrorTipLayout == null || mCountryNameText == null) {
            LogX.i(mTag, "mBaseCountryCodeErrorTip == null || mBaseCountryTxt == null", true);
        } else {
            if (TextUtils.isEmpty(errorInfor)) {
                mCountryCodeError = false;
                mCountryCodeErrorTipLayout.setError(errorInfor);
            } else {
                mCountryCodeError = true;
                mCountryCodeErrorTipLayout.setError(errorInfor);
            }
        }
    }

    /**
     * check phone number
     *
     * @return true if phone number valid
     */
    public boolean checkPhoneNumberValid() {
        // A pending error tip fails the check at once without re-validating; the text watcher
        // clears the flag on the next edit.
        if (mPhoneNumberError || mPhoneNumberEditText == null) {
            return false;
        } else {
            String phoneNum = mPhoneNumberEditText.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                return false;
            } else {
                // Each "+" becomes "00", and spaces at the ends are trimmed. Then one leading "0"
                // is dropped, but a "00" prefix is kept. For example, "+12345" becomes "0012345"
                // and stays that way, while "0123" becomes "123".
                phoneNum = phoneNum.replace("+", "00").trim();
                String endcode = "0";
                if (phoneNum.startsWith(endcode) && !phoneNum.startsWith(endcode + endcode)) {
                    phoneNum = phoneNum.replaceFirst(endcode, "");
                }
                // Numbers shorter than four characters after that step are rejected here, before
                // the subclass sees them; for example, "0123" becomes "123" and fails.
                if (phoneNum.length() < 4) {
                    showPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
                    return false;
                }

                // By the abstract method's contract, 1 means a bad calling code and 2 a bad
                // number; any other value, including 0, passes.
                int phoneNumberCheckStatus = getPhoneNumberErrorCode(phoneNum);
                if (1 == phoneNumberCheckStatus) {
                    showPhoneNumberError(getString(R.string.hnid_phone_tel_code_invalid));
                    return false;
                } else if (2 == phoneNumberCheckStatus) {
                    showPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * enable or disable the phone number edit text
     *
     * @param enabletrue true or false
     */
    @Override
    public void setPhoneNumberEditEnabled(final boolean enabletrue) {
        // A disabled field is dimmed to 30 percent opacity and restored to full opacity when
        // enabled again; mPhoneNumberEditText must already be set.
        if (enabletrue) {
            mPhoneNumberEditText.setEnabled(true);
            mPhoneNumberEditText.setAlpha(1.0f);
        } else {
            mPhoneNumberEditText.setEnabled(false);
            mPhoneNumberEditText.setAlpha(0.3f);
        }
    }

    /**
     * @param selectLayoutVisibility visibility for select layout
     */
    @Override
    public void setSelectLayoutVisibility(int selectLayoutVisibility) {
        mSelectLayout.setVisibility(selectLayoutVisibility);
    }

    /**
     * the area code is not supported
     */
    @Override
    public void onAreaCodeUnsupported() {
        // Shows the unsupported tip, re-enables country and number input, and disables the next
        // button, so the user must change the input before going on. All four views used here must
        // be initialised.
        showCountryCodeError(getString(R.string.hnid_string_area_code_unsupport_tips));
        mCountryNameText.setEnabled(true);
        mPhoneNumberEditText.setEnabled(true);
        mNextButton.setEnabled(false);
    }

    /**
     * cancel time and reset view
     */
    @Override
    public void cancelTimeAndResetView() {
        setPhoneNumberEditEnabled(true);
    }

    /**
     * report authcode oplog
     *
     * @param status ErrorStatus
     */
    public void reportAuthCodeOplog(ErrorStatus status) {
        // Reports the error code as text, then drops the reference, so each oplog goes out through
        // this method at most once until initAuthCodeOplog creates a new one.
        SmsBaseActivity.reportAuthCodeOplog(mAuthCodeOplog, String.valueOf(status.getErrorCode()), false);
        mAuthCodeOplog = null;
    }

    /**
     * Shows the chosen country's name in the country field.
     */
    public void showCountryName(String countryName) {
        if (mCountryNameText != null) {
            mCountryNameText.setText(countryName);
        }
    }

    /**
     * init Auth Code Oplog
     *
     * @param authCode String
     */
    public void initAuthCodeOplog(String authCode) {
        LogX.i(mTag, "initAuthCodeOplog()", true);
        // Replaces any earlier oplog; reportAuthCodeOplog and onPhoneNumberInvalid both clear it.
        mAuthCodeOplog = SmsBaseActivity.initAuthCodeOplog(authCode, false);
    }

    /**
     * show country code error tip error
     *
     * @param content String
     */
    public void showCountryCodeErrorTip(String content) {
        // Only the tip layout is checked, so this works even when mCountryNameText is unset,
        // unlike the private showCountryCodeError.
        if (mCountryCodeErrorTipLayout == null) {
            LogX.i(mTag,
                    "mPhoneNumberErrorTip == null || phonenumberlayout == null", true);
        } else {
            if (TextUtils.isEmpty(content)) {
                mCountryCodeError = false;
                mCountryCodeErrorTipLayout.setError(content);
            } else {
                mCountryCodeError = true;
                mCountryCodeErrorTipLayout.setError(content);

            }
        }
    }

    /**
     * show the invalid phone number tip and reset the view
     */
    @Override
    public void onPhoneNumberInvalid() {
        // The string takes 11 as its format argument. After the tip is shown, the number field is
        // unlocked, the subclass is told of the change, and the pending oplog is dropped without
        // being reported.
        showPhoneNumberError(getString(R.string.CS_enter_right_phonenumber,
                11));
        setPhoneNumberEditEnabled(true);
        onPhoneNumberChanged();
        mAuthCodeOplog = null;
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        // Setting the text fires the watcher added in initPhoneNumberViews, which clears the phone
        // error and calls onPhoneNumberChanged.
        mPhoneNumberEditText.setText(phoneNum);
    }

    /**
     * convert dp to px
     *
     * @return int
     */
    public final int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel for positive values: at density 3.0, 16 dp gives 16*3+0.5 =
        // 48.5, cast to 48. The cast truncates toward zero, so -16 dp gives -47.5, cast to -47.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * hide context menu
     */
    public final void hideContextMenu() {
        closeContextMenu();
    }

    /**
     * show open account
     *
     * @param v View
     */
    public final void showViewContextMenu(View v) {
        LogX.i(mTag, "Enter showOtherAccount", true);
        // From API 24 the menu opens at an offset from the view, -16 dp across and 32 dp down,
        // converted by dip2px; older versions use the no-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v.showContextMenu(-dip2px(this, 16),
                    dip2px(this, 32));
        } else {
            v.showContextMenu();
        }
    }

    public void initPhoneNumberViews() {
        // tw
        if (PropertyUtils.isTwRomAndSimcard()) {
            // In this variant the default number field and its tip are hidden and the tw_ views
            // take their place; the rest of the class then uses whichever pair was picked.
            findViewById(R.id.phone_number).setVisibility(View.GONE);
            findViewById(R.id.user_error_tips).setVisibility(View.GONE);
            mPhoneNumberEditText = (HwEditText) findViewById(R.id.tw_phone_number);
            mPhoneNumberErrorTipLayout = (HwErrorTipTextLayout) findViewById(R.id.tw_error_tip_view);
            mPhoneNumberEditText.setVisibility(View.VISIBLE);
            mPhoneNumberErrorTipLayout.setVisibility(View.VISIBLE);
        } else {
            mPhoneNumberEditText = (HwEditText) findViewById(R.id.phone_number);
            mPhoneNumberErrorTipLayout = (HwErrorTipTextLayout) findViewById(R.id.user_error_tips);
        }
        mSelectLayout = (FrameLayout) findViewById(R.id.select_layout);
        if (HeadPicUtil.alwaysAllowed()) {
            HeadPicUtil.setTintedImage(this,
                    (HwImageView) findViewById(R.id.spinner_img),
                    R.drawable.ic_finger_login_activity_spinner, R.color.magic_color_primary);
        }
        mPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence phonenumbertext, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence phonenumbertext, int start, int before,
                                      int count) {
                // Any edit clears the number error and lets the subclass react. When mIsRussia is
                // set, the field is also capped at 10 characters; this cap is installed on the
                // first edit after the flag turns on, not by setCountryIsoCode.
                if (mPhoneNumberEditText != null) {
                    showPhoneNumberError(null);
                    onPhoneNumberChanged();
                    if (mIsRussia) {
                        mPhoneNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                10)});
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable telNumber) {

            }
        });
        // Long click is turned off and a plain click opens the menu; registerForContextMenu is
        // what makes onCreateContextMenu run for this view.
        mSelectLayout.setLongClickable(false);
        mSelectLayout.setOnClickListener(mSelectLayoutClickListener);
        registerForContextMenu(mSelectLayout);
    }

    public void initCountryViews() {
        // Picks the country views to match the choice made in initPhoneNumberViews; both rely on
        // PropertyUtils.isTwRomAndSimcard giving the same answer.
        if (!PropertyUtils.isTwRomAndSimcard()) {
            mCountryCodeLayout = (LinearLayout) findViewById(R.id.country_code);
            mCountryNameText = (HwTextView) findViewById(R.id.country_name);
            mCountryCodeLayout.setOnClickListener(mCountryCodeClickListener);
        } else {
            findViewById(R.id.header_view).setVisibility(View.GONE);
            findViewById(R.id.divider_line).setVisibility(View.GONE);
            mCountryCodeLayout = (LinearLayout) findViewById(R.id.ll_tw_phone_number_input);
            mCountryNameText = (HwTextView) findViewById(R.id.tv_tw_area_code);
            mCountryCodeErrorTipLayout = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
            // This fixed text is set before addCountryNameWatcher runs, so the first setText does
            // not trigger the watcher and its error clearing.
            mCountryNameText.setText("886");
            mCountryCodeLayout.setVisibility(View.VISIBLE);
            mCountryNameText.setVisibility(View.VISIBLE);
            addCountryNameWatcher();
        }
    }
    private void addCountryNameWatcher() {
        mCountryNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {
                // A country change clears both error tips and reports a change through
                // onPhoneNumberChanged, just as a number edit does.
                if (mCountryNameText != null) {
                    showCountryCodeErrorTip(null);
                    showPhoneNumberError(null);
                    onPhoneNumberChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void setCountryIsoCode(String isoCode) {
        // The old flag is kept so that only a switch away from "RU" removes the length filter.
        // setFilters with an empty array drops every filter on the field, not only the one the
        // watcher added.
        boolean wasRussia = this.mIsRussia;
        this.mIsRussia = "RU".equals(isoCode);
        if (wasRussia && !this.mIsRussia && mPhoneNumberEditText != null) {
            mPhoneNumberEditText.setFilters(new InputFilter[0]);
        }
    }

    @Override
    public String getPhoneNumber(int id) {
        LogX.i(mTag, "Enter getPhoneNumber", true);
        // Reads the line number for the given slot id; when that is null or empty, it falls back
        // to the IMPU value.
        String phone = MSimApiWrapper.getInstance(this).getLine1Number(id);
        // get phone number from IMPU when tel number is null
        if (TextUtils.isEmpty(phone)) {
            phone = VSimAPIWrapperMVersion.getDefault().getLine1NumberFromImpu(id);
        }
        // A number beginning with "86" gets "00" in front, so "86123" becomes "0086123"; a null
        // number stays null and is returned as is.
        if (phone != null && phone.startsWith("86")) {
            phone = "00" + phone;
        }
        return phone;
    }

    public void showAreaNotAllowDialog(String title) {
        LogX.i(mTag, "show area not allow dialog", true);
        // The dialog's OK button runs mDialogOkListener, which sets the result and finishes this
        // activity.
        AlertDialog tipDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(title)
                .setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(android.R.string.ok, mDialogOkListener)
                .create();
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogX.i(mTag, "onDismiss: ", true);
                dialogInterface.dismiss();
            }
        });
        // The dialog is handed to addManagedDialog, and cutout mode is enabled on it, before show
        // is called.
        addManagedDialog(tipDialog);
        DialogHelper2.enableDialogCutoutMode(tipDialog);
        tipDialog.show();
    }
}
