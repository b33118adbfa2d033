/*
 * Builds the recommendation popup that RecommendAppActivity_Dynamic shows. The constructor
 * inflates viewRecommendAppDynamic and sizes the main image and both buttons from contentWidth. It
 * wires the buttons to OkClickListener and CancelClickListener and shows a placeholder bitmap.
 * bind then fills the texts from a RecommendAppInfo and starts network loads for the icon and main
 * image, while release clears both images. The click listeners read listener at click time, so
 * setListener may come before or after bind.
 */
package org.cyvirix.lib.recapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyvirix.lib.net.onlineImag.NetImageView;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class RecommendAppView_Dynamic extends FrameLayout {

	/**
	 * A 668 by 334 design, a 2:1 ratio that scaledHeight keeps at any width.
	 */
	private int designWidth = 668;
	private int designHeight = 334;
	private int contentWidth;
	private int imageHeight;
	private int scaledHeight;
	private NetImageView mainImage;
	private TextView titleText;
	private TextView messageText;
	private TextView cancelText;
	private TextView okText;
	private NetImageView iconImage;
	private Context context;

	public RecommendAppView_Dynamic(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				org.cyvirix.R.layout.viewRecommendAppDynamic, this, true);
		setBackgroundResource(android.R.color.transparent);

		// scale the design size to the available width
		contentWidth = ScreenInfoUtil.screenWidth(context) - ScreenInfoUtil.dip2px(context, 32);
		// For example, a contentWidth of 1336 gives 668 / 1336 = 0.5, then 334 / 0.5 = 668. The
		// int cast drops any fraction.
		scaledHeight = (int) (designHeight / (designWidth / (float)contentWidth));
		imageHeight = scaledHeight;

		mainImage = (NetImageView)findViewById(org.cyvirix.R.id.mainImage);
		iconImage = (NetImageView)findViewById(org.cyvirix.R.id.dynamicIconImage);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
		lp.width = contentWidth;
		lp.height = imageHeight;
		mainImage.setLayoutParams(lp);

		// Half of contentWidth, for example 668 for 1336. The OK button is pushed right by this
		// margin, and the cancel button is 10 pixels narrower, which leaves a gap between them.
		int btnWidth = (int)(contentWidth / 2.0f);
		// ok button
		View okButton = findViewById(org.cyvirix.R.id.okButton);
		RelativeLayout.LayoutParams lpo = new RelativeLayout.LayoutParams(okButton.getLayoutParams());
		lpo.leftMargin = btnWidth;
		okButton.setLayoutParams(lpo);
		okButton.setOnClickListener(new OkClickListener(this));
		// cancel button
		View cancelButton = findViewById(org.cyvirix.R.id.cancelButton);
		RelativeLayout.LayoutParams cpo = new RelativeLayout.LayoutParams(cancelButton.getLayoutParams());
		cpo.width = btnWidth - 10;
		cancelButton.setLayoutParams(cpo);
		cancelText = (TextView) findViewById(org.cyvirix.R.id.cancelText);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		titleText = (TextView) findViewById(org.cyvirix.R.id.dynamicTitle);
		messageText = (TextView) findViewById(org.cyvirix.R.id.messageText);
		okText = (TextView) findViewById(org.cyvirix.R.id.okText);

		mainImage.clearImage();
		// bitmap has no initializer and is still null during construction, so this branch does not
		// run here.
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		bitmap = BitmapFactory.decodeResource(getResources(), org.cyvirix.R.drawable.placeholderBitmap);
		mainImage.setImageBitmap(bitmap);
	}

	private Bitmap bitmap;

	/**
	 * Read by OkClickListener and CancelClickListener on each click. While it is null, button
	 * clicks do nothing.
	 */
	AppActionListener listener;

	/**
	 * Called from the activity's onDestroy to drop both network images.
	 */
	public final void release() {
		iconImage.clearImage();
		mainImage.clearImage();
	}

	public final void bind(RecommendAppInfo appInfo) {
		titleText.setText(appInfo.getAppName());
		messageText.setText(appInfo.getAppText());
		cancelText.setText(appInfo.getCancelBtnText());
		okText.setText(appInfo.getOkBtnText());

		// A null path skips its load, so the main image keeps the placeholder. The text fields
		// above are set even when their values are null.
		if(appInfo.getIconPath() != null) {
			Log.v("iconPath", appInfo.getIconPath());
			iconImage.setImageUrl(appInfo.getIconPath(),
					new IconLoadCallback(this));
		}
		if(appInfo.getImagePath() != null) {
			Log.v("imagePath", appInfo.getImagePath());
			mainImage.setImageUrl(appInfo.getImagePath(),
					new ImageLoadCallback(this));
		}
	}

	public final void setListener(AppActionListener listener) {
		this.listener = listener;
	}
}
