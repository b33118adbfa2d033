/*
 * Sets up process-wide state: onCreate starts Crashlytics through Fabric, keeps the application
 * context in a static field, turns the device memory class into one of three flags, and hands
 * every FontManager font to InstaTextView as its typeface list. A single static bitmap lets
 * screens pass an image to each other.
 */
package com.sg.melrenex.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.LinkedList;
import java.util.List;

import org.cyvirix.instatextview.resource.manager.FontManager;
import org.cyvirix.instatextview.textview.InstaTextView;

public class MelreNexApplication extends Application {

	static Context appContext = null;

	public static Context getAppContext() {
		return appContext;
	}

	public static boolean lowMemory = false;
	public static boolean highMemory = false;
	public static boolean mediumMemory = false;
	int memoryClass;

	private static Bitmap sharedBitmap = null;
	/**
	 * Passing null recycles the held bitmap unless it is already recycled; passing a bitmap only
	 * swaps the reference.
	 */
	public static void setSharedBitmap( Bitmap bmp )
	{
		if( bmp == null && sharedBitmap != null )
		{
			if( sharedBitmap.isRecycled() == false )
				sharedBitmap.recycle();
			sharedBitmap = null;
		}
		sharedBitmap = bmp;
	}
	public static Bitmap getSharedBitmap() {
		return sharedBitmap;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		appContext = getApplicationContext();
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		memoryClass = am.getMemoryClass();
		// The three ranges cover every value, so exactly one flag turns true: a class of 32 gives
		// lowMemory, 48 gives mediumMemory and 64 gives highMemory.
		if (am.getMemoryClass() <= 32)
			lowMemory = true;
		if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64)
			mediumMemory = true;
		if (am.getMemoryClass() >= 64)
			highMemory = true;


		//加载字体
		List<Typeface> typefaceLst = new LinkedList<Typeface>();
		FontManager catlg = new FontManager();
		int count = catlg.getCount();
		for(int i = 0; i < count; ++i){
			Typeface tf = catlg.getFont(i).getTypeface(getApplicationContext());
			typefaceLst.add(tf);
		}
		InstaTextView.setTypefaceList(typefaceLst);
	}
}
