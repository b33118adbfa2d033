/*
 * Exercises the share screen the way the editor leaves it. open(true) puts a 40x40 yellow square
 * with one magenta pixel at (5, 7) into both MelreNexApplication's shared slot and the bitmap
 * cache under square_share_img, then builds the activity. open(false) builds it with nothing
 * placed. Each test runs a share action with the square, then destroys the controller and repeats
 * the action without one to check the failure path. assertIsTheSquare recognises the picture by
 * its size and marked pixel, whether it comes back as a saved file or through a content URI.
 */
package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.sg.melrenex.Application.MelreNexApplication;

import db.square.editor.R;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The share screen as the editor's share action opens it: the square in the shared slot and the cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	/**
	 * Replaced on each open. Tests destroy the old controller before opening again.
	 */
	ActivityController<ShareActivity> controller;
	ShareActivity share;

	private void open(boolean withSquare) {
		if (withSquare) {
			// The magenta pixel off the corner lets assertIsTheSquare tell the picture apart from
			// a plain yellow fill.
			Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
			square.eraseColor(Color.YELLOW);
			square.setPixel(5, 7, Color.MAGENTA);
			MelreNexApplication.setSharedBitmap(square);
			org.cyvirix.lib.cache.BitmapCacheWriter.write("square_share_img", square);
		}
		controller = Robolectric.buildActivity(ShareActivity.class).setup();
		share = controller.get();
	}

	private static void assertIsTheSquare(Bitmap bitmap) {
		assertEquals(40, bitmap.getWidth());
		assertEquals(Color.YELLOW, bitmap.getPixel(0, 0));
		assertEquals(Color.MAGENTA, bitmap.getPixel(5, 7));
	}

	private String saveAndWait() throws Exception {
		// Toasts and dialogs are cleared first, so the loop waits for this save's toast and the
		// dialog count covers only this save.
		ShadowToast.reset();
		ShadowDialog.reset();
		share.findViewById(R.id.ly_save).performClick();
		// Saving ends off the main thread, so this polls for up to about three seconds until a
		// toast appears.
		for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// Exactly one processing dialog was shown, and it must be closed by the time the toast is
		// up.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog processing = ShadowDialog.getShownDialogs().get(0);
		assertEquals(share.getString(R.string.processing), Shadows.shadowOf((android.app.ProgressDialog) processing).getMessage());
		assertFalse(processing.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Before
	public void mount() {
		// External storage is marked mounted before every test, so saving to the public pictures
		// directory can proceed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void saveWritesTheSquareToTheAlbumEachTimeAndFailsWithoutOne() throws Exception {
		open(true);
		assertEquals(share.getString(R.string.photoSaveSucc), saveAndWait());
		// A short pause between the two saves. The folder must then hold two files, each named img
		// followed by digits and each decoding to the square.
		Thread.sleep(5);
		assertEquals(share.getString(R.string.photoSaveSucc), saveAndWait());
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SquareBlur").listFiles();
		assertEquals(2, saved.length);
		for (File file : saved) {
			assertTrue(file.getName().matches("img\\d+\\.png"));
			assertIsTheSquare(BitmapFactory.decodeFile(file.getPath()));
		}

		controller.destroy();
		open(false);
		// Without a square, the save still shows the dialog and ends with the failure toast.
		assertEquals(share.getString(R.string.photoSaveFail), saveAndWait());
	}

	@Test
	public void instagramGetsThePictureWithTheCaptionOrAToast() throws Exception {
		open(true);
		share.findViewById(R.id.ly_instagram).performClick();
		// Before that package is known to the package manager, the action only toasts that the app
		// is missing.
		assertEquals(share.getString(org.cyvirix.lib.sysutillib.R.string.instagram_missing), ShadowToast.getTextOfLatestToast());

		ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.ShareHandler");
		Shadows.shadowOf(share.getPackageManager()).addActivityIfNotPresent(instagram);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		Shadows.shadowOf(share.getPackageManager()).addIntentFilterForActivity(instagram, filter);
		share.findViewById(R.id.ly_instagram).performClick();
		Intent sent = Shadows.shadowOf(share).getNextStartedActivity();
		// The send intent targets that package, carries the #squareblur caption as text, and
		// streams a URI that reads back as the same square.
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.instagram.android", sent.getPackage());
		assertEquals("#squareblur", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertIsTheSquare(read((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)));

		controller.destroy();
		open(false);
		share.findViewById(R.id.ly_instagram).performClick();
		// With no square, the same button warns that there is no image.
		assertEquals(share.getString(org.cyvirix.lib.sysutillib.R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensTheChooserWithThePictureOrSaysThereIsNone() throws Exception {
		open(true);
		share.findViewById(R.id.ly_more).performClick();
		Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a SEND intent whose stream reads back as the square.
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertIsTheSquare(read((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)));

		controller.destroy();
		open(false);
		share.findViewById(R.id.ly_more).performClick();
		// Without a square nothing is started, and the no-image warning shows.
		assertNull(Shadows.shadowOf(share).getNextStartedActivity());
		assertEquals(share.getString(org.cyvirix.lib.sysutillib.R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeBackAndCloseLeaveAndLeavingDropsTheCachedCopy() throws Exception {
		open(true);
		share.findViewById(R.id.ly_home).performClick();
		Intent home = Shadows.shadowOf(share).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Home is started with CLEAR_TOP and is declared single-top, so an existing home screen is
		// brought forward instead of a new one being stacked.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, share.getPackageManager()
				.getActivityInfo(new ComponentName(share, HomeActivity.class), 0).launchMode);

		share.findViewById(R.id.vTopBack_share).performClick();
		assertTrue(share.isFinishing());
		// The cached copy survives finishing. It is deleted, and the shared slot cleared, only
		// once the activity goes through pause, stop and destroy.
		File cached = new File(BitmapCache.getCacheDirPath(), "square_share_img");
		assertTrue(cached.exists());
		controller.pause().stop().destroy();
		assertFalse(cached.exists());
		assertNull(MelreNexApplication.getSharedBitmap());

		open(true);
		// The back key also finishes the screen.
		share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(share.isFinishing());
	}

	/**
	 * Decodes the picture behind a URI through the application's content resolver, as a receiving
	 * app would read it.
	 */
	private static Bitmap read(Uri uri) throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		return bitmap;
	}
}
