/*
 * Lets the user enter one or more emergency contacts, each a name and a phone number in its own
 * inflated item, and submits the valid ones to EmergencyContactPresenter2. Each item view carries
 * its ContactInfo as its tag. Text watchers, the address-book picker result and the delete button
 * write into that object and then call refreshView, updateAddButton and validateAllItems, which
 * set error messages, the per-item meet-criteria flag and whether the add and toolbar confirm
 * buttons are enabled. Numbers are compared after dropping the NBCHECK prefix, both against the
 * contacts passed in the intent and against the other items. Item data is saved to the bundle and,
 * after recreation, written back into the fields once the window gains focus.
 */
package com.hihonor.hnid20.emergencycontact;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.ContactSortData;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.EmergencyContactView;
import com.ixdario.fido.asmapi.NotchUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.AutoFillNoneEditText;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class EmergencyContactAddActivity extends Base20Activity implements EmergencyContactView {

    // 窗口是否获得焦点
    public boolean hasWindowFocus;
    private static final String TAG = "EmergencyContactAddActivity";
    /**
     * Caps the contacts already held plus the items on screen: validateAllItems disables adding
     * when the sum reaches it, e.g. 3 existing plus 2 items is 5, so no further item can be added.
     * It is also the initial capacity of existingContacts.
     */
    private static final int MAX_SIZE_CONTACTS_LIST = 5;
    /**
     * Request code for the runtime READ_CONTACTS request; onRequestPermissionsResult ignores any
     * other code.
     */
    private static final int REQUEST_CODE_PERMISSION_READ_CONTACTS = 100018;
    /**
     * Request code for the contact picker; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_CONTACT = 1;
    /**
     * Length cap for picked names: onActivityResult cuts a 35-character name to its first 30, and
     * refreshView caps the cursor position at the same value.
     */
    private static final int SPECIAL_CHARS_MAX_LENGTH = 30;

    /**
     * Four-character prefix removed before numbers are compared, which is why every strip uses
     * substring(4). For example, the prefix followed by 11 digits is 15 characters and leaves the
     * 11 digits.
     */
    private static final String NBCHECK = "0086";

    /**
     * Built in onCreate before initView. Text watchers, refreshView, updateAddButton and
     * addClickListener all call getAccountTypeByNumber on it, so none of them may run before
     * onCreate.
     */
    public EmergencyContactPresenter2 presenter = null;

    /**
     * Contacts the user already has. onCreate replaces this list with the "emergencyContacts"
     * extra, or with an empty list when that extra is absent. addClickListener appends each
     * contact it accepts, so later items and later taps treat that number as a duplicate.
     */
    public List<ContactInfo> existingContacts = new ArrayList<>(MAX_SIZE_CONTACTS_LIST);

    // 新增联系人按钮变量
    public LinearLayout addEmergencyLayout;
    // 联系人输入框父布局
    public LinearLayout contentLayout;
    public LinearLayout mainLayout;
    /**
     * Passed to bindScrollView in initView. The delayed runnable in listenKeyboardScroll reads
     * this field again when it runs and skips scrolling if it is null.
     */
    public HwScrollView scrollView;
    // 当前操作的item视图
    public View currentItemView;
    // 顶部标题栏
    public HnIdToolbar toolbar;

    // 联系人数据缓存（用于查重及状态恢复）
    public List<ContactInfo> restoredContacts = new ArrayList<>();
    public int lastIndex = 0;
    /**
     * Reset at the start of each refreshView call whose info is non-null, and set when that item's
     * number matches an existing contact or another item.
     */
    public boolean hasDuplicate = false;
    /**
     * The last ContactInfo that refreshView flagged as a repeat. In edit mode, updateAddButton
     * disables both add buttons while it is set, and clearDuplicateError searches for its item.
     */
    public ContactInfo duplicateContact;
    /**
     * Only read here. It gates the duplicateContact handling in updateAddButton and
     * clearDuplicateError.
     */
    public boolean isEditMode;
    /**
     * Written on every global layout pass by listenKeyboardScroll: the root height minus the
     * visible bottom of the scroll view.
     */
    public int keyboardHeight = 0;
    /**
     * This field and the view fields below it point at the views of the item most recently
     * inflated by addItem. The text watchers reassign nameErrorLayout and phoneErrorLayout to the
     * item being edited.
     */
    public HwTextView itemTitleView;
    public AutoFillNoneEditText nameEdit;
    public HwErrorTipTextLayout nameErrorLayout;
    public HwTextView addressBookButton;
    public AutoFillNoneEditText phoneEdit;
    public HwErrorTipTextLayout phoneErrorLayout;
    public HwTextView deleteButton;
    public HwTextView addContactButton;
    /**
     * Holds the permission tip dialog while it exists; the dismiss listener sets it back to null.
     */
    public AlertDialog permissionDialog;


    /**
     * Builds an explicit intent for this activity inside the HNID_APPID package. onCreate reads
     * "emergencyContacts" directly. presenter.init receives the whole intent, and
     * startContactSelect copies it, so the picker also gets every extra.
     */
    public static Intent createIntent(ArrayList<ContactInfo> emergencyContacts,
                                      ArrayList<UserAccountInfo> userAccountInfo, String password, String riskfreeKey,
                                      boolean intentionDev) {
        Intent addEmergencyContactIntent = new Intent();
        addEmergencyContactIntent.setPackage(HnAccountConstants.HNID_APPID);
        addEmergencyContactIntent.setClassName(HnAccountConstants.HNID_APPID,
                EmergencyContactAddActivity.class.getName());
        addEmergencyContactIntent.putParcelableArrayListExtra("emergencyContacts", emergencyContacts);
        addEmergencyContactIntent.putParcelableArrayListExtra("userAccountInfo", userAccountInfo);
        addEmergencyContactIntent.putExtra("password", password);
        addEmergencyContactIntent.putExtra("extraRiskfreeKey", riskfreeKey);
        addEmergencyContactIntent.putExtra("extraFrequentlyDev", intentionDev);

        return addEmergencyContactIntent;
    }

    @Override
    public void initActionBar() {
        // requestWindowFeature only works before content is set, which is why it sits in the
        // action bar setup step. On failure only the exception class is logged and mActionBar is
        // cleared.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        } catch (Exception e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
            mActionBar = null;
        }
    }

    /**
     * Finds the custom toolbar, sets its title and gives it a cancel-style navigation icon wired
     * to onCancelClickListener. The confirm end icon is set later by updateAddButton. If the
     * toolbar view is not found, none of this happens.
     */
    public final void initToolbar() {
        LogX.i(TAG, "Use custom top layout.", true);
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setActionBar(this);
            String title = getString(R.string.hnid_emergency_contacts_add_contacts);
            toolbar.setTitle(title);
            toolbar.setNavigationIcon(HnIdResUtil.getCancelIcon(this));
            toolbar.setNavigationOnClickListener(onCancelClickListener);
        }
    }

    /**
     * Inflates the screen and builds the items. contentLayout must be looked up before addItem
     * runs, because addItem reads its child count and adds to it. Both add buttons start disabled,
     * and the layout is emptied so that each item is created exactly once.
     */
    public final void initView() {
        setContentView(R.layout.hnid_layout_add_emergency_contact);

        // 初始化头部
        initToolbar();

        mainLayout = findViewById(R.id.main_layout);
        addEmergencyLayout = findViewById(R.id.add_emergency);

        // 默认让添加紧急联系人按钮不可点击
        addEmergencyLayout.setEnabled(false);
        addContactButton = findViewById(R.id.add_contact_tx);

        addContactButton.setEnabled(false);
        scrollView = findViewById(R.id.scroll_view);
        addEmergencyLayout.setOnClickListener(
                addEmergencyIssue -> onAddItemClick(addEmergencyIssue)
        );
        contentLayout = findViewById(R.id.ll_content);
        bindScrollView(scrollView);
        contentLayout.removeAllViews();
        // A first launch gets one blank item. After recreation, each restored ContactInfo becomes
        // the tag of a new item, and restoreContactItems fills the fields later.
        if (!isRestored) {
            addItem(new ContactInfo());
        } else {
            for (ContactInfo contact : restoredContacts) {
                addItem(contact);
            }
        }

    }

    /**
     * Adds an input item for a new emergency contact.
     */
    private void onAddItemClick(View addEmergencyIssue) {
        NBSActionInstrumentation.onClickEventEnter(addEmergencyIssue);
        // Appends a blank item. When blur mode is off, it also registers a keyboard scroll
        // listener on the scroll view.
        addItem(new ContactInfo());
        if (!isBlurMode()) {
            View subLayout = findViewById(R.id.main_layout);
            listenKeyboardScroll(findViewById(R.id.scroll_view), subLayout);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 添加紧急联系人按钮
    public final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View addEmergencyContact) {
            NBSActionInstrumentation.onClickEventEnter(addEmergencyContact);
            String name;
            String number;
            List<ContactInfo> contactList = new ArrayList<>();// 输入的联系人
            int contactListSize = contentLayout.getChildCount();
            // An item is skipped when its name or number is empty, when the name has a special
            // character, or when the number fails MobileNumberFormat.
            for (int i = 0; i < contactListSize; i++) {
                ContactInfo contactInfo = (ContactInfo) contentLayout.getChildAt(i).getTag(); // 将联系人实体提取
                name = contactInfo.getDisplayName();
                number = contactInfo.getPhoneNum();
                // 判断输入的联系人是否有空，有空则不添加
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                    // 对于联系人判断是否有特殊字符不能添加，如果号码是不合法的号码不能添加
                    if (!containsSpecialChars(name) && PhoneUtil.MobileNumberFormat(number)) {
                        if (number.startsWith(NBCHECK)) { // 去掉0086前缀
                            number = number.substring(4);
                        }
                        // The number is compared with each existing contact's number after
                        // trimming, removing spaces and FormatMobileNumber. An accepted contact is
                        // added to existingContacts at once, so a later item in the same pass with
                        // the same number counts as a repeat and is dropped.
                        boolean isRepeat = false;
                        for (int j = 0; j < existingContacts.size(); j++) {
                            ContactInfo existedContact = existingContacts.get(j);
                            String existingNumber = PhoneUtil.FormatMobileNumber(existedContact.getPhoneNum().trim().replace(" ", ""));
                            if (TextUtils.equals(number, existingNumber)) {
                                isRepeat = true;
                                break;
                            }
                        }
                        LogX.i(TAG, "onClick isRepeat:" + isRepeat, true);
                        if (!isRepeat) {
                            contactList.add(contactInfo);
                            existingContacts.add(contactInfo);
                        }
                    }
                }
            }

            // 如果列表中有两个及以上联系人，则去掉其中号码重复、安全号码或本地号码的联系人
            if (contactList.size() > 1) {
                // Drops items flagged as repeats or whose account type is "6" or "2". The i--
                // keeps the index on the element that shifted into the removed slot: removing
                // index 1 of [A, B, C] moves C to index 1, and after i-- and i++ the loop checks
                // index 1 again.
                for (int i = 0; i < contactList.size(); i++) {
                    number = contactList.get(i).getPhoneNum();
                    if (PhoneUtil.MobileNumberFormat(number) && number.startsWith(NBCHECK)) { // 去掉0086前缀
                        number = number.substring(4);
                    }

                    if (contactList.get(i).isRepeat() || presenter
                            .getAccountTypeByNumber(number).equals("6")
                            ||
                            presenter.getAccountTypeByNumber(number).equals("2")) {
                        contactList.remove(i);
                        i--;
                    }
                }
            }

            // Called even when every item was filtered out, so the presenter can receive an empty
            // list.
            presenter.addEmergencyContacts(contactList);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private void requestNameFocus() {
        // nameEdit points at the most recently added item, so this focuses that item's name field.
        // addItem posts this call so that it runs after the view is attached.
        nameEdit.requestFocus();
    }


    @Override
    public void onStart() {
        // The NBS instrumentation calls wrap super: begin before it, end after it. The same
        // pattern repeats in the lifecycle methods below.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }


    // 保存联系人数据，用于页面重建后恢复
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the items under "Contacts", which onCreate reads back when the activity is
        // recreated.
        saveContactsState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picker result. Only the first entry of "newSelestList" is used, and it fills
        // the item stored in currentItemView by onAddressBookClick. Nothing happens if the list is
        // empty or no item was chosen.
        if (requestCode == REQUEST_CONTACT
                && resultCode == RESULT_OK) {
            ArrayList<ContactInfo> newSelestList = data.getParcelableArrayListExtra("newSelestList");
            if (newSelestList != null && newSelestList.size() > 0 && currentItemView != null) {
                ContactInfo contactInfoTmp = newSelestList.get(0);
                ContactInfo contactInfoItem = (ContactInfo) currentItemView.getTag();
                // Spaces are removed here, so refreshView only has to strip a prefix.
                String number = contactInfoTmp.getPhoneNum().trim().replace(" ","");
                contactInfoItem.setPhoneNum(number);
                int nameLen = contactInfoTmp.getDisplayName().length();
                String name = contactInfoTmp.getDisplayName();
                if (nameLen > SPECIAL_CHARS_MAX_LENGTH) {
                    name = name.substring(0, SPECIAL_CHARS_MAX_LENGTH);
                }
                contactInfoItem.setContactName(name);
                // Status 1 marks a picked contact, which makes refreshView strip the prefix and
                // write the name and number back into the fields.
                contactInfoItem.setStatus(1);
                // forceFlush is true, so the phone field is set again from the stored number after
                // duplicate checking runs.
                refreshView(contactInfoItem, true);
                updateAddButton(contactInfoItem);
                validateAllItems();
            }
        }
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public void showContactItem(ContactSortData mSortData, boolean isCheckModel) {

    }

    @Override
    public void setContactList(ArrayList<ContactInfo> contacts) {

    }

    @Override
    public ArrayList<ContactInfo> getContactList() {
        return null;
    }

    @Override
    public void switchView(int nameID) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    // 检查号码是否与已有紧急联系人重复
    public boolean containsPhone(String phoneNum) {
        for (int i = 0; i < existingContacts.size(); i++) {
            ContactInfo contactInfo = existingContacts.get(i);
            String number = PhoneUtil.FormatMobileNumber(contactInfo.getPhoneNum().trim().replace(" ", ""));
            if (TextUtils.equals(phoneNum, number)) {
                return true;
            }
        }
        return false;
    }

    // 统计所有相同号码的联系人数量
    public int countMatchingContacts(String phone) {
        int count = 0;
        for (int i = 0; i < restoredContacts.size(); i++) {
            ContactInfo contact = restoredContacts.get(i);
            String normalized = normalizePhone(contact.getPhoneNum());
            if (TextUtils.equals(phone, normalized)) {
                count++;
            }
        }
        return count;
    }

    // 统一号码格式化（去除0086前缀）
    public String normalizePhone(String phone) {
        // Strips the prefix only when the number is non-empty, passes MobileNumberFormat and
        // starts with NBCHECK. Null, empty or badly formatted input is returned unchanged.
        if (!TextUtils.isEmpty(phone) && PhoneUtil.MobileNumberFormat(phone) && phone.startsWith(NBCHECK)) {
            return phone.substring(4);
        }
        return phone;
    }

    // 检查是否存在相同号码的联系人
    public boolean containsRestoredPhone(String phone) {
        for (int i = 0; i < restoredContacts.size(); i++) {
            ContactInfo contact = restoredContacts.get(i);
            String normalized = normalizePhone(contact.getPhoneNum());
            if (TextUtils.equals(phone, normalized)) {
                return true;
            }
        }
        return false;
    }

    // 整理刷新联系人相关界面流程
    public final void refreshView(ContactInfo info, boolean forceFlush) {
        if (info == null) {
            LogX.i(TAG, "info is emp", true);
            return;
        }
        LogX.i(TAG, "refreshView", true);
        hasDuplicate = false;
        if (currentItemView == null) {
            return;
        }
        // 获取当前item的输入框
        AutoFillNoneEditText nameEdit = currentItemView.findViewById(R.id.name_edit);
        AutoFillNoneEditText phoneNumber = currentItemView.findViewById(R.id.phone_number);
        // 从通讯录选中的联系人，去掉国家码前缀后回填
        if (info.getStatus() == 1) {
            // The setText calls below fire this item's phone watcher, whose onTextChanged sets
            // status back to 0. So this branch runs once per pick.
            String phone = info.getPhoneNum();
            String name = info.getDisplayName();
            if (phone.startsWith(NBCHECK)) { // 去掉0086前缀
                // Since the number starts with "0086", indexOf returns 0 and this is substring(4).
                // Spaces were already removed in onActivityResult.
                phone = phone.substring(phone.indexOf(NBCHECK) + 4);
            } else if (phone.startsWith("+86")) {
                phone = phone.substring(3);
            }
            phoneNumber.setText(phone);
            info.setPhoneNum(phone);
            // 更新界面
            nameEdit.setText(info.getDisplayName());
            if (nameEdit.hasFocus()) {
                // 如果输入框有焦点，光标定位到文字末尾
                nameEdit.setSelection(info.getDisplayName().length() > SPECIAL_CHARS_MAX_LENGTH ?
                        SPECIAL_CHARS_MAX_LENGTH : info.getDisplayName().length());
            }

            // 处理联系人输入错误
            HwErrorTipTextLayout contactErrorLayout =
                    currentItemView.findViewById(R.id.name_error);
            // The name error is derived from the picked name: empty gives the enter-name message,
            // a special character gives the special-characters message, and otherwise the error is
            // cleared.
            if (!TextUtils.isEmpty(name)) {
                if (!containsSpecialChars(name)) {
                    // 无特殊字符，清空错误
                    HwErrorTipTextLayout errorLayout = currentItemView
                            .findViewById(R.id.name_error);
                    errorLayout.setError("");
                } else {
                    HwErrorTipTextLayout errorLayout = currentItemView
                            .findViewById(R.id.name_error);
                    // 弹出特殊字符错误
                    errorLayout.setError(getString(R.string.hnid_emergency_contact_special_characters));
                }
            } else {
                HwErrorTipTextLayout errorLayout = currentItemView
                        .findViewById(R.id.name_error);
                errorLayout.setError(getString(R.string.hnid_emergency_contact_enter_name));
            }
        }
        // Writes the stored number back into the phone field even for a typed number, which fires
        // the phone watcher again.
        if (forceFlush) {
            phoneNumber.setText(info.getPhoneNum());
        }
        // 获取所有item
        int count = contentLayout.getChildCount();
        // 遍历所有item去对比
        info.setRepeat(false);
        String targetPhone = info.getPhoneNum();
        if (!TextUtils.isEmpty(targetPhone)) {
            if (PhoneUtil.MobileNumberFormat(targetPhone) && targetPhone.startsWith(NBCHECK)) {
                targetPhone = targetPhone.substring(4);
            }
        }
        // 查重号码是否与已有紧急联系人重复
        for (int i = 0; i < existingContacts.size(); i++) {
            ContactInfo contactInfo = existingContacts.get(i);
            String number = PhoneUtil.FormatMobileNumber(contactInfo.getPhoneNum().trim().replace(" ", ""));
            if (TextUtils.equals(targetPhone, number)) {
                hasDuplicate = true;
                info.setRepeat(true);
                break;
            }
        }
        if (!TextUtils.isEmpty(info.getPhoneNum())) {
            // 查重输入的号码是否有重复的
            for (int i = 0; i < count; i++) {
                View item = contentLayout.getChildAt(i);
                if (item != currentItemView) {
                    ContactInfo ctntInfo = (ContactInfo) item.getTag();
                    String phoneNum = ctntInfo.getPhoneNum();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        if (PhoneUtil.MobileNumberFormat(phoneNum) && phoneNum.startsWith(NBCHECK)) {
                            phoneNum = phoneNum.substring(4);
                        }
                    }
                    if (TextUtils.equals(targetPhone, phoneNum)) {
                        hasDuplicate = true;
                        info.setRepeat(true);
                        break;
                    }
                }
            }
        }
        // Both buttons are enabled unconditionally here. The updateAddButton and validateAllItems
        // calls that follow decide their final state.
        addEmergencyLayout.setEnabled(true);
        addContactButton.setEnabled(true);
        // Errors take precedence in this order: duplicate, empty, fewer than 11 characters,
        // account type "6" or "2", bad format. For example, a 10-character number gets the
        // eleven-digit message even if its format is also wrong.
        if (info.isRepeat()) {
            duplicateContact = info;
            HwErrorTipTextLayout errorLayout = currentItemView
                    .findViewById(R.id.phone_error);
            errorLayout.setError(getString(R.string.hnid_emergency_contacts_duplicate_number));
        } else {
            HwErrorTipTextLayout errorLayout = currentItemView
                    .findViewById(R.id.phone_error);
            String phoneNumStr = info.getPhoneNum();
            if (TextUtils.isEmpty(phoneNumStr)) {
                errorLayout.setError(getString(R.string.hnid_emergency_contact_enter_phone));
            } else if (phoneNumStr.length() < 11 ) {
                errorLayout.setError(getString(R.string.hnid_emergency_contact_enter_phone_eleven_digit,
                        "11"));
            } else {
                if (PhoneUtil.MobileNumberFormat(phoneNumStr)) {
                    String orgPhone = phoneNumStr;
                    if (orgPhone.startsWith(NBCHECK)) {
                        orgPhone = orgPhone.substring(4);
                    }
                    if (presenter.getAccountTypeByNumber(orgPhone).equals("6")) {
                        errorLayout.setError(getString(R.string.hnid_phone_secure_phone));
                    } else if (presenter.getAccountTypeByNumber(orgPhone).equals("2")) {
                        errorLayout.setError(getString(R.string.hnid_phone_local_phone));
                    } else {
                        errorLayout.setError("");
                    }
                } else {
                    errorLayout.setError(getString(R.string.hnid_phone_number_invalid));
                }
            }
        }
    }

    /**
     * Copies the current intent with all its extras, retargets it at the picker and waits for the
     * REQUEST_CONTACT result.
     */
    public final void startContactSelect() {
        Intent it = new Intent(getIntent());
        it.setClass(this, EmergencyContactSelectActivity.class);
        startActivityForResult(it, REQUEST_CONTACT);
    }

    /**
     * Returns true only when READ_CONTACTS is already granted. Otherwise it starts the request and
     * returns false, and onRequestPermissionsResult opens the picker if the user grants it.
     */
    public final boolean checkContactsPermission() {
        LogX.i(TAG, "Start for checking permission READ_CONTACTS.", true);
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            LogX.i(TAG, "checkSelfPermission for READ_CONTACTS", true);
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS},
                    REQUEST_CODE_PERMISSION_READ_CONTACTS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        LogX.i(TAG, "onRequestPermissionsResult, requestCode=" + requestCode, true);
        if (requestCode == REQUEST_CODE_PERMISSION_READ_CONTACTS) {
            // Only the first grant result is read. A denial or an empty result array shows the tip
            // dialog instead.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogX.i(TAG, "onRequestPermissionsResult", true);
                startContactSelect();
            } else {
                showPermissionTipDialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, and it is registered with
     * addManagedDialog. It is created and registered even while the activity is finishing, but
     * shown only when the activity is not finishing.
     */
    public final void showPermissionTipDialog() {
        LogX.i(TAG, "showPermissionTipDialog start.", true);
        String permissionName = getString(R.string.hnid_permission_read_contacts);
        String permissionMeta = getString(R.string.hnid_string_permission_show_520_zj1,
                permissionName);
        permissionDialog =
                DialogHelper2.createMessageButtonDialog(this, permissionMeta, permissionName, null, null)
                        .create();
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(permissionDialog);
        permissionDialog.setOnDismissListener(dialog -> onPermissionDialogDismiss(dialog));
        if (!this.isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionDialog);
            permissionDialog.show();
        }
    }

    private void onPermissionDialogDismiss(DialogInterface dialog) {
        this.permissionDialog = null;
    }

    private void onAddressBookClick(View itemView, View addressButton) {
        NBSActionInstrumentation.onClickEventEnter(itemView);
        // A second tap on the same button id within 2000 ms is ignored.
        if (ClickUtils.isDoubleClick(addressButton.getId(), 2000L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        boolean startFlag = checkContactsPermission();
        if (startFlag) {
            startContactSelect();
        }
        // startActivityForResult returns at once, so this assignment is in place before
        // onActivityResult reads currentItemView.
        currentItemView = itemView;
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public void showErrorList(ArrayList<String> errorList) {
        Intent newIntent = new Intent();
        newIntent.putStringArrayListExtra("addFailedContacts", errorList);
        exit(RESULT_OK, newIntent);
    }

    /**
     * Inflates one item and makes info its tag. The watchers and the delete listener share that
     * same object. The item is numbered by the child count plus one before it is added, adding
     * disables both buttons until validation runs again, and focus moves to the new name field.
     */
    public final void addItem(final ContactInfo info) {
        // 动态设置tag
        // 初始化一个item视图
        final View itemView = LayoutInflater.from(this)
                .inflate(R.layout.hnid_layout_add_emergency_item, null);
        itemView.setTag(info);
        // 设置标题及序号
        itemTitleView = itemView.findViewById(R.id.emergency_item);
        // 联系人姓名输入框
        nameEdit = itemView.findViewById(R.id.name_edit);
        nameErrorLayout = itemView.findViewById(R.id.name_error);
        phoneErrorLayout = itemView.findViewById(R.id.phone_error);
        DialogHelper2.fixErrorLayoutHeight(nameErrorLayout);
        DialogHelper2.fixErrorLayoutHeight(phoneErrorLayout);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.setFocusable(true);
        // 通讯录按钮
        addressBookButton = itemView.findViewById(R.id.address_book);
        // 手机号码输入框
        phoneEdit = itemView.findViewById(R.id.phone_number);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.setFocusable(true);
        // 删除按钮
        deleteButton = itemView.findViewById(R.id.del_img);
        // 当进入页面默认添加一个时不需要显示第一个输入框的x按钮
        if (contentLayout.getChildCount() > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            // 多于一项时第一个输入框也需要显示删除按钮
            View firstDeleteButton = contentLayout.getChildAt(0).findViewById(R.id.del_img);
            if (firstDeleteButton.getVisibility() != View.VISIBLE) {
                firstDeleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        nameEdit.setText(info.getDisplayName());
        phoneEdit.setText(info.getPhoneNum());
        // Changes are ignored without window focus or during restoration, so programmatic setText
        // calls write nothing back and show no errors. The trimmed name is stored even when it
        // contains special characters. Each accepted change ends with updateAddButton and
        // validateAllItems.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearDuplicateError();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hasWindowFocus || isRestored) {
                    return;
                }
                String tmpName = s.toString().trim();
                currentItemView = itemView;
                if (!TextUtils.isEmpty(tmpName)) {
                    if (!containsSpecialChars(tmpName)) {
                        // 无特殊字符，清空错误
                        info.setContactName(tmpName);
                        nameErrorLayout = currentItemView.findViewById(R.id.name_error);
                        nameErrorLayout.setError("");
                    } else {
                        // 弹出特殊字符错误
                        info.setContactName(tmpName);
                        nameErrorLayout = currentItemView.findViewById(R.id.name_error);
                        nameErrorLayout.setError(getString(R.string.hnid_emergency_contact_special_characters));
                    }
                } else if (hasWindowFocus) {
                    info.setContactName("");
                    nameErrorLayout = currentItemView.findViewById(R.id.name_error);
                    nameErrorLayout.setError(getString(R.string.hnid_emergency_contact_enter_name));
                }
                updateAddButton(info);
                validateAllItems();
            }
        });

        // onTextChanged resets status to 0, so any edit, including refreshView's own setText, ends
        // the picked state.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.setStatus(0);
                clearDuplicateError();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hasWindowFocus || isRestored) {
                    return;
                }
                String finalMatchedNum = s.toString();
                currentItemView = itemView;

                if (!TextUtils.isEmpty(finalMatchedNum)) {
                    // An account type of "6" or "2" only sets an error here. The raw text is
                    // stored as the number whether or not its format is valid.
                    if (PhoneUtil.MobileNumberFormat(finalMatchedNum)) {
                        if ("6".equals(presenter
                                .getAccountTypeByNumber(finalMatchedNum))) {
                            HwErrorTipTextLayout errorLayout = currentItemView
                                    .findViewById(R.id.phone_error);
                            errorLayout.setError(getString(R.string.hnid_phone_secure_phone));
                        } else if ("2".equals(presenter
                                .getAccountTypeByNumber(finalMatchedNum))) {
                            HwErrorTipTextLayout errorLayout = currentItemView
                                    .findViewById(R.id.phone_error);
                            errorLayout.setError(getString(R.string.hnid_phone_local_phone));
                        }
                        phoneErrorLayout = currentItemView.findViewById(R.id.phone_error);
                        info.setPhoneNum(finalMatchedNum);
                    } else {
                        phoneErrorLayout = currentItemView.findViewById(R.id.phone_error);
                        phoneErrorLayout.setError(getString(R.string.hnid_phone_number_invalid));
                        info.setPhoneNum(finalMatchedNum);
                    }
                    // onTextChanged has just set status to 0, so this check passes for every
                    // non-empty change that reaches it, and refreshView re-runs the duplicate and
                    // error checks.
                    if (info.getStatus() != 1) {
                        refreshView(info, false);
                    }
                } else if (hasWindowFocus) {
                    info.setPhoneNum("");
                    phoneErrorLayout = currentItemView.findViewById(R.id.phone_error);
                    phoneErrorLayout.setError(getString(R.string.hnid_emergency_contact_enter_phone));
                }
                updateAddButton(info);
                validateAllItems();
            }
        });
        // Removes the item. If one item is left, its delete button is hidden. The remaining titles
        // are renumbered, e.g. deleting the second of three items turns the third into number 2.
        // Validity is then taken from each item's meet-criteria flag before the current item is
        // refreshed.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                contentLayout.removeView(itemView);
                int count = contentLayout.getChildCount();
                // 当总item数为1时需要隐藏剩余item的删除按钮
                if (count == 1) {
                    HwTextView deleteButton = contentLayout.getChildAt(0).findViewById(R.id.del_img);
                    deleteButton.setVisibility(View.GONE);
                }
                count = contentLayout.getChildCount();
                boolean valid = true;
                for (int i = 0; i < count; i++) {
                    View item = contentLayout.getChildAt(i);
                    ContactInfo contactInfo = (ContactInfo) item.getTag();
                    if (!contactInfo.isMeetTheCriteria()) {
                        valid = false;
                    }
                    // 重新设置itemTitle
                    TextView itemTitle = item.findViewById(R.id.emergency_item);
                    // Titles are the hnid_emergency_contact string followed by the 1-based
                    // position.
                    itemTitle.setText(getString(R.string.hnid_emergency_contact) + (i + 1));
                }
                // 根据剩余item更新添加按钮是否能点击
                addEmergencyLayout.setEnabled(valid);
                addContactButton.setEnabled(valid);
                ContactInfo contactInfo = (ContactInfo) currentItemView.getTag();
                if (contactInfo != null) {
                    refreshView((ContactInfo) currentItemView.getTag(), valid);
                    updateAddButton(contactInfo);
                    validateAllItems();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addressBookButton.setOnClickListener(address -> onAddressBookClick(itemView, address));
        itemTitleView.setText(getString(R.string.hnid_emergency_contact)
                + (contentLayout.getChildCount() + 1));
        contentLayout.addView(itemView);
        // A new item starts blank, so adding stays disabled until validateAllItems runs again.
        addEmergencyLayout.setEnabled(false);
        addContactButton.setEnabled(false);
        currentItemView = itemView;
        nameEdit.post(() -> requestNameFocus());

    }

    /**
     * In edit mode with duplicateContact set, it disables both add buttons and returns without
     * touching the toolbar. Otherwise it sets each item's meet-criteria flag, and the toolbar
     * confirm icon is enabled, with addClickListener, exactly when at least one item passes.
     */
    public final void updateAddButton(ContactInfo sortData) {
        LogX.i(TAG, "updateAddContactBt", true);
        if (isEditMode) {
            if (duplicateContact != null) {
                addEmergencyLayout.setEnabled(false);
                addContactButton.setEnabled(false);
                return;
            }
        }
        int itemCount = contentLayout.getChildCount();
        boolean valid = true;
        for (int i = 0; i < itemCount; i++) {
            View item = contentLayout.getChildAt(i);
            ContactInfo contactInfo = (ContactInfo) item.getTag();
            if (contactInfo == null) {
                break;
            }
            // valid is reset for each item, so a match found for an earlier item does not fail
            // later ones.
            valid = true;
            String dataNumber = contactInfo.getPhoneNum();
            // 判断输入的联系人姓名、号码是否合法
            if (TextUtils.isEmpty(dataNumber) || TextUtils.isEmpty(contactInfo.getDisplayName())) {
                contactInfo.setMeetTheCriteria(false);
                continue;
            }
            if (containsSpecialChars(contactInfo.getDisplayName()) || !PhoneUtil.MobileNumberFormat(dataNumber)) {
                contactInfo.setMeetTheCriteria(false);
                continue;
            }
            // 去掉0086前缀后与已有联系人查重
            if (dataNumber.length() > 11
                    && dataNumber.startsWith(NBCHECK)) {
                dataNumber = dataNumber.substring(4);
            }
            for (int j = 0; j < existingContacts.size(); j++) {
                ContactInfo info = existingContacts.get(j);
                String number = PhoneUtil.FormatMobileNumber(info.getPhoneNum().trim().replace(" ", ""));
                if (TextUtils.equals(dataNumber, number)) {
                    // 不能通过
                    valid = false;
                    break;
                }
            }
            // 安全号码或本地号码时该项不通过
            if (presenter.getAccountTypeByNumber(dataNumber).equals("6")
                    || presenter.getAccountTypeByNumber(dataNumber).equals("2")) {
                contactInfo.setMeetTheCriteria(false);
                continue;
            }
            if (!valid) {
                contactInfo.setMeetTheCriteria(false);
                continue;
            } else {
                contactInfo.setMeetTheCriteria(true);
            }
        }

        // True when at least one item meets the criteria; that decides which confirm icon the
        // toolbar shows.
        boolean isRestoreState = false;
        for (int i = 0; i < itemCount; i++) {
            ContactInfo contactInfo = (ContactInfo) contentLayout.getChildAt(i).getTag();
            if (contactInfo.isMeetTheCriteria()) {
                isRestoreState = true;
                break;
            }
        }
        if (isRestoreState) {
            if (toolbar != null) {
                toolbar.setEndIconWithDescription(HnIdResUtil.getConfirmIcon(this), R.string.CS_done,
                        addClickListener);
                toolbar.setEndIconEnabled(true);
            }
        } else {
            if (toolbar != null) {
                toolbar.setEndIconWithDescription(HnIdResUtil.getTertiaryConfirmIcon(this), R.string.CS_done,
                        null);
                toolbar.setEndIconEnabled(false);
            }
        }
    }

    /**
     * Takes a fresh snapshot of the numbered items, then re-checks the repeat flag only on items
     * already flagged. The add buttons stay enabled only if every item has a name without special
     * characters, a well-formatted number and its meet-criteria flag set. Existing contacts plus
     * items reaching MAX_SIZE_CONTACTS_LIST always disable adding.
     */
    public final void validateAllItems() {
        int count = contentLayout.getChildCount();
        snapshotContacts(count);
        boolean valid = true;
        for (int i = 0; i < count; i++) {
            View item = contentLayout.getChildAt(i);
            ContactInfo info = (ContactInfo) item.getTag();
            EditText nameEditText = item.findViewById(R.id.name_edit);
            EditText phoneNumberEditText = item.findViewById(R.id.phone_number);
            HwErrorTipTextLayout errorTipTextLayout = item.findViewById(R.id.phone_error);
            String name = nameEditText.getText().toString().trim();
            String phoneNumber = phoneNumberEditText.getText().toString().trim();
            // Duplicate checks use the stored number after normalization, while the validity test
            // below reads the field text.
            String normalized = normalizePhone(info.getPhoneNum());

            // 首先处理号码重复逻辑
            if (info.isRepeat()) {
                // 与已有紧急联系人重复
                if (containsPhone(normalized)) {
                    info.setRepeat(true);
                    errorTipTextLayout.setError(getString(R.string.hnid_emergency_contacts_duplicate_number));
                }
                // 存在于当前新建的联系人且重复
                else if (containsRestoredPhone(normalized)) {
                    // 统计相同号码的联系人数量
                    int duplicateCount = countMatchingContacts(normalized);
                    if (duplicateCount > 1) { // 只有真正重复的才标记
                        info.setRepeat(true);
                        errorTipTextLayout.setError(getString(R.string.hnid_emergency_contacts_duplicate_number));
                        checkDuplicateForItem(info, count, errorTipTextLayout);
                    } else {
                        info.setRepeat(false);
                        errorTipTextLayout.setError("");
                        showPhoneError(normalized, errorTipTextLayout);
                    }
                }
                // 无重复清除错误
                else {
                    info.setRepeat(false);
                    errorTipTextLayout.setError("");
                    showPhoneError(normalized, errorTipTextLayout);
                }
            }
            if (TextUtils.isEmpty(name)
                    || containsSpecialChars(name)
                    || TextUtils.isEmpty(phoneNumber)
                    || !PhoneUtil.MobileNumberFormat(phoneNumber)
                    || !info.isMeetTheCriteria()
            ) {
                // 任意属性无效，整体无效
                valid = false;
            }
        }
        addEmergencyLayout.setEnabled(valid);
        addContactButton.setEnabled(valid);
        int contacCount = existingContacts.size() + count;
        if (contacCount >= MAX_SIZE_CONTACTS_LIST) {
            addEmergencyLayout.setEnabled(false);
            addContactButton.setEnabled(false);
        }
    }

    // 重复性检查辅助逻辑
    public final void checkDuplicateForItem(ContactInfo info, int count, HwErrorTipTextLayout errorLayout) {
        boolean isDuplicate = true;
        String normalized = normalizePhone(info.getPhoneNum());
        for (int j = 0; j < count; j++) {
            View otherView = contentLayout.getChildAt(j);
            ContactInfo otherInfo = (ContactInfo) otherView.getTag();

            String otherNumber = normalizePhone(otherInfo.getPhoneNum());
            // 存在同号码且未标记为重复的项
            if (TextUtils.equals(normalized, otherNumber)
                    && !otherInfo.isRepeat()) {
                isDuplicate = false;
            }
        }
        if (isDuplicate) {
            info.setRepeat(false);
            errorLayout.setError("");
            showPhoneError(normalized,errorLayout);
        }
    }

    // 号码为安全号码、本地号码或格式不合法时提示错误
    public void showPhoneError(String phone, HwErrorTipTextLayout errorLayout) {
        if (PhoneUtil.MobileNumberFormat(phone)) {
            if ("6".equals(presenter.getAccountTypeByNumber(phone))) {
                errorLayout.setError(getString(R.string.hnid_phone_secure_phone));
            } else if ("2".equals(presenter.getAccountTypeByNumber(phone))) {
                errorLayout.setError(getString(R.string.hnid_phone_local_phone));
            }
        } else {
            errorLayout.setError(getString(R.string.hnid_phone_number_invalid));
        }
    }


    // 记录已填写号码的联系人
    public final void snapshotContacts(int count) {
        restoredContacts.clear();
        for (int i = 0; i < count; i++) {
            View item = contentLayout.getChildAt(i);
            ContactInfo info = (ContactInfo) item.getTag();
            if (!TextUtils.isEmpty(info.getPhoneNum())) {
                restoredContacts.add(info);
            }
        }
    }

    /**
     * Only acts in edit mode when duplicateContact is set. It clears the error_tip_view error of
     * the item whose tag is that same object.
     */
    public final void clearDuplicateError() {
        if (isEditMode) {
            if (duplicateContact != null) {
                int count = contentLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = contentLayout.getChildAt(i);
                    ContactInfo contactInfo = (ContactInfo) view.getTag();
                    if (duplicateContact == contactInfo) {
                        HwErrorTipTextLayout errorTipTextLayout = view
                                .findViewById(R.id.error_tip_view);
                        errorTipTextLayout.setError("");
                        break;
                    }
                }
            }
        }
    }

    // 特殊字符串判断
    public boolean containsSpecialChars(String inputString) {
        // The pattern is compiled on each call. find() returns true when any one listed ASCII or
        // full-width punctuation mark appears: "a.b" is rejected for its dot, while "a-b", "a_b"
        // and names with spaces pass.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]");
        Matcher m = p.matcher(inputString);
        return m.find();
    }

    /**
     * Restores the saved items before initView so that initView sees isRestored. It builds the
     * presenter before initView because the item watchers and updateAddButton need it, and loads
     * existingContacts from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // 页面重建时恢复联系人数据
        if (savedInstanceState != null) {
            String contactsJson = savedInstanceState.getString("Contacts");
            restoredContacts.clear();
            // The saved JSON is read back with Gson into a list of ContactInfo using a TypeToken
            // for the generic type.
            List<ContactInfo> contactInfoList = new Gson().fromJson(contactsJson,
                    new TypeToken<List<ContactInfo>>() {
                    }.getType());
            isRestored = true;
            restoredContacts.addAll(contactInfoList);
        }
        // 将Intent中的参数提取出来传递给Presenter
        presenter = new EmergencyContactPresenter2(mHnIDContext.getHnAccount(),
                getApplicationContext(),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        presenter.init(getIntent());
        if ((existingContacts = getIntent()
                .getParcelableArrayListExtra("emergencyContacts")) == null) {
            existingContacts = new ArrayList<>(MAX_SIZE_CONTACTS_LIST);
        }
        initView();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The watchers check this flag, so setText calls made before the window first gains focus
        // are not processed.
        this.hasWindowFocus = hasFocus;
        // Restoration runs on the first focus gain after recreation; restoreContactItems then
        // clears isRestored, so this does not repeat.
        if (isRestored && hasFocus) {
            restoreContactItems();
        }
    }

    /**
     * Re-sets each item's fields while isRestored is still true, so the watchers return early. It
     * then validates and clears focus for each item, stopping at the first item without a tag.
     * Clearing isRestored at the end lets later edits be handled normally.
     */
    public void restoreContactItems() {
        int count = contentLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = contentLayout.getChildAt(i);
            ContactInfo info = (ContactInfo) item.getTag();
            if (info == null) {
                break;
            }
            AutoFillNoneEditText nameEditText = item.findViewById(R.id.name_edit);
            AutoFillNoneEditText phoneNumberEditText = item.findViewById(R.id.phone_number);
            nameEditText.setText(info.getDisplayName());
            phoneNumberEditText.setText(info.getPhoneNum());
            updateAddButton(info);
            validateAllItems();
            nameEditText.clearFocus();
            phoneNumberEditText.clearFocus();
        }
        restoredContacts.clear();
        isRestored = false;
    }

    // 监听软键盘弹出并滚动到输入区域
    public void listenKeyboardScroll(View scrollView, View mainView) {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                scrollView.getGlobalVisibleRect(r);
                int screenHeight = scrollView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                keyboardHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight / 4) {
                    // 键盘高度超过屏幕1/4时说明键盘弹出
                    Rect contentRect = new Rect();
                    mainView.getGlobalVisibleRect(contentRect);
                    // Scroll target: mainView's visible bottom plus its height, minus the scroll
                    // view's visible bottom.
                    int scrollY = contentRect.bottom + mainView.getHeight()
                            - r.bottom;
                    scrollView.scrollTo(0, scrollY);
                } else {
                    // When the keyboard is closed, a device with a notch scrolls fully down at
                    // once; otherwise the scroll is posted 100 ms later.
                    if (NotchUtils.hasNotch(EmergencyContactAddActivity.this)) {
                        EmergencyContactAddActivity.this.scrollView.fullScroll(View.FOCUS_DOWN);
                    } else {
                        EmergencyContactAddActivity.this.scrollView.postDelayed(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                HwScrollView contentScrollView = EmergencyContactAddActivity.this.scrollView;
                                if (contentScrollView == null || mainLayout == null) {
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                    return;
                                }
                                // Scrolls to the bottom of the content, clamped at 0: a 1800-pixel
                                // layout in a 1500-pixel view scrolls to 300, while a 1200-pixel
                                // layout gives -300, which becomes 0.
                                int scrollY = mainLayout.getMeasuredHeight()
                                        - contentScrollView.getHeight();
                                if (scrollY < 0) {
                                    scrollY = 0;
                                }
                                contentScrollView.scrollTo(0, scrollY);
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    // 保存当前所有联系人数据
    public void saveContactsState(Bundle savedInstanceState) {
        // Saves every item, blank ones included, as JSON under "Contacts" using HnIDJsonUtils.
        // onCreate parses it back with Gson. Nothing is written when there are no items.
        int count = contentLayout.getChildCount();
        restoredContacts.clear();
        for (int i = 0; i < count; i++) {
            ContactInfo info = (ContactInfo) contentLayout.getChildAt(i).getTag();

            restoredContacts.add(info);
        }
        if (restoredContacts.size() > 0) {
            savedInstanceState.putString("Contacts", HnIDJsonUtils.toJson(restoredContacts));
        }
    }

    /**
     * True from a bundle restore in onCreate until restoreContactItems finishes. While true,
     * initView builds the items from restoredContacts and the text watchers ignore changes.
     */
    public boolean isRestored = false;



}
