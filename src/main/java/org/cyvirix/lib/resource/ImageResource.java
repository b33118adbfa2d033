package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cyvirix.lib.bitmap.BitmapUtil;

/**
 * A resource shown by an icon and holding an image, each a file in the assets or at a path.
 * Subclasses change the loading by overriding getImageBitmap() and getIconBitmap().
 */
public class ImageResource extends BaseResource {
	/** Image location and file name. */
	protected ResourceLocation imageType;
	protected String imageFileName;
	private ResourceLocation iconType;
	private String iconFileName;
	private FitType fitType;
	private String showText;

	public void setIconFileName(String name) {
		iconFileName = name;
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public void setIconType(ResourceLocation location) {
		iconType = location;
	}

	public ResourceLocation getIconType() {
		return iconType;
	}

	public void setImageFileName(String name) {
		imageFileName = name;
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageType(ResourceLocation location) {
		imageType = location;
	}

	public ResourceLocation getImageType() {
		return imageType;
	}

	public void setFitType(FitType type) {
		fitType = type;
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

	/** The image, read from its location; null when it can't be read. */
	public Bitmap getImageBitmap() {
		return load(imageType, imageFileName);
	}

	/** The icon, read from its location; null when it can't be read. */
	public Bitmap getIconBitmap() {
		return load(iconType, iconFileName);
	}

	/** Hands the image to the listener, or calls its failure when there is none. */
	public void loadImageBitmap(Context context, OnImageLoadListener listener) {
		Bitmap bitmap = getImageBitmap();
		if (bitmap == null) {
			listener.onStickerLoadFailed();
		} else {
			listener.onStickerLoaded(bitmap);
		}
	}

	private Bitmap load(ResourceLocation location, String file) {
		if (file == null || file.length() == 0) {
			return null;
		}
		if (location == ResourceLocation.CACHE) {
			return BitmapFactory.decodeFile(file);
		}
		return BitmapUtil.loadAssetBitmap(context, file);
	}
}
