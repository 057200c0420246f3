/*
 * Shows one saved game result and lets the user step to neighbouring results, share it as plain
 * text or delete it. The id to show arrives in the showresult extra; showResult holds the current
 * id, and every button reads or moves it and fetches the row again through GamesDataSource. The
 * data source is opened in onCreate and onResume and closed in onPause and onBackPressed, and
 * every query runs while it is open.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class ResultDetails extends Activity
{
	ImageButton buttonShare;
	ImageButton buttonDelete;
	ImageButton buttonPrevious;
	
	ImageButton buttonNext;
	TextView matchDate;
	TextView matchTitle;
	TextView matchResult;
	 private GamesDataSource datasource;
	 Games gameToShow ;
	 
	 
     /**
      * Id of the displayed game row, also the id that deleteGame removes.
      */
     int showResult;
	public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.resultdetails);

    
    // The launching screen must supply the row id as an int extra named showresult.
    showResult = this.getIntent().getExtras().getInt("showresult");
    
	buttonShare = (ImageButton)findViewById(R.id.shareButton);
	buttonPrevious = (ImageButton)findViewById(R.id.previousButton);
	buttonNext = (ImageButton)findViewById(R.id.nextButton);
	buttonDelete = (ImageButton)findViewById(R.id.deleteButton);
	matchTitle = (TextView)findViewById(R.id.labelTitle);
	matchDate = (TextView)findViewById(R.id.labelDate);
	matchResult = (TextView)findViewById(R.id.labelResult);
	
	datasource = new GamesDataSource(this);
	datasource.open();
	
	gameToShow = datasource.getAGame(showResult);
	
	
	buttonShare.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
    	  // Fetches the row again so the shared text matches what is stored now; the title becomes
    	  // the subject and the result string the body.
    	  gameToShow = datasource.getAGame(showResult);
   Intent sharingIntent = new Intent();
   sharingIntent.setAction(Intent.ACTION_SEND);
   sharingIntent.putExtra(Intent.EXTRA_SUBJECT, gameToShow.getMatchTitle());
   sharingIntent.putExtra(Intent.EXTRA_TEXT, gameToShow.getResultString());
   sharingIntent.setType("text/plain");
   startActivity(sharingIntent);
 
      }
    });
	
	buttonPrevious.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
    	  // Steps to the previous id and shows it if a row exists; when getAGame returns null the
    	  // id is restored, so at id 5 with no row 4, Previous leaves 5 on screen.
    	  showResult--;
    	  gameToShow = datasource.getAGame(showResult);
    	  if(gameToShow!=null){
    		  showMatchX();
    	  }else{
    		  showResult++;
    	  }
  
      }
    });
	
	buttonDelete.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
    	Toast.makeText(ResultDetails.this, "Deleting this Result..", 
    				Toast.LENGTH_SHORT).show();
        // Deletes by the current id, then leaves through onBackPressed, which closes the data
        // source before finishing.
        datasource.deleteGame(showResult);
        
        onBackPressed();
    	  
      }
    });
	
	buttonNext.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
    	  // Same as Previous in the other direction: the id is moved back if no row exists at id +
    	  // 1.
    	  showResult++;
    	  gameToShow = datasource.getAGame(showResult);
    	  if(gameToShow!=null){
    	  showMatchX();
    	  }else{
    		  showResult--;
    	  }
  
      }
    });
	
	// If the starting id has no row the screen leaves at once instead of showing empty labels.
	if(gameToShow!=null){
		showMatchX();
	}else{
		onBackPressed();
	}
	
  }
  
  public void showMatchX(){
      
    	
		// Title, date and result each get a fixed colour resource before their text is set from
		// gameToShow, which must be non-null here.
		matchTitle.setTextColor(getResources().getColor(R.color.red));
		matchTitle.setText(gameToShow.getMatchTitle());
      	matchDate.setTextColor(getResources().getColor(R.color.blue));
      	matchDate.setText(gameToShow.getDate());
   		matchResult.setTextColor(getResources().getColor(R.color.black));
   		matchResult.setText(gameToShow.getResultString());
		
      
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
  
  @Override
  public void onBackPressed() {
  	// Closes the data source before the activity finishes, whether the user pressed back or delete
  	// or the starting id had no row.
  	datasource.close();
      
  	super.onBackPressed();
  } 
  
  
  

}
