/*
 * Saves three matches through GamesDataSource before each test, then checks the results list and
 * the single-result screen with its delete, step and share buttons. Results are listed newest
 * first, and the "showresult" extra carries a position in that same order, so 0 opens match 3. A
 * position past the last result makes the detail screen finish at once.
 */
package net.syroren.mike.handball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	@Before
	public void saveThreeMatches() {
		GamesDataSource datasource = new GamesDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		for (int i = 1; i <= 3; i++) {
			Games row = new Games();
			// Each row gets its own date and numbered texts, so the order and contents of every
			// row can be told apart.
			row.setDate("0" + i + "/08/2026 10:00");
			row.setMatchTitle("Match " + i);
			row.setResult("Winner: Team " + i);
			row.setResultString("Result text " + i);
			datasource.createGame(row);
		}
		datasource.close();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void resultsListNewestFirstAndATapOpensThatResult() {
		ActivityController<Results> controller = Robolectric.buildActivity(Results.class).setup();
		Results results = controller.get();
		ListView list = results.getListView();
		assertEquals(3, list.getAdapter().getCount());
		// A list item reads as the date and title on one line and the result on the next.
		assertEquals("03/08/2026 10:00 Match 3\nWinner: Team 3", list.getAdapter().getItem(0).toString());

		// Tapping position 1 passes 1 as "showresult", and the detail screen showing match 2
		// confirms both screens count from the newest.
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(results).getNextStartedActivity();
		assertEquals(ResultDetails.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("showresult", -1));

		// Deleting that result there leaves two rows when the list shows again
		ResultDetails details = Robolectric.buildActivity(ResultDetails.class, open).setup().get();
		assertEquals("Match 2", text(details, R.id.labelTitle));
		// The list is paused before the delete and resumed after it, so its adapter must reload on
		// resume to drop the deleted row.
		controller.pause();
		details.findViewById(R.id.deleteButton).performClick();
		assertTrue(details.isFinishing());
		controller.resume();
		assertEquals(2, list.getAdapter().getCount());
		// With match 2 gone, match 1 moves up to position 1.
		assertEquals("Match 1", ((Games) list.getAdapter().getItem(1)).getMatchTitle());
	}

	@Test
	public void oneResultShowsStepsAndShares() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ResultDetails.class).putExtra("showresult", 0);
		ResultDetails details = Robolectric.buildActivity(ResultDetails.class, open).setup().get();
		assertEquals("Match 3", text(details, R.id.labelTitle));
		assertEquals("03/08/2026 10:00", text(details, R.id.labelDate));
		assertEquals("Result text 3", text(details, R.id.labelResult));

		// Previous at the newest stays there; next walks to older results and stops at the oldest
		details.findViewById(R.id.previousButton).performClick();
		assertEquals("Match 3", text(details, R.id.labelTitle));
		details.findViewById(R.id.nextButton).performClick();
		details.findViewById(R.id.nextButton).performClick();
		details.findViewById(R.id.nextButton).performClick();
		assertEquals("Match 1", text(details, R.id.labelTitle));
		details.findViewById(R.id.previousButton).performClick();
		assertEquals("Match 2", text(details, R.id.labelTitle));

		// Sharing sends plain text with the match title as the subject and the result text as the
		// body.
		details.findViewById(R.id.shareButton).performClick();
		Intent share = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Match 2", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Result text 2", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aResultThatIsGoneClosesTheScreen() {
		// Position 3 is one past the last of the three saved results.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ResultDetails.class).putExtra("showresult", 3);
		assertTrue(Robolectric.buildActivity(ResultDetails.class, open).setup().get().isFinishing());
	}
}
