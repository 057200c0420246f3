/*
 * Holds the scoreboard state of a two-team game as plain fields, each read and written through a
 * getter and setter pair that only returns or assigns the value. No accessor validates input,
 * derives a value or updates another field. Callers therefore keep all fields consistent
 * themselves; for example, nothing ties the current scores to the running totals or to the games
 * won, so code that ends a game must update each of these fields. A new object has every number at
 * zero, every flag false and every text null until a setter runs.
 */
package net.syroren.mike.handball;

/**
 * The fields have package access, so classes in this package can read or change them directly
 * without the accessors. Both routes reach the same storage, so a direct write is seen by the
 * getters.
 */
public class gameStats {

    int scoreTeam1, scoreTeam2, firstServer;
    int countNum;
    /**
     * The two serve flags are stored separately, so both can be true or both false at once unless
     * callers always set them together.
     */
    boolean serveT1, serveT2;
    boolean firsttoServeDoubles;
    int gamesT1, gamesT2;
    int timeoutsTeam1, timeoutsTeam2;
    int totalscoreTeam1, totalscoreTeam2;
    int numGamesPlayed;
    /**
     * Several of these flags can be true together; the class does not make the game modes
     * exclusive.
     */
    boolean countGame, timedGame, tiebreakerUsed;
    /**
     * Stored as long values with no unit fixed here, so writers and readers must agree on the same
     * unit.
     */
    long gameTime, elapsedGameTime, scoreTime;
    String gameResultsTeam1, gameResultsTeam2;
    /**
     * These texts stay null until set, so code that displays them must handle null.
     */
    String latestServingText, latestPausedText, pausedTimeText;

    public int getScoreTeam1() {
        return scoreTeam1;
    }
    /**
     * Accepts any int, including negative values, with no cap or game-end check; the same holds
     * for the other score and count setters.
     */
    public void setScoreTeam1(int scoreTeam1) {
        this.scoreTeam1 = scoreTeam1;
    }
    public int getScoreTeam2() {
        return scoreTeam2;
    }
    public void setScoreTeam2(int scoreTeam2) {
        this.scoreTeam2 = scoreTeam2;
    }
    public int getFirstServer() {
        return firstServer;
    }
    public void setFirstServer(int firstServer) {
        this.firstServer = firstServer;
    }
    public boolean isServeT1() {
        return serveT1;
    }
    public void setServeT1(boolean serveT1) {
        this.serveT1 = serveT1;
    }
    public boolean isServeT2() {
        return serveT2;
    }
    public void setServeT2(boolean serveT2) {
        this.serveT2 = serveT2;
    }
    public boolean isFirsttoServeDoubles() {
        return firsttoServeDoubles;
    }
    public void setFirsttoServeDoubles(boolean firsttoServeDoubles) {
        this.firsttoServeDoubles = firsttoServeDoubles;
    }
    public String getGameResultsTeam1() {
        return gameResultsTeam1;
    }
    public void setGameResultsTeam1(String gameResultsTeam1) {
        this.gameResultsTeam1 = gameResultsTeam1;
    }
    public int getGamesT1() {
        return gamesT1;
    }
    public void setGamesT1(int gamesT1) {
        this.gamesT1 = gamesT1;
    }
    public String getGameResultsTeam2() {
        return gameResultsTeam2;
    }
    public void setGameResultsTeam2(String gameResultsTeam2) {
        this.gameResultsTeam2 = gameResultsTeam2;
    }
    public int getGamesT2() {
        return gamesT2;
    }
    public void setGamesT2(int gamesT2) {
        this.gamesT2 = gamesT2;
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
    public int getNumGamesPlayed() {
        return numGamesPlayed;
    }
    /**
     * Not computed from gamesT1 plus gamesT2, so the two can differ unless callers update them
     * together.
     */
    public void setNumGamesPlayed(int numGamesPlayed) {
        this.numGamesPlayed = numGamesPlayed;
    }
    public String getLatestServingText() {
        return latestServingText;
    }
    public void setLatestServingText(String latestServingText) {
        this.latestServingText = latestServingText;
    }
    public int getCountNum() {
        return countNum;
    }
    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
    public boolean isCountGame() {
        return countGame;
    }
    public void setCountGame(boolean countGame) {
        this.countGame = countGame;
    }
    public boolean isTimedGame() {
        return timedGame;
    }
    public void setTimedGame(boolean timedGame) {
        this.timedGame = timedGame;
    }
    public boolean isTiebreakerUsed() {
        return tiebreakerUsed;
    }
    public void setTiebreakerUsed(boolean tiebreakerUsed) {
        this.tiebreakerUsed = tiebreakerUsed;
    }
    public long getGameTime() {
        return gameTime;
    }
    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
    public long getElapsedGameTime() {
        return elapsedGameTime;
    }
    public void setElapsedGameTime(long elapsedGameTime) {
        this.elapsedGameTime = elapsedGameTime;
    }
    /**
     * The paused-text setters come before their getters here but behave like the other pairs,
     * storing the given reference as is.
     */
    public void setLatestPausedText(String latestPausedText) {
        this.latestPausedText = latestPausedText;
    }
    public void setPausedTimeText(String pausedTimeText) {
        this.pausedTimeText = pausedTimeText;
    }
    public String getLatestPausedText() {
        return latestPausedText;
    }
    public String getPausedTimeText() {
        return pausedTimeText;
    }
    public long getScoreTime() {
        return scoreTime;
    }
    public void setScoreTime(long scoreTime) {
        this.scoreTime = scoreTime;
    }

}
