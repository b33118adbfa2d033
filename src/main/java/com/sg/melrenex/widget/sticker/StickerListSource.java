/*
 * Builds the ordered sticker list for one group. Indices 0, 1 and 2 give fixed asset lists, and
 * higher indices read a downloaded group's numbered folders from disk. StickerGridAdapter pages
 * through the result ten at a time with getCount and getRes, and StickerGroupSource derives its
 * page counts from the same sizes. The list is filled once in the constructor and not changed
 * afterwards.
 */
package com.sg.melrenex.widget.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StickerListSource implements org.cyvirix.lib.resource.manager.ResourceManager 
{
	private Context context;
	private int groupIndex;
	/**
	 * Holds StickerBitmapResource entries in display order; getRes at index i returns the i-th one
	 * added.
	 */
	private List stickers;
    
    /**
     * groupIndex 3 reads list entry 0, 4 reads entry 1, and so on. With a null list, or an index
     * at or past list.size() + 3, the list stays empty and getCount returns 0.
     */
    public StickerListSource(final Context context, final int groupIndex, final List list) {
        this.stickers = new ArrayList();
        this.context = context;
        this.stickers.clear();
        this.groupIndex = groupIndex;
        // Group 0 has 13 entries, 1sunshine_1 to 1sunshine_13, each with icon.png and main.png in
        // the asset folder of the same number.
        if (groupIndex == 0) {
            // Entry index 0. In StickerGridAdapter's paging, page 0 covers indices 0 to 9, so this
            // entry and the next nine fill the first page.
            this.stickers.add(this.createSticker("1sunshine_" + 1, "sticker/1sunshine/" + 1 + "/icon.png", "sticker/1sunshine/" + 1 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 2, "sticker/1sunshine/" + 2 + "/icon.png", "sticker/1sunshine/" + 2 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 3, "sticker/1sunshine/" + 3 + "/icon.png", "sticker/1sunshine/" + 3 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 4, "sticker/1sunshine/" + 4 + "/icon.png", "sticker/1sunshine/" + 4 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 5, "sticker/1sunshine/" + 5 + "/icon.png", "sticker/1sunshine/" + 5 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 6, "sticker/1sunshine/" + 6 + "/icon.png", "sticker/1sunshine/" + 6 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 7, "sticker/1sunshine/" + 7 + "/icon.png", "sticker/1sunshine/" + 7 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 8, "sticker/1sunshine/" + 8 + "/icon.png", "sticker/1sunshine/" + 8 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 9, "sticker/1sunshine/" + 9 + "/icon.png", "sticker/1sunshine/" + 9 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 10, "sticker/1sunshine/" + 10 + "/icon.png", "sticker/1sunshine/" + 10 + "/main.png"));
            // Index 10 is the first entry of page 1. With 13 entries the second page holds only
            // three, which is why the built-in page count for this group is 2.
            this.stickers.add(this.createSticker("1sunshine_" + 11, "sticker/1sunshine/" + 11 + "/icon.png", "sticker/1sunshine/" + 11 + "/main.png"));
            this.stickers.add(this.createSticker("1sunshine_" + 12, "sticker/1sunshine/" + 12 + "/icon.png", "sticker/1sunshine/" + 12 + "/main.png"));
            // Last entry, index 12: 13 / 10 = 1.3 rounds up to 2 pages.
            this.stickers.add(this.createSticker("1sunshine_" + 13, "sticker/1sunshine/" + 13 + "/icon.png", "sticker/1sunshine/" + 13 + "/main.png"));
        }
        else if (groupIndex == 1) {
            // Group 1 has 20 entries, 2face_1 to 2face_20, with each name's number matching its
            // folder number; this is index 0.
            this.stickers.add(this.createSticker("2face_" + 1, "sticker/2face/" + 1 + "/icon.png", "sticker/2face/" + 1 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 2, "sticker/2face/" + 2 + "/icon.png", "sticker/2face/" + 2 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 3, "sticker/2face/" + 3 + "/icon.png", "sticker/2face/" + 3 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 4, "sticker/2face/" + 4 + "/icon.png", "sticker/2face/" + 4 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 5, "sticker/2face/" + 5 + "/icon.png", "sticker/2face/" + 5 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 6, "sticker/2face/" + 6 + "/icon.png", "sticker/2face/" + 6 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 7, "sticker/2face/" + 7 + "/icon.png", "sticker/2face/" + 7 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 8, "sticker/2face/" + 8 + "/icon.png", "sticker/2face/" + 8 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 9, "sticker/2face/" + 9 + "/icon.png", "sticker/2face/" + 9 + "/main.png"));
            // Index 9, the last entry on page 0.
            this.stickers.add(this.createSticker("2face_" + 10, "sticker/2face/" + 10 + "/icon.png", "sticker/2face/" + 10 + "/main.png"));
            // Index 10 starts page 1, which runs to the final entry.
            this.stickers.add(this.createSticker("2face_" + 11, "sticker/2face/" + 11 + "/icon.png", "sticker/2face/" + 11 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 12, "sticker/2face/" + 12 + "/icon.png", "sticker/2face/" + 12 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 13, "sticker/2face/" + 13 + "/icon.png", "sticker/2face/" + 13 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 14, "sticker/2face/" + 14 + "/icon.png", "sticker/2face/" + 14 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 15, "sticker/2face/" + 15 + "/icon.png", "sticker/2face/" + 15 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 16, "sticker/2face/" + 16 + "/icon.png", "sticker/2face/" + 16 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 17, "sticker/2face/" + 17 + "/icon.png", "sticker/2face/" + 17 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 18, "sticker/2face/" + 18 + "/icon.png", "sticker/2face/" + 18 + "/main.png"));
            this.stickers.add(this.createSticker("2face_" + 19, "sticker/2face/" + 19 + "/icon.png", "sticker/2face/" + 19 + "/main.png"));
            // Index 19 ends page 1 exactly: 20 / 10 = 2.0 stays 2 pages, so no partly filled page
            // follows.
            this.stickers.add(this.createSticker("2face_" + 20, "sticker/2face/" + 20 + "/icon.png", "sticker/2face/" + 20 + "/main.png"));
        }
        else if (groupIndex == 2) {
            // Group 2 names count from 6style_0000 while the asset folders count from 1, so each
            // name's number is one less than its folder's: 6style_0000 uses folder 1.
            this.stickers.add(this.createSticker("6style_0000", "sticker/6style/" + 1 + "/icon.png", "sticker/6style/" + 1 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0001", "sticker/6style/" + 2 + "/icon.png", "sticker/6style/" + 2 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0002", "sticker/6style/" + 3 + "/icon.png", "sticker/6style/" + 3 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0003", "sticker/6style/" + 4 + "/icon.png", "sticker/6style/" + 4 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0004", "sticker/6style/" + 5 + "/icon.png", "sticker/6style/" + 5 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0005", "sticker/6style/" + 6 + "/icon.png", "sticker/6style/" + 6 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0006", "sticker/6style/" + 7 + "/icon.png", "sticker/6style/" + 7 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0007", "sticker/6style/" + 8 + "/icon.png", "sticker/6style/" + 8 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0008", "sticker/6style/" + 9 + "/icon.png", "sticker/6style/" + 9 + "/main.png"));
            // Index 9, named 6style_0009 and read from folder 10, closes page 0.
            this.stickers.add(this.createSticker("6style_0009", "sticker/6style/" + 10 + "/icon.png", "sticker/6style/" + 10 + "/main.png"));
            // Index 10 opens page 1, which runs through 6style_0019 in folder 20.
            this.stickers.add(this.createSticker("6style_0010", "sticker/6style/" + 11 + "/icon.png", "sticker/6style/" + 11 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0011", "sticker/6style/" + 12 + "/icon.png", "sticker/6style/" + 12 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0012", "sticker/6style/" + 13 + "/icon.png", "sticker/6style/" + 13 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0013", "sticker/6style/" + 14 + "/icon.png", "sticker/6style/" + 14 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0014", "sticker/6style/" + 15 + "/icon.png", "sticker/6style/" + 15 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0015", "sticker/6style/" + 16 + "/icon.png", "sticker/6style/" + 16 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0016", "sticker/6style/" + 17 + "/icon.png", "sticker/6style/" + 17 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0017", "sticker/6style/" + 18 + "/icon.png", "sticker/6style/" + 18 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0018", "sticker/6style/" + 19 + "/icon.png", "sticker/6style/" + 19 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0019", "sticker/6style/" + 20 + "/icon.png", "sticker/6style/" + 20 + "/main.png"));
            // Index 20 opens page 2, the third and last page of this group.
            this.stickers.add(this.createSticker("6style_0020", "sticker/6style/" + 21 + "/icon.png", "sticker/6style/" + 21 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0021", "sticker/6style/" + 22 + "/icon.png", "sticker/6style/" + 22 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0022", "sticker/6style/" + 23 + "/icon.png", "sticker/6style/" + 23 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0023", "sticker/6style/" + 24 + "/icon.png", "sticker/6style/" + 24 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0024", "sticker/6style/" + 25 + "/icon.png", "sticker/6style/" + 25 + "/main.png"));
            this.stickers.add(this.createSticker("6style_0025", "sticker/6style/" + 26 + "/icon.png", "sticker/6style/" + 26 + "/main.png"));
            // Index 26 is the last of 27 entries, so page 2 holds seven: 27 / 10 = 2.7 rounds up
            // to 3 pages.
            this.stickers.add(this.createSticker("6style_0026", "sticker/6style/" + 27 + "/icon.png", "sticker/6style/" + 27 + "/main.png"));
        }
        else if (list != null && groupIndex < list.size() + 3) {
            // downloaded groups follow the three built-in ones
            this.loadGroupStickers((org.cyvirix.lib.onlinestore.data.Material)list.get(groupIndex - 3));
        }
    }
    
    /**
     * Every entry made here starts as ASSERT for both icon and image; loadGroupStickers switches
     * its own entries to CACHE afterwards.
     */
    private StickerBitmapResource createSticker(final String str, final String path, final String imagePath) {
        final StickerBitmapResource sticker = new StickerBitmapResource();
        sticker.setContext(context);
        sticker.setName(str);
        sticker.setIconFileName(path);
        sticker.setIconType(org.cyvirix.lib.resource.ResourceLocation.ASSERT);
        sticker.setImageFileName(imagePath);
        sticker.setImageType(org.cyvirix.lib.resource.ResourceLocation.ASSERT);
        return sticker;
    }
    
    /**
     * Each downloaded sticker is a numbered subfolder of group.getLocalPath() holding icon.pdata and
     * main.pdata. A group failing group.isDownloaded() adds nothing.
     */
    private void loadGroupStickers(final org.cyvirix.lib.onlinestore.data.Material group) {
        if (group.isDownloaded()) {
            // A missing or unreadable folder makes list() return null, which leaves the group
            // empty.
            final String[] files = new File(group.getLocalPath()).list();
            final List numbers = new ArrayList();
            if (files != null) {
                for (final String s : files) {
                    if (isNumeric(s)) {
                        // A digit-only name too large for an int makes Integer.valueOf throw
                        // NumberFormatException out of the constructor.
                        numbers.add(Integer.valueOf(s));
                    }
                }
                // Sorting the Integers gives numeric order, so folder 10 follows 9. Sorting the
                // names as strings would put 10 before 2.
                Collections.sort(numbers);
                // Names such as 7 and 07 both parse to 7 and yield two entries with the same
                // paths, because the paths are built from the parsed number.
                for (final Integer number : (List<Integer>) numbers) {
                    // For number 7, the name is the group's name + "_name_7", the icon is its local
                    // path + "/7/icon.pdata", and the image is its local path + "/7/main.pdata".
                    final StickerBitmapResource sticker = this.createSticker(group.getName() + "_name_" + number,
                            group.getLocalPath() + "/" + number + "/icon.pdata", group.getLocalPath() + "/" + number + "/main.pdata");
                    // Both types are switched to CACHE so that StickerBitmapResource decodes these
                    // paths as files instead of assets.
                    sticker.setImageType(org.cyvirix.lib.resource.ResourceLocation.CACHE);
                    sticker.setIconType(org.cyvirix.lib.resource.ResourceLocation.CACHE);
                    this.stickers.add(sticker);
                }
            }
        }
    }
    
    /**
     * Same rule as in StickerGroupSource, so both classes count the same folders: true for any
     * all-digit name and for an empty string.
     */
    private static boolean isNumeric(final String s) {
        for (int i = s.length() - 1; i >= 0; --i) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * StickerGridAdapter compares indices against this count to stop a page early.
     */
    @Override
    public final int getCount() {
        return this.stickers.size();
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1, as List.get does.
     */
    @Override
    public final org.cyvirix.lib.resource.BaseResource getRes(final int index) {
        return (org.cyvirix.lib.resource.BaseResource)this.stickers.get(index);
    }
}
