package org.cyvirix.lib.widget.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.widget.colorpick.ColorPickCallback;
import org.cyvirix.lib.widget.pointer.TouchPointView;

/**
 * The straw: while active it shows the pointer over a snapshot and reports the snapshot's colour
 * under it.
 */
public class PointerPicker implements TouchPointView.PointListener {
	private final TouchPointView pointer;
	private Bitmap snapshot;
	private PickerCallback pickerCallback;
	private ColorPickCallback colorCallback;

	public PointerPicker(Context context, TouchPointView pointer) {
		this.pointer = pointer;
		pointer.setPointListener(this);
	}

	public void setListeners(PickerCallback pickerCallback, ColorPickCallback colorCallback) {
		this.pickerCallback = pickerCallback;
		this.colorCallback = colorCallback;
	}

	/** The picture the colours are read from; the picker owns it. */
	public void setBitmap(Bitmap bitmap) {
		if (snapshot != null && snapshot != bitmap && !snapshot.isRecycled()) {
			snapshot.recycle();
		}
		snapshot = bitmap;
	}

	public void setActive(boolean active) {
		pointer.setVisibility(active ? View.VISIBLE : View.GONE);
		if (active) {
			View square = (View) pointer.getParent(); // the pointer fills it; a pointer that was gone has no size yet
			pointer.setPoint(square.getWidth() / 2f, square.getHeight() / 2f);
		} else {
			setBitmap(null);
		}
		if (pickerCallback != null) {
			pickerCallback.onPickStateChanged(active);
		}
	}

	@Override
	public void onPointMoved(float x, float y, boolean lifted) {
		if (snapshot == null || snapshot.isRecycled() || colorCallback == null) {
			return;
		}
		int px = (int) Math.min(snapshot.getWidth() - 1, x);
		int py = (int) Math.min(snapshot.getHeight() - 1, y);
		colorCallback.onColorPicked(snapshot.getPixel(px, py), lifted);
	}
}
