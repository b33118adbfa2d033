/*
 * Runs on the Handler's thread with the server response and shows at most one recommended app. It
 * parses the JSON list and takes the first entry that is non-null and not installed. It starts
 * RecommendAppActivity_Dynamic for that entry unless the entry's id flag equals the one saved last
 * time. The intent carries the full response and the entry's index. The flag is then saved so the
 * same entry is not shown twice in a row.
 */
package org.cyvirix.lib.recommend;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.cyvirix.lib.recapp.RecommendAppActivity_Dynamic;
import org.cyvirix.lib.recapp.RecommendAppInfo;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendCallback implements ResultCallback {

    private final RecommendRecords prefs;
    private final Activity activity;

    RecommendCallback(final RecommendRecords prefs, final Activity activity) {
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final void onResult(final String result) {
        // Null means the request failed, so nothing is shown.
        if (result == null) {
            return;
        }
        try {
            final JSONObject json = new JSONObject(result);
            final List<RecommendAppInfo> applist = RecommendAppInfo.parseList(json);
            if (applist != null && applist.size() > 0) {
                for (int i = 0; i < applist.size(); i++) {
                    final RecommendAppInfo appInfo = applist.get(i);
                    if (appInfo != null && !prefs.isInstalled(appInfo.getPackageName())) {
                        if (!prefs.isSameIdFlag(appInfo.getIdFlag())) {
                            final Intent intent = new Intent(activity, RecommendAppActivity_Dynamic.class);
                            intent.putExtra("popItemJson", result);
                            intent.putExtra("popIndex", String.valueOf(i));
                            activity.startActivity(intent);
                            prefs.saveIdFlag(appInfo.getIdFlag());
                        }
                        // Returns after the first uninstalled entry even when it was skipped as
                        // already shown, so later entries are not tried in that case.
                        return;
                    }
                }
            }
        } catch (final JSONException e) {
            // Parse and launch failures of any kind are only printed and never passed on.
            e.printStackTrace();
        } catch (final Exception ex) {
            ex.printStackTrace();
        } catch (final Throwable tt) {
            tt.printStackTrace();
        }
    }
}
