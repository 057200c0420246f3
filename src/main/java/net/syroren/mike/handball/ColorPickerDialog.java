/*
 * Builds its content in onCreate as one horizontal row of equal-width buttons, one for each entry
 * of COLOURS. Tapping a swatch passes that colour and the team number given to the constructor to
 * the listener, then dismisses the dialog. The listener is called only from a swatch tap, once for
 * each pick.
 */
package net.syroren.mike.handball;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Offers a row of jersey colours; picking one hands it with the team number to the listener.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color, int team);
	}

	/**
	 * The order here is the left-to-right order of the swatches.
	 */
	private static final int[] COLOURS = { Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
			Color.BLACK, Color.WHITE };

	private final OnColorChangedListener listener;
	private final int initialColor;
	private final int team;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor, int team) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
		this.team = team;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Team " + team + " Jersey");
		LinearLayout swatches = new LinearLayout(getContext());
		for (final int colour : COLOURS) {
			Button swatch = new Button(getContext());
			swatch.setBackgroundColor(colour);
			// The colour the team wears now is marked
			swatch.setText(colour == initialColor ? "\u2713" : "");
			// Only the black and blue swatches get white text, so the tick mark stays readable on
			// those two dark swatches.
			swatch.setTextColor(colour == Color.BLACK || colour == Color.BLUE ? Color.WHITE : Color.BLACK);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.colorChanged(colour, team);
					dismiss();
				}
			});
			// Width 0 with weight 1 splits the row equally among the six swatches; the height is a
			// fixed 120 pixels.
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
		}
		setContentView(swatches);
	}
}
