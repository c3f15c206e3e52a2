// Stand-in for Amazon's Login SDK, which no registry serves.
package com.amazon.identity.auth.device.shared;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public interface APIListener {
	void onSuccess(Bundle response);

	void onError(AuthError ae);
}
