package com.sg.melrenex;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sg.melrenex.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches HomeActivity as the launcher does and writes its screen to
 * target/home.png (or the file named by -Dscreenshot). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Intent.makeMainActivity(
				new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class))).setup().get();
		View screen = home.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File(System.getProperty("screenshot", "target/home.png"));
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot of the home screen: " + file.getAbsolutePath());
	}
}
