/*
 * Runs Google sign-in for the third-party login flow and delivers the outcome by broadcast rather
 * than by activity result. login stores the activity and callback, starts the sign-in screen
 * through GoogleAuth, then registers a local receiver for the Google login response action. When
 * that broadcast arrives with the Google account type, the enclosed sign-in intent is parsed and
 * mapped to a ThirdAuthInfo for onSuccess; if it fails, its status code goes to onError.
 */
package com.hihonor.hnid.auth.google.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.auth.google.datatype.GoogleAuthInfoCallBack;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


public class GoogleLoginAuth implements IThirdLoginAuth<GoogleAuthInfoCallBack>
{
	public static final String TAG = "GoogleLoginAuth";
	public Activity mActivity;
	public GoogleAuthInfoCallBack mGoogleAuthInfoCallBack;
	public GoogleLoginRespBroadcastReceiver mGoogleRespBroadcastReceiver;

	private ThirdAuthInfo getThirdAuthInfo(GoogleSignInAccount account, String state)
	{
		if (account == null)
			return null;
		ThirdAuthInfo info = new ThirdAuthInfo.Builder(account.getId(), account.getIdToken(), "", account.getId()).addReqCode(2009).addThirdType("24").build();
		info.setGoogleId(account.getId());
		info.setNickName(account.getDisplayName());
		info.setmThirdEmail(account.getEmail());
		Uri photoUrl = account.getPhotoUrl();
		if (photoUrl != null)
		{
			info.setheadUrl(photoUrl.toString());
		}
		return info;
	}

	/**
	 * A null account or a null callback produces no callback call at all; only an ApiException is
	 * logged.
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> task)
	{
		try
		{
			GoogleSignInAccount account = task.getResult(ApiException.class);
			if (account != null && mGoogleAuthInfoCallBack != null)
			{
				mGoogleAuthInfoCallBack.onSuccess(getThirdAuthInfo(account, ""));
			}
		}
		catch (ApiException e)
		{
			LogX.d(TAG, "signInResult:failed code=" + e.getStatusCode(), true);
			if (mGoogleAuthInfoCallBack != null)
			{
				mGoogleAuthInfoCallBack.onError(e.getStatusCode());
			}
		}
	}

	public class GoogleLoginRespBroadcastReceiver extends SafeBroadcastReceiver
	{
		private GoogleLoginRespBroadcastReceiver()
		{
		}

		@Override
		public void onReceiveMsg(Context context, Intent intent)
		{
			LogX.i(TAG, "google onreceive", true);
			// Intents for any other account type are ignored but still end the wait, because the
			// receiver is unregistered below in every case.
			if (intent != null)
			{
				HnAccountConstants.ThirdAccountType accountType = (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
				if (HnAccountConstants.ThirdAccountType.GOOGLEPLUS == accountType)
				{
					LogX.i(TAG, "google onreceive success", true);
					Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
					handleSignInResult(task);
				}
			}
			else
			{
				LogX.i(TAG, "intent is null", true);
			}
			// Clearing the field lets the next login create and register a fresh receiver.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			mGoogleRespBroadcastReceiver = null;
		}
	}

	@Override
	public void login(Activity activity, GoogleAuthInfoCallBack thirdAuthInfoCallBack)
	{
		mActivity = activity;
		mGoogleAuthInfoCallBack = thirdAuthInfoCallBack;
		// A receiver left over from a login whose response never came is reused instead of
		// replaced.
		if (mGoogleRespBroadcastReceiver == null)
		{
			mGoogleRespBroadcastReceiver = new GoogleLoginRespBroadcastReceiver();
		}
		GoogleAuth.getInstance().login(activity);
		LocalBroadcastManager.getInstance(activity).registerReceiver(mGoogleRespBroadcastReceiver,
			new IntentFilter(GoogleAuth.ACTION_HWID_GOOGLE_LOGIN_RESP));
	}

	/**
	 * Does nothing; sign-in results reach this class only through the broadcast receiver.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}
}
