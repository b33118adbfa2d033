package org.cyvirix.lib.picker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.cyvirix.R;
import org.cyvirix.lib.media.GridItem;
import org.cyvirix.lib.media.LoadResult;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The home screen and its photo picker. Button A (openSelector) opens the selector over the home area: a title
 * bar with the album toggle, the album list (the panel) and the grid of the chosen album. Button
 * B (capturePhoto) takes a photo with the camera. The picked, taken or received photo goes to the subclass.
 */
public abstract class PhotoPickerActivity extends FragmentActivity implements ItemListener {
	static final int REQUEST_CAPTURE = 0x51;

	public View selectorView;
	boolean animating;
	FolderListAdapter adapter;
	View panel;
	boolean hasToggleIcon;
	ImageView toggleIcon;
	TextView titleView;
	int selectedPosition;
	PhotoGridFragment gridFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		selectorView = findViewById(R.id.selectorView);
		panel = findViewById(R.id.panel);
		toggleIcon = (ImageView) findViewById(R.id.toggleIcon);
		hasToggleIcon = toggleIcon != null;
		titleView = (TextView) findViewById(R.id.titleView);
		findViewById(ViewIds.toggleButton).setOnClickListener(new ToggleClickHandler(this));
		((ListView) panel).setOnItemClickListener(new ItemSelectHandler(this));
		findViewById(R.id.buttonA).setOnClickListener(new OpenSelectorClickHandler(this));
		findViewById(R.id.buttonB).setOnClickListener(new CaptureClickHandler(this));
		receive(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		receive(intent);
	}

	private void receive(Intent intent) {
		if (Intent.ACTION_SEND.equals(intent.getAction())) {
			onPhotoReceived((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	Context getHostContext() {
		return this;
	}

	/** Stops the panel's running animation. */
	void resetPanel() {
		panel.clearAnimation();
	}

	void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this, AnimIds.enterAnim);
		animation.setAnimationListener(new EmptyAnimationListener(this));
		panel.startAnimation(animation);
	}

	/** Scrolls the opened album list to the album shown. */
	void expandItems() {
		((ListView) panel).setSelection(selectedPosition);
	}

	void collapseItems() {
		Animation animation = AnimationUtils.loadAnimation(this, AnimIds.exitAnim);
		animation.setAnimationListener(new HideAnimationListener(this));
		panel.startAnimation(animation);
	}

	/** Nothing is kept between two toggles. */
	static void resetToggleState() {
	}

	/** Lists the loaded albums and opens the list; with no photos the pick fails. */
	static void applyLoadResult(PhotoPickerActivity owner, LoadResult result) {
		if (result.folders.isEmpty()) {
			owner.animating = false;
			owner.onPickFailed(owner.getString(R.string.picker_no_photos));
			return;
		}
		owner.adapter = new FolderListAdapter(owner, result);
		((ListView) owner.panel).setAdapter(owner.adapter);
		owner.panel.setVisibility(View.VISIBLE);
		owner.showPanel();
		owner.toggleIcon.setImageResource(ToggleIcons.expandedIcon);
		owner.titleView.setText(owner.getResources().getString(StringIds.labelDone));
		owner.expandItems();
	}

	@Override
	public void onItemPicked(GridItem item) {
		onPhotoPicked(item.getUri());
	}

	/** Opens the selector and its album list. */
	void openSelector() {
		findViewById(R.id.selectDoc).setVisibility(View.INVISIBLE);
		selectorView.setVisibility(View.VISIBLE);
		findViewById(ViewIds.toggleButton).performClick();
	}

	/** Asks the camera for a photo. */
	void capturePhoto() {
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
		} catch (ActivityNotFoundException e) {
			onCaptureFailed(getString(R.string.picker_no_camera));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAPTURE) {
			return;
		}
		Uri photo = resultCode == RESULT_OK && data != null ? data.getData() : null;
		if (photo == null && resultCode == RESULT_OK && data != null && data.getExtras() != null
				&& data.getExtras().get("data") instanceof Bitmap) {
			try {
				File file = new File(getCacheDir(), "capture.jpg");
				FileOutputStream out = new FileOutputStream(file);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
				out.close();
				photo = Uri.fromFile(file);
			} catch (Exception e) {
				photo = null;
			}
		}
		if (photo != null) {
			onPhotoCaptured(photo);
		} else {
			onCaptureFailed(getString(StringIds.labelCancel));
		}
	}

	/** Closes the album list and lets go of the grid; the selector's own hiding is the caller's. */
	protected void hideSelector() {
		animating = false;
		panel.clearAnimation();
		panel.setVisibility(View.INVISIBLE);
		toggleIcon.setImageResource(ToggleIcons.collapsedIcon);
		if (gridFragment != null) {
			gridFragment.recycleAdapter();
			getSupportFragmentManager().beginTransaction().remove(gridFragment).commitAllowingStateLoss();
			gridFragment = null;
		}
		adapter = null;
	}

	public abstract void onPhotoPicked(Uri uri);

	public abstract void onPhotoCaptured(Uri uri);

	public abstract void onPhotoReceived(Uri uri);

	public abstract void onPickFailed(String message);

	public abstract void onCaptureFailed(String message);
}
