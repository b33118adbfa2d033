/*
 * Chooses the maximum image side length in pixels, using preset memory flags and a ratio name on
 * older platforms and the app's memory class on newer ones.
 */
package com.sg.melrenex.activity;

import android.app.ActivityManager;
import android.content.Context;

import com.sg.melrenex.Application.MelreNexApplication;

public final class ImageSizeUtils
{
	private static int getSdkVersion()
	{
		int version = 0;
		try
		{
			// Parses the string form of the SDK level; a parse failure leaves 0, which takes the
			// older-platform branch.
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		}
		catch (NumberFormatException e)
		{

		}
		return version;
	}

	public static int getMaxImageSize(String ratio)
	{
		int size = 960;
		// Below 14, ratio picks a size table; an unrecognised ratio, or "high" with neither memory
		// flag set, keeps 960, and a null ratio throws NullPointerException.
		if (getSdkVersion() < 14)
		{
			if (ratio.equals("high"))
			{
				if (MelreNexApplication.lowMemory)
				{
					size = 800;
				}
				else if (MelreNexApplication.highMemory)
				{
					size = 1280;
				}
			}
			else if (ratio.equals("middle"))
			{
				if (MelreNexApplication.lowMemory)
				{
					size = 600;
				}
				else if (MelreNexApplication.highMemory)
				{
					size = 960;
				}
				else
				{
					size = 800;
				}
			}
			else if (ratio.equals("lower"))
			{
				if (MelreNexApplication.lowMemory)
				{
					size = 480;
				}
				else if (MelreNexApplication.highMemory)
				{
					size = 720;
				}
				else
				{
					size = 612;
				}
			}
		}
		else
		{
			ActivityManager am = (ActivityManager) MelreNexApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
			int memoryClass = am.getMemoryClass();
			if (memoryClass <= 48)
				size = 800;
			else
			{
				// Side is sqrt(0.04 × memoryClass / 4 × 1,000,000), capped at 2000: 64 gives 800,
				// 256 gives 1600, and 512 gives about 2263, so 2000.
				float total = 0.04f * memoryClass / 4 * 1000000;
				double l = Math.sqrt(total);
				int st = 2000;
				size = (int) (l > st ? st : l);
			}
		}
		return size;
	}
}
