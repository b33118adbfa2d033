/*
 * Decides whether to fetch app recommendations and, if so, starts the fetch on a new thread. It
 * goes ahead only on Wi-Fi and only when at least two hours have passed since the stored last
 * time. The first call stores the current time and returns, so the first fetch comes two hours
 * later at the earliest. When the checks pass, it records the new time and builds a ready
 * RecommendConfig. It then gives a fetcher holding a RecommendCallback for the activity to
 * FetchRunnable.
 */
package org.cyvirix.lib.recommend;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Date;
import java.util.HashMap;

import org.cyvirix.lib.sysutillib.PreferencesUtil;

public final class RecommendLauncher {

    /**
     * Minimum time between requests in milliseconds (2 hours), set on each launch.
     */
    private static int minIntervalMs = 0;

    public static void launch(final String appName, final Activity activity) {

        final RecommendRecords prefsRecords = new RecommendRecords(activity);
        // Set on every call, so the field's initial 0 is never used by the check below.
        minIntervalMs = 7200000;

        boolean onWifi = false;
        final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as not on Wi-Fi.
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
            onWifi = true;
        } else {
            onWifi = false;
        }

        if (!onWifi) {
            return;
        }
        final String lastTimeInString = PreferencesUtil.get(activity, "rec_apps_new", "last_time_dy_new");
        boolean timeConstraintSatisfied = false;

        if (lastTimeInString == null) {
            PreferencesUtil.save(activity, "rec_apps_new", "last_time_dy_new", String.valueOf(new Date().getTime()));
            timeConstraintSatisfied = false;
        } else {
            // A stored value that is not a number throws NumberFormatException. For example, last
            // time 10:00 and now 11:30 gives 5,400,000 ms, below the interval, so it returns.
            final long lastTime = Long.parseLong(lastTimeInString);
            final long now = new Date().getTime();
            final long timeElapsed = now - lastTime;
            if (timeElapsed < minIntervalMs) {
                timeConstraintSatisfied = false;
            } else {
                timeConstraintSatisfied = true;
            }
        }

        if (!timeConstraintSatisfied) {
            return;
        }
        // Saved before the request is made, so a failed fetch still waits the full interval.
        prefsRecords.saveLastTime();
        final HashMap<String, String> recRequestMap = new HashMap<String, String>();
        recRequestMap.put("RecApp", "Request");

        final RecommendConfig config = new RecommendConfig(activity, appName);
        config.markReady();

        // Created on the calling thread, which must have a Looper for the fetcher's Handler.
        final RecommendFetcher fetcher = new RecommendFetcher(config);
        fetcher.callback = new RecommendCallback(prefsRecords, activity);
        final Thread t = new Thread(new FetchRunnable(fetcher));
        t.start();
    }
}
