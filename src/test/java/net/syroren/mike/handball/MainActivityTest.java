/*
 * Drives the main activity under Robolectric through its start-screen choices, its handling of a
 * match result and its sign-in flow, checking each outcome by the intents it starts and the views
 * and toasts it leaves. The start-screen choices are judged by the game the new-game button
 * serializes to GameOne, not by widget state alone. FirebaseAuth keeps one current user for the
 * whole process, so the sign-in helper sets it after the sign-in click and before the result is
 * delivered, and an @After hook clears it.
 */
package net.syroren.mike.handball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets a fresh activity;
	 * setup() runs it through create, start and resume so its views are ready to click.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void signOut() {
		// Without this, a user signed in by one test would carry into later tests, whose check
		// that the button reads Sign In would then fail.
		FirebaseAuth.getInstance().setCurrentUser(null);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Each call takes the next intent from the shadow's queue of activities started for result, so
	 * successive calls see successive games rather than the first one again.
	 */
	private game newGame() {
		click(R.id.butnewgame);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(GameOne.class.getName(), started.getComponent().getClassName());
		return (game) started.getSerializableExtra("thisgame");
	}

	@Test
	public void startScreenChoicesChangeTheGameThatNewGameHandsOn() {
		assertTrue(((TextView) activity.findViewById(R.id.versionNameText)).getText().toString()
				.startsWith("Version: 1.6.45, mycomputer.ie"));
		// With no choice made, the game handed on is best of 3 to 21 points and the timer choices
		// stay hidden.
		game bestOf3 = newGame();
		assertTrue(bestOf3.gamesBestof3);
		assertEquals(21, bestOf3.countNum);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.radioTimer).getVisibility());

		click(R.id.timed);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.radioTimer).getVisibility());
		assertTrue(activity.findViewById(R.id.but_tietime).isEnabled());
		click(R.id.but_time20);
		click(R.id.but_doubles);
		click(R.id.but_tietime);
		click(R.id.but_25);
		// The 20-minute choice arrives in seconds: 20 * 60 = 1200 in gameTime.
		game timed = newGame();
		assertTrue(timed.timedGame);
		assertEquals(20 * 60, timed.gameTime);
		assertTrue(timed.doubleGame);
		assertTrue(timed.tiebreakerPrompt);
		assertEquals(25, timed.countNum);
		assertEquals(3, timed.timeoutsAllowed);

		// Choosing team swaps the radio groups: team options appear and the singles or doubles
		// choice is hidden.
		click(R.id.team);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.radioTeam).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.radioSingleDouble).getVisibility());
		click(R.id.but_g4);
		click(R.id.but_tie3);
		// The 4-game and tie-3 choices combine into an aggregate of 4 games to 15 points, with a
		// tiebreaker to 3 and 2 timeouts.
		game team = newGame();
		assertTrue(team.aggregateGame);
		assertEquals(4, team.numGames);
		assertEquals(15, team.countNum);
		assertEquals(2, team.timeoutsAllowed);
		assertEquals(3, team.tiebreakerScore);
		assertTrue(team.tiebreakerGame);

		// Going back to one game hides the tiebreaker choices, and the next game counts to 25
		// instead of the team game's 15.
		click(R.id.but_onegame);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.radioTiebreaker).getVisibility());
		assertEquals(25, newGame().countNum);
	}

	@Test
	public void aFinishedMatchResetsTheGameToBestOf3() {
		click(R.id.timed);
		click(R.id.butnewgame);
		ShadowActivity.IntentForResult match = shadowOf(activity).getNextStartedActivityForResult();
		// The same request intent is delivered twice, so both result codes answer one request; the
		// cancelled result must leave the timed format in place.
		shadowOf(activity).receiveResult(match.intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.currentGame.timedGame);
		// Only RESULT_OK counts as a finished match and puts the game back to untimed best of 3.
		shadowOf(activity).receiveResult(match.intent, Activity.RESULT_OK, null);
		assertFalse(activity.currentGame.timedGame);
		assertTrue(activity.currentGame.gamesBestof3);
		// The screen shows the format that the next game gets
		assertTrue(((RadioButton) activity.findViewById(R.id.bestof3)).isChecked());
		// The timer choices hide again along with the reset, since best of 3 is untimed.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.radioTimer).getVisibility());
	}

	/**
	 * Clicks sign in, checks the intent carries the sign-in action, sets the given user or null,
	 * delivers the result and returns the text of the latest toast.
	 */
	private String signInEndsWith(int resultCode, Intent data, FirebaseUser user) {
		click(R.id.sign_in_button);
		Intent signIn = shadowOf(activity).getNextStartedActivity();
		assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
		FirebaseAuth.getInstance().setCurrentUser(user);
		shadowOf(activity).receiveResult(signIn, resultCode, data);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void everySignInResultPath() {
		assertEquals("Sign In", ((Button) activity.findViewById(R.id.sign_in_button)).getText().toString());
		// Null data carries no response, which the activity treats as the user backing out.
		assertEquals("Sign in was cancelled!", signInEndsWith(Activity.RESULT_CANCELED, null, null));
		// Error code 1 in the response gives the no-connection toast.
		assertEquals("You have no internet connection",
				signInEndsWith(Activity.RESULT_CANCELED, new IdpResponse(new FirebaseUiException(1)).toIntent(), null));
		ShadowToast.reset();
		// Codes 0 and 3 both fall through to the unknown-error toast.
		assertEquals("Unknown Error!",
				signInEndsWith(Activity.RESULT_CANCELED, new IdpResponse(new FirebaseUiException(0)).toIntent(), null));
		// Clearing the toasts means this assertion must see a toast from the code 3 call; without
		// it, a missing toast would still read the Unknown Error! text left by code 0.
		ShadowToast.reset();
		assertEquals("Unknown Error!",
				signInEndsWith(Activity.RESULT_CANCELED, new IdpResponse(new FirebaseUiException(3)).toIntent(), null));
		// None of the failed sign-ins started any other screen.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// A RESULT_OK with a user set starts SignedInActivity; building that activity from the
		// same intent shows the user's display name.
		signInEndsWith(Activity.RESULT_OK, new Intent(), new FirebaseUser("Mike"));
		Intent signedIn = shadowOf(activity).getNextStartedActivity();
		assertEquals(SignedInActivity.class.getName(), signedIn.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(SignedInActivity.class, signedIn).setup().get();
		assertEquals("Signed in as Mike", textOf(shown));

		// After a pause and resume the button shows the signed-in user, and clicking it goes
		// straight to SignedInActivity instead of starting sign-in.
		controller.pause().resume();
		assertEquals("Signed in as Mike", ((Button) activity.findViewById(R.id.sign_in_button)).getText().toString());
		click(R.id.sign_in_button);
		assertEquals(SignedInActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Assumes the activity's content frame holds a TextView as its first child.
	 */
	private static String textOf(Activity shown) {
		return ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0))
				.getText().toString();
	}
}
