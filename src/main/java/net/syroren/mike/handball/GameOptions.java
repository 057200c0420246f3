/*
 * Lets the user edit the settings of a game object passed in under the "thisgame" extra, and hands
 * the edited object back as the activity result when Back is pressed. Check boxes, seek bars, a
 * radio group and two text fields each write straight into currentgame. Every change handler then
 * calls updateControls, which re-reads currentgame and sets each control's value, label and
 * enabled state from it. Advanced options are edited in a second activity that receives the same
 * object and, on RESULT_OK, replaces currentgame.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class GameOptions extends Activity implements View.OnClickListener {


	/**
	 * The settings being edited; each listener writes into this object and updateControls reads it
	 * back, so it must be set before any control is touched.
	 */
	game currentgame;
	EditText matchtitle;
	EditText matchcourt;
	Button buttonAdvanced;
	SeekBar seekBar_timeouts;
	TextView tvMins;
	SeekBar seekBar_time;
	TextView tvCount;
	TextView tvTiebreakerCount;
	SeekBar seekBar_TiebreakerCount;
	TextView tvGames;
	SeekBar seekBar_NumberofGames;
	SeekBar seekBar_count;
	CheckBox checkBox_CountGame;
	CheckBox checkBox_TimeoutGame;
	CheckBox checkBox_TiebreakerPrompt;
	CheckBox checkBox_TiebreakerAccumulatedScore;
	CheckBox checkBox_AggregateMatch;
	CheckBox checkBox_SchoolGame;
	CheckBox checkBox_doubles;
	CheckBox checkBox_timedgame;
	CheckBox checkBox_backto8game;
	CheckBox checkBox_tiebreakerGame;
	CheckBox checkBox_bestof3;
    RadioGroup radioGames;
	/**
	 * Opened in onCreate and onResume and closed in onPause and onBackPressed, following the
	 * activity's visible lifetime.
	 */
	private GamesDataSource datasource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameoptions);
		datasource = new GamesDataSource(this);
		datasource.open();
		// Callers must pass the game under "thisgame", since every line below dereferences it.
		currentgame = (game) getIntent().getSerializableExtra("thisgame");
		
		matchtitle = (EditText) findViewById(R.id.tv_options_match_title);
		matchtitle.setText(currentgame.getMatchTitle());
		matchtitle.addTextChangedListener(new GenericTextWatcher(matchtitle));
	    matchcourt = (EditText) findViewById(R.id.tv_match_court2);
	    matchcourt.addTextChangedListener(new GenericTextWatcher(matchcourt));
	    // The court watcher is attached before this text is set, so loading the court runs
	    // afterTextChanged once and stores the parsed value again. The title, by contrast, is set
	    // before its watcher exists and so does not write back.
	    matchcourt.setText(String.valueOf(currentgame.getCourt()));
        buttonAdvanced = (Button) findViewById(R.id.but_options_advanced_options);
        buttonAdvanced.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(GameOptions.this, AdvancedOptionsMenu.class);
                intent.putExtra("thisgame", currentgame);
                // Request code 1 is the value onActivityResult checks before taking the returned
                // game.
                startActivityForResult(intent, 1);
				
			}
		});
		
		checkBox_doubles = (CheckBox) findViewById(R.id.checkBox_options_doubles);
		checkBox_SchoolGame = (CheckBox) findViewById(R.id.checkBox_options_schoolrules);
		checkBox_TimeoutGame = (CheckBox) findViewById(R.id.checkBox_options_timeouts);
		seekBar_timeouts = (SeekBar) findViewById(R.id.seekBar_options_timeouts);
		tvMins = (TextView) findViewById(R.id.tv_options_time);
		seekBar_time = (SeekBar) findViewById(R.id.seekBar_options_time);
		tvCount = (TextView) findViewById(R.id.tv_options_count);
		seekBar_count = (SeekBar) findViewById(R.id.seekBar_options_count);	
		tvTiebreakerCount = (TextView) findViewById(R.id.tv_options_tiecount);
		seekBar_TiebreakerCount = (SeekBar) findViewById(R.id.seekBar_options_TiebreakerCount);
		tvGames = (TextView) findViewById(R.id.tv_options_games);
		seekBar_NumberofGames = (SeekBar) findViewById(R.id.seekBar_options_games);
        radioGames = (RadioGroup) findViewById(R.id.options_radioGames);
		// This first sync runs before any listener is attached, so its setProgress and setChecked
		// calls cannot feed values back into currentgame.
		updateControls();
			
		
		checkBox_doubles.setOnClickListener(this);
		checkBox_TimeoutGame.setOnClickListener(this);
		checkBox_SchoolGame.setOnClickListener(this);
		
		
		// Bar progress uses the units of the game fields, except time, where one step is one
		// minute; see onProgressChanged.
		seekBar_time.setMax(99); // up to 99 minutes
		seekBar_time.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_count.setMax(31); // up to 31 aces
		seekBar_count.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_TiebreakerCount.setMax(31); // up to 31 aces
		seekBar_TiebreakerCount.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_timeouts.setMax(5); // up to 5 timeouts
		seekBar_timeouts.setOnSeekBarChangeListener(new seekBarListener());
		seekBar_NumberofGames.setMax(15); // up to 15 games
		seekBar_NumberofGames.setOnSeekBarChangeListener(new seekBarListener());
        radioGames.setOnCheckedChangeListener(new checkedChangeListener());
      

	}
	
	
	 @Override
	    protected void onResume() {
		 	datasource.open();
		 	super.onResume();
	        // onActivityResult runs before onResume, so a title changed in the advanced screen
	        // shows here; the other controls are not refreshed at this point.
	        matchtitle.setText(currentgame.getMatchTitle());

	    }
 

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	        // Any other request or result code keeps the game as it was.
	        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
	        	currentgame = (game) data.getSerializableExtra("thisgame");
	        
	        }
	    }
	    
	    @Override
	    public void onBackPressed() {
	   	 
	    	// The edited game goes back on the same Intent that started this activity, under the
	    	// same "thisgame" key, with RESULT_OK.
	    	Intent intent = this.getIntent();
	    	intent.putExtra("thisgame", currentgame);
	    	setResult(RESULT_OK, intent);
			datasource.close();
			super.onBackPressed();
	    }
	    @Override
	    protected void onPause() {
	    	datasource.close();
	        super.onPause();
	    }

	/**
	 * One listener type serves all five seek bars and picks the field to change by the bar's id;
	 * an id not listed changes nothing but still refreshes the controls.
	 */
	private class seekBarListener implements SeekBar.OnSeekBarChangeListener{	@Override		public void onProgressChanged(SeekBar seekBar, int progress,				boolean fromUser) 
		{
		Log.d("DEBUG", "Progress is: " + progress);
		switch(seekBar.getId()){			
		case R.id.seekBar_options_time:	
			// Progress is in minutes and gameTime is stored in seconds, so 20 on the bar stores
			// 1200.
			currentgame.gameTime = progress * 60;
			break;
		case R.id.seekBar_options_count:
			currentgame.countNum = progress;
			break;
		case R.id.seekBar_options_timeouts:
			currentgame.timeoutsAllowed = progress;
			break;
		case R.id.seekBar_options_games:
			currentgame.numGames = progress;
			break;
		case R.id.seekBar_options_TiebreakerCount:
			currentgame.tiebreakerScore = progress;
			break;
		}
		// Refreshing from inside the callback also sets this bar's progress to the value just
		// stored, keeping its label in step.
		updateControls();

	}
		@Override		public void onStartTrackingTouch(SeekBar seekBar) 
		{
		
		}
		@Override		public void onStopTrackingTouch(SeekBar seekBar) 
		{
		
		}
	}
        /**
         * Applies a preset to currentgame when a radio button is chosen, matching checkedId
         * against the ids of the four radio views; a cleared selection (-1) or any other id
         * applies no preset.
         */
        private class checkedChangeListener implements RadioGroup.OnCheckedChangeListener{

            /**
             * <p>Called when the checked radio button has changed. When the
             * selection is cleared, checkedId is {@code -1}.</p>
             *
             * @param group     the group in which the checked radio button has changed
             * @param checkedId the unique identifier of the newly checked radio button
             */
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                if(checkedId ==  findViewById(R.id.rg_options_onegame).getId()){
                    currentgame.setAdultSingleGame();
                    }
                else if(checkedId ==  findViewById(R.id.rg_options_timed).getId()){
                    currentgame.setTimedSingleGame();
                }
                else if(checkedId ==  findViewById(R.id.rg_options_bestof3).getId()){
                    currentgame.setAdultIrishbestof3();
                }
                else if(checkedId ==  findViewById(R.id.rg_options_team).getId()){
                    currentgame.setTeamGame();
                }
                updateControls();
            }
        }
	
	@Override
	public void onClick(View v) {
		// The cast holds because only the three check boxes register this activity as their click
		// listener.
		boolean checked = ((CheckBox) v).isChecked();
		// Check which checkbox was clicked
	    switch(v.getId()) {
	        case R.id.checkBox_options_doubles:
	        	if (checked){
	        		currentgame.doubleGame = true;
	        	}
	        	else{
	        		currentgame.doubleGame = false;
	        	}
	        	Log.d("DEBUG", "Doubles: " + currentgame.doubleGame);
	            break;
	        case R.id.checkBox_options_schoolrules:
	        	if (checked){
	        		currentgame.schoolsGame = true;
	        	}
	        	else{
	        		currentgame.schoolsGame = false;
	        	}
	        	Log.d("DEBUG", "School Rules are: " + currentgame.schoolsGame);
	        	// Turning school rules on also turns timeouts off and sets the count to 15;
	        	// turning it off leaves those values as they were.
	        	if (currentgame.schoolsGame) {
	        		currentgame.schoolsGame = true;
	        		currentgame.timeoutGame = false;
	        		currentgame.countNum = 15;
	        		}
	            break;
	        case R.id.checkBox_options_timeouts:
	        	if (checked){
	        		currentgame.timeoutGame = true;
	        	}
	        	else{
	        		currentgame.timeoutGame = false;
	        	}
	        	Log.d("DEBUG", "Timeouts are: " + currentgame.timeoutGame);
	            break;
	    }
	    updateControls();
	}
	/**
	 * Pushes currentgame into every control. Controls for modes the game is not in are disabled
	 * but keep their last progress, and the time and count labels keep their last text.
	 */
	public void updateControls(){
		checkBox_doubles.setChecked(currentgame.doubleGame);
		if (currentgame.isTimedGame()){
			// The cast binds before the division, so 1230 seconds shows 20 minutes and the
			// remainder is dropped.
			seekBar_time.setProgress((int)currentgame.gameTime/60);
			tvMins.setText("Minutes: " + ((int)currentgame.gameTime)/60);
			seekBar_time.setEnabled(true);
		}else{
			seekBar_time.setEnabled(false);
		}
		Log.d("DEBUG", "GameTime is: " + ((int)currentgame.gameTime)/60);
		if (currentgame.isCountGame()){
			seekBar_count.setProgress(currentgame.countNum);
			tvCount.setText("Game Aces: " + currentgame.countNum);
			seekBar_count.setEnabled(true);
		}else{
			seekBar_count.setEnabled(false);
		}
		
		// The clamp writes into currentgame itself, not just the display. With countNum 15 and
		// tiebreakerScore 21, the score becomes 15 and the bar's maximum becomes 15.
		if (currentgame.isTiebreakerGame() || currentgame.isGamesBestof3() || currentgame.isAggregateGame()){
            // Need to stop the tiebreaker score being higher than the game count!
            if(currentgame.tiebreakerScore > currentgame.countNum) {
                currentgame.tiebreakerScore = currentgame.countNum;
            }
			seekBar_TiebreakerCount.setProgress(currentgame.tiebreakerScore);
			tvTiebreakerCount.setText("Tie Aces: " + currentgame.tiebreakerScore);
            seekBar_TiebreakerCount.setMax(currentgame.countNum);
			seekBar_TiebreakerCount.setEnabled(true);
		}else{
			seekBar_TiebreakerCount.setEnabled(false);
		}
		
		checkBox_TimeoutGame.setChecked(currentgame.timeoutGame);
		// The timeout count is shown in the check box text rather than in a separate label.
		if (currentgame.timeoutGame) {
			seekBar_timeouts.setProgress(currentgame.timeoutsAllowed);
			checkBox_TimeoutGame.setText("Timeouts: " + currentgame.timeoutsAllowed + " per Game");
			seekBar_timeouts.setEnabled(true);
		}else{
			seekBar_timeouts.setEnabled(false);
			checkBox_TimeoutGame.setText("No Timeouts"); 
		}
		checkBox_SchoolGame.setChecked(currentgame.schoolsGame);


        // The number of games is shown and editable only for aggregate games; otherwise the label
        // drops the count.
        if (currentgame.isAggregateGame()){
            seekBar_NumberofGames.setProgress(currentgame.numGames);
            tvGames.setText("Number of Games: " + currentgame.numGames);
            seekBar_NumberofGames.setEnabled(true);
        }else{
            seekBar_NumberofGames.setEnabled(false);
            tvGames.setText("Number of Games");
        }
	}
	/**
	 * One watcher class serves both text fields and chooses what to update from the view given at
	 * construction. Each edit is stored in currentgame as soon as the text changes.
	 */
	public class GenericTextWatcher implements TextWatcher
    {
            private View view;
           GenericTextWatcher(View view) {
            this.view = view;
        }
        @Override
        public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                
                switch(view.getId()){
                case R.id.tv_match_court2:
                        // An empty court field, or one too long for an int, stores court 1.
                        if(text.length()>0) {
                        try {
                        currentgame.setCourt(Integer.parseInt(text));
                        } catch (NumberFormatException e) {
                        currentgame.setCourt(1);
                        }
                        } else
                        currentgame.setCourt(1);
                        break;
                case R.id.tv_options_match_title:
                    currentgame.setMatchTitle(text);
                    break;
                }
    
        }

        @Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        }
	
}
