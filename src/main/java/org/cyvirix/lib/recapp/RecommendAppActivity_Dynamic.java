/*
 * Full-screen activity with no title that shows one recommended app in a RecommendAppView_Dynamic.
 * onCreate parses the "popItemJson" extra into a list, picks the entry at "popIndex" and binds it
 * to the view. It first registers itself as the view's AppActionListener, so the OK and Cancel
 * buttons reach onOkClicked and onCancelClicked. onDestroy releases the view's images.
 */
package org.cyvirix.lib.recapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import org.json.JSONObject;

public class RecommendAppActivity_Dynamic extends org.cyvirix.lib.activity.BaseActivity implements AppActionListener {
    RecommendAppInfo appInfo;
    RecommendAppView_Dynamic appView;

    @Override
    public final void onOkClicked() {
        String pkg = appInfo.getPackageName();
        String activity = appInfo.getPackageName();

        if(activity != null && activity.length() > 0) {
            // open the store listing
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity));
                startActivity(intent);
                finish();
                return;
            } catch (ActivityNotFoundException exception) {
                String url = "http://play.google.com/store/apps/details?id=" + activity;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (Exception e) {
                return;
            }
        } else if(pkg != null && pkg.length() > 0) {
            return;
        }
        finish();
    }

    @Override
    public final void onCancelClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(org.cyvirix.R.layout.activityRecommendApp);

        // findViewById only finds the view after setContentView has inflated the layout.
        appView = (RecommendAppView_Dynamic) findViewById(org.cyvirix.R.id.recAppView);
        appView.setListener(this);
        try {
            String strData = getIntent().getStringExtra("popItemJson");
            if(strData == null) {
                finish();
                return;
            }
            String strIndex = getIntent().getStringExtra("popIndex");
            int index = 0;
            if(strIndex != null) {
                try {
                    index = Integer.parseInt(strIndex);
                } catch (Exception e) {
                    // an invalid index falls back to the first item
                }
            }
            // parseList expects a "data" array and returns null when that array is missing, empty
            // or malformed.
            JSONObject json = new JSONObject(strData);
            List recApps = RecommendAppInfo.parseList(json);
            if(recApps == null || recApps.size() <= 0)
                finish();
            // The index must be below the list size, so three entries allow 0 to 2.
            if(recApps.size() <= index)
                finish();
            appInfo = (RecommendAppInfo) recApps.get(index);
            if(appInfo == null)
                finish();
            appView.bind(appInfo);
        } catch (Exception e) {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the view's network images before the activity is torn down.
        appView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
