/*
 * Runs the home screen with a content provider registered under the media store authority. The
 * photo picker therefore lists four photos in two folders, and any photo it opens is an 8x8 cyan
 * PNG. The tests follow the gallery button through the folders and the grid to the editor intent,
 * then the camera result paths and a send intent. Each editor launch is read from the shadow
 * activity by nextEditor().
 */
package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import db.square.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home screen and its photo picker, launched as the launcher launches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
	/**
	 * Rebuilt before each test by launch(). The send-intent test replaces it with a freshly built
	 * activity.
	 */
	HomeActivity home;

	/** The device's photos: three in "Camera", one in "Downloads", each a small PNG. */
	public static class Media extends ContentProvider {
		/**
		 * Rows of id and folder name. Camera holds ids 1, 3 and 4, so its grid has three items and
		 * its second item is id 3.
		 */
		static final String[][] PHOTOS = {{"1", "Camera"}, {"2", "Downloads"}, {"3", "Camera"}, {"4", "Camera"}};

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns are whatever projection the caller passes, and each row
			// supplies the id and then the folder name. This only fits a projection of those two
			// columns in that order. The selection and sort order are ignored.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] photo : PHOTOS) {
				cursor.addRow(new Object[] {Long.valueOf(photo[0]), photo[1]});
			}
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) {
			try {
				// Each opened URI gets a file named from its last path segment, rewritten on every
				// open.
				File file = new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment() + ".png");
				FileOutputStream out = new FileOutputStream(file);
				Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.CYAN);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				// Returns a read-only descriptor of the PNG just written. Any exception gives null
				// instead of propagating.
				return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			} catch (Exception e) {
				return null;
			}
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void launch() {
		// The provider is registered before the activity is built, so the picker's first queries
		// reach it.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		home = Robolectric.buildActivity(HomeActivity.class, Intent.makeMainActivity(
				new android.content.ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class))).setup().get();
	}

	/**
	 * Polls up to 300 times, sleeping 10 ms and draining the main looper each time, for work
	 * finished on other threads. It returns without failing when time runs out, leaving the
	 * assertions after it to catch that.
	 */
	private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	private Intent nextEditor() {
		// Takes the next started activity and checks that it is the editor. Callers then read its
		// PicturePath extra.
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(SquareEditActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void galleryShowsFoldersThenPhotosAndATappedPhotoOpensTheEditor() throws Exception {
		// The app name must carry a custom typeface, not the default one.
		assertNotSame(Typeface.DEFAULT, ((TextView) home.findViewById(R.id.tx_appname)).getTypeface());
		home.findViewById(R.id.buttonA).performClick();
		assertEquals(View.VISIBLE, home.selectorView.getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.selectDoc).getVisibility());
		final ListView folders = (ListView) home.findViewById(R.id.panel);
		waitUntil(() -> folders.getAdapter() != null);
		// Two folders, Camera and Downloads, come from the provider's four rows.
		assertEquals(2, folders.getAdapter().getCount());
		assertEquals(View.VISIBLE, folders.getVisibility());

		// Tapping folder 0, Camera, fills the grid with its three photos. Grid position 1 is the
		// second Camera row, id 3.
		folders.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Camera", ((TextView) home.findViewById(R.id.titleView)).getText().toString());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3),
				nextEditor().getParcelableExtra("PicturePath"));

		// Back closes the selector. A second of main-looper time lets any delayed hiding run
		// before the visibilities are checked.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, home.selectorView.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.selectDoc).getVisibility());
	}

	@Test
	public void cameraResultOrASentImageOpensTheEditorAndAFailedCaptureToasts() throws Exception {
		home.findViewById(R.id.buttonB).performClick();
		ShadowActivity shadow = Shadows.shadowOf(home);
		ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// RESULT_OK with a bitmap in the data extra is written to a file whose URI goes to the
		// editor, and that file must not be empty.
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		Uri taken = nextEditor().getParcelableExtra("PicturePath");
		assertTrue(new File(taken.getPath()).length() > 0);

		// A cancelled capture starts nothing and only toasts.
		shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertEquals(home.getString(R.string.picker_cancelled), ShadowToast.getTextOfLatestToast());

		Uri sent = Uri.parse("content://media/external/images/media/2");
		// A home screen built from a send intent passes the stream URI unchanged as PicturePath.
		home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, sent)).setup().get();
		assertEquals(sent, nextEditor().getParcelableExtra("PicturePath"));
	}
}
