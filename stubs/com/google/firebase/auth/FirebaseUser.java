// Stand-in for Firebase Auth's signed-in user (see FirebaseAuth in this folder).
package com.google.firebase.auth;

public class FirebaseUser {
	private final String displayName;

	public FirebaseUser(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
