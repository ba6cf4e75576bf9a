/*
 * Abstract base for registration screens that collect a country or area code and a phone number.
 * Subclasses supply number checking, the country-code list, area support, selection handling, view
 * setup and next-button state. This base wires the shared views, error tips, the country-code
 * context menu, SIM number lookup and the auth-code operation log. initCountryCodeView and
 * initPhoneNumberView pick one of two layouts depending on PropertyUtils.isTwRomAndSimcard(). The
 * fields they assign are used by the error, enable and validation methods, so those setups must
 * run first. phoneNumberErrorShown and areaCodeErrorShown record whether a tip is currently
 * displayed, and checkPhoneNumberValid refuses input while the phone flag is set.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import account.core.common.sim.info.SimInfoHelper;
import account.core.common.support.helper.AuthCodeOplogHelper;
import account.core.common.support.helper.DialogHelper;
import account.core.common.ui.widget.AccountDialogs;
import account.core.ui.register.AreaCodeClickListener;
import account.core.ui.register.AreaCodeTextWatcher;
import account.core.ui.register.AreaNotAllowDismissListener;
import account.core.ui.register.PhoneNumberTextWatcher;
import account.core.ui.register.PositiveButtonClickListener;
import account.core.ui.register.RegisterPhoneNumberView;
import account.core.ui.register.SelectClickListener;

import java.util.List;

public abstract class RegisterPhoneNumberCommonActivity extends Base20Activity implements RegisterPhoneNumberView {
    /**
     * Instance field, not a constant; it tags every log line here and is also handed to the
     * operation-log helper.
     */
    public String TAG = "RegisterPhoneNumberCommonActivity";
    public TextView areaCodeText = null;
    public HwErrorTipTextLayout areaCodeErrorTip;
    public LinearLayout countryCodeLayout;
    public TextView nameText = null;
    public TextView nextButton = null;
    /**
     * Holds the operation-log item between initAuthCodeOplog and reportAuthCodeError; it is set
     * back to null after an error report and after an invalid-number callback.
     */
    public OpLogItem opLogAuthCode = null;
    public EditText phoneNumberEdit = null;
    public HwErrorTipTextLayout phoneErrorTip;
    public boolean phoneNumberErrorShown = false;
    public boolean areaCodeErrorShown = false;
    public FrameLayout selectLayout = null;
    public View.OnClickListener selectSpinnerClickListener = new SelectClickListener(this);
    public View.OnClickListener areaCodeClickListener = new AreaCodeClickListener(this);
    public DialogInterface.OnClickListener onPosBtnClickListener = new PositiveButtonClickListener(this);

    // Accessors used by the listener classes.
    public static String getLogTag(RegisterPhoneNumberCommonActivity activity) {
        return activity.TAG;
    }

    public static void callShowOtherAccountMenu(RegisterPhoneNumberCommonActivity activity, View view) {
        activity.showOtherAccountMenu(view);
    }

    /**
     * Receives the normalized number from checkPhoneNumberValid; result 1 shows the tel-code
     * error, 2 the invalid-number error, and any other value counts as valid.
     */
    public abstract int checkPhoneNumber(String str);

    public abstract List<String> getCountryCodeList();

    public abstract boolean isAreaSupported();

    public abstract void onCountryCodeSelected(String str);

    public abstract void initViews();

    public abstract void setNextBtnStatus();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void watchAreaCode() {
        this.areaCodeText.addTextChangedListener(new AreaCodeTextWatcher(this));
    }

    public void initCountryCodeView() {
        // When PropertyUtils.isTwRomAndSimcard() is true, the header and divider are hidden and
        // the alternate input row is used, with the area code preset to "886" and watched for
        // edits. Only this branch assigns areaCodeErrorTip, so in the other branch the area-code
        // error methods only log and return unless a subclass assigns it.
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.header_view).setVisibility(8);
            findViewById(R.id.divider_line).setVisibility(8);
            this.countryCodeLayout = (LinearLayout) findViewById(R.id.ll_tw_phone_number_input);
            this.areaCodeText = (TextView) findViewById(R.id.tv_tw_area_code);
            this.areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
            this.areaCodeText.setText("886");
            this.countryCodeLayout.setVisibility(0);
            this.areaCodeText.setVisibility(0);
            watchAreaCode();
            return;
        }
        // In the default layout the country row is a clickable selector instead of an editable
        // code field.
        this.countryCodeLayout = (LinearLayout) findViewById(R.id.country_code);
        this.areaCodeText = (TextView) findViewById(R.id.country_name);
        this.countryCodeLayout.setOnClickListener(this.areaCodeClickListener);
    }

    public void initPhoneNumberView() {
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.phone_number).setVisibility(8);
            findViewById(R.id.user_error_tips).setVisibility(8);
            this.phoneNumberEdit = (EditText) findViewById(R.id.tw_phone_number);
            this.phoneErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_error_tip_view);
            this.phoneNumberEdit.setVisibility(0);
            this.phoneErrorTip.setVisibility(0);
        } else {
            this.phoneNumberEdit = (EditText) findViewById(R.id.phone_number);
            this.phoneErrorTip = (HwErrorTipTextLayout) findViewById(R.id.user_error_tips);
        }
        this.selectLayout = (FrameLayout) findViewById(R.id.select_layout);
        if (AccountDialogs.isTintNeeded()) {
            AccountDialogs.tintImageView(this, (ImageView) findViewById(R.id.spinner_img), R.drawable.cs_spinner_normal, R.color.emui_color_primary);
        }
        this.phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
        // Long-press is disabled on the selector, so its context menu opens only through the click
        // listener and showOtherAccountMenu.
        this.selectLayout.setLongClickable(false);
        this.selectLayout.setOnClickListener(this.selectSpinnerClickListener);
        registerForContextMenu(this.selectLayout);
    }

    public void showPhoneError(String msg) {
        if (this.phoneErrorTip == null || this.phoneNumberEdit == null) {
            LogX.i(this.TAG, "mPhoneNumberErrorTip == null || phonenumberlayout == null", true);
            return;
        }
        // An empty message clears the tip and the flag; a non-empty one shows it and sets the flag
        // that blocks checkPhoneNumberValid.
        if (TextUtils.isEmpty(msg)) {
            this.phoneNumberErrorShown = false;
            this.phoneErrorTip.setError(msg);
        } else {
            this.phoneNumberErrorShown = true;
            this.phoneErrorTip.setError(msg);
        }
    }

    public void showPhoneNumberError(String msg) {
        // Despite the method name, this writes to the area-code tip and flag, guarded only on that
        // tip being non-null.
        if (this.areaCodeErrorTip == null) {
            LogX.i(this.TAG, "mPhoneNumberErrorTip == null || phonenumberlayout == null", true);
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            this.areaCodeErrorShown = false;
            this.areaCodeErrorTip.setError(msg);
        } else {
            this.areaCodeErrorShown = true;
            this.areaCodeErrorTip.setError(msg);
        }
    }

    public final void showAreaCodeError(String msg) {
        if (this.areaCodeErrorTip == null || this.areaCodeText == null) {
            LogX.i(this.TAG, "mBaseCountryCodeErrorTip == null || mBaseCountryTxt == null", true);
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            this.areaCodeErrorShown = false;
            this.areaCodeErrorTip.setError(msg);
        } else {
            this.areaCodeErrorShown = true;
            this.areaCodeErrorTip.setError(msg);
        }
    }

    public void showAreaNotAllowDialog(String msg) {
        LogX.i(this.TAG, "show area not allow dialog", true);
        AlertDialog alertDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setMessage(msg).setTitle(getString(R.string.CS_title_tips)).setPositiveButton(android.R.string.ok, this.onPosBtnClickListener).create();
        alertDialog.setOnDismissListener(new AreaNotAllowDismissListener(this));
        addManagedDialog(alertDialog);
        DialogHelper.applyDialogStyle(alertDialog);
        alertDialog.show();
    }

    public boolean checkPhoneNumberValid() {
        boolean z = false;
        // An error already on screen fails the check without re-reading the field.
        if (this.phoneNumberErrorShown || this.phoneNumberEdit == null) {
            return false;
        }
        String phone = this.phoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // A leading "+" becomes "00", and a single leading "0" is then stripped. Examples:
        // "+8613800000000" becomes "008613800000000", and "0123456" becomes "123456". The trim
        // happens after the replace, so "0" or "+" preceded by spaces is not rewritten.
        String phone2 = phone.replace("+", "00").trim();
        if (phone2.startsWith("0") && !phone2.startsWith("00")) {
            phone2 = phone2.replaceFirst("0", "");
        }
        // Fewer than 4 digits after normalization fails before the subclass check runs; for
        // example, "012" becomes "12" and is rejected.
        if (phone2.length() < 4) {
            showPhoneError(getString(R.string.hwid_phone_number_invalid));
            return false;
        }
        int phoneCheckResult = checkPhoneNumber(phone2);
        if (1 == phoneCheckResult) {
            showPhoneError(getString(R.string.hwid_phone_tel_code_invalid));
        } else if (2 == phoneCheckResult) {
            showPhoneError(getString(R.string.hwid_phone_number_invalid));
        } else {
            z = true;
        }
        return z;
    }

    public boolean isAreaNotSupported() {
        return !isAreaSupported();
    }

    @Override
    public void onInvalidPhoneNumber() {
        // Re-enables input and re-evaluates the next button, and drops the pending operation-log
        // item so that attempt is not reported.
        showPhoneError(getString(R.string.CS_enter_right_phonenumber, new Object[]{Integer.valueOf(11)}));
        setPhoneInputEnabled(true);
        setNextBtnStatus();
        this.opLogAuthCode = null;
    }

    @Override
    public void onAreaCodeUnsupported() {
        showAreaCodeError(getString(R.string.hwid_string_area_code_unsupport_tips));
        // Both inputs are re-enabled while the next button is forced off.
        this.areaCodeText.setEnabled(true);
        this.phoneNumberEdit.setEnabled(true);
        this.nextButton.setEnabled(false);
    }

    public final void hideContextMenu() {
        closeContextMenu();
    }

    @Override
    public void setPhoneInputEnabled(boolean enabled) {
        if (enabled) {
            this.phoneNumberEdit.setEnabled(true);
            // Enabled input is fully opaque; disabled input is dimmed to 0.3 alpha.
            this.phoneNumberEdit.setAlpha(1.0f);
            return;
        }
        this.phoneNumberEdit.setEnabled(false);
        this.phoneNumberEdit.setAlpha(0.3f);
    }

    @Override
    public void cancelTimeAndResetView() {
        setPhoneInputEnabled(true);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumberEdit.setText(phoneNumber);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        LogX.i(this.TAG, "Enter onCreateContextMenu", true);
        List<String> countryCodeList = getCountryCodeList();
        // Menu item ids start at 1, one per list entry in order; a null or empty list yields no
        // items.
        if (countryCodeList != null && countryCodeList.size() > 0) {
            for (int i = 0; i < countryCodeList.size(); i++) {
                menu.add(0, i + 1, 0, countryCodeList.get(i));
            }
        }
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    public final int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.0, 16 dp gives
        // 32.5, which becomes 32.
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    public final void showOtherAccountMenu(View view) {
        LogX.i(this.TAG, "Enter showOtherAccount", true);
        // The positioned showContextMenu(x, y) overload needs API 24, so on API 24 and above the
        // menu opens 16 dp left of and 32 dp below the view's origin; older versions use the
        // default position.
        if (Build.VERSION.SDK_INT >= 24) {
            view.showContextMenu(-dip2px(this, 16.0f), dip2px(this, 32.0f));
        } else {
            view.showContextMenu();
        }
    }

    @Override
    public void setSelectLayoutVisibility(int visibility) {
        this.selectLayout.setVisibility(visibility);
    }

    @Override
    public String getPhoneNumber(int slotId) {
        LogX.i(this.TAG, "Enter getPhoneNumber", true);
        // Falls back to the number derived from the IMPU when the SIM line-1 number is empty.
        String line1Number = SimInfoHelper.getInstance(this).getLine1Number(slotId);
        if (TextUtils.isEmpty(line1Number)) {
            line1Number = VSimAPIWrapperMVersion.getDefault().getLine1NumberFromImpu(slotId);
        }
        // A number beginning "86" gets a "00" prefix, e.g. "8613800000000" becomes
        // "008613800000000"; any other number is returned as is.
        if (line1Number.startsWith("86")) {
            return "00" + line1Number;
        }
        return line1Number;
    }

    public void initAuthCodeOplog(String operationType) {
        LogX.i(this.TAG, "initAuthCodeOplog()", true);
        this.opLogAuthCode = AuthCodeOplogHelper.createOpLogItem(operationType, false, this.TAG);
    }

    public void reportAuthCodeError(ErrorStatus errstatus) {
        // The item is reported and then cleared, so each item created by initAuthCodeOplog is
        // reported here at most once.
        AuthCodeOplogHelper.reportOpLogError(this.opLogAuthCode, errstatus, false, this.TAG);
        this.opLogAuthCode = null;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        LogX.i(this.TAG, "Enter onContextItemSelected", true);
        LogX.i(this.TAG, "item=" + item.getTitle(), false);
        // Selection is passed on by the item's title text, not by its id.
        onCountryCodeSelected(item.getTitle().toString());
        hideContextMenu();
        // Returning false leaves the event unconsumed after the menu has been closed.
        return false;
    }
}
