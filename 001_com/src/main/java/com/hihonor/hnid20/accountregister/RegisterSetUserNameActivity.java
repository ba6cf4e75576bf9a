/*
 * Collects the user's given and family name during account registration, writes them into the
 * shared request bundle and starts whichever registration screen comes next, as chosen from site
 * and country settings. onCreate checks the launching intent, wraps its extras, works out whether
 * the flow came from children management and whether the site is Chinese, then builds the views
 * and registers a receiver for system-dialog-close broadcasts. The Chinese-site flag decides both
 * the layout (a single name field) and whether Next needs a non-blank given name. A resumed flag,
 * set in onResume and cleared one second after onPause, limits home-key and recent-apps analytics
 * to when the screen is in front. Every analytics event shares one parameter map, and child
 * screens that return certain result codes pass that code up and close this screen too.
 */
package com.hihonor.hnid20.accountregister;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RegisterIntents;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class RegisterSetUserNameActivity extends Base20Activity {
    private HwTextView nextButton;
    private HwTextView backButton;
    private RegisterData registerData;
    /**
     * True when the site id maps to a Chinese site; it hides the family name field, starts Next
     * disabled and makes Next depend only on the given name.
     */
    private boolean chineseSite;
    /**
     * Ordinal into HnAccountConstants.StartActivityWay read from the bundle; used to detect
     * children-management entry and to pick the enum value passed to the register intent factory.
     */
    private int startActivityWay;
    /**
     * Request codes for the child screens; onActivityResult looks only at resultCode, so these
     * codes do not change how a result is handled.
     */
    private static int requestCodeFromChildrenMgr = 1002;
    private static int requestCodeChildManage = 1003;
    private static int requestCodeBindPhone = 1004;
    private static int requestCodeThirdAccount = 1005;
    /**
     * Set only when startActivityWay is in range and names FromChildrenMgr; changes the
     * phone-country lookup and the request code of the register intent.
     */
    private boolean fromChildrenManage;
    HwEditText familyNameEdit;
    private HwEditText givenNameEdit;
    /**
     * Mutable bundle shared with the next screens; the Next click writes the trimmed names into it
     * before any outgoing intent is built from it.
     */
    private SafeBundle requestBundle;
    /**
     * Read by the home-key receiver; true from onResume until one second after onPause.
     */
    private boolean resumed = false;
    private Handler resumedHandler = new Handler();
    private HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * Single map reused for every analytics report; getHiAnalyticsMap changes and returns this
     * same object, so each report sees its current contents.
     */
    private HashMap<String, String> analyticsParams = new HashMap<>();

    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With 0 it removes any errcode entry; otherwise it stores the code as a decimal string, e.g.
     * 5 gives "5". Every call here passes 0, so reports carry only the Activity entry added by
     * putActivityName.
     */
    private Map<String, String> getHiAnalyticsMap(int i) {
        if (i == 0 && analyticsParams.containsKey("errcode")) {
            analyticsParams.remove("errcode");
        } else if (i != 0) {
            analyticsParams.put("errcode", i + "");
        }
        return analyticsParams;
    }

    /**
     * Results with any other code leave this screen open, so the user stays on the name form.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Pass these result codes on to the caller and close
        if (resultCode == 9999 || resultCode == 9993 || resultCode == 9992 || resultCode == 9991 || resultCode == 9989 || resultCode == 9988) {
            setResult(resultCode);
            finish();
        }
    }

    public void onBackPressed() {
        // The back-key event is reported before the default handling finishes the activity, while
        // requestBundle is still available.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_NAME_BACK_KEY", requestBundle.getString("transID"), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestBundle.getString("requestTokenType")), true, getHiAnalyticsMap(0));
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        setAcctionBarHide();
        Intent intent = getIntent();
        // A null intent or a null extras bundle ends the screen with result 0;
        // activityCreateEndIns is still called before returning so the begin and end
        // instrumentation calls stay paired.
        if (intent == null) {
            LogX.e("RegisterSetUserName", "intent is null", true);
            setResult(0);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle bundleExtra = intent.getExtras();
        if (bundleExtra == null) {
            LogX.e("RegisterSetUserName", "bundle is null", true);
            setResult(0);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        DialogHelper2.markWindowPrivate(this);
        requestBundle = new SafeBundle(bundleExtra);
        // A RegisterData passed as a parcelable extra wins; otherwise one is rebuilt from the
        // bundle. The home-key receiver reads its transaction id and token type.
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(requestBundle);
        }
        startActivityWay = requestBundle.getInt("startactivitywayvalue");
        // The bounds check keeps values()[startActivityWay] from throwing; an out-of-range stored
        // value just leaves fromChildrenManage false.
        if (startActivityWay >= 0 && startActivityWay < HnAccountConstants.StartActivityWay.values().length && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[startActivityWay]) {
            fromChildrenManage = true;
        }
        chineseSite = PropertyUtils.isChineseSite(requestBundle.getInt("siteId"));
        // Must run before the first analytics report so that the shared map already carries the
        // Activity name.
        putActivityName();
        initViews();
        setMagic10StatusBarColor();
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_NAME_ACTIVITY", requestBundle.getString("transID"), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestBundle.getString("requestTokenType")), true, getHiAnalyticsMap(0));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onDestroy() {
        LogX.i("RegisterSetUserName", "Enter onDestroy", true);
        super.onDestroy();
        unregisterHomeKeyReceiver();
        // Clearing the shared map drops the Activity entry and any errcode once the screen is
        // gone.
        analyticsParams.clear();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    public void onPause() {
        super.onPause();
        // The delayed reset keeps resumed true for one second after pausing, so a home-key or
        // recent-apps broadcast that arrives in that window is still reported.
        resumedHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                resumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000L);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Removing every pending callback cancels a reset queued by a recent onPause, so a quick
        // pause and resume cannot clear the flag after the screen is back in front.
        resumedHandler.removeCallbacksAndMessages(null);
        resumed = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * On a Chinese site only the given name must be non-blank; elsewhere both must be. Example:
     * given "Li", family "" gives true on a Chinese site and false otherwise.
     */
    private boolean hasValidNameInput() {
        return isTextNotEmpty(givenNameEdit) && (isTextNotEmpty(familyNameEdit) || chineseSite);
    }

    private boolean isTextNotEmpty(HwEditText editText) {
        // A null field, null text or whitespace-only text all count as empty.
        return (editText == null || editText.getText() == null || TextUtils.isEmpty(editText.getText().toString().trim())) ? false : true;
    }

    /**
     * Expects a non-null field with non-null text; the text is returned untrimmed.
     */
    private String getTextString(HwEditText editText) {
        return editText.getText().toString();
    }

    private void putActivityName() {
        analyticsParams.put("Activity", RegisterSetUserNameActivity.class.getSimpleName());
    }

    private void initViews() {
        setContentView(R.layout.hnid_layout_register_set_user_name);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        familyNameEdit = findViewById(R.id.editText_register_family_name);
        givenNameEdit = findViewById(R.id.editText_register_given_name);
        // A name order of 1 moves the given-name field to the end of the layout, so it appears
        // after the family name; other values keep the layout's own order.
        int nameOrderByCountryISOCode = SiteCountryDataManager.getInstance().getNameOrderByCountryISOCode(requestBundle.getString("countryIsoCode"));
        if (chineseSite) {
            familyNameEdit.setVisibility(View.GONE);
            givenNameEdit.setHint(R.string.Social_name);
            // Next starts disabled only here; the text watchers enable it once a given name is
            // typed. On other sites it keeps its layout state.
            nextButton.setEnabled(false);
        } else if (nameOrderByCountryISOCode == 1) {
            LinearLayout layout = findViewById(R.id.linear_layout_set_name);
            layout.removeView(givenNameEdit);
            layout.addView(givenNameEdit);
            familyNameEdit.setVisibility(View.VISIBLE);
        } else {
            familyNameEdit.setVisibility(View.VISIBLE);
        }
        // Each adapter watches one field and passes both current texts on every change, so the
        // check always sees the latest value of the other field.
        new TextEditStyleAdapter(givenNameEdit) {
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    updateNextButtonEnabled(editable.toString(), getTextString(familyNameEdit));
                }
            }

            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_NAME_GIVEN_NAME", requestBundle.getString("transID"), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestBundle.getString("requestTokenType")), true, getHiAnalyticsMap(0));
                }
            }
        };
        new TextEditStyleAdapter(familyNameEdit) {
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    updateNextButtonEnabled(getTextString(givenNameEdit), editable.toString());
                }
            }

            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_NAME_FAMILY_NAME", requestBundle.getString("transID"), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestBundle.getString("requestTokenType")), true, getHiAnalyticsMap(0));
                }
            }
        };
    }

    /**
     * Has an effect only on Chinese sites; there, Next is enabled exactly when the trimmed given
     * name is non-empty. Example: "   " disables it and " Li" enables it.
     */
    private void updateNextButtonEnabled(String givenName, String familyName) {
        if (!chineseSite) {
            return;
        }
        if (TextUtils.isEmpty(givenName.trim()) || (TextUtils.isEmpty(familyName.trim()) && !chineseSite)) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // On a non-Chinese site Next always goes forward, even with blank fields; on a Chinese
            // site a blank given name disables the button instead.
            if (hasValidNameInput() || !chineseSite) {
                hideSoftKeyboard();
                HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_NAME_NEXT_STEP", requestBundle.getString("transID"), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestBundle.getString("requestTokenType")), true, getHiAnalyticsMap(0));
                String countryIsoCode = requestBundle.getString("countryIsoCode");
                int siteId = requestBundle.getInt("siteId");
                boolean isSupportChildManageByCountryISOCode = SiteCountryDataManager.getInstance().isSupportChildManageByCountryISOCode(countryIsoCode);
                int guideDisplayByCountryISOCode = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(countryIsoCode);
                // canBindPhone is 1 only when the country allows phone binding and at least one
                // registration phone country exists for this site and country.
                boolean hasRegPhoneCountry = !SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(siteId, countryIsoCode, fromChildrenManage).isEmpty();
                boolean isAllowBindPhone = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(countryIsoCode);
                int canBindPhone = isAllowBindPhone && hasRegPhoneCountry ? 1 : 0;
                // The trimmed names go into the bundle before any branch builds an intent from
                // requestBundle.getBundle(), so the next screen receives them.
                requestBundle.putString("firstnamechoose", getTextString(givenNameEdit).trim());
                requestBundle.putString("lastnamechoose", getTextString(familyNameEdit).trim());
                String birthday = requestBundle.getString("birthdaychoose");
                HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) requestBundle.getSerializable("third_account_type");
                boolean isFacebook = thirdAccountType != null && thirdAccountType.equals(HnAccountConstants.ThirdAccountType.FACEBOOK);
                String thirdEmailAddress = requestBundle.getString("third_eamil_address", "");
                int thirdAccountStatus = requestBundle.getInt("third_account_status", 0);
                Intent newChooseRegisterTypeIntent = null;
                // The first matching branch wins: a register flag starting with one goes to the
                // password screen; next a child-managing country with no birthday or a
                // non-Facebook account goes to the birthday screen; next a guide value other than
                // 1, no phone binding, or a third-party email with status 1 goes to the register
                // intent; anything else goes to the register-type screen. Example: guide 1,
                // canBindPhone 1 and no third email ends up in the last branch.
                if (RegisterIntents.startsWithOne(RegisterIntents.getRegisterFlag(requestBundle))) {
                    newChooseRegisterTypeIntent = RegisterIntents.newSetPasswordIntent(requestBundle.getBundle());
                    startActivityForResult(newChooseRegisterTypeIntent, requestCodeThirdAccount);
                } else if (isSupportChildManageByCountryISOCode && (TextUtils.isEmpty(birthday) || !isFacebook)) {
                    newChooseRegisterTypeIntent = RegisterIntents.newSetBirthdayIntent(requestBundle.getBundle());
                    startActivityForResult(newChooseRegisterTypeIntent, requestCodeChildManage);
                } else if (guideDisplayByCountryISOCode != 1 || canBindPhone == 0 || (!TextUtils.isEmpty(thirdEmailAddress) && thirdAccountStatus == 1)) {
                    String topActivity = requestBundle.getString("topActivity");
                    String requestTokenType = requestBundle.getString("requestTokenType");
                    newChooseRegisterTypeIntent = AccountIntentFactory2.getRegisterIntent(RegisterSetUserNameActivity.this, HnAccountConstants.StartActivityWay.values()[startActivityWay], true, requestTokenType, topActivity, requestBundle, fromChildrenManage);
                    int requestValue = requestBundle.getInt("requestValue", 0);
                    LogX.i("RegisterSetUserName", "s:" + startActivityWay + " r:" + requestValue, true);
                    // Children-management entry uses its own request code; otherwise the caller's
                    // requestValue from the bundle is reused, defaulting to 0.
                    if (fromChildrenManage) {
                        startActivityForResult(newChooseRegisterTypeIntent, requestCodeFromChildrenMgr);
                    } else {
                        startActivityForResult(newChooseRegisterTypeIntent, requestValue);
                    }
                } else {
                    newChooseRegisterTypeIntent = RegisterIntents.newChooseRegisterTypeIntent(requestBundle.getBundle());
                    startActivityForResult(newChooseRegisterTypeIntent, requestCodeBindPhone);
                }
            } else {
                // Reached only on a Chinese site with a blank given name.
                nextButton.setEnabled(false);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Unlike onBackPressed, this reports a separate back-step event and finishes directly without
     * the default back handling.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            hideSoftKeyboard();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_NAME_BACK_STEP", requestBundle.getString("transID"), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestBundle.getString("requestTokenType")), true, getHiAnalyticsMap(0));
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Tells a home-key press from a recent-apps switch by the reason extra of the
     * close-system-dialogs broadcast, and reports each only while resumed is true, using ids from
     * registerData rather than requestBundle.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i("RegisterSetUserName", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i("RegisterSetUserName", "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                try {
                    // An exception while reading the extra is logged by class name only and leaves
                    // reason null, so neither reason branch runs.
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e("RegisterSetUserName", e.getClass().getSimpleName(), true);
                }
                LogX.i("RegisterSetUserName", "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i("RegisterSetUserName", "homekey", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_NAME_HOME_KEY", registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i("RegisterSetUserName", "long press home key or activity switch", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_NAME_MULTIWINDOW_KEY", registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
                    }
                }
            }
        }
    }

    private void registerHomeKeyReceiver() {
        // The existing instance is reused, so registering again does not create a second receiver
        // object.
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerReceiver(this, this.homeKeyReceiver, intentFilter);
    }

    private void unregisterHomeKeyReceiver() {
        if (this.homeKeyReceiver != null) {
            // Setting the field to null after unregistering makes a second call do nothing.
            unregisterReceiver(this.homeKeyReceiver);
            this.homeKeyReceiver = null;
        }
    }
}
