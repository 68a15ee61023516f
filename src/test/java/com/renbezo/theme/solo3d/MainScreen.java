/*
 * Builds MainActivity from a MAIN/LAUNCHER intent, draws its window's decor view into an ARGB_8888
 * bitmap of the same size and saves it as a PNG. NATIVE graphics mode is what makes the drawing
 * produce real pixels. The output path is relative to the working directory, so the target folder
 * must already exist there or FileOutputStream throws.
 */
package com.renbezo.theme.solo3d;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher would and writes its screen to target/screen.png. It is the
 * host's part, not a test: mvn test -Dtest=MainScreen runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreen {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		// setup() has already laid out the window, so its width and height are non-zero here; a
		// zero size would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
