/*
 * Holds the light-leak overlays offered for selection, each a ScreenBlendResource read from
 * assets. The constructor only stores the context. The list stays empty, and getCount returns 0,
 * until loadLeaks fills it. Entries are then reached by index through getRes.
 */
package com.sg.melrenex.manager.resource.overlay;

import android.content.Context;

import com.sg.melrenex.manager.resource.ScreenBlendResource;

import db.melrenex.app.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.resource.ResourceLocation;
import org.cyvirix.lib.resource.manager.ResourceManager;

/**
 * 漏光列表
 */
public final class LeakResourceList implements ResourceManager
{
	/**
	 * loadLeaks never clears this list, so each call appends all 15 entries again.
	 */
	List leaks = new ArrayList();
	private Context context;
	public LeakResourceList(Context context)
	{
	  this.context = context;
	}

	

	/**
	 * The resource gets the passed context, but the label lookup uses the stored one. The icon
	 * name passed in is empty rather than null, so for asset images ScreenBlendResource builds the
	 * icon from the image file.
	 */
	private ImageResource createLeak(Context context, String name, String iconFileName, ResourceLocation iconType, String imageFileName, ResourceLocation imageType)
	{
	  ScreenBlendResource leak = new ScreenBlendResource();
	  leak.setContext(context);
	  leak.setName(name);
	  leak.setIconFileName(iconFileName);
	  leak.setIconType(iconType);
	  leak.setImageFileName(imageFileName);
	  leak.setImageType(imageType);
	  leak.prepare();
	  String s = "";
	  // Only the entry named "Original" shows a localized label; every other entry shows its own
	  // name.
	  if(leak.getName().equals("Original")){
		  s = this.context.getResources().getString(R.string.crop_nofilter);
	  }else{
		  s = leak.getName();
	  }
	  leak.setShowText(s);
	  return leak;
	}

	public final void loadLeaks()
	{
	  // The "Original" entry comes first, at index 0, and has an empty image file name.
	  ImageResource leak = createLeak(this.context, "Original", "", ResourceLocation.ASSERT, "", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "B1", "", ResourceLocation.ASSERT, "leak/img_light01.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "B2", "", ResourceLocation.ASSERT, "leak/img_light02.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "B3", "", ResourceLocation.ASSERT, "leak/img_light03.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  // Display names don't track file numbers: L1 uses img_leak15, and L3 uses img_leak01.
	  leak = createLeak(this.context, "L1", "", ResourceLocation.ASSERT, "leak/img_leak15.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L2", "", ResourceLocation.ASSERT, "leak/img_leak16.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L3", "", ResourceLocation.ASSERT, "leak/img_leak01.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L4", "", ResourceLocation.ASSERT, "leak/img_leak03.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L5", "", ResourceLocation.ASSERT, "leak/img_leak04.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L6", "", ResourceLocation.ASSERT, "leak/img_leak05.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L7", "", ResourceLocation.ASSERT, "leak/img_leak06.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L8", "", ResourceLocation.ASSERT, "leak/img_leak07.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L9", "", ResourceLocation.ASSERT, "leak/img_leak08.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L10", "", ResourceLocation.ASSERT, "leak/img_leak10.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  
	  leak = createLeak(this.context, "L11", "", ResourceLocation.ASSERT, "leak/img_leak14.png", ResourceLocation.ASSERT);
	  this.leaks.add(leak);
	  

	}

	@Override
	public final BaseResource getRes(int index)
	{
	  return (BaseResource)this.leaks.get(index);
	}

	@Override
	public final int getCount()
	{
	  return this.leaks.size();
	}


}
