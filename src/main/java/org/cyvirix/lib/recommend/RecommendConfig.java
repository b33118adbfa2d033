/*
 * Holds the inputs RecommendApi sends: the caller's app name, a state number, and the host app's
 * package name and version name, both read from the Context on every call.
 */
package org.cyvirix.lib.recommend;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class RecommendConfig {

    /**
     * 0 until markReady sets it to 2.
     */
    private int state;
    private Context context;
    private String appName;

    public RecommendConfig(final Context context, final String appName) {
        this.context = context;
        this.appName = appName;
    }

    /**
     * Returns the versionName, or an empty string when it is null or empty or when the lookup
     * throws, so callers never get null.
     */
    private static String getVersionName(final Context context) {
        try {
            // 获取packagename
            final String packagename = context.getPackageName();
            // 获取packagemanager的实例
            final PackageManager packageManager = context.getPackageManager();
            // 获取当前应用的包信息，flags 为 0
            final PackageInfo packInfo = packageManager.getPackageInfo(packagename, 0);
            final String version = packInfo.versionName;
            if (version != null && version.length() > 0) {
                return version;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public final int getState() {
        return state;
    }

    public final void markReady() {
        state = 2;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppVersion() {
        return getVersionName(context);
    }

    public final String getPackageName() {
        final String packageName = context.getPackageName();
        return packageName;
    }
}
