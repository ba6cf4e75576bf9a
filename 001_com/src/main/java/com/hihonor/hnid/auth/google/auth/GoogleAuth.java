/*
 * Wraps Google Sign-In behind one shared instance that lazily builds a client requesting an ID
 * token and email. login only launches the interactive sign-in activity under RC_SIGN_IN and
 * leaves the result to the caller's activity. silentSignIn resolves the account itself, checks it
 * against the Google accounts on the device, and reports either a ThirdAuthInfo or an error code
 * to the callback.
 */
package com.hihonor.hnid.auth.google.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.hihonor.hnid.auth.google.GoogleLogin;
import com.hihonor.hnid.datatype.ThirdAuthInfo;

public class GoogleAuth
{
	public static final String ACTION_HWID_GOOGLE_LOGIN_RESP = "com.hihonor.hnid.third.ACTION_GOOGLE_LOGIN_RESP";

	public static final String CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

	public static final String GOOGLE_TYPE = "com.google";

	public static final int RC_SIGN_IN = 20051;

	/**
	 * Created on the first getInstance call; it is checked once without the class lock and once
	 * with it, so only the first caller constructs it.
	 */
	public static GoogleAuth instance = null;

	/**
	 * Built on the first login or silentSignIn call from the Activity passed then, and reused for
	 * all later calls.
	 */
	public GoogleSignInClient signInClient;

	private void getGoogleSignInClient(Activity activity)
	{
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(CLIENT_ID)
				.requestEmail()
				.build();
		signInClient = GoogleSignIn.getClient(activity, gso);
	}

	public static GoogleAuth getInstance()
	{
		if (instance == null)
		{
			synchronized (GoogleAuth.class)
			{
				if (instance == null)
				{
					instance = new GoogleAuth();
				}
			}
		}
		return instance;
	}

	public static String getClientId()
	{
		return CLIENT_ID;
	}

	/**
	 * The account id goes into both the first and fourth builder arguments, alongside the ID
	 * token, an empty third argument and a fixed request code and type; a null account returns
	 * null.
	 */
	public static ThirdAuthInfo getThirdAuthInfo(GoogleSignInAccount account)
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
			// The full photo URL is stored, including its scheme and host.
			info.setheadUrl(photoUrl.toString());
		}
		return info;
	}

	// Succeeds only when the device holds exactly one Google account and it matches the signed-in one.
	private void startLogin(Activity activity, GoogleLogin.GoogleCallback googleCallback, GoogleSignInAccount result)
	{
		AccountManager googleAm = AccountManager.get(activity);
		Account[] accounts = googleAm.getAccounts();
		if (accounts == null || accounts.length <= 0)
		{
			googleCallback.error(-2);
			return;
		}
		// Only accounts of type com.google are counted, and a match compares the device account
		// name with the signed-in email.
		int googleNum = 0;
		boolean hasMyAccount = false;
		for (Account account : accounts)
		{
			if (GOOGLE_TYPE.equals(account.type))
			{
				googleNum++;
				if (account.name.equals(result.getEmail()))
				{
					hasMyAccount = true;
				}
			}
		}
		// A count above one fails even when one of those accounts matches; zero Google accounts
		// leaves hasMyAccount false, so that case also fails.
		if (googleNum > 1)
		{
			googleCallback.error(-2);
		}
		else if (hasMyAccount)
		{
			googleCallback.call(getThirdAuthInfo(result));
		}
		else
		{
			googleCallback.error(-2);
		}
	}

	public void login(Activity activity)
	{
		if (signInClient == null)
			getGoogleSignInClient(activity);
		Intent signInIntent = signInClient.getSignInIntent();
		activity.startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	public void silentSignIn(final Activity activity, final GoogleLogin.GoogleCallback googleCallback)
	{
		if (signInClient == null)
			getGoogleSignInClient(activity);
		Task<GoogleSignInAccount> task = signInClient.silentSignIn();
		// A cached sign-in can already be complete, so its result is used at once; otherwise the
		// listener runs when the task finishes.
		if (task.isSuccessful())
		{
			if (googleCallback != null)
			{
				startLogin(activity, googleCallback, task.getResult());
			}
		}
		else
		{
			task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>()
			{
				@Override
				public void onComplete(Task<GoogleSignInAccount> task)
				{
					if (googleCallback != null)
					{
						try
						{
							GoogleSignInAccount result = task.getResult(ApiException.class);
							startLogin(activity, googleCallback, result);
						}
						catch (ApiException e)
						{
							// Sign-in failures report the API status code rather than the -2 that
							// startLogin uses.
							googleCallback.error(e.getStatusCode());
						}
					}
				}
			});
		}
	}
}
