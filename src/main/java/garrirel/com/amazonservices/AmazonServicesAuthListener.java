/*
 * Receives the result of the authorize call started by AmazonServices.Auth and forwards it.
 * Success hands the response bundle to OnAuthSuccess, while error and cancel each send their own
 * message through OnAuthFail, so Unity can tell a failed flow from a cancelled one.
 */
package garrirel.com.amazonservices;

import android.os.Bundle;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;

public class AmazonServicesAuthListener implements AuthorizationListener {
	
	private static final String TAG = "SPR-AmazonServicesAuth";
	
	@Override
    public void onSuccess(final Bundle response) {
        Log.d(TAG, "onSuccess");
        AmazonServices.OnAuthSuccess(response);                
    }

	@Override
    public void onError(final AuthError ae) {
        Log.e(TAG, "AuthError during authorization", ae);
        AmazonServices.OnAuthFail("Auth Flow Error");                
    }

	@Override
    public void onCancel(final Bundle cause) {
        Log.e(TAG, "User cancelled authorization");
        AmazonServices.OnAuthFail("Auth Flow Cancelled");                
    }
}
