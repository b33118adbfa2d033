/*
 * Writes a two-entry app list and two images into the cache directory and serves them through
 * RecommendServer on port 80. It then builds the home screen and waits for it to start the
 * recommendation pop-up. The first entry names this app's own package, which is installed, so the
 * pop-up shows index 1. The tests check the request form the server recorded, the texts and images
 * the pop-up shows and where its buttons lead. They also cover cases where no pop-up follows: a
 * mobile network, a last ask within the interval, or an id flag already stored as seen.
 */
package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Date;

import org.cyvirix.R;
import org.cyvirix.lib.recapp.RecommendAppActivity_Dynamic;
import org.cyvirix.lib.sysutillib.PreferencesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.recommend.RecommendServer;

/** The recommendation pop-up of the home screen, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendationTest {
	/**
	 * Preferences and files go through the application context that the activities share.
	 */
	final Context context = RuntimeEnvironment.getApplication();
	RecommendServer server;

	/**
	 * Writes a solid PNG of the given size and colour for the server to hand out.
	 */
	private static void png(File file, int w, int h, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Before
	public void serve() throws Exception {
		File dir = new File(context.getCacheDir(), "server");
		dir.mkdirs();
		png(new File(dir, "icon.png"), 16, 16, Color.GREEN);
		png(new File(dir, "banner.png"), 64, 32, Color.BLUE);
		FileWriter list = new FileWriter(new File(dir, "list.json"));
		// Entry 0 names this app's package. Entry 1 has id flag 7 plus the title, message, button
		// texts and image paths the pop-up shows.
		list.write("{\"data\":[{\"beRecAppName\":\"Self\",\"beRecAppPackageName\":\"" + context.getPackageName() + "\",\"idFlag\":\"6\"},"
				+ "{\"beRecAppName\":\"Sky Camera\",\"beRecAppPackageName\":\"com.example.sky\",\"appText\":\"Photos of the sky\","
				+ "\"okBtnText\":\"Get it\",\"cancelBtnText\":\"Later\",\"idFlag\":\"7\","
				+ "\"iconPath\":\"http://s2.server.example/img/icon.png\",\"imagePath\":\"http://s3.server.example/img/banner.png\"}]}");
		list.close();
		// The tests read the server's request count and the last form it received.
		server = new RecommendServer(80, new File(dir, "list.json"), dir);
	}

	@After
	public void stop() {
		// Frees port 80 for the server of the next test.
		server.stop();
	}

	/**
	 * Marks the active network as connected with the given type. Only Wi-Fi leads to a request in
	 * these tests.
	 */
	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private Intent resumeHome(long lastAsked) throws Exception {
		// Stores the time of the last ask before launching, so the home screen's interval check
		// sees this value.
		PreferencesUtil.save(context, "rec_apps_new", "last_time_dy_new", String.valueOf(lastAsked));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent started = null;
		// Waits up to about two seconds for the home screen to start an activity, and returns null
		// if it started none.
		for (int i = 0; i < 200 && started == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
			started = Shadows.shadowOf(home).getNextStartedActivity();
		}
		return started;
	}

	private static Bitmap shown(ImageView view) {
		// Returns the bitmap an image view shows, or null while nothing is set.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void showsTheFirstAppNotInstalledAndOkOpensItsStoreListing() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// Three hours since the last ask is past the interval, while the one hour in the next test
		// is not.
		Intent popup = resumeHome(new Date().getTime() - 3 * 3600 * 1000L);
		assertEquals(RecommendAppActivity_Dynamic.class.getName(), popup.getComponent().getClassName());
		assertEquals("1", popup.getStringExtra("popIndex"));
		// The server received this app's package name and a statue value of 2 in the request form.
		assertEquals(context.getPackageName(), server.lastForm.get("package_name"));
		assertEquals("2", server.lastForm.get("statue"));

		RecommendAppActivity_Dynamic dialog = Robolectric.buildActivity(RecommendAppActivity_Dynamic.class, popup).setup().get();
		assertEquals("Sky Camera", ((TextView) dialog.findViewById(R.id.dynamicTitle)).getText().toString());
		assertEquals("Photos of the sky", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
		assertEquals("Get it", ((TextView) dialog.findViewById(R.id.okText)).getText().toString());
		assertEquals("Later", ((TextView) dialog.findViewById(R.id.cancelText)).getText().toString());
		ImageView icon = (ImageView) dialog.findViewById(R.id.dynamicIconImage);
		ImageView banner = (ImageView) dialog.findViewById(R.id.mainImage);
		// Icon and banner load from the server asynchronously, so the loop waits until both are
		// set and the banner has its full 64-pixel width.
		for (int i = 0; i < 300 && (shown(icon) == null || shown(banner).getWidth() != 64); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Color.GREEN, shown(icon).getPixel(3, 3));
		assertEquals(Color.BLUE, shown(banner).getPixel(3, 3));

		dialog.findViewById(R.id.okButton).performClick();
		Intent store = Shadows.shadowOf(dialog).getNextStartedActivity();
		// OK opens the store listing for entry 1's package and closes the pop-up.
		assertEquals("market://details?id=com.example.sky", store.getDataString());
		assertTrue(dialog.isFinishing());

		// A second pop-up from the same intent checks that cancel also finishes it.
		RecommendAppActivity_Dynamic again = Robolectric.buildActivity(RecommendAppActivity_Dynamic.class, popup).setup().get();
		again.findViewById(R.id.cancelButton).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void noRequestWithoutWifiOrWithinTheIntervalAndNothingForASeenFlag() throws Exception {
		// With mobile data, even a last ask at time 0 brings no pop-up. Wi-Fi within the hour
		// brings none either, and the server has seen no request.
		network(ConnectivityManager.TYPE_MOBILE);
		assertNull(resumeHome(0));
		network(ConnectivityManager.TYPE_WIFI);
		assertNull(resumeHome(new Date().getTime() - 3600 * 1000L));
		assertEquals(0, server.requests);

		// With flag 7 stored as seen, the list is requested, so the count reaches 1, but no pop-up
		// follows.
		PreferencesUtil.save(context, "rec_apps_new", "last_idflag_dy_new", "7");
		assertNull(resumeHome(0));
		assertEquals(1, server.requests);
	}
}
