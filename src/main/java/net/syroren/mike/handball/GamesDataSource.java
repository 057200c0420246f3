/*
 * Wraps the SQLite database from MySQLiteHelper and maps the games, teams and players tables to
 * plain objects and string arrays. open must run before any other method, since database stays
 * null until then. Games are addressed by position in a list sorted by id, newest first, which is
 * the order getAllGames returns, so an index from that list can be passed to getAGame or
 * deleteGame. Team and player names are stored once each, ignoring ASCII case, and are returned
 * sorted by name.
 */
package net.syroren.mike.handball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GamesDataSource {

  // Database fields
  private SQLiteDatabase database;
  private MySQLiteHelper dbHelper;
  /**
   * This order fixes the column positions 0 to 4 that cursorToGame reads, so the two must change
   * together.
   */
  private String[] allColumns = { MySQLiteHelper.COLUMN_ID,
      MySQLiteHelper.COLUMN_DATE, MySQLiteHelper.COLUMN_MATCHTITLE,
      MySQLiteHelper.COLUMN_RESULT, MySQLiteHelper.COLUMN_RESULTSTRING};
  private String[] allTeams = { MySQLiteHelper.COLUMN_ID,
		  MySQLiteHelper.COLUMN_TEAMSNAME };
  private String[] allPlayers = { MySQLiteHelper.COLUMN_ID,
		  MySQLiteHelper.COLUMN_PLAYERSNAME };

  public GamesDataSource(Context context) {
    dbHelper = new MySQLiteHelper(context);
  }

  public void open() throws SQLException {
    database = dbHelper.getWritableDatabase();
  }

  public void close() {
    dbHelper.close();
  }

  public Games createGame(Games game) {
    ContentValues values = new ContentValues();
    values.put(MySQLiteHelper.COLUMN_DATE, game.getDate());
    values.put(MySQLiteHelper.COLUMN_MATCHTITLE, game.getMatchTitle());
    values.put(MySQLiteHelper.COLUMN_RESULT, game.getResult());
    values.put(MySQLiteHelper.COLUMN_RESULTSTRING, game.getResultString());

    // The row is read back by its new id, so the returned Games carries the id the database
    // generated rather than one set by the caller.
    long insertId = database.insert(MySQLiteHelper.TABLE_GAMES, null,
        values);
    Cursor cursor = database.query(MySQLiteHelper.TABLE_GAMES,
        allColumns, MySQLiteHelper.COLUMN_ID + " = " + insertId, null,
        null, null, null);
    cursor.moveToFirst();
    Games newGame = cursorToGame(cursor);
    cursor.close();
return newGame;
  }

  public void deleteGame(int index) {
	  
	  Games game = new Games();
	  Cursor cursor = database.query(MySQLiteHelper.TABLE_GAMES,
				allColumns, null, null, null, null,
				MySQLiteHelper.COLUMN_ID + " DESC");
	  // Rows are ordered as in getAllGames, so index 0 deletes the newest game; an index outside 0
	  // to count-1 makes moveToPosition fail and deletes nothing.
	  if(cursor.moveToPosition(index)){
		  game = cursorToGame(cursor);
		  long id = game.getId();
	    
	    Log.d(MySQLiteHelper.class.getName(), "Deleting game with id: " + id);
	    database.delete(MySQLiteHelper.TABLE_GAMES, MySQLiteHelper.COLUMN_ID
	        + " = " + id, null);
	  }
	  cursor.close();
  }

  public List<Games> getAllGames() {
    List<Games> games = new ArrayList<Games>();

    Cursor cursor = database.query(MySQLiteHelper.TABLE_GAMES,
        allColumns, null, null, null, null, MySQLiteHelper.COLUMN_ID + " DESC");
    // On an empty table moveToFirst leaves the cursor after the last row, so the loop is skipped
    // and an empty list is returned.
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      Games game = cursorToGame(cursor);
      games.add(game);
      cursor.moveToNext();
    }
    // make sure to close the cursor
    cursor.close();
    return games;
  }
  
  public Games getAGame(int index) {
	  Games game = new Games();
	  Cursor cursor = database.query(MySQLiteHelper.TABLE_GAMES,
				allColumns, null, null, null, null,
				MySQLiteHelper.COLUMN_ID + " DESC");
	if(cursor.moveToPosition(index))	{
		game = cursorToGame(cursor);
	}else {
		// An out-of-range index yields null rather than an empty Games, so callers must check the
		// result.
		game = null;
	}

   	cursor.close();
    return game;
  }
  /**
   * Only tests that index is a valid row position, 0 <= index < row count; with three rows, 2
   * gives true and 3 gives false. No ordering is needed because only the count matters.
   */
  public boolean getAValidGame(int index) {
	  boolean validgame = false;
	  Cursor cursor = database.query(MySQLiteHelper.TABLE_GAMES,
				allColumns, null, null, null, null,
				null);
	if(cursor.moveToPosition(index))	{
		validgame = true;
	}else {
		validgame = false;
	}

   	cursor.close();
    return validgame;
  }

  /**
   * Reads columns by position, relying on the allColumns order: id, date, match title, result,
   * result string.
   */
  private Games cursorToGame(Cursor cursor) {
    Games game = new Games();
    game.setId(cursor.getLong(0));
    game.setDate(cursor.getString(1));
    game.setMatchTitle(cursor.getString(2));
    game.setResult(cursor.getString(3));
    game.setResultString(cursor.getString(4));
    return game;
  }
  
  /**
   * The name is passed as a parameter and compared with NOCASE, which ignores ASCII case, so names
   * differing only in case count as the same team.
   */
  public void addaTeam(String team){
	  Cursor cursor;
	  cursor = database.query(MySQLiteHelper.TABLE_TEAMS, allTeams,
 	    		 MySQLiteHelper.COLUMN_TEAMSNAME + 
 	    		 " = ? collate nocase", new String[] { team }, null, null, null );
	  // A row found means the name already exists in some letter case, so nothing is inserted.
	  // When no row is found, insert returns -1 on failure, and that value is logged as the
	  // position.
	  if (!cursor.moveToFirst()) 
	     {
	    	 	ContentValues values = new ContentValues();
	    	 	values.put(MySQLiteHelper.COLUMN_TEAMSNAME, team);
	             long insertId = database.insert(MySQLiteHelper.TABLE_TEAMS, null, values);
	             Log.d(MySQLiteHelper.class.getName(), "Inserted Team: " + team + " into the table at position " + insertId);
	     } else{
	    	 Log.d(MySQLiteHelper.class.getName(), "Team: " + team + " exists already in the table");
	     }
	  cursor.close();
	  
		
  }
  public String[] getAllTeams() {
	    List<String> teams = new ArrayList<String>();

	    Cursor cursor = database.query(MySQLiteHelper.TABLE_TEAMS,
	        allTeams, null, null, null, null, MySQLiteHelper.COLUMN_TEAMSNAME);
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	String team = cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_TEAMSNAME));
	    	teams.add(team);
	      cursor.moveToNext();
	    }
	    // make sure to close the cursor
	    cursor.close();
	  
	    // Copying into an array sized to the list returns a String[]; an empty table gives a
	    // zero-length array, not null.
	    String [] returnValues = new String[teams.size()];
	    teams.toArray(returnValues);
	    return returnValues;
	  }

  /**
   * Uses the same case-insensitive test as addaTeam to skip names that are already stored.
   */
  public void addaPlayer(String player){
	  Cursor cursor;
	  cursor = database.query(MySQLiteHelper.TABLE_PLAYERS, allPlayers,
	    		 MySQLiteHelper.COLUMN_PLAYERSNAME + 
	    		 " = ? collate nocase", new String[] { player }, null, null, null );
	  // An empty cursor means no stored name matches, so the player is inserted; otherwise only a
	  // log line is written.
	  if (!cursor.moveToFirst()) 
	     {
	    	 	ContentValues values = new ContentValues();
	    	 	values.put(MySQLiteHelper.COLUMN_PLAYERSNAME, player);
	             long insertId = database.insert(MySQLiteHelper.TABLE_PLAYERS, null, values);
	             Log.d(MySQLiteHelper.class.getName(), "Inserted Player: " + player + " into the table at position " + insertId);
	     } else{
	    	 Log.d(MySQLiteHelper.class.getName(), "Player: " + player + " exists already in the table");
	     }
	  cursor.close();
	  	
  }
  public String[] getAllPlayers() {
	    List<String> players = new ArrayList<String>();

	    Cursor cursor = database.query(MySQLiteHelper.TABLE_PLAYERS,
	        allPlayers, null, null, null, null, MySQLiteHelper.COLUMN_PLAYERSNAME);
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	String player = cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_PLAYERSNAME));
	    	players.add(player);
	      cursor.moveToNext();
	    }
	    // make sure to close the cursor
	    cursor.close();
	  
	    // As in getAllTeams, the names come back in name order as a String[], zero-length when the
	    // table is empty.
	    String [] returnValues = new String[players.size()];
	    players.toArray(returnValues);
	    return returnValues;
	  }
 
}
