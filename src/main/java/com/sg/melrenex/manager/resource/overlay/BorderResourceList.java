/*
 * Builds the list of picture frames that callers browse by index through getRes and getCount. The
 * constructor creates every entry at once. Each entry is a FrameSet read from assets under
 * border/borderNN/, with eight piece images plus an icon. Its four edge sizes come from the
 * borderSizes table.
 */
package com.sg.melrenex.manager.resource.overlay;

import android.content.Context;

import com.sg.zenbeno.frame.FrameLocation;
import com.sg.zenbeno.frame.FrameSet;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceLocation;
import org.cyvirix.lib.resource.manager.ResourceManager;

/**
 * 画框列表
 */
public final class BorderResourceList implements ResourceManager
{
	/**
	 * Each row holds {left, right, top, bottom} in createBorder's argument order. Row 9 serves
	 * b_white and b_black, rows 0 to 2 serve b01 to b03, and the loop uses rows 3 to 14. Every one
	 * of the 15 rows is therefore used.
	 */
	public static final int[][] borderSizes = new int[][]{
		{18, 18, 26, 26}, 
		{38, 38, 42, 42}, 
		{28, 28, 36, 36}, 
		{48, 48, 56, 56}, 
		{44, 44, 44, 44}, 
		{44, 44, 44, 44}, 
		{18, 18, 26, 76},
    	{8, 8, 8, 8}, 
    	{8, 8, 8, 8}, 
    	{8, 8, 8, 8}, 
    	{8, 8, 8, 8}, 
    	{8, 8, 8, 8}, 
    	{8, 8, 8, 8}, 
    	{8, 8, 8, 8},
    	{8, 8, 8, 8}};
		
	/**
	 * Insertion order is the getRes index: 0 is b00, 1 is b_white, 2 is b_black, 3 to 5 are b01 to
	 * b03, and 6 to 17 are b04 to b15, giving 18 entries.
	 */
	List borders;
	public BorderResourceList(Context context){
	    borders = new ArrayList();
		// b00 gets only an icon, with empty strings for all piece images and zero for every size.
		FrameSet border = createBorder(context, "b00" , "border/border00/icon.png", "", "", "", "", "", "", "",  "", 0,0,0,0);
	    borders.add(border);
		
		// Row 9 is {8, 8, 8, 8}, so both plain-colour frames are 8 on every side.
		int ix = 9;
		border = createBorder(context, "b_white", "border/border_white/icon.png", "border/border_white/l.png", "border/border_white/r.png", 
	    "border/border_white/t.png", "border/border_white/b.png", "border/border_white/l-t.png", "border/border_white/r-t.png", "border/border_white/l-b.png",
	    "border/border_white/r-b.png", borderSizes[ix][0], borderSizes[ix][1], borderSizes[ix][2], borderSizes[ix][3]);
	    borders.add(border);
	    
	    border = createBorder(context, "b_black", "border/border_black/icon.png", "border/border_black/l.png", "border/border_black/r.png", 
	    "border/border_black/t.png", "border/border_black/b.png", "border/border_black/l-t.png", "border/border_black/r-t.png", "border/border_black/l-b.png",
	    "border/border_black/r-b.png", borderSizes[ix][0], borderSizes[ix][1], borderSizes[ix][2], borderSizes[ix][3]);
	    borders.add(border);
	    
	    // Produces "01", giving the name b01 and paths such as border/border01/l.png.
	    String number = "0" + String.valueOf(1);
	    border = createBorder(context, "b" + number, "border/border" + number + "/icon.png", 
	    		"border/border" + number + "/l.png", 
	    		"border/border" + number + "/r.png", 
	    		"border/border" + number + "/t.png", 
	    		"border/border" + number + "/b.png", 
	    		"border/border" + number + "/l-t.png", 
	    		"border/border" + number + "/r-t.png", 
	    		"border/border" + number + "/l-b.png",
	    		"border/border" + number + "/r-b.png", 
	    		borderSizes[0][0], borderSizes[0][1], borderSizes[0][2], borderSizes[0][3]);
	    borders.add(border);
	    
	    number = "0" + String.valueOf(2);
	    border = createBorder(context, "b" + number, "border/border" + number + "/icon.png", 
	    		"border/border" + number + "/l.png", 
	    		"border/border" + number + "/r.png", 
	    		"border/border" + number + "/t.png", 
	    		"border/border" + number + "/b.png", 
	    		"border/border" + number + "/l-t.png", 
	    		"border/border" + number + "/r-t.png", 
	    		"border/border" + number + "/l-b.png",
	    		"border/border" + number + "/r-b.png", 
	    		borderSizes[1][0], borderSizes[1][1], borderSizes[1][2], borderSizes[1][3]);
	    borders.add(border);

	    number = "0" + String.valueOf(3);
	    border = createBorder(context, "b" + number, "border/border" + number + "/icon.png", 
	    		"border/border" + number + "/l.png", 
	    		"border/border" + number + "/r.png", 
	    		"border/border" + number + "/t.png", 
	    		"border/border" + number + "/b.png", 
	    		"border/border" + number + "/l-t.png", 
	    		"border/border" + number + "/r-t.png", 
	    		"border/border" + number + "/l-b.png",
	    		"border/border" + number + "/r-b.png", 
	    		borderSizes[2][0], borderSizes[2][1], borderSizes[2][2], borderSizes[2][3]);
	    borders.add(border);
	    
	    
	    // borders 04..15 use the size entry one below their number
	    for(int index = 4; index < 16; ++index) {
	        String borderNumber = "";
	        // Zero-padding keeps names two digits wide: index 7 gives "07" and border/border07/,
	        // while index 12 stays "12".
	        if(index < 10) {
	            borderNumber = "0";
	        }
	        borderNumber = borderNumber + String.valueOf(index);
	        border = createBorder(context, "b" + borderNumber, "border/border" + borderNumber + "/icon.png", 
	        		"border/border" + borderNumber + "/l.png", 
	        		"border/border" + borderNumber + "/r.png", 
	        		"border/border" + borderNumber + "/t.png", 
	        		"border/border" + borderNumber + "/b.png", 
	        		"border/border" + borderNumber + "/l-t.png", 
	        		"border/border" + borderNumber + "/r-t.png", 
	        		"border/border" + borderNumber + "/l-b.png",
	        		"border/border" + borderNumber + "/r-b.png", 
	        		borderSizes[index - 1][0], borderSizes[index - 1][1], borderSizes[index - 1][2], borderSizes[index - 1][3]);
	        borders.add(border);
	    }
	}
	 @Override
	 public final BaseResource getRes(int index) {
	        // The list is raw, so the cast is needed. An index outside 0 to getCount()-1 throws
	        // IndexOutOfBoundsException from ArrayList.
	        return (BaseResource)this.borders.get(index);
	    }
	 
	 @Override
	 public final int getCount() {
        return this.borders.size();
	 }
	 
	 /**
	  * Marks the frame, its icon and its images as asset-located. The corner arguments arrive as
	  * leftTop, rightTop, leftBottom, rightBottom, but the setters run in a different order. Each
	  * value still goes to the setter of the same name.
	  */
	 private static FrameSet createBorder(Context context, String name,
			String iconFileName, String left, String right, String top, String bottom,
			String leftTop, String rightTop, String leftBottom, String rightBottom, int leftSize,
			int rightSize, int topSize, int bottomSize) {
        FrameSet frameSet = new FrameSet(context);
        frameSet.setFrameLocation(FrameLocation.ASSET);
        frameSet.setName(name);
        frameSet.setIconFileName(iconFileName);
        frameSet.setIconType(ResourceLocation.ASSERT);
        frameSet.setImageType(ResourceLocation.ASSERT);
        frameSet.setLeftImage(left);
        frameSet.setRightImage(right);
        frameSet.setTopImage(top);
        frameSet.setBottomImage(bottom);
        frameSet.setLeftTopImage(leftTop);
        frameSet.setLeftBottomImage(leftBottom);
        frameSet.setRightTopImage(rightTop);
        frameSet.setRightBottomImage(rightBottom);
        frameSet.setLeftSize(leftSize);
        frameSet.setRightSize(rightSize);
        frameSet.setTopSize(topSize);
        frameSet.setBottomSize(bottomSize);
        return frameSet;
	 	}

}
