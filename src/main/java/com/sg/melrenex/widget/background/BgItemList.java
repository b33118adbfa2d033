/*
 * Builds the fixed list of background choices for one category, picked by type, and serves it by
 * index through the ResourceManager methods getRes and getCount. Types 0 to 3 fill the list in the
 * constructor from built-in entries: color resources for 0, and asset image pairs (an icon and a
 * full image) for 1, 2 and 3. Type 4 and above takes the material at list index type minus 4 and,
 * when it is downloaded, reads its numbered subfolders from disk into cached image entries. The
 * list is complete once the constructor returns and nothing adds to it later, so the order built
 * here is the order callers see.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;

import db.qxwmj.zpmhq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.cyvirix.lib.onlinestore.data.Material;
import org.cyvirix.lib.resource.ColorResource;
import org.cyvirix.lib.resource.FitType;
import org.cyvirix.lib.resource.ResourceLocation;

public final class BgItemList implements org.cyvirix.lib.resource.manager.ResourceManager {
	/**
	 * Category chosen at construction; it decides which branch of the constructor fills resources.
	 */
	private int type;
	/**
	 * Holds ColorResource and BgImageResource items in display order; getRes casts each one to
	 * BaseResource on the way out.
	 */
	private List resources;
	/**
	 * Handed to every resource built here, so each one can later load its own color, asset or
	 * cache file.
	 */
	private Context context;

	public BgItemList(final Context context, final int type, final List list) {
        super();
        this.resources = new ArrayList();
		this.context = context;

        this.resources.clear();

        this.type = type;

		// Only one branch runs, so a list never mixes categories; a type of 4 or more with a null
		// material list leaves the list empty and getCount returns 0.
		if (this.type == 0) {
            // Each entry pairs a name with a color resource id; white and black come first, ahead
            // of the numbered bg_fresh colors.
            this.resources.add(this.createColorResource("bg_fresh0", R.color.white));
            this.resources.add(this.createColorResource("bg_fresh30", R.color.black));
            this.resources.add(this.createColorResource("bg_fresh1", R.color.bg_fresh1));
            this.resources.add(this.createColorResource("bg_fresh2", R.color.bg_fresh2));
            this.resources.add(this.createColorResource("bg_fresh3", R.color.bg_fresh3));
            this.resources.add(this.createColorResource("bg_fresh4", R.color.bg_fresh4));
            this.resources.add(this.createColorResource("bg_fresh5", R.color.bg_fresh5));
            this.resources.add(this.createColorResource("bg_fresh6", R.color.bg_fresh6));
            this.resources.add(this.createColorResource("bg_fresh7", R.color.bg_fresh7));
            this.resources.add(this.createColorResource("bg_fresh8", R.color.bg_fresh8));
            this.resources.add(this.createColorResource("bg_fresh9", R.color.bg_fresh9));
            this.resources.add(this.createColorResource("bg_fresh10", R.color.bg_fresh10));
            this.resources.add(this.createColorResource("bg_fresh11", R.color.bg_fresh11));
            this.resources.add(this.createColorResource("bg_fresh12", R.color.bg_fresh12));
            this.resources.add(this.createColorResource("bg_fresh13", R.color.bg_fresh13));
            this.resources.add(this.createColorResource("bg_fresh14", R.color.bg_fresh14));
            this.resources.add(this.createColorResource("bg_fresh15", R.color.bg_fresh15));
            this.resources.add(this.createColorResource("bg_fresh16", R.color.bg_fresh16));
            this.resources.add(this.createColorResource("bg_fresh17", R.color.bg_fresh17));
            this.resources.add(this.createColorResource("bg_fresh18", R.color.bg_fresh18));
            this.resources.add(this.createColorResource("bg_fresh19", R.color.bg_fresh19));
            this.resources.add(this.createColorResource("bg_fresh20", R.color.bg_fresh20));
            this.resources.add(this.createColorResource("bg_fresh21", R.color.bg_fresh21));
            this.resources.add(this.createColorResource("bg_fresh22", R.color.bg_fresh22));
            this.resources.add(this.createColorResource("bg_fresh23", R.color.bg_fresh23));
            this.resources.add(this.createColorResource("bg_fresh24", R.color.bg_fresh24));
            this.resources.add(this.createColorResource("bg_fresh25", R.color.bg_fresh25));
            this.resources.add(this.createColorResource("bg_fresh27", R.color.bg_fresh27));
            this.resources.add(this.createColorResource("bg_fresh28", R.color.bg_fresh28));
            this.resources.add(this.createColorResource("bg_fresh29", R.color.bg_fresh29));
		} else if (this.type == 1) {
            // Every decoration entry uses FitType.TITLE and loads both icon and image from assets
            // under bg/decoration; D15 and D16 have jpg icons where the others have png.
            this.resources.add(this.createResource("D2", FitType.TITLE, "bg/decoration/D2_icon.png", "bg/decoration/D2.jpg"));
            this.resources.add(this.createResource("D3", FitType.TITLE, "bg/decoration/D3_icon.png", "bg/decoration/D3.jpg"));
            this.resources.add(this.createResource("D4", FitType.TITLE, "bg/decoration/D4_icon.png", "bg/decoration/D4.jpg"));
            this.resources.add(this.createResource("D5", FitType.TITLE, "bg/decoration/D5_icon.png", "bg/decoration/D5.jpg"));
            this.resources.add(this.createResource("D6", FitType.TITLE, "bg/decoration/D6_icon.png", "bg/decoration/D6.jpg"));
            this.resources.add(this.createResource("D7", FitType.TITLE, "bg/decoration/D7_icon.png", "bg/decoration/D7.jpg"));
            this.resources.add(this.createResource("D8", FitType.TITLE, "bg/decoration/D8_icon.png", "bg/decoration/D8.jpg"));
            this.resources.add(this.createResource("D9", FitType.TITLE, "bg/decoration/D9_icon.png", "bg/decoration/D9.jpg"));
            this.resources.add(this.createResource("D10", FitType.TITLE, "bg/decoration/D10_icon.png", "bg/decoration/D10.jpg"));
            this.resources.add(this.createResource("D11", FitType.TITLE, "bg/decoration/D11_icon.png", "bg/decoration/D11.jpg"));
            this.resources.add(this.createResource("D12", FitType.TITLE, "bg/decoration/D12_icon.png", "bg/decoration/D12.jpg"));
            this.resources.add(this.createResource("D13", FitType.TITLE, "bg/decoration/D13_icon.png", "bg/decoration/D13.jpg"));
            this.resources.add(this.createResource("D14", FitType.TITLE, "bg/decoration/D14_icon.png", "bg/decoration/D14.jpg"));
            this.resources.add(this.createResource("D15", FitType.TITLE, "bg/decoration/D15_icon.jpg", "bg/decoration/D15.jpg"));
            this.resources.add(this.createResource("D16", FitType.TITLE, "bg/decoration/D16_icon.jpg", "bg/decoration/D16.jpg"));
		} else if (this.type == 2) {
            // Material entries mix fit modes: M1 and M8 to M12 use FitType.TITLE, while M2 to M7
            // use FitType.SCALE.
            this.resources.add(this.createResource("M1", FitType.TITLE, "bg/materials/M1_icon.png", "bg/materials/M1.png"));
            this.resources.add(this.createResource("M2", FitType.SCALE, "bg/materials/M2_icon.png", "bg/materials/M2.png"));
            this.resources.add(this.createResource("M3", FitType.SCALE, "bg/materials/M3_icon.png", "bg/materials/M3.png"));
            this.resources.add(this.createResource("M4", FitType.SCALE, "bg/materials/M4_icon.png", "bg/materials/M4.png"));
            this.resources.add(this.createResource("M5", FitType.SCALE, "bg/materials/M5_icon.png", "bg/materials/M5.png"));
            this.resources.add(this.createResource("M6", FitType.SCALE, "bg/materials/M6_icon.png", "bg/materials/M6.png"));
            this.resources.add(this.createResource("M7", FitType.SCALE, "bg/materials/M7_icon.png", "bg/materials/M7.png"));
            this.resources.add(this.createResource("M8", FitType.TITLE, "bg/materials/M8_icon.png", "bg/materials/M8.png"));
            this.resources.add(this.createResource("M9", FitType.TITLE, "bg/materials/M9_icon.png", "bg/materials/M9.png"));
            this.resources.add(this.createResource("M10", FitType.TITLE, "bg/materials/M10_icon.png", "bg/materials/M10.png"));
            this.resources.add(this.createResource("M11", FitType.TITLE, "bg/materials/M11_icon.png", "bg/materials/M11.png"));
            this.resources.add(this.createResource("M12", FitType.TITLE, "bg/materials/M12_icon.png", "bg/materials/M12.png"));
		} else if (this.type == 3) {
            // All texture entries use FitType.TITLE, with png icon and image files under
            // bg/texture.
            this.resources.add(this.createResource("T1", FitType.TITLE, "bg/texture/T1_icon.png", "bg/texture/T1.png"));
            this.resources.add(this.createResource("T2", FitType.TITLE, "bg/texture/T2_icon.png", "bg/texture/T2.png"));
            this.resources.add(this.createResource("T3", FitType.TITLE, "bg/texture/T3_icon.png", "bg/texture/T3.png"));
            this.resources.add(this.createResource("T4", FitType.TITLE, "bg/texture/T4_icon.png", "bg/texture/T4.png"));
            this.resources.add(this.createResource("T5", FitType.TITLE, "bg/texture/T5_icon.png", "bg/texture/T5.png"));
            this.resources.add(this.createResource("T6", FitType.TITLE, "bg/texture/T6_icon.png", "bg/texture/T6.png"));
            this.resources.add(this.createResource("T7", FitType.TITLE, "bg/texture/T7_icon.png", "bg/texture/T7.png"));
            this.resources.add(this.createResource("T8", FitType.TITLE, "bg/texture/T8_icon.png", "bg/texture/T8.png"));
            this.resources.add(this.createResource("T9", FitType.TITLE, "bg/texture/T9_icon.png", "bg/texture/T9.png"));
            this.resources.add(this.createResource("T10", FitType.TITLE, "bg/texture/T10_icon.png", "bg/texture/T10.png"));
            this.resources.add(this.createResource("T11", FitType.TITLE, "bg/texture/T11_icon.png", "bg/texture/T11.png"));
            this.resources.add(this.createResource("T12", FitType.TITLE, "bg/texture/T12_icon.png", "bg/texture/T12.png"));
            this.resources.add(this.createResource("T13", FitType.TITLE, "bg/texture/T13_icon.png", "bg/texture/T13.png"));
            this.resources.add(this.createResource("T14", FitType.TITLE, "bg/texture/T14_icon.png", "bg/texture/T14.png"));
		} else if (list != null && this.type < list.size() + 4) {
            this.addOnlineResources((Material) list.get(this.type - 4));
		}
	}

	/**
	 * Wraps one asset-based image pair: dir is stored as the icon file name and file as the full
	 * image, both marked ResourceLocation.ASSERT. Callers that load from elsewhere switch the two
	 * locations after this returns, as addOnlineResources does.
	 */
	private BgImageResource createResource(final String name, final FitType fitMode, final String dir,
			final String file) {
        final BgImageResource bgImageResource = new BgImageResource();
        bgImageResource.setContext(this.context);
        bgImageResource.setName(name);
        bgImageResource.setIconFileName(dir);
        bgImageResource.setIconType(ResourceLocation.ASSERT);
        bgImageResource.setImageFileName(file);
        bgImageResource.setImageType(ResourceLocation.ASSERT);
        bgImageResource.setFitType(fitMode);
        return bgImageResource;
	}

	/**
	 * Stores only the color resource id, not the color value; the context set here is what the
	 * resource has for looking it up later.
	 */
	private ColorResource createColorResource(final String name, final int colorResId) {
        final ColorResource bkColorResource = new ColorResource();
        bkColorResource.setContext(this.context);
        bkColorResource.setName(name);
        bkColorResource.setColorId(colorResId);
        return bkColorResource;

	}

	/**
	 * Turns one downloaded material into image entries, one per entry in its local folder whose
	 * name is all digits. A material that is not downloaded, or whose folder File.list can't read
	 * (it returns null), adds nothing.
	 */
	private void addOnlineResources(final Material group) {
        if (group.isDownloaded()) {
            final String filename = group.getLocalPath();
            final String[] list = new File(filename).list();
            final List numbers = new ArrayList();
            if (list == null) {
                return;
            }
            for (int length = list.length, i = 0; i < length; ++i) {
                if (isNumeric(list[i])) {
                    numbers.add(Integer.valueOf(list[i]));
                }
            }
            // Sorting as Integers keeps numeric order: folders 10, 2 and 9 come out as 2, 9, 10,
            // where a string sort would give 10, 2, 9.
            Collections.sort(numbers);
            final Iterator iterator = numbers.iterator();
            while (iterator.hasNext()) {
                final int number = (int) iterator.next();
                // SCALE stays when params are null or empty, when the first param is not a String,
                // or when it is anything but 0 or 1, for example "2" or "abc".
                FitType fitType = FitType.SCALE;
                final Object[] tags = group.getParams();
                // the first parameter selects the fit mode: 0 = scale, 1 = title
                if (tags != null && tags.length > 0 && tags[0] != null && tags[0] instanceof String) {
                    if (isNumeric((String) tags[0]) && Integer.valueOf((String) tags[0]) == 0) {
                        fitType = FitType.SCALE;
                    } else if (isNumeric((String) tags[0]) && Integer.valueOf((String) tags[0]) == 1) {
                        fitType = FitType.TITLE;
                    }
                }
                // Folder n becomes an entry named group name + "_name_" + n that points at
                // n/icon.pdata and n/main.jdata under the material's local path; for a group named
                // g and folder 3 the name is g_name_3.
                final BgImageResource resource = this.createResource(group.getName() + "_name_" + number, fitType, group.getLocalPath() + "/" + number + "/icon.pdata", group.getLocalPath() + "/" + number + "/main.jdata");
                // createResource marked both files as assets, so both locations are switched to
                // CACHE here, before the entry is added.
                resource.setImageType(ResourceLocation.CACHE);
                resource.setIconType(ResourceLocation.CACHE);
                this.resources.add(resource);
            }
        }
	}

	/**
	 * Every character must be a digit, and an empty string is not numeric.
	 */
	private static boolean isNumeric(final String str) {
        // Walks from the last character back and stops at the first non-digit; an empty string
        // never enters the loop and fails only on the final length test.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
		}
		return str.length() > 0;
	}

	@Override
	public final org.cyvirix.lib.resource.BaseResource getRes(final int index) {
		// Index must lie in 0 to getCount() minus 1; the ArrayList throws
		// IndexOutOfBoundsException otherwise.
		return (org.cyvirix.lib.resource.BaseResource) this.resources.get(index);
	}

	@Override
	public final int getCount() {
		return this.resources.size();
	}
}
