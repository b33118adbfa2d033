/*
 * Final screen for a finished image: it saves the image, shares it with a tagged caption, or
 * passes it to a general share, and shows a native ad card. The image is looked up the same way in
 * onCreate and in each share branch: the bitmap held by MelreNexApplication first, then the cached
 * "square_share_img" from BitmapCache. Each share choice first calls AdShower.showAd and drops the
 * action when that returns true. onDestroy releases the image from both places.
 */
package com.sg.melrenex.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.aa;
import com.facebook.ads.ac;
import com.facebook.ads.u_2;
import com.flurry.android.f;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import com.sg.melrenex.Application.MelreNexApplication;
import com.sg.melrenex.widget.ShareOp;
import com.sg.melrenex.widget.ShareOpSelectListener;
import com.sg.melrenex.widget.dialog.ProgressDialogFragment;

import db.square.editor.R;

import java.io.File;
import java.util.HashMap;

import org.cyvirix.lib.admanager.AdLoader;
import org.cyvirix.lib.adshow.AdShower;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.gallery.ImageSaver;
import org.cyvirix.lib.share.ShareInfo;
import org.cyvirix.lib.social.share.util.ShareTags;
import org.cyvirix.lib.social.share.util.ShareTool;

public class ShareActivity extends FragmentActivity implements ShareOpSelectListener {

	View topBackView;
	View homeView;
	ShareOp shareOp;
	/**
	 * The image to share; fetched again before each share action and recycled in onDestroy. It
	 * stays null when neither source yields a bitmap.
	 */
	Bitmap shareBitmap;

	/**
	 * Created and loaded in onCreate, loaded again in each onResume, and passed to AdShower.showAd
	 * before every share action.
	 */
	private AdLoader adLoader;

	/**
	 * The Native Ad to show.
	 */
	private u_2 nativeAd;
	/**
	 * The Native Ad Container
	 */
	private RelativeLayout adContainer;

	/**
	 * Shows the native ad in an ad container.
	 * 
	 * @param ad
	 *            to show
	 */
	public synchronized void showNativeAd(u_2 ad) {
		// Nothing is drawn unless an ad object is already held, as the one created in onCreate is;
		// the held object then gets k(), is dropped, and the container is emptied before the new
		// ad takes its place.
		if(nativeAd == null){
			return;
		}
		if (this.nativeAd != null) {
			this.nativeAd.k();
			this.nativeAd = null;
			adContainer.removeAllViews();
		}

		this.nativeAd = ad;
		LayoutInflater inflater = (LayoutInflater) ShareActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh unit is inflated on every call with no parent, so its layout params come from
		// the addView call at the end.
		this.adUnitView = (ViewGroup) inflater.inflate(
				R.layout.ad_unit_share, null);

		ImageView nativeAdIcon = (ImageView) this.adUnitView
				.findViewById(R.id.nativeAdIcon);
		TextView nativeAdTitle = (TextView) adUnitView
				.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = (TextView) adUnitView
				.findViewById(R.id.nativeAdBody);
		ImageView nativeAdMedia = (ImageView) adUnitView
				.findViewById(R.id.nativeAdImage);
		TextView nativeAdSocialContext = (TextView) adUnitView
				.findViewById(R.id.nativeAdSocialContext);
		Button nativeAdCallToAction = (Button) adUnitView
				.findViewById(R.id.nativeAdCallToAction);
		RatingBar nativeAdStarRating = (RatingBar) adUnitView
				.findViewById(R.id.nativeAdStarRating);

		// Each view takes one value from the ad: g() for the social context, f() for the
		// call-to-action button, which is always made visible, d() for the title and e() for the
		// body.
		nativeAdSocialContext.setText(ad.g());

		nativeAdCallToAction.setText(ad.f());
		nativeAdCallToAction.setVisibility(View.VISIBLE);

		nativeAdTitle.setText(ad.d());
		nativeAdBody.setText(ad.e());

		// Download and display the ad icon.
		u_2.a(ad.b(), nativeAdIcon);


        // The media view is sized to the screen width less 50 dp, with a height that keeps the
        // ratio of b() to c() from the cover image. For example, on a 1080 px screen where dip2px
        // turns 50 dp into 150 px the width is 930, and with b() = 1200 and c() = 628 the height
        // is 930 / 1200 * 628 = 486.7, cut to 486.
        aa adCoverImage = ad.c();
        int currentWidth=adCoverImage.b();
        int currentHeight=adCoverImage.c();
        int realScreenWidth=ScreenInfoUtil.screenWidth(this);
        realScreenWidth=realScreenWidth-ScreenInfoUtil.dip2px(this, 50);
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(realScreenWidth, (int)((double)realScreenWidth/(double)currentWidth*currentHeight)));
        u_2.a(adCoverImage, nativeAdMedia);



		// With no h() value the rating bar is removed from layout; otherwise b(), cut to an int,
		// sets its star count and a() its rating.
		ac adStarRating = ad.h();
		if (adStarRating != null) {
			nativeAdStarRating.setVisibility(View.VISIBLE);
			nativeAdStarRating.setNumStars((int) adStarRating.b());
			nativeAdStarRating.setRating((float) adStarRating.a());
		} else {
			nativeAdStarRating.setVisibility(View.GONE);
		}

		 // adView is created only on the first call, from that call's ad, and added to that call's
		 // unit.
		 if (adView == null) {
			 adView = new com.facebook.ads.b(this, ad);
				// Add the ad choices icon
				this.adUnitView.addView(adView);
		 }
		
		// The whole inflated unit is passed to ad.a before it is attached to adContainer.
		ad.a(this.adUnitView);

		// The card fills the container's width and takes its height from its content.
		RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Add the native ad view to your ad container.
		adContainer.addView(adUnitView, cardLayoutParams);
	}

	/**
	 * Tracks the processing dialog shown by the save branch; null when none is tracked.
	 */
	ProgressDialogFragment loadingDialog;

	/**
	 * Dismisses and removes the processing dialog, if one is shown.
	 */
	static void dismissLoadingDialog(ShareActivity activity) {
		// Dismisses the dialog and also removes its fragment; commitAllowingStateLoss lets the
		// removal go through even after the activity state has been saved. Any exception is only
		// passed to f.a with the label "DismissDialogNull".
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
				ft.remove(activity.loadingDialog);
				ft.commitAllowingStateLoss();
				activity.loadingDialog = null;
			}
		} catch (Exception exception) {
			f.a("DismissDialogNull");
		}
	}

	@Override
	public void onShareOpSelected(int pos) {
		String shareUse = "";
		// pos 1 saves, 2 shares with a tagged caption and 3 opens a general share; any other value
		// does nothing but still logs an empty ShareUse. A branch that returns because showAd
		// returned true logs nothing.
		switch (pos) {
		case 1:
			if ( AdShower.showAd(this, adLoader) ) {
				return;
			}else{
				shareUse = "Share_Save";
				try {
					// An older dialog's fragment is removed without being dismissed, then a new
					// ProgressDialogFragment is built with the processing text under "text" and
					// shown with tag "process"; failures go to f.a as "ShowDialogNullException".
					if (loadingDialog != null) {
						FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
						ft.remove(loadingDialog);
						ft.commitAllowingStateLoss();
						loadingDialog = null;
					}
					
					if (loadingDialog == null) {
						loadingDialog = new ProgressDialogFragment();
						Bundle data = new Bundle();
						data.putString("text", this.getResources().getString(R.string.processing));
						loadingDialog.setArguments(data);
					}
					loadingDialog.show(this.getSupportFragmentManager(), "process");   
				} catch (Exception exception) {
					f.a("ShowDialogNullException") ;
				}
				shareBitmap = MelreNexApplication.getSharedBitmap();
				if (shareBitmap == null) {
					try {
						shareBitmap =  BitmapCache.readBitmap("square_share_img");
					} catch (Exception e) {
					} catch (Throwable e) {
					}
				}
				// SavePhotoCallback is built around this activity and set as the saver's listener
				// before save() runs.
				SavePhotoCallback saveCallback = new SavePhotoCallback(ShareActivity.this);
				ImageSaver saver = new ImageSaver(ShareActivity.this, "SquareBlur",
						shareBitmap);
				saver.setListener(saveCallback);

				saver.save();
			}
			break;
		case 2: {
			if ( AdShower.showAd(this, adLoader) ) {
				return;
			}else{
				shareUse = "Share_InstaGram";
				shareBitmap = MelreNexApplication.getSharedBitmap();
				if (shareBitmap == null) {
					try {
						shareBitmap =  BitmapCache.readBitmap("square_share_img");
					} catch (Exception e) {
					} catch (Throwable e) {
					}
				}
				// A null or recycled bitmap ends this branch with the warning_no_image toast
				// instead of sharing.
				if (shareBitmap != null && shareBitmap.isRecycled() == false) {
					String header = ShareInfo.header;
					String pkgName = this.getPackageName();
					// The ShareTags strings are static and filled once per process, on the first
					// share, while appFrom is still null. If tag_made_with resolves to M, each tag
					// takes the form "(M#name )", so instaSquare becomes "(M#instasquare )", and
					// appFrom is tag_app_from followed by "@sampleapp ".
					if (ShareTags.appFrom == null) {
						String tag_app_from = this.getResources().getString(org.cyvirix.lib.sysutillib.R.string.tag_app_from);
						ShareTags.appFrom = tag_app_from+"@sampleapp ";
						String tag_made_with = this.getResources().getString(org.cyvirix.lib.sysutillib.R.string.tag_made_with);
						ShareTags.instaSquare = "("+tag_made_with+"#instasquare )";
						ShareTags.instaShape = "("+tag_made_with+"#instashape )";
						ShareTags.instaBox = "("+tag_made_with+"#instabox )";
						ShareTags.instaPopart= "("+tag_made_with+"#instapopart )";
						ShareTags.instaBoken= "("+tag_made_with+"#instaboken )";
						ShareTags.instaGrid= "("+tag_made_with+"#instagrid )";
						ShareTags.mirrorPic= "("+tag_made_with+"#mirrorpic )";
						ShareTags.collagePro= "("+tag_made_with+"#collagepro )";
						ShareTags.instaTouch= "("+tag_made_with+"#instatouch )";
						ShareTags.photoMirror= "("+tag_made_with+"#photomirror )";
						ShareTags.instaFrame= "("+tag_made_with+"#instaframe )";
						ShareTags.instaFace= "("+tag_made_with+"#instaface )";
						ShareTags.instaSplit= "("+tag_made_with+"#instasplit )";
						ShareTags.blendPic= "("+tag_made_with+"#blendpic )";
						ShareTags.instaFaceOff= "("+tag_made_with+"#instafaceoff )";
						ShareTags.lidow= "("+tag_made_with+"#lidow )";
						ShareTags.picEditor= "("+tag_made_with+"#piceditor )";
						ShareTags.facePro= "("+tag_made_with+"#facepro )";
						ShareTags.squarePic= "("+tag_made_with+"#squarepic )";
						ShareTags.photoCreator= "("+tag_made_with+"#photocreator )";
						ShareTags.fontOver= "("+tag_made_with+"#fontover )";
						ShareTags.squareMaker= "("+tag_made_with+"#squaremaker )";
						ShareTags.instaSquareAlt= "("+tag_made_with+"#instasquare )";
						ShareTags.beSquare= "("+tag_made_with+"#besquare )";
						

					}
					// fromTag comes from the first branch whose package name equals
					// getPackageName(); most branches join a tag with appFrom, a few use a plain
					// hashtag, and a package that matches none leaves fromTag empty.
					String fromTag = "";
					if (pkgName.equals("com.baiwang.instasquare.activity")) {
						fromTag = ShareTags.instaSquare+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.styleinstashape")) {
						fromTag = ShareTags.instaShape+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.styleinstabox")) {
						fromTag = ShareTags.instaBox+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instapopart")) {
						fromTag = ShareTags.instaPopart+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instabokeh")) {
						fromTag = ShareTags.instaBoken+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instagrid")) {
						fromTag = ShareTags.instaGrid+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.styleinstamirror")) {
						fromTag = ShareTags.mirrorPic+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.stylephotocollage")) {
						fromTag = ShareTags.collagePro+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instatouch")) {
						fromTag = ShareTags.instaTouch+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.stylephotomirror")) {
						fromTag = ShareTags.photoMirror+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.StyleInstaFrame")) {
						fromTag = ShareTags.instaFrame+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instaface")) {
						fromTag = ShareTags.instaFace+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instasplitlens")) {
						fromTag = ShareTags.instaSplit+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instablend")) {
						fromTag = ShareTags.blendPic+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instafaceoff")) {
						fromTag = ShareTags.instaFaceOff+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.PhotoFeeling")) {
						fromTag = ShareTags.lidow+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.piceditor")) {
						fromTag = ShareTags.picEditor+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.bw.facepro")) {
						fromTag = ShareTags.facePro+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.instablend")) {
						fromTag = ShareTags.squarePic+ ShareTags.appFrom;
					}

					else if (pkgName.equals("com.baiwang.fontover")) {
						fromTag = ShareTags.fontOver+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.baiwang.squaremaker")) {
						fromTag = ShareTags.squareMaker+ ShareTags.appFrom;
					}
					else if (pkgName.equals("com.sg.melrenex")) {
						fromTag = "#squareblur";
					}
					else if (pkgName.equals("com.sg.melrenex")) {
						fromTag = "#mirroreditor";
					}
					else if (pkgName.equals("com.sg.melrenex")) {
						fromTag = "#quicksquare";
					}
					else if (pkgName.equals("com.baiwang.besquare")) {
						fromTag = "#besquare";
					}
					ShareTool.share(this,header, "shareig",fromTag, shareBitmap);
				}else
				{
					Toast.makeText(this, this.getResources().getString(org.cyvirix.lib.sysutillib.R.string.warning_no_image), Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
		case 3: 
			if ( AdShower.showAd(this, adLoader) ) {
				return;
			}else{
				shareUse = "Share_More";
				shareBitmap = MelreNexApplication.getSharedBitmap();
				if (shareBitmap == null) {
					try {
						shareBitmap =  BitmapCache.readBitmap("square_share_img");
					} catch (Exception e) {
					} catch (Throwable e) {
					}
				}
				ShareTool.share(this,null, "share","",shareBitmap); 
			}
			break;
		default:
			break;
		}

		// Reached only when no ad was shown; the chosen ShareUse label, possibly empty, goes to
		// f.a under "ShareUse".
		try {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("ShareUse", shareUse);
			f.a("ShareUse", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws; the fullscreen
		// flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_share);

		topBackView = findViewById(R.id.vTopBack_share);
		topBackView.setOnClickListener(new CloseClickListener(this));

		homeView = findViewById(R.id.ly_home);
		homeView.setOnClickListener(new HomeClickListener(this));

		shareOp = (ShareOp) findViewById(R.id.share_op);
		shareOp.setListener(this);

		shareBitmap = MelreNexApplication.getSharedBitmap();
		// Exceptions and errors from the cache read, out-of-memory included, are swallowed and
		// leave shareBitmap null.
		if (shareBitmap == null) {
			try {
				shareBitmap =  BitmapCache.readBitmap("square_share_img");
			} catch (Exception e) {
			} catch (Throwable e) {
			}
		}

		

		// Instantiate the native ad and load it.
		adContainer = (RelativeLayout) findViewById(R.id.nativeView);
		// The ad object is created and given a ShareAdListener before a() is called on it;
		// exceptions from that call are swallowed.
		nativeAd = new u_2(this,
				"YOUR_PLACEMENT_ID");
		nativeAd.a(new ShareAdListener(this));
		try {
			
			nativeAd.a();
		} catch (Exception e) {
		}
		
		// On first start load() runs twice: here and in the onResume that follows.
		adLoader = new AdLoader(this);
		adLoader.load();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared bitmap recycles it; if shareBitmap is that same object, the
		// isRecycled check below keeps it from being recycled twice.
		MelreNexApplication.setSharedBitmap(null);
		try {
			// The file path joins the cache directory and the same "square_share_img" key used for
			// reading, so the cached copy is deleted with the screen.
			String cachePath = BitmapCache.getCacheDirPath()
					+ "/" + "square_share_img";
			File file = new File(cachePath);
			if (file.exists())
				file.delete();
		} catch (Exception exception) {
		} catch (Throwable e) {

		}
		if (shareBitmap != null && shareBitmap.isRecycled() == false) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key and never calls super; the back key closes the screen
		// through finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();

		adLoader.load();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	com.facebook.ads.b adView;
    /**
     * 广告View
     */
    private ViewGroup adUnitView;

}
