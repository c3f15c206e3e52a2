// Stand-in for Amazon's sign-in service, which can't be had: it answers from the account of the
// player who signs in, which the host sets (profile fields and token); none set, the player cancels.
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.shared.APIListener;

public class AmazonAuthorizationManager {
	public static Bundle account;

	public AmazonAuthorizationManager(Context context, Bundle options) {
		if (context == null) throw new IllegalArgumentException("context is null");
	}

	public void authorize(String[] scopes, Bundle options, AuthorizationListener listener) {
		if (account == null) listener.onCancel(new Bundle());
		else listener.onSuccess(new Bundle());
	}

	public void getToken(String[] scopes, APIListener listener) {
		Bundle response = new Bundle();
		response.putString(AuthzConstants.BUNDLE_KEY.TOKEN.val, account.getString(AuthzConstants.BUNDLE_KEY.TOKEN.val));
		listener.onSuccess(response);
	}

	public void getProfile(APIListener listener) {
		Bundle profile = new Bundle(account);
		profile.remove(AuthzConstants.BUNDLE_KEY.TOKEN.val);
		Bundle response = new Bundle();
		response.putBundle(AuthzConstants.BUNDLE_KEY.PROFILE.val, profile);
		listener.onSuccess(response);
	}
}
