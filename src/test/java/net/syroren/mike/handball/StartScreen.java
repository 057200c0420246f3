/*
 * Builds MainActivity from the package's launch intent, prints the start screen's visible texts in
 * view-tree order and renders the whole window to a PNG. Native graphics mode is set so that
 * drawing the decor view produces real pixels in the bitmap. The printer walks the view tree depth
 * first and skips views that are not visible, along with their children.
 */
package net.syroren.mike.handball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn -B -q test -Dtest=StartScreen): launches the app through the manifest's
 * launcher intent, prints what the start screen shows and writes target/start_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("net.syroren.mike.handball");
		// setup() runs create, start and resume, which lays out the decor view so its width and
		// height are known.
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + launch.getComponent().getClassName());
		print(root);
		// The bitmap is sized to the laid-out decor view; createBitmap fails if either size is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist; try-with-resources closes the stream even if
		// compress throws, and PNG is lossless, so the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/start_screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start_screen.png");
	}

	private static void print(View view) {
		// A view that is INVISIBLE or GONE stops the walk, so hidden radio groups and all their
		// children stay out of the output.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Checkable views get (x) or ( ) for their state, and disabled views get [off].
			String state = view instanceof CompoundButton
					? (((CompoundButton) view).isChecked() ? " (x)" : " ( )") : "";
			System.out.println("  " + ((TextView) view).getText() + state + (view.isEnabled() ? "" : " [off]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
