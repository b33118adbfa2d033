package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cyvirix.lib.bitmap.BitmapUtil;

/**
 * A resource shown by an icon and holding an image, each a file in the assets or at a path.
 * Subclasses change the loading by overriding b() (image) and c_() (icon), or
 * getImageBitmap()/getIconBitmap(); every other name leads to those.
 */
public class ImageResource extends BaseResource {
	/** Image location and file name. */
	protected ResourceLocation g_4;
	protected String f;
	private ResourceLocation iconType;
	private String iconFileName;
	private FitType fitType;
	private String showText;

	public void setIconFileName(String name) {
		iconFileName = name;
	}

	public void t(String name) {
		setIconFileName(name);
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public String x() {
		return iconFileName;
	}

	public void setIconType(ResourceLocation location) {
		iconType = location;
	}

	public void setIconLocation(ResourceLocation location) {
		setIconType(location);
	}

	public void b(ResourceLocation location) {
		setIconType(location);
	}

	public ResourceLocation y() {
		return iconType;
	}

	public void setImageFileName(String name) {
		f = name;
	}

	public void i(String name) {
		setImageFileName(name);
	}

	public String getImageFileName() {
		return f;
	}

	public String n() {
		return f;
	}

	public void setImageType(ResourceLocation location) {
		g_4 = location;
	}

	public void setImageLocation(ResourceLocation location) {
		setImageType(location);
	}

	public void a(ResourceLocation location) {
		setImageType(location);
	}

	public ResourceLocation getImageType() {
		return g_4;
	}

	public void setFitType(FitType type) {
		fitType = type;
	}

	public void a(FitType type) {
		setFitType(type);
	}

	public FitType getFitType() {
		return fitType;
	}

	/** The label shown under the icon in a list; null shows none. */
	public void setShowText(String text) {
		showText = text;
	}

	public String getShowText() {
		return showText;
	}

	/** Nothing to get ready ahead: the files are read when the bitmaps are asked for. */
	public void prepare() {
	}

	public Bitmap getImageBitmap() {
		return b();
	}

	public Bitmap getLocalImageBitmap() {
		return getImageBitmap();
	}

	public Bitmap getBitmap() {
		return getImageBitmap();
	}

	/** The image, read from its location; null when it can't be read. */
	public Bitmap b() {
		return load(g_4, f);
	}

	public Bitmap getIconBitmap() {
		return c_();
	}

	/** The icon, read from its location; null when it can't be read. */
	public Bitmap c_() {
		return load(iconType, iconFileName);
	}

	public void loadImageBitmap(Context context, OnImageLoadListener listener) {
		a(context, listener);
	}

	/** Hands the image to the listener, or calls its failure when there is none. */
	public void a(Context context, OnImageLoadListener listener) {
		Bitmap bitmap = getImageBitmap();
		if (bitmap == null) {
			listener.a();
		} else {
			listener.a(bitmap);
		}
	}

	private Bitmap load(ResourceLocation location, String file) {
		if (file == null || file.length() == 0) {
			return null;
		}
		if (location == ResourceLocation.CACHE) {
			return BitmapFactory.decodeFile(file);
		}
		return BitmapUtil.loadAssetBitmap(h, file);
	}
}
