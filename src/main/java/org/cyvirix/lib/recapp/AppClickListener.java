/*
 * Empty type held by RecommendAppView and read by its click listeners.
 */
package org.cyvirix.lib.recapp;

public interface AppClickListener {
}
