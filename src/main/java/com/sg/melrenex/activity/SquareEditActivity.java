/*
 * Runs an editor that places one picture inside a square canvas (squareView) and sets the canvas's
 * frame, filter, shadow, glow, corner and background from a bottom bar and from tool panels.
 * onCreate sizes the square from the screen and takes its picture from a share intent, a
 * "PicturePath" extra or the application's shared bitmap. A URI is decoded later, in onResume.
 * Only one panel is open at a time: each panel case calls clearBars, which removes every panel and
 * resets barShowing, backHandler and seekActive. Blur and mosaic backgrounds are cut from
 * sourceBitmap, which falls back to originalBitmap. onAction renders the square, stores the result
 * in the application's shared bitmap and a cache, then opens ShareActivity.
 */
package com.sg.melrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.sg.melrenex.Application.MelreNexApplication;
import com.sg.melrenex.view.SquareView;
import com.sg.melrenex.widget.ActionCallback;
import com.sg.melrenex.widget.BarItemClickListener;
import com.sg.melrenex.widget.BarItemSelectListener;
import com.sg.melrenex.widget.BottomBar;
import com.sg.melrenex.widget.CommonBarView;
import com.sg.melrenex.widget.ResourceSelectListener;
import com.sg.melrenex.widget.SquareFrameBarView;
import com.sg.melrenex.widget.SquareLeakBar;
import com.sg.melrenex.widget.TopBar;
import com.sg.melrenex.widget.ViewSizeFilterLayout;
import com.sg.melrenex.widget.background.BlurEffectBgView;
import com.sg.melrenex.widget.background.GradientBarView;
import com.sg.melrenex.widget.background.ViewbgBar;
import com.sg.melrenex.widget.label.ISInstaTextView;
import com.sg.melrenex.widget.sticker.ViewStickerBar;

import java.io.File;
import java.util.HashMap;

import db.melrenex.app.R;

import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class SquareEditActivity extends  org.cyvirix.lib.activity.BaseFragmentActivity implements ActionCallback,BarItemSelectListener,BarItemClickListener,ResourceSelectListener,org.cyvirix.lib.widget.colorpick.ColorSelectListener {

	/**
	 * Frame panel, set while open in toolbarLayout; clearBars releases it and sets it back to
	 * null.
	 */
	private SquareFrameBarView frameBar;
	private ViewSizeFilterLayout filterBar;
	private CommonBarView commonBar;
	private ViewbgBar bgBar;	
	SquareLeakBar leakBar;
	/**
	 * Holds the slider, gradient panel and blur panel opened from the common panel; clearBars
	 * empties it with removeAllViews.
	 */
	FrameLayout seekbarLayout;
	private ViewStickerBar stickerBar;
	BlurEffectBgView blurBar;
	GradientBarView gradientBar;
	/**
	 * Parent of the background and sticker panels, which sit at its bottom above a 70dp margin.
	 */
	private RelativeLayout rootLayout;
	/**
	 * Parent of the filter, frame, common and leak panels, each added with bottom gravity.
	 */
	private FrameLayout toolbarLayout;
	
	private TopBar topBar;
	private View backView;
	BottomBar bottomBar;
	private com.facebook.ads.l adView;
	/**
	 * With shadowOn, holds the state that index 4 of onIndexClicked cycles through.
	 */
	boolean featherOn;
	/**
	 * With overlayOn and blurBgOn, holds the state that index 7 of onIndexClicked cycles through.
	 */
	boolean glowOn;
	/**
	 * Flipped only by toggleStraw; other actions turn the straw off on squareView directly and
	 * leave this flag as it is.
	 */
	private boolean strawOn;
	/**
	 * Set by applyMosaic and cleared by the straw toggle, showSeekBar and index 0; a second
	 * index-2 tap opens the gallery only while it is false.
	 */
	boolean sourceChanged;
	private Uri imageUri;
	private boolean shadowOn;
	private boolean overlayOn;
	private boolean blurBgOn;
	boolean blurShown;
	/**
	 * True when onIndexClicked found a slider already open and removed it, so index 2 can treat
	 * that tap as a second tap.
	 */
	private boolean seekActive;
	/**
	 * Keeps the leak panel's border mode between openings: clearBars reads it from the panel and
	 * case 21 gives it back.
	 */
	boolean leakEnabled = true;
	/**
	 * Set by result code 256; the next onResume reopens the sticker panel and clears it.
	 */
	private boolean needsRefresh;
	boolean adFailed = false;
	/**
	 * False means onResume must still decode imageUri. setImage sets it so a ready bitmap is not
	 * loaded twice, and result 1 clears it to load the newly chosen picture.
	 */
	private boolean bgLoaded = false;
	
	/**
	 * Slide-in length in milliseconds, used by slideIn.
	 */
	int animDuration = 300;
	private int squareSize = 0;
	/**
	 * The corner slider runs 0..100 and starts at corner * 4, so 10 puts the thumb at 40.
	 */
	int corner = 10;
	/**
	 * Lower bound on the block size in mosaicBitmap.
	 */
	public int mosaicMin = 2;
	/**
	 * Blur slider value on 0..100; applyBlur receives it divided by 100, so 20 gives 0.2 and a
	 * radius of 11.
	 */
	int blurProgress = 20;
	/**
	 * Mosaic slider value on 0..10; applyMosaic receives mosaicProgress * 2 + 1, so 2 gives a
	 * block of 5.
	 */
	int mosaicProgress = 2;
	/**
	 * Passed to the leak panel's setAlpha when case 21 builds it; leakAlpha goes to setHue.
	 */
	int leakValue;
	int leakAlpha;
	float blurRadius;
	
	/**
	 * Usage names reported by onAction when non-empty.
	 */
	String filterUse = "";
	private String frameUse = "";
	private String backUse = "";
	private String shotUse = "";
	/**
	 * Full-size file read in request 1 when the camera returns only a thumbnail.
	 */
	private String tempPath;
	
	private SeekBar seekBar;
	/**
	 * Source of the blur and mosaic backgrounds. It is either originalBitmap itself or a separate
	 * picture picked through request 3, and it is recycled only where it can be told apart from
	 * originalBitmap.
	 */
	private Bitmap sourceBitmap;
	private Bitmap tempBitmap;
	/**
	 * The picture shown in the square; result 16 replaces it and onDestroy recycles it.
	 */
	Bitmap originalBitmap;
	ISInstaTextView instaTextView;
	SquareView squareView;
	/**
	 * Given the first chance at Back in onKeyDown; clearBars sets it to null.
	 */
	ActionGate backHandler;

	/**
	 * Last image rendered by onAction; recycled before the next render and in onDestroy.
	 */
	Bitmap resultBitmap = null;
	
	/**
	 * Whether a panel is open; Back closes panels while it is true and finishes the activity while
	 * it is false.
	 */
	private boolean barShowing = false;
	boolean bgApplied;

	final void showAdView() {
		findViewById(R.id.ad_banner).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Scale that fits the bitmap inside 300 by 300 keeping its aspect, the smaller of the two axis
	 * ratios: 600x400 gives 0.5 and 0.75, so 0.5, for 300x200.
	 */
	static float getFitScale(Bitmap bitmap)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleX = 300f / width;
		float scaleY = 300f / height;
		return scaleX < scaleY ? scaleX : scaleY;
	}
	
	/**
	 * Copies the pixels into an int array, walks a grid of size-by-size blocks from the top-left,
	 * and replaces each block with its mean colour. The result is a new ARGB_8888 bitmap and the
	 * input is left unchanged; a null, recycled or empty input throws.
	 */
	private Bitmap mosaicBitmap(Bitmap bitmap, int size)
    {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
        {
            throw new RuntimeException("bad bitmap to add mosaic");
        }
        // A block below mosaicMin is raised to it, so 1 becomes 2.
        if (size < mosaicMin)
        {
            size = mosaicMin;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Blocks at the right and bottom edges may be narrower; averageBlock clips them.
        for (int y = 0; y < height; y += size)
            for (int x = 0; x < width; x += size)
            {
                averageBlock(pixels, y, x, size, width, height);
            }
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return result;
    }
	
	/**
	 * progress runs 0..1. Crops sourceBitmap to 400x400 and retries at 200x200 if that yields
	 * nothing. It then blurs with radius 55 * progress and fades the result in as the square's
	 * background, with the hue reset.
	 */
	void applyBlur(float progress)
	{
		squareView.setStrawEnabled(false);
		// Falls back to the displayed picture when no separate blur source exists or it was
		// recycled.
		if (sourceBitmap == null  || sourceBitmap.isRecycled()) {
			sourceBitmap = originalBitmap;
		}
		Bitmap bgbitmap = null;
		bgbitmap = org.cyvirix.lib.bitmap.PictureUtil.cropScale(sourceBitmap, 400, 400);
		
		if (bgbitmap == null || bgbitmap.isRecycled()) {
			if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				// Before the smaller retry, passes the source size as "width_height" under this
				// key to f.a.
				HashMap<String, String> eventPram = new HashMap<String, String>();
			    eventPram.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(sourceBitmap.getWidth())+ "_"+String.valueOf(sourceBitmap.getHeight()));
			    com.flurry.android.f.a("Square_Blur_Crop_bgBlurBitmap_IsNull",eventPram);
			
			}
			try {
			bgbitmap = org.cyvirix.lib.bitmap.PictureUtil.cropScale(sourceBitmap, 200, 200);			
			if ((bgbitmap == null ||bgbitmap.isRecycled()) && sourceBitmap != null) {
				HashMap<String, String> eventPram = new HashMap<String, String>();
				eventPram.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(sourceBitmap.getWidth())+ "_"+String.valueOf(sourceBitmap.getHeight()));
			    com.flurry.android.f.a("Blur_Crop_bgBlurBitmap_IsNull",eventPram);
			}
			}
			catch(Exception e)
			{}
		}
		
		Bitmap blurBitmap = bgbitmap;
		Log.i("blur", "BlurStart");
		// At zero progress no blur runs, so the plain crop becomes the background.
		if (progress != 0f)
		{
			if (bgbitmap == null)
			{
				if (sourceBitmap != null) {
					HashMap<String, String> eventPram = new HashMap<String, String>();
					eventPram.put("Blur_Crop_blurBitmap_IsNull", String.valueOf(sourceBitmap.getWidth())+ "_"+String.valueOf(sourceBitmap.getHeight()));
				    com.flurry.android.f.a("Blur_Crop_bgBlurBitmap_IsNull",eventPram);
				}
			}
			else
			{
				// The cast truncates: 0.2 gives 11 and 1.0 gives 55.
				int rad = (int) (55f * progress);
				try
				{
				  // Any exception or error from the blur, OutOfMemoryError included through
				  // Throwable, falls back to the unblurred crop.
				  blurBitmap = FastBlurFilter.blur(bgbitmap, rad, true);
				}
				catch(Exception e)
				{
					blurBitmap = bgbitmap;
				}
				catch(Throwable e)
				{
					blurBitmap = bgbitmap;
				}
				
							
			}
		}		
		Log.i("blur", "BlurEnd");
		// When both crops failed the current background stays as it was.
		if (blurBitmap != null  && !blurBitmap.isRecycled()) {
			BitmapDrawable background = new BitmapDrawable(getResources(), blurBitmap);
			background.setDither(true);
			squareView.setHueAngle(0.0f);
			squareView.fadeInBackground(background);
		}
	}
	/**
	 * Moves the view from offset pixels below its place up to it over animDuration. Callers pass
	 * roughly the panel's height, so the panel appears to rise from the bottom.
	 */
	private void slideIn(View v,int offset)
	{		
		TranslateAnimation slideIn = new TranslateAnimation(0,0,offset,0);
		slideIn.setDuration(animDuration);
		v.startAnimation(slideIn);
	}
	
	/**
	 * Averages red, green and blue over the inclusive block from (xStart, yStart) clipped to the
	 * image, then writes that colour back to every pixel of the block. Alpha becomes opaque
	 * because Color.rgb is used.
	 */
	private static void averageBlock(int[] pixels, int yStart, int xStart, int blockSize, int width, int height)
    {
        // Clipping to the last row and column: width 5, block 2 and xStart 4 give xEnd = min(5, 4)
        // = 4, a one-column block.
        int yEnd = Math.min(yStart + blockSize - 1, height - 1);
        int xEnd = Math.min(xStart + blockSize - 1, width - 1);

        int r = 0;
        int g = 0;
        int b = 0;
        int total = width * height;
        for (int y = yStart; y <= yEnd; y++)
            for (int x = xStart; x <= xEnd; x++)
            {
                int offset = y * width + x;
                if (offset < total)
                {
                    int color = pixels[offset];
                    r += Color.red(color);
                    g += Color.green(color);
                    b += Color.blue(color);
                }
            }
        // The divisor counts the clipped block, so it matches the number of pixels summed above.
        int totalPixels = (xEnd - xStart + 1) * (yEnd - yStart + 1);
        int color = Color.rgb(r / totalPixels, g / totalPixels, b / totalPixels);
        for (int y = yStart; y <= yEnd; y++)
        {
            int offset = y * width;
            for (int x = xStart; x <= xEnd; x++)
            {
                int offsetX = offset + x;
                if (offsetX < total)
                {
                    pixels[offsetX] = color;
                }
            }
        }
    }
	
	/**
	 * Shows the bitmap, turns rotate and scale on whatever the preferences read in onCreate said,
	 * and marks the picture loaded so onResume skips the async load. Then builds the first blurred
	 * background at blurProgress.
	 */
	void setImage(Bitmap bitmap)
	{
		
		squareView.setPicture(bitmap);
		squareView.setRotateEnabled(true);
		squareView.setScaleEnabled(true);
		originalBitmap = bitmap;
		
		bgLoaded = true;		
		applyBlur(blurProgress/100f);
	}
	
	
	/**
	 * Closes whatever panel is open: panels with a release method are released, removed from their
	 * parent and their fields set to null. seekbarLayout is emptied and the open-panel state
	 * reset, so callers can open a new panel on a clean slate.
	 */
	final void clearBars()
	{
		if (commonBar != null)
		{
			toolbarLayout.removeView(commonBar);
			commonBar = null;
		}
		if (filterBar != null)
		{					
			filterBar.release(); 
			toolbarLayout.removeView(filterBar);
			filterBar = null;
		}
		if (frameBar != null)
		{
			
			frameBar.release();
			toolbarLayout.removeView(frameBar);
			frameBar = null;
		}
		if (bgBar != null)
		{
			
			bgBar.release();
			rootLayout.removeView(bgBar);
			bgBar = null;
		}
		
		if (leakBar != null)
		{
			
			// The border mode is read before release so case 21 can restore it next time.
			leakEnabled = leakBar.isBorderMode();
			leakBar.release();
			toolbarLayout.removeView(leakBar);
			leakBar = null;
		}
		
		// Dropping the slider means the next slider tool builds a fresh SeekBar with its own range
		// and listener, since blur, mosaic and corner each use different ones.
		if (seekBar != null)
		{
			seekBar.destroyDrawingCache();
			toolbarLayout.removeView(seekBar);
			seekBar = null;
		}
		if (stickerBar != null)
		{			
			rootLayout.removeView(stickerBar);
			stickerBar.release();
			stickerBar = null;
		}		
		seekbarLayout.removeAllViews();		
		barShowing = false;
		// Back stops going to the gate of a panel that is now gone.
		backHandler = null;
		seekActive = false;
	}
	
	
	/**
	 * mosaic is the block size in pixels and must be non-zero, because the crop size is taken
	 * modulo it. Index 6 passes odd sizes from 1 to 21.
	 */
	final  void applyMosaic(final int mosaic)
	{
		squareView.setStrawEnabled(false);
		if (sourceBitmap == null || sourceBitmap.isRecycled()) {
			sourceBitmap = originalBitmap;
		}
		// Marks the background as changed, so the next index-2 tap shows the blur slider again
		// rather than the gallery.
		sourceChanged = true;
		int desiredSize = 400;	    
	    // Rounds the crop up past 400 to a multiple of the block so blocks tile exactly: 3 gives 3
	    // + 400 - 1 = 402, 5 gives 405, 1 gives 401.
	    int actualSize = mosaic + desiredSize - desiredSize % mosaic;
	    Bitmap mosaicBitmap = null;
	    mosaicBitmap = org.cyvirix.lib.bitmap.PictureUtil.cropScale(sourceBitmap, actualSize, actualSize);
	    if (mosaicBitmap == null ||mosaicBitmap.isRecycled()) {
	    	if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				HashMap<String, String> eventPram = new HashMap<String, String>();
				eventPram.put("Blur_Crop_MosaicsBitmap_IsNull", String.valueOf(sourceBitmap.getWidth())+ "_"+String.valueOf(sourceBitmap.getHeight()));
			    com.flurry.android.f.a("Blur_Crop_MosaicsBitmap_IsNull",eventPram);
			}
		    try{
		    	// The 200x200 fallback is generally not a multiple of the block, so edge blocks
		    	// come out clipped.
		    	mosaicBitmap = org.cyvirix.lib.bitmap.PictureUtil.cropScale(sourceBitmap, 200, 200);
		    	if ((mosaicBitmap == null ||mosaicBitmap.isRecycled()) && sourceBitmap != null) {
					HashMap<String, String> eventPram = new HashMap<String, String>();
					eventPram.put("Blur_Crop_MosaicsBitmap_IsNull", String.valueOf(sourceBitmap.getWidth())+ "_"+String.valueOf(sourceBitmap.getHeight()));
				    com.flurry.android.f.a("Blur_Crop_MosaicsBitmap_IsNull",eventPram);
				}
		    }
		    catch(Exception e)
		    {}
		}
	    
	    // A block of 1, slider at 0, shows the crop unchanged.
	    if (mosaic >= 2)
	    { 
	        if (mosaicBitmap == null)
	        {
	        	if (sourceBitmap != null) {
					HashMap<String, String> eventPram = new HashMap<String, String>();
					eventPram.put("Blur_Crop_MosaicsBitmap_IsNull", String.valueOf(sourceBitmap.getWidth())+ "_"+String.valueOf(sourceBitmap.getHeight()));
				    com.flurry.android.f.a("Blur_Crop_MosaicsBitmap_IsNull",eventPram);
	        	}
	        }
	        else
	        {
	        	// mosaicBitmap always returns a new bitmap, so the crop is recycled once averaged.
	        	Bitmap result = mosaicBitmap(mosaicBitmap, mosaic);
	            if (result != mosaicBitmap)
	            	mosaicBitmap.recycle();
	            if (result != null  && !result.isRecycled()) {
					BitmapDrawable background = new BitmapDrawable(getResources(), result);
					background.setDither(true);
					squareView.setHueAngle(0.0f);
					squareView.fadeInBackground(background);
				}	           
	        }	        
	    }
	    else
	    {
	    	if (mosaicBitmap != null  && !mosaicBitmap.isRecycled()) {
				BitmapDrawable background = new BitmapDrawable(getResources(), mosaicBitmap);
				background.setDither(true);
				squareView.setHueAngle(0.0f);
				squareView.fadeInBackground(background);
			}	           
		}
	}
	
	/**
	 * Flips the straw tool on squareView and clears sourceChanged; redraws so the change shows at
	 * once.
	 */
	private void toggleStraw()
	{		
		strawOn = !strawOn;
		squareView.setStrawEnabled(strawOn);
		sourceChanged = false;
		squareView.invalidate();
	}
	
	/**
	 * Opens the sticker panel: 200dp high, aligned to the root's bottom above a 70dp margin,
	 * sliding up 200dp. onResume also calls it after result 256.
	 */
	private void showStickerBar()
	{
		clearBars();
		barShowing = true;
		stickerBar = new ViewStickerBar(this, null);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerBar.getLayoutParams();	
		int panelHeight = ScreenInfoUtil.dip2px(this, 200);
		if (params == null)
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);	
		params.bottomMargin = ScreenInfoUtil.dip2px(this, 70);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		stickerBar.setLayoutParams(params);
		rootLayout.addView(stickerBar);
		stickerBar.setListener(new StickerPanelListener(this));
		slideIn(stickerBar,ScreenInfoUtil.dip2px(this, 200));
	}
	
	/**
	 * Shows the blur slider on 0..100 starting at blurProgress, reusing any existing seekBar with
	 * whatever listener it already has. Then reapplies the blur, so a newly picked source appears
	 * at once. Clearing sourceChanged lets the next index-2 tap open the gallery.
	 */
	private void showSeekBar()
	{
		sourceChanged = false;
		if (seekBar == null)
		{
			seekBar = new SeekBar(this);	
			seekBar.setMax(100);
			seekBar.setPadding(30, 0, 30, 0);
			
						
			seekBar.setProgress(blurProgress);
			seekBar.setThumb(getResources().getDrawable(R.drawable.xml_seekthumb));
			seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.xml_seekbar));
			seekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)seekBar.getLayoutParams();
		
		if (params == null)
		{			
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		params.leftMargin = ScreenInfoUtil.dip2px(this, 5);
		params.rightMargin = ScreenInfoUtil.dip2px(this, 5);
		
		if (seekbarLayout.indexOfChild(seekBar) < 0) 
		{
			seekbarLayout.addView(seekBar, params);
			
			// The common panel's add button shows only when the slider is first attached.
			if (commonBar != null)
			{
				commonBar.setAddVisible(true);
			}
		}
    	
    	applyBlur(blurProgress/100f); 	
	}
	
	/**
	 * Disables the straw, reports the non-empty usage names, frees the previous result, then
	 * renders. Reporting errors are swallowed so they cannot stop the save.
	 */
	@Override
	public  final void onAction()
	{
		squareView.setStrawEnabled(false);		
		try
		{
			if (frameUse != null && frameUse != "")
			{
				HashMap<String, String> eventPram = new HashMap<String, String>();
				eventPram.put("FrameUse", frameUse);
				com.flurry.android.f.a("FrameUse",eventPram);
			}
			if (filterUse != null && filterUse != "")
			{
				HashMap<String, String> eventPram = new HashMap<String, String>();
				eventPram.put("FilterUse", filterUse);
				com.flurry.android.f.a("FilterUse",eventPram);
			}
			if (backUse != null && backUse != "")
			{
				HashMap<String, String> eventPram = new HashMap<String, String>();
				eventPram.put("BackUse", backUse);
				com.flurry.android.f.a("BackUse",eventPram);
			}
			if (shotUse != null && shotUse != "")
			{
				HashMap<String, String> eventPram = new HashMap<String, String>();
				eventPram.put("ShotUse", shotUse);
				com.flurry.android.f.a("ShotUse",eventPram);
			}
		}		
		catch(Exception e){}
		// Up to three render attempts, at full size, 90% and 81% of it; in integer steps 2000
		// gives 2000, 1800, then 1620.
		int maxImageSize = ImageSizeUtils.getMaxImageSize("high");
		if (resultBitmap != null)
		{
			if (!resultBitmap.isRecycled())
			{
				resultBitmap.recycle();
			}
			resultBitmap = null;
		}
		try
		{
			resultBitmap = squareView.renderToBitmap(maxImageSize);	
			// The canvas draws onto the rendered bitmap so the text layer lands on the output.
			Canvas canvas = new Canvas(resultBitmap);	
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			// The text layer is stretched over the whole output and then recycled.
			Bitmap bitmap = instaTextView.getResultBitmap();
	    	if (bitmap != null) {
				Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				RectF dst = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());					
				canvas.drawBitmap(bitmap, src, dst, null);
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
				
			}
		}
		catch (OutOfMemoryError e) {
			// Asks for garbage collection before retrying at 90% size.
			System.gc();
			maxImageSize = ImageSizeUtils.getMaxImageSize("high");
			maxImageSize = maxImageSize * 9 / 10;
			try
			{
				resultBitmap = squareView.renderToBitmap(maxImageSize);	
				Canvas canvas = new Canvas(resultBitmap);	
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
				Bitmap bitmap = instaTextView.getResultBitmap();
		    	if (bitmap != null) {
					Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
					RectF dst = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());					
					canvas.drawBitmap(bitmap, src, dst, null);
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
					
				}
			} catch (OutOfMemoryError e2) {
				System.gc();
				maxImageSize = ImageSizeUtils.getMaxImageSize("high");
				maxImageSize = maxImageSize * 9 / 10;
				maxImageSize = maxImageSize * 9 / 10;
				try
				{
					resultBitmap = squareView.renderToBitmap(maxImageSize);	
					Canvas canvas = new Canvas(resultBitmap);	
					canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
					Bitmap bitmap = instaTextView.getResultBitmap();
			    	if (bitmap != null) {
						Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
						RectF dst = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());					
						canvas.drawBitmap(bitmap, src, dst, null);
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
						}
						
					}
				}
				catch(OutOfMemoryError e3)
				{
					// After the third failure, reports "SaveError", dismisses the progress dialog
					// and returns without opening the share screen.
					com.flurry.android.f.a("SaveError");
					dismissProcessDialog();
					return;
				}
			}
		}
		// The shared slot is cleared before the new result is set.
		MelreNexApplication.setSharedBitmap(null);	
		MelreNexApplication.setSharedBitmap(resultBitmap);
		org.cyvirix.lib.cache.BitmapCacheWriter.write("square_share_img", resultBitmap);
		startActivity(new Intent(SquareEditActivity.this, ShareActivity.class));		
	}	
	/**
	 * Handles bottom and top bar indices. Each panel index toggles: tapping it while its panel is
	 * open only closes panels, otherwise clearBars runs and that panel is built and slid in.
	 * barShowing is recomputed from the panel fields afterwards.
	 */
	@Override
	public final void onIndexSelected(int index)
	{
		switch (index)
		{
		// Filter panel, built with a demo image from assets, at the bottom of toolbarLayout.
		case 4:
			squareView.setStrawEnabled(false);
			if(filterBar != null ){
				filterBar.release();
				clearBars();
				filterBar = null;
				break;
			}
			clearBars();
			if (filterBar == null)
			{
				Bitmap bmp = org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(this, "filter/img_filter_demo.jpg");
				filterBar = new ViewSizeFilterLayout(this,bmp);
			}
			filterBar.setSelectionListener(new FilterSelectListener(this));						
			FrameLayout.LayoutParams paramFilter = (FrameLayout.LayoutParams) filterBar.getLayoutParams();
			if (paramFilter == null)
				paramFilter = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramFilter.gravity = Gravity.BOTTOM;			
			if (toolbarLayout.indexOfChild(filterBar) < 0)
				toolbarLayout.addView(filterBar,paramFilter);
			slideIn(filterBar,ScreenInfoUtil.dip2px(this, 79));
			break;
		// Closes any panel and opens none.
		case 5:
			squareView.setStrawEnabled(false);
			clearBars();
			break;
		// Background panel, 200dp high in rootLayout above a 70dp margin; its picks arrive through
		// BackgroundSelectListener.
		case 7:
			squareView.setStrawEnabled(false);
			if(bgBar != null ){
				clearBars();
				break;
			}
			clearBars();
			bgBar = new ViewbgBar(this,null);
			RelativeLayout.LayoutParams paramBg = (RelativeLayout.LayoutParams) bgBar.getLayoutParams();
			int panelHeight = ScreenInfoUtil.dip2px(this, 200);
			if (paramBg == null)
				paramBg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
			paramBg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			paramBg.bottomMargin = ScreenInfoUtil.dip2px(this, 70);
			bgBar.setLayoutParams(paramBg);
			rootLayout.addView(bgBar);
			bgBar.setCallback(new BackgroundSelectListener(this));				
			slideIn(bgBar,ScreenInfoUtil.dip2px(this, 200));
			break;
		// Toggles the straw without closing the open panel.
		case 8:
			toggleStraw();
			break;
		// Frame panel; its picks arrive at onResourceSelected because this activity is its
		// listener.
		case 17:
			squareView.setStrawEnabled(false);
			if (frameBar != null)
			{
				clearBars();
				frameBar = null;
				break;
			}
			clearBars();
			if (frameBar == null)
			{
				frameBar = new SquareFrameBarView(this);
				frameBar.setListener(this);
			}			
			FrameLayout.LayoutParams paramFrame = (FrameLayout.LayoutParams) frameBar.getLayoutParams();
			if (paramFrame == null)
				paramFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramFrame.gravity = Gravity.BOTTOM;
			if (toolbarLayout.indexOfChild(frameBar) < 0)
				toolbarLayout.addView(frameBar,paramFrame);
			
			slideIn(frameBar,ScreenInfoUtil.dip2px(this, 70));
			break;
		// Closes panels, adds a text label and resets the bottom bar; does nothing if
		// instaTextView is null.
		case 18:
			squareView.setStrawEnabled(false);
			if(instaTextView != null ){
				clearBars();
				instaTextView.addLabel();
				if (bottomBar !=null) {
					bottomBar.resetAll();
				}
			}
			break;

		// Common panel, whose items arrive at onIndexClicked. sourceBitmap is given its fallback
		// here so blur and mosaic have a source; the add button stays hidden until the blur slider
		// appears.
		case 19:
			squareView.setStrawEnabled(false);
			if (commonBar != null)
			{
				clearBars();		
				commonBar = null;
				break;
			}
			clearBars();
			if (commonBar == null)
			{
				commonBar = new CommonBarView(this);
				commonBar.setListener(this);
			}
			FrameLayout.LayoutParams paramBar = (FrameLayout.LayoutParams) commonBar.getLayoutParams();
			if (paramBar == null)
				paramBar = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramBar.gravity = Gravity.BOTTOM;
			if (toolbarLayout.indexOfChild(commonBar) < 0)
				toolbarLayout.addView(commonBar,paramBar);
							
			if (sourceBitmap == null || sourceBitmap.isRecycled()) {
				sourceBitmap = originalBitmap;
			}
			commonBar.setAddVisible(false);				
			slideIn(commonBar,ScreenInfoUtil.dip2px(this, 70));
			break;
		// Sticker panel toggle; closing it also resets the bottom bar.
		case 20:
			squareView.setStrawEnabled(false);
			if (stickerBar == null)
				showStickerBar();
			else
			{
				clearBars();
				if (bottomBar !=null) {
					bottomBar.resetAll();
				}
			}
			break;
		// Leak panel, built with the saved border mode and values and reporting through
		// LeakValueHandler.
		case 21:
			squareView.setStrawEnabled(false);
			if(leakBar != null ){
				clearBars();
				leakBar = null;
				break;
			}
			clearBars();
			if (leakBar == null)
			{
				leakBar = new SquareLeakBar(this);				
				leakBar.setBorderMode(leakEnabled);
				leakBar.setAlpha(leakValue);	
				leakBar.setHue(leakAlpha);
				leakBar.setListener(new LeakValueHandler(this));
			}			
			FrameLayout.LayoutParams paramLeak = (FrameLayout.LayoutParams) leakBar.getLayoutParams();
			if (paramLeak == null)
				paramLeak = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramLeak.gravity = Gravity.BOTTOM;
			if (toolbarLayout.indexOfChild(leakBar) < 0)
				toolbarLayout.addView(leakBar,paramLeak);
			slideIn(leakBar,ScreenInfoUtil.dip2px(this, 117));			
			break;
		default:
			break;		
		}
		barShowing = filterBar != null || bgBar != null || frameBar != null || commonBar != null || stickerBar != null || leakBar != null;
	}
	/**
	 * Applies the chosen frame as the square's overlay and records its name for onAction.
	 */
	@Override
	public final void onResourceSelected(BaseResource res)
	{
		frameUse = "Frame_"+res.getName();//Flurry
		squareView.setOverlayRes(res);
		
	}
	
	/**
	 * Fades in a solid colour background; unlike the blur and mosaic paths, the hue angle is not
	 * reset.
	 */
	@Override
	public final void onColorSelected(int color)
	{
		ColorDrawable background = new ColorDrawable(color);
		squareView.fadeInBackground(background);
	}
	
	/**
	 * Handles common-panel items. First removes any slider, gradient or blur panel from
	 * seekbarLayout, noting in seekActive whether a slider was open. So a first index-2 tap shows
	 * the blur slider, and a second opens the gallery if the background was not changed since.
	 */
	@Override
	public final void onIndexClicked(int index)
	{
		if (seekBar != null)
		{
			seekActive = true;
			seekBar.destroyDrawingCache();
			seekbarLayout.removeView(seekBar);
			if (commonBar != null) {
				commonBar.setAddVisible(false);
			}
			seekBar = null;
		}
		else {
			seekActive = false;
		}
		if (gradientBar != null)
		{
			gradientBar.destroyDrawingCache();
			seekbarLayout.removeView(gradientBar);
			gradientBar = null;
		}
		if (blurBar != null)
		{
			blurBar.destroyDrawingCache();
			seekbarLayout.removeView(blurBar);
			blurBar = null;
		}
		
		//Flurry
		backUse = "Common_"+String.valueOf(index);
		
		// Index 0 returns to a plain white square: overlay, glow and shadow off, corner 0, picture
		// cleared, hue reset.
		if (index == 0)
		{
			squareView.setStrawEnabled(false);
			overlayOn = false;
			squareView.setOverlayEnabled(false);
			glowOn = false;
			squareView.setPicGlow(false);
			
			squareView.setShadowLevel(0);
			shadowOn = false;
			
			ColorDrawable background = new ColorDrawable(Color.WHITE);				
			// The colour is also set directly on squareView's field.
			squareView.color = Color.WHITE;
			sourceChanged = false;
			squareView.setCorner(0, false);
			squareView.clearPicture();
			squareView.setHueAngle(0.0f);
			squareView.fadeInBackground(background);
		}
		if (index == 1)
		{
			toggleStraw();
		}
		else if (index == 2)
		{
			squareView.setStrawEnabled(false);
			// The gallery opens only on a second tap while a source exists and the background was
			// not changed since; otherwise the slider is shown again.
			if (sourceBitmap != null && seekActive && !sourceChanged) 
			{
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		        i.setType("image/*");
		        // Request code 3 is handled in onActivityResult, which replaces sourceBitmap with
		        // the picked image.
		        startActivityForResult(i, 3);
			}
			else
			{
				showSeekBar();
			}
		}
		
		else if (index == 3)
		{
			squareView.setStrawEnabled(false);
			if (gradientBar == null)
			{
				gradientBar = new GradientBarView(this, null);
				gradientBar.setListener(new GradientPanelHandler(this));						
				ViewGroup.LayoutParams params = gradientBar.getLayoutParams();	
				if (params == null)
					params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenInfoUtil.dip2px(this, 100));
				if (seekbarLayout.indexOfChild(gradientBar) < 0)
					seekbarLayout.addView(gradientBar, params);
			}
		}
		else if (index == 6)	
		{			
			squareView.setStrawEnabled(false);
			if (seekBar == null)
			{
				seekBar = new SeekBar(this);
				seekBar.setMax(10);
				seekBar.setProgress(mosaicProgress);		
				seekBar.setPadding(30, 0, 30, 0);
				seekBar.setThumb(getResources().getDrawable(R.drawable.xml_seekthumb));
				seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.xml_seekbar));
				seekBar.setOnSeekBarChangeListener(new MosaicSeekListener(this));
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)seekBar.getLayoutParams();	
			if (params == null)
				params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = ScreenInfoUtil.dip2px(this, 5);
			params.rightMargin = ScreenInfoUtil.dip2px(this, 5);		
			if (seekbarLayout.indexOfChild(seekBar) < 0) 
				seekbarLayout.addView(seekBar, params);
			applyMosaic(mosaicProgress * 2 + 1);
		}
		else if (index == 8)
		{
			squareView.setStrawEnabled(false);
			if (seekBar == null)
			{
				seekBar = new SeekBar(this);	
				seekBar.setMax(100);
				seekBar.setPadding(30, 0, 30, 0);
				seekBar.setProgress(corner * 4);				
				seekBar.setThumb(getResources().getDrawable(R.drawable.xml_seekthumb));
				seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.xml_seekbar));
				seekBar.setOnSeekBarChangeListener(new CornerSeekListener(this));
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)seekBar.getLayoutParams();			
			if (params == null)
				params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = ScreenInfoUtil.dip2px(this, 5);
			params.rightMargin = ScreenInfoUtil.dip2px(this, 5);		
			if (seekbarLayout.indexOfChild(seekBar) < 0) 
				seekbarLayout.addView(seekBar, params);
			blurShown = true;
			squareView.setOverlayEnabled(false);
			overlayOn = false;
			squareView.setPicGlow(false);
			glowOn = false;
			squareView.setCorner(corner, true);
		}
		else if (index == 4)
		{
			// Corner and soft edge are reset before the cycle so each state starts from the same
			// base.
			squareView.setStrawEnabled(false);
			squareView.setCorner(0, false);
			squareView.resetSoftEdge();
			// Cycles three states per tap: filter level 15, then soft edge, then neither.
			// (shadowOn, featherOn) goes FF → TF → FT → FF.
			if (!shadowOn && !featherOn)
			{
				squareView.setShadowLevel(15);
				shadowOn = true;
				commonBar.setShadowMode(0);
			}
			else if (shadowOn && !featherOn)
			{
				squareView.setShadowLevel(0);
				shadowOn = false;
				squareView.setSoftEdge(true);
				featherOn = true;
				commonBar.setShadowMode(1);
			}
			else
			{
				squareView.setShadowLevel(0);
				shadowOn = false;
				squareView.setSoftEdge(false);
				featherOn = false;
				commonBar.setShadowMode(0);
			}			
		}
		else if (index == 5)
		{
			squareView.setStrawEnabled(false);
			squareView.toggleFitMode();
			if (squareView.getDisplayType() == sg.sephiroth.android.library.imagezoom.DisplayType.FIT_TO_SCREEN) {					
				if (commonBar != null) {
					commonBar.setScaleType(sg.sephiroth.android.library.imagezoom.DisplayType.FIT_TO_SCREEN);
				}
			}
			else {					
				if (commonBar != null) {
					commonBar.setScaleType(sg.sephiroth.android.library.imagezoom.DisplayType.FILL_TO_SCREEN);
				}
			}			
		}
		else if (index == 7)
		{
			squareView.setStrawEnabled(false);
			squareView.setCorner(0, false);
			squareView.resetSoftEdge();
			if (!overlayOn && !glowOn && !blurBgOn)
			{
				squareView.setOverlayEnabled(true);
				overlayOn = true;
				if (commonBar != null) {
					commonBar.setOverlapMode(2);
				}
			}
			else
			{
				squareView.setOverlayEnabled(false);
				overlayOn = false;
				if (!glowOn && !blurBgOn)
				{
					squareView.setPicGlow(false);
					glowOn = false;
					if (commonBar != null) {
						commonBar.setOverlapMode(1);
					}
					squareView.setSecondaryEnabled(true);
					blurBgOn = true;
					// gradientBar was set to null at the top, so the blur panel is always added
					// here.
					if (gradientBar == null)
					{
						blurBar = new BlurEffectBgView(this, null);
						blurBar.setListener(new ShaderChangeHandler(this));						
						ViewGroup.LayoutParams params = blurBar.getLayoutParams();	
						if (params == null)
							params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenInfoUtil.dip2px(this, 100));
						if (seekbarLayout.indexOfChild(blurBar) < 0)
							seekbarLayout.addView(blurBar, params);
					}				
				}			
				else if (!glowOn)			
				{		
					if (commonBar != null) {
						commonBar.setOverlapMode(0);
					}
					squareView.setSecondaryEnabled(false);
					blurBgOn = false;
					squareView.setPicGlow(true);
					glowOn = true;
				}
				else
				{
					if (commonBar != null) {
						commonBar.setOverlapMode(0);
					}
					squareView.setPicGlow(false);
					glowOn = false;
				}
			}
		}		
	}
	
	/**
	 * Handles three request codes when the result is OK: 1 for a new main picture, 3 for a new
	 * blur source, 16 for a picture edited elsewhere. Result code 256 is checked separately.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			squareView.setStrawEnabled(false);
			switch (requestCode)
			{
			// Takes the new picture's URI and clears bgLoaded; onResume, which runs after this
			// result, decodes it.
			case 1:		
				if (data == null)
				{
					Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
					break;
				}
				imageUri = data.getData();							
				if (imageUri == null && data.getExtras() != null)
				{
					final Bitmap bmp = (Bitmap) data.getExtras().get("data");
					if (bmp == null || tempPath == null)
					{
						Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
						break;
					}
					// A camera thumbnail without a URI is discarded; the full image is read from
					// tempPath, and without one the result fails as a missing thumbnail does.
					imageUri = Uri.fromFile(new File(tempPath));
					if (bmp != null && !bmp.isRecycled())
						bmp.recycle();
				}
				bgLoaded = false;
				break;
			// Replaces the blur source and shows the blur slider. A gallery result without a URI
			// is tried through GalleryResult.findUri, then as an inline thumbnail.
			case 3:
				Uri uri = data.getData();
				if (uri == null && data.getExtras() != null)
				{
					uri = org.cyvirix.lib.gallery.GalleryResult.findUri(data);							
					if (uri == null)
					{
						final Bundle extras = data.getExtras();
						// The old source is recycled only if it is a separate bitmap, because
						// originalBitmap is still on screen.
						if (sourceBitmap != originalBitmap)
						{
							if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
								sourceBitmap.recycle();
								sourceBitmap = null;
							}								
						}
						sourceBitmap = (Bitmap) extras.get("data");
						showSeekBar();	
						break;
					}
				}
				
				if (uri != null)
				{
					// A separate old source is recycled before decoding the new one, as is any
					// source when originalBitmap is null.
					if (sourceBitmap != null && !sourceBitmap.isRecycled())
					{
						if (originalBitmap != null  && sourceBitmap != originalBitmap)
						{								
							sourceBitmap.recycle();
							sourceBitmap = null;
						}
						if (originalBitmap == null)
						{
							sourceBitmap.recycle();
							sourceBitmap = null;
						}
					}
					sourceBitmap = org.cyvirix.lib.bitmap.PictureUtil.decode(this, uri);
					showSeekBar();
				}
				else 
				{
					Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
				}				
				return;
			// A picture edited on another screen arrives in the application's shared bitmap. The
			// old original is recycled and the new one shown; the blur background is not rebuilt
			// here.
			case 16:
				Bitmap bitmap = MelreNexApplication.getSharedBitmap();
				if (bitmap != null){							
					if (bitmap != originalBitmap)
					{
						if (originalBitmap != null)
							originalBitmap.recycle();
						originalBitmap = bitmap;
						squareView.setPicture(originalBitmap);
					}					
				}	
				break;
			}
		}
		if (resultCode == 256)
		{
			needsRefresh = true;
		}
	}
	
	
	/**
	 * Builds the layout, sizes the square, applies the rotate and scale settings and links the
	 * text layer. Then picks the image source and sets up the banner; exceptions from the banner
	 * setup are swallowed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square);
		
		rootLayout = (RelativeLayout)findViewById(R.id.root_layout);
		toolbarLayout = (FrameLayout)findViewById(R.id.toolbar);
		seekbarLayout = (FrameLayout)findViewById(R.id.seekbarlayout);		
		bottomBar = (BottomBar)findViewById(R.id.bottom_bar);
		bottomBar.setListener(this);
		topBar = (TopBar)findViewById(R.id.top_Bar);
		topBar.setListener(this);
		backView = findViewById(R.id.vTopBack);
		backView.setOnClickListener(new BackClickListener(this));
		
		//初始化squareView
		squareView = (SquareView)findViewById(R.id.size);
		squareView.setOnClickListener(new NoOpClickListener(this));
		// The square's side is the smaller of the screen width and the screen height minus 276dp
		// for the bars. At density 2, 640dp high and 720px wide: 364dp is 728px, so the side is
		// 720.
		int height = ScreenInfoUtil.screenHeightDp(this);		
		height -= 236;
		height -= 40;
		height = ScreenInfoUtil.dip2px(this, height);
		int width = ScreenInfoUtil.screenWidth(this);
		
		if (height > width) {
			FrameLayout.LayoutParams squareViewParams = (FrameLayout.LayoutParams)squareView.getLayoutParams();
			squareViewParams.width = width;
			squareViewParams.height = width;
			squareView.setLayoutParams(squareViewParams);
			squareSize = width;
		}
		else {							
			FrameLayout.LayoutParams squareViewParams = (FrameLayout.LayoutParams)squareView.getLayoutParams();
			squareViewParams.width = height;
			squareViewParams.height = height;
			squareView.setLayoutParams(squareViewParams);
			squareSize = height;
		}
		
		String str = org.cyvirix.lib.sysutillib.PreferencesUtil.get(MelreNexApplication.getAppContext(), "Setting", "SizeRotation");
		squareView.setRotateEnabled(false);
		// Rotation is on only when the setting exists and is not "OFF". The scale setting
		// below is on unless it is exactly "OFF".
		if(str != null && !str.equals("OFF"))	
			squareView.setRotateEnabled(true);

		
		str = org.cyvirix.lib.sysutillib.PreferencesUtil.get(MelreNexApplication.getAppContext(), "Setting", "SizeScale");
		squareView.setScaleEnabled(true);
		if(str != null && str.equals("OFF"))	
			squareView.setScaleEnabled(false);
		
		instaTextView = (ISInstaTextView)findViewById(R.id.instaTextView);	
		org.cyvirix.instatextview.textview.TextLibrary.prepare(this);        
        // The text sticker view and the square's sticker view are linked both ways so text
        // stickers draw on the square's canvas.
        instaTextView.getTextStickerView().setStickerCanvas(squareView.getStickerView());  
        squareView.getStickerView().setStickerCallBack(instaTextView.getTextStickerView());        		
		
		// Source order: a shared image stream, then the "PicturePath" extra, then the
		// application's shared bitmap, which is shown at once. A URI stays for onResume, since
		// bgLoaded is still false.
		Intent intent = getIntent();
		
		Uri pathUri = (Uri) intent.getParcelableExtra("PicturePath");

		String action = intent.getAction();
		
		String type = intent.getType();
		
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			
			if (type.startsWith("image/")) {
				
				imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
				
				if (imageUri == null)
				{
					// A share without a stream warns the user and ends the activity.
					Toast.makeText(this, R.string.warning_no_image, Toast.LENGTH_LONG).show();			
					finish();					
				}				
			}
		}
		else {
			if (pathUri != null) {
				imageUri = pathUri;
			}
			else
			{
				originalBitmap = MelreNexApplication.getSharedBitmap();
				if (originalBitmap != null) {
					setImage(originalBitmap);					
				}
			}
		}
		try
		{				
			adView = new com.facebook.ads.l(this, "YOUR_PLACEMENT_ID", com.facebook.ads.k.BANNER_HEIGHT_50);
			LinearLayout li = (LinearLayout) findViewById(R.id.ad_banner);		
			li.addView(adView);		
			adView.a(new AdCallback(this));
			try {
				adView.a();	
			} catch (Exception e) {				
				// adFailed is set only when that call throws an Exception; other errors are
				// ignored.
				adFailed = true;
			} catch (Throwable e) {
			}				
		}
		catch(Exception e){} catch (Throwable e) {}		
		
	}

	/**
	 * Clears the square view, recycles every bitmap this activity holds, empties the shared slot
	 * and closes panels before the superclass tears down. The isRecycled check keeps sourceBitmap
	 * from being recycled twice when it is originalBitmap.
	 */
	@Override
	protected void onDestroy()
	{
		squareView.clear();
		if (originalBitmap !=null  && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
		}
		originalBitmap = null;
		if (tempBitmap != null) {
			
			if (!tempBitmap.isRecycled()) {
				tempBitmap.recycle();
			}					
			tempBitmap = null;
		}
		if (resultBitmap != null) {
			if (!resultBitmap.isRecycled()) {
				resultBitmap.recycle();
			}			
			resultBitmap = null;
		}
		if (sourceBitmap != null  && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		MelreNexApplication.setSharedBitmap(null);
		clearBars();
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is left alone when instaTextView.closeEditor() is true. Otherwise backHandler may take
			// it. Failing that, an open panel is closed, or the activity finishes.
			if (instaTextView ==null ||!instaTextView.closeEditor()) {
				squareView.setStrawEnabled(false);
				// A backHandler that returns true from isAllowed takes the event.
				if (backHandler == null || !backHandler.isAllowed()) {
					if(barShowing){
						clearBars();
						if (bottomBar !=null) {
							bottomBar.resetAll();
						}
					}else{
						finish();
					}
				}
			}			
		}
		
		return false;
	}
	
	/**
	 * Shows the placeholder on every resume. On the first resume after a new URI, loads it
	 * asynchronously at the high size with a progress dialog. After result 256, reopens the
	 * sticker panel.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		squareView.showPlaceholder();
		if (!bgLoaded) {
			// Set before the load starts so later resumes do not start a second load.
			bgLoaded = true;
			showProcessDialog();
	
			int maxSize = ImageSizeUtils.getMaxImageSize("high");
			org.cyvirix.lib.bitmap.AsyncPictureLoader.load(this, imageUri, maxSize,  new ImageLoadCallback(this));
		}
		if (needsRefresh)
		{
			clearBars();
			showStickerBar();
			needsRefresh = false;
		}
	}
	
}
