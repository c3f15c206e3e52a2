// Stand-in for Amazon's Login SDK, which no registry serves.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
	public AuthError(String message) {
		super(message);
	}
}
