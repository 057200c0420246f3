// Stand-in for FirebaseUI Auth, which the package registries here do not serve; a sign-in service
// is not rebuilt. The sign-in intent names an action that no activity here answers.
package com.firebase.ui.auth;

import android.content.Intent;

public class AuthUI {
	public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
	private static final AuthUI INSTANCE = new AuthUI();

	public static AuthUI getInstance() {
		return INSTANCE;
	}

	public SignInIntentBuilder createSignInIntentBuilder() {
		return new SignInIntentBuilder();
	}

	public static class SignInIntentBuilder {
		private final Intent intent = new Intent(ACTION_SIGN_IN);

		public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
			intent.putExtra("smartLock", enabled);
			return this;
		}

		public SignInIntentBuilder setLogo(int logo) {
			intent.putExtra("logo", logo);
			return this;
		}

		public SignInIntentBuilder setTheme(int theme) {
			intent.putExtra("theme", theme);
			return this;
		}

		public Intent build() {
			return intent;
		}
	}
}
