/*
 * Robolectric tests of GamesDataSource on the application's database, which is opened before each
 * test and closed after it. They fix that the indexes passed to getAGame and deleteGame count from
 * the newest row, and that team and player names are stored once whatever their case.
 */
package net.syroren.mike.handball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GamesDataSourceTest {

	private final GamesDataSource datasource = new GamesDataSource(RuntimeEnvironment.getApplication());

	@Before
	public void open() {
		datasource.open();
	}

	@After
	public void close() {
		datasource.close();
	}

	private Games save(String title) {
		Games row = new Games();
		row.setDate("01/08/2026 10:00");
		row.setMatchTitle(title);
		row.setResult("r");
		row.setResultString("rs");
		return datasource.createGame(row);
	}

	@Test
	public void indexesCountNewestFirstAndPastTheEndFindNothing() {
		Games first = save("first");
		save("second");
		save("third");
		assertTrue(first.getId() > 0);
		assertEquals("third", datasource.getAGame(0).getMatchTitle());
		assertEquals("first", datasource.getAGame(2).getMatchTitle());
		// An index past the end finds nothing, and deleting at that index removes no row.
		assertNull(datasource.getAGame(3));

		datasource.deleteGame(3);
		assertEquals(3, datasource.getAllGames().size());
		datasource.deleteGame(0);
		assertEquals("second", datasource.getAllGames().get(0).getMatchTitle());
		// Deleting index 0 removes the newest row, so every older row moves up by one index.
		assertEquals("first", datasource.getAGame(1).getMatchTitle());
	}

	@Test
	public void aNewDatabaseHasThePresetTeamsAndNamesDifferingInCaseAreStoredOnce() {
		// A new database starts with 21 preset teams. A name that differs only in case from a
		// stored one is not added, so only one new team is stored.
		assertEquals(21, datasource.getAllTeams().length);
		assertTrue(Arrays.asList(datasource.getAllTeams()).contains("Moycullen"));
		datasource.addaTeam("moycullen");
		datasource.addaTeam("Clare");
		datasource.addaTeam("CLARE");
		assertEquals(22, datasource.getAllTeams().length);

		datasource.addaPlayer("Mary O'Brien");
		datasource.addaPlayer("mary o'brien");
		datasource.addaPlayer("Anne");
		// Players are returned in alphabetical order, not in the order they were added.
		assertArrayEquals(new String[] { "Anne", "Mary O'Brien" }, datasource.getAllPlayers());
	}
}
