/*
 * Plain data object for one recommended app, filled only by parseList. The source is a JSON object
 * whose "data" array holds one object per app. Each field stays null unless its key is present
 * with a non-null value, and the getters return the fields as stored. RecommendAppActivity_Dynamic
 * picks one entry from the list, and RecommendAppView_Dynamic reads the texts and image paths from
 * it.
 */
package org.cyvirix.lib.recapp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐应用的数据对象
 */
public final class RecommendAppInfo {
    // 要推荐的应用的名称
    private String appName = null;
    // 要推荐的应用的包名
    private String packageName = null;
    // 要推荐的应用的启动Activity
    private String startActivity = null;
    // 要推荐的应用的图标路径
    private String iconPath = null;
    // 推荐信息的配图路径
    private String imagePath = null;
    // 推荐内容正文
    private String appText = null;
    // 确认按钮的文本
    private String okBtnText = null;
    // 取消按钮的文本
    private String cancelBtnText = null;
    // 要推荐的应用的标识ID
    private String idFlag = null;
    // 推荐排序
    private String recOrder = null;
    // 备份字段
    private String backup1 = null;
    // 备份字段
    private String backup2 = null;
    // 备份字段
    private String backup3 = null;
    // 备份字段
    private String backup4 = null;

    /**
     * 解析Json数据为List
     */
    public static List parseList(JSONObject jsonObject) {
        // Any JSONException lands in the catch, such as a missing "data" key or an element that is
        // not an object. One bad element therefore discards the whole list.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // An empty array falls through to return null, so callers get null rather than an
            // empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                List infoList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element becomes one RecommendAppInfo, kept in array order. For example,
                    // {"data":[{"beRecAppName":"A"}]} yields one entry with appName "A" and all
                    // other fields null.
                    JSONObject infoJsonObject = jsonArray.getJSONObject(i);
                    RecommendAppInfo appInfo = new RecommendAppInfo();
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // leaves the field null.
                    if (!infoJsonObject.isNull("beRecAppName"))
                        appInfo.appName = infoJsonObject
                                .getString("beRecAppName");
                    if (!infoJsonObject.isNull("beRecAppPackageName"))
                        appInfo.packageName = infoJsonObject
                                .getString("beRecAppPackageName");
                    if (!infoJsonObject.isNull("beRecAppStartActivity"))
                        appInfo.startActivity = infoJsonObject
                                .getString("beRecAppStartActivity");
                    if (!infoJsonObject.isNull("iconPath"))
                        appInfo.iconPath = infoJsonObject.getString("iconPath");
                    if (!infoJsonObject.isNull("imagePath"))
                        appInfo.imagePath = infoJsonObject
                                .getString("imagePath");
                    if (!infoJsonObject.isNull("appText"))
                        appInfo.appText = infoJsonObject.getString("appText");
                    if (!infoJsonObject.isNull("okBtnText"))
                        appInfo.okBtnText = infoJsonObject
                                .getString("okBtnText");
                    if (!infoJsonObject.isNull("cancelBtnText"))
                        appInfo.cancelBtnText = infoJsonObject
                                .getString("cancelBtnText");
                    if (!infoJsonObject.isNull("idFlag"))
                        appInfo.idFlag = infoJsonObject.getString("idFlag");
                    // The key beRecOrder fills recOrder. As with the beRecApp keys above, the JSON
                    // key differs from the field name.
                    if (!infoJsonObject.isNull("beRecOrder"))
                        appInfo.recOrder = infoJsonObject.getString("beRecOrder");
                    if (!infoJsonObject.isNull("backup1"))
                        appInfo.backup1 = infoJsonObject.getString("backup1");
                    if (!infoJsonObject.isNull("backup2"))
                        appInfo.backup2 = infoJsonObject.getString("backup2");
                    if (!infoJsonObject.isNull("backup3"))
                        appInfo.backup3 = infoJsonObject.getString("backup3");
                    if (!infoJsonObject.isNull("backup4"))
                        appInfo.backup4 = infoJsonObject.getString("backup4");
                    infoList.add(appInfo);
                }
                return infoList;
            }
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return null;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getPackageName() {
        // onOkClicked uses this as the store listing id. When it is null or empty, the activity
        // simply finishes without opening a store page.
        return packageName;
    }

    public final String getAppText() {
        return appText;
    }

    public final String getOkBtnText() {
        return okBtnText;
    }

    public final String getCancelBtnText() {
        return cancelBtnText;
    }

    public final String getIdFlag() {
        return idFlag;
    }

    /**
     * May be null, in which case bind skips the icon load.
     */
    public final String getIconPath() {
        return iconPath;
    }

    public final String getImagePath() {
        return imagePath;
    }
}
