/*
 * Robolectric tests drive the scoring screen only through real clicks. start() clicks the chosen
 * options on MainActivity, then New Game, and builds GameOne from the intent MainActivity started,
 * so each test runs on the same game setup as the app. runClock advances the paused main looper,
 * which runs the clock ticks. saved() and assertMatchOver check the newest database row, the
 * result label, the disabled controls and the RESULT_OK code.
 */
package net.syroren.mike.handball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameOneTest {

	private GameOne screen;

	// Makes these choices on the start screen and opens the scoring screen with New Game
	private void start(int... choices) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : choices) {
			main.findViewById(id).performClick();
		}
		main.findViewById(R.id.butnewgame).performClick();
		// The intent that New Game started carries the same "thisgame" extra that the app passes
		// to GameOne.
		screen = Robolectric.buildActivity(GameOne.class, shadowOf(main).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	private void rally(int team) {
		click(team == 1 ? R.id.but_rally_team1 : R.id.but_rally_team2);
	}

	private boolean serving(int team) {
		return team == 1 ? screen.currentGame.serveT1 : screen.currentGame.serveT2;
	}

	// The team takes the serve if it has not got it, then scores that many aces
	private void aces(int team, int n) {
		// A rally won by the side that is not serving moves the serve or the hand without scoring.
		// In doubles, this loop may take two rallies before the team serves.
		while (!serving(team)) {
			rally(team);
		}
		for (int i = 0; i < n; i++) {
			rally(team);
		}
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void runClock(int seconds) {
		// Each simulated second runs one tick; for example, 60 seconds takes the clock from 15:00
		// to 14:00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private Games saved() {
		GamesDataSource datasource = new GamesDataSource(screen);
		datasource.open();
		// Index 0 is the newest row, so it is the match just saved.
		Games row = datasource.getAGame(0);
		datasource.close();
		return row;
	}

	private void assertMatchOver(String result) {
		assertEquals(result, saved().getResult());
		assertTrue(text(R.id.tv_result).startsWith(result));
		assertFalse(screen.findViewById(R.id.but_rally_team1).isEnabled());
		// Finishing the screen makes the result code set by endMatch readable.
		screen.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void bestOf3SinglesMatchScoredToTwoOneAndSaved() {
		start(R.id.but_tie15);
		assertEquals("Best of 3, Game 1 to 21 Aces", text(R.id.tv_summary));
		assertEquals("Serving: Team 1", text(R.id.tv_serving));
		// In singles the serve passes straight over when the receiving side wins the rally
		rally(2);
		assertEquals("Serving: Team 2", text(R.id.tv_serving));
		rally(1);
		assertEquals("Serving: Team 1", text(R.id.tv_serving));
		assertEquals("0", text(R.id.tv_score_team1));
		// Team 1 is already serving, so these 20 aces make 20-0, and the single ace at the next
		// step ends game 1 at 21.
		aces(1, 20);
		assertEquals("20", text(R.id.tv_score_team1));
		aces(1, 1);
		assertEquals("Games: 1", text(R.id.tv_games_team1));
		assertEquals("0", text(R.id.tv_score_team1));
		// The sides take turns to serve first, whoever won the game
		assertTrue(serving(2));
		// Game 2 at 0-21 levels the games at one each, so the decider is the tiebreaker to 15.
		aces(2, 21);
		assertEquals("Match Tiebreaker to 15 Aces", text(R.id.tv_summary));
		assertTrue(serving(1));
		aces(1, 15);
		assertMatchOver("Winner: Team 1  21-0 0-21 15-0");
		assertTrue(saved().getResultString().contains("Games: 2-1"));
		assertTrue(saved().getDate().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
	}

	@Test
	public void timedGameEndedByTheClock() {
		start(R.id.timed);
		assertEquals("15:00", text(R.id.tv_clock));
		assertEquals(View.GONE, screen.findViewById(R.id.but_timeout_team1).getVisibility());
		click(R.id.but_clock);
		runClock(60);
		assertEquals("14:00", text(R.id.tv_clock));
		// Once paused, another 60 seconds leaves the clock at 14:00, since the pending tick was
		// removed.
		click(R.id.but_clock);
		assertEquals("Start", text(R.id.but_clock));
		runClock(60);
		assertEquals("14:00", text(R.id.tv_clock));
		// Team 2 wins the serve and scores 2, then team 1 wins it back and scores 1. The remaining
		// 14 minutes then run out with team 2 ahead 2-1.
		aces(2, 2);
		aces(1, 1);
		click(R.id.but_clock);
		runClock(14 * 60);
		assertMatchOver("Winner: Team 2  2-1");
	}

	@Test
	public void teamMatchDecidedOnTotals() {
		// A team match of four games to 15, decided on the aggregate.
		start(R.id.team, R.id.but_g4);
		for (int game = 1; game <= 3; game++) {
			aces(2, 14);
			aces(1, 15);
		}
		assertEquals("Game 4 of 4 to 15 Aces", text(R.id.tv_summary));
		aces(2, 15);
		// Team 1 won three games of four, but team 2 has more aces
		assertMatchOver("Winner: Team 2 57-45");
		assertTrue(saved().getResultString().contains("Games: 1-3"));
	}

	@Test
	public void drawnTimedGameWithTiebreakerPromptAnsweredNo() {
		start(R.id.timed, R.id.but_tietime);
		click(R.id.but_clock);
		runClock(15 * 60);
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs what the button click posted to the main looper before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertMatchOver("Match finished in a draw");
	}

	@Test
	public void doublesServeOrder() {
		start(R.id.but_doubles);
		// Set directly on the game object; they show from the next redraw.
		screen.currentGame.nameTeam1 = "Craughwell";
		screen.currentGame.nameTeam1Player1 = "Ann";
		screen.currentGame.nameTeam1Player2 = "Bea";
		// The side serving first in the game has one hand only
		rally(2);
		assertEquals("Serving: Team 2 - Server 1", text(R.id.tv_serving));
		// Team 2 no longer serves first in this game, so it keeps the serve with its second hand.
		rally(1);
		assertEquals("Serving: Team 2 - Server 2", text(R.id.tv_serving));
		rally(1);
		assertEquals("Serving: Craughwell - Ann", text(R.id.tv_serving));
		rally(2);
		// Player 3 is the team 1 partner.
		assertEquals("Serving: Craughwell - Bea", text(R.id.tv_serving));
		rally(1);
		assertEquals("1", text(R.id.tv_score_team1));
		rally(2);
		assertEquals("Serving: Team 2 - Server 1", text(R.id.tv_serving));
		assertEquals("0", text(R.id.tv_score_team2));
		// The names are stored for the autocomplete when the match is saved
		click(R.id.but_concede_team2);
		GamesDataSource datasource = new GamesDataSource(screen);
		datasource.open();
		assertEquals("[Ann, Bea]", java.util.Arrays.toString(datasource.getAllPlayers()));
		assertEquals(22, datasource.getAllTeams().length);
		datasource.close();
	}

	@Test
	public void timeoutsUpToTheLimitThenRefused() {
		start();
		// Three timeouts are allowed by default, as the button text at the start shows.
		for (int i = 0; i < 3; i++) {
			click(R.id.but_timeout_team1);
		}
		assertEquals("Timeout (0 left)", text(R.id.but_timeout_team1));
		click(R.id.but_timeout_team1);
		assertEquals("No timeouts left for Team 1", ShadowToast.getTextOfLatestToast());
		assertEquals(3, screen.currentGame.timeoutsTeam1);
		assertEquals("Timeout (3 left)", text(R.id.but_timeout_team2));
		// Each game starts with all of them again
		aces(1, 21);
		assertEquals("Timeout (3 left)", text(R.id.but_timeout_team1));
	}

	@Test
	public void undoTakesBackOneStep() {
		start();
		aces(1, 2);
		// Both the score and the total drop by one ace; the second undo changes nothing.
		click(R.id.but_undo);
		assertEquals("1", text(R.id.tv_score_team1));
		assertEquals(1, screen.currentGame.totalscoreTeam1);
		click(R.id.but_undo);
		assertEquals("1", text(R.id.tv_score_team1));
		assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
		rally(2);
		click(R.id.but_undo);
		assertEquals("Serving: Team 1", text(R.id.tv_serving));
		click(R.id.but_timeout_team2);
		click(R.id.but_undo);
		assertEquals("Timeout (3 left)", text(R.id.but_timeout_team2));
	}

	@Test
	public void eitherSideMayConcede() {
		start();
		aces(1, 5);
		click(R.id.but_concede_team1);
		assertMatchOver("Winner: Team 2 - Match conceded by Team 1");
	}

	@Test
	public void optionsRoundTripReplacesTheGame() {
		start();
		aces(1, 1);
		// Leaving before the match ends keeps RESULT_CANCELED.
		screen.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		click(R.id.but_options);
		Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
		GameOptions options = Robolectric.buildActivity(GameOptions.class, open).setup().get();
		((EditText) options.findViewById(R.id.tv_options_match_title)).setText("Final");
		options.findViewById(R.id.checkBox_options_doubles).performClick();
		options.onBackPressed();
		// Delivers the options result back to GameOne with request code 1. The added doubles hand
		// shows in the serving label, and the score of 1 survives the round trip.
		shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(options).getResultIntent());
		assertEquals("Serving: Team 1 - Server 1", text(R.id.tv_serving));
		assertEquals("1", text(R.id.tv_score_team1));
		click(R.id.but_concede_team2);
		assertEquals("Final", saved().getMatchTitle());
	}

	@Test
	public void aSingleGameDecidesTheMatchAndADrawnTimedGameEndsItOrGoesToATiebreaker() {
		start(R.id.but_onegame);
		// A single game to 25 is still on after 24 aces.
		aces(2, 24);
		assertTrue(screen.currentGame.matchOn);
		aces(2, 1);
		assertMatchOver("Winner: Team 2  25-0");

		// With no tiebreaker set, a 0-0 game at the end of time ends the match as a draw.
		start(R.id.timed, R.id.but_tienone);
		click(R.id.but_clock);
		runClock(15 * 60);
		assertMatchOver("Match finished in a draw");

		// In this setup, a game level at 1-1 when time runs out goes straight into a tiebreaker to
		// 3, with no prompt, and the clock is hidden.
		start(R.id.timed);
		aces(1, 1);
		aces(2, 1);
		click(R.id.but_clock);
		runClock(15 * 60);
		assertEquals("Match Tiebreaker to 3 Aces", text(R.id.tv_summary));
		assertEquals(View.GONE, screen.findViewById(R.id.but_clock).getVisibility());
		aces(2, 3);
		assertMatchOver("Winner: Team 2  1-1 3-0");
	}

	// Four games of a team match to 15 won in turn, so the totals are level at 30-30
	private void playFourGamesWonInTurn() {
		for (int game = 1; game <= 4; game++) {
			// 2 - game % 2 gives team 1, 2, 1, 2 in turn, each winning 15-0, so the totals finish
			// at 30-30.
			aces(2 - game % 2, 15);
		}
	}

	@Test
	public void levelTeamMatchTotalsGoToATiebreakerOrADraw() {
		start(R.id.team, R.id.but_g4, R.id.but_tie3);
		playFourGamesWonInTurn();
		assertEquals("Match Tiebreaker to 3 Aces", text(R.id.tv_summary));
		aces(1, 3);
		// Without the accumulated score the totals stay as after the last regular game
		assertMatchOver("Winner: Team 1 30-30");

		start(R.id.team, R.id.but_g4, R.id.but_tie3);
		// With the accumulated score, the three tiebreaker aces count, giving team 2 a total of 33
		// against 30.
		screen.currentGame.tiebreakerAccumulatedScore = true;
		playFourGamesWonInTurn();
		aces(2, 3);
		assertMatchOver("Winner: Team 2 33-30");

		start(R.id.team, R.id.but_g4);
		// With no tiebreaker set, level totals make the match a draw.
		screen.currentGame.tiebreakerGame = false;
		playFourGamesWonInTurn();
		assertMatchOver("Match finished in a draw");
	}
}
