package net.syroren.mike.handball;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the saved matches newest first; a tap opens that result in ResultDetails.
 */
public class Results extends ListActivity {
	private GamesDataSource datasource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		datasource = new GamesDataSource(this);
	}

	@Override
	protected void onResume() {
		// Read again each time, so a result deleted in ResultDetails is gone from the list
		datasource.open();
		setListAdapter(new ArrayAdapter<Games>(this, android.R.layout.simple_list_item_1,
				datasource.getAllGames()));
		super.onResume();
	}

	@Override
	protected void onPause() {
		datasource.close();
		super.onPause();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(Results.this, ResultDetails.class);
		intent.putExtra("showresult", position);
		startActivity(intent);
	}
}
