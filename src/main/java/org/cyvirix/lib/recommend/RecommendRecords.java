/*
 * Wraps the rec_apps_new preferences and the package list for the recommendation flow. It stores
 * the last fetch time, remembers the id flag of the last app shown and checks whether a package is
 * installed.
 */
package org.cyvirix.lib.recommend;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cyvirix.lib.sysutillib.PreferencesUtil;

public final class RecommendRecords {

    private static String prefsName = "rec_apps_new";
    private Context context;
    private long intervalMillis = 2 * 60 * 60 * 1000L;

    public RecommendRecords(final Context c) {
        context = c;
    }

    /**
     * Writes the same key RecommendLauncher reads to enforce its interval.
     */
    public final void saveLastTime() {
        final String nowAsString = String.valueOf(new Date().getTime());
        PreferencesUtil.save(context, prefsName, "last_time_dy_new", nowAsString);
    }

    /**
     * True only when a flag was saved and equals the given one exactly. A null argument with a
     * saved value throws a NullPointerException from compareTo.
     */
    public final boolean isSameIdFlag(final String flag) {
        final String oldIdFlag = PreferencesUtil.get(context, prefsName, "last_idflag_dy_new");
        if (oldIdFlag == null || oldIdFlag.compareTo(flag) != 0) {
            return false;
        }
        return true;
    }

    public final void saveIdFlag(final String flag) {
        PreferencesUtil.save(context, prefsName, "last_idflag_dy_new", flag);
    }

    /**
     * Builds the full installed package list on every call and checks membership. A null name
     * gives false without querying.
     */
    public final boolean isInstalled(final String packageName) {

        boolean isInstalled = false;

        if (packageName != null) {
            final PackageManager pm = context.getPackageManager();
            final List<PackageInfo> packs = pm.getInstalledPackages(0);
            final List<String> packList = new ArrayList<String>();
            if (packs != null) {
                for (int i = 0; i < packs.size(); i++) {
                    final PackageInfo p = packs.get(i);
                    final String packName = p.packageName;
                    packList.add(packName);
                }
            }

            isInstalled = packList.contains(packageName);
        }
        return isInstalled;
    }
}
