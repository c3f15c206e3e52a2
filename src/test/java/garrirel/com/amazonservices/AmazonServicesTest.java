/*
 * Checks how AmazonServices turns each sign-in outcome into a message for the game.
 * UnityPlayer.UnitySendMessage prints "object.method message" to System.out, so each test sends
 * the console into a buffer and compares the printed line. The static account on
 * AmazonAuthorizationManager decides what authorize, getToken and getProfile answer, and a null
 * account makes authorize cancel. Tests that need one step to fail replace
 * AmazonServices.mAuthManager with an anonymous subclass after Init, and Auth then uses that
 * instance.
 */
package garrirel.com.amazonservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.shared.APIListener;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonServicesTest {
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		// Static fields keep their values between tests, so each test clears the signed-in account
		// and the manager here.
		AmazonAuthorizationManager.account = null;
		AmazonServices.mAuthManager = null;
		// Output stays in the buffer until tearDown restores the saved console.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void tearDown() {
		System.setOut(console);
	}

	/**
	 * The token sits in the same bundle as the profile fields, and getProfile removes it before
	 * answering.
	 */
	private static void signIn(String token) {
		Bundle account = new Bundle();
		account.putString(AuthzConstants.PROFILE_KEY.NAME.val, "Ann");
		account.putString(AuthzConstants.PROFILE_KEY.USER_ID.val, "amzn1.account.A1");
		account.putString(AuthzConstants.BUNDLE_KEY.TOKEN.val, token);
		AmazonAuthorizationManager.account = account;
	}

	private String auth() {
		// Reset clears output from earlier calls so only this Auth call's message is compared, and
		// trim drops the line ending that println adds.
		out.reset();
		AmazonServices.Auth();
		return out.toString().trim();
	}

	private void assertFail(String error) {
		// For example, assertFail("Profile null") expects AmazonManager.OnAuthFail
		// {"error":"Profile null"}.
		assertEquals("AmazonManager.OnAuthFail {\"error\":\"" + error + "\"}", auth());
	}

	@Test
	public void signInSendsProfileAndToken() {
		signIn("Atza-1");
		AmazonServices.Init();
		// No email is set, and the expected JSON has only name, user_id and access_token, in that
		// order.
		assertEquals("AmazonManager.OnAuthSuccess {\"name\":\"Ann\",\"user_id\":\"amzn1.account.A1\",\"access_token\":\"Atza-1\"}", auth());
	}

	@Test
	public void failuresSendTheirError() {
		AmazonServices.Init();
		// No account is set yet, so authorize answers through onCancel.
		assertFail("Auth Flow Cancelled");
		// An empty token is reported as an invalid login, not as a success.
		signIn("");
		assertFail("Invalid login");
		signIn("Atza-1");
		// From here the account is valid, so each override makes exactly one step fail: authorize,
		// then getToken, then getProfile.
		AmazonServices.mAuthManager = new AmazonAuthorizationManager(UnityPlayer.currentActivity, Bundle.EMPTY) {
			@Override
			public void authorize(String[] scopes, Bundle options, AuthorizationListener listener) {
				listener.onError(new AuthError("denied"));
			}
		};
		assertFail("Auth Flow Error");
		AmazonServices.mAuthManager = new AmazonAuthorizationManager(UnityPlayer.currentActivity, Bundle.EMPTY) {
			@Override
			public void getToken(String[] scopes, APIListener listener) {
				listener.onError(new AuthError("expired"));
			}
		};
		assertFail("Failed to get access_token");
		AmazonServices.mAuthManager = new AmazonAuthorizationManager(UnityPlayer.currentActivity, Bundle.EMPTY) {
			@Override
			public void getProfile(APIListener listener) {
				listener.onError(new AuthError("no profile"));
			}
		};
		assertFail("Profile Error");
		AmazonServices.mAuthManager = new AmazonAuthorizationManager(UnityPlayer.currentActivity, Bundle.EMPTY) {
			@Override
			public void getProfile(APIListener listener) {
				// The response holds no profile bundle under the profile key, which Auth reports
				// as "Profile null".
				listener.onSuccess(new Bundle());
			}
		};
		assertFail("Profile null");
	}

	@Test
	public void initWithoutActivityLeavesManagerUnset() {
		// The manager's constructor rejects a null context, yet Init must return and leave
		// mAuthManager null.
		UnityPlayer.currentActivity = null;
		AmazonServices.Init();
		assertNull(AmazonServices.mAuthManager);
	}

	@Test
	public void bothManifestsNameOnePermission() {
		// The Manifest classes of the two plugin packages must declare the same C2D_MESSAGE
		// permission string.
		assertEquals(net.ixsafen.plugins.googlecloudmessaging.Manifest.permission.C2D_MESSAGE, net.ixsafen.plugins.playgameservices.Manifest.permission.C2D_MESSAGE);
	}
}
