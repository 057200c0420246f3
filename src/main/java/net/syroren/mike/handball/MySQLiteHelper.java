/*
 * Creates and migrates the SQLite file games.db, which holds saved game results, team names and
 * player names. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored
 * version is below DATABASE_VERSION; both routes seed the teams table through fillTeams.
 */
package net.syroren.mike.handball;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

  public static final String TABLE_GAMES = "games";
  public static final String COLUMN_MATCHTITLE = "matchTitle";
  public static final String COLUMN_DATE = "date";
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_RESULT = "result";
  public static final String COLUMN_RESULTSTRING = "resultString";
  
  public static final String TABLE_TEAMS = "teams";
  public static final String COLUMN_TEAMSNAME = "teamsName"; 
  
  public static final String TABLE_PLAYERS = "players";
  public static final String COLUMN_PLAYERSNAME = "playersName"; 

  private static final String DATABASE_NAME = "games.db";
  /**
   * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases, so its
   * branches must cover the old version being upgraded.
   */
  private static final int DATABASE_VERSION = 4;

  
  /**
   * Every column except the autoincrement id is NOT NULL, so an insert must supply date, title,
   * result and result string.
   */
  private static final String GAMES_CREATE = "create table "
	      + TABLE_GAMES + "(" + COLUMN_ID
	      + " integer primary key autoincrement, " + COLUMN_DATE
	      + " text not null , " + COLUMN_MATCHTITLE
	      + " text not null, " + COLUMN_RESULT
	      + " text not null, " + COLUMN_RESULTSTRING
	      + " text not null);";
  private static final String TEAMS_CREATE = "create table "
	      + TABLE_TEAMS + "(" + COLUMN_ID
	      + " integer primary key autoincrement, " + COLUMN_TEAMSNAME
	      + " text not null);";
  
  private static final String PLAYERS_CREATE = "create table "
	      + TABLE_PLAYERS + "(" + COLUMN_ID
	      + " integer primary key autoincrement, " + COLUMN_PLAYERSNAME
	      + " text not null);";


  public MySQLiteHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL(GAMES_CREATE);
    database.execSQL(TEAMS_CREATE);
    database.execSQL(PLAYERS_CREATE);
    // Seeding runs in the same call as table creation, so a new database starts with the team list
    // already present.
    fillTeams(database);
  }
  
  public void fillTeams(SQLiteDatabase database){
	  // Fixed list of 21 names inserted in array order, so on an empty table they get ids 1 to 21
	  // in this order.
	  String[] teams = new String[21];
	  teams[0]="Syroren";
	  teams[1]="Micheal Breathnach";
	  teams[2]="Moycullen";
	  teams[3]="Annaghdown";
	  teams[4]="Loughrea";
	  teams[5]="Baile Liam";
	  teams[6]="Williamstown";
	  teams[7]="Inis Mor";
	  teams[8]="Inis Oirr";
	  teams[9]="An Spideal";
	  teams[10]="Derrymullen";
	  teams[11]="Salthill";
	  teams[12]="Abbeyknockmoy";
	  teams[13]="Mountbellew/Moylough";
	  teams[14]="Galway";
	  teams[15]="Mayo";
	  teams[16]="Leitrim";
	  teams[17]="Sligo";
	  teams[18]="Roscommon";
	  teams[19]="Connaught";
	  teams[20]="Ireland";

	  for(int i=0; i<teams.length; i++){
		  String teamName = teams[i];
		  ContentValues values = new ContentValues();
		  values.put(MySQLiteHelper.COLUMN_TEAMSNAME, teamName);
		  // insert returns the new row id, or -1 if the row could not be added; the value is only
		  // logged.
		  long returnvar = database.insert(MySQLiteHelper.TABLE_TEAMS, null,
			        values);
		  Log.w(MySQLiteHelper.class.getName(),
			        "Inserted a team row into the table : " + returnvar); 
	  } 
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.d(MySQLiteHelper.class.getName(),
        "Upgrading database from version " + oldVersion + " to "
            + newVersion);
    // Version 1 had only the games table, so it gains the teams and players tables before seeding.
    // Example: 1 to 4 creates both tables and fills teams; 2 or 3 to 4 only fills teams into the
    // existing table.
    if(oldVersion==1){
        db.execSQL(TEAMS_CREATE);
        db.execSQL(PLAYERS_CREATE);
    }
    if(oldVersion<=3){
    	fillTeams(db);
    }
  }

}
