/*
 * Tests GameOptions and AdvancedOptionsMenu as editors of a serialized game. Each screen is
 * started with the game under "thisgame", its widgets are changed, and Back must set RESULT_OK
 * with the edited game under the same key. GameOptions must pass its game on to advanced options
 * and load the edited copy that comes back. Touches on the jersey images drive the colour picker,
 * and the name fields suggest names from the database together with preset names.
 */
package net.syroren.mike.handball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * Uses the same "thisgame" key that the start screen uses, so the screens read the game as
	 * they would in the app.
	 */
	private static Intent with(Class<?> screen, game g) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("thisgame", g);
	}

	/**
	 * The result code and intent must already be set when onBackPressed returns; the game is read
	 * back from that result intent.
	 */
	private static game handedBack(Activity screen) {
		screen.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		return (game) shadowOf(screen).getResultIntent().getSerializableExtra("thisgame");
	}

	/**
	 * Starts from the adult best-of-3 preset so each check compares against known defaults.
	 */
	private static game bestOf3() {
		game g = new game("");
		g.setAdultIrishbestof3();
		return g;
	}

	@Test
	public void gameOptionsEditTheGameAndBackHandsItBack() {
		GameOptions options = Robolectric.buildActivity(GameOptions.class, with(GameOptions.class, bestOf3())).setup().get();
		((EditText) options.findViewById(R.id.tv_options_match_title)).setText("County Final");
		((EditText) options.findViewById(R.id.tv_match_court2)).setText("");
		// Each performClick toggles a checkbox; the seek bars then set time and timeouts directly
		// by progress.
		options.findViewById(R.id.checkBox_options_doubles).performClick();
		options.findViewById(R.id.rg_options_timed).performClick();
		((SeekBar) options.findViewById(R.id.seekBar_options_time)).setProgress(20);
		// This click turns timeoutGame off, yet the timeouts seek bar still sets timeoutsAllowed
		// to 4.
		options.findViewById(R.id.checkBox_options_timeouts).performClick();
		((SeekBar) options.findViewById(R.id.seekBar_options_timeouts)).setProgress(4);
		options.findViewById(R.id.checkBox_options_schoolrules).performClick();

		game edited = handedBack(options);
		assertEquals("County Final", edited.getMatchTitle());
		// An empty court field comes back as court 1.
		assertEquals(1, edited.getCourt());
		assertTrue(edited.doubleGame);
		assertTrue(edited.timedGame);
		// Seek bar progress 20 is taken as minutes and stored in seconds: 20 * 60 = 1200.
		assertEquals(20 * 60, edited.gameTime);
		assertEquals(4, edited.timeoutsAllowed);
		assertTrue(edited.schoolsGame);
		assertFalse(edited.timeoutGame);
		// With these choices the game counts to 15 points.
		assertEquals(15, edited.countNum);
	}

	@Test
	public void gameOptionsTakeTheGameBackFromAdvancedOptions() {
		ActivityController<GameOptions> controller = Robolectric.buildActivity(GameOptions.class,
				with(GameOptions.class, bestOf3())).setup();
		GameOptions options = controller.get();
		// Clicking advanced options starts AdvancedOptionsMenu for result; the pause and later
		// resume follow the lifecycle of leaving for that screen and returning.
		options.findViewById(R.id.but_options_advanced_options).performClick();
		controller.pause();
		Intent advanced = shadowOf(options).getNextStartedActivityForResult().intent;
		assertEquals(AdvancedOptionsMenu.class.getName(), advanced.getComponent().getClassName());
		// The test edits the game carried by the request intent and sends it back as the advanced
		// screen's result.
		game g = (game) advanced.getSerializableExtra("thisgame");
		g.setMatchTitle("Club Final");
		shadowOf(options).receiveResult(advanced, Activity.RESULT_OK, new Intent().putExtra("thisgame", g));
		controller.resume();
		// After resume the title field shows the returned title, and Back hands that title on as
		// well.
		assertEquals("Club Final", ((EditText) options.findViewById(R.id.tv_options_match_title)).getText().toString());
		assertEquals("Club Final", handedBack(options).getMatchTitle());
	}

	/**
	 * Every event shares one down time and the point (10, 10), so the sequence reads as a single
	 * gesture; a MOVE between DOWN and UP makes it a drag rather than a tap.
	 */
	private static void touch(View v, int... actions) {
		long t = SystemClock.uptimeMillis();
		for (int action : actions) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
		}
	}

	@Test
	public void advancedOptionsEditNamesJerseysAndRules() {
		AdvancedOptionsMenu advanced = Robolectric.buildActivity(AdvancedOptionsMenu.class,
				with(AdvancedOptionsMenu.class, bestOf3())).setup().get();
		((EditText) advanced.findViewById(R.id.tv_match_venue)).setText("Moycullen");
		((EditText) advanced.findViewById(R.id.et_team_one_name)).setText("Salthill");
		((EditText) advanced.findViewById(R.id.et_team_two_server_two)).setText("Anne");
		// Team mode turns the game into an aggregate and clears best of 3; the seek bar then sets
		// 4 games.
		advanced.findViewById(R.id.checkBox_team).performClick();
		((SeekBar) advanced.findViewById(R.id.seekBar_games)).setProgress(4);
		advanced.findViewById(R.id.checkBox_TiebreakerAccumulatedScore).performClick();

		// A tap opens the colour picker; picking blue colours team 1's jersey and closes it
		touch(advanced.findViewById(R.id.imageView_jersey1), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		// The tap must have opened a ColorPickerDialog as the most recent dialog.
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof ColorPickerDialog);
		// Swatches are found by position: child 1 of the first row under the picker's content
		// frame.
		ViewGroup swatches = (ViewGroup) picker.findViewById(android.R.id.content);
		((ViewGroup) swatches.getChildAt(0)).getChildAt(1).performClick();
		assertFalse(picker.isShowing());
		// A drag over team 2's jersey sets it to white
		advanced.colorChanged(Color.RED, 2);
		touch(advanced.findViewById(R.id.imageView_jersey2), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP);

		game edited = handedBack(advanced);
		assertEquals("Moycullen", edited.getVenue());
		assertEquals("Salthill", edited.getNameTeam1());
		assertEquals("Anne", edited.getNameTeam2Player2());
		assertTrue(edited.aggregateGame);
		assertFalse(edited.gamesBestof3);
		assertEquals(4, edited.numGames);
		assertEquals(3, edited.tiebreakerScore);
		assertTrue(edited.tiebreakerAccumulatedScore);
		assertEquals(Color.BLUE, edited.colourTeam1);
		assertEquals(Color.WHITE, edited.colourTeam2);
	}

	@Test
	public void nameAutocompleteOffersStoredAndPresetTeams() {
		// The team and player are stored before the screen is built, so they can be in place when
		// its suggestion adapters are filled.
		GamesDataSource datasource = new GamesDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		datasource.addaTeam("Clare");
		datasource.addaPlayer("Anne");
		datasource.close();
		AdvancedOptionsMenu advanced = Robolectric.buildActivity(AdvancedOptionsMenu.class,
				with(AdvancedOptionsMenu.class, bestOf3())).setup().get();
		ListAdapter teams = ((AutoCompleteTextView) advanced.findViewById(R.id.et_team_two_name)).getAdapter();
		// The team list holds 22 names, with the stored team merged in among the preset names at
		// position 4 rather than added at the end.
		assertEquals(22, teams.getCount());
		assertEquals("Abbeyknockmoy", teams.getItem(0));
		assertEquals("Clare", teams.getItem(4));
		ListAdapter players = ((AutoCompleteTextView) advanced.findViewById(R.id.et_team_one_server_one)).getAdapter();
		// The player list holds only stored players, with no presets.
		assertEquals(1, players.getCount());
		assertEquals("Anne", players.getItem(0));
	}
}
