/*
 * Start screen that builds a game-settings object from radio-group choices and opens the game,
 * results and sign-in screens. onCreate seeds currentGame with best-of-three singles defaults,
 * then every radio group's listener writes into that one shared object. Choosing a game type
 * applies a preset and checks matching buttons in other groups, whose own listeners then fill in
 * score, timeout, tiebreaker, time or team-count fields. The start button hands the object to
 * GameOne, and a successful return re-selects best of three so the next game starts from defaults.
 * Sign-in goes through FirebaseUI, and onResume shows the current user on the sign-in button.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;

public class MainActivity extends Activity {
	
	/**
	 * Request code for the FirebaseUI sign-in screen; the game screen uses 0, so onActivityResult
	 * can tell the two results apart.
	 */
	private static final int RC_SIGN_IN = 121;
	/**
	 * Single settings object shared by every listener below; it is changed in place as choices
	 * change and sent to GameOne when a game starts.
	 */
	game currentGame = null;
	Button startGame;
	Button previousResults;
	RadioGroup radioTiebreaker ;
	RadioGroup radioTimer ;
	RadioGroup radioGames;
	RadioGroup radioSingleDouble;
	RadioGroup radioAces;
	RadioGroup radioTeam;
	TextView labelVersion;
	TextView labeltie;
	TextView labeltime;
	Button signinButton;
	
	Toast toast;
	
	/**
	 * Obtained when the activity is constructed; the sign-in click and onResume both read its
	 * current user.
	 */
	FirebaseAuth auth = FirebaseAuth.getInstance();

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.start_screen);
	    startGame = (Button)findViewById(R.id.butnewgame);
	    previousResults = (Button)findViewById(R.id.but_results);
	    signinButton = (Button)findViewById(R.id.sign_in_button);
	    radioSingleDouble = (RadioGroup) findViewById(R.id.radioSingleDouble);
	    radioGames = (RadioGroup)findViewById(R.id.radioGames);
	    radioAces = (RadioGroup) findViewById(R.id.radioAces);
	    radioTiebreaker = (RadioGroup) findViewById(R.id.radioTiebreaker);
	    radioTimer = (RadioGroup)findViewById(R.id.radioTimer);
	    radioTeam = (RadioGroup)findViewById(R.id.radioTeam);
	    labeltie = (TextView)findViewById(R.id.tv_tiebreaker);
	    labeltime = (TextView)findViewById(R.id.tv_time);
	    labelVersion = (TextView)findViewById(R.id.versionNameText);
	    // The label joins the build's version name with a string resource; it is disabled so it
	    // reads as static text.
	    labelVersion.setText("Version: "+BuildConfig.VERSION_NAME+", "+getString(R.string.mycomputer_ie)+" ");
	  	labelVersion.setEnabled(false);

	 
	   // On a new instance the field is still null, so defaults are applied here: best of three
	   // and singles, with the timer, time label and team-count group hidden because only timed
	   // and team games use them.
	   if(currentGame==null){ 
		   currentGame = new game("");
		   currentGame.setAdultIrishbestof3();
		   currentGame.doubleGame = false;
		   radioTimer.setVisibility(View.INVISIBLE);
		   labeltime.setVisibility(View.INVISIBLE);
		   radioTeam.setVisibility(View.INVISIBLE);

	   }
		   


		  radioSingleDouble.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
	            	// Only the doubles button is tested; any other checked id, including -1 from a
	            	// cleared group, means singles.
	            	RadioButton buttonDoubles =(RadioButton) findViewById(R.id.but_doubles);
	             
	                if (checkedId == buttonDoubles.getId()) {
	            		currentGame.doubleGame = true;
	                } else {
	            		currentGame.doubleGame = false;
	                }
	            }
	        });
		  
		  radioGames.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
	            	// Each branch applies a preset on currentGame, then checks matching buttons in
	            	// other groups. A setChecked that changes a selection fires that group's
	            	// listener, so fields such as countNum or tiebreakerScore are then set from
	            	// those buttons' labels. An id of -1 from clearCheck matches no branch and
	            	// leaves the game untouched.
	            	RadioButton option1 =(RadioButton) findViewById(R.id.but_onegame);
	                if (checkedId == option1.getId()) {
	            		currentGame.setAdultSingleGame();
	            		RadioButton button25 =(RadioButton) findViewById(R.id.but_25);
	            		// Checking this button runs the radioAces listener, which parses its label
	            		// into countNum and sets timeoutsAllowed from it.
	            		button25.setChecked(true);
	            		radioTimer.setVisibility(View.INVISIBLE);
	            		radioTiebreaker.setVisibility(View.INVISIBLE);
	            		labeltie.setVisibility(View.INVISIBLE);
	            		labeltime.setVisibility(View.INVISIBLE);
	            		radioTeam.setVisibility(View.INVISIBLE);
	            		radioSingleDouble.setVisibility(View.VISIBLE);
	            	}
	            	
	                RadioButton option2 =(RadioButton) findViewById(R.id.timed);
	                if (checkedId == option2.getId()) {
	            		// The timed preset is the only one that enables the time-based and
	            		// no-tiebreaker options and shows the timer group; checking but_time15
	            		// sets gameTime through the radioTimer listener.
	            		currentGame.setTimedGame();
	            		RadioButton button31 =(RadioButton) findViewById(R.id.but_31);
	            		button31.setChecked(true);
	            		RadioButton buttTieAces =(RadioButton) findViewById(R.id.but_tie3);
	            		buttTieAces.setChecked(true);
	            		RadioButton butTime =(RadioButton) findViewById(R.id.but_time15);
	            		butTime.setChecked(true);
	            		RadioButton buttTietime =(RadioButton) findViewById(R.id.but_tietime);
	            		buttTietime.setEnabled(true);
	            		RadioButton buttNoTietime =(RadioButton) findViewById(R.id.but_tienone);
	            		buttNoTietime.setEnabled(true);
	            		radioTimer.setVisibility(View.VISIBLE);
	            		radioTiebreaker.setVisibility(View.VISIBLE);
	            		labeltie.setVisibility(View.VISIBLE);
	            		labeltime.setVisibility(View.VISIBLE);
	            		radioTeam.setVisibility(View.INVISIBLE);
	            		radioSingleDouble.setVisibility(View.VISIBLE);
	            	}
	                
	                RadioButton option3 =(RadioButton) findViewById(R.id.bestof3);
	                if (checkedId == option3.getId()) {
	            		currentGame.setAdultIrishbestof3();
	            		RadioButton button21 =(RadioButton) findViewById(R.id.but_21);
	            		button21.setChecked(true);
	            		RadioButton buttTieAces =(RadioButton) findViewById(R.id.but_tie21);
	            		buttTieAces.setChecked(true);
	            		RadioButton buttTietime =(RadioButton) findViewById(R.id.but_tietime);
	            		// Time and no-tiebreaker choices are disabled outside timed games, so only
	            		// a score tiebreaker can be picked here.
	            		buttTietime.setEnabled(false);
	            		RadioButton buttNoTietime =(RadioButton) findViewById(R.id.but_tienone);
	            		buttNoTietime.setEnabled(false);
	            		radioTimer.setVisibility(View.INVISIBLE);
	            		radioTiebreaker.setVisibility(View.VISIBLE);
	            		labeltie.setVisibility(View.VISIBLE);
	            		labeltime.setVisibility(View.INVISIBLE);
	            		radioTeam.setVisibility(View.INVISIBLE);
	            		radioSingleDouble.setVisibility(View.VISIBLE);
	            	}
	                
	             
	                RadioButton option4 =(RadioButton) findViewById(R.id.team);
	                if (checkedId == option4.getId()) {
	            		// Team games show the team-count group and hide singles/doubles; checking
	            		// but_g6 sets numGames through the radioTeam listener.
	            		currentGame.setTeamGame();
	            		RadioButton button15 =(RadioButton) findViewById(R.id.but_15);
	            		button15.setChecked(true);
	            		RadioButton buttTieAces =(RadioButton) findViewById(R.id.but_tie15);
	            		buttTieAces.setChecked(true);
	            		RadioButton buttTeam =(RadioButton) findViewById(R.id.but_g6);
	            		buttTeam.setChecked(true);
	            		RadioButton buttTietime =(RadioButton) findViewById(R.id.but_tietime);
	            		buttTietime.setEnabled(false);
	            		RadioButton buttNoTietime =(RadioButton) findViewById(R.id.but_tienone);
	            		buttNoTietime.setEnabled(false);
	            		radioTimer.setVisibility(View.INVISIBLE);
	            		labeltime.setVisibility(View.INVISIBLE);
	            		radioTiebreaker.setVisibility(View.VISIBLE);
	            		labeltie.setVisibility(View.VISIBLE);
	            		radioTeam.setVisibility(View.VISIBLE);
	            		radioSingleDouble.setVisibility(View.INVISIBLE);
	            	}
	            }
	        });
	        
		  radioAces.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

	            @Override
	            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
	        		// The checked button's label must parse as an integer, or Integer.parseInt
	        		// throws NumberFormatException.
	        		currentGame.countNum = Integer.parseInt((String) ((RadioButton)findViewById(checkedId)).getText());
		         	
		         	 // Counts above 15 get three timeouts, otherwise two: 21 gives 3, 15 gives 2.
		         	 if(currentGame.countNum>15){
			              currentGame.timeoutsAllowed=3;
			        }else{
			        	currentGame.timeoutsAllowed=2;
			        }

	           	
	        }
	        });
	        
	        radioTiebreaker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
	            	// Button states are read instead of checkedId: time-based sets both flags so
	            	// the game prompts for a tiebreaker, none clears both, and any other button is
	            	// a score tiebreaker whose label becomes tiebreakerScore.
	            	RadioButton option1 =(RadioButton) findViewById(R.id.but_tietime);
	                if (option1.isChecked()) {
	                	currentGame.tiebreakerPrompt = true;
	                	currentGame.tiebreakerGame = true;
	            	} else {
	            		RadioButton option2 =(RadioButton) findViewById(R.id.but_tienone);
	                    if (option2.isChecked()) {
	                    	currentGame.tiebreakerGame = false;
	                    	currentGame.tiebreakerPrompt = false;
	                 	} else {
	                 		currentGame.tiebreakerScore = Integer.parseInt((String) ((RadioButton)findViewById(checkedId))
	                      		.getText());
	                 		currentGame.tiebreakerPrompt = false;
	                    	currentGame.tiebreakerGame = true;
	                 	}  
	                }
	            }
	        });
	        
	        // Example: a button labelled 15 stores 900 in gameTime.
	        radioTimer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
	            	// Selected minutes, stored as seconds
	                currentGame.gameTime = Integer.parseInt((String) ((RadioButton)findViewById(checkedId))
	                		.getText()) * 60;
	            }
	        });
	        // The team-count group stores its button's label directly as numGames, with no
	        // conversion.
	        radioTeam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
	                currentGame.numGames = Integer.parseInt((String) ((RadioButton)findViewById(checkedId))
	                		.getText());
	            }
	        });
	        
	      startGame.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		          Intent i = new Intent(MainActivity.this, GameOne.class);
		          // The settings travel as an Intent extra under the key thisgame; request code 0
		          // lets onActivityResult reset the screen after the game.
		          i.putExtra("thisgame", currentGame);
		          startActivityForResult(i, 0);
		        }
	      }); 
	      
	      previousResults.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		          // Results is opened without a request code, so no result comes back here.
		          startActivity(new Intent(MainActivity.this, Results.class));
		          
		        }
	      }); 
	      
	      signinButton.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	 // A signed-in user goes straight to SignedInActivity; otherwise FirebaseUI's
		        	 // sign-in flow opens with Smart Lock on and the app's logo and theme, and its
		        	 // outcome arrives in onActivityResult under RC_SIGN_IN.
		        	 if (auth.getCurrentUser() != null) {
		                 // already signed in
		        		 startActivity(SignedInActivity.createIntent(MainActivity.this, null));

		             } else {
		                 // not signed in
		                 startActivityForResult(
		                         AuthUI.getInstance().createSignInIntentBuilder().setIsSmartLockEnabled(true)
		                                 .setLogo(R.drawable.my_great_logo)      // Set logo drawable
		                                 .setTheme(R.style.MySuperAppTheme)      // Set theme
		                                 .build(),
		                         RC_SIGN_IN);
		             }
		        }
	      }); 
	      
	  }

	protected void onPause() {
	    super.onPause();
	}
	
	@Override
	protected void onResume() {
       // Runs on every return to this screen, including after the sign-in flow, so the toast
       // appears each time while a user is signed in and the button text follows the current
       // account.
       if (auth.getCurrentUser() != null) {
	         // already signed in
 		 toast = Toast.makeText(this,"Signed in !", Toast.LENGTH_LONG);
 		 toast.show();
          	signinButton.setText("Signed in as " +auth.getCurrentUser().getDisplayName());

      } else {
          // not signed in
          signinButton.setText("Sign In");
      }
       
	    super.onResume();
	  }

	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.activity_main, menu);
	    return true;
	  }
	  
	  

	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	    if(requestCode==0){
		    if(resultCode == RESULT_OK) {
		    	// Clearing first makes the next check fire the radioGames listener even if best of
		    	// three was already selected, so its preset is re-applied to currentGame after a
		    	// finished game; the clear itself passes -1, which no branch matches.
		    	radioGames.clearCheck();
		    	radioGames.check(R.id.bestof3);
		    }

	    }
	    if(requestCode==RC_SIGN_IN) {
        	handleSignInResponse(resultCode, data);
        }
  }
  
  /**
   * Builds an explicit Intent that targets this activity from the given context.
   */
  public static Intent createIntent(Context context) {
      Intent in = new Intent();
      in.setClass(context, MainActivity.class);
      return in;
  }
  
  private void handleSignInResponse(int resultCode, Intent data) {
      // On success the user is sent to SignedInActivity. On failure a null response is taken as
      // the user backing out; otherwise the error code picks the message, with 1 meaning no
      // network and any other code showing the generic error text.
      IdpResponse response = IdpResponse.fromResultIntent(data);

      // Successfully signed in
      if (resultCode == RESULT_OK) {
          startActivity(SignedInActivity.createIntent(MainActivity.this, null));
          return;
      } else {
          // Sign in failed
    	  if(response == null) {
    		  // User pressed back button
    		  toast = Toast.makeText(this,"Sign in was cancelled!", Toast.LENGTH_LONG);
    	   	  toast.show();
    	      return;
    	  }
    	  
    	  // error code 1: no network
    	  if(response.getError().getErrorCode() == 1) {
    		  toast = Toast.makeText(this,"You have no internet connection", Toast.LENGTH_LONG);
    	   	  toast.show();
    	   	  return;
    	  }
    	  // error code 0: unknown error
    	  if(response.getError().getErrorCode() == 0) {
    		  toast = Toast.makeText(this,"Unknown Error!", Toast.LENGTH_LONG);
    	   	  toast.show();
    	   	  return;
    	  }
    	  toast = Toast.makeText(this,"Unknown Error!", Toast.LENGTH_LONG);
	   	  toast.show();
      }    
  }
}
