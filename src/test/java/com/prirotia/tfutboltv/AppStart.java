package com.prirotia.tfutboltv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prirotia.tfutboltv.results.ResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test): launches the app under Robolectric with the server
 * stand-in, runs it until the first screen has its data, prints what it shows and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		EMLSlidingMenuSwitcher activity = AppHarness.launch(true);
		AppHarness.idle(Long.getLong("tfutboltv.run", 6000L));
		View decor = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		AppHarness.texts(decor, texts);
		System.out.println("== the screen shows ==");
		for (String text : texts) {
			System.out.println(text);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== saved target/start.png ==");
	}
}
