/*
 * Keeps one `game` object as the whole match state: the rally, timeout, concede, clock, undo and
 * options buttons each change it, and showGame then redraws every label and enables the controls
 * from it. A rally won by the serving side scores and may end the game through gameOver; a rally
 * won by the receivers passes the serve, or the hand in doubles. gameOver records the game and
 * then either calls endMatch, which saves a Games row plus team and player names through
 * GamesDataSource and returns RESULT_OK, or resets the scores for the next game and possibly a
 * tiebreaker. saveLast must run before a change for undo to take it back, and only one step is
 * kept.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The scoring screen: plays the game passed in the "thisgame" extra to the end of the match and
 * saves the result. Only the serving side scores; the other side winning a rally takes the serve.
 */
public class GameOne extends Activity {

	/**
	 * The single mutable match state. onActivityResult replaces it as a whole, so nothing here may
	 * hold on to the old object.
	 */
	game currentGame;
	TextView labelSummary, labelServing, labelClock, labelResult;
	TextView nameTeam1, nameTeam2, scoreTeam1, scoreTeam2, gamesTeam1, gamesTeam2;
	Button rallyTeam1, rallyTeam2, timeoutTeam1, timeoutTeam2, concedeTeam1, concedeTeam2;
	Button buttonClock, buttonUndo, buttonOptions;
	/**
	 * True only between a saveLast and the next undo, nextGame or options return, which limits
	 * undo to one step.
	 */
	boolean canUndo = false;
	private GamesDataSource datasource;
	/**
	 * Runs on the main looper, so tick can update the views directly. The clock is one runnable
	 * reposted a second at a time, not a repeating timer.
	 */
	private final Handler clockHandler = new Handler(Looper.getMainLooper());

	// Counts the clock of a timed game on by a second until the game time is up
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Returning without reposting ends the chain; only the clock button posts it again.
			if (currentGame.gamePaused || !currentGame.matchOn) {
				return;
			}
			// Counts seconds. With a gameTime of 900, the display shows 15:00 at the start, and
			// the 900th tick ends the game.
			currentGame.elapsedGameTime++;
			if (currentGame.elapsedGameTime >= currentGame.gameTime) {
				// The higher score wins when the time is up; level is a drawn game
				if (currentGame.scoreTeam1 > currentGame.scoreTeam2) {
					gameOver(1);
				} else if (currentGame.scoreTeam2 > currentGame.scoreTeam1) {
					gameOver(2);
				} else {
					gameOver(0);
				}
			} else {
				// The next tick is posted only while time remains, so the chain stops by itself
				// once gameOver has run.
				clockHandler.postDelayed(this, 1000);
			}
			// This runs after gameOver as well, so the screen shows the game or match that
			// gameOver set up.
			showGame();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameone);
		datasource = new GamesDataSource(this);
		// The extra must hold a `game`. A start date already set is kept; otherwise the date is
		// now, and endMatch saves it as the match date.
		currentGame = (game) getIntent().getSerializableExtra("thisgame");
		if (currentGame.matchDateStart == null) {
			currentGame.matchDateStart = new Date();
		}
		// showGame enables all controls only while matchOn is true.
		currentGame.matchOn = true;
		// The clock of a timed game waits for Start
		currentGame.gamePaused = true;

		labelSummary = (TextView) findViewById(R.id.tv_summary);
		labelServing = (TextView) findViewById(R.id.tv_serving);
		labelClock = (TextView) findViewById(R.id.tv_clock);
		labelResult = (TextView) findViewById(R.id.tv_result);
		nameTeam1 = (TextView) findViewById(R.id.tv_name_team1);
		nameTeam2 = (TextView) findViewById(R.id.tv_name_team2);
		scoreTeam1 = (TextView) findViewById(R.id.tv_score_team1);
		scoreTeam2 = (TextView) findViewById(R.id.tv_score_team2);
		gamesTeam1 = (TextView) findViewById(R.id.tv_games_team1);
		gamesTeam2 = (TextView) findViewById(R.id.tv_games_team2);
		rallyTeam1 = (Button) findViewById(R.id.but_rally_team1);
		rallyTeam2 = (Button) findViewById(R.id.but_rally_team2);
		timeoutTeam1 = (Button) findViewById(R.id.but_timeout_team1);
		timeoutTeam2 = (Button) findViewById(R.id.but_timeout_team2);
		concedeTeam1 = (Button) findViewById(R.id.but_concede_team1);
		concedeTeam2 = (Button) findViewById(R.id.but_concede_team2);
		buttonClock = (Button) findViewById(R.id.but_clock);
		buttonUndo = (Button) findViewById(R.id.but_undo);
		buttonOptions = (Button) findViewById(R.id.but_options);

		rallyTeam1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rallyWon(1);
			}
		});
		rallyTeam2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rallyWon(2);
			}
		});
		timeoutTeam1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeout(1);
			}
		});
		timeoutTeam2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeout(2);
			}
		});
		// The side that concedes loses the match
		concedeTeam1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument, 2, marks the result as a concession, with team 2 as the
				// winner.
				endMatch(2, 2);
			}
		});
		concedeTeam2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endMatch(1, 2);
			}
		});
		buttonClock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the pending tick before any repost means repeated taps never leave two
				// chains running, which would count two seconds each second.
				currentGame.gamePaused = !currentGame.gamePaused;
				clockHandler.removeCallbacks(tick);
				if (!currentGame.gamePaused) {
					// The first tick comes a full second after Start.
					clockHandler.postDelayed(tick, 1000);
				}
				showGame();
			}
		});
		buttonUndo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				undo();
			}
		});
		buttonOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clock stays paused while the options are open
				currentGame.gamePaused = true;
				// Request code 1 is the one onActivityResult accepts. The pending tick may stay
				// queued, but it does nothing while the game is paused.
				Intent i = new Intent(GameOne.this, GameOptions.class);
				i.putExtra("thisgame", currentGame);
				startActivityForResult(i, 1);
			}
		});
		showGame();
	}

	@Override
	protected void onPause() {
		// Leaving the screen pauses the clock
		currentGame.gamePaused = true;
		// onPause removes the pending tick, so no tick runs while the screen is away; the clock
		// resumes only when Start is tapped again.
		clockHandler.removeCallbacks(tick);
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 1) && (resultCode == RESULT_OK)) {
			// Takes the whole game object that GameOptions returns, edits included. The undo
			// snapshot is dropped so undo cannot reach back past the edit.
			currentGame = (game) data.getSerializableExtra("thisgame");
			canUndo = false;
			showGame();
		}
	}

	// The third game of best of 3 at 1-1, or a tiebreaker game of another format
	boolean inTiebreaker() {
		// For example, in best of 3 at one game each, the sum is 2, so the third game is the
		// tiebreaker.
		return currentGame.tiebreakerRequired
				|| (currentGame.gamesBestof3 && currentGame.gamesT1 + currentGame.gamesT2 == 2);
	}

	/**
	 * Snapshot of one step: scores, serve, hand, totals and timeouts. Games won and the clock are
	 * not saved, and nextGame clears canUndo, so undo never reaches back across a finished game.
	 */
	void saveLast() {
		currentGame.lastScoreT1 = currentGame.scoreTeam1;
		currentGame.lastScoreT2 = currentGame.scoreTeam2;
		currentGame.lastServeT1 = currentGame.serveT1;
		currentGame.lastServeT2 = currentGame.serveT2;
		currentGame.lastToServe = currentGame.toServe;
		currentGame.lastFirsttoServeDoubles = currentGame.firsttoServeDoubles;
		currentGame.lastTotalscoreTeam1 = currentGame.totalscoreTeam1;
		currentGame.lastTotalscoreTeam2 = currentGame.totalscoreTeam2;
		currentGame.lastTimeoutsTeam1 = currentGame.timeoutsTeam1;
		currentGame.lastTimeoutsTeam2 = currentGame.timeoutsTeam2;
		canUndo = true;
	}

	/**
	 * Restores exactly the fields that saveLast copied. Clearing canUndo makes a second tap show
	 * "Nothing to undo" instead of restoring the same snapshot again.
	 */
	void undo() {
		if (!canUndo) {
			Toast.makeText(this, "Nothing to undo", Toast.LENGTH_SHORT).show();
			return;
		}
		currentGame.scoreTeam1 = currentGame.lastScoreT1;
		currentGame.scoreTeam2 = currentGame.lastScoreT2;
		currentGame.serveT1 = currentGame.lastServeT1;
		currentGame.serveT2 = currentGame.lastServeT2;
		currentGame.toServe = currentGame.lastToServe;
		currentGame.firsttoServeDoubles = currentGame.lastFirsttoServeDoubles;
		currentGame.totalscoreTeam1 = currentGame.lastTotalscoreTeam1;
		currentGame.totalscoreTeam2 = currentGame.lastTotalscoreTeam2;
		currentGame.timeoutsTeam1 = currentGame.lastTimeoutsTeam1;
		currentGame.timeoutsTeam2 = currentGame.lastTimeoutsTeam2;
		canUndo = false;
		showGame();
	}

	void rallyWon(int team) {
		saveLast();
		// Only the server scores. A rally won by the receiving side changes no score; it only
		// moves the serve or the hand.
		if (team == 1 ? currentGame.serveT1 : currentGame.serveT2) {
			// An ace. A team match's tiebreaker adds to the totals only with the accumulated score
			boolean total = !(currentGame.aggregateGame && currentGame.tiebreakerRequired
					&& !currentGame.tiebreakerAccumulatedScore);
			// total is false only in a team match's required tiebreaker played without the
			// accumulated score. There the aces count toward the game but leave the match totals
			// as they were after the last regular game.
			int score;
			if (team == 1) {
				score = ++currentGame.scoreTeam1;
				if (total) currentGame.totalscoreTeam1++;
			} else {
				score = ++currentGame.scoreTeam2;
				if (total) currentGame.totalscoreTeam2++;
			}
			// The target is tiebreakerScore in a tiebreaker and countNum otherwise. Example: best
			// of 3 to 21 has a decider to 15, so at one game each the 15th ace ends the match.
			if (currentGame.countGame
					&& score >= (inTiebreaker() ? currentGame.tiebreakerScore : currentGame.countNum)) {
				gameOver(team);
			}
		} else if (currentGame.doubleGame && !currentGame.firsttoServeDoubles && currentGame.toServe == 1) {
			// Doubles: the partner serves next, but the side serving first in a game has one hand
			currentGame.toServe = 2;
		} else {
			// The serve passes to the other side with its first hand.
			currentGame.serveT1 = !currentGame.serveT1;
			currentGame.serveT2 = !currentGame.serveT2;
			currentGame.toServe = 1;
			// The one-hand rule lasts only until the side serving first in a game loses the serve.
			// nextGame sets the flag again for the next game.
			currentGame.firsttoServeDoubles = false;
		}
		showGame();
	}

	void timeout(int team) {
		int used = (team == 1) ? currentGame.timeoutsTeam1 : currentGame.timeoutsTeam2;
		// A refused timeout does not call saveLast, so the undo snapshot from the previous action
		// stays intact.
		if (used >= currentGame.timeoutsAllowed) {
			Toast.makeText(this, "No timeouts left for " + currentGame.ShortName(team), Toast.LENGTH_LONG).show();
			return;
		}
		// Taken before the count changes, so undo also takes back a timeout.
		saveLast();
		if (team == 1) {
			currentGame.timeoutsTeam1++;
		} else {
			currentGame.timeoutsTeam2++;
		}
		Toast.makeText(this, "Timeout: " + currentGame.ShortName(team), Toast.LENGTH_SHORT).show();
		showGame();
	}

	/**
	 * Ends the current game; winner 0 is a draw. Then the match ends, a tiebreaker starts, or the
	 * next game starts.
	 */
	void gameOver(int winner) {
		// Read before the games won change. Otherwise a best-of-3 decider just finished at 2-1
		// would give a sum of 3, and it would no longer count as a tiebreaker.
		boolean tiebreakerPlayed = inTiebreaker();
		clockHandler.removeCallbacks(tick);
		if (winner == 0) {
			currentGame.gameResult(1, 0);
		} else {
			currentGame.gameResult(winner, 1);
		}
		currentGame.updateGameResults();
		// Counted before nextGame, which uses its parity to choose the side that serves first.
		currentGame.numGamesPlayed++;
		if (winner == 1) {
			currentGame.gamesT1++;
		} else if (winner == 2) {
			currentGame.gamesT2++;
		}
		currentGame.updateTeamResults();

		int matchWinner = -1; // -1: the match goes on, 0: a draw
		boolean tiebreakerNext = false;
		// The match ends as soon as a side reaches gamesToWin. Otherwise the next game is a
		// tiebreaker when the games are level at one each.
		if (currentGame.gamesBestof3) {
			if (currentGame.gamesT1 >= currentGame.gamesToWin) {
				matchWinner = 1;
			} else if (currentGame.gamesT2 >= currentGame.gamesToWin) {
				matchWinner = 2;
			} else {
				tiebreakerNext = inTiebreaker();
			}
		} else if (tiebreakerPlayed) {
			matchWinner = winner;
		} else if (currentGame.aggregateGame) {
			if (currentGame.numGamesPlayed >= currentGame.numGames) {
				if (currentGame.totalscoreTeam1 != currentGame.totalscoreTeam2) {
					matchWinner = (currentGame.totalscoreTeam1 > currentGame.totalscoreTeam2) ? 1 : 2;
				} else if (currentGame.tiebreakerGame) {
					tiebreakerNext = true;
				} else {
					matchWinner = 0;
				}
			}
		} else if (winner != 0) {
			matchWinner = winner;
		} else if (currentGame.tiebreakerGame) {
			tiebreakerNext = true;
		} else {
			matchWinner = 0;
		}

		// Type 0 marks a draw and 1 a win. The return skips nextGame, so the final scores stay on
		// screen.
		if (matchWinner >= 0) {
			endMatch(matchWinner, matchWinner == 0 ? 0 : 1);
			return;
		}
		// Scores are reset before any tiebreaker starts, so the tiebreaker begins at 0-0 even
		// while the prompt is still open.
		nextGame();
		if (tiebreakerNext) {
			if (currentGame.tiebreakerPrompt) {
				// The dialog cannot be cancelled, so the match waits on the answer: Yes starts the
				// tiebreaker and No records a draw.
				new AlertDialog.Builder(this).setMessage("Play a tiebreaker?").setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startTiebreaker();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								endMatch(0, 0);
							}
						}).show();
			} else {
				startTiebreaker();
			}
		}
		showGame();
	}

	// Scores, timeouts and the clock start again; the sides take turns to serve first
	void nextGame() {
		// The first server alternates by games played, whoever won. With firstServer 1, after one
		// game the count is 1, so team 2 (3 - 1) serves first; after two games, team 1 does.
		int first = (currentGame.numGamesPlayed % 2 == 0) ? currentGame.firstServer : 3 - currentGame.firstServer;
		currentGame.serveT1 = (first == 1);
		currentGame.serveT2 = (first == 2);
		currentGame.toServe = 1;
		// Applies the one-hand rule again for the side serving first in the new game.
		currentGame.firsttoServeDoubles = true;
		currentGame.scoreTeam1 = 0;
		currentGame.scoreTeam2 = 0;
		currentGame.timeoutsTeam1 = 0;
		currentGame.timeoutsTeam2 = 0;
		currentGame.elapsedGameTime = 0;
		// A timed game waits for Start before its clock counts again.
		currentGame.gamePaused = true;
		canUndo = false;
	}

	void startTiebreaker() {
		currentGame.tiebreakerUsed = true;
		// Best of 3 recognises its decider from the games won. Other formats need this flag, which
		// inTiebreaker, the target in rallyWon and the match decision in gameOver all read.
		if (!currentGame.gamesBestof3) {
			currentGame.tiebreakerRequired = true;
		}
		showGame();
	}

	/**
	 * type 1 a win, 0 a draw, 2 a concession; saves the match and stops the scoring.
	 */
	void endMatch(int winner, int type) {
		currentGame.matchResult(winner, type);
		currentGame.matchOn = false;
		currentGame.gamePaused = true;
		clockHandler.removeCallbacks(tick);
		// The result text is written from the winner's side, and from team 1's side for a draw.
		int pointOfView = (winner == 2) ? 2 : 1;

		Games result = new Games();
		// The saved date is when the match started, not when it ended.
		result.setDate(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).format(currentGame.matchDateStart));
		result.setMatchTitle(currentGame.getMatchTitle());
		result.setResult(currentGame.getMatchResultShortString());
		result.setResultString(currentGame.LatestResultsString(pointOfView));
		// The database is opened only for these writes and closed straight after.
		datasource.open();
		datasource.createGame(result);
		for (String team : new String[] { currentGame.nameTeam1, currentGame.nameTeam2 }) {
			// Blank names are not stored as team or player names.
			if (team.length() > 0) {
				datasource.addaTeam(team);
			}
		}
		for (String player : new String[] { currentGame.nameTeam1Player1, currentGame.nameTeam1Player2,
				currentGame.nameTeam2Player1, currentGame.nameTeam2Player2 }) {
			if (player.length() > 0) {
				datasource.addaPlayer(player);
			}
		}
		datasource.close();
		Log.d(GameOne.class.getName(), "Saved: " + result.getResult());

		labelResult.setText(result.getResultString());
		// A caller gets RESULT_OK only when a match has been saved. Leaving earlier keeps the
		// default RESULT_CANCELED.
		setResult(RESULT_OK);
		// With matchOn now false, this redraw disables every control.
		showGame();
	}

	void showTeam(int team, TextView name, TextView score, TextView games, Button timeout) {
		int colour = (team == 1) ? currentGame.colourTeam1 : currentGame.colourTeam2;
		name.setText(currentGame.ShortName(team));
		name.setBackgroundColor(colour);
		// Dark jerseys get white text
		boolean dark = Color.red(colour) * 299 + Color.green(colour) * 587 + Color.blue(colour) * 114 < 128000;
		// The weights sum to 1000, so the test compares perceived brightness against 128. Example:
		// blue gives 255 × 114 = 29070, which is dark, so the text is white; yellow gives 255 ×
		// 886 = 225930, which is light, so the text is black.
		name.setTextColor(dark ? Color.WHITE : Color.BLACK);
		score.setText(String.valueOf((team == 1) ? currentGame.scoreTeam1 : currentGame.scoreTeam2));
		// The games line shows games won in best of 3, the running total in a team match, and
		// nothing in other formats.
		if (currentGame.gamesBestof3) {
			games.setText("Games: " + ((team == 1) ? currentGame.gamesT1 : currentGame.gamesT2));
		} else if (currentGame.aggregateGame) {
			games.setText("Total: " + ((team == 1) ? currentGame.totalscoreTeam1 : currentGame.totalscoreTeam2));
		} else {
			games.setText("");
		}
		int used = (team == 1) ? currentGame.timeoutsTeam1 : currentGame.timeoutsTeam2;
		// Example: with 3 allowed and 3 used, the button reads "Timeout (0 left)".
		timeout.setText("Timeout (" + (currentGame.timeoutsAllowed - used) + " left)");
		timeout.setVisibility(currentGame.timeoutGame ? View.VISIBLE : View.GONE);
	}

	void showGame() {
		labelSummary.setText(currentGame.gameSummaryOneLine());
		showTeam(1, nameTeam1, scoreTeam1, gamesTeam1, timeoutTeam1);
		showTeam(2, nameTeam2, scoreTeam2, gamesTeam2, timeoutTeam2);

		int side = currentGame.serveT1 ? 1 : 2;
		String serving = "Serving: " + currentGame.ShortName(side);
		if (currentGame.doubleGame) {
			// Players 1 and 2 are the first players of team 1 and 2, 3 and 4 their partners
			String player = currentGame.PlayerName(side + 2 * (currentGame.toServe - 1));
			// A blank player name falls back to the hand number.
			serving += " - " + (player.length() > 0 ? player : "Server " + currentGame.toServe);
		}
		labelServing.setText(serving);

		// The clock is hidden in a tiebreaker, even in a timed game, because the tiebreaker is
		// played to a score.
		boolean clock = currentGame.timedGame && !inTiebreaker();
		// Clamped at zero, so the display never goes negative. For example, 840 seconds left shows
		// 14:00.
		long left = Math.max(0, currentGame.gameTime - currentGame.elapsedGameTime);
		labelClock.setText(String.format(Locale.UK, "%d:%02d", left / 60, left % 60));
		buttonClock.setText(currentGame.gamePaused ? "Start" : "Pause");
		labelClock.setVisibility(clock ? View.VISIBLE : View.GONE);
		buttonClock.setVisibility(clock ? View.VISIBLE : View.GONE);

		for (Button control : new Button[] { rallyTeam1, rallyTeam2, timeoutTeam1, timeoutTeam2, concedeTeam1,
				concedeTeam2, buttonClock, buttonUndo, buttonOptions }) {
			// Undo and options are disabled too, so a finished match can no longer change.
			control.setEnabled(currentGame.matchOn);
		}
	}
}
