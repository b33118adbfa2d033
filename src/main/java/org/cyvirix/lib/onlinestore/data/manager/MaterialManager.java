package org.cyvirix.lib.onlinestore.data.manager;

import android.content.Context;

import org.cyvirix.lib.onlinestore.activity.StoreTypes;
import org.cyvirix.lib.onlinestore.data.Material;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The materials downloaded from the store, read from files/materials/&lt;kind&gt;/&lt;name&gt;/ in
 * the app's storage (see Material for what a folder holds). Only downloaded ones are listed, in
 * name order.
 */
public final class MaterialManager {
	private static final Map<StoreTypes, List<Material>> loaded = new EnumMap<StoreTypes, List<Material>>(StoreTypes.class);

	/** The folder the store puts a kind's materials in. */
	public static File getFolder(Context context, StoreTypes type) {
		return new File(new File(context.getFilesDir(), "materials"), type.getFolder());
	}

	public static void load(Context context, StoreTypes type) {
		List<Material> list = new ArrayList<Material>();
		File[] folders = getFolder(context, type).listFiles();
		if (folders != null) {
			Arrays.sort(folders);
			for (File folder : folders) {
				Material material = new Material(folder);
				if (material.isDownloaded()) {
					list.add(material);
				}
			}
		}
		loaded.put(type, list);
	}

	/** The materials of the last load; empty before one. */
	public static List getMaterials(StoreTypes type) {
		List<Material> list = loaded.get(type);
		return list == null ? new ArrayList<Material>() : list;
	}

	/** True when a material has not been looked at since it was downloaded. */
	public static boolean hasNew(StoreTypes type) {
		for (Material material : (List<Material>) getMaterials(type)) {
			if (material.isNew()) {
				return true;
			}
		}
		return false;
	}

	public static void release() {
		loaded.remove(StoreTypes.BACKGROUND);
	}

	public static void loadStickers(Context context) {
		load(context, StoreTypes.STICKER);
	}

	public static List getStickers() {
		return getMaterials(StoreTypes.STICKER);
	}

	public static boolean hasNewStickers() {
		return hasNew(StoreTypes.STICKER);
	}

	public static void releaseStickers() {
		loaded.remove(StoreTypes.STICKER);
	}
}
