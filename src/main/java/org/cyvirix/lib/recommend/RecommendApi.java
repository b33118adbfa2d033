/*
 * Sends one blocking HTTP POST of app and device details to a randomly chosen server and returns
 * the response body. It builds twelve form parameters from the RecommendConfig, the default Locale
 * and Build, and sends them URL-encoded in UTF-8 with 5-second connect and read timeouts. The body
 * is returned only for status 200. Any other status, or an encoding, protocol or I/O failure,
 * yields null. Because it blocks, callers run it on a worker thread, as FetchRunnable does.
 */
package org.cyvirix.lib.recommend;

import android.os.Build;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class RecommendApi {

    public static String fetchRecommendations(final RecommendConfig config) {
        final List<String> serverList = new ArrayList<String>();
        serverList.add("http://s1.server.example/recommend_new_src/public/rec_apps");
        serverList.add("http://s2.server.example/recommend_new_src/public/rec_apps");
        serverList.add("http://s3.server.example/recommend_new_src/public/rec_apps");
        serverList.add("http://s4.server.example/recommend_new_src/public/rec_apps");
        serverList.add("http://s5.server.example/recommend_new_src/public/rec_apps");


        final Random random = new Random();
        // nextInt returns 0 to size-1, so each of the five servers is picked with equal chance.
        int index = random.nextInt(serverList.size());
        if (index >= serverList.size()) {
            index = 0;
        }
        final String serverPath = serverList.get(index);
        final HttpPost httpRequest = new HttpPost(serverPath);
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        /* 添加要传递给服务器的参数 */
        final String str0 = config.getAppName();
        final BasicNameValuePair param0 = new BasicNameValuePair("app_name", str0);
        params.add(param0);

        // Language code: 1 for zh with country CN, 2 for zh with TW, and 0 otherwise. For example,
        // zh-HK gives 0 and en-US gives 0. The country is lowercased so that CN matches cn.
        int currentLanguage = 0;
        final String language = Locale.getDefault().getLanguage();
        final String country = Locale.getDefault().getCountry().toLowerCase();

        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                currentLanguage = 1;
            } else if ("tw".equals(country)) {
                currentLanguage = 2;
            } else {
                currentLanguage = 0;
            }
        } else {
            currentLanguage = 0;
        }
        final String str1 = String.valueOf(currentLanguage);
        final BasicNameValuePair param1 = new BasicNameValuePair("language", str1);
        params.add(param1);

        // platform is always sent as 0.
        int currentPlatform = 0;
        final String str2 = String.valueOf(currentPlatform);
        final BasicNameValuePair param2 = new BasicNameValuePair("platform", str2);
        params.add(param2);

        // 0 by default and 2 after markReady, which RecommendLauncher always calls; sent under the
        // key statue.
        final int state = config.getState();
        final String str3 = String.valueOf(state);
        final BasicNameValuePair param3 = new BasicNameValuePair("statue", str3);
        params.add(param3);

        final String str4 = Locale.getDefault().getLanguage();
        final BasicNameValuePair param4 = new BasicNameValuePair("language_name", str4);
        params.add(param4);

        // country_code is 2 for the listed codes and 1 for cn and every other country. For
        // example, jp gives 2, us gives 1 and an empty country gives 1.
        boolean isChina = true;
        final String countryCode = Locale.getDefault().getCountry().toLowerCase();
        if (countryCode.equals("cn")) {
            isChina = true;
        } else if (countryCode.equals("hk") || countryCode.equals("mo") || countryCode.equals("tw") || countryCode.equals("th") || countryCode.equals("my") || countryCode.equals("sg") || countryCode.equals("id") || countryCode.equals("ph") || countryCode.equals("jp") || countryCode.equals("kp") || countryCode.equals("in")) {
            isChina = false;
        } else {
            isChina = true;
        }

        int currentCountry = 1;
        if (isChina) {
            currentCountry = 1;
        } else {
            currentCountry = 2;
        }

        final String str5 = String.valueOf(currentCountry);
        final BasicNameValuePair param5 = new BasicNameValuePair("country_code", str5);
        params.add(param5);

        // Unlike the lowercased values above, the raw country code is sent here.
        final String str6 = String.valueOf(Locale.getDefault().getCountry());
        final BasicNameValuePair param6 = new BasicNameValuePair("country", str6);
        params.add(param6);

        final String str7 = String.valueOf(config.getAppVersion());
        final BasicNameValuePair param7 = new BasicNameValuePair("app_version", str7);
        params.add(param7);

        // Spaces are removed from the model name before sending.
        final String str8 = Build.MODEL.replaceAll(" ", "");
        final BasicNameValuePair param8 = new BasicNameValuePair("phone_model", str8);
        params.add(param8);

        // Build.SERIAL is sent under the key sdk_version, while the API level goes as sys_version.
        final String str9 = String.valueOf(Build.SERIAL);
        final BasicNameValuePair param9 = new BasicNameValuePair("sdk_version", str9);
        params.add(param9);

        final String str10 = String.valueOf(Build.VERSION.SDK_INT);
        final BasicNameValuePair param10 = new BasicNameValuePair("sys_version", str10);
        params.add(param10);

        final String str11 = String.valueOf(config.getPackageName());
        final BasicNameValuePair param11 = new BasicNameValuePair("package_name", str11);
        params.add(param11);

        String strResult = null;

        // Only the three checked exceptions are caught here; runtime exceptions propagate to
        // FetchRunnable's catch.
        try {
            /* 添加请求参数到请求对象 */
            httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            /* 发送请求并等待响应 */

            final HttpClient httpclient = new DefaultHttpClient();
            final HttpParams httpParameters = httpclient.getParams();
//	              Set the timeout in milliseconds until a connection is established.
            final int timeoutConnection = 5000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
//	              Set the default socket timeout (SO_TIMEOUT)
//	              in milliseconds which is the timeout for waiting for data.
            final int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            // Blocks for up to the timeouts set above.
            final HttpResponse httpResponse = httpclient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                strResult = EntityUtils.toString(httpResponse.getEntity());
            } else {
                strResult = null;
            }
            httpclient.getConnectionManager().shutdown();
        } catch (final UnsupportedEncodingException e) {
        } catch (final ClientProtocolException e) {
        } catch (final IOException e) {
        }
        // Null for every failure case above, and FetchRunnable passes it on unchanged.
        return strResult;
    }
}
