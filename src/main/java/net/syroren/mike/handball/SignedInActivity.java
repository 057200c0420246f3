/*
 * Shows, in one TextView built in code, the display name of the current Firebase user, or a
 * message that nobody is signed in.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Shows who is signed in.
 */
public class SignedInActivity extends Activity {

	public static Intent createIntent(Context context, IdpResponse response) {
		Intent in = new Intent();
		in.setClass(context, SignedInActivity.class);
		return in;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView signedIn = new TextView(this);
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		// FirebaseAuth.getCurrentUser returns null when nobody is signed in, which is when the
		// fallback text appears.
		if (user != null) {
			signedIn.setText("Signed in as " + user.getDisplayName());
		} else {
			signedIn.setText("Not signed in");
		}
		setContentView(signedIn);
	}
}
