/*
 * Receives the response string, or null when the fetch failed.
 */
package org.cyvirix.lib.recommend;

public interface ResultCallback {

    void onResult(String result);
}
