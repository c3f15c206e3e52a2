package garrirel.com.amazonservices;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part: the player of the system properties name, email, user_id and token signs in
 * (no token: the player cancels). The game's messages are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		if (System.getProperty("token") != null) {
			Bundle account = new Bundle();
			account.putString(AuthzConstants.PROFILE_KEY.NAME.val, System.getProperty("name"));
			account.putString(AuthzConstants.PROFILE_KEY.EMAIL.val, System.getProperty("email"));
			account.putString(AuthzConstants.PROFILE_KEY.USER_ID.val, System.getProperty("user_id"));
			account.putString(AuthzConstants.BUNDLE_KEY.TOKEN.val, System.getProperty("token"));
			AmazonAuthorizationManager.account = account;
		}
		AmazonServices.Init();
		AmazonServices.Auth();
	}
}
