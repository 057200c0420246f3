package net.syroren.mike.handball;

/**
 * One saved match, a row of the games table as GamesDataSource writes and reads it.
 */
public class Games {
  private long id;
  private String date;
  private String matchTitle;
  private String result;
  private String resultString;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getMatchTitle() {
    return matchTitle;
  }

  public void setMatchTitle(String matchTitle) {
    this.matchTitle = matchTitle;
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getResultString() {
    return resultString;
  }

  public void setResultString(String resultString) {
    this.resultString = resultString;
  }

  // Used by the ArrayAdapter of the results list as the text of a row
  @Override
  public String toString() {
    return date + " " + matchTitle + "\n" + result;
  }
}
