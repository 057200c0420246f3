/*
 * Holds the settings, scores and result text of a two-team match scored in aces, from setup
 * through each game to the final result. The constructor, reset and the five preset methods set
 * the format flags together and zero every progress counter and result string. During play the
 * caller writes scores, games and serves through the setters, then calls updateGameResults,
 * gameResult, updateTeamResults and matchResult, which build text from those same fields.
 * LatestResultsString, summaryResult and gameSummaryOneLine read that text and the counters back
 * for display. The naming helpers ShortName, LongName, TeamName and PlayerName turn the six name
 * fields into labels, falling back when names are empty.
 */
package net.syroren.mike.handball;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main game/match class
 */
public class game implements Serializable {

    /**
     * Format flags default to best of 3 to 21 (gamesBestof3 true, gamesToWin 2) while numGames
     * stays 1; only setAdultIrishbestof3 raises numGames to 3. Player names start empty like the
     * team names; reminders and server settings are not set here and start as null.
     */
    public game(String matchTitle){
        this.matchTitle = matchTitle;

        this.venue          ="";
        this.referee        ="";
        // Court starts at 1, so LatestResultsString prints a Court line unless the court is later
        // set to 0 or below.
        this.court          =1;
        this.matchnumber    =0;
        this.matchid        =0;

        this.nameTeam1        = "";
        this.nameTeam2        = "";
        this.nameTeam1Player1 = "";
        this.nameTeam1Player2 = "";
        this.nameTeam2Player1 = "";
        this.nameTeam2Player2 = "";
        // Count mode with a 21-ace target and a 300 game time matches the values reset restores,
        // so a new object and a reset one format games the same way.
        this.countGame        = true;
        this.timedGame        = false;
        this.doubleGame       = false;
        this.firsttoServeDoubles= true;
        this.countNum         = 21;
        this.gameTime         = 300;
        this.timeoutsAllowed  = 3;
        this.timeoutGame      = true;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = true;
        this.gamesToWin       = 2;                      //Default setting for Games to Win
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        // Result strings start empty rather than null because updateGameResults and
        // updateTeamResults append to them with += and LatestResultsString calls length() on the
        // match string.
        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";
        this.matchResultShortString = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = false;
        this.tiebreakerScore  = 21;
        this.tiebreakerRequired = false;
        this.tiebreakerPrompt = false;

        this.aggregateGame    = false;
        this.schoolsGame      = false;
        this.numGames         = 1;

        // Both colours start at -1, the same value reset restores.
        this.colourTeam1      = -1;
        this.colourTeam2      = -1;
    }

    //Game presets
    public void setAdultIrishbestof3(){
        // Sets a 21-ace, best-of-3 format with numGames 3 and zeroes all scores, games, totals and
        // result strings. It leaves doubleGame, names, matchResultShortString and colours as they
        // were, so a doubles setting or an earlier match result survives this call.
        this.countGame        = true;
        this.timedGame        = false;
        this.firsttoServeDoubles= true;
        this.countNum         = 21;
        this.gameTime         = 300;
        this.timeoutsAllowed  = 3;
        this.timeoutGame      = true;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = true;
        this.gamesToWin       = 2;
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = false;
        this.tiebreakerScore  = 21;
        this.tiebreakerRequired = false;
        this.tiebreakerPrompt = false;

        this.aggregateGame    = false;
        this.schoolsGame      = false;
        this.numGames         = 3;  //best of 3
   }

    /**
     * Sets a timed format with a 31-ace count target, a 900 game time and a tiebreaker to 3 aces,
     * with timeoutGame off and best-of-3 off. The progress counters and result strings are zeroed
     * as in the other presets.
     */
    public void setTimedGame(){
        this.countGame        = true;
        this.timedGame        = true;
        this.firsttoServeDoubles= true;
        this.countNum         = 31;
        this.gameTime         = 900;
        this.timeoutsAllowed  = 3;
        this.timeoutGame      = false;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = false;
        this.gamesToWin       = 2;
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = true;
        this.tiebreakerScore  = 3;
        this.tiebreakerRequired = false;
        this.tiebreakerPrompt = false;

        this.aggregateGame    = false;
        this.schoolsGame      = false;
        this.numGames         = 1;
    }

    /**
     * Sets an aggregate format of 6 games to 15 aces with 2 timeouts, a 60 game time and a
     * tiebreaker to 15. Since aggregateGame is true, ShortMatchResult, summaryResult and
     * LatestResultsString report total scores rather than game-by-game strings. tiebreakerPrompt
     * is not touched here.
     */
    public void setTeamGame(){
        this.countGame        = true;
        this.timedGame        = false;
        this.firsttoServeDoubles= true;
        this.countNum         = 15;
        this.gameTime         = 60;
        this.timeoutsAllowed  = 2;
        this.timeoutGame      = true;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = false;
        this.gamesToWin       = 2;
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = true;
        this.tiebreakerScore  = 15;
        this.tiebreakerRequired = false;

        this.schoolsGame      = false;
        this.aggregateGame    = true;
        this.numGames         = 6;
    }

    /**
     * Sets a single 25-ace game with best-of-3, aggregate and tiebreaker off, so
     * gameSummaryOneLine reports "Single Game to 25 Aces" on a fresh match. tiebreakerPrompt is
     * not touched here.
     */
    public void setAdultSingleGame(){
        this.countGame        = true;
        this.timedGame        = false;
        this.firsttoServeDoubles= true;
        this.countNum         = 25;
        this.gameTime         = 300;
        this.timeoutsAllowed  = 3;
        this.timeoutGame      = true;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = false;
        this.gamesToWin       = 2;
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = false;
        this.tiebreakerScore  = 21;
        this.tiebreakerRequired = false;

        this.schoolsGame      = false;
        this.aggregateGame    = false;
        this.numGames         = 1;
    }

    /**
     * Writes the same format values as setTimedGame, but leaves schoolsGame and tiebreakerPrompt
     * unchanged instead of clearing them.
     */
    public void setTimedSingleGame(){
        this.countGame        = true;
        this.timedGame        = true;
        this.firsttoServeDoubles= true;
        this.countNum         = 31;
        this.gameTime         = 900;
        this.timeoutsAllowed  = 3;
        this.timeoutGame      = false;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = false;
        this.gamesToWin       = 2;
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = true;
        this.tiebreakerScore  = 3;
        this.tiebreakerRequired = false;

        this.aggregateGame    = false;
        this.numGames         = 1;
    }

    //Set details and data to default values, ready for a new match.
    public void reset(){
        // Restores the constructor's format and progress values and sets matchid to 0. It keeps
        // matchTitle, venue, referee, court, matchnumber, team and player names and
        // gameResultShortString, so descriptive details carry over into the next match.
        this.countNum         = 21;
        this.matchid          = 0;

        this.countGame        = true;
        this.timedGame        = false;
        this.doubleGame       = false;
        this.firsttoServeDoubles= true;
        this.countNum         = 21;
        this.gameTime         = 300;
        this.timeoutsAllowed  = 3;
        this.timeoutGame      = true;
        this.elapsedGameTime  = 0;
        this.gamePaused       = false;

        this.firstServer      = 1;
        this.lastFirstServer  = 1;
        this.firstServerGame  = 1;
        this.lastGameFirstServer  =1;
        this.serveT1          = true;
        this.serveT2          = false;
        this.gamesBestof3     = true;
        this.gamesToWin       = 2;
        this.gamesT2          = 0;
        this.gamesT1          = 0;
        this.scoreTeam1       = 0;
        this.scoreTeam2       = 0;
        this.totalscoreTeam1  = 0;
        this.totalscoreTeam2  = 0;
        this.numGamesPlayed   = 0;

        this.gameResultsTeam1 = "";
        this.gameResultsTeam2 = "";
        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";
        this.matchResultShortString = "";

        this.teamResultsTeam1 = "";
        this.teamResultsTeam2 = "";

        this.tiebreakerResult = "";
        this.tiebreakerGame   = false;
        this.tiebreakerScore  = 21;
        this.tiebreakerRequired = false;
        this.tiebreakerPrompt = false;

        this.schoolsGame      = false;
        this.aggregateGame    = false;
        this.numGames         = 1;

        this.colourTeam1      = -1;
        this.colourTeam2      = -1;
    }

    //Setters and getters
    //General
    public String getMatchTitle() {
        // The accessors below only read or write their field. None of them checks ranges or
        // recalculates related values, so callers must keep scores, games and totals consistent
        // themselves.
        return matchTitle;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public int getCourt() {
        return court;
    }

    public void setCourt(int court) {
        this.court = court;
    }

    public int getMatchnumber() {
        return matchnumber;
    }

    public void setMatchnumber(int matchnumber) {
        this.matchnumber = matchnumber;
    }

    public int getMatchid() {
        return matchid;
    }

    public void setMatchid(int matchid) {
        this.matchid = matchid;
    }

    public boolean isSavetoWeb() {
        return savetoWeb;
    }

    public void setSavetoWeb(boolean savetoWeb) {
        this.savetoWeb = savetoWeb;
    }

    public String getWebServer() {
        return webServer;
    }

    public void setWebServer(String webServer) {
        this.webServer = webServer;
    }

    public boolean isSavetoLocal() {
        return savetoLocal;
    }

    public void setSavetoLocal(boolean savetoLocal) {
        this.savetoLocal = savetoLocal;
    }

    public String getLocalServer() {
        return localServer;
    }

    public void setLocalServer(String localServer) {
        this.localServer = localServer;
    }

    public String getLocalServerIP() {
        return localServerIP;
    }

    public void setLocalServerIP(String localServerIP) {
        this.localServerIP = localServerIP;
    }

    public int getNumGamesPlayed() {
        return numGamesPlayed;
    }

    /**
     * updateTeamResults uses this count to label a game, and gameSummaryOneLine adds 1 to it to
     * name the game in progress. It must therefore be incremented between games, and it is not
     * touched by the scoring methods here.
     */
    public void setNumGamesPlayed(int numGamesPlayed) {
        this.numGamesPlayed = numGamesPlayed;
    }

    //Team 1
    public String getNameTeam1() {
        return nameTeam1;
    }

    public void setNameTeam1(String nameTeam1) {
        this.nameTeam1 = nameTeam1;
    }

    public String getReminderTeam1() {
        return reminderTeam1;
    }

    public void setReminderTeam1(String reminderTeam1) {
        this.reminderTeam1 = reminderTeam1;
    }

    public String getNameTeam1Player1() {
        return nameTeam1Player1;
    }

    public void setNameTeam1Player1(String nameTeam1Player1) {
        this.nameTeam1Player1 = nameTeam1Player1;
    }

    public String getNameTeam1Player2() {
        return nameTeam1Player2;
    }

    public void setNameTeam1Player2(String nameTeam1Player2) {
        this.nameTeam1Player2 = nameTeam1Player2;
    }

    public int getScoreTeam1() {
        return scoreTeam1;
    }

    /**
     * The live game score read by updateGameResults, ShortGameResult and updateTeamResults. It
     * must hold the finished game's score when those are called.
     */
    public void setScoreTeam1(int scoreTeam1) {
        this.scoreTeam1 = scoreTeam1;
    }

    public int getTotalscoreTeam1() {
        return totalscoreTeam1;
    }

    public void setTotalscoreTeam1(int totalscoreTeam1) {
        this.totalscoreTeam1 = totalscoreTeam1;
    }

    public int getTimeoutsTeam1() {
        return timeoutsTeam1;
    }

    public void setTimeoutsTeam1(int timeoutsTeam1) {
        this.timeoutsTeam1 = timeoutsTeam1;
    }

    public boolean isServeT1() {
        return serveT1;
    }

    /**
     * Serve flags are set here independently, so nothing in this class stops both, or neither,
     * being true. The constructor and presets start with team 1 serving.
     */
    public void setServeT1(boolean serveT1) {
        this.serveT1 = serveT1;
    }

    public int getGamesT1() {
        return gamesT1;
    }

    public void setGamesT1(int gamesT1) {
        this.gamesT1 = gamesT1;
    }

    public String getGameResultsTeam1() {
        return gameResultsTeam1;
    }

    public void setGameResultsTeam1(String gameResultsTeam1) {
        this.gameResultsTeam1 = gameResultsTeam1;
    }

    public String getTeamResultsTeam1() {
        return teamResultsTeam1;
    }

    public void setTeamResultsTeam1(String teamResultsTeam1) {
        this.teamResultsTeam1 = teamResultsTeam1;
    }

    public int getTiebreakerScoreTeam1() {
        return tiebreakerScoreTeam1;
    }

    public void setTiebreakerScoreTeam1(int tiebreakerScoreTeam1) {
        this.tiebreakerScoreTeam1 = tiebreakerScoreTeam1;
    }

    //Team 2
    public String getNameTeam2() {
        return nameTeam2;
    }

    public void setNameTeam2(String nameTeam2) {
        this.nameTeam2 = nameTeam2;
    }

    public String getReminderTeam2() {
        return reminderTeam2;
    }

    public void setReminderTeam2(String reminderTeam2) {
        this.reminderTeam2 = reminderTeam2;
    }

    public String getNameTeam2Player1() {
        return nameTeam2Player1;
    }

    public void setNameTeam2Player1(String nameTeam2Player1) {
        this.nameTeam2Player1 = nameTeam2Player1;
    }

    public String getNameTeam2Player2() {
        return nameTeam2Player2;
    }

    public void setNameTeam2Player2(String nameTeam2Player2) {
        this.nameTeam2Player2 = nameTeam2Player2;
    }

    public int getScoreTeam2() {
        return scoreTeam2;
    }

    public void setScoreTeam2(int scoreTeam2) {
        this.scoreTeam2 = scoreTeam2;
    }

    public int getTotalscoreTeam2() {
        return totalscoreTeam2;
    }

    public void setTotalscoreTeam2(int totalscoreTeam2) {
        this.totalscoreTeam2 = totalscoreTeam2;
    }

    public int getTimeoutsTeam2() {
        return timeoutsTeam2;
    }

    public void setTimeoutsTeam2(int timeoutsTeam2) {
        this.timeoutsTeam2 = timeoutsTeam2;
    }

    public boolean isServeT2() {
        return serveT2;
    }

    public void setServeT2(boolean serveT2) {
        this.serveT2 = serveT2;
    }

    public int getGamesT2() {
        return gamesT2;
    }

    public void setGamesT2(int gamesT2) {
        this.gamesT2 = gamesT2;
    }

    public String getGameResultsTeam2() {
        return gameResultsTeam2;
    }

    public void setGameResultsTeam2(String gameResultsTeam2) {
        this.gameResultsTeam2 = gameResultsTeam2;
    }

    public String getTeamResultsTeam2() {
        return teamResultsTeam2;
    }

    public void setTeamResultsTeam2(String teamResultsTeam2) {
        this.teamResultsTeam2 = teamResultsTeam2;
    }

    public int getTiebreakerScoreTeam2() {
        return tiebreakerScoreTeam2;
    }

    public void setTiebreakerScoreTeam2(int tiebreakerScoreTeam2) {
        this.tiebreakerScoreTeam2 = tiebreakerScoreTeam2;
    }

    /**
     * Best-of-3 takes priority in gameSummaryOneLine and decides whether summaryResult prints a
     * Games line.
     */
    public boolean isGamesBestof3() {
        return gamesBestof3;
    }

    public void setGamesBestof3(boolean gamesBestof3) {
        this.gamesBestof3 = gamesBestof3;
    }

    public int getGamesToWin() {
        return gamesToWin;
    }

    public void setGamesToWin(int gamesToWin) {
        this.gamesToWin = gamesToWin;
    }

    public boolean isTimeoutGame() {
        return timeoutGame;
    }

    public void setTimeoutGame(boolean timeoutGame) {
        this.timeoutGame = timeoutGame;
    }

    public boolean isTiebreakerGame() {
        return tiebreakerGame;
    }

    public void setTiebreakerGame(boolean tiebreakerGame) {
        this.tiebreakerGame = tiebreakerGame;
    }

    public int getTiebreakerScore() {
        return tiebreakerScore;
    }

    public void setTiebreakerScore(int tiebreakerScore) {
        this.tiebreakerScore = tiebreakerScore;
    }

    public boolean isTiebreakerUsed() {
        return tiebreakerUsed;
    }

    public void setTiebreakerUsed(boolean tiebreakerUsed) {
        this.tiebreakerUsed = tiebreakerUsed;
    }

    public boolean isTiebreakerRequired() {
        return tiebreakerRequired;
    }

    public void setTiebreakerRequired(boolean tiebreakerRequired) {
        this.tiebreakerRequired = tiebreakerRequired;
    }

    public boolean isTiebreakerPrompt() {
        return tiebreakerPrompt;
    }

    public void setTiebreakerPrompt(boolean tiebreakerPrompt) {
        this.tiebreakerPrompt = tiebreakerPrompt;
    }

    public boolean isTiebreakerAccumulatedScore() {
        return tiebreakerAccumulatedScore;
    }

    public void setTiebreakerAccumulatedScore(boolean tiebreakerAccumulatedScore) {
        this.tiebreakerAccumulatedScore = tiebreakerAccumulatedScore;
    }

    //Numbers and scores
    public int getTimeoutsAllowed() {
        return timeoutsAllowed;
    }

    public void setTimeoutsAllowed(int timeoutsAllowed) {
        this.timeoutsAllowed = timeoutsAllowed;
    }

    public boolean isTimedGame() {
        return timedGame;
    }

    public void setTimedGame(boolean timedGame) {
        this.timedGame = timedGame;
    }

    public boolean isSchoolsGame() {
        return schoolsGame;
    }

    public void setSchoolsGame(boolean schoolsGame) {
        this.schoolsGame = schoolsGame;
    }

    public boolean isCountGame() {
        return countGame;
    }

    public void setCountGame(boolean countGame) {
        this.countGame = countGame;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public boolean isDoubleGame() {
        return doubleGame;
    }

    public void setDoubleGame(boolean doubleGame) {
        this.doubleGame = doubleGame;
    }

    public boolean isFirsttoServeDoubles() {
        return firsttoServeDoubles;
    }

    public void setFirsttoServeDoubles(boolean firsttoServeDoubles) {
        this.firsttoServeDoubles = firsttoServeDoubles;
    }

    public boolean isAggregateGame() {
        return aggregateGame;
    }

    public void setAggregateGame(boolean aggregateGame) {
        this.aggregateGame = aggregateGame;
    }

    /**
     * numGames is the game count for the aggregate label "Game n of numGames" and the limit beyond
     * which updateTeamResults calls a game "Tiebreaker Game".
     */
    public int getNumGames() {
        return numGames;
    }

    public void setNumGames(int numGames) {
        this.numGames = numGames;
    }

    public int getFirstServer() {
        return firstServer;
    }

    public void setFirstServer(int firstServer) {
        this.firstServer = firstServer;
    }

    public int getFirstServerGame() {
        return firstServerGame;
    }

    public void setFirstServerGame(int firstServerGame) {
        this.firstServerGame = firstServerGame;
    }

    public boolean isGameOn() {
        return gameOn;
    }

    public void setGameOn(boolean gameOn) {
        this.gameOn = gameOn;
    }

    public boolean isMatchOn() {
        return matchOn;
    }

    public void setMatchOn(boolean matchOn) {
        this.matchOn = matchOn;
    }

    public String getLastLatestServingText() {
        return lastLatestServingText;
    }

    public void setLastLatestServingText(String lastLatestServingText) {
        this.lastLatestServingText = lastLatestServingText;
    }

    public String getPreviousTeam1() {
        return previousTeam1;
    }

    public void setPreviousTeam1(String previousTeam1) {
        this.previousTeam1 = previousTeam1;
    }

    public String getPreviousTeam1Player1() {
        return previousTeam1Player1;
    }

    public void setPreviousTeam1Player1(String previousTeam1Player1) {
        this.previousTeam1Player1 = previousTeam1Player1;
    }

    public String getPreviousTeam2() {
        return previousTeam2;
    }

    public void setPreviousTeam2(String previousTeam2) {
        this.previousTeam2 = previousTeam2;
    }

    public String getPreviousTeam2Player1() {
        return previousTeam2Player1;
    }

    public void setPreviousTeam2Player1(String previousTeam2Player1) {
        this.previousTeam2Player1 = previousTeam2Player1;
    }

    public boolean isGamePaused() {
        return gamePaused;
    }

    public void setGamePaused(boolean gamePaused) {
        this.gamePaused = gamePaused;
    }

    public int getLastScoreT1() {
        return lastScoreT1;
    }

    public void setLastScoreT1(int lastScoreT1) {
        this.lastScoreT1 = lastScoreT1;
    }

    public int getLastScoreT2() {
        return lastScoreT2;
    }

    public void setLastScoreT2(int lastScoreT2) {
        this.lastScoreT2 = lastScoreT2;
    }

    public int getLastFirstServer() {
        return lastFirstServer;
    }

    public void setLastFirstServer(int lastFirstServer) {
        this.lastFirstServer = lastFirstServer;
    }

    public boolean isLastServeT1() {
        return lastServeT1;
    }

    public void setLastServeT1(boolean lastServeT1) {
        this.lastServeT1 = lastServeT1;
    }

    public boolean isLastServeT2() {
        return lastServeT2;
    }

    public void setLastServeT2(boolean lastServeT2) {
        this.lastServeT2 = lastServeT2;
    }

    public boolean isLastFirsttoServeDoubles() {
        return lastFirsttoServeDoubles;
    }

    public void setLastFirsttoServeDoubles(boolean lastFirsttoServeDoubles) {
        this.lastFirsttoServeDoubles = lastFirsttoServeDoubles;
    }

    public int getLastGameFirstServer() {
        return lastGameFirstServer;
    }

    public void setLastGameFirstServer(int lastGameFirstServer) {
        this.lastGameFirstServer = lastGameFirstServer;
    }

    public int getLastToServe() {
        return lastToServe;
    }

    public void setLastToServe(int lastToServe) {
        this.lastToServe = lastToServe;
    }
    /**
     * The last* accessors store and return snapshot values without reading or changing the live
     * fields they sit beside.
     */
    public String getLastGameResultsTeam1() {
        return lastGameResultsTeam1;
    }

    public void setLastGameResultsTeam1(String lastGameResultsTeam1) {
        this.lastGameResultsTeam1 = lastGameResultsTeam1;
    }

    public int getLastGamesT1() {
        return lastGamesT1;
    }

    public void setLastGamesT1(int lastGamesT1) {
        this.lastGamesT1 = lastGamesT1;
    }

    public String getLastGameResultsTeam2() {
        return lastGameResultsTeam2;
    }

    public void setLastGameResultsTeam2(String lastGameResultsTeam2) {
        this.lastGameResultsTeam2 = lastGameResultsTeam2;
    }

    public String getTiebreakerResult() {
        return tiebreakerResult;
    }

    public void setTiebreakerResult(String tiebreakerResult) {
        this.tiebreakerResult = tiebreakerResult;
    }

    public int getLastGamesT2() {
        return lastGamesT2;
    }

    public void setLastGamesT2(int lastGamesT2) {
        this.lastGamesT2 = lastGamesT2;
    }

    public int getLastTotalscoreTeam1() {
        return lastTotalscoreTeam1;
    }

    public void setLastTotalscoreTeam1(int lastTotalscoreTeam1) {
        this.lastTotalscoreTeam1 = lastTotalscoreTeam1;
    }

    public int getLastTimeoutsTeam1() {
        return lastTimeoutsTeam1;
    }

    public void setLastTimeoutsTeam1(int lastTimeoutsTeam1) {
        this.lastTimeoutsTeam1 = lastTimeoutsTeam1;
    }

    public int getLastTotalscoreTeam2() {
        return lastTotalscoreTeam2;
    }

    public void setLastTotalscoreTeam2(int lastTotalscoreTeam2) {
        this.lastTotalscoreTeam2 = lastTotalscoreTeam2;
    }

    public int getLastTimeoutsTeam2() {
        return lastTimeoutsTeam2;
    }

    public void setLastTimeoutsTeam2(int lastTimeoutsTeam2) {
        this.lastTimeoutsTeam2 = lastTimeoutsTeam2;
    }

    public String getMatchResultShortString() {
        return matchResultShortString;
    }

    public void setMatchResultShortString(String matchResultShortString) {
        this.matchResultShortString = matchResultShortString;
    }

    public String getGameResultShortString() {
        return gameResultShortString;
    }

    public void setGameResultShortString(String gameResultShortString) {
        this.gameResultShortString = gameResultShortString;
    }

    /**
     * Appends the current game scores to the game result strings of both teams
     */
    public void updateGameResults(){
        // Each call adds one score pair, each from its own team's side, with a leading space.
        // Worked example: games of 21-15 then 18-21 give gameResultsTeam1 " 21-15 18-21" and
        // gameResultsTeam2 " 15-21 21-18". Calling it twice for the same game records that score
        // twice.
        gameResultsTeam1 += " " + scoreTeam1 + "-" + scoreTeam2;
        gameResultsTeam2 += " " + scoreTeam2 + "-" + scoreTeam1;
    }

    /**
     * Builds one block of text per team and appends it, after a blank line, to that team's results
     * log. Expects numGamesPlayed to already count the finished game and gameResultShortString to
     * be set by gameResult for it.
     */
    public void updateTeamResults(){
        //set team results string
        String s1, s2;
        // With numGames 3, game counts 1 to 3 are labelled "Game n", and a fourth is labelled
        // "Tiebreaker Game". When numGames stays 1, any second game already gets the tiebreaker
        // label.
        if (numGamesPlayed <= numGames) {
            s1 = "Game " + numGamesPlayed;
        } else {
            s1 = "Tiebreaker Game";
        }
        if (doubleGame) {
            s1 = s1 + ", Doubles\n";
        } else {
            s1 = s1 + ", Singles\n";
        }
        s1 += gameResultShortString + "\n";
        // s2 copies the shared header before s1 gets team-1 lines, so each team's block has the
        // same header and its own score order.
        s2 = s1;

        s1 = s1 + " " + LongName(1) + " v " + LongName(2) + " " + scoreTeam1 + "-" + scoreTeam2 + "\n";
        s1 = s1 + " Match Score: " + ShortName(1) + " v " + ShortName(2) + " " +
                totalscoreTeam1 + "-" + totalscoreTeam2 + "\n";
        teamResultsTeam1 += "\n" + s1;

        s2 = s2 + " " + LongName(2) + " v " + LongName(1) + " " + scoreTeam2 + "-" + scoreTeam1 + "\n";
        s2 = s2 + " Match Score: " + ShortName(2) + " v " + ShortName(1) + " " +
                totalscoreTeam2 + "-" + totalscoreTeam1 + "\n";
        teamResultsTeam2 += "\n" + s2;

    }

    /**
     * Sets the short game result string
     * @param winner team that won the game (1 or 2)
     * @param type 0 for a draw, 1 for a win
     */
    public void gameResult(int winner, int type){
        // Clearing first means a type other than 0 or 1 leaves the string empty rather than
        // keeping the previous game's text.
        gameResultShortString = "";
        if (type == 0) {
            gameResultShortString = "Game finished in a draw";
        }
        else if ((type == 1)) {
            //Winner
            gameResultShortString = "Winner: " + LongName(winner) + " " + ShortGameResult(winner);
        }
        Log.d(game.class.getName(), gameResultShortString);
    }

    /**
     * Sets the match result text from the winner and a type: 0 is a draw, 1 a normal win with the
     * score from ShortMatchResult, 2 a concession. Any other type leaves the text empty, and
     * LatestResultsString then falls back to the game result.
     */
    public void matchResult(int winner, int type){
        matchResultShortString = "";
        if (type == 0) {
            matchResultShortString = "Match finished in a draw";
        }
        else if ((type == 1)) {
            //Winner
            matchResultShortString = "Winner: " + LongName(winner);
            matchResultShortString += " " + ShortMatchResult(winner);
        } else if (type == 2) {
            //Conceded
            matchResultShortString = "Winner: " + LongName(winner);
            // A concession names the losing side: if winner is 1, team 2 conceded, and any other
            // winner value is treated as team 2 winning.
            if (winner == 1) {
                matchResultShortString += " - Match conceded by " + ShortName(2);
            }
            else {
                matchResultShortString += " - Match conceded by " + ShortName(1);
            }
        }
        Log.d(game.class.getName(), matchResultShortString);
    }

    //Builds a summary of the latest results from the given team's point of view
    public String LatestResultsString(int winner){
        String s="";
        // The date line uses day/month/year and a 24-hour time in the UK locale. It uses the
        // current time when matchDateStart is null.
        Date dateStart = (matchDateStart != null) ? matchDateStart : new Date();
        SimpleDateFormat sdferesults = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK);
        String dateStr = sdferesults.format(dateStart);

        // A non-empty match result selects the full header with match details. Otherwise only the
        // game result line is shown. gameResultShortString starts null, so gameResult must have
        // run before this call when no match result exists.
        if (matchResultShortString.length()>0) {
            //Show match status and results
            s = matchResultShortString + "\n";
            if (matchTitle.length()>0) {s += "Match:" + matchTitle + "\n";}
            if (venue.length()>0) {s += "Venue:" + venue + "\n";}
            // Court and match number appear only when positive. With the default court of 1 the
            // Court line is always present unless changed.
            if (court>0) {s += "Court:" + court + "\n";}
            if (matchnumber>0) {s += "Match Number:" + matchnumber + "\n";}
            if (referee.length()>0) {s += "Referee: " + referee + "\n";}
            s += dateStr + "\n";
        } else {
            if (gameResultShortString.length()>0) {
                //Show game status and results only
                s = gameResultShortString + "\n";
            }
        }
        // winner picks whose side is written first. 1 puts team 1 first, and any other value puts
        // team 2 first, with every score pair flipped to match.
        if (winner == 1) {
            if (doubleGame) {
                // Doubles lines list both players joined by "/", followed by the team name. If
                // names are empty the line still keeps its separators, for example "/ \n v \n/
                // \n".
                s += nameTeam1Player1 + "/" + nameTeam1Player2 + " " + nameTeam1 + "\n v \n" +
                        nameTeam2Player1 + "/" + nameTeam2Player2 + " " + nameTeam2 + "\n";
            } else {
                s += nameTeam1Player1 + " " + nameTeam1 + "\n v \n" + nameTeam2Player1 + " " + nameTeam2 + "\n";
            }
            if (aggregateGame) {
                s += "Total Score: " + totalscoreTeam1 + "-" + totalscoreTeam2 + "\n";
                s += "Game Scores: " + gameResultsTeam1 + "\n";
                s += "Games: " + gamesT1 +"-" + gamesT2 + "\n";
            } else {
                s += "Games: " + gamesT1 +"-" + gamesT2 + "\n";
                // The non-aggregate branch ends without a trailing newline, unlike the aggregate
                // branch.
                s += "Scores: " + gameResultsTeam1;
            }
        }
        else {
            if (doubleGame) {
                s += nameTeam2Player1 + "/" + nameTeam2Player2 + " " + nameTeam2 + "\n v \n" +
                        nameTeam1Player1 + "/" + nameTeam1Player2 + " " + nameTeam1 + "\n";
            } else {
                s += nameTeam2Player1 + " " + nameTeam2 + "\n v \n" + nameTeam1Player1 + " " + nameTeam1 + "\n";
            }
            if (aggregateGame) {
                s += "Total Score: " + totalscoreTeam2 + "-" + totalscoreTeam1 + "\n";
                s += "Game Scores: "+ gameResultsTeam2 + "\n";
                s += "Games: " + gamesT2 +"-" + gamesT1 + "\n";
            } else {
                s += "Games: " + gamesT2 +"-" + gamesT1 + "\n";
                s += "Scores: "+ gameResultsTeam2;
            }
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    //Returns short name for the team number
    public String ShortName(int team){
        String s="";

        // Fallback order is team name, then first player, then "Team 1" or "Team 2". Any team
        // value other than 1 means team 2. When the team name is empty, length() is called on the
        // first player name, which the constructor sets to "".
        if (team == 1) {
            if (nameTeam1.length()!=0) {
                s = nameTeam1;
            }
            else if (nameTeam1Player1.length()!=0){
                s = nameTeam1Player1;
            }
            else {
                s = "Team 1";
            }
        }
        else {
            if (nameTeam2.length()!=0) {
                s = nameTeam2;
            }
            else if (nameTeam2Player1.length()!=0){
                s = nameTeam2Player1;
            }
            else {
                s = "Team 2";
            }
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    //Return a long name/description for the team number
    public String LongName(int team){
        // Builds "Team (Player1/Player2 )" in doubles or "Team (Player1)" in singles. With only a
        // team name in singles, the result is "Team ()". Worked example: doubles, players A and B,
        // team X gives "X (A/B )". Doubles with no names gives "/ ", which is not empty, so it
        // never falls back to ShortName.
        String s="";
        if (team == 1) {
            if (nameTeam1Player1.length()!=0) {
                s = nameTeam1Player1;
            }
            else {
                s = "";
            }
            if (doubleGame){
                s = s + "/" + nameTeam1Player2 + " ";
            }
            if (nameTeam1.length() !=0) {
                s = nameTeam1 + " (" + s + ")";
            }
            // s is empty only in singles with no first player name and no team name. ShortName
            // then returns "Team 1" or "Team 2".
            if (s.length()==0) {
                s = ShortName(team);
            }
        } else {
            if (nameTeam2Player1.length()!=0) {
                s = nameTeam2Player1;
            }
            else {
                s = "";
            }
            if (doubleGame){
                s = s + "/" + nameTeam2Player2 + " ";
            }
            if (nameTeam2.length() !=0) {
                s = nameTeam2 + " (" + s + ")";
            }
            if (s.length()==0) {
                s = ShortName(team);
            }
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    //Return just team name for the team number
    public String TeamName(int team){
        // Returns the team name, else the first player (plus "/Player2 " in doubles). Unlike
        // ShortName there is no "Team n" fallback, so singles with no names give "".
        String s="";
        if (team == 1) {
            if (nameTeam1.length()!=0) {
                s = nameTeam1;
            } else {
                if (nameTeam1Player1.length()!=0){
                    s = nameTeam1Player1;
                }
                if (doubleGame){
                    s = s + "/" + nameTeam1Player2 + " ";
                }
            }
        } else {
            if (nameTeam2.length()!=0) {
                s = nameTeam2;
            } else {
                if (nameTeam2Player1.length()!=0){
                    s = nameTeam2Player1;
                }
                if (doubleGame){
                    s = s + "/" + nameTeam2Player2 + " ";
                }
            }
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    //Return player names
    public String PlayerName(int name){
        // Numbers interleave the teams: 1 and 3 are team 1's first and second players, 2 and 4 are
        // team 2's. Any other number, or an empty name, returns "".
        String s="";
        if (name == 1) {
            if (nameTeam1Player1.length()!=0) {
                s = nameTeam1Player1;
            }
        } else if (name == 2) {
            if (nameTeam2Player1.length()!=0) {
                s = nameTeam2Player1;
            }
        } else if (name == 3) {
            if (nameTeam1Player2.length()!=0) {
                s = nameTeam1Player2;
            }
        } else if (name == 4) {
            if (nameTeam2Player2.length()!=0) {
                s = nameTeam2Player2;
            }
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    //Returns summary result in string
    public String summaryResult(){
        // Reported from team 1's side only. Aggregate shows the total score, otherwise best-of-3
        // shows games won, and a plain single game shows just the scores line.
        String s="";
        if (aggregateGame) {
            s = "Total Score: " + totalscoreTeam1 + "-" + totalscoreTeam2 + "\n";
        }
        else if (gamesBestof3) {
                s = "Games: " + gamesT1 + "-" + gamesT2 + "\n";
        }
        s = s + "Scores: " + gameResultsTeam1;
        Log.d(game.class.getName(), s);
        return s;
    }



    //Returns a short match result
    public String ShortMatchResult(int winner){
        // Aggregate matches report total aces, winner first, for example 87-64. Other formats
        // return that team's game-by-game string, which begins with a space from
        // updateGameResults.
        String s="";
        if (aggregateGame) {
            if (winner == 1) {
                s = totalscoreTeam1 + "-" + totalscoreTeam2;
            } else {
                s = totalscoreTeam2 + "-" + totalscoreTeam1;
            }
        } else {
            if (winner == 1) {
                s = gameResultsTeam1;
            } else {
                s = gameResultsTeam2;
            }
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    //Returns a game result
    public String ShortGameResult(int winner){
        // Any winner other than 1 is treated as team 2.
        String s="";
        if (winner == 1) {
            s = scoreTeam1 + "-" + scoreTeam2;
        } else {
            s = scoreTeam2 + "-" + scoreTeam1;
        }
        Log.d(game.class.getName(), s);
        return s;
    }

    /**
     * @return game summary in one line
     */
    public String gameSummaryOneLine(){
        String s="";
        // The target shown defaults to the ordinary count target and switches to tiebreakerScore
        // when the tiebreaker label is chosen.
        int aces = countNum;
        // The tiebreaker label is used when tiebreakerRequired is set, or in best-of-3 once two
        // games are recorded in total, for example at 1-1. Otherwise the first matching flag, in
        // the order best-of-3, aggregate, timed, picks the label.
        if (tiebreakerRequired == false && !(gamesBestof3 == true && gamesT1+gamesT2 == 2)) {
            if (gamesBestof3) {
                // numGamesPlayed + 1 names the game about to be played. After one finished game
                // this shows "Best of 3, Game 2".
                s = "Best of 3, Game " + (numGamesPlayed + 1);
            } else if (aggregateGame) {
                // For example, a fresh aggregate preset with 0 games played and numGames 6 gives
                // "Game 1 of 6 to 15 Aces".
                s = "Game " + (numGamesPlayed + 1) + " of " + numGames;
            }
            else if (timedGame) {
                s = "Timed Game";
            }
            else {
                s = "Single Game";
            }
        }
        else
        {
            s = "Match Tiebreaker";
            aces = tiebreakerScore;
        }
        if (countGame) {
            // Appended to whichever label was chosen, e.g. "Single Game to 21 Aces", or the
            // tiebreaker's own target, e.g. "Match Tiebreaker to 3 Aces".
            s = s + " to " + aces + " Aces";
        }
        return s;
    }
    /**
     * Starts null, since neither the constructor nor reset sets it. gameResult is the only method
     * here that fills it.
     */
    String gameResultShortString; //short game result string
    String matchTitle = "";                    //name of match
     //Optional fields to describe a match
    String venue;
    String referee;
    int    court;
    int    matchnumber;
    int   matchid;
    boolean gameOn; //Set to true for new game but has not been started; and while being played
    boolean matchOn;   //Set to true for new match with first game started; and while in progress
    /**
     * Only read by LatestResultsString, which uses the current time in its place while it is null.
     */
    Date matchDateStart;

    String  nameTeam1;
    String  nameTeam2;
    boolean countGame;                  // Game stops at a set number of Aces
    boolean timedGame;                  // Game stops after limited time runs out
    boolean doubleGame;
    boolean firsttoServeDoubles;
    /**
     * Ace target shown by gameSummaryOneLine. The presets set 21, 31, 15 or 25.
     */
    int     countNum;
    long    gameTime;                   //Length of a timed game
    int     timeoutsAllowed;            //Number of timeouts allowed per game
    boolean timeoutGame;
    long    elapsedGameTime;            //Time elapsed in a timed game
    boolean gamePaused;                 //Used in timed games; true if clock is paused

    //Match/Game progress
    int     firstServer;                //Team that first served in the match (1 or 2)
    int     lastFirstServer;            //Team that first served in the game (1 or 2)
    /**
     * Set to 1 by the constructor, reset and every preset, and otherwise changed only through its
     * setter.
     */
    int     firstServerGame;
    int     lastGameFirstServer;        //Player in game who first served (1 or 2)
    /**
     * Paired with serveT2. Every reset path sets team 1 serving first.
     */
    boolean serveT1;
    boolean serveT2;
    /**
     * True from the constructor, reset and the best-of-3 preset, false in every other preset.
     */
    boolean gamesBestof3;

    int gamesToWin;                              //Number of games won by one team for match win

    int     gamesT2;
    int     gamesT1;
    int     scoreTeam2;
    int     scoreTeam1;
    int     totalscoreTeam2;          //Total score across all games (aggregate or normal)
    int     totalscoreTeam1;          //Total score across all games (aggregate or normal)
    /**
     * Counts finished games. Labels add 1 to it to name the game in progress.
     */
    int     numGamesPlayed;
    /**
     * Space-separated score pairs from team 1's side, appended by updateGameResults and read by
     * summaryResult, ShortMatchResult and LatestResultsString.
     */
    String  gameResultsTeam1;
    String  gameResultsTeam2;
    /**
     * Multi-line log built by updateTeamResults, one block per game, each preceded by a blank
     * line.
     */
    String  teamResultsTeam1;
    String  teamResultsTeam2;   //Team results (list of games scores in string)
    String  matchResultShortString;   //Short result of match
    int tiebreakerScoreTeam2;               //Current score for Team 2 in tiebreaker game
    int tiebreakerScoreTeam1;               //Current score for Team 1 in tiebreaker game
    /**
     * Ace target of the match tiebreaker, shown by gameSummaryOneLine in place of countNum.
     */
    int tiebreakerScore;                    //Score for tiebreaker
    String tiebreakerResult;
    /**
     * The timed and team presets set this true, while the constructor, reset and the remaining
     * presets set it false.
     */
    boolean tiebreakerGame;
    boolean tiebreakerUsed;
    boolean tiebreakerRequired;                //Game to be played when score is tied
    boolean tiebreakerPrompt;
    boolean tiebreakerAccumulatedScore;        //Aggregate game - apply accumulated Score tiebreaker

    /**
     * When true, totals replace game-by-game scores in the short match result and in the
     * summaries.
     */
    boolean aggregateGame;
    int     timeoutsTeam1;
    int     timeoutsTeam2;
    boolean schoolsGame;
    /**
     * 1 by default, 3 for best of 3 and 6 for the team preset.
     */
    int     numGames;

    int colourTeam1;                     //Colour for each team
    int colourTeam2;

    String nameTeam1Player1;
    String nameTeam1Player2;
    String nameTeam2Player1;
    String nameTeam2Player2;
    String reminderTeam1;
    String reminderTeam2;

    /**
     * The last* fields below mirror live fields of the same name. No method here copies between
     * them, so they change only through their setters.
     */
    boolean lastServeT1;
    boolean lastServeT2;
    boolean lastFirsttoServeDoubles;
    int lastTotalscoreTeam1;
    int lastTotalscoreTeam2;

    int lastScoreT1;
    int lastScoreT2;
    int lastGamesT1;
    int lastGamesT2;
    String lastGameResultsTeam1;
    String lastGameResultsTeam2;
    int lastTimeoutsTeam1;
    int lastTimeoutsTeam2;
    int lastToServe;
    int toServe = 1;                    //Player of the serving side now serving in doubles (1 or 2)
    String previousTeam1;
    String previousTeam2;
    String previousTeam1Player1;
    String previousTeam2Player1;
    String lastLatestServingText;
    String labelGameInfo;                  //Game Label/status
    String lastLabelGameInfo;
    long lastElapsedGameTime;
    long pausedGameDate;
    long startGameDate;
    long scoreTime;
    long lastScoreTime;

    boolean backto8Game;
    boolean savetoLocal;                          //Enable/Disable saving to local network

    String localServerIP;               //IP/name of local network server
    String localServer;                 //Name of local network server
    String  webServer;                   //Name of online web server/service
    boolean savetoWeb;                         //Enable/Disable saving to online web server
}
