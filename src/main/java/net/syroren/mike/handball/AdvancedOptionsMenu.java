/*
 * Lets the user edit a handball game's match details, team and player names, jersey colours and
 * optional scoring rules, writing each change straight into the game object passed in under the
 * "thisgame" extra. Text fields feed the game through GenericTextWatcher, checkboxes through
 * onClick, sliders through seekBarListener, the preset radio group through checkedChangeListener,
 * and jersey touches through onTouch and colorChanged. After each rule, slider or preset change,
 * updateControls redraws the checkboxes, labels and slider states from the game. Pressing back
 * puts the edited game into the result intent with RESULT_OK. The games data source supplies team
 * and player suggestions and is opened and closed with the activity lifecycle.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class AdvancedOptionsMenu extends Activity implements View.OnClickListener,
		ColorPickerDialog.OnColorChangedListener, View.OnTouchListener {

	EditText matchtitle, matchvenue, matchreferee, matchcourt;
	AutoCompleteTextView nameTeam1, nameTeam1Player1, nameTeam1Player2, nameTeam2, nameTeam2Player1, nameTeam2Player2;
	game currentgame;
	CheckBox checkBox_doubles, checkBox_bestof3, checkBox_timedgame, checkBox_CountGame, checkBox_tiebreakerGame,
			checkBox_TimeoutGame, checkBox_TiebreakerPrompt, checkBox_TiebreakerAccumulatedScore, checkBox_SchoolGame,
			checkBox_backto8game, checkBox_AggregateMatch;
	/**
	 * Each slider is usable only while its rule is on; updateControls enables or disables it from
	 * the game's flags.
	 */
	SeekBar seekBar_time, seekBar_count, seekBar_TiebreakerCount, seekBar_timeouts, seekBar_NumberofGames;
	RadioGroup radioGames;
	ImageView imageJerseyT1, imageJerseyT2;
	TextView tiebreakerCount;
	/**
	 * Set false on a jersey's ACTION_DOWN and true on any ACTION_MOVE, so at ACTION_UP it tells a
	 * drag from a tap.
	 */
	Boolean jerseyFlick;
	/**
	 * Opened in onCreate and onResume and closed in onPause and onBackPressed; here it is only
	 * read to build the name suggestion lists.
	 */
	private GamesDataSource datasource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advancedoptions);

		datasource = new GamesDataSource(this);
		datasource.open();


		// The game being edited; every listener below writes into this object, and it reaches the
		// caller through the result set in onBackPressed.
		currentgame = (game) getIntent().getSerializableExtra("thisgame");

		// Set up autotext
		ArrayAdapter<String> teamadapter =
				new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, datasource.getAllTeams());
		ArrayAdapter<String> playeradapter =
				new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, datasource.getAllPlayers());

		// Find the views by ID

		matchtitle = (EditText) findViewById(R.id.tv_match_title);
		// Each watcher is attached before setText, so loading a stored value fires
		// afterTextChanged and writes the same value back into the game.
		matchtitle.addTextChangedListener(new GenericTextWatcher(matchtitle));
		matchtitle.setText(currentgame.getMatchTitle());
		matchvenue = (EditText) findViewById(R.id.tv_match_venue);
		matchvenue.addTextChangedListener(new GenericTextWatcher(matchvenue));
		matchvenue.setText(currentgame.getVenue());
		matchcourt = (EditText) findViewById(R.id.tv_match_court);
		matchcourt.addTextChangedListener(new GenericTextWatcher(matchcourt));
		// Court is numeric in the game, so it is shown as text here and parsed back in the
		// watcher.
		matchcourt.setText(String.valueOf(currentgame.getCourt()));
		matchreferee = (EditText) findViewById(R.id.tv_match_referee);
		matchreferee.addTextChangedListener(new GenericTextWatcher(matchreferee));
		matchreferee.setText(currentgame.getReferee());
		nameTeam1 = (AutoCompleteTextView) findViewById(R.id.et_team_one_name);
		nameTeam1.addTextChangedListener(new GenericTextWatcher(nameTeam1));
		nameTeam1.setText(currentgame.getNameTeam1());
		// A threshold of 1 shows suggestions after the first typed character; the adapters hold
		// the lists read from the data source when the screen was created.
		nameTeam1.setThreshold(1);
		nameTeam1.setAdapter(teamadapter);
		nameTeam1Player1 = (AutoCompleteTextView) findViewById(R.id.et_team_one_server_one);
		nameTeam1Player1.addTextChangedListener(new GenericTextWatcher(nameTeam1Player1));
		nameTeam1Player1.setText(currentgame.getNameTeam1Player1());
		nameTeam1Player1.setThreshold(1);
		nameTeam1Player1.setAdapter(playeradapter);
		nameTeam1Player2 = (AutoCompleteTextView) findViewById(R.id.et_team_one_server_two);
		nameTeam1Player2.addTextChangedListener(new GenericTextWatcher(nameTeam1Player2));
		nameTeam1Player2.setText(currentgame.getNameTeam1Player2());
		nameTeam1Player2.setThreshold(1);
		nameTeam1Player2.setAdapter(playeradapter);

		imageJerseyT1 = (ImageView) findViewById(R.id.imageView_jersey1);
		imageJerseyT1.setBackgroundColor(currentgame.colourTeam1);
		// The jerseys handle touches rather than clicks so that onTouch can tell a tap, which
		// opens the colour picker, from a drag.
		imageJerseyT1.setOnTouchListener(this);
		nameTeam2 = (AutoCompleteTextView) findViewById(R.id.et_team_two_name);
		nameTeam2.addTextChangedListener(new GenericTextWatcher(nameTeam2));
		nameTeam2.setText(currentgame.getNameTeam2());
		nameTeam2.setThreshold(1);
		nameTeam2.setAdapter(teamadapter);
		nameTeam2Player1 = (AutoCompleteTextView) findViewById(R.id.et_team_two_server_one);
		nameTeam2Player1.addTextChangedListener(new GenericTextWatcher(nameTeam2Player1));
		nameTeam2Player1.setText(currentgame.getNameTeam2Player1());
		nameTeam2Player1.setThreshold(1);
		nameTeam2Player1.setAdapter(playeradapter);
		nameTeam2Player2 = (AutoCompleteTextView) findViewById(R.id.et_team_two_server_two);
		nameTeam2Player2.addTextChangedListener(new GenericTextWatcher(nameTeam2Player2));
		nameTeam2Player2.setText(currentgame.getNameTeam2Player2());
		nameTeam2Player2.setThreshold(1);
		nameTeam2Player2.setAdapter(playeradapter);
		imageJerseyT2 = (ImageView) findViewById(R.id.imageView_jersey2);
		imageJerseyT2.setBackgroundColor(currentgame.colourTeam2);
		imageJerseyT2.setOnTouchListener(this);

		checkBox_doubles = (CheckBox) findViewById(R.id.checkBox_doubles);
		checkBox_bestof3 = (CheckBox) findViewById(R.id.checkBox_bestof3);
		checkBox_timedgame = (CheckBox) findViewById(R.id.checkBox_timedgame);
		seekBar_time = (SeekBar) findViewById(R.id.seekBar_time);
		checkBox_CountGame = (CheckBox) findViewById(R.id.checkBox_count);
		seekBar_count = (SeekBar) findViewById(R.id.seekBar_count);
		tiebreakerCount = (TextView) findViewById(R.id.tvTiebreakerCount);
		checkBox_tiebreakerGame = (CheckBox) findViewById(R.id.checkBox_tiebreakergame);
		seekBar_TiebreakerCount = (SeekBar) findViewById(R.id.seekBar_TiebreakerCount);
		checkBox_TimeoutGame = (CheckBox) findViewById(R.id.checkBox_timeouts);
		seekBar_timeouts = (SeekBar) findViewById(R.id.seekBar_timeouts);
		checkBox_TiebreakerPrompt = (CheckBox) findViewById(R.id.checkBox_TiebreakerPrompt);
		checkBox_TiebreakerAccumulatedScore = (CheckBox) findViewById(R.id.checkBox_TiebreakerAccumulatedScore);
		checkBox_SchoolGame = (CheckBox) findViewById(R.id.checkBox_schoolrules);
		checkBox_backto8game = (CheckBox) findViewById(R.id.checkBox_backto8game);

		checkBox_AggregateMatch = (CheckBox) findViewById(R.id.checkBox_team);
		seekBar_NumberofGames = (SeekBar) findViewById(R.id.seekBar_games);

		radioGames = (RadioGroup) findViewById(R.id.radioGames);

		// Controls are filled from the game before any click, slider or radio listener is
		// attached, so this first pass cannot feed values back into the game.
		updateControls();
		checkBox_doubles.setOnClickListener(this);
		checkBox_bestof3.setOnClickListener(this);
		checkBox_timedgame.setOnClickListener(this);
		checkBox_CountGame.setOnClickListener(this);
		checkBox_tiebreakerGame.setOnClickListener(this);
		checkBox_TimeoutGame.setOnClickListener(this);
		checkBox_TiebreakerPrompt.setOnClickListener(this);
		checkBox_TiebreakerAccumulatedScore.setOnClickListener(this);
		checkBox_SchoolGame.setOnClickListener(this);
		checkBox_backto8game.setOnClickListener(this);

		checkBox_AggregateMatch.setOnClickListener(this);

		// Slider ranges are 0 to 99 minutes for time, 0 to 31 aces for count and tiebreaker, 0 to
		// 5 timeouts and 0 to 15 games; zero is reachable on each.
		seekBar_time.setMax(99);
		seekBar_time.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_count.setMax(31);
		seekBar_count.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_TiebreakerCount.setMax(31);
		seekBar_TiebreakerCount.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_timeouts.setMax(5);
		seekBar_timeouts.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_NumberofGames.setMax(15);
		seekBar_NumberofGames.setOnSeekBarChangeListener(new seekBarListener());
		radioGames.setOnCheckedChangeListener(new checkedChangeListener());

	}

	@Override
	public void onBackPressed() {
		// The launching intent is reused as the result, so the edited game replaces the "thisgame"
		// extra it arrived with.
		Intent returnIntent = getIntent();
		returnIntent.putExtra("thisgame", currentgame);
		setResult(RESULT_OK, returnIntent);
		datasource.close();
		super.onBackPressed();
		return;
	}

	@Override
	protected void onPause() {
		datasource.close();
		super.onPause();

	}

	@Override
	protected void onResume() {
		datasource.open();
		super.onResume();
	}

	public class GenericTextWatcher implements TextWatcher {
		private View		view;

		GenericTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			String text = editable.toString();
			// One watcher class serves all ten text fields; the id of the view it was built with
			// picks which game setter receives the text.
			switch (view.getId()) {

				case R.id.tv_match_title:
					currentgame.setMatchTitle(text);
					break;
				case R.id.tv_match_venue:
					currentgame.setVenue(text);
					break;
				case R.id.tv_match_court:
					// An empty court field, or one too long for an int, stores court 1.
					if (text.length() > 0) {
						try {
							currentgame.setCourt(Integer.parseInt(text));
						} catch (NumberFormatException e) {
							currentgame.setCourt(1);
						}
					} else
						currentgame.setCourt(1);
					break;
				case R.id.tv_match_referee:
					currentgame.setReferee(text);
					break;
				case R.id.et_team_one_name:
					currentgame.setNameTeam1(text);
					break;
				case R.id.et_team_one_server_one:
					currentgame.setNameTeam1Player1(text);
					break;
				case R.id.et_team_one_server_two:
					currentgame.setNameTeam1Player2(text);
					break;
				case R.id.et_team_two_name:
					currentgame.setNameTeam2(text);
					break;
				case R.id.et_team_two_server_one:
					currentgame.setNameTeam2Player1(text);
					break;
				case R.id.et_team_two_server_two:
					currentgame.setNameTeam2Player2(text);
					break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	// Optional Rules Functions
	@Override
	public void onClick(View view) {
		// Only checkboxes are registered with this listener, so the cast holds; the box has
		// already toggled when onClick runs, so checked is the new state.
		boolean checked = ((CheckBox) view).isChecked();

		// Check which checkbox was clicked
		switch (view.getId()) {
			case R.id.checkBox_doubles:
				currentgame.doubleGame = checked;
				break;
			// Checking a rule applies a preset to related fields; unchecking clears only the flag
			// and leaves those fields as they were.
			case R.id.checkBox_timedgame:
				currentgame.timedGame = checked;
				if (currentgame.timedGame) {
					currentgame.timedGame = true;
					// Game time is stored in seconds: 15 * 60 = 900, which updateControls shows as
					// 900 / 60 = 15 minutes. A timed game also turns off timeouts and best of 3
					// and turns on a 3-ace tiebreaker.
					currentgame.gameTime = 15 * 60;
					currentgame.timeoutGame = false;
					currentgame.tiebreakerGame = true;
					currentgame.tiebreakerScore = 3;
					currentgame.gamesBestof3 = false;
				}
				break;
			case R.id.checkBox_count:
				currentgame.countGame = checked;
				if (currentgame.countGame) {
					currentgame.countGame = true;
					currentgame.countNum = 21;
					currentgame.aggregateGame = false;
				}
				break;
			// Toggling best of 3 either way clears both results strings; checking it also zeroes
			// the games won and ends any team match.
			case R.id.checkBox_bestof3:
				currentgame.gamesBestof3 = checked;
				if (currentgame.gamesBestof3) {
					currentgame.gamesT2 = 0;
					currentgame.gamesT1 = 0;
					currentgame.aggregateGame = false;
				}
				currentgame.gameResultsTeam2 = "";
				currentgame.gameResultsTeam1 = "";
				break;
			case R.id.checkBox_tiebreakergame:
				currentgame.tiebreakerGame = checked;
				break;
			case R.id.checkBox_timeouts:
				currentgame.timeoutGame = checked;
				break;
			case R.id.checkBox_TiebreakerPrompt:
				currentgame.tiebreakerPrompt = checked;
				break;
			case R.id.checkBox_TiebreakerAccumulatedScore:
				currentgame.tiebreakerAccumulatedScore = checked;
				break;
			case R.id.checkBox_schoolrules:
				currentgame.schoolsGame = checked;
				if (currentgame.schoolsGame) {
					currentgame.schoolsGame = true;
					currentgame.timeoutGame = false;
					currentgame.countNum = 15;
				}
				break;
			case R.id.checkBox_backto8game:
				currentgame.backto8Game = checked;
				// Back to 8 makes a single game counted to 12 aces, with no best of 3 and no
				// tiebreaker.
				if (currentgame.backto8Game) {
					currentgame.gamesBestof3 = false;
					currentgame.tiebreakerGame = false;
					currentgame.countNum = 12;
					currentgame.numGames = 1;
				}
				break;
			case R.id.checkBox_team:
				currentgame.aggregateGame = checked;
				// Checking team match gives 15-ace games, a 3-ace tiebreaker, 2 timeouts per game
				// and no clock, with games won and running totals for both teams reset to 0.
				if (currentgame.aggregateGame) {
					currentgame.gamesBestof3 = false;
					currentgame.tiebreakerGame = true;
					currentgame.tiebreakerScore = 3;
					currentgame.countNum = 15;
					currentgame.timeoutGame = true;
					currentgame.timeoutsAllowed = 2;
					currentgame.timedGame = false;
					currentgame.gamesT1 = 0;
					currentgame.gamesT2 = 0;
					currentgame.totalscoreTeam1 = 0;
					currentgame.totalscoreTeam2 = 0;
				}
				break;
		}
		// setChecked in updateControls does not raise onClick, so redrawing after a click cannot
		// loop back here.
		updateControls();
	}

	public void updateControls() {
		checkBox_doubles.setChecked(currentgame.doubleGame);

		checkBox_bestof3.setChecked(currentgame.gamesBestof3);

		checkBox_timedgame.setChecked(currentgame.timedGame);
		if (currentgame.timedGame) {
			// setProgress calls seekBarListener with fromUser false when the value changes; the
			// listener stores the value and calls updateControls again, which then finds the
			// progress already equal and stops.
			seekBar_time.setProgress((int) currentgame.gameTime / 60);
			checkBox_timedgame.setText("Timed Game : " + (int) currentgame.gameTime / 60 + " Minutes");
			seekBar_time.setEnabled(true);
		} else {
			seekBar_time.setEnabled(false);
			checkBox_timedgame.setText("Timed Game");
		}
		Log.d("DEBUG", "GameTime is: " + (int) currentgame.gameTime / 60);

		checkBox_CountGame.setChecked(currentgame.countGame);
		if (currentgame.countGame) {
			seekBar_count.setProgress(currentgame.countNum);
			checkBox_CountGame.setText("Scored Game : " + currentgame.countNum + " Aces");
			seekBar_count.setEnabled(true);
		} else {
			seekBar_count.setEnabled(false);
			checkBox_CountGame.setText("Scored Game");
		}

		// With best of 3 and a count both on, the tiebreaker score goes on the count label, e.g.
		// count 21 and tie 3 give "Scored Game : 21 Aces, Tie : 3 Aces"; the tiebreaker TextView
		// keeps its previous text in this branch.
		if (currentgame.gamesBestof3 && currentgame.countGame) {
			seekBar_TiebreakerCount.setProgress(currentgame.tiebreakerScore);
			checkBox_CountGame.setText("Scored Game : " + currentgame.countNum + " Aces, Tie : "
					+ currentgame.tiebreakerScore + " Aces");
			seekBar_TiebreakerCount.setEnabled(true);
		} else if (currentgame.tiebreakerGame) {
			seekBar_TiebreakerCount.setProgress(currentgame.tiebreakerScore);
			tiebreakerCount.setText("Tiebreaker Game : " + currentgame.tiebreakerScore + " Aces");
			seekBar_TiebreakerCount.setEnabled(true);
		} else {
			// The tiebreaker label is not reset here, so it keeps its last text while the slider
			// is disabled.
			seekBar_TiebreakerCount.setEnabled(false);
		}

		checkBox_tiebreakerGame.setChecked(currentgame.tiebreakerGame);

		checkBox_TimeoutGame.setChecked(currentgame.timeoutGame);
		if (currentgame.timeoutGame) {
			seekBar_timeouts.setProgress(currentgame.timeoutsAllowed);
			checkBox_TimeoutGame.setText("Timeout : " + currentgame.timeoutsAllowed + " per Game");
			seekBar_timeouts.setEnabled(true);
		} else {
			seekBar_timeouts.setEnabled(false);
			checkBox_TimeoutGame.setText("Timeouts");
		}

		checkBox_TiebreakerPrompt.setChecked(currentgame.tiebreakerPrompt);
		checkBox_TiebreakerAccumulatedScore.setChecked(currentgame.tiebreakerAccumulatedScore);
		checkBox_SchoolGame.setChecked(currentgame.schoolsGame);
		checkBox_backto8game.setChecked(currentgame.backto8Game);

		checkBox_AggregateMatch.setChecked(currentgame.aggregateGame);
		if (currentgame.aggregateGame) {
			seekBar_NumberofGames.setProgress(currentgame.numGames);
			checkBox_AggregateMatch.setText("Team Match : " + currentgame.numGames + " Games");
			seekBar_NumberofGames.setEnabled(true);
		} else {
			seekBar_NumberofGames.setEnabled(false);
			checkBox_AggregateMatch.setText("Team Match");
		}
	}

	@Override
	public void colorChanged(int color, int team) {
		// Any team number other than 1 is treated as team 2.
		if (team == 1) {
			currentgame.colourTeam1 = color;
			imageJerseyT1.setBackgroundColor(currentgame.colourTeam1);
		} else {
			currentgame.colourTeam2 = color;
			imageJerseyT2.setBackgroundColor(currentgame.colourTeam2);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("DEBUG", "I was touched by another");
		// Returning true for every event consumes the gesture, so the MOVE and UP events keep
		// coming to this view.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				jerseyFlick = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Any move event, however small, makes the release count as a drag rather than a
				// tap.
				jerseyFlick = true;
				break;
			case MotionEvent.ACTION_UP:
				if (jerseyFlick) {
					// Dragging over a jersey resets its colour to white
					if (v.getId() == R.id.imageView_jersey1)
						colorChanged(Color.WHITE, 1);
					if (v.getId() == R.id.imageView_jersey2)
						colorChanged(Color.WHITE, 2);
				} else {
					switch (v.getId()) {
						case R.id.imageView_jersey1:
							// The dialog starts from the team's current colour and team number and
							// reports back through colorChanged on this activity.
							new ColorPickerDialog(this, this, currentgame.colourTeam1, 1).show();
							break;
						case R.id.imageView_jersey2:
							new ColorPickerDialog(this, this, currentgame.colourTeam2, 2).show();
							break;
					}
				}
				break;
		}
		return true;
	}

	private class checkedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each preset is a method on the game; the screen is then redrawn from whatever the
			// preset set.
			if (checkedId == findViewById(R.id.rg_onegame).getId()) {
				currentgame.setAdultSingleGame();
			} else if (checkedId == findViewById(R.id.rg_timed).getId()) {
				currentgame.setTimedSingleGame();
			} else if (checkedId == findViewById(R.id.rg_bestof3).getId()) {
				currentgame.setAdultIrishbestof3();
			} else if (checkedId == findViewById(R.id.rg_team).getId()) {
				currentgame.setTeamGame();
			}
			updateControls();
		}
	}

	private class seekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			Log.d("DEBUG", "Progress is: " + progress);
			switch (seekBar.getId()) {
				case R.id.seekBar_TiebreakerCount:
					currentgame.tiebreakerScore = progress;
					break;
				case R.id.seekBar_count:
					// Moving the count slider by hand also drives the tiebreaker score, overwriting
					// any value set earlier on the tiebreaker slider.
					currentgame.countNum = progress;
					// Programmatic setProgress from updateControls arrives with fromUser false, so
					// a redraw never copies the count into the tiebreaker.
					if (fromUser)
						currentgame.tiebreakerScore = progress;
					break;
				case R.id.seekBar_games:
					currentgame.numGames = progress;
					break;
				case R.id.seekBar_time:
					// Slider values are whole minutes, stored as seconds: progress 20 gives 1200.
					currentgame.gameTime = progress * 60;
					break;
				case R.id.seekBar_timeouts:
					currentgame.timeoutsAllowed = progress;
					break;
			}
			// Each change redraws the screen so labels follow the slider, e.g. timeouts at 3 reads
			// "Timeout : 3 per Game".
			updateControls();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

}
