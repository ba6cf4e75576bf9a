/*
 * Confirmation screen shown after a third-party account was upgraded or linked. Leaving it through
 * the button or the back key rewrites the stored account with the new user name and type.
 * completeUpgrade renames the HwAccount from the intent and removes the old system account. Its
 * removal callback caches the account, broadcasts the change and stores a result intent in
 * ApplicationContext for the calling screen. initResourceRefs binds the views and reruns after
 * configuration changes.
 */
package com.huawei.hwid.ui;

import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;

import app.base.common.util.token.TokenHelper;

public class UpgradeSuccessActivity extends BaseActivity {

    public static final String TAG = "UpgradeSuccessActivity";
    
    /**
     * Shown in the view, and returned as secrityPhoneOrsecrityEmail in the bind-phone flow.
     */
    public String displayName = "";

    public TextView bindAccountispTextView = null;

    public TextView promptDispTextView = null;

    public ImageView mHandImageView = null;
    /**
     * Read once in onCreate. A value of 1 makes completeUpgrade set this activity's own result.
     */
    public int onlyBindPhoneForThird = 0;
    
    /**
     * Cleared in onCreate, so after creation a back press only runs completeUpgrade and never
     * calls super.onBackPressed.
     */
    public boolean mDoBack = true;
    
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            completeUpgrade();
        }
    };
    
    /**
     * setContentView replaces every view, so initResourceRefs must rebind the fields after
     * re-inflating.
     */
    public DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setContentView(R.layout.third_upgrade_success);
            initResourceRefs();
        }
    };
    
	private void completeUpgrade() {
		Intent intent = getIntent();
		HwAccount account = (HwAccount) intent.getParcelableExtra("hwaccount");
		String userName = getIntent().getStringExtra("userName");
		final String accountType = getIntent().getStringExtra("accountType");

		// A missing account or userName ends the screen without touching any stored account.
		if (account == null || userName == null) {
			LogX.e(TAG, "upgrade fail.", true);
			UpgradeSuccessActivity.this.finish();
			return;
		}
		// For type "2", every "+" becomes "00" in the full account. For example, "+441234" is
		// stored as "00441234".
		if ("2".equals(accountType) && userName.contains("+")) {
			account.setFullUserAccount(userName.replace("+", "00"));
		} else {
			account.setFullUserAccount(userName);
		}
		// Must be read before setAccountName, because the removal below finds the old system
		// account by this name.
		String accountName = account.getAccountName(); // The login account NO

		if ("2".equals(accountType))
		{
		    // Only the short account name goes through getChinaPhoneNum. The full account keeps
		    // the value set above.
		    userName = BaseUtil.getChinaPhoneNum(userName);
		}
		account.setAccountName(userName);

		if (account.isAccountNameCompriseSymbol(userName))
		{
		    LogX.i(TAG, "isAccountNameCompriseSymbol\uff1a accountName is comprise *",true);
		}
		account.setAccountType(accountType);
		BaseUtil.setSendRemoveAccountBroadcast(UpgradeSuccessActivity.this, false);
		// Removal is asynchronous. Caching, the result intent and finish all happen in
		// afterRemoved.
		HwAccountManagerBuilder.getInstance(this)
				.removeAccount(
						this,
						accountName,
						HwAccountConstants.HUAWEI_ACCOUNT_TYPE,
						new HwIDAccountRemoveCallback(UpgradeSuccessActivity.this, true, false) {
							@Override
							public void afterRemoved() {
								HwIDMemCache cache = HwIDMemCache
										.getInstance(UpgradeSuccessActivity.this);
								cache.saveHwAccount(account, false);
								BroadcastUtil.sendAccountNameChangeBroadcast(
										UpgradeSuccessActivity.this, new Intent());
                                String reqeustTokenType = UpgradeSuccessActivity.this.getIntent().getStringExtra("requestTokenType");
                                LogX.i(TAG, "reqeustTokenType: "+ Proguard.getProguard(reqeustTokenType), true);
								if (account != null) {
									Intent intent = new Intent();
									intent.putExtra(AccountManager.KEY_ACCOUNT_NAME,
											account.getAccountName());
									intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE,
											account.getAccountType());
									Bundle bundle = account.getBundleFromAccount();
	                                String serviceToken = bundle.getString("serviceToken");
									// An empty or HUAWEI_CLOUND_AUTHTOKEN_TYPE request keeps the
									// token. Any other type is converted by TokenHelper, and the
									// converted token also replaces the one in the bundle.
									if (TextUtils.isEmpty(reqeustTokenType)
                                            || HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE
                                                    .equals(reqeustTokenType)) {
									
									} else {                                    
									    serviceToken = TokenHelper.convertServiceToken(serviceToken, reqeustTokenType);
									}
									intent.putExtra(AccountManager.KEY_AUTHTOKEN, serviceToken);
									bundle.putString("serviceToken", serviceToken);
									intent.putExtra("bundle", bundle);
								    // The result is stored globally, not set on this activity.
								    // BindAccountActivity.onActivityResult reads and clears it
								    // when its child returns RESULT_CANCELED.
								    ApplicationContext.getInstance().setIntentOfHwAccount(intent);
                                    LogX.w(TAG, "setResult", true);
								}								
								// Only the bind-phone flow sets a direct result, "1" plus
								// displayName, for the calling screen.
								if (1 == onlyBindPhoneForThird)
								{
								    LogX.i(TAG, "return data frome UpgradeSuccessActivity to pay", true);
								    Intent intentRes = new Intent();
                                    intentRes.putExtra("result", "1");
                                    intentRes.putExtra("secrityPhoneOrsecrityEmail", displayName);
								    UpgradeSuccessActivity.this.setResult(RESULT_OK, intentRes);
								}
								UpgradeSuccessActivity.this.finish();
							}
						});
	}

	private void initResourceRefs() {
		Button btnFinish = (Button) findViewById(R.id.btn_upgrade_ok);
		bindAccountispTextView = (TextView) findViewById(R.id.releaseverify_value);
		promptDispTextView = (TextView) findViewById(R.id.releaseverify_textview);
		mHandImageView = (ImageView)findViewById(R.id.releaseverify_image);

		displayName = getIntent().getStringExtra("displayName");
		// From API 17, the first strong character sets the direction with LTR as fallback, so the
		// account name reads correctly in right-to-left locales.
		if (Build.VERSION.SDK_INT >= 17 && bindAccountispTextView != null) {
			bindAccountispTextView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
		}
		if (displayName != null && bindAccountispTextView != null)
		{
		    bindAccountispTextView.setText(StringUtil.formatAccountDisplayName(displayName, false));
		}
		mHandImageView.setImageResource(R.drawable.third_upgrade);
		promptDispTextView.setText(R.string.CS_can_login_hwid_retrieve_password);
		btnFinish.setOnClickListener(listener);
	}

	@Override
	public void onBackPressed() {
		// Every back press runs completeUpgrade, which finishes the activity itself.
		completeUpgrade();
		if(mDoBack){
		    super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if (!BaseUtil.isSupportOrientation(this))
		{
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// A missing intent ends the screen before any view is built.
		if(getIntent() == null){
		    finish();
		    return;
		}
		mDoBack = false;
		onlyBindPhoneForThird = getIntent().getIntExtra("onlyBindPhoneForThird", 0);
		
        setTitle(R.string.CS_relate_success, R.drawable.cs_account_icon_honor_id);
		setContentView(R.layout.third_upgrade_success);
		initResourceRefs();
		// Registers the callback so the layout and view fields are rebuilt after a configuration
		// change.
		setConfigChangedCallBack(configChangedCallBack);
        setEMUI10StatusBarColor();
	}

}
