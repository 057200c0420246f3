// Stand-in for FirebaseUI Auth's sign-in result (see AuthUI in this folder).
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
	private static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.ERROR_CODE";
	private final FirebaseUiException error;

	public IdpResponse(FirebaseUiException error) {
		this.error = error;
	}

	/** Null when the result holds no response, as when the user pressed Back. */
	public static IdpResponse fromResultIntent(Intent data) {
		if (data == null || !data.hasExtra(EXTRA_ERROR_CODE)) {
			return null;
		}
		return new IdpResponse(new FirebaseUiException(data.getIntExtra(EXTRA_ERROR_CODE, 0)));
	}

	public Intent toIntent() {
		return new Intent().putExtra(EXTRA_ERROR_CODE, error.getErrorCode());
	}

	public FirebaseUiException getError() {
		return error;
	}
}
