// Stand-in for Firebase Auth, which the package registries here do not serve; a sign-in service
// is not rebuilt. Nobody is signed in unless a test's own call to setCurrentUser signs someone in.
package com.google.firebase.auth;

public class FirebaseAuth {
	private static final FirebaseAuth INSTANCE = new FirebaseAuth();
	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		return INSTANCE;
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	/** For tests only: signs the given user in, or everybody out with null. */
	public void setCurrentUser(FirebaseUser user) {
		currentUser = user;
	}
}
