// Stand-in for FirebaseUI Auth's sign-in error (see AuthUI in this folder): 0 unknown, 1 no network.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
	private final int errorCode;

	public FirebaseUiException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
