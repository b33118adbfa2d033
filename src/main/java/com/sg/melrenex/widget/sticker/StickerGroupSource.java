/*
 * Builds the sticker group list and, in the static pageCounts, the number of ten-sticker pages for
 * each group in the same order. Each constructor call clears and refills pageCounts, so
 * getPageCount reflects the most recently built instance. Each group entry uses its group icon as
 * both icon and image.
 */
package com.sg.melrenex.widget.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists sticker groups: three built-in asset groups first, then downloaded groups that pass
 * group.isDownloaded().
 */
public final class StickerGroupSource implements org.cyvirix.lib.resource.manager.ResourceManager 
{
	/**
	 * Shared by all instances; position i holds the page count of group i.
	 */
	private static List pageCounts;
	private Context context;
	private List stickers;
	/**
	 * Never changed from 0 here, so the built-in groups are always added.
	 */
	private int groupIndex = 0;
    
    static 
    {
        StickerGroupSource.pageCounts = new ArrayList();
    }
    
    public StickerGroupSource(final Context context, final List list) 
    {
        this.stickers = new ArrayList();
        this.context = context;
        this.stickers.clear();
        StickerGroupSource.pageCounts.clear();
        // The built-in counts match the sizes in StickerListSource: 13 stickers give 2 pages, 20
        // give 2, and 27 give 3.
        StickerGroupSource.pageCounts.add(2);
        StickerGroupSource.pageCounts.add(2);
        StickerGroupSource.pageCounts.add(3);
        if (this.groupIndex == 0) {
            this.stickers.add(this.createGroupItem("1sunshine", "sticker/1sunshine/group-icon.png", "sticker/1sunshine/group-icon.png"));
            this.stickers.add(this.createGroupItem("2face", "sticker/2face/group-icon.png", "sticker/2face/group-icon.png"));
            this.stickers.add(this.createGroupItem("6style", "sticker/6style/group-icon.png", "sticker/6style/group-icon.png"));
        }
        if (list != null) {
            // A page count is added for each group added above, so counts keep the groups'
            // positions.
            for (final org.cyvirix.lib.onlinestore.data.Material group : (List<org.cyvirix.lib.onlinestore.data.Material>) list) {
                if (group.isDownloaded()) {
                    // A downloaded group's icon and image are both group_icon.pdata in its local
                    // folder, read as CACHE files.
                    final StickerBitmapResource groupItem = this.createGroupItem(group.getName() + "_group_icon", group.getLocalPath() + "/group_icon.pdata", group.getLocalPath() + "/group_icon.pdata");
                    groupItem.setImageType(org.cyvirix.lib.resource.ResourceLocation.CACHE);
                    groupItem.setIconType(org.cyvirix.lib.resource.ResourceLocation.CACHE);
                    this.stickers.add(groupItem);
                }
                // Only digit-only names count, which are the same names StickerListSource turns
                // into stickers.
                final String[] files = new File(group.getLocalPath()).list();
                // list() returns null for a missing or unreadable directory; then the group has 0
                // pages.
                if (group.isDownloaded()) {
                    int index = 0;
                    final int length = files == null ? 0 : files.length;
                    int numericCount = 0;
                    while (index < length) {
                        if (isNumeric(files[index])) {
                            ++numericCount;
                        }
                        ++index;
                    }
                    // ten stickers per page, rounded up
                    // 23 numbered entries give 2.3, so 3 pages. 20 give exactly 2 pages. None give
                    // 0 pages.
                    float pages = numericCount / 10.0f;
                    final int wholePages = (int)pages;
                    if (pages > wholePages) {
                        pages = wholePages + 1;
                    }
                    else {
                        pages = wholePages;
                    }
                    StickerGroupSource.pageCounts.add((int)pages);
                }
            }
        }
    }
    
    /**
     * An index past the stored counts, for example before any instance is built, gets 2 pages.
     */
    public static int getPageCount(final int index) {
        if (StickerGroupSource.pageCounts.size() > index) {
            return (Integer) StickerGroupSource.pageCounts.get(index);
        }
        return 2;
    }
    
    /**
     * Makes an ASSERT entry whose name, icon path and image path are taken as given.
     */
    private StickerBitmapResource createGroupItem(final String str, final String path, final String imagePath) {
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
     * Returns true when every character passes Character.isDigit, which also accepts non-ASCII
     * digits. An empty string also returns true, because the loop never runs.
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
     * Counts the three built-in groups plus only those downloaded groups that passed isDownloaded.
     */
    @Override
    public final int getCount() {
        return this.stickers.size();
    }
    
    @Override
    public final org.cyvirix.lib.resource.BaseResource getRes(final int index) {
        return (org.cyvirix.lib.resource.BaseResource)this.stickers.get(index);
    }
}
