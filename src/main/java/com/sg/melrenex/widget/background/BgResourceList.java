/*
 * Builds the top strip of background categories and records how many grid pages each one needs.
 * Four built-in category icons come first, then one cached group icon per downloaded material. The
 * page counts go into a static list shared by all instances, which each constructor clears and
 * refills, so getPageSize answers for the list built last.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cyvirix.lib.onlinestore.data.Material;
import org.cyvirix.lib.resource.ResourceLocation;

public final class BgResourceList implements org.cyvirix.lib.resource.manager.ResourceManager {
	private List resources;
	private Context context;
	/**
	 * Never assigned in this class, so it keeps its default 0 and the four built-in entries are
	 * always added.
	 */
	private int kind;

    /**
     * Page count per strip position: 3 for the first built-in category, 2 for each of the other
     * three, then one computed count per material.
     */
    private static List pageSizes = new ArrayList();

	public BgResourceList(final Context context, final List list) {
        super();
        this.resources = new ArrayList();
		this.context = context;

        this.resources.clear();

        pageSizes.clear();
        pageSizes.add(3);
        pageSizes.add(2);
        pageSizes.add(2);
        pageSizes.add(2);

		if (this.kind == 0) {
            // Each built-in entry uses the same png as both icon and image.
            this.resources.add(this.createResource("color", "bg/total/color.png", "bg/total/color.png"));
            this.resources.add(this.createResource("decoration", "bg/total/decoration.png", "bg/total/decoration.png"));
            this.resources.add(this.createResource("materials", "bg/total/materials.png", "bg/total/materials.png"));
            this.resources.add(this.createResource("texture", "bg/total/texture.png", "bg/total/texture.png"));
		}
		if (list != null) {
			final Iterator<Material> iterator = (Iterator<Material>) list.iterator();
            while (iterator.hasNext()) {
                final Material group = iterator.next();
                // Only downloaded materials get a strip entry, loaded from group_icon.pdata in
                // their cache folder.
                if (group.isDownloaded()) {
                    final BgImageResource resource = this.createResource(group.getName() + "_group_icon", group.getLocalPath() + "/group_icon.pdata", group.getLocalPath() + "/group_icon.pdata");
                    resource.setImageType(ResourceLocation.CACHE);
                    resource.setIconType(ResourceLocation.CACHE);
                    this.resources.add(resource);
                }
                // The folder is listed whether or not the material is downloaded, and a page count
                // is added for every folder that can be listed.
                final String[] files = new File(group.getLocalPath()).list();
                if (files != null) {
                    int numericCount = 0;
                    for (int fileCount = files.length, i = 0; i < fileCount; ++i) {
                        if (isNumeric(files[i])) {
                            ++numericCount;
                        }
                    }
                    // ten items per page, rounded up
                    float pages = numericCount / 10.0F;
                    // For 23 numbered folders, 2.3 truncates to 2 and the leftover fraction bumps
                    // it to 3; 20 folders give exactly 2, and none give 0.
                    int pageCount = (int) pages;
                    if (pages > pageCount) {
                        ++pageCount;
                    }
                    pageSizes.add(pageCount);
                }
            }
		}
	}

    /**
     * Returns the stored count for index, or 2 once index runs past the end; with no materials,
     * getPageSize(0) is 3 and getPageSize(7) is 2.
     */
    public static int getPageSize(final int index) {
        int count = 2;
        if (pageSizes.size() > index) {
            count = (Integer) pageSizes.get(index);
        }
        return count;
    }

	private BgImageResource createResource(final String name,
			final String dir, final String file) {
        final BgImageResource bgImageResource = new BgImageResource();
        bgImageResource.setContext(this.context);
        bgImageResource.setName(name);
        bgImageResource.setIconFileName(dir);
        bgImageResource.setIconType(ResourceLocation.ASSERT);
        bgImageResource.setImageFileName(file);
        bgImageResource.setImageType(ResourceLocation.ASSERT);
        return bgImageResource;
	}

	/**
	 * Unlike the check in BgItemList, an empty string passes here, since the loop never runs and
	 * the result is true.
	 */
	private static boolean isNumeric(final String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
		}
		return true;
	}

	@Override
	public final org.cyvirix.lib.resource.BaseResource getRes(final int index) {
		return (org.cyvirix.lib.resource.BaseResource) this.resources.get(index);
	}

	@Override
	public final int getCount() {
		return this.resources.size();
	}
}
