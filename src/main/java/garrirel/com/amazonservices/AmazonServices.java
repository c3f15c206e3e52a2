/*
 * Connects the Login with Amazon authorization manager to a Unity scene. Init builds the manager
 * on the current Unity activity, and Auth starts authorization, whose listener calls back into
 * OnAuthSuccess or OnAuthFail. On success the code fetches a token, then the profile, and sends
 * name, email, user_id and access_token as a JSON string to the AmazonManager object's
 * OnAuthSuccess. Every failure path sends a JSON object with a single error field to that object's
 * OnAuthFail instead. All steps share the one static manager, so Init must run before Auth.
 */
package garrirel.com.amazonservices;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.shared.APIListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonServices {
	private static final String TAG = "SPR-AmazonServices";
	/**
	 * This single scope is passed both to authorize and to getToken, so the token is requested for
	 * the scope the user was asked to grant.
	 */
	private static final String[] APP_SCOPES = new String[]{"profile:user_id"};
	
	/**
	 * Stays null if construction in Init threw, and both Auth and OnAuthSuccess dereference it.
	 */
	public static AmazonAuthorizationManager mAuthManager;
	
	public static void Init() {
		Log.i(TAG, "AmazonServers Init");
		try{
			mAuthManager = new AmazonAuthorizationManager(UnityPlayer.currentActivity, Bundle.EMPTY);
		}catch (Exception e) {
			Log.e(TAG, "Unable to Use Amazon Authorization Manager.", e);
		}
	}
	
	public static void OnAuthFail(String error) {
		Log.i(TAG, "AmazonServers OnAuthFail " + error);
		JSONObject json = new JSONObject();
		try {
			json.put("error", error);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even when put threw, in which case Unity receives the empty object {}.
		UnityPlayer.UnitySendMessage("AmazonManager", "OnAuthFail", json.toString());
	}
		
	/**
	 * The authorization bundle is not read here; the token is fetched again through getToken.
	 */
	public static void OnAuthSuccess(Bundle bundle) {
		Log.i(TAG, "AmazonServers OnAuthSuccess");
		mAuthManager.getToken(APP_SCOPES, new APIListener() {

            @Override
            public void onSuccess(Bundle response) {
                final String authToken = response.getString(AuthzConstants.BUNDLE_KEY.TOKEN.val);
                // A null or empty token counts as not logged in, so for example an empty string
                // leads to OnAuthFail with Invalid login.
                final boolean isLoggedIn = !TextUtils.isEmpty(authToken);
                
                Log.i(TAG, "AmazonServers Login: " + isLoggedIn);
                
                if (!isLoggedIn)
                {
                	OnAuthFail("Invalid login");                    
                }
                else
                {
                	mAuthManager.getProfile(new APIListener() {
                	    @Override
                		public void onSuccess(Bundle response) {
                	        final Bundle profileBundle = response.getBundle(AuthzConstants.BUNDLE_KEY.PROFILE.val);
                	        // Using the profileBundle to get name & email of the user.
                	        if(profileBundle == null)
                	        {
                	        	OnAuthFail("Profile null");               	        	
                	        }
                	        else
                	        {
                	        	String name = profileBundle.getString(AuthzConstants.PROFILE_KEY.NAME.val);
                				String email = profileBundle.getString(AuthzConstants.PROFILE_KEY.EMAIL.val);
                				String user_id = profileBundle.getString(AuthzConstants.PROFILE_KEY.USER_ID.val);
                				
                				// Passing a null value to put removes the key, so a profile
                				// without an email yields JSON with no email field.
                				JSONObject json = new JSONObject();
                				try {
                					json.put("name", name);
                					json.put("email", email);
                					json.put("user_id", user_id);
                					json.put("access_token", authToken);
                				} catch (JSONException e) {
                					e.printStackTrace();
                				}
                				
                				UnityPlayer.UnitySendMessage("AmazonManager", "OnAuthSuccess", json.toString());

                	        }
                	    }
                	    @Override
                	    public void onError(final AuthError ae) {
                	        Log.e(TAG, ae.getMessage(), ae);
                	        OnAuthFail("Profile Error");
                	    }
                	});
                }
                
            }

            @Override
            public void onError(final AuthError ae) {
                Log.e(TAG, "AuthError during updateLoginState", ae);
                OnAuthFail("Failed to get access_token");
            }
        });       
	}
	public static void Auth() {
		Log.i(TAG, "AmazonServers Auth");
		mAuthManager.authorize(APP_SCOPES, Bundle.EMPTY, new AmazonServicesAuthListener());		
	}


}
